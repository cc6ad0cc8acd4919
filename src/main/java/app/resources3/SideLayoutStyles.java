package app.resources3;

import com.lehiso.remotelink.R;

/** Layouts the code reads here; they are the resource ones. */
public final class SideLayoutStyles {
    public static final int view_navigation_bar = R.layout.view_navigation_bar;
}
