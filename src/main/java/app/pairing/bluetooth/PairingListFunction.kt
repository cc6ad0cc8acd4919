package app.pairing.bluetooth

import io.reactivex.functions.Function

/** When Bluetooth goes off during a connection, what was being paired is dropped: pairing starts over from the list. */
class PairingListFunction(private val presenter: BluetoothPairingPresenter) : Function<Boolean, Boolean> {
    override fun apply(enabled: Boolean): Boolean {
        if (!enabled && presenter.showPairingList) presenter.pairingModel.bleServiceRepository.clear()
        return enabled
    }
}
