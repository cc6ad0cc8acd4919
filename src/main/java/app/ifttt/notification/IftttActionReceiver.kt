package app.ifttt.notification

import app.core.remote.presentation.notification.IftttNotificationAction
import app.ifttt.notification.store.NotificationStore
import io.reactivex.Completable

/**
 * Takes the IFTTT actions pushed to the phone (data "action": program, volume_up, volume_down,
 * volume or message, with its "value") into the notification store, on the thread they arrive on;
 * others are left alone.
 */
class IftttActionReceiver(private val store: NotificationStore<*, *>) : (Map<String, String>) -> Unit {
    override fun invoke(data: Map<String, String>) {
        val value = data["value"] ?: return
        val action = when (data["action"]) {
            "program" -> IftttNotificationAction.ProgramChanged(IftttNotificationAction.Program(value))
            "volume_up" -> IftttNotificationAction.VolumeIncreased(value.toInt())
            "volume_down" -> IftttNotificationAction.VolumeDecreased(value.toInt())
            "volume" -> IftttNotificationAction.VolumeChanged(value.toInt())
            "message" -> IftttNotificationAction.MessagePlayed(value)
            else -> return
        }
        (store.apply(action) as Completable).subscribe()
    }
}
