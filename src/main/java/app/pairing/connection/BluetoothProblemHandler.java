/*
 * Reacts to a Bluetooth problem during connection by navigating from the pairing connection screen
 * to the no-Bluetooth screen. The received boolean is not read; any emission triggers the
 * navigation.
 */
package app.pairing.connection;

import android.os.Bundle;

import app.navigation.AccountView;

import com.lehiso.remotelink.R;

import io.reactivex.functions.Consumer;

public final class BluetoothProblemHandler implements Consumer<Boolean> {
    public final ConnectionHost host;

    public BluetoothProblemHandler(ConnectionHost host) {
        this.host = host;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Boolean bool) {
        AccountView accountView = this.host.navigator.activity;
        Bundle bundle = new Bundle();
        // This flag tells the destination that Bluetooth was lost in the middle of a connection,
        // not before one started.
        bundle.putBoolean("PROBLEM_DURING_CONNECTION", true);
        b.h.a.b.d.m.p.ViewHelpers.navigate(accountView, R.id.action_pairingConnectionFragment_to_noBluetoothFragment, 0, bundle, 2);
    }
}
