/*
 * Robolectric tests for the My account screen, which is reached by tapping the settings row that
 * shows the signed-in e-mail. setUp adds one account to the fake account server, sets both of its
 * consents to true and signs it in. The tests keep a reference to that account's consent map. This
 * lets them check what the screen writes and also change consents behind the screen's back.
 * openMyAccount keeps the activity controller in a field, so tests can pause and resume the
 * activity to make the screen reload the consents.
 */
package com.ixtatix.remotecontrol.presentation.settings;

import static com.ixtatix.remotecontrol.presentation.settings.Screens.confirm;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.dialog;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.isOn;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.offline;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.press;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.tap;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.account.AccountActivity;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.lehiso.remotelink.R;
import com.vendor.account.AccountServer;
import java.util.Arrays;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MyAccountTest {
    private static final String EMAIL = "anna@example.com";
    private RemoteControlApplication app;
    /**
     * The seeded account's consent map. Withdrawals on the screen show up in it, and tests write
     * to it to stand for changes made on the consent pages.
     */
    private Map<String, Boolean> consents;

    /** Anna has an account with both consents and is signed in. */
    @Before
    public void setUp() {
        app = TestApp.app();
        AccountServer.Account account = app.getAccountServer().addAccount(EMAIL);
        consents = account.getConsents();
        consents.put("GDPR", true);
        consents.put("MARKETING", true);
        app.getAuthManager().signIn(EMAIL);
    }

    /**
     * Set by openMyAccount. Tests pause and resume this controller to make the screen read the
     * consents again.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    /** Opens My account through the settings row, which shows the signed-in e-mail. */
    private RecyclerView openMyAccount() {
        main = Screens.startSettings();
        activity = main.get();
        RecyclerView settings = activity.findViewById(R.id.settingsRecyclerView);
        // With an account signed in, the first settings row shows its e-mail. After sign-out it
        // reads "My account" instead, as the sign-out test checks.
        assertEquals(EMAIL, titles(settings).get(0));
        tap(settings, EMAIL);
        return activity.findViewById(R.id.myAccountRecyclerView);
    }

    @Test
    public void myAccountListsTheConsentsOfTheSignedInUser() {
        RecyclerView list = openMyAccount();
        // The list has one row per consent plus the sign-out row, in this order.
        assertEquals(Arrays.asList("Privacy policy", "News and offers", "Sign out"), titles(list));
        assertTrue(isOn(list, "Privacy policy") && isOn(list, "News and offers"));
    }

    @Test
    public void withdrawingTheMarketingConsentThenThePrivacyConsentDeclinesThemAll() {
        RecyclerView list = openMyAccount();
        // Tapping a switch row that is on asks before withdrawing that consent.
        tap(list, "News and offers");
        assertTrue(dialog().contains("Withdraw your consent to news and offers?"));
        confirm();
        // Withdrawing the marketing consent leaves the privacy consent given.
        assertFalse(consents.get("MARKETING"));
        assertTrue(consents.get("GDPR"));

        // Marketing is turned back on so the next step shows that withdrawing the privacy consent
        // also clears a consent that is still given.
        consents.put("MARKETING", true);
        tap(list, "Privacy policy");
        assertTrue(dialog().contains("Withdraw your consent to the privacy policy? This also withdraws your other consents."));
        confirm();
        assertEquals(Arrays.asList(false, false), Arrays.asList(consents.get("GDPR"), consents.get("MARKETING")));
        // The switches follow the new state without reopening the screen.
        assertFalse(isOn(list, "Privacy policy") || isOn(list, "News and offers"));
    }

    @Test
    public void cancellingAWithdrawalKeepsTheConsent() {
        RecyclerView list = openMyAccount();
        tap(list, "News and offers");
        // BUTTON_NEGATIVE is the cancel button. Pressing it leaves both the map and the switch
        // unchanged.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(consents.get("MARKETING"));
        assertTrue(isOn(list, "News and offers"));
    }

    @Test
    public void aConsentIsGivenOnTheAccountsConsentPageAndMarketingNeedsThePrivacyConsent() {
        consents.put("GDPR", false);
        consents.put("MARKETING", false);
        RecyclerView list = openMyAccount();
        // The privacy consent is not given, so turning marketing on is refused with a dialog, and
        // the switch stays off after confirming.
        tap(list, "News and offers");
        assertTrue(dialog().contains("Accept the privacy policy first."));
        confirm();
        assertFalse(isOn(list, "News and offers"));

        tap(list, "Privacy policy");
        // Giving a consent does not write to the map. It opens the account service's consent page,
        // with the consent type as a query parameter.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://account.vendor.example/remotelink/consent?type=GDPR", page.getDataString());
    }

    @Test
    public void backFromTheConsentPagesTheSwitchesShowTheConsentsGivenThere() {
        consents.put("GDPR", false);
        consents.put("MARKETING", false);
        RecyclerView list = openMyAccount();
        tap(list, "Privacy policy");
        // Stands for the consent page granting the consent. The screen picks this up only after
        // the activity is paused and resumed.
        consents.put("GDPR", true);
        main.pause().resume();
        TestApp.idle();
        tap(list, "News and offers");
        consents.put("MARKETING", true);
        main.pause().resume();
        TestApp.idle();
        assertTrue(isOn(list, "Privacy policy") && isOn(list, "News and offers"));
    }

    @Test
    public void signingOutAsksFirstThenLeavesTheAccount() {
        RecyclerView list = openMyAccount();
        tap(list, "Sign out");
        assertTrue(dialog().containsAll(Arrays.asList("Sign out", "Do you want to sign out?")));
        confirm();
        assertNull(app.getAuthManager().getAccount());
        // Signing out also stores true under "ifttt_logged_out" in the "remotelink" preferences.
        assertTrue(app.getSharedPreferences("remotelink", 0).getBoolean("ifttt_logged_out", false));
        assertEquals("My account", titles(activity.findViewById(R.id.settingsRecyclerView)).get(0));
    }

    @Test
    public void offlineTheChangesFailWithTheirDialogs() {
        RecyclerView list = openMyAccount();
        // Goes offline after the screen has loaded, so every change below fails.
        offline();
        tap(list, "Privacy policy");
        // Withdrawing the privacy consent offline shows this message, and after confirming the
        // switch is still on.
        assertTrue(dialog().contains("Connect your phone to the internet to withdraw your consent."));
        confirm();
        assertTrue(isOn(list, "Privacy policy"));

        // The marketing withdrawal still asks first. Only the confirmed request fails, with a "No
        // internet" dialog that also offers Skip.
        tap(list, "News and offers");
        confirm();
        assertTrue(dialog().containsAll(Arrays.asList("No internet", "Connect your phone to the internet and try again.", "Skip")));
        assertTrue(consents.get("MARKETING"));
        assertTrue(isOn(list, "News and offers"));

        tap(list, "Sign out");
        confirm();
        assertTrue(dialog().contains("No internet"));
        // A failed sign-out keeps the account signed in.
        assertEquals(EMAIL, app.getAuthManager().getAccount());
    }

    @Test
    public void theAccountOpensWithTheLastConsentsWhenTheyCannotBeRefreshed() {
        RecyclerView list = openMyAccount();
        // Going back to settings makes the next tap open My account afresh, which loads the
        // consents again.
        activity.onBackPressed();
        TestApp.idle();
        // The consent changes on the server while the phone is offline. The screen cannot refresh,
        // so it keeps the values from the last load, with marketing still on.
        consents.put("MARKETING", false);
        offline();
        tap(activity.findViewById(R.id.settingsRecyclerView), EMAIL);
        list = activity.findViewById(R.id.myAccountRecyclerView);
        assertTrue(isOn(list, "Privacy policy") && isOn(list, "News and offers"));
    }

    @Test
    public void signedOutTheAccountRowOpensTheAccountFlowFirst() {
        app.getAuthManager().signOut();
        ActivityController<MainActivity> main = Screens.startSettings();
        // Two rounds: null leaves the user signed out for the first round, and the second round
        // signs in while the account flow is open.
        for (String user : new String[] {null, EMAIL}) {
            tap(main.get().findViewById(R.id.settingsRecyclerView), "My account");
            // Each round starts AccountActivity because nobody is signed in when the row is
            // tapped.
            assertEquals(AccountActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
            if (user != null) {
                app.getAuthManager().signIn(user);
            }
            // Stopping and restarting stands for coming back from AccountActivity. After the round
            // that signed in, the app goes on into My account, as the last assertion checks.
            main.pause().stop().restart().resume();
            TestApp.idle();
        }
        assertEquals(Arrays.asList("Privacy policy", "News and offers", "Sign out"), titles(main.get().findViewById(R.id.myAccountRecyclerView)));
    }
}
