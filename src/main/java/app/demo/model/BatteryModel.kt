package app.demo.model

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat

/** The battery-low notification: whether the user wants it, and whether the system lets the app post it. */
class BatteryModel(private val preferences: SharedPreferences, val notificationPermission: NotificationPermission) {
    var isBatteryNotificationEnabled: Boolean
        get() = preferences.getBoolean(KEY, false)
        set(value) = preferences.edit().putBoolean(KEY, value).apply()

    private companion object {
        const val KEY = "battery_notification_enabled"
    }
}

/** Whether the system lets the app post notifications. */
class NotificationPermission(private val context: Context) {
    fun isAllowed() = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
