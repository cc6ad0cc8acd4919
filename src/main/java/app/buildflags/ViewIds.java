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
    public static final int findMyNorveRo = R.id.findMyNorveRo;
    public static final int troubleshooting = R.id.troubleshooting;
    public static final int hearingAidDetailsLeft = R.id.hearingAidDetailsLeft;
    public static final int hearingAidDetailsRight = R.id.hearingAidDetailsRight;
    public static final int batteryStatusView = R.id.batteryStatusView;
    public static final int dotText = R.id.dotText;
}
