/*
 * One shared, stateless error callback: it logs the failure with its stack trace under the
 * PairingConnection tag and returns Unit without touching the screen.
 */
package com.ixtatix.remotecontrol.presentation.pairing.connection;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The connection watch itself failed: logged, the screen stays. */
public final class ConnectionWatchErrorLogger implements Function1<Throwable, Unit> {
    public static final ConnectionWatchErrorLogger INSTANCE =
            new ConnectionWatchErrorLogger();

    @Override
    public Unit invoke(Throwable error) {
        Log.w("PairingConnection", "Connection watch failed", error);
        return Unit.INSTANCE;
    }
}
