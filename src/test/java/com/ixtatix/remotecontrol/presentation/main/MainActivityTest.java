/*
 * Drives MainActivity under Robolectric to check its bottom-bar tabs, view pager, dashboard tiles
 * and notification badge. It also checks the restarts the activity triggers when the stored pair
 * or the application mode changes. launch() keeps the ActivityController in a field, and
 * selectedTab() and selectTab() read through it, so launch() must come first in each test. Paired
 * hearing aids are set up through the application's BLE service and stored in its repository
 * before launch. Started activities are checked via shadowOf(...).getNextStartedActivity(), which
 * consumes each intent as it is read.
 */
package com.ixtatix.remotecontrol.presentation.main;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static com.ixtatix.remotecontrol.TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import base.app.applink.AppLinkState;
import com.demant.ble.HearingAid;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.settings.Screens;
import com.ixtatix.remotecontrol.presentation.splashScreen.SplashActivity;
import com.ixtatix.ui.components.bottomNavigation.BottomNavigationView;
import com.lehiso.remotelink.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The fixed 360x640 dp phone size keeps the label-fitting and badge-overlap checks tied to one
 * screen size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainActivityTest {
    /**
     * This is reassigned on each launch(), so after a second launch the helpers see only the
     * newest activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private int selectedTab() {
        return ((BottomNavigationView) controller.get().findViewById(R.id.mainBottomNavigationView)).getSelectedTabPosition();
    }

    private void selectTab(int position) {
        ((BottomNavigationView) controller.get().findViewById(R.id.mainBottomNavigationView)).getTabAt(position).select();
        idle();
    }

    private static void demoMode(RemoteControlApplication app) {
        // This writes the same preference key that the "Leave demo mode" tile later sets to "BLE".
        app.getSharedPreferences("remotelink", 0).edit().putString("application_mode", "DEMO").apply();
    }

    /** Pairs a left and a right hearing aid with the phone and stores them. */
    private static HearingAid[] pairedAids(RemoteControlApplication app) {
        // Both aids are connected, then store() persists the pair. Tests that later drop or unbond
        // one of them start from a stored, connected pair.
        HearingAid[] aids = {new HearingAid("Anna", true, true), new HearingAid("Anna", false, true)};
        for (HearingAid aid : aids) {
            app.getBleService().getHearingAidsInRange().add(aid);
            app.getBleService().connect(aid);
        }
        app.getBleServiceRepository().store();
        return aids;
    }

    @Test
    public void firstStartShowsTheDashboardLaterStartsTheRemoteControl() {
        TestApp.app();
        launch();
        // On a first start the dashboard is selected. The destroy() below ends that activity
        // before the second launch, which must pick the remote-control tab instead.
        assertEquals(MainNavigatorTabs.DASHBOARD.getIndex(), selectedTab());
        controller.pause().stop().destroy();

        launch();
        assertEquals(MainNavigatorTabs.REMOTE_CONTROL.getIndex(), selectedTab());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBottomBarsLabelsFitOnAPhone() {
        TestApp.app();
        BottomNavigationView bar = launch().findViewById(R.id.mainBottomNavigationView);
        for (int i = 0; i < bar.getTabCount(); i++) {
            assertEquals(0, Screens.find(bar.getTabAt(i).view, TextView.class).getLayout().getEllipsisCount(0));
        }
    }

    @Test
    public void tabsSelectLogAndSurviveRecreation() {
        TestApp.app();
        // Data logging must be allowed here, or the "DataLogging" tag would record no
        // tab-selection event to find.
        TestApp.allowDataLogging();
        MainActivity activity = launch();
        selectTab(MainNavigatorTabs.HEARING_AID.getIndex());
        // Selecting the hearing-aid tab moves the pager to page 2.
        assertEquals(2, ((com.ixtatix.ui.CustomViewPager) activity.findViewById(R.id.mainViewPager)).getCurrentItem());
        assertTrue(ShadowLog.getLogsForTag("DataLogging").stream().anyMatch(log -> log.msg.equals("BottomBarOptionSelectedEvent(source=HEARING_AID)")));

        // After recreate() the new activity must restore the hearing-aid tab, not fall back to the
        // first-start dashboard.
        controller.recreate();
        idle();
        assertEquals(MainNavigatorTabs.HEARING_AID.getIndex(), selectedTab());

        // Back is pressed on a non-dashboard tab, and the activity is expected to finish.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aSwipeLeavesThePageToTheBar() {
        TestApp.app();
        MainActivity activity = launch();
        com.ixtatix.ui.CustomViewPager pager = activity.findViewById(R.id.mainViewPager);
        long time = android.os.SystemClock.uptimeMillis();
        // This builds 11 events, DOWN, nine MOVEs and UP, spaced 10 ms apart. x runs from 95% of
        // the width down to 5% (step 5 is at 50%), a full right-to-left drag. The pager must stay
        // on the dashboard, so only the bar changes pages.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, action, pager.getWidth() * (0.95f - step * 0.09f), 100, 0));
        }
        idle();
        assertEquals(MainNavigatorTabs.DASHBOARD.getIndex(), pager.getCurrentItem());
    }

    @Test
    public void dashboardTilesSwitchTabsAndLeaveDemoMode() {
        RemoteControlApplication app = TestApp.app();
        demoMode(app);
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainNotificationBadge).getVisibility());
        assertEquals("DEMO MODE", ((TextView) activity.findViewById(R.id.mainNotificationBadge)).getText().toString());
        Rect badge = new Rect();
        Rect tabScreen = new Rect();
        activity.findViewById(R.id.mainNotificationBadge).getGlobalVisibleRect(badge);
        activity.findViewById(R.id.mainViewPager).getGlobalVisibleRect(tabScreen);
        // The demo badge must sit outside the pager's visible area instead of covering the tab
        // screen.
        assertFalse(Rect.intersects(badge, tabScreen));

        RecyclerView grid = activity.findViewById(R.id.dashboardRecyclerView);
        String[] titles = {"Remote control", "Hearing aid", "IFTTT", "Hearing guide", "Settings", "Leave demo mode"};
        assertEquals(titles.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            // The titles are read from laid-out children by position, so the tile order in the
            // grid is part of what is tested.
            assertEquals(titles[i], ((TextView) grid.getChildAt(i).findViewById(R.id.dashboardItemTitleTextView)).getText().toString());
        }
        grid.getChildAt(0).performClick();
        idle();
        assertEquals(MainNavigatorTabs.REMOTE_CONTROL.getIndex(), selectedTab());
        selectTab(MainNavigatorTabs.DASHBOARD.getIndex());
        grid.getChildAt(1).performClick();
        idle();
        assertEquals(MainNavigatorTabs.HEARING_AID.getIndex(), selectedTab());

        selectTab(MainNavigatorTabs.DASHBOARD.getIndex());
        // Tile 5, "Leave demo mode", should switch the mode preference to "BLE" and start
        // SplashActivity exactly once. The assertNull that follows checks that no second start was
        // queued.
        grid.getChildAt(5).performClick();
        idle();
        assertEquals("BLE", app.getSharedPreferences("remotelink", 0).getString("application_mode", null));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void liveModeBadgeFollowsTheConnections() {
        RemoteControlApplication app = TestApp.app();
        HearingAid[] aids = pairedAids(app);
        for (HearingAid aid : aids) {
            // Dropping both connections before launch makes the badge open in the
            // both-disconnected state.
            aid.dropConnection();
        }
        MainActivity activity = launch();
        TextView badge = activity.findViewById(R.id.mainNotificationBadge);
        assertEquals("Hearing aids disconnected", badge.getText().toString());

        // aids[0] is the left aid, so once it connects only the right one is reported missing. The
        // badge hides when both are connected and names the left one after it drops again.
        app.getBleService().connect(aids[0]);
        idleFor(2000);
        assertEquals("Right hearing aid disconnected", badge.getText().toString());
        app.getBleService().connect(aids[1]);
        idleFor(2000);
        assertEquals(View.GONE, badge.getVisibility());
        aids[0].dropConnection();
        idle();
        assertEquals("Left hearing aid disconnected", badge.getText().toString());
    }

    @Test
    public void aLostBondResetsAndAModeChangeRestarts() {
        RemoteControlApplication app = TestApp.app();
        HearingAid[] aids = pairedAids(app);
        MainActivity activity = launch();
        // Losing one aid's bond should clear the persisted pair and restart at SplashActivity with
        // FLAG_ACTIVITY_CLEAR_TASK, so no old screen stays on the back stack.
        app.getBleService().unbond(aids[0]);
        idle();
        assertFalse(app.getBleServiceRepository().hasPersistedNorveRo().blockingGet());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // A change of application mode alone, with no activity action, should queue a further
        // SplashActivity start.
        demoMode(app);
        idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBondLostInTheBackgroundResetsOnReturn() {
        RemoteControlApplication app = TestApp.app();
        HearingAid[] aids = pairedAids(app);
        MainActivity activity = launch();
        // The bond is lost while the activity is stopped, so the reset is expected only once it is
        // started and resumed again.
        controller.pause().stop();
        app.getBleService().unbond(aids[0]);
        controller.start().resume();
        idle();
        assertFalse(app.getBleServiceRepository().hasPersistedNorveRo().blockingGet());
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRestartedAppReconnectsTheStoredPair() {
        RemoteControlApplication app = TestApp.app();
        HearingAid[] before = pairedAids(app);
        // A new process: the stack knows no aid; the same two, still bonded with the phone, are in range.
        app.getBleService().getHearingAidsInRange().clear();
        HearingAid[] aids = new HearingAid[2];
        for (int i = 0; i < 2; i++) {
            // Each new HearingAid reuses the stored aid's side and address. Running app.onCreate()
            // again then has to reconnect the pair from storage, not from the old objects.
            app.getBleService().unbond(before[i]);
            aids[i] = new HearingAid("Anna", before[i].isLeft(), true, before[i].getAddress());
            app.getBleService().getHearingAidsInRange().add(aids[i]);
        }
        app.onCreate();
        MainActivity activity = launch();
        idleFor(2000);
        assertTrue(aids[0].isConnected() && aids[1].isConnected());
        assertEquals(View.GONE, activity.findViewById(R.id.mainNotificationBadge).getVisibility());
    }

    @Test
    public void anAppLinkSelectsItsTab() {
        RemoteControlApplication app = TestApp.app();
        launch();
        // The state is set while the activity is resumed. The pause/resume that follows makes the
        // activity pick up the link and switch to the hearing-aid tab.
        app.getAppLinkProvider().setState(AppLinkState.HearingAidControl.INSTANCE);
        controller.pause().resume();
        idle();
        assertEquals(MainNavigatorTabs.HEARING_AID.getIndex(), selectedTab());
    }
}
