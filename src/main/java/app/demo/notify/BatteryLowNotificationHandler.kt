package app.demo.notify

import android.content.Context
import app.notification.service.NotificationService

/** Where the battery-low notice goes out: the service's notices. */
class BatteryLowNotificationHandler(@JvmField val notificationService: NotificationService, @JvmField val context: Context)
