/*
 * Hosts the three-tab main screen, where a bottom navigation bar drives a pager and each page
 * holds a fragment with its own navigation graph. initialize wires the bar's listener to the pager
 * adapter, adds a faint label naming the backend environment, and picks the starting tab from
 * stored dashboard preferences. Tab selection, tab reselection and the back button each find the
 * current tab's fragment through the tag that MainNavigatorTabs builds from its index, then act on
 * that fragment's NavController. The selected tab position is saved under "POS" and restored, and
 * activity and permission results go to a results handler.
 */
package com.ixtatix.remotecontrol.presentation.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentKt;

import app.buildflags.BuildFlags;
import app.buildflags.ViewIds;
import app.demo.model.DemoRepositoryConfig;
import com.core.app.presentation.main.MainActivityEffect;
import com.core.app.presentation.main.MainActivityNavigator;
import com.core.app.presentation.main.MainPagerAdapter;
import com.core.app.presentation.main.PagerPostRunnable;
import com.core.app.presentation.pager.BasePagerAdapter;
import com.core.app.presentation.pager.PagesCompletedAction;
import com.core.app.presentation.pager.PagesMapper;
import com.core.app.results.ActivityResultsHandler;
import com.core.backend.BackendEnvironment;
import app.base.BaseAccountActivity;
import com.core.ui.ActivityEffect;
import com.core.ui.ActivityEffectProvider;

import com.google.android.material.tabs.TabLayout;
import com.lehiso.remotelink.R;
import com.ixtatix.logging.events.BottomBarOptionSelectedEvent;
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper;
import com.ixtatix.ui.CustomViewPager;
import com.ixtatix.ui.components.bottomNavigation.BottomNavigationView;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.collections.ArraysKt;

