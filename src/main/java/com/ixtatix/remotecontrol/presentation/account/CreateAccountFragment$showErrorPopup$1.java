package com.ixtatix.remotecontrol.presentation.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the error dialog. */
public final class CreateAccountFragment$showErrorPopup$1 implements Function0<Unit> {
    public static final CreateAccountFragment$showErrorPopup$1 INSTANCE = new CreateAccountFragment$showErrorPopup$1();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
