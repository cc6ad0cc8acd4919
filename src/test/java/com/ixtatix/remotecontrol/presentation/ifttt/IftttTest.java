/*
 * Robolectric tests of the IFTTT feature. Fake backends reached through the app stand in for the
 * outside services: the account server holds sign-in consents, the IFTTT server holds
 * registrations, and the push service delivers messages. openIfttt taps the dashboard tile, and a
 * loader screen then chooses among sign-in, the consent request, the intro and the management
 * screen. returnFrom plays back the sign-in library's results in the order a real return from
 * another activity follows. The push tests send actions to the app's own push token and check the
 * posted notifications, the state of the hearing aids, spoken text and the stored history.
 */
package com.ixtatix.remotecontrol.presentation.ifttt;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;
import com.ixtatix.ui.components.list.ListItemDoubleLine;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;
import app.ifttt.HearingAidLogEntry;
import app.log.list.LogListAdapter;
import com.demant.ble.HearingAid;
import com.dtc.auth.presentation.AuthenticationActivity;
import com.weldefen.blegenericmodule.ble.characteristics.programInfo.ProgramInfoCharacteristic.ProgramCategory;
import hearingaid.domain.program.model.HearingAidData;
import com.google.gson.JsonObject;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.lehiso.remotelink.R;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class IftttTest {
    private RemoteControlApplication app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // A new app object is taken for every test, so the fake servers and preferences start each
        // test fresh.
        app = TestApp.app();
    }

    /** Opens the main screen and taps the dashboard's IFTTT tile. */
    private void openIfttt() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        activity = controller.get();
        ((RecyclerView) activity.findViewById(R.id.dashboardRecyclerView)).getChildAt(2).performClick();
        idle();
    }

    private int destination() {
        // The dashboard tab's navigation host is found by its pager tag, and the IFTTT screens are
        // destinations inside it.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentByTag("MainPagerAdapter0");
        return host.getNavController().getCurrentDestination().getId();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The sign-in library's screen gives its result, the main screen comes back to the front. */
    private void returnFrom(ShadowActivity.IntentForResult request, int resultCode) {
        // Every request is first checked to target the sign-in library's activity.
        assertEquals(AuthenticationActivity.class.getName(), request.intent.getComponent().getClassName());
        // The result is delivered between pause and resume, the way it arrives on a device when
        // the other activity finishes; the main screen acts on it once resumed.
        controller.pause();
        shadowOf(activity).receiveResult(request.intent, resultCode, null);
        controller.resume();
        idle();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private AlertDialog answer(int messageId, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message is checked against the expected string before its button is
        // pressed, so an unexpected dialog fails here and is not dismissed.
        assertEquals(app.getString(messageId), message(dialog));
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    /** Anna is signed in; her account on the account backend has the privacy consent or not. */
    private void signIn(boolean consent) {
        // The consent is stored on the account before sign-in, so whatever the app asks the
        // backend after sign-in sees this value.
        app.getAccountServer().addAccount("anna").getConsents().put("GDPR", consent);
        app.getAuthManager().signIn("anna");
    }

    /** The IFTTT backend already has this phone registered for the user. */
    private void registered() {
        signIn(true);
        // The registration is posted straight to the IFTTT backend using this phone's push token,
        // so the loader finds an existing registration and opens the management screen at once.
        app.getIftttServer().post("register", "anna", "{\"brand\":\"Acmetone\",\"pnsHandle\":\"" + app.getPushService().getToken() + "\"}");
    }

    private void push(String action, String value) {
        // Each message goes to the app's own push token and carries an action and a value.
        app.getPushService().send(app.getPushService().getToken(), Map.of("action", action, "value", value));
    }

    private List<String> notificationTexts() {
        // The text of every posted notification is collected in posting order.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .map(notification -> notification.extras.getString(Notification.EXTRA_TEXT)).collect(Collectors.toList());
    }

    @Test
    public void aSignedOutUserIsSentToSignInThenToTheConsentsAndLeavesWhenTheyAreDeclined() {
        openIfttt();
        assertEquals(R.id.iftttLoaderFragment, destination());
        // A signed-out user makes the loader request sign-in for a result right away.
        ShadowActivity.IntentForResult signInRequest = shadowOf(activity).getNextStartedActivityForResult();
        signIn(false);
        returnFrom(signInRequest, Activity.RESULT_OK);

        // The signed-in account lacks the privacy consent, so a second request asks for that one
        // consent; cancelling it goes back to the dashboard and registers nothing.
        ShadowActivity.IntentForResult consents = shadowOf(activity).getNextStartedActivityForResult();
        assertArrayEquals(new String[] {"GDPR"}, consents.intent.getStringArrayExtra("consents"));
        returnFrom(consents, Activity.RESULT_CANCELED);
        assertEquals(R.id.dashboardFragment, destination());
        assertTrue(app.getIftttServer().getRegistrations().isEmpty());
    }

    /** The sign-in library's screen runs the request and answers it. */
    private void answeredBySignIn(ShadowActivity.IntentForResult request) {
        // Running the library's activity on the request lets it answer from the fake account
        // backend, so the result code follows the account's consent.
        AuthenticationActivity library = Robolectric.buildActivity(AuthenticationActivity.class, request.intent).setup().get();
        idle();
        returnFrom(request, shadowOf(library).getResultCode());
    }

    @Test
    public void theConsentsStepAnswersFromTheAccountBackend() {
        signIn(false);
        openIfttt();
        click(R.id.getStartedButton);
        answeredBySignIn(shadowOf(activity).getNextStartedActivityForResult());
        // Without the consent the library's answer leaves the user on the intro.
        assertEquals(R.id.iftttIntroFragment, destination());

        click(R.id.getStartedButton);
        app.getAccountServer().account("anna").getConsents().put("GDPR", true);
        answeredBySignIn(shadowOf(activity).getNextStartedActivityForResult());
        // Once the consent is granted on the backend, the same steps lead to the management
        // screen.
        assertEquals(R.id.iftttManagementFragment, destination());
    }

    @Test
    public void theIntroLearnsMoreAndGetsStartedAlsoAfterComingBackToIt() {
        TestApp.allowDataLogging();
        signIn(false);
        openIfttt();
        assertEquals(R.id.iftttIntroFragment, destination());
        // With data logging allowed, opening the intro logs a screen event for it.
        assertTrue(ShadowLog.getLogsForTag("DataLogging").stream().anyMatch(log -> log.msg.startsWith("ScreenLogEvent(localIdentifier=IFTTT_INTRODUCTION")));
        click(R.id.learnMoreButton);
        assertEquals("https://ifttt.com/acmetone/about", shadowOf(activity).getNextStartedActivity().getDataString());

        click(R.id.getStartedButton);
        // Cancelling sign-in from the intro returns to the intro, and its learn-more link must
        // still work afterwards.
        returnFrom(shadowOf(activity).getNextStartedActivityForResult(), Activity.RESULT_CANCELED);
        assertEquals(R.id.iftttIntroFragment, destination());
        click(R.id.learnMoreButton);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        app.getAccountServer().account("anna").getConsents().put("GDPR", true);
        // With the consent already granted, get started registers without another library request;
        // the registration carries the push token, the platform name and the brand.
        click(R.id.getStartedButton);
        assertEquals(R.id.iftttManagementFragment, destination());
        JsonObject registration = app.getIftttServer().getRegistrations().get("anna");
        assertEquals(app.getPushService().getToken(), registration.get("pnsHandle").getAsString());
        assertEquals("gcm", registration.get("platformName").getAsString());
        assertEquals("Acmetone", registration.get("brand").getAsString());
    }

    @Test
    public void withoutNetworkTheLoaderOffersARetry() {
        signIn(false);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The working network info is saved first, so it can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        openIfttt();
        assertEquals(R.id.iftttLoaderFragment, destination());

        // The network comes back before retry is pressed, so the retry succeeds and the loader
        // moves on to the intro.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        answer(R.string.ifttt_settings_error_nointernet_message, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.iftttIntroFragment, destination());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(R.id.getStartedButton);
        // Here retry is pressed while still offline, and the user stays on the intro.
        answer(R.string.ifttt_settings_error_nointernet_message, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.iftttIntroFragment, destination());
    }

    @Test
    public void anyOtherErrorShowsTheGenericDialogAndLeavesTheLoader() {
        signIn(true);
        // With the push service unavailable no token can be obtained, which leads to the generic
        // error dialog; dismissing it returns to the intro with nothing registered.
        app.getPushService().setAvailable(false);
        openIfttt();
        click(R.id.getStartedButton);
        assertEquals(R.id.iftttLoaderFragment, destination());
        answer(R.string.alert_error_message, DialogInterface.BUTTON_POSITIVE);
        assertEquals(R.id.iftttIntroFragment, destination());
        assertTrue(app.getIftttServer().getRegistrations().isEmpty());
    }

    @Test
    public void managementOpensItsLinksAndSwitchesTheNotifications() {
        TestApp.allowDataLogging();
        registered();
        openIfttt();
        assertEquals(R.id.iftttManagementFragment, destination());
        click(R.id.iftttWebPageLink);
        assertEquals("https://ifttt.com/acmetone", shadowOf(activity).getNextStartedActivity().getDataString());

        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Turning notifications off needs no dialog, even with system notifications blocked.
        click(R.id.iftttNotificationsSwitch);
        assertEquals(null, ShadowDialog.getLatestDialog());
        click(R.id.iftttNotificationsSwitch);
        // Turning them back on while the system blocks them asks the user to open the app's
        // notification settings; the preference is still stored as enabled, and the earlier
        // switch-off is logged as a toggle event.
        answer(R.string.ifttt_settings_notifications_popup_gotosettings_message, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(app.getSharedPreferences("remotelink", 0).getBoolean("ifttt_notifications_enabled", false));
        assertTrue(ShadowLog.getLogsForTag("DataLogging").stream()
                .anyMatch(log -> log.msg.equals("ToggleChangedEvent(identifier=IFTTT_NOTIFICATIONS, enabled=false)")));

        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Offline, the read-more link shows the no-internet dialog and starts nothing.
        click(R.id.iftttReadMoreLink);
        assertEquals(app.getString(R.string.ifttt_settings_error_nointernet_message), message((AlertDialog) ShadowDialog.getLatestDialog()));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** A connected pair of hearing aids with the programs General and Music, running General at volume 5. */
    private HearingAid[] connectedPair() {
        HearingAid[] aids = {new HearingAid("Anna", true, true), new HearingAid("Anna", false, true)};
        for (HearingAid aid : aids) {
            aid.getPrograms().add(new HearingAidData(0, "General", ProgramCategory.DEFAULT, false, false));
            aid.getPrograms().add(new HearingAidData(3, "Music", ProgramCategory.DEFAULT, false, false));
            app.getBleService().getHearingAidsInRange().add(aid);
            app.getBleService().connect(aid);
        }
        // 3000 ms lets both connections finish before any action is pushed.
        TestApp.idleFor(3000);
        return aids;
    }

    @Test
    public void incomingActionsAreCarriedOutOnTheHearingAidsStoredAndShown() {
        // With no aid connected, the action posts nothing and leaves the history empty.
        push("volume", "3");
        assertTrue(notificationTexts().isEmpty());
        assertEquals("", app.getSharedPreferences("remotelink", 0).getString("ifttt_notification_history", ""));

        HearingAid[] aids = connectedPair();
        push("program", "Music");
        // The up and down values are not used as targets: starting at volume 5, up gives 6 and
        // down gives 5 again, while a set action uses its value, 3.
        push("volume_up", "7");
        push("volume_down", "6");
        push("volume", "3");
        push("message", "Dinner is ready");
        // The unknown action is ignored, so six pushes give five notifications.
        push("unknown", "1");
        List<String> texts = List.of("Program changed to Music", "Volume increased to 6", "Volume decreased to 5", "Volume set to 3",
                "Message played: Dinner is ready");
        assertEquals(texts, notificationTexts());
        for (HearingAid aid : aids) {
            // Both aids end on program 3, which is Music, at volume 3.
            assertEquals(Arrays.asList(3, 3), Arrays.asList(aid.getActiveProgram().getValue(), aid.getVolume().getLevel().getValue()));
        }
        assertEquals("Dinner is ready", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        app.getSharedPreferences("remotelink", 0).edit().putBoolean("ifttt_notifications_enabled", false).apply();
        // With the app's notification preference off, no new notification is posted, but the
        // history still records the action along with the earlier ones.
        push("volume", "4");
        assertEquals(texts, notificationTexts());
        String history = app.getSharedPreferences("remotelink", 0).getString("ifttt_notification_history", "");
        assertTrue(history.contains("Message played: Dinner is ready") && history.contains("Volume set to 4"));
    }

    @Test
    public void theNotificationLogListsTheNewestEntriesFirstAndKeepsAHundred() {
        registered();
        // Notifications are off, so the messages go only into the log and are not posted.
        app.getSharedPreferences("remotelink", 0).edit().putBoolean("ifttt_notifications_enabled", false).apply();
        connectedPair();
        for (int i = 1; i <= 101; i++) {
            push("message", String.valueOf(i));
        }
        openIfttt();
        click(R.id.notificationLog);
        assertEquals(R.id.iftttNotificationLogFragment, destination());

        RecyclerView list = activity.findViewById(R.id.iftttNotificationLogRecyclerView);
        // The newest entry, message 101, comes first, and its subtitle must parse as a short date
        // and time.
        assertEquals("Message played: 101", ((ListItemDoubleLine) list.getChildAt(0)).getTitleView().getText().toString());
        String time = ((ListItemDoubleLine) list.getChildAt(0)).getSubtitleView().getText().toString();
        assertNotNull(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).parse(time, new java.text.ParsePosition(0)));
        PagedList<HearingAidLogEntry> entries = ((LogListAdapter) list.getAdapter()).getCurrentList();
        // 101 messages leave 100 entries, so the oldest, message 1, is dropped.
        assertEquals(100, entries.size());
        // The paged list loads lazily; loading around index 99 and idling fills the last entry,
        // which is message 2.
        entries.loadAround(99);
        idle();
        assertEquals("Message played: 2", entries.get(99).title);
    }
}
