/*
 * One shared, stateless dialog callback; running it changes nothing and just returns Unit,
 * whichever dialog or button it receives.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Closes the error dialog. */
public final class SomethingWentWrongOkAction implements Function2<DialogInterface, Integer, Unit> {
    public static final SomethingWentWrongOkAction INSTANCE = new SomethingWentWrongOkAction();

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        return Unit.INSTANCE;
    }
}
