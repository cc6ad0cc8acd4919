/*
 * Maps a permission model's Bluetooth state to its bluetoothEnabled flag, for Rx chains.
 */
package app.pairing.bluetooth

import domain.permission.PermissionModel.BtState
import io.reactivex.functions.Function

object BluetoothEnabledMapper : Function<BtState, Boolean> {
    override fun apply(state: BtState) = state.bluetoothEnabled
}
