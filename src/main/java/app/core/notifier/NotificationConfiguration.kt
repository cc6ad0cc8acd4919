package app.core.notifier

import android.app.Activity
import androidx.annotation.DrawableRes

/** What the ongoing hearing-aid notification says, and where a tap on it leads. */
class NotificationConfiguration(
    val title: String,
    val connectedSubtitle: String,
    val connectingSubtitle: String,
    val disconnectedSubtitle: String,
    val notificationText: String,
    val bluetoothOffTitle: String,
    val tapToResolve: String,
    val bluetoothOnActivity: Class<out Activity>,
    val bluetoothOffActivity: Class<out Activity>,
    @DrawableRes val smallIcon: Int
) {
    /** The notification's buttons broadcast NOTIFICATION_REQUEST_<actionSuffix>. */
    val actionSuffix = "HEARING_AID"
}
