package app.ui.lib;

import com.lehiso.remotelink.R;

/** Colours the code reads here; they are the resource ones. */
public final class ColorIds {
    public static final int battery_status_view_color_default = R.color.battery_status_view_color_default;
    public static final int battery_status_view_color_warning = R.color.battery_status_view_color_warning;
}
