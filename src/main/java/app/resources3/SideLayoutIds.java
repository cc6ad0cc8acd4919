package app.resources3;

import com.lehiso.remotelink.R;

/** View ids the code reads here; they are the resource ids. */
public final class SideLayoutIds {
    public static final int privateStatusBar = R.id.privateStatusBar;
    public static final int privateToolbar = R.id.privateToolbar;
    public static final int toolbarTitle = R.id.toolbarTitle;
}
