/*
 * One shared, stateless dialog callback; running it changes nothing and returns Unit, so no
 * attempt is made to send the change again.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Skips the change the phone could not send. */
public final class NoInternetSkipAction implements Function2<DialogInterface, Integer, Unit> {
    public static final NoInternetSkipAction INSTANCE = new NoInternetSkipAction();

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        return Unit.INSTANCE;
    }
}
