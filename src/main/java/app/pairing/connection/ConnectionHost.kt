package app.pairing.connection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.pairing.bluetooth.BluetoothPairingNavigator
import app.remote.data.model.pairing.PairingModel
import com.ixtatix.remotecontrol.presentation.pairing.connection.PairingConnectionFragment
import core.bluetooth.BluetoothStateRepository
import io.reactivex.disposables.Disposable

/**
 * The connection screen: follows the hearing aids as they connect (the fragment subscribes) and
 * leaves for the no-Bluetooth screen when Bluetooth goes off meanwhile.
 */
class ConnectionHost(
    @JvmField val parent: PairingConnectionFragment,
    @JvmField val pairingModel: PairingModel,
    @JvmField val schedulersProvider: SchedulersProvider,
    private val bluetoothStateRepository: BluetoothStateRepository,
    @JvmField val navigator: BluetoothPairingNavigator
) : BasePresenter() {
    /** Watches for a failed connection until all hearing aids are connected. */
    @JvmField
    var disposable: Disposable? = null

    /** Leaving the screen before the pair is stored drops that attempt, as Start over does. */
    override fun onCreate() = parent.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && parent.isRemoving && !pairingModel.bleServiceRepository.hasPersistedNorveRo().blockingGet()) {
            pairingModel.clearData.subscribe()
        }
    })

    override fun start() {
        addDisposable(bluetoothStateRepository.observe().filter { !it }.observeOn(schedulersProvider.ui()).subscribe(BluetoothProblemHandler(this)))
    }
}
