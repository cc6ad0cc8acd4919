/*
 * Prepares the pieces NotificationController puts into its notification layouts: a pre-drawn mute
 * bitmap, the program icon slots and the PendingIntents behind taps. The controller swaps
 * collapsedRemoteViews and expandedRemoteViews after each post, while standardRemoteViews stays
 * the same object. Every broadcast uses one action, NOTIFICATION_REQUEST_ plus the configured
 * suffix, so buttons are told apart only by their extras and request codes.
 */
package app.notification.widget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.RemoteViews
import app.core.notifier.NotificationConfiguration
import com.lehiso.remotelink.R

class NotificationViews(
    private val programImageViewIds: IntArray,
    private val context: Context,
    private val notificationConfiguration: NotificationConfiguration,
    var collapsedRemoteViews: RemoteViews,
    var expandedRemoteViews: RemoteViews,
    val standardRemoteViews: RemoteViews
) {
    private val paint = Paint().apply { style = Paint.Style.FILL }
    /**
     * Drawn once in init and reused on every muted build.
     */
    val muteBitmap: Bitmap
    /**
     * Stays null until updateContentIntent first runs; the controller calls that in every build
     * before reading this.
     */
    var contentIntent: PendingIntent? = null
        private set

    companion object {
        private const val PROGRAM_CHANGE = "PROGRAM_CHANGE"
    }

    /**
     * Tints the icon's two layers with the unmute and mute colors, then draws it into a bitmap at
     * its intrinsic size. setBounds is needed because a drawable draws only inside its bounds,
     * which start empty.
     */
    init {
        paint.strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.notification_line_height).toFloat()
        val unmuteColor = context.getColor(R.color.notification_colors_unmute_color)
        val muteColor = context.getColor(R.color.notification_colors_mute_color)
        val muteDrawableLayers = context.getDrawable(R.drawable.icon_notification_mute) as LayerDrawable
        muteDrawableLayers
            .findDrawableByLayerId(R.id.item_img_mute_negative)
            .setTint(unmuteColor)
        muteDrawableLayers
            .findDrawableByLayerId(R.id.item_img_mute_positive)
            .setTint(muteColor)

        muteBitmap = Bitmap.createBitmap(
            muteDrawableLayers.intrinsicWidth,
            muteDrawableLayers.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        muteDrawableLayers.setBounds(0, 0, muteDrawableLayers.intrinsicWidth, muteDrawableLayers.intrinsicHeight)
        val canvas = Canvas(muteBitmap)
        muteDrawableLayers.draw(canvas)
    }

    /**
     * index picks both the image slot and the SparseIntArray position, so it must be below both
     * sizes; the controller hides slots past the program count before calling. A tap broadcasts
     * the program id at that position under PROGRAM_CHANGE, with request code 994 + index.
     */
    fun bindProgramIcon(
        index: Int,
        remoteViews: RemoteViews,
        programIconArray: SparseIntArray,
        active: Boolean
    ) {
        val viewId =
            programImageViewIds[index]
        remoteViews.setViewVisibility(viewId, View.VISIBLE)
        val intent = Intent("NOTIFICATION_REQUEST_${notificationConfiguration.actionSuffix}")
        intent.putExtra(
            PROGRAM_CHANGE,
            programIconArray.keyAt(index)
        )
        val pendingIntent = PendingIntent.getBroadcast(context, 994 + index, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent)
        when {
            // The active icon is recolored with SRC_IN into a bitmap, and the ImageView also gets
            // the same color filter. A missing resource throws.
            active -> {
                val activeColor =
                    context.getColor(R.color.notification_colors_active_program_color)
                val iconResId = programIconArray.valueAt(index)
                val drawable = context.getDrawable(iconResId) ?: throw IllegalArgumentException("Drawable not found")
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                drawable.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN)
                drawable.setBounds(0, 0, width, height)
                val iconBitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                drawable.draw(Canvas(iconBitmap))
                remoteViews.setImageViewBitmap(viewId, iconBitmap)
                remoteViews.setInt(viewId, "setColorFilter", activeColor)
            }
            else -> remoteViews.setImageViewResource(viewId, programIconArray.valueAt(index))
        }
    }

    fun updateContentIntent(bluetoothOn: Boolean) {
        // Both branches use request code 0, but the intents name different activities, so they
        // remain separate PendingIntents.
        val currentActivity = if (bluetoothOn) {
            notificationConfiguration.bluetoothOnActivity
        } else {
            notificationConfiguration.bluetoothOffActivity
        }
        contentIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(context, currentActivity),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Carries a single string extra; callers give each button its own requestCode so the buttons
     * do not share one PendingIntent.
     */
    fun createBroadcastIntent(key: String, value: String, requestCode: Int): PendingIntent {
        return PendingIntent.getBroadcast(
            context, requestCode, Intent("NOTIFICATION_REQUEST_${notificationConfiguration.actionSuffix}").apply {
                putExtra(key, value)
            }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
