package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Closes the no-internet dialog. */
public final class MyAccountFragment$showNoInternetConnectionPopUp$1 implements Function2<DialogInterface, Integer, Unit> {
    public static final MyAccountFragment$showNoInternetConnectionPopUp$1 INSTANCE = new MyAccountFragment$showNoInternetConnectionPopUp$1();

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        return Unit.INSTANCE;
    }
}
