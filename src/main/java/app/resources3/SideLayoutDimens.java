package app.resources3;

import com.lehiso.remotelink.R;

/** Dimensions the code reads here; they are the resource ones. */
public final class SideLayoutDimens {
    public static final int toolbar_elevation = R.dimen.toolbar_elevation;
    public static final int volume_view_side_margin = R.dimen.volume_view_side_margin;
    public static final int hearing_aid_battery_value_horizontal_padding = R.dimen.hearing_aid_battery_value_horizontal_padding;
    public static final int spacing_l = R.dimen.spacing_l;
}
