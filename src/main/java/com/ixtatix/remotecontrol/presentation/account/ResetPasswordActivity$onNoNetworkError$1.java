package com.ixtatix.remotecontrol.presentation.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the no-internet dialog. */
public final class ResetPasswordActivity$onNoNetworkError$1 implements Function0<Unit> {
    public static final ResetPasswordActivity$onNoNetworkError$1 INSTANCE = new ResetPasswordActivity$onNoNetworkError$1();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
