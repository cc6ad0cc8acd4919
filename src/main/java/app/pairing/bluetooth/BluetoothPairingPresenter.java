/*
 * Drives the no-Bluetooth pairing screen from Bluetooth state. start makes two subscriptions, each
 * to the permission model's Bluetooth state mapped through BluetoothEnabledMapper. One passes each
 * value to LeaveBluetoothScreenConsumer. The other maps each value through PairingListFunction and
 * runs ClearedStateAction when the stream completes. Both are registered with the base presenter
 * through addDisposable, and leaveBluetoothScreen uses showPairingList to choose where leaving
 * goes.
 */
package app.pairing.bluetooth;

import app.remote.data.model.pairing.PairingModel;
import domain.permission.PermissionModel;

import core.bluetooth.BluetoothStateRepository;
import app.core.presenter.BasePresenter;

import com.lehiso.remotelink.R;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothPairingPresenter extends BasePresenter {
    public final BluetoothStateRepository bluetoothStateRepository;
    public final BluetoothPairingNavigator navigator;
    public final PairingModel pairingModel;
    public final PermissionModel permissionModel;
    /**
     * Starts true. True means leaving moves forward to the pairing list, and false means popping
     * back or finishing.
     */
    public boolean showPairingList;

    public BluetoothPairingPresenter(PairingModel pairingModel, BluetoothStateRepository bluetoothStateRepository, PermissionModel permissionModel, BluetoothPairingNavigator navigator) {
        Intrinsics.checkParameterIsNotNull(pairingModel, "pairingModel");
        Intrinsics.checkParameterIsNotNull(bluetoothStateRepository, "bluetoothStateRepository");
        Intrinsics.checkParameterIsNotNull(permissionModel, "permissionModel");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        this.pairingModel = pairingModel;
        this.bluetoothStateRepository = bluetoothStateRepository;
        this.permissionModel = permissionModel;
        this.navigator = navigator;
        this.showPairingList = true;
    }

    @Override // app.core.presenter.BasePresenter
    public void start() {
        Flowable bluetoothOnChanges = this.permissionModel.bluetoothState().map(BluetoothEnabledMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(bluetoothOnChanges, "permissionModel.bluetoot\u2026led -> bluetoothEnabled }");
        Disposable leaveSubscription = bluetoothOnChanges.subscribe(new LeaveBluetoothScreenConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(leaveSubscription, "bluetoothOnChanges\n     \u2026 leaveBluetoothScreen() }");
        addDisposable(leaveSubscription);
        // A second call to bluetoothState builds a separate mapped stream for the second
        // subscription.
        Flowable bluetoothOnChanges2 = this.permissionModel.bluetoothState().map(BluetoothEnabledMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(bluetoothOnChanges2, "permissionModel.bluetoot\u2026led -> bluetoothEnabled }");
        // EmptyConsumer discards the mapped values, so the work of this chain happens inside
        // PairingListFunction and ClearedStateAction.
        Disposable pairingListSubscription = bluetoothOnChanges2.map(new PairingListFunction(this)).doOnComplete(new ClearedStateAction(this)).subscribe(EmptyConsumer.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(pairingListSubscription, "bluetoothOnChanges\n     \u2026a cleared\")\n            }");
        addDisposable(pairingListSubscription);
    }

    /**
     * The current showPairingList value is read at call time, so changing the flag before a state
     * change alters the destination.
     */
    public final void leaveBluetoothScreen() {
        if (this.showPairingList) {
            b.h.a.b.d.m.p.ViewHelpers.navigate(this.navigator.activity, R.id.action_noBluetoothFragment_to_pairingListFragment, R.id.pairing_nav_graph, null, 4);
        } else {
            // Goes back instead of forward when the pairing list is not to be shown.
            b.h.a.b.d.m.p.ViewHelpers.popOrFinish(this.navigator.activity, true);
        }
    }
}
