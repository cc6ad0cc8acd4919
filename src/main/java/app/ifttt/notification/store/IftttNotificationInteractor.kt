package app.ifttt.notification.store

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.core.remote.data.history.NotificationHistory
import app.core.remote.presentation.notification.IftttNotificationAction
import app.ifttt.notification.IftttNotificationSettings
import com.lehiso.remotelink.R
import io.reactivex.Completable

/** What the IFTTT notification store works with: the history, the IFTTT notification setting and the notifications. */
class IftttNotificationInteractor(
    private val context: Context,
    @JvmField val notificationHistory: NotificationHistory,
    @JvmField val settings: IftttNotificationSettings
) {
    private var lastId = 0

    /** An action the app has no notification for shows none. */
    @Suppress("UNUSED_PARAMETER")
    fun display(action: IftttNotificationAction): Completable = Completable.complete()

    /** Shows an IFTTT notification with the text. */
    fun show(@StringRes text: Int, argument: Any) {
        val manager = NotificationManagerCompat.from(context)
        val title = context.getString(R.string.ifttt_ifttt)
        manager.createNotificationChannel(NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(title).build())
        manager.notify(++lastId, NotificationCompat.Builder(context, CHANNEL).setSmallIcon(R.drawable.ic_ifttt)
            .setContentTitle(title).setContentText(notificationHistory.getString(text, argument)).build())
    }

    companion object {
        const val CHANNEL = "ifttt"
    }
}
