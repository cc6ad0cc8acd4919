package app.resources3;

import com.lehiso.remotelink.R;

/** Dimensions the code reads here; they are the resource ones. */
public final class SideLayoutDimens {
    public static final int toolbar_elevation = R.dimen.toolbar_elevation;
    public static final int volume_view_side_margin = R.dimen.volume_view_side_margin;
}
