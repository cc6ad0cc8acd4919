/*
 * Copies the status-bar and navigation-bar styleable arrays and their attribute indices from R
 * into constants of this package, for reading custom view attributes.
 */
package app.resources3;

import com.lehiso.remotelink.R;

/** Styleable attribute sets the code reads here; they are the resource ones. */
public final class Styleables {
    public static final int[] StatusBarView = R.styleable.StatusBarView;
    /**
     * Each index below is valid only on a TypedArray obtained with the array just above it.
     */
    public static final int StatusBarView_darkStatusBarIcons = R.styleable.StatusBarView_darkStatusBarIcons;
    public static final int[] PrimaryNavigationBar = R.styleable.PrimaryNavigationBar;
    public static final int PrimaryNavigationBar_alternative = R.styleable.PrimaryNavigationBar_alternative;
    public static final int PrimaryNavigationBar_darkStatusBarIcons = R.styleable.PrimaryNavigationBar_darkStatusBarIcons;
    public static final int PrimaryNavigationBar_adjustToStatusBar = R.styleable.PrimaryNavigationBar_adjustToStatusBar;
}
