/*
 * Builds fixed sample data for demo mode from string resources: one settings model for a demo
 * device and a list of hearing aid programs. Programs are first collected as DemoProgram entries
 * that carry a string resource id. They are then mapped one by one into HearingAidData, with each
 * name resolved through the context, so the final list keeps the insertion order. Build flags
 * decide whether the Lorranor program is present and feed its sound booster setting.
 */
package app.demo.setup;

import android.content.Context;

import app.buildflags.BuildFlags;

import com.demant.ble.domain.AudiologicalStyle;
import com.lehiso.remotelink.R;
import com.weldefen.blegenericmodule.ble.characteristics.programInfo.ProgramInfoCharacteristic.ProgramCategory;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import hearingaid.domain.program.model.HearingAidData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DemoHearingAidSetup {
    /**
     * Built once in the constructor from the model and sample user name strings plus the fixed
     * values passed there.
     */
    public final ApplicationSettingsModel demoDevice;
    /**
     * Holds three or four programs depending on isLorranorSupported; with the shown flags that
     * flag chains back to isLorranorModuleSupported, which is enabled, so ids are 0, 1, 2, 5.
     */
    public final List<HearingAidData> programs;

    public DemoHearingAidSetup(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String model = context.getString(R.string.demo_norvero_model);
        Intrinsics.checkExpressionValueIsNotNull(model, "context.getString(R.string.demo_norvero_model)");
        AudiologicalStyle audiologicalStyle = AudiologicalStyle.MINI_RITE;
        String username = context.getString(R.string.demo_norvero_username_sample);
        Intrinsics.checkExpressionValueIsNotNull(username, "context.getString(R.stri\u2026ringaids_username_sample)");
        this.demoDevice = new ApplicationSettingsModel(model, "neptune", audiologicalStyle, false, 468, 63, username);
        // Insertion order sets the program order: general, then lorranor if supported, then TV
        // streamer, then remote mic.
        ArrayList demoPrograms = new ArrayList();
        ProgramCategory generalCategory = ProgramCategory.DEFAULT;
        // The flag is a boxed Boolean, so it is checked for null before unboxing; the same check
        // repeats inside the Lorranor branch.
        Boolean generalSoundBoosterSupported = BuildFlags.isSoundBoosterSupported;
        Intrinsics.checkExpressionValueIsNotNull(generalSoundBoosterSupported, "BuildConfig.IS_SOUND_BOOSTER_SUPPORTED");
        boolean isGeneralSoundBoosterSupported = generalSoundBoosterSupported.booleanValue();
        // The sound booster is offered only when supported and not on the oemCumulus flavor
        boolean soundBoosterEnabled = isGeneralSoundBoosterSupported && !Intrinsics.areEqual("oemCumulus", "oemCumulus");
        demoPrograms.add(new DemoProgram(0, R.string.demo_program_general, generalCategory, false, soundBoosterEnabled));
        Boolean lorranorSupported = BuildFlags.isLorranorSupported;
        Intrinsics.checkExpressionValueIsNotNull(lorranorSupported, "BuildConfig.IS_LORRANOR_SUPPORTED");
        boolean isLorranorSupported = lorranorSupported.booleanValue();
        // The lorranor program is added only when isLorranorSupported is true. Without it, ids run
        // 0, 2, 5.
        if (isLorranorSupported) {
            ProgramCategory lorranorCategory = ProgramCategory.DEFAULT;
            Boolean soundBoosterSupported = BuildFlags.isSoundBoosterSupported;
            Intrinsics.checkExpressionValueIsNotNull(soundBoosterSupported, "BuildConfig.IS_SOUND_BOOSTER_SUPPORTED");
            boolean isLorranorSoundBoosterSupported = soundBoosterSupported.booleanValue();
            boolean lorranorSoundBoosterEnabled = isLorranorSoundBoosterSupported && !Intrinsics.areEqual("oemCumulus", "oemCumulus");
            demoPrograms.add(new DemoProgram(1, R.string.demo_program_lorranor, lorranorCategory, true, lorranorSoundBoosterEnabled));
        }
        demoPrograms.add(new DemoProgram(2, R.string.demo_program_tvstreamer, ProgramCategory.TELEVISION_STREAMER, false, false));
        demoPrograms.add(new DemoProgram(5, R.string.demo_program_remotemic, ProgramCategory.GENERIC_STREAMER, false, false));
        // Capacity is the program list size, falling back to 10 only when the source is not a
        // Collection; here it is an ArrayList, so its size is used.
        ArrayList<HearingAidData> hearingAidPrograms = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(demoPrograms, 10));
        Iterator iterator = demoPrograms.iterator();
        while (iterator.hasNext()) {
            DemoProgram demoProgram = (DemoProgram) iterator.next();
            if (demoProgram == null) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Only the Lorranor entry carries isLorranor true; the TV streamer and remote mic
            // entries always pass false for the sound booster.
            hearingAidPrograms.add(new HearingAidData(demoProgram.id, context.getString(demoProgram.nameRes),
                    demoProgram.category, demoProgram.isLorranor, demoProgram.soundBoosterEnabled));
        }
        this.programs = hearingAidPrograms;
    }
}
