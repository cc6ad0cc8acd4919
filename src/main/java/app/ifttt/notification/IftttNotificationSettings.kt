package app.ifttt.notification

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat

/** Whether the IFTTT actions are shown as notifications (until the user turns it off), and whether the system lets the app notify. */
class IftttNotificationSettings(private val preferences: SharedPreferences, val permissions: NotificationPermissions) {
    var notificationsEnabled: Boolean
        get() = preferences.getBoolean("ifttt_notifications_enabled", true)
        set(value) = preferences.edit().putBoolean("ifttt_notifications_enabled", value).apply()

    fun isIftttNotificationEnabled() = notificationsEnabled
}

/** Whether the system lets the app show notifications. */
class NotificationPermissions(private val context: Context) {
    fun isNotificationAllowed() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
