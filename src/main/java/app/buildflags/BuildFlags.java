package app.buildflags;

/**
 * Most flags alias an earlier flag rather than holding a literal, so changing
 * isHearingAidSupported or isLorranorModuleSupported flips every flag chained from it.
 */
public final class BuildFlags {
    public static final Boolean disabledFlag = false;
    public static final Boolean enabledFlag = true;
    public static final Boolean isHearingAidSupported = disabledFlag;
    public static final Boolean isBleSupported = isHearingAidSupported;
    public static final Boolean isLorranorModuleSupported = enabledFlag;
    public static final Boolean isRemoteMicSupported = isLorranorModuleSupported;
    public static final Boolean isStreamingSupported = isRemoteMicSupported;
    public static final Boolean isEqualizerSupported = isStreamingSupported;
    /**
     * Battery alerts and debug mode follow the hearing-aid flag through isBleSupported, so both
     * are false here.
     */
    public static final Boolean isBatteryAlertSupported = isBleSupported;
    public static final Boolean isSoundBoosterSupported = isEqualizerSupported;
    public static final Boolean isLorranorSupported = isSoundBoosterSupported;
    public static final Boolean isDebugModeSupported = isBatteryAlertSupported;
    public static final Boolean isDemoModeSupported = isLorranorSupported;
    /**
     * Offers "try without hearing aids" on the no-Bluetooth screen, which needs demo mode.
     */
    public static final Boolean OFF_BLUETOOTH_DIALOG = isDemoModeSupported;
    public static final Boolean isMyClinicAppEntersLogEnabled = disabledFlag;
    public static final Boolean isMyClinicQuestionnaireLogEnabled = disabledFlag;
    public static final Boolean isMyClinicFeatureLogEnabled = disabledFlag;
    public static final Boolean isMyClinicChangesVolumeLogEnabled = disabledFlag;
}
