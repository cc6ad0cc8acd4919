package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Skips the change the phone could not send. */
public final class MyAccountFragment$showNoInternetConnectionPopUp$2 implements Function2<DialogInterface, Integer, Unit> {
    public static final MyAccountFragment$showNoInternetConnectionPopUp$2 INSTANCE = new MyAccountFragment$showNoInternetConnectionPopUp$2();

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        return Unit.INSTANCE;
    }
}
