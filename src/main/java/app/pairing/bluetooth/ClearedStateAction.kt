/*
 * Debug-logs the presenter's current showPairingList flag under the BluetoothPairing tag each time
 * the action runs.
 */
package app.pairing.bluetooth

import android.util.Log
import io.reactivex.functions.Action

class ClearedStateAction(private val presenter: BluetoothPairingPresenter) : Action {
    override fun run() {
        Log.d("BluetoothPairing", "Bluetooth state observed, pairing data cleared: ${presenter.showPairingList}")
    }
}
