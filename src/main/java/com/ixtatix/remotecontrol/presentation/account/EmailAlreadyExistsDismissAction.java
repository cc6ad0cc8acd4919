/*
 * A no-op Kotlin callback: invoking it only returns Unit, so dismissing adds no further action.
 */
package com.ixtatix.remotecontrol.presentation.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the account-exists dialog. */
public final class EmailAlreadyExistsDismissAction implements Function0<Unit> {
    /**
     * A single instance suffices because it holds no state.
     */
    public static final EmailAlreadyExistsDismissAction INSTANCE = new EmailAlreadyExistsDismissAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
