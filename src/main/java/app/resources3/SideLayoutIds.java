/*
 * Copies view ids from the app's R class into constants of this package, so code here can name
 * each view it looks up in the shared side, toolbar, volume and battery layouts.
 */
package app.resources3;

import com.lehiso.remotelink.R;

/** View ids the code reads here; they are the resource ids. */
public final class SideLayoutIds {
    /**
     * Ids for the status bar and toolbar, with its title text.
     */
    public static final int privateStatusBar = R.id.privateStatusBar;
    public static final int privateToolbar = R.id.privateToolbar;
    public static final int toolbarTitle = R.id.toolbarTitle;
    /**
     * Ids for the mute, increase and decrease buttons and for the views that show the volume.
     */
    public static final int volumeMuteButton = R.id.volumeMuteButton;
    public static final int volumeIncreaseButton = R.id.volumeIncreaseButton;
    public static final int volumeDecreaseButton = R.id.volumeDecreaseButton;
    public static final int volumeDisplayView = R.id.volumeDisplayView;
    public static final int volumeView = R.id.volumeView;
    /**
     * Ids for the connection progress text, its hearing-aid image and the connection image.
     */
    public static final int progressTextView = R.id.progressTextView;
    public static final int progressHearingAidView = R.id.progressHearingAidView;
    public static final int connectionImageView = R.id.connectionImageView;
    public static final int controlButtons = R.id.controlButtons;
    /**
     * Ids for the containers of the left and right side.
     */
    public static final int leftLayout = R.id.leftLayout;
    public static final int rightLayout = R.id.rightLayout;
    /**
     * Ids for battery views: one container, then a level, a text and a disconnected view for each
     * side.
     */
    public static final int batteryInfoContainer = R.id.batteryInfoContainer;
    public static final int batteryLeftLevel = R.id.batteryLeftLevel;
    public static final int batteryLeftText = R.id.batteryLeftText;
    public static final int batteryDisconnectedLeft = R.id.batteryDisconnectedLeft;
    public static final int batteryRightLevel = R.id.batteryRightLevel;
    public static final int batteryRightText = R.id.batteryRightText;
    public static final int batteryDisconnectedRight = R.id.batteryDisconnectedRight;
}
