/*
 * Robolectric tests of the launch activity: where it routes at launch, what it logs, and how it
 * handles account links. launch sets up the activity with the given intent and drains the main
 * looper, so posted work such as started activities and dialogs has run. messageFor drives one
 * auth round. Opening a reset or sign-up link starts AuthenticationActivity for a result. The test
 * then feeds back a result code with an error extra and reads the dialog the activity shows. It
 * resets ShadowDialog at the end, so several rounds can run in one test.
 */
package com.ixtatix.remotecontrol.presentation.splashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.shared.logging.tracking.ScreenTracker;
import com.dtc.auth.domain.ResetPasswordError;
import com.dtc.auth.domain.SignUpError;
import com.dtc.auth.presentation.AuthenticationActivity;
import com.ixtatix.logging.events.ScreenIdentifier;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.ixtatix.remotecontrol.presentation.onboarding.OnboardingActivity;
import java.io.Serializable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String RESET_LINK = "https://account.vendor.example/remotelink/resetpassword";
    private static final String SIGN_UP_LINK = "https://account.vendor.example/remotelink/signup";

    private static ActivityController<SplashActivity> launch(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Without this idle, work the activity posts during setup would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void launcherIntentLogsTheSplashAndOpensOnboarding() {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the previous screen, so the logged event can name it as previousIdentifier.
        ScreenTracker.currentScreen = ScreenIdentifier.ONBOARDING;
        // Allows data logging, so the screen event is written under the DataLogging log tag, where
        // the assertion below looks for it.
        TestApp.allowDataLogging();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms that the package's launcher entry points at SplashActivity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        SplashActivity splash = launch(launcher).get();

        assertTrue(ShadowLog.getLogsForTag("DataLogging").stream()
                .anyMatch(log -> log.msg.equals("ScreenLogEvent(localIdentifier=SPLASH, previousIdentifier=ONBOARDING)")));
        assertEquals(ScreenIdentifier.SPLASH, ScreenTracker.currentScreen);
        // Without the onboarding_was_shown flag that the demo test sets, launch goes to
        // onboarding, and the splash finishes itself.
        assertEquals(OnboardingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void demoModeOpensTheMainScreenAgain() {
        // apply() stores both values in the in-memory preferences before the activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("remotelink", 0).edit()
                .putBoolean("onboarding_was_shown", true).putString("application_mode", "DEMO").apply();
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Returns the message of the dialog the splash shows for the auth result, or null when it proceeds. */
    private static String messageFor(String link, int resultCode, String key, Serializable error) {
        SplashActivity splash = launch(link(link)).get();
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(AuthenticationActivity.class.getName(), request.intent.getComponent().getClassName());
        // A reset link starts authentication with request code 91, and a sign-up link with 51.
        assertEquals(link.equals(RESET_LINK) ? 91 : 51, request.requestCode);
        // The result carries the error under the given key. With a null error, the extra is
        // present but holds null.
        shadow.receiveResult(request.intent, resultCode, new Intent().putExtra(key, error));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When no dialog is on show, the splash proceeds and must already be finishing.
        if (dialog == null || !dialog.isShowing()) {
            assertTrue(splash.isFinishing());
            return null;
        }
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The splash stays open while the dialog is up, and finishes only once OK is pressed.
        assertFalse(splash.isFinishing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // Clears the latest dialog, so the next round does not read this round's dismissed dialog.
        ShadowDialog.reset();
        return message;
    }

    @Test
    public void authLinkResultsShowTheirDialogOrProceed() {
        Context context = RuntimeEnvironment.getApplication();
        String reset = "RESET_PASSWORD_ERROR_KEY";
        String signUp = "SIGN_UP_ERROR_KEY";
        int cancelled = Activity.RESULT_CANCELED;
        // LINK_EXPIRED gives the same expired-link message for both reset and sign-up.
        assertEquals(context.getString(com.lehiso.remotelink.R.string.alert_resetpassword_completion_alreadyconfirmedforloggedinuser_message),
                messageFor(RESET_LINK, cancelled, reset, ResetPasswordError.ALREADY_CONFIRMED));
        assertEquals(context.getString(com.lehiso.remotelink.R.string.signup_verifyemail_invitationlinkexpired),
                messageFor(RESET_LINK, cancelled, reset, ResetPasswordError.LINK_EXPIRED));
        assertEquals(context.getString(com.lehiso.remotelink.R.string.alert_accountexistsalready_message),
                messageFor(SIGN_UP_LINK, cancelled, signUp, SignUpError.ALREADY_CONFIRMED));
        assertEquals(context.getString(com.lehiso.remotelink.R.string.signup_verifyemail_invitationlinkexpired),
                messageFor(SIGN_UP_LINK, cancelled, signUp, SignUpError.LINK_EXPIRED));
        ((RemoteControlApplication) context).getAuthManager().signIn("user@example.com");
        // Once a user is signed in, the same sign-up error gives the already-signed-in message
        // instead of the account-exists one.
        assertEquals(context.getString(com.lehiso.remotelink.R.string.alert_userloggedinalready_message),
                messageFor(SIGN_UP_LINK, cancelled, signUp, SignUpError.ALREADY_CONFIRMED));
        // no error, another request's error, or a result that is not cancelled: into the app
        assertNull(messageFor(RESET_LINK, cancelled, reset, null));
        // A sign-up error sent under the sign-up key in answer to a reset request is not read, so
        // the splash proceeds.
        assertNull(messageFor(RESET_LINK, cancelled, signUp, SignUpError.LINK_EXPIRED));
        // With RESULT_OK, the error extra is ignored.
        assertNull(messageFor(SIGN_UP_LINK, Activity.RESULT_OK, signUp, SignUpError.LINK_EXPIRED));
    }

    @Test
    public void newIntentGoesToThePresenter() {
        ActivityController<SplashActivity> controller = launch(link(RESET_LINK));
        ShadowActivity shadow = shadowOf(controller.get());
        assertEquals(91, shadow.getNextStartedActivityForResult().requestCode);

        // A new link given to the running activity is handled like a launch: request code 51 shows
        // it was treated as a sign-up link.
        controller.newIntent(link(SIGN_UP_LINK));

        assertEquals(51, shadow.getNextStartedActivityForResult().requestCode);
    }
}
