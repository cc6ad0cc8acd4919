/*
 * Supplies the app's fixed identity, host, path, branding and feature-flag settings through the
 * AppConfig interface. Every string value is a literal. Every flag value is read from BuildFlags
 * when an instance is constructed and copied into a final field, so each instance keeps the values
 * it saw at that moment. Every getter just returns its matching field, and the fields are also
 * public, so callers may read them directly. Nothing here changes state after construction, so the
 * getters can be called in any order.
 */
package app.remotelink.config;

import app.buildflags.BuildFlags;

import app.remotelink.settings.AppConfig;

/**
 * Declared final, so no subclass can override a getter to return a different value than its field.
 */
public final class RemoteLinkConfig implements AppConfig {

    public final String appId = "com.acme.remotelink";
    public final String appVersion = "2.4.1";
    public final String authHost = "account.vendor.example";
    /**
     * Both auth hosts are always exposed side by side; this class does not choose between them,
     * callers do.
     */
    public final String testAuthHost = "test.account.vendor.example";
    public final String clinicHost = "myclinic.brand.example";
    public final String dashboardHost = "dashboard-test.eu.nonprod.nonprod.unicorn.vendor.example";
    public final String resetPasswordPath = "/remotelink/resetpassword";
    public final String signUpPath = "/remotelink/signup";

    public final String apiVersion = "1";
    /**
     * The scheme of this URI is the same string as appId.
     */
    public final String redirectUri = "com.acme.remotelink://oauth";
    public final String productName = "Acme";
    public final String releaseCode = "RC2";
    public final String platform = "ANDROID";
    public final String companyName = "Acme";
    public final String clientTag = "rc2-remotelink";

    /**
     * These flags are boxed Boolean fields, but their getters return primitive boolean. A null
     * value from BuildFlags is stored without error here, but the matching getter then throws
     * NullPointerException on unboxing.
     */
    public final Boolean disabledFlag = BuildFlags.disabledFlag;
    public final Boolean hearingAidSupported = BuildFlags.isHearingAidSupported;
    public final Boolean soundBoosterSupported = BuildFlags.isSoundBoosterSupported;
    public final Boolean bleSupported = BuildFlags.isBleSupported;

    /**
     * These four are primitive, so their getters return the stored value with no unboxing step.
     */
    public final boolean appEntersLog = BuildFlags.isMyClinicAppEntersLogEnabled;
    public final boolean questionnaireLog = BuildFlags.isMyClinicQuestionnaireLogEnabled;
    public final boolean clinicFeatureLog = BuildFlags.isMyClinicFeatureLogEnabled;
    public final boolean changesVolumeLog = BuildFlags.isMyClinicChangesVolumeLogEnabled;

    public final String emptyValue = "";

    public final String clientGuid = "CLIENT-GUID-PLACEHOLDER";

    public final String brandName = "Acme";
    public final String brandKey = "acme";

    /**
     * These three are boxed like the earlier flags, so the note above on null values applies to
     * them too.
     */
    public final Boolean demoModeSupported = BuildFlags.isDemoModeSupported;
    public final Boolean batteryAlertSupported = BuildFlags.isBatteryAlertSupported;
    public final Boolean enabledFlag = BuildFlags.enabledFlag;

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getAuthHost() {
        return authHost;
    }

    @Override
    public String getTestAuthHost() {
        return testAuthHost;
    }

    @Override
    public String getClinicHost() {
        return clinicHost;
    }

    @Override
    public String getDashboardHost() {
        return dashboardHost;
    }

    @Override
    public String getResetPasswordPath() {
        return resetPasswordPath;
    }

    @Override
    public String getSignUpPath() {
        return signUpPath;
    }

    @Override
    public String getApiVersion() {
        return apiVersion;
    }

    @Override
    public String getRedirectUri() {
        return redirectUri;
    }

    @Override
    public String getProductName() {
        return productName;
    }

    @Override
    public String getReleaseCode() {
        return releaseCode;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public String getClientTag() {
        return clientTag;
    }

    @Override
    public boolean isDisabledFlag() {
        // Unboxes the field on every call, but the field is final, so each call yields the same
        // result.
        return disabledFlag;
    }

    @Override
    public boolean isHearingAidSupported() {
        return hearingAidSupported;
    }

    @Override
    public boolean isSoundBoosterSupported() {
        return soundBoosterSupported;
    }

    @Override
    public boolean isBleSupported() {
        return bleSupported;
    }

    @Override
    public boolean isAppEntersLog() {
        // Returns the primitive field as stored; no conversion happens here, unlike the boxed-flag
        // getters.
        return appEntersLog;
    }

    @Override
    public boolean isQuestionnaireLog() {
        return questionnaireLog;
    }

    @Override
    public boolean isClinicFeatureLog() {
        return clinicFeatureLog;
    }

    @Override
    public boolean isChangesVolumeLog() {
        return changesVolumeLog;
    }

    @Override
    public String getEmptyValue() {
        return emptyValue;
    }

    @Override
    public String getClientGuid() {
        return clientGuid;
    }

    @Override
    public String getBrandName() {
        return brandName;
    }

    @Override
    public String getBrandKey() {
        return brandKey;
    }

    @Override
    public boolean isDemoModeSupported() {
        return demoModeSupported;
    }

    @Override
    public boolean isBatteryAlertSupported() {
        return batteryAlertSupported;
    }

    @Override
    public boolean isEnabledFlag() {
        // Last of the boxed-flag getters; it unboxes enabledFlag just as isDisabledFlag does.
        return enabledFlag;
    }
}
