package app.pairing.bluetooth

import io.reactivex.functions.Consumer

/** Leaves the no-Bluetooth screen once Bluetooth is on. */
class LeaveBluetoothScreenConsumer(private val presenter: BluetoothPairingPresenter) : Consumer<Boolean> {
    override fun accept(enabled: Boolean) {
        if (enabled) presenter.leaveBluetoothScreen()
    }
}
