package app.remotelink.settings;

/**
 * The app's fixed configuration: identity, hosts and paths of its services, and its feature flags.
 */
public interface AppConfig {
    String getAppId();
    String getAppVersion();
    String getAuthHost();
    String getTestAuthHost();
    String getClinicHost();
    String getDashboardHost();
    String getResetPasswordPath();
    String getSignUpPath();
    String getApiVersion();
    String getRedirectUri();
    String getProductName();
    String getReleaseCode();
    String getPlatform();
    String getCompanyName();
    String getClientTag();
    boolean isDisabledFlag();
    boolean isHearingAidSupported();
    boolean isSoundBoosterSupported();
    boolean isBleSupported();
    boolean isAppEntersLog();
    boolean isQuestionnaireLog();
    boolean isClinicFeatureLog();
    boolean isChangesVolumeLog();
    String getEmptyValue();
    String getClientGuid();
    String getBrandName();
    String getBrandKey();
    boolean isDemoModeSupported();
    boolean isBatteryAlertSupported();
    boolean isEnabledFlag();

    /** Whether the account asks for the privacy-policy and the marketing consent separately. */
    default boolean isGdprEnabled() {
        return isEnabledFlag();
    }

    /** Whether the product carries the CE mark. */
    default boolean isFeatureEnabled() {
        return isEnabledFlag();
    }
}
