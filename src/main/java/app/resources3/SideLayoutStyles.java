package app.resources3;

import com.lehiso.remotelink.R;

/** Layouts the code reads here; they are the resource ones. */
public final class SideLayoutStyles {
    public static final int view_navigation_bar = R.layout.view_navigation_bar;
    public static final int view_battery_status = R.layout.view_battery_status;
    public static final int view_single_volume_control = R.layout.view_single_volume_control;
    public static final int volumecontrol_single_volume_value_display_view = R.layout.volumecontrol_single_volume_value_display_view;
}
