package com.ixtatix.remotecontrol.presentation.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Closes the account-exists dialog. */
public final class CreateAccountFragment$showEmailAlreadyExistsPopup$1 implements Function0<Unit> {
    public static final CreateAccountFragment$showEmailAlreadyExistsPopup$1 INSTANCE = new CreateAccountFragment$showEmailAlreadyExistsPopup$1();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
