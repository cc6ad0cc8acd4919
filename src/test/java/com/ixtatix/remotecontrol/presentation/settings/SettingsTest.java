/*
 * Robolectric tests of the settings list opened from the dashboard. Before opening settings, each
 * test seeds the app's fakes: in-app messages, hearing aids on the BLE service, instruction URLs,
 * or notification permission. It then checks the rows, switches, dialogs, badges, started intents,
 * and the values stored in the "remotelink" preferences. list() looks the list up again on every
 * call, so a call made after going back reads the list that is on screen then.
 */
package com.ixtatix.remotecontrol.presentation.settings;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static com.ixtatix.remotecontrol.TestApp.idleFor;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.confirm;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.dialog;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.isOn;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.openSettings;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.row;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.tap;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.texts;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.demant.ble.HearingAid;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.weldefen.blegenericmodule.ble.characteristics.programInfo.ProgramInfoCharacteristic.ProgramCategory;
import hearingaid.domain.program.model.HearingAidData;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.lehiso.remotelink.R;
import com.vendor.inapp.InAppMessagesServer;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class SettingsTest {
    private RemoteControlApplication app;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        app = TestApp.app();
        // The same preferences file the app writes its settings to. Tests read the stored switch
        // values back from it.
        preferences = app.getSharedPreferences("remotelink", 0);
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.settingsRecyclerView);
    }

    @Test
    public void theSettingsTileListsTheRowsAndTheMessageCentreCountsItsMessages() {
        app.getInAppMessagesServer().getMessages().add(new InAppMessagesServer.Message("Welcome"));
        app.getInAppMessagesServer().getMessages().add(new InAppMessagesServer.Message("New program"));
        MainActivity activity = openSettings();
        RecyclerView list = list(activity);
        // The first row reads "My account", and the Tinnitus overview row is absent because no
        // hearing aids are connected.
        assertEquals(Arrays.asList("My account", "Notification centre", "Battery low", "Notifications from us", "Voice prompts",
                "Anonymous data logging", "About this app", "How to use the app", "IFTTT"), titles(list));
        // The two seeded messages show as a count of 2 on the row.
        assertTrue(texts(row(list, "Notification centre")).contains("2"));

        tap(list, "Notification centre");
        // The messages are shown in the order they were added, with a blank line between them.
        assertEquals("Welcome\n\nNew program", texts(activity.findViewById(R.id.notificationListText)).get(0));
        activity.onBackPressed();
        idle();
        // Opening the centre marks the messages as read, so the count is gone after going back.
        assertFalse(texts(row(list(activity), "Notification centre")).contains("2"));
    }

    @Test
    public void theHomeBadgeCountsTheMessagesAsTheyAreReadTurnedOffOrCome() {
        List<InAppMessagesServer.Message> messages = app.getInAppMessagesServer().getMessages();
        messages.add(new InAppMessagesServer.Message("Welcome"));
        messages.add(new InAppMessagesServer.Message("New program"));
        MainActivity activity = openSettings();
        // The badge of the first bottom tab, which counts the unread messages.
        BadgeDrawable home = ((TabLayout) activity.findViewById(R.id.mainBottomNavigationView)).getTabAt(0).getBadge();
        assertEquals(2, home.getNumber());
        tap(list(activity), "Notification centre");
        assertFalse(home.isVisible());
        // A message that arrives while the centre is open counts after going back, so the badge
        // shows only the 1 unread message.
        messages.add(new InAppMessagesServer.Message("Hello"));
        activity.onBackPressed();
        idle();
        assertEquals(1, home.getNumber());
        // Turning off in-app notifications hides the badge even though a message is still unread.
        tap(list(activity), "Notifications from us");
        assertFalse(home.isVisible());
    }

    @Test
    public void theSwitchesStoreTheirSettingsAndActOnThem() {
        HearingAid aid = new HearingAid("Anna", true, true);
        app.getBleService().getHearingAidsInRange().add(aid);
        app.getBleService().connect(aid);
        // Advances the main looper by 3000 ms after connecting, before settings are opened.
        idleFor(3000);
        app.getInAppMessagesServer().getMessages().add(new InAppMessagesServer.Message("Welcome"));
        RecyclerView list = list(openSettings());

        tap(list, "Voice prompts");
        // Each read uses the opposite of the expected value as its default, so the assertion
        // passes only if the app actually stored the value.
        assertTrue(preferences.getBoolean("voice_prompts_enabled", false));
        // Turning voice prompts on also speaks a confirmation through TextToSpeech.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("Voice prompts activated", shadowOf(speech).getLastSpokenText());

        tap(list, "Battery low");
        assertTrue(preferences.getBoolean("battery_notification_enabled", false));
        // With notifications allowed by the system, turning on the battery warning shows no
        // dialog.
        assertTrue(dialog().isEmpty());

        // The single seeded message shows as 1 until in-app notifications are turned off.
        assertTrue(texts(row(list, "Notification centre")).contains("1"));
        tap(list, "Notifications from us");
        assertFalse(preferences.getBoolean("in_app_communication_enabled", true));
        assertTrue(isOn(list, "Voice prompts") && isOn(list, "Battery low") && !isOn(list, "Notifications from us"));
        // A freshly opened settings screen also no longer shows the count.
        assertFalse(texts(row(list(openSettings()), "Notification centre")).contains("1"));
    }

    @Test
    public void batteryLowWithoutNotificationsOffersTheSystemSettings() {
        // The system blocks the app's notifications, so the battery switch offers the system
        // settings instead of turning on.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity activity = openSettings();
        tap(list(activity), "Battery low");
        assertTrue(dialog().contains("The system blocks the app's notifications. Allow them in the settings."));
        confirm();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The confirm button opens the app's notification settings, with this package passed as
        // the app package extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void anonymousDataLoggingIsGivenOnItsConsentScreenAndWithdrawnAfterAsking() {
        MainActivity activity = openSettings();
        tap(list(activity), "Anonymous data logging");
        // The consent is given on the consent screen's allow button, not by the switch itself.
        activity.findViewById(R.id.dataLoggingAllowButton).performClick();
        idle();
        assertTrue(preferences.getBoolean("data_logging_consent", false));
        RecyclerView list = list(activity);
        assertTrue(isOn(list, "Anonymous data logging"));

        tap(list, "Anonymous data logging");
        // Withdrawing the consent asks first. Confirming it stores false.
        assertTrue(dialog().contains("Stop logging anonymously how you use the app?"));
        confirm();
        assertFalse(preferences.getBoolean("data_logging_consent", true));
    }

    @Test
    public void howToUseOpensTheInstructionsInACustomTabOrTellsThatThereAreNone() {
        MainActivity activity = openSettings();
        tap(list(activity), "How to use the app");
        // No instructions URL is known for this app yet, so the row shows the generic error
        // dialog.
        assertTrue(dialog().contains("Something went wrong. Please try again."));

        // URLs are looked up by the app id. The opened link is the stored URL with "?lang=en"
        // added.
        app.getCapabilityServer().getIfuUrls().put(app.getConfig().appId, "https://ifu.vendor.example/remotelink");
        tap(list(activity), "How to use the app");
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://ifu.vendor.example/remotelink?lang=en", tab.getDataString());
    }

    @Test
    public void theTinnitusRowShowsOutsideDemoModeWhenTheHearingAidsHaveTinnitusPrograms() {
        // Without hearing aids, there is no Tinnitus row.
        assertFalse(titles(list(openSettings())).contains("Tinnitus overview"));
        // Connects two aids, built with the flag true and then false. Each has one program named
        // General and two named Tinnitus. Their third band value differs, so the overview's two
        // value columns can be told apart.
        for (boolean left : new boolean[]{true, false}) {
            HearingAid aid = new HearingAid("Anna", left, true);
            aid.getPrograms().add(new HearingAidData(0, "General", ProgramCategory.DEFAULT, false, false));
            aid.getPrograms().add(new HearingAidData(1, "Tinnitus 1", ProgramCategory.DEFAULT, true, false));
            aid.getPrograms().add(new HearingAidData(2, "Tinnitus 2", ProgramCategory.DEFAULT, true, false));
            aid.getNoiseModulation().onNext(2);
            aid.getBandAttenuation().onNext(Arrays.asList(5, 3, left ? 1 : 0));
            app.getBleService().getHearingAidsInRange().add(aid);
            app.getBleService().connect(aid);
        }
        idleFor(3000);
        MainActivity activity = openSettings();
        List<String> titles = titles(list(activity));
        // The Tinnitus row sits just before IFTTT at the end of the list.
        assertEquals(Arrays.asList("Tinnitus overview", "IFTTT"), titles.subList(titles.size() - 2, titles.size()));

        tap(list(activity), "Tinnitus overview");
        RecyclerView overview = activity.findViewById(R.id.lorranorOverviewRecyclerView);
        // One header row plus one row per Tinnitus program: 1 + 2 = 3. The General program gets no
        // row.
        assertEquals(3, overview.getChildCount());
        assertEquals(Arrays.asList("The tinnitus programs of your hearing aids, as your hearing care professional set them."), texts(overview.getChildAt(0)));
        // Noise modulation 2 shows as "Mild". Each band gives its label and one value per aid: Low
        // 5 and 5 give "-5 dB" twice, and High 1 and 0 give "-1 dB" and "0 dB".
        assertEquals(Arrays.asList("Tinnitus 1", "Modulation: Mild", "Low", "-5 dB", "-5 dB", "Mid", "-3 dB", "-3 dB", "High", "-1 dB", "0 dB"),
                texts(overview.getChildAt(1)));
        assertEquals("Tinnitus 2", texts(overview.getChildAt(2)).get(0));

        // Demo mode hides the row even with tinnitus programs connected.
        preferences.edit().putString("application_mode", "DEMO").apply();
        assertFalse(titles(list(openSettings())).contains("Tinnitus overview"));
    }

    @Test
    public void theIftttRowOffersIfttt() {
        MainActivity activity = openSettings();
        tap(list(activity), "IFTTT");
        assertTrue(dialog().contains("Connect your hearing aids with other services through IFTTT."));
        assertTrue(dialog().contains("Go to IFTTT"));
        confirm();
        // Confirming navigates the first tab's NavHostFragment, tagged "MainPagerAdapter0", to the
        // IFTTT intro.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentByTag("MainPagerAdapter0");
        assertEquals(R.id.iftttIntroFragment, host.getNavController().getCurrentDestination().getId());
    }
}
