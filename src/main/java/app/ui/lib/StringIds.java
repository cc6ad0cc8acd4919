package app.ui.lib;

import com.lehiso.remotelink.R;

/** Strings the code reads here; they are the resource ones. */
public final class StringIds {
    public static final int norvero_label_bluetoothoff = R.string.norvero_label_bluetoothoff;
    public static final int battery_level_pattern = R.string.battery_level_pattern;
    public static final int norvero_label_disconnected = R.string.norvero_label_disconnected;
}
