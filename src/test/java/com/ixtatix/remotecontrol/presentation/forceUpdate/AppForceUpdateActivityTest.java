/*
 * Robolectric test of the splash screen's routing by minimum supported version, which is set on
 * the faked config server. With "2.4.1" the splash goes on to onboarding, and with "2.10" it goes
 * to the force-update screen. So the installed version lies between the two, and versions are
 * compared part by part as numbers: 10 is greater than 4, although "2.10" sorts before "2.4.1" as
 * text.
 */
package com.ixtatix.remotecontrol.presentation.forceUpdate;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.splashScreen.SplashActivity;
import com.lehiso.remotelink.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppForceUpdateActivityTest {

    /**
     * Starts a fresh splash with a launcher intent, idles until it has routed, and returns the
     * class name of the activity it started.
     */
    private static String next(RemoteControlApplication app) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void anUnsupportedVersionShowsTheUpdateScreenWhoseButtonOpensTheStore() {
        RemoteControlApplication app = TestApp.app();
        app.getAppConfigServer().setMinimumAppVersion("2.4.1");
        assertEquals("com.ixtatix.remotecontrol.presentation.onboarding.OnboardingActivity", next(app));

        app.getAppConfigServer().setMinimumAppVersion("2.10");
        assertEquals(AppForceUpdateActivity.class.getName(), next(app));
        // The shadow only records the started intent, so the update screen is built separately to
        // check that its button opens a view intent for the store page.
        AppForceUpdateActivity update = Robolectric.buildActivity(AppForceUpdateActivity.class).setup().get();
        update.findViewById(R.id.updateButton).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.hearingremote", store.getDataString());
    }
}
