package app.pairing.connection

import app.core.presenter.BasePresenter
import app.pairing.bluetooth.BluetoothPairingNavigator
import app.remote.data.model.pairing.PairingModel

/** The no-connection screen: pairing starts over from a clean state. */
class ConnectionFragment(val pairingModel: PairingModel, @JvmField val navigator: BluetoothPairingNavigator) : BasePresenter() {
    @JvmField
    val navigation = navigator
}
