/*
 * A no-op Kotlin callback: invoking it just returns Unit, so dismissing triggers nothing else.
 */
package com.ixtatix.remotecontrol.presentation.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the no-internet dialog. */
public final class ResetPasswordNoNetworkDismissAction implements Function0<Unit> {
    /**
     * One shared instance is enough because the class has no state.
     */
    public static final ResetPasswordNoNetworkDismissAction INSTANCE = new ResetPasswordNoNetworkDismissAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
