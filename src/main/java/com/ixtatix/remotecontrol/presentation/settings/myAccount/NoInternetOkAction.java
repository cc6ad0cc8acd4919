/*
 * One shared, stateless dialog callback; running it changes nothing and only returns Unit,
 * whichever dialog or button it is given.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Closes the no-internet dialog. */
public final class NoInternetOkAction implements Function2<DialogInterface, Integer, Unit> {
    public static final NoInternetOkAction INSTANCE = new NoInternetOkAction();

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        return Unit.INSTANCE;
    }
}
