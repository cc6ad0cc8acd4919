/*
 * One shared, stateless dialog callback; running it does nothing but return Unit, leaving the
 * session as it is.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Keeps the user signed in. */
public final class LogoutCancelAction implements Function2<DialogInterface, Integer, Unit> {
    public static final LogoutCancelAction INSTANCE = new LogoutCancelAction();

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        return Unit.INSTANCE;
    }
}