import java.util.HashMap;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class MainActivity extends BaseAccountActivity implements ActivityEffectProvider {
    /**
     * Read in initialize for the debug label's text, so it must be set before initialize runs.
     */
    public BackendEnvironment backendEnvironment;
    @LayoutRes
    public final int layoutId = R.layout.activity_main;
    /**
     * Kept as a field so the same instance is registered in initialize and cleared in onDestroy;
     * it reaches the activity through MainActivity.this.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            BottomBarOptionSelectedEvent.TriggerSource source;
            // findByIndex throws IllegalStateException for a position with no tab, and with three
            // constants the else branch cannot be reached. Example: position 1 gives
            // REMOTE_CONTROL, ordinal 1, source REMOTE_CONTROL.
            int ordinal = MainNavigatorTabs.Companion.findByIndex(tab.getPosition()).ordinal();
            if (ordinal == 0) {
                source = BottomBarOptionSelectedEvent.TriggerSource.HOME;
            } else if (ordinal == 1) {
                source = BottomBarOptionSelectedEvent.TriggerSource.REMOTE_CONTROL;
            } else if (ordinal == 2) {
                source = BottomBarOptionSelectedEvent.TriggerSource.HEARING_AID;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            // The event is logged first, then the pager, the adapter and the bar are moved to the
            // same position in that order.
            DataLoggingLoggerWrapper.Companion.getInstance().log(new BottomBarOptionSelectedEvent(source));
            CustomViewPager mainViewPager = (CustomViewPager) MainActivity.this.findCachedViewById(ViewIds.mainViewPager);
            mainViewPager.setCurrentItem(tab.getPosition());
            MainActivity.this.getMainPagerAdapter().selectPage(tab.getPosition());
            ((BottomNavigationView) MainActivity.this.findCachedViewById(ViewIds.mainBottomNavigationView)).refreshTabs();
            // Leaving the hearing aid tab while it shows the finder screen resets that tab to its start.
            if (tab.getPosition() != MainNavigatorTabs.HEARING_AID.getIndex()) {
                // The hearing aid tab's fragment is looked up even though another tab is now
                // selected; if it or its controller is absent, no reset happens.
                MainActivityNavigator mainActivityNavigator = MainActivity.this.getPresenter().mainActivityNavigator;
                String tag = MainNavigatorTabs.Companion.findByIndex(MainNavigatorTabs.HEARING_AID.getIndex()).getTag();
                Fragment tabFragment = b.h.a.b.d.m.p.ViewHelpers.findFragmentByTag(mainActivityNavigator.activity, tag);
                NavController tabNavController = tabFragment != null ? FragmentKt.findNavController(tabFragment) : null;
                if (tabNavController != null) {
                    NavDestination currentDestination = tabNavController.getCurrentDestination();
                    NavGraph graph = tabNavController.getGraph();
                    // findNode returns null when the graph lacks the finder destination, and that
                    // case raises an exception instead of skipping the reset.
                    NavDestination finderDestination = graph.findNode(R.id.findMyHearingAidFragment);
                    if (finderDestination == null) {
                        throw new IllegalArgumentException("No destination for 2131362156 was found in " + graph);
                    }
                    if (Objects.equals(currentDestination, finderDestination)) {
                        // Popping to the start destination with inclusive false keeps the start
                        // screen and removes everything above it.
                        tabNavController.popBackStack(graph.getStartDestination(), false);
                    }
                }
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting a tab resets that tab's own back stack to its graph's start destination;
            // nothing happens when its fragment is not found.
            MainPagerAdapter mainPagerAdapter = MainActivity.this.getMainPagerAdapter();
            int position = tab.getPosition();
            MainActivityNavigator mainActivityNavigator = mainPagerAdapter.navigator;
            String tag = MainNavigatorTabs.Companion.findByIndex(position).getTag();
            Fragment tabFragment = b.h.a.b.d.m.p.ViewHelpers.findFragmentByTag(mainActivityNavigator.activity, tag);
            NavController tabNavController = tabFragment != null ? FragmentKt.findNavController(tabFragment) : null;
            if (tabNavController != null) {
                NavGraph graph = tabNavController.getGraph();
                tabNavController.popBackStack(graph.getStartDestination(), false);
            }
        }
    };
    /**
     * Read in initialize, where the pager gets it and its pages processor is used. The listeners
     * and back handling reach the navigator through it.
     */
    public MainPagerAdapter mainPagerAdapter;
    public MainPresenter presenter;
    /**
     * Receives forwarded activity and permission results, so it must be set before any result
     * arrives.
     */
    public ActivityResultsHandler activityResultsHandler;
    /**
     * Created lazily by findCachedViewById; it maps view ids to views.
     */
    public HashMap<Integer, View> viewCache;

    public final MainPagerAdapter getMainPagerAdapter() {
        return this.mainPagerAdapter;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public void initialize() {
        // Tabs are set on the bar before the listener is added. The pager gets the adapter before
        // its current item is synced to the bar's selected position.
        b.h.a.b.d.m.p.ViewHelpers.drawBehindStatusBar(this);
        ((BottomNavigationView) findCachedViewById(ViewIds.mainBottomNavigationView)).setTabs(ArraysKt.asList(MainNavigatorTabs.values()));
        ((BottomNavigationView) findCachedViewById(ViewIds.mainBottomNavigationView)).addOnTabSelectedListener(this.tabSelectedListener);
        CustomViewPager mainViewPager = (CustomViewPager) findCachedViewById(ViewIds.mainViewPager);
        BottomNavigationView mainBottomNavigationView = (BottomNavigationView) findCachedViewById(ViewIds.mainBottomNavigationView);
        mainViewPager.setAdapter(this.mainPagerAdapter);
        mainViewPager.setCurrentItem(mainBottomNavigationView.getSelectedTabPosition());
        // The limit equals the tab count, three, which covers every other tab page on either side
        // of the current one.
        mainViewPager.setOffscreenPageLimit(MainNavigatorTabs.values().length);
        mainViewPager.post(new PagerPostRunnable(mainViewPager, this));
        BasePagerAdapter pagerAdapter = this.mainPagerAdapter;
        // The pages completable is assembled here but not subscribed to.
        Single pagesSource = pagerAdapter.pagesProcessor.filter(new PagesMapper(pagerAdapter)).firstOrError();
        Completable pagesCompletable = pagesSource.ignoreElement().doOnComplete(PagesCompletedAction.INSTANCE);
        BackendEnvironment environment = this.backendEnvironment;
        // Builds a 30sp label at 30% opacity, anchored to the bottom left of the content root,
        // showing the environment's label. Its visibility follows the inverse of the demo mode
        // flag.
        TextView textView = new TextView(this);
        textView.setAlpha(0.3f);
        textView.setTextSize(30.0f);
        textView.setTextColor(getColor(R.color.color_text_debug));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        textView.setLayoutParams(layoutParams);
        b.h.a.b.d.m.p.ViewHelpers.setVisible(textView, !BuildFlags.isDemoModeSupported.booleanValue(), 0, 2);
        textView.setText(environment.label);
        ((ViewGroup) findViewById(android.R.id.content)).addView(textView);
        // Once the current dashboard version was shown, start on the remote control tab; otherwise mark it as shown.
        MainPresenter mainPresenter = getPresenter();
        DemoRepositoryConfig applicationSettingsModel = mainPresenter.applicationSettingsModel;
        // Example: with dashboardVersion 4, a stored flag of true and a stored version of 4 select
        // REMOTE_CONTROL. A stored version of 3, or none (read as -1), takes the else branch,
        // which records 4 so the next start selects REMOTE_CONTROL.
        if (applicationSettingsModel.preferences.sharedPreferences.getBoolean("dashboard_was_shown", false)
                && applicationSettingsModel.preferences.sharedPreferences.getInt("last_dashboard_version_shown", -1) == applicationSettingsModel.dashboardVersion) {
            mainPresenter.mainActivityNavigator.selectTab(MainNavigatorTabs.REMOTE_CONTROL);
        } else {
            b.h.a.b.d.m.p.ViewHelpers.putBoolean(applicationSettingsModel.preferences.sharedPreferences, "dashboard_was_shown", true);
            b.h.a.b.d.m.p.ViewHelpers.putInt(applicationSettingsModel.preferences.sharedPreferences, "last_dashboard_version_shown", applicationSettingsModel.dashboardVersion);
        }
    }

    /** The number of unread in-app messages, on the dashboard tab. */
    public void showInAppMessages(int count) {
        TabLayout.Tab dashboard = ((BottomNavigationView) findCachedViewById(ViewIds.mainBottomNavigationView)).getTabAt(MainNavigatorTabs.DASHBOARD.getIndex());
        dashboard.getOrCreateBadge().setNumber(count);
        // The number is set even for zero, but the badge is visible only for positive counts.
        dashboard.getOrCreateBadge().setVisible(count > 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are forwarded; the data intent reaches only the
        // superclass.
        this.activityResultsHandler.handleActivityResult(requestCode, resultCode);
    }

    @Override
    public void onBackPressed() {
        // If the current tab's NavController can navigate up, that consumes the back press. With
        // no fragment, no controller or nothing to go up to, the default back handling runs.
        MainPagerAdapter mainPagerAdapter = this.mainPagerAdapter;
        CustomViewPager mainViewPager = (CustomViewPager) findCachedViewById(ViewIds.mainViewPager);
        int currentItem = mainViewPager.getCurrentItem();
        MainActivityNavigator mainActivityNavigator = mainPagerAdapter.navigator;
        String tag = MainNavigatorTabs.Companion.findByIndex(currentItem).getTag();
        Fragment tabFragment = b.h.a.b.d.m.p.ViewHelpers.findFragmentByTag(mainActivityNavigator.activity, tag);
        NavController tabNavController = tabFragment != null ? FragmentKt.findNavController(tabFragment) : null;
        if (!(tabNavController != null ? tabNavController.navigateUp() : false)) {
            super.onBackPressed();
        }
    }

    /**
     * Clears every tab listener on the bar, including the anonymous one that refers to this
     * activity, before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        ((BottomNavigationView) findCachedViewById(ViewIds.mainBottomNavigationView)).clearOnTabSelectedListeners();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request code and grant results are passed on; the permission names are dropped.
        this.activityResultsHandler.handlePermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedViewById(ViewIds.mainBottomNavigationView);
        Integer position = null;
        // getInt yields 0 when the key is absent, and -1 is what onSaveInstanceState stores when
        // no tab was selected, so -1 leaves the selection alone. Example: a saved 2 selects the
        // hearing aid tab and refreshes the bar.
        Integer savedPosition = savedInstanceState.getInt("POS");
        if (savedPosition.intValue() != -1) {
            position = savedPosition;
        }
        if (position != null) {
            // getTabAt returns null for an out-of-range position, and in that case only the bar is
            // refreshed.
            TabLayout.Tab tab = bottomNavigationView.getTabAt(position.intValue());
            if (tab != null) {
                tab.select();
            }
            bottomNavigationView.refreshTabs();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedViewById(ViewIds.mainBottomNavigationView);
        // Stores the bar's selected position, or -1 when none is selected, for
        // onRestoreInstanceState to reselect.
        outState.putInt("POS", bottomNavigationView.getSelectedTabPosition());
    }

    @Override
    public MainPresenter getPresenter() {
        return this.presenter;
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        // A cached null looks the same as a miss, so ids that are not found are looked up again on
        // every call. Found views come from the map after the first lookup.
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }

    @Override
    public ActivityEffect createEffect(float value) {
        return new MainActivityEffect(this, value);
    }
}
