/*
 * Tests the ongoing notification that NotificationService posts for the paired hearing aids, and
 * the separate low-battery notice. Each test pairs aids or sets demo mode, picks up the service
 * intent the app started, and runs the service with a ServiceController. It then inflates the
 * notification's RemoteViews into a fresh FrameLayout to read texts and click buttons. Clicks send
 * the views' pending intents, which act on the aids and repost the notification. So every check
 * calls ongoing() again rather than reusing an earlier view. Other tests only look at when the app
 * starts or stops the service.
 */
package com.ixtatix.remotecontrol.presentation.notification;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static com.ixtatix.remotecontrol.TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import app.notification.service.NotificationService;
import com.demant.ble.HearingAid;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.ixtatix.remotecontrol.presentation.pairing.PairingActivity;
import com.ixtatix.remotecontrol.presentation.splashScreen.SplashActivity;
import com.lehiso.remotelink.R;
import com.weldefen.blegenericmodule.ble.characteristics.programInfo.ProgramInfoCharacteristic.ProgramCategory;
import hearingaid.domain.program.model.HearingAidData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private RemoteControlApplication app;
    private NotificationManager notifications;
    private HearingAid[] aids;

    @Before
    public void setUp() {
        app = TestApp.app();
        notifications = app.getSystemService(NotificationManager.class);
        // Bluetooth is on by default, because the service is only started once paired aids have
        // Bluetooth, as the last test shows.
        TestApp.bluetooth(true);
    }

    /** Pairs and connects a left and a right hearing aid with three programs, as the pairing does. */
    private void pairAids() {
        // The third program uses the TELEVISION_STREAMER category, so the expanded view shows a
        // third program button (imgP3) but no fourth.
        aids = new HearingAid[]{new HearingAid("Anna", true, true), new HearingAid("Anna", false, true)};
        for (HearingAid aid : aids) {
            aid.getPrograms().add(new HearingAidData(0, "General", ProgramCategory.DEFAULT, false, false));
            aid.getPrograms().add(new HearingAidData(1, "Tinnitus", ProgramCategory.DEFAULT, true, false));
            aid.getPrograms().add(new HearingAidData(2, "TV", ProgramCategory.TELEVISION_STREAMER, false, false));
            app.getBleService().getHearingAidsInRange().add(aid);
            app.getBleService().connect(aid);
        }
        idleFor(3000);
    }

    /** The service the app started, running. */
    private ServiceController<NotificationService> startedService() {
        // getNextStartedService consumes the intent, so this helper can be used once per start. It
        // also fails if the app started no service or a different one.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // The service is created and then given one start command with flags 0 and start id 1,
        // using the intent the app actually sent.
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
        idleFor(500);
        return service;
    }

    private Notification ongoing() {
        // The ongoing notification is looked up by id 1; a test that needs the battery notice
        // searches all notifications by title instead.
        return shadowOf(notifications).getNotification(1);
    }

    private View show(RemoteViews views) {
        // A throwaway parent is enough for inflation. Each call gives new views, so a view read
        // before a click never shows what the click changed.
        return views.apply(app, new FrameLayout(app));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void click(RemoteViews views, int id) {
        show(views).findViewById(id).performClick();
        // The pause after each click lets the sent intent reach the service and the notification
        // be reposted before the next check.
        idleFor(500);
    }

    private static Intent target(PendingIntent intent) {
        return shadowOf(intent).getSavedIntent();
    }

    @Test
    public void theConnectedHearingAidsShowInTheNotificationAndItsButtonsControlThem() {
        pairAids();
        startedService();
        View expanded = show(ongoing().bigContentView);
        assertEquals("General", text(expanded, R.id.txtProgramName));
        // Both aids start at volume 5 and unmuted, so the mute icon is INVISIBLE rather than GONE
        // and keeps its space.
        assertEquals("5", text(expanded, R.id.txtVolume));
        assertEquals(View.INVISIBLE, expanded.findViewById(R.id.imgMute).getVisibility());
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.imgP3).getVisibility());
        assertEquals(View.GONE, expanded.findViewById(R.id.imgP4).getVisibility());
        assertEquals("Connected", ongoing().extras.getString(Notification.EXTRA_SUB_TEXT));
        click(ongoing().contentView, R.id.collapsedLayout);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // One press on the collapsed view raises both sides from 5 to 6, and the decrease brings
        // the right one back to 5.
        click(ongoing().contentView, R.id.volumeIncreaseView);
        assertEquals(6, (int) aids[0].getVolume().getLevel().getValue());
        assertEquals(6, (int) aids[1].getVolume().getLevel().getValue());
        assertEquals("6", text(show(ongoing().contentView), R.id.txtVolume));
        click(ongoing().contentView, R.id.volumeDecreaseView);
        assertEquals(5, (int) aids[1].getVolume().getLevel().getValue());

        // Tapping the volume area itself mutes rather than changing the level.
        click(ongoing().contentView, R.id.volumeFrameLayout);
        assertTrue(aids[0].getVolume().getMuted().getValue());
        assertEquals(View.VISIBLE, show(ongoing().contentView).findViewById(R.id.imgMute).getVisibility());

        // imgP3 is the third program button, so it selects index 2, which is "TV" from pairAids.
        click(ongoing().bigContentView, R.id.imgP3);
        assertEquals(2, (int) aids[0].getActiveProgram().getValue());
        assertEquals("TV", text(show(ongoing().bigContentView), R.id.txtProgramName));
    }

    @Test
    public void withoutAConnectionTheNotificationSaysWhyAndCloses() {
        pairAids();
        ServiceController<NotificationService> service = startedService();
        aids[0].dropConnection();
        aids[1].dropConnection();
        idleFor(500);
        View standard = show(ongoing().contentView);
        assertEquals("Remote Link", text(standard, R.id.notificationTitle));
        assertEquals("No hearing aid connected", text(standard, R.id.notificationSubtitle));
        assertEquals("Disconnected", ongoing().extras.getString(Notification.EXTRA_SUB_TEXT));
        assertEquals(MainActivity.class.getName(), target(ongoing().contentIntent).getComponent().getClassName());

        // Connecting only the left aid is still in progress after 700 ms, so the subtext shows the
        // connecting state rather than "Connected".
        app.getBleService().connect(aids[0]);
        idleFor(700);
        assertEquals("Connecting…", ongoing().extras.getString(Notification.EXTRA_SUB_TEXT));

        TestApp.bluetooth(false);
        idleFor(500);
        assertEquals("Bluetooth is off", text(show(ongoing().contentView), R.id.notificationTitle));
        assertEquals("Disconnected", ongoing().extras.getString(Notification.EXTRA_SUB_TEXT));

        // The close button should make the service stop itself. Only after destroy() is
        // notification 1 removed.
        click(ongoing().contentView, R.id.closeButton);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        idleFor(500);
        assertNull(ongoing());
    }

    @Test
    public void theDemoPairShowsInTheNotificationAndLeavingTheDemoLeadsToPairing() {
        // In demo mode a demo pair drives the notification with no hearing aids paired in the
        // test.
        app.getSharedPreferences("remotelink", 0).edit().putString("application_mode", "DEMO").apply();
        idle();
        startedService();
        assertEquals("General", text(show(ongoing().contentView), R.id.txtProgramName));

        // Back in BLE mode there are no paired aids, so tapping the notification should lead to
        // pairing instead of the main screen.
        app.getSharedPreferences("remotelink", 0).edit().putString("application_mode", "BLE").apply();
        idleFor(500);
        assertEquals("No hearing aid connected", text(show(ongoing().contentView), R.id.notificationSubtitle));
        assertEquals(PairingActivity.class.getName(), target(ongoing().contentIntent).getComponent().getClassName());
    }

    @Test
    public void whileOneHearingAidReconnectsTheNotificationKeepsItsControls() {
        pairAids();
        startedService();
        aids[1].dropConnection();
        // With connectable false the right aid's reconnect never completes, yet the notification
        // should keep the left aid's controls and "Connected" state.
        aids[1].setConnectable(false);
        app.getBleService().connect(aids[1]);
        idleFor(500);
        assertEquals("Connected", ongoing().extras.getString(Notification.EXTRA_SUB_TEXT));
        assertEquals("General", text(show(ongoing().contentView), R.id.txtProgramName));
    }

    @Test
    public void theDemoProgramStaysWhenBluetoothGoesOffAndOn() {
        app.getSharedPreferences("remotelink", 0).edit().putString("application_mode", "DEMO").apply();
        idle();
        startedService();
        click(ongoing().bigContentView, R.id.imgP3);
        assertEquals("TV", text(show(ongoing().contentView), R.id.txtProgramName));
        // Bluetooth goes off and on with no pause between. The demo program chosen through imgP3
        // must survive.
        TestApp.bluetooth(false);
        TestApp.bluetooth(true);
        idleFor(500);
        assertEquals("TV", text(show(ongoing().contentView), R.id.txtProgramName));
    }

    @Test
    public void aLowBatteryPostsOneNoticeThatOpensTheAppWhenTheUserWantsIt() {
        app.getSharedPreferences("remotelink", 0).edit().putBoolean("battery_notification_enabled", true).apply();
        pairAids();
        startedService();
        // Two reports in a row, 15 then 14, should give one notice, not two. That makes two active
        // notifications with the ongoing one, and the notice's payload carries the first level,
        // "15".
        aids[1].getBatteryLevel().onNext(15);
        idle();
        aids[1].getBatteryLevel().onNext(14);
        idle();
        assertEquals(2, notifications.getActiveNotifications().length);
        Notification notice = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "Low battery".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        Intent opens = target(notice.contentIntent);
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("15", opens.getStringExtra("wdh-payload"));
        assertEquals("battery_low", opens.getStringExtra("wdh-app"));

        // With the setting turned off, a further low report from the other side adds no notice.
        app.getSharedPreferences("remotelink", 0).edit().putBoolean("battery_notification_enabled", false).apply();
        aids[0].getBatteryLevel().onNext(10);
        idle();
        assertEquals(2, notifications.getActiveNotifications().length);
    }

    @Test
    public void batteryLevelsAreSpokenWhenVoicePromptsAreOn() {
        pairAids();
        startedService();
        aids[0].getBatteryLevel().onNext(40);
        idle();
        // Voice prompts are off by default, so no TextToSpeech instance is even created for the
        // first report.
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        app.getSharedPreferences("remotelink", 0).edit().putBoolean("voice_prompts_enabled", true).apply();
        aids[0].getBatteryLevel().onNext(30);
        idle();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The spoken text names the side of the reporting aid and its level: aids[0] is left and
        // aids[1] is right.
        assertEquals("Left hearing aid battery at 30 percent", shadowOf(speech).getLastSpokenText());
        aids[1].getBatteryLevel().onNext(60);
        idle();
        assertEquals("Right hearing aid battery at 60 percent", shadowOf(speech).getLastSpokenText());
    }

    @Test
    public void theServiceStopsWithNoPairLeftAndStartsWithTheNext() {
        pairAids();
        // Clearing the stored pair should stop the service. The started-service list is then
        // cleared so that the next check only sees the start caused by the second pairing.
        app.getBleServiceRepository().clear();
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        shadowOf(app).clearStartedServices();
        pairAids();
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void theServiceStartsOncePairedHearingAidsHaveBluetooth() {
        TestApp.bluetooth(false);
        pairAids();
        assertNull(shadowOf(app).getNextStartedService());
        TestApp.bluetooth(true);
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
