package app.remote;

import com.lehiso.remotelink.R;

/** Styleable attribute sets the code reads here; they are the resource ones. */
public final class Styleables {
    public static final int[] LocationOffView = R.styleable.LocationOffView;
    public static final int[] TextWithDotView = R.styleable.TextWithDotView;
}
