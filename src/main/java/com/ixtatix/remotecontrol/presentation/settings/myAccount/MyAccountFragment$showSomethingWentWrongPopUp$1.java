package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Closes the error dialog. */
public final class MyAccountFragment$showSomethingWentWrongPopUp$1 implements Function2<DialogInterface, Integer, Unit> {
    public static final MyAccountFragment$showSomethingWentWrongPopUp$1 INSTANCE = new MyAccountFragment$showSomethingWentWrongPopUp$1();

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        return Unit.INSTANCE;
    }
}
