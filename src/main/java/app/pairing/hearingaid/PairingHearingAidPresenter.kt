package app.pairing.hearingaid

import app.core.presenter.BasePresenter
import app.pairing.bluetooth.BluetoothPairingNavigator
import app.remote.data.model.pairing.PairingModel
import com.ixtatix.remotecontrol.presentation.pairing.PairingNorveRoView
import com.ixtatix.remotecontrol.presentation.pairing.list.PairingListFragment
import com.ixtatix.remotecontrol.presentation.pairing.list.PermissionsConfigErrorAction
import com.lehiso.remotelink.R
import domain.permission.PermissionModel
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Flowables

/**
 * The pairing list: scans while Bluetooth, location and the location permission are all on, and
 * shows the pairs found until the user picks one.
 */
class PairingHearingAidPresenter(
    val view: PairingListFragment,
    @JvmField val pairingModel: PairingModel,
    private val permissionModel: PermissionModel,
    @JvmField val navigator: BluetoothPairingNavigator
) : BasePresenter() {
    val model get() = pairingModel
    /** Whether new scan results reach the list: from the start of the screen until a pair is picked. */
    var isScanning = true

    data class PairingState(@JvmField val btEnabled: Boolean, @JvmField val locEnabled: Boolean, @JvmField val locPermissionEnabled: Boolean)

    override fun start() {
        isScanning = true
        addDisposable(
            Flowables.combineLatest(
                permissionModel.bluetoothState().map { it.bluetoothEnabled },
                permissionModel.observeLocationEnabled(PermissionsConfigErrorAction(this)),
                permissionModel.observePermissionGranted(),
                ::PairingState
            ).observeOn(pairingModel.schedulersProvider.ui()).subscribe(ScanStateConsumer(this))
        )
        addDisposable(
            pairingModel.bleServiceRepository.pairs()
                .filter { isScanning }
                .observeOn(pairingModel.schedulersProvider.ui())
                .subscribe(view.requireView().findViewById<PairingNorveRoView>(R.id.pairingNorveRoView)::updateHearingAidPairs)
        )
        addDisposable(Disposables.fromAction { pairingModel.stopScanning().subscribe() })
    }
}
