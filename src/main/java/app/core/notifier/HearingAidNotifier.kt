/*
 * Contract for the ongoing hearing-aid notification. Implementers build the notification for a
 * Bluetooth state, fill it with programs, volume, mute and operation mode once the aids are ready,
 * and refresh programs and Bluetooth state later. They also react when both sides disconnect and
 * can cancel it.
 */
package app.core.notifier

import android.app.Notification
import app.demo.setup.ConnectionModel
import com.weldefen.blegenericmodule.ble.manager.OperationMode

/** The ongoing notification that shows the hearing aids and controls them. */
interface HearingAidNotifier {
    fun getNotificationId(): Int

    fun onHearingAidReady(hearingAidPrograms: Map<Int, ConnectionModel>, programId: Int, volume: Int, muted: Boolean, operationMode: OperationMode)

    fun buildNotification(bluetoothOn: Boolean): Notification

    fun onBothDisconnected()

    fun updateBluetoothState(bluetoothOn: Boolean)

    fun onBluetoothStateChanged(bluetoothOn: Boolean)

    fun updatePrograms(activeId: Int, newProgramMap: Map<Int, ConnectionModel>)

    fun cancelNotification()
}
