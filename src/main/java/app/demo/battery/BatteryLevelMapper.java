package app.demo.battery;

import app.battery.BatteryLevelState;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryLevelMapper<T, R> implements Function<T, R> {
    public final TtsModel ttsModel;

    public BatteryLevelMapper(TtsModel ttsModel) {
        this.ttsModel = ttsModel;
    }

    /**
     * Turns a battery state into spoken text. The side picks the left or right sentence, and the
     * level fills its placeholder.
     */
    @Override
    public Object apply(Object obj) {
        BatteryLevelState batteryLevelState = (BatteryLevelState) obj;
        Intrinsics.checkParameterIsNotNull(batteryLevelState, "it");
        TtsModel ttsModel = this.ttsModel;
        if (ttsModel != null) {
            int stringRes = batteryLevelState.side.isLeft() ? com.lehiso.remotelink.R.string.speechsynth_leftbatterylevel
                    : com.lehiso.remotelink.R.string.speechsynth_rightbatterylevel;
            String string = ttsModel.context.getResources().getString(stringRes, Integer.valueOf(batteryLevelState.level));
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.resources.getString(stringRes, level)");
            return string;
        }
        // A null ttsModel raises a NullPointerException instead of returning empty text.
        throw null;
    }
}
