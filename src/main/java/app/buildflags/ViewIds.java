package app.buildflags;

import com.lehiso.remotelink.R;

/** View ids the code reads here; they are the resource ids. */
public final class ViewIds {
    public static final int allowButton = R.id.allowButton;
    public static final int dashboardRecyclerView = R.id.dashboardRecyclerView;
    public static final int mainBottomNavigationView = R.id.mainBottomNavigationView;
    public static final int mainNotificationBadge = R.id.mainNotificationBadge;
    public static final int mainViewPager = R.id.mainViewPager;
    public static final int appGtinContent = R.id.appGtinContent;
    public static final int appGtinHeader = R.id.appGtinHeader;
    public static final int appNameHeader = R.id.appNameHeader;
    public static final int buildNumberContent = R.id.buildNumberContent;
    public static final int buildNumberHeader = R.id.buildNumberHeader;
    public static final int copyrights = R.id.copyrights;
    public static final int headquarterHeader = R.id.headquarterHeader;
    public static final int lorranorOverviewDataCell = R.id.lorranorOverviewDataCell;
    public static final int lorranorOverviewFrequencyHighLeft = R.id.lorranorOverviewFrequencyHighLeft;
    public static final int lorranorOverviewFrequencyHighRight = R.id.lorranorOverviewFrequencyHighRight;
    public static final int lorranorOverviewFrequencyLowLeft = R.id.lorranorOverviewFrequencyLowLeft;
    public static final int lorranorOverviewFrequencyLowRight = R.id.lorranorOverviewFrequencyLowRight;
    public static final int lorranorOverviewFrequencyMidLeft = R.id.lorranorOverviewFrequencyMidLeft;
    public static final int lorranorOverviewFrequencyMidRight = R.id.lorranorOverviewFrequencyMidRight;
    public static final int lorranorOverviewModulation = R.id.lorranorOverviewModulation;
    public static final int lorranorOverviewNoFavourites = R.id.lorranorOverviewNoFavourites;
    public static final int lorranorOverviewProgramName = R.id.lorranorOverviewProgramName;
    public static final int manufacturerCE = R.id.manufacturerCE;
    public static final int manufacturerYear = R.id.manufacturerYear;
    public static final int myAccountRecyclerView = R.id.myAccountRecyclerView;
    public static final int navigationBar = R.id.navigationBar;
    public static final int openSourceSoftwareLink = R.id.openSourceSoftwareLink;
    public static final int termsConditionPrivacyLink = R.id.termsConditionPrivacyLink;
    public static final int versionCodeContent = R.id.versionCodeContent;
    public static final int versionCodeHeader = R.id.versionCodeHeader;
    public static final int versionName = R.id.versionName;
    public static final int createAccountButton = R.id.createAccountButton;
    public static final int createAccountContinueButton = R.id.createAccountContinueButton;
    public static final int createAccountSubtitleTextView = R.id.createAccountSubtitleTextView;
    public static final int createAccountTitle = R.id.createAccountTitle;
    public static final int appleLoginButton = R.id.appleLoginButton;
    public static final int facebookLoginButton = R.id.facebookLoginButton;
    public static final int googleLoginButton = R.id.googleLoginButton;
    public static final int invalidateEmailView = R.id.invalidateEmailView;
    public static final int myClinicPrivacyButton = R.id.myClinicPrivacyButton;
    public static final int orUseEmailText = R.id.orUseEmailText;
    public static final int resetPasswordInvalidateEmailView = R.id.resetPasswordInvalidateEmailView;
    public static final int resetPasswordSendButton = R.id.resetPasswordSendButton;
    public static final int scrollLayout = R.id.scrollLayout;
    public static final int verifyEmailSubtitleTextView = R.id.verifyEmailSubtitleTextView;
    public static final int verifyEmailTitle = R.id.verifyEmailTitle;
    public static final int yourAccountLoginButton = R.id.yourAccountLoginButton;
}
