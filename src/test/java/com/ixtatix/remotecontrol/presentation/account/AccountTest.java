/*
 * Robolectric tests of the account screens: opening them from settings, creating an account,
 * signing in through the sign-in library's activity, resetting a password, and opening e-mail
 * links. The tests drive an in-memory account server taken from the app. They add accounts, clear
 * its configurations, and read the mails it sends, and Screens.offline cuts the network. Each
 * screen change is followed by taking the last started intent, building that activity with setup
 * and idling the main looper, because nothing launches activities by itself under Robolectric.
 */
package com.ixtatix.remotecontrol.presentation.account;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.confirm;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.dialog;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.find;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.offline;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.openSettings;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.tap;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import com.dtc.auth.AuthLibrary;
import com.dtc.auth.presentation.AuthenticationActivity;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.ixtatix.remotecontrol.presentation.splashScreen.SplashActivity;
import com.lehiso.remotelink.R;
import com.vendor.account.AccountServer;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Every test runs on a 360 by 1400 dp screen configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AccountTest {
    /**
     * The expected dialog and screen texts below spell this address out, so they must change
     * together with it.
     */
    private static final String EMAIL = "anna@example.com";
    private static final String SIGN_UP = "https://account.vendor.example/remotelink/signup";
    private RemoteControlApplication app;
    private AccountServer server;

    /** The account backend publishes the app's identity configuration. */
    @Before
    public void setUp() {
        // TestApp.app runs io and computation work on the trampoline scheduler, that is, at once
        // on the calling thread, while UI work waits for the main looper to idle.
        app = TestApp.app();
        server = app.getAccountServer();
        // The configuration is keyed by the app id; the create-account test clears it to get the
        // generic error dialog.
        server.getConfigurations().put(app.getConfig().appId, "{\"client_id\":\"remotelink\"}");
    }

    /** Signed out, the settings' My account row opens the account flow. */
    private AccountActivity openAccount() {
        MainActivity main = openSettings();
        // The row is found by its visible text, so a change of the label's wording breaks this
        // helper.
        tap(main.findViewById(R.id.settingsRecyclerView), "My account");
        // Each call to getNextStartedActivity consumes that intent from the shadow's queue, so the
        // follow and open helpers always read the newest start.
        Intent account = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, account).setup().get();
        idle();
        return activity;
    }

    /**
     * Asserts the class of the next activity that from started, then builds and idles that
     * activity with the same intent, as the system would.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    private static void type(Activity activity, int field, String text) {
        // The id can name a container; the EditText is looked up under it, while the field's error
        // text is read from the same container.
        find(activity.findViewById(field), EditText.class).setText(text);
    }

    private AccountActivity openCreateAccount() {
        AccountActivity activity = openAccount();
        activity.findViewById(R.id.createAccountButton).performClick();
        idle();
        return activity;
    }

    @Test
    public void yourAccountShowsThePrivacyNoticeCreatesAnAccountOrSignsIn() {
        AccountActivity activity = openAccount();
        // The privacy address is registered only after the screen is open, so it must be looked up
        // when the button is clicked.
        app.getCapabilityServer().getPrivacyUrls().put(app.getConfig().appId, "https://clinic.vendor.example/privacy");
        activity.findViewById(R.id.myClinicPrivacyButton).performClick();
        idle();
        // The click opens the address as the data of a started intent, and the button stays
        // enabled afterwards.
        assertEquals("https://clinic.vendor.example/privacy", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.findViewById(R.id.myClinicPrivacyButton).isEnabled());

        activity.findViewById(R.id.createAccountButton).performClick();
        idle();
        assertTrue(texts(activity.findViewById(R.id.scrollLayout)).containsAll(Arrays.asList("Create your account",
                "Enter your e-mail address and tap Continue. We send you a link to set your password.")));
        // Back returns from the create-account form to the account screen, where the sign-in
        // button is clickable again.
        activity.onBackPressed();
        idle();

        activity.findViewById(R.id.yourAccountLoginButton).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // Signing in on the auth manager before the library screen is built makes that screen
        // finish with RESULT_OK at once.
        app.getAuthManager().signIn(EMAIL);
        AuthenticationActivity library = Robolectric.buildActivity(AuthenticationActivity.class, signIn.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        // The library's result has to be handed back by hand; the account screen then sets
        // RESULT_OK itself and finishes.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkThePrivacyNoticeAndTheConfigurationFailWithTheirDialogs() {
        AccountActivity activity = openAccount();
        // Every request after this point fails as if the phone had no network.
        offline();
        activity.findViewById(R.id.myClinicPrivacyButton).performClick();
        idle();
        assertTrue(dialog().containsAll(Arrays.asList("No internet", "Connect your phone to the internet and try again.")));

        activity.findViewById(R.id.createAccountButton).performClick();
        idle();
        // The configuration fetch fails with the generic dialog; after confirming it, the account
        // screen is still showing.
        assertTrue(dialog().contains("Something went wrong. Please try again."));
        confirm();
        assertTrue(activity.findViewById(R.id.yourAccountLoginButton).isShown());
    }

    @Test
    public void aNewAddressGetsTheSignUpMailAndTheVerifyEmailScreen() {
        AccountActivity activity = openCreateAccount();
        type(activity, R.id.invalidateEmailView, EMAIL);
        activity.findViewById(R.id.createAccountContinueButton).performClick();
        idle();
        // The first mail on the server shows that the sign-up mail went to the typed address.
        assertEquals(EMAIL, server.getMails().get(0).getTo());

        VerifyEmailActivity verify = follow(activity, VerifyEmailActivity.class);
        assertEquals("Check your e-mail", texts(verify.findViewById(R.id.verifyEmailTitle)).get(0));
        assertEquals("We sent an e-mail to anna@example.com.\n\nYou can leave the app now.\n\nOpen the e-mail and tap its link to finish creating your account.",
                texts(verify.findViewById(R.id.verifyEmailSubtitleTextView)).get(0));
    }

    @Test
    public void creatingAnAccountFailsWithTheErrorsDialogs() {
        AccountActivity activity = openCreateAccount();
        // An incomplete address is marked in the field, and no dialog or request follows.
        type(activity, R.id.invalidateEmailView, "anna@");
        activity.findViewById(R.id.createAccountContinueButton).performClick();
        idle();
        assertTrue(texts(activity.findViewById(R.id.invalidateEmailView)).contains("Enter a valid e-mail address"));

        // The account is added only now, so the same form next hits the existing-account dialog.
        server.addAccount(EMAIL);
        type(activity, R.id.invalidateEmailView, EMAIL);
        activity.findViewById(R.id.createAccountContinueButton).performClick();
        idle();
        assertTrue(dialog().contains("An account with anna@example.com already exists. Please sign in."));

        // With no configuration for the app id, the same address now fails with the generic
        // dialog.
        server.getConfigurations().clear();
        activity.findViewById(R.id.createAccountContinueButton).performClick();
        idle();
        assertTrue(dialog().contains("Something went wrong. Please try again."));

        offline();
        activity.findViewById(R.id.createAccountContinueButton).performClick();
        idle();
        assertTrue(dialog().contains("No internet connection. Connect your phone to the internet and try again."));
        // None of the four attempts may have sent a mail.
        assertTrue(server.getMails().isEmpty());
    }

    @Test
    public void editingTheAddressClearsItsMark() {
        AccountActivity activity = openCreateAccount();
        // Continue with an empty field marks it invalid.
        activity.findViewById(R.id.createAccountContinueButton).performClick();
        idle();
        assertTrue(texts(activity.findViewById(R.id.invalidateEmailView)).contains("Enter a valid e-mail address"));
        type(activity, R.id.invalidateEmailView, EMAIL);
        // Typing alone clears the mark, with no second click.
        assertFalse(texts(activity.findViewById(R.id.invalidateEmailView)).contains("Enter a valid e-mail address"));
    }

    @Test
    public void signInOffersForgotPasswordWhichOpensResetPassword() {
        AccountActivity activity = openAccount();
        activity.findViewById(R.id.yourAccountLoginButton).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        AuthenticationActivity library = Robolectric.buildActivity(AuthenticationActivity.class, signIn).setup().get();
        // The library's screen must show a Forgot password? button, and tapping it must open the
        // app's reset screen.
        Button forgot = find(library.getWindow().getDecorView(), Button.class);
        assertEquals("Forgot password?", forgot.getText().toString());
        forgot.performClick();
        follow(library, ResetPasswordActivity.class);
    }

    @Test
    public void resetPasswordSendsTheMailToAKnownAddressOnly() {
        server.addAccount(EMAIL);
        AccountActivity activity = openAccount();
        // Calls the library's password-reset callback directly, passing the account screen as the
        // host that starts the reset screen.
        AuthLibrary.INSTANCE.getCallbacks().invoke().onPasswordReset(activity);
        ResetPasswordActivity reset = follow(activity, ResetPasswordActivity.class);

        type(reset, R.id.resetPasswordInvalidateEmailView, "anna");
        reset.findViewById(R.id.resetPasswordSendButton).performClick();
        idle();
        assertTrue(texts(reset.findViewById(R.id.resetPasswordInvalidateEmailView)).contains("Enter a valid e-mail address"));
        // A well-formed address with no account gets a dialog instead of a mail.
        type(reset, R.id.resetPasswordInvalidateEmailView, "ben@example.com");
        reset.findViewById(R.id.resetPasswordSendButton).performClick();
        idle();
        assertTrue(dialog().contains("There is no account with this e-mail address."));

        type(reset, R.id.resetPasswordInvalidateEmailView, EMAIL);
        reset.findViewById(R.id.resetPasswordSendButton).performClick();
        idle();
        assertEquals(EMAIL, server.getMails().get(0).getTo());
        // Only the known address gets the reset mail, followed by the verify screen with the reset
        // wording.
        VerifyEmailActivity verify = follow(reset, VerifyEmailActivity.class);
        assertEquals("Reset your password", texts(verify.findViewById(R.id.verifyEmailTitle)).get(0));
        assertEquals("We sent an e-mail to anna@example.com. Tap its link to set a new password.",
                texts(verify.findViewById(R.id.verifyEmailSubtitleTextView)).get(0));

        offline();
        reset.findViewById(R.id.resetPasswordSendButton).performClick();
        idle();
        assertTrue(dialog().contains("No internet connection. Connect your phone to the internet and try again."));
    }

    /** Opens the link of an e-mail as the phone does: through the splash, which hands it to the sign-in library. */
    private static AuthenticationActivity openLink(String link) {
        // The link arrives as a VIEW intent to the splash screen, which starts the library for a
        // result.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        idle();
        Intent library = shadowOf(splash).getNextStartedActivityForResult().intent;
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, library).setup().get();
        idle();
        return activity;
    }

    @Test
    public void readyToGoFollowsTheSignUpAndContinuesIntoTheApp() {
        // The server records a sign-up mail for the address, and the test opens that mail's link.
        server.signUp(EMAIL, SIGN_UP);
        AuthenticationActivity library = openLink(server.getMails().get(0).getLink());
        ReadyToGoActivity ready = follow(library, ReadyToGoActivity.class);
        // Following the link leaves the app signed in with that address.
        assertEquals(EMAIL, app.getAuthManager().getAccount());
        assertEquals("Your account is ready.", texts(ready.findViewById(R.id.readyToGoSubtitleTextView)).get(0));

        ready.findViewById(R.id.readyToGoContinueButton).performClick();
        idle();
        // Continue opens the consent page as the data of a started intent and finishes the screen.
        assertEquals("https://account.vendor.example/remotelink/consent?type=GDPR", shadowOf(ready).getNextStartedActivity().getDataString());
        assertTrue(ready.isFinishing());
    }

    @Test
    public void theLibrarysLinkResultsReachTheApp() {
        server.addAccount(EMAIL);
        server.resetPassword(EMAIL, "https://account.vendor.example/remotelink/resetpassword");
        String link = server.getMails().get(0).getLink();
        // The first use of the reset link reaches the ready screen with the password wording.
        ReadyToGoActivity ready = follow(openLink(link), ReadyToGoActivity.class);
        assertEquals("Your new password is set.", texts(ready.findViewById(R.id.readyToGoSubtitleTextView)).get(0));

        AuthenticationActivity again = openLink(link);
        // The test reads the first key of the result's extras, which is the error key when it is
        // the only extra; reusing the link cancels the result.
        assertEquals("RESET_PASSWORD_ERROR_KEY", shadowOf(again).getResultIntent().getExtras().keySet().iterator().next());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());

        offline();
        AuthenticationActivity offlineLibrary = openLink(link);
        assertTrue(dialog().contains("No internet connection. Connect your phone to the internet and try again."));
        // Offline, confirming the no-internet dialog finishes the library screen.
        confirm();
        assertTrue(offlineLibrary.isFinishing());
    }
}
