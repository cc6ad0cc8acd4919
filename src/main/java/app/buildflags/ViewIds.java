package app.buildflags;

import com.lehiso.remotelink.R;

/** View ids the code reads here; they are the resource ids. */
public final class ViewIds {
    public static final int allowButton = R.id.allowButton;
}
