package com.ixtatix.remotecontrol.presentation.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the no-internet dialog. */
public final class CreateAccountFragment$onNoNetworkError$1 implements Function0<Unit> {
    public static final CreateAccountFragment$onNoNetworkError$1 INSTANCE = new CreateAccountFragment$onNoNetworkError$1();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
