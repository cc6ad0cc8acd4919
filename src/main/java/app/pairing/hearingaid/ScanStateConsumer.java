package app.pairing.hearingaid;

import android.os.Bundle;

import ble.PairsMapper;
import ble.StartScanningMapper;

import com.lehiso.remotelink.R;

import f0.b.t;

import h0.k.b.g;

/**
 * Reacts to each pairing state. Scanning runs only while Bluetooth, location and location
 * permission are all on; any other state stops it.
 */
public final class ScanStateConsumer<T> implements f0.b.a0.e {
    public final PairingHearingAidPresenter presenter;

    @Override
    public void accept(Object obj) {
        PairingHearingAidPresenter.PairingState pairingState = (PairingHearingAidPresenter.PairingState) obj;
        boolean btEnabled = pairingState.btEnabled;
        boolean locEnabled = pairingState.locEnabled;
        boolean locPermissionEnabled = pairingState.locPermissionEnabled;
        // All three flags are required. If any one is off, scanning stops instead.
        if (btEnabled && locEnabled && locPermissionEnabled) {
            PairingHearingAidPresenter presenter = this.presenter;
            f0.b.a startScanning = b.b.a.a.a.a(presenter.pairingModel.bleServiceRepository.getService().e(StartScanningMapper.INSTANCE), "service.map { service ->\u2026        }.ignoreElement()");
            t pairs = presenter.pairingModel.bleServiceRepository.getService().e(PairsMapper.INSTANCE);
            f0.b.b0.e.a.f pairsCompletable = new f0.b.b0.e.a.f<>(pairs);
            g.a(pairsCompletable, "service.map {\n          \u2026        }.ignoreElement()");
            f0.b.a scanning = startScanning.a(pairsCompletable);
            g.a(scanning, "bleServiceRepository.sta\u2026stOfPairs()\n            )");
            f0.b.z.b_2 subscription = scanning.e();
            g.a(subscription, "model.startScanning()\n            .subscribe()");
            // The subscription is registered with the presenter rather than kept by this consumer.
            presenter.addDisposable(subscription);
        } else {
            PairingHearingAidPresenter presenter = this.presenter;
            f0.b.z.b_2 subscription = presenter.pairingModel.stopScanning().e();
            g.a(subscription, "model.stopScanning()\n            .subscribe()");
            presenter.addDisposable(subscription);
        }
        PairingHearingAidPresenter presenter = this.presenter;
        // Navigation runs after the scan decision. Bluetooth being off wins over location
        // problems, so a state with both off only opens the Bluetooth screen.
        if (!btEnabled) {
            Bundle bundle = new Bundle();
            // This route is taken because Bluetooth is off, not from a connection problem, so the
            // flag is false.
            bundle.putBoolean("PROBLEM_DURING_CONNECTION", false);
            b.h.a.b.d.m.p.a.a(presenter.navigator.fragment, R.id.action_pairingListFragment_to_noBluetoothFragment, 0, bundle, 2);
        } else if (!locEnabled || !locPermissionEnabled) {
            b.h.a.b.d.m.p.a.a(presenter.navigator.fragment, R.id.action_pairingListFragment_to_locationPermissionFragment, 0, null, 6);
        }
    }

    public ScanStateConsumer(PairingHearingAidPresenter presenter) {
        this.presenter = presenter;
    }
}
