package app.pairing.bluetooth;

import model.pairing.PairingModel;
import model.permission.PermissionModel;

import core.bluetooth.BluetoothStateRepository;
import core.presenter.BasePresenter;

import com.lehiso.remotelink.R;

import h0.k.b.g;

/**
 * Watches the Bluetooth state while the no-Bluetooth screen is shown and leaves the screen when
 * the state changes.
 */
public final class BluetoothPairingPresenter extends BasePresenter {
    public final BluetoothStateRepository bluetoothStateRepository;
    public final BluetoothPairingNavigator navigator;
    public final PairingModel pairingModel;
    public final PermissionModel permissionModel;
    /**
     * Defaults to true, so leaving opens the pairing list unless this is cleared.
     */
    public boolean showPairingList;

    public BluetoothPairingPresenter(PairingModel pairingModel, BluetoothStateRepository bluetoothStateRepository, PermissionModel permissionModel, BluetoothPairingNavigator navigator) {
        g.d(pairingModel, "pairingModel");
        g.d(bluetoothStateRepository, "bluetoothStateRepository");
        g.d(permissionModel, "permissionModel");
        g.d(navigator, "navigator");
        this.pairingModel = pairingModel;
        this.bluetoothStateRepository = bluetoothStateRepository;
        this.permissionModel = permissionModel;
        this.navigator = navigator;
        this.showPairingList = true;
    }

    @Override // core.presenter.BasePresenter
    public void start() {
        // Two independent subscriptions read the same state mapped to its enabled flag. One
        // navigates and the other handles the pairing list state.
        f0.b.e bluetoothOnChanges = this.permissionModel.bluetoothState().a(BluetoothEnabledMapper.INSTANCE);
        g.a(bluetoothOnChanges, "permissionModel.bluetoot\u2026led -> bluetoothEnabled }");
        f0.b.z.b_2 c2 = bluetoothOnChanges.c(new LeaveBluetoothScreenConsumer(this));
        g.a(c2, "bluetoothOnChanges\n     \u2026 leaveBluetoothScreen() }");
        // Both subscriptions go to addDisposable, so the base presenter holds them.
        addDisposable(c2);
        f0.b.e bluetoothOnChanges2 = this.permissionModel.bluetoothState().a(BluetoothEnabledMapper.INSTANCE);
        g.a(bluetoothOnChanges2, "permissionModel.bluetoot\u2026led -> bluetoothEnabled }");
        // This chain ends in an empty consumer; only the effects of PairingListFunction and
        // ClearedStateAction matter.
        f0.b.z.b_2 c3 = bluetoothOnChanges2.a(new PairingListFunction(this)).a(new ClearedStateAction(this)).c(EmptyConsumer.INSTANCE);
        g.a(c3, "bluetoothOnChanges\n     \u2026a cleared\")\n            }");
        addDisposable(c3);
    }

    public final void leaveBluetoothScreen() {
        // The pairing list is opened inside the pairing navigation graph. Otherwise the activity
        // gets the flag true and no list navigation happens.
        if (this.showPairingList) {
            b.h.a.b.d.m.p.a.a(this.navigator.activity, R.id.action_noBluetoothFragment_to_pairingListFragment, R.id.pairing_nav_graph, null, 4);
        } else {
            b.h.a.b.d.m.p.a.a(this.navigator.activity, true);
        }
    }
}
