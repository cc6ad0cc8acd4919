/*
 * A no-op Kotlin callback: invoking it only returns Unit, so dismissing adds no further action.
 */
package com.ixtatix.remotecontrol.presentation.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the error dialog. */
public final class CreateAccountErrorDismissAction implements Function0<Unit> {
    /**
     * One shared instance is enough because it holds no state.
     */
    public static final CreateAccountErrorDismissAction INSTANCE = new CreateAccountErrorDismissAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
