/*
 * Posts a local notification for each battery level state it consumes, as an Rx Consumer. It reads
 * the context and notification service from the handler and builds a PendingIntent that opens the
 * splash activity, carrying the level and a "battery_low" tag as extras. It then resolves the
 * title and body strings through the notification manager's context and hands them, with the
 * intent, to showNotification.
 */
package app.demo.notify;

import android.app.PendingIntent;
import android.content.Intent;

import app.battery.BatteryLevelState;
import app.notification.local.LocalNotificationManager;
import app.notification.service.NotificationService;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.splashScreen.SplashActivity;

import io.reactivex.functions.Consumer;

public final class BatteryLowNotifier implements Consumer<BatteryLevelState> {
    /**
     * Supplies both the context for the intent and the notification service that owns the manager;
     * shared by every accept call.
     */
    public final BatteryLowNotificationHandler notificationHandler;

    public BatteryLowNotifier(BatteryLowNotificationHandler notificationHandler) {
        this.notificationHandler = notificationHandler;
    }

    @Override
    public void accept(BatteryLevelState state) {
        NotificationService notificationService = this.notificationHandler.notificationService;
        Integer titleRes = R.string.notification_local_batterylow_title;
        Integer bodyRes = R.string.notification_local_batterylow_body;
        int level = state.level;
        // The request code comes from the truncated clock, so each notification gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT replaces extras when an intent matches;
        // FLAG_IMMUTABLE keeps them from being changed by whoever sends it.
        PendingIntent activity = PendingIntent.getActivity(notificationHandler.context, (int) System.currentTimeMillis(), new Intent(notificationHandler.context, SplashActivity.class).putExtra("wdh-payload", String.valueOf(level)).putExtra("wdh-app", "battery_low"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String body = null;
        LocalNotificationManager notificationManager = notificationService.notificationManager;
        // A missing notification manager ends in a NullPointerException before any text is
        // resolved, after the PendingIntent has already been created.
        if (notificationManager == null) {
            throw null;
        }
        String title;
        if (titleRes != null) {
            title = notificationManager.context.getString(titleRes.intValue());
        } else {
            title = null;
        }
        if (bodyRes != null) {
            body = notificationManager.context.getString(bodyRes.intValue());
        }
        notificationManager.showNotification(title, body, activity, null, null);
    }
}
