/*
 * A no-op Kotlin callback: invoking it just returns Unit, so dismissing triggers nothing else.
 */
package com.ixtatix.remotecontrol.presentation.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the no-internet dialog. */
public final class CreateAccountNoNetworkDismissAction implements Function0<Unit> {
    /**
     * A single shared instance works because the class has no state.
     */
    public static final CreateAccountNoNetworkDismissAction INSTANCE = new CreateAccountNoNetworkDismissAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
