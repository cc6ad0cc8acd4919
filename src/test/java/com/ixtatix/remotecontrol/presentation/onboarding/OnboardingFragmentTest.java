/*
 * Covers the onboarding flow, OnboardingActivity's page pager with its Next/Start and Skip
 * buttons, and the data-logging consent step reached through the navigation host. Each test
 * launches a fresh activity and drains the main looper so that fragments and navigation settle
 * before views are looked up. Where the flow goes next is read from the activity's next started
 * intent. It depends on the consent choice, on stored hearing aids, and on whether the IFTTT
 * feature is available.
 */
package com.ixtatix.remotecontrol.presentation.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import androidx.navigation.Navigation;
import com.demant.ble.HearingAid;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.ixtatix.remotecontrol.presentation.pairing.PairingActivity;
import com.lehiso.remotelink.R;
import app.shared.logging.tracking.ScreenTracker;
import com.ixtatix.logging.events.ScreenIdentifier;
import org.robolectric.shadows.ShadowLog;
import core.features.FeatureAvailability;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingFragmentTest {

    private static OnboardingActivity launch() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Draining the main looper lets the navigation host and pager finish setting up before the
        // tests find their buttons.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesNextSkipAndStart() {
        OnboardingActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.onboardingViewPager);
        Button next = activity.findViewById(R.id.onboardingNextButton);
        Button skip = activity.findViewById(R.id.onboardingSkipButton);
        String[] titles = {"Welcome", "Remote control", "TV streaming", "IFTTT"};
        assertEquals(titles.length, pager.getAdapter().getCount());

        for (int page = 0; page < titles.length; page++) {
            assertEquals(page, pager.getCurrentItem());
            // Instantiating the page into a throwaway parent gives that page's view, so its title,
            // subtitle and image can be checked without scrolling to it.
            View shown = (View) pager.getAdapter().instantiateItem(new FrameLayout(activity), page);
            assertEquals(titles[page], text(shown, R.id.title));
            assertEquals(activity.getString(new int[] {R.string.onboarding_text_app, R.string.onboarding_text_remotecontrol,
                    R.string.onboarding_text_tvstreaming, R.string.onboarding_text_ifttt}[page]), text(shown, R.id.subTitle));
            assertEquals(true, ((ImageView) shown.findViewById(R.id.image)).getDrawable() != null);
            boolean last = page == titles.length - 1;
            // On the last page Skip becomes INVISIBLE and Next reads "Start"; on every earlier
            // page Skip is VISIBLE and the button reads "Next".
            assertEquals(last ? View.INVISIBLE : View.VISIBLE, skip.getVisibility());
            assertEquals(last ? "Start" : "Next", next.getText().toString());
            if (!last) {
                next.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }

        // This jumps back from the last page to page 2 to check that the buttons go back to the
        // non-last state. A click then advances to page 3 with no looper drain.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("Next", next.getText().toString());
        next.performClick();
        assertEquals(3, pager.getCurrentItem());
    }

    private static String next(OnboardingActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void skipAndStartFollowTheRule() {
        RemoteControlApplication app = TestApp.app();
        OnboardingActivity activity = launch();
        // Skip from the first page leads to the consent screen rather than straight out of
        // onboarding.
        activity.findViewById(R.id.onboardingSkipButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.dataLoggingConsentFragment,
                Navigation.findNavController(activity, R.id.onboarding_navigation_host_fragment).getCurrentDestination().getId());
        activity.findViewById(R.id.dataLoggingAllowButton).performClick();
        // No hearing aids are stored yet, so allowing data logging continues to pairing.
        assertEquals(PairingActivity.class.getName(), next(activity));

        // consent given: the rule goes on to the hearing aids, stored ones lead to the main screen
        HearingAid aid = new HearingAid("Anna", true, false);
        app.getBleService().connect(aid);
        app.getBleServiceRepository().store();
        activity = launch();
        ViewPager pager = activity.findViewById(R.id.onboardingViewPager);
        // The last page is the one whose button reads "Start", so the click below finishes
        // onboarding instead of paging.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        activity.findViewById(R.id.onboardingNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(activity));
    }

    @Test
    public void declinedDataLoggingLogsNoScreens() {
        TestApp.readyToScan();
        OnboardingActivity activity = launch();
        activity.findViewById(R.id.onboardingSkipButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.dataLoggingDeclineButton).performClick();
        // The pairing screen is built from the intent that declining started, so the screen is
        // still tracked as PAIRING_LIST. With consent declined, nothing may reach the
        // "DataLogging" log tag.
        Robolectric.buildActivity(PairingActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScreenIdentifier.PAIRING_LIST, ScreenTracker.currentScreen);
        assertEquals(0, ShadowLog.getLogsForTag("DataLogging").size());
    }

    @Test
    public void withoutIftttThereAreThreePagesAndDataLoggingIsStillAsked() {
        // With IFTTT unavailable the pager drops to three pages, but Skip must still lead to the
        // consent screen.
        TestApp.app().setFeatureAvailability(new FeatureAvailability(false));

        OnboardingActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.onboardingViewPager);

        assertEquals(3, pager.getAdapter().getCount());
        activity.findViewById(R.id.onboardingSkipButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.dataLoggingConsentFragment,
                Navigation.findNavController(activity, R.id.onboarding_navigation_host_fragment).getCurrentDestination().getId());
    }
}
