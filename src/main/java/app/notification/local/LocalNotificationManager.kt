/*
 * Posts a notice after making sure its channel exists, giving each notice a new id from an
 * in-memory counter and a tag that defaults to the channel id.
 */
package app.notification.local

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lehiso.remotelink.R

/** Posts the app's notices: each its own notification, tagged apart from the others, on the given channel or the app's. */
class LocalNotificationManager(@JvmField val context: Context) {
    /**
     * Lives only as long as the instance, so a new instance starts again at 1 and can replace a
     * notice posted earlier under the same tag.
     */
    private var lastId = 0

    fun showNotification(title: String?, body: String?, intent: PendingIntent?, channelId: String?, tag: String?) {
        val manager = NotificationManagerCompat.from(context)
        val channel = channelId ?: CHANNEL
        // On Android 8 and later a channel must exist before posting to it; this runs before every
        // post.
        manager.createNotificationChannel(NotificationChannelCompat.Builder(channel, NotificationManagerCompat.IMPORTANCE_DEFAULT)
            .setName(context.getString(R.string.app_name)).build())
        // Tag and id together name the notification; for example, tag "notices" with id 3 leaves
        // the post with id 2 in place.
        manager.notify(tag ?: channel, ++lastId, NotificationCompat.Builder(context, channel).setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title).setContentText(body).setContentIntent(intent).setAutoCancel(true).build())
    }

    private companion object {
        const val CHANNEL = "notices"
    }
}
