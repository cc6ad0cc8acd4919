/*
 * Defines the three bottom-bar tabs, each with a position index and resource ids for its icon,
 * name, page layout, container and navigation graph. MainActivity maps bar and pager positions to
 * tabs through Companion.findByIndex and finds each tab's fragment by the tag that getTag builds
 * from the index. The indexes 0 to 2 match the declaration order, which MainActivity's listener
 * relies on when it branches on ordinal.
 */
package com.ixtatix.remotecontrol.presentation.main;

import androidx.annotation.NavigationRes;

import com.core.app.presentation.main.MainPagerAdapter;
import com.core.ui.components.tabs.TabItem;

import com.lehiso.remotelink.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MainNavigatorTabs implements TabItem {
    DASHBOARD(0, R.drawable.ic_dashboard, R.string.dashboard_home_name, R.layout.main_pager_adapter_dashboard_view, R.id.dashboardMainContainer, R.navigation.dashboard_nav_graph),
    REMOTE_CONTROL(1, R.drawable.ic_remote_control, R.string.dashboard_remotecontrol_name, R.layout.main_pager_adapter_remote_control_view, R.id.remoteControlMainContainer, R.navigation.remote_control_nav_graph),
    HEARING_AID(2, R.drawable.ic_hearing_aid, R.string.dashboard_hearingaid_name, R.layout.main_pager_adapter_hearing_aid_view, R.id.hearingAidMainContainer, R.navigation.hearing_aid_nav_graph);
    
    public static final MainNavigatorTabsCompanion Companion = new MainNavigatorTabsCompanion(null);
    /**
     * Position of the tab in the bar and pager; findByIndex matches on this value, not on ordinal.
     */
    public final int index;
    public final int iconResId;
    public final int nameResId;
    public final int layoutResId;
    public final int mainContainerResId;
    /**
     * Navigation graph resource hosted by the tab's page.
     */
    public final int graphId;

    MainNavigatorTabs(int index, int iconResId, int nameResId, int layoutResId, int mainContainerResId, @NavigationRes int graphId) {
        this.index = index;
        this.iconResId = iconResId;
        this.nameResId = nameResId;
        this.layoutResId = layoutResId;
        this.mainContainerResId = mainContainerResId;
        this.graphId = graphId;
    }

    public int getGraphId() {
        return this.graphId;
    }

    @Override
    public int getIconResId() {
        return this.iconResId;
    }

    public int getIndex() {
        return this.index;
    }

    public int getLayoutResId() {
        return this.layoutResId;
    }

    public int getMainContainerResId() {
        return this.mainContainerResId;
    }

    @Override
    public int getNameResId() {
        return this.nameResId;
    }

    public final String getTag() {
        // Example: HEARING_AID gives "MainPagerAdapter2", the tag MainActivity uses to find that
        // tab's fragment.
        return MainPagerAdapter.class.getSimpleName() + getIndex();
    }

    public static final MainNavigatorTabs getByIndex(int index) {
        return Companion.findByIndex(index);
    }

    public static final class MainNavigatorTabsCompanion {
        /**
         * The marker argument is ignored; the Companion field passes null.
         */
        public MainNavigatorTabsCompanion(DefaultConstructorMarker marker) {
        }

        /**
         * Scans the constants in declaration order and returns the first one with a matching
         * index. Any other value, such as 3 or -1, throws IllegalStateException instead of
         * returning null.
         */
        public final MainNavigatorTabs findByIndex(int index) {
            MainNavigatorTabs[] values = MainNavigatorTabs.values();
            MainNavigatorTabs found = null;
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                MainNavigatorTabs candidate = values[i];
                if (candidate.getIndex() == index) {
                    found = candidate;
                    break;
                }
                i++;
            }
            if (found != null) {
                return found;
            }
            throw new IllegalStateException("Did not found tab at this index.");
        }
    }
}
