/*
 * Reacts to each pairing-state emission by starting or stopping the BLE scan, then routing to a
 * setup screen when Bluetooth or location is unavailable. Scanning runs only when Bluetooth,
 * location and location permission are all on, and every subscription it makes is handed to the
 * presenter so its lifetime follows the presenter's.
 */
package app.pairing.hearingaid;

import android.os.Bundle;

import ble.PairsMapper;
import ble.StartScanningMapper;

import com.lehiso.remotelink.R;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ScanStateConsumer implements Consumer {
    public final PairingHearingAidPresenter presenter;

    @Override
    public void accept(Object state) {
        PairingHearingAidPresenter.PairingState pairingState = (PairingHearingAidPresenter.PairingState) state;
        boolean btEnabled = pairingState.btEnabled;
        boolean locEnabled = pairingState.locEnabled;
        boolean locPermissionEnabled = pairingState.locPermissionEnabled;
        // All three flags must hold; if any one is false the scan is stopped instead.
        if (btEnabled && locEnabled && locPermissionEnabled) {
            Completable startScanning = presenter.pairingModel.bleServiceRepository.getService().map(StartScanningMapper.INSTANCE).ignoreElement();
            Single pairs = presenter.pairingModel.bleServiceRepository.getService().map(PairsMapper.INSTANCE);
            Completable pairsCompletable = pairs.ignoreElement();
            Intrinsics.checkExpressionValueIsNotNull(pairsCompletable, "service.map {\n          \u2026        }.ignoreElement()");
            // andThen subscribes to the pairs request only after the start-scanning completable
            // finishes, so a failure in starting means the pairs are never requested.
            Completable scanning = startScanning.andThen(pairsCompletable);
            Intrinsics.checkExpressionValueIsNotNull(scanning, "bleServiceRepository.sta\u2026stOfPairs()\n            )");
            // Subscribed with no callbacks; the completion and any error are not handled here.
            Disposable subscription = scanning.subscribe();
            Intrinsics.checkExpressionValueIsNotNull(subscription, "model.startScanning()\n            .subscribe()");
            presenter.addDisposable(subscription);
        } else {
            // Stopping is issued on every emission that fails the check, even when no scan is
            // running.
            Disposable subscription = presenter.pairingModel.stopScanning().subscribe();
            Intrinsics.checkExpressionValueIsNotNull(subscription, "model.stopScanning()\n            .subscribe()");
            presenter.addDisposable(subscription);
        }
        // Bluetooth is checked first, so with Bluetooth off the user goes to the no-Bluetooth
        // screen even if location is also missing. For example, Bluetooth on, location on and
        // permission off stops the scan and opens the location-permission screen.
        if (!btEnabled) {
            Bundle bundle = new Bundle();
            // The flag is set to false here, marking this navigation as not caused by a failed
            // connection.
            bundle.putBoolean("PROBLEM_DURING_CONNECTION", false);
            b.h.a.b.d.m.p.ViewHelpers.navigate(presenter.navigator.fragment, R.id.action_pairingListFragment_to_noBluetoothFragment, 0, bundle, 2);
        } else if (!locEnabled || !locPermissionEnabled) {
            b.h.a.b.d.m.p.ViewHelpers.navigate(presenter.navigator.fragment, R.id.action_pairingListFragment_to_locationPermissionFragment, 0, null, 6);
        }
    }

    public ScanStateConsumer(PairingHearingAidPresenter presenter) {
        this.presenter = presenter;
    }
}
