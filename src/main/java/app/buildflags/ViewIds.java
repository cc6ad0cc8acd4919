package app.buildflags;

import com.lehiso.remotelink.R;

/** View ids the code reads here; they are the resource ids. */
public final class ViewIds {
    public static final int allowButton = R.id.allowButton;
    public static final int dashboardRecyclerView = R.id.dashboardRecyclerView;
    public static final int mainBottomNavigationView = R.id.mainBottomNavigationView;
    public static final int mainNotificationBadge = R.id.mainNotificationBadge;
    public static final int mainViewPager = R.id.mainViewPager;
    public static final int iftttNotificationLogRecyclerView = R.id.iftttNotificationLogRecyclerView;
    public static final int navigationBar = R.id.navigationBar;
    public static final int noseVariantIcon = R.id.noseVariantIcon;
}
