/*
 * Formats a battery level reading into a side-specific string, choosing the left or right resource
 * by side and filling in the level, through the resources of ttsModel's context.
 */
package app.demo.battery;

import app.battery.BatteryLevelState;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryLevelMapper implements Function<BatteryLevelState, String> {
    public final TtsModel ttsModel;

    public BatteryLevelMapper(TtsModel ttsModel) {
        this.ttsModel = ttsModel;
    }

    /**
     * A null ttsModel ends in a NullPointerException rather than a fallback string; for example, a
     * left-side state with level 40 formats the left resource with 40.
     */
    @Override
    public String apply(BatteryLevelState batteryLevelState) {
        Intrinsics.checkParameterIsNotNull(batteryLevelState, "it");
        if (ttsModel != null) {
            int stringRes = batteryLevelState.side.isLeft() ? com.lehiso.remotelink.R.string.speechsynth_leftbatterylevel
                    : com.lehiso.remotelink.R.string.speechsynth_rightbatterylevel;
            String string = ttsModel.context.getResources().getString(stringRes, Integer.valueOf(batteryLevelState.level));
            Intrinsics.checkExpressionValueIsNotNull(string, "context.resources.getString(stringRes, level)");
            return string;
        }
        throw null;
    }
}
