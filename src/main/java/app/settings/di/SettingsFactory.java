/*
 * Static factory methods for the settings screen, each building one collaborator from its
 * arguments and keeping no state between calls. The dependencies set the build order. The fragment
 * comes first, then the custom-tabs launcher, then the navigator. Next come the app-link hub and
 * the presenter, then the brand items. The configuration is built last from the presenter and the
 * brand items. Only createSettingsPresenter adds a value the caller does not pass, a build-time
 * flag.
 */
package app.settings.di;

import android.app.Application;
import android.content.Context;

import app.BuildConfig;
import app.browser.CustomTabsLauncher;
import app.demo.model.BatteryModel;
import app.demo.ifu.IfuModel;
import app.demo.model.UserEmailModel;
import app.demo.services.DemoServiceBundle;
import app.demo.battery.TtsModel;
import app.settings.SettingsAppLinkHub;
import app.settings.SettingsBrandItems;
import app.settings.SettingsBrandItemsImpl;
import app.settings.SettingsNavigator;
import app.settings.SettingsPresenter;

import core.applink.AppLinkProvider;
import core.datalogging.DataLoggingConsentState;
import core.datalogging.DataLoggingConsentStateChanger;
import app.dialogs.DialogManager;
import core.features.FeatureAvailability;
import app.communication.InAppCommunicationFilterState;
import app.communication.InAppCommunicationMessagesProvider;
import app.core.schedulers.SchedulersProvider;
import app.user.UserStateProvider;
import data.repository.UserEmailRepository;

import com.ixtatix.remotecontrol.presentation.settings.SettingsConfiguration;
import com.ixtatix.remotecontrol.presentation.settings.SettingsFragment;

/**
 * SettingsFactory is to provide injectable {@link SettingsConfiguration}
 */
public abstract class SettingsFactory {

    /**
     * Needs the navigator already built, so call createSettingsNavigator first; the returned hub
     * is later passed to createSettingsPresenter.
     */
    public static final SettingsAppLinkHub createSettingsAppLinkHub(SettingsNavigator navigator, AppLinkProvider appLinkProvider) {
        return new SettingsAppLinkHub(navigator, appLinkProvider);
    }

    /**
     * The brand items read lorranor availability through this presenter on every getItems call.
     * Build the presenter first and pass the same instance to createSettingsConfiguration.
     */
    public static final SettingsBrandItems createSettingsBrandItems(Context context, SettingsPresenter settingsPresenter) {
        return new SettingsBrandItemsImpl(context, settingsPresenter);
    }

    /**
     * Passes all four arguments straight through to the SettingsConfiguration constructor in the
     * same order; it needs an Application rather than a plain Context.
     */
    public static final SettingsConfiguration createSettingsConfiguration(Application application,
                                                                          SettingsPresenter settingsPresenter,
                                                                          SettingsBrandItems settingsBrandItemsConfiguration,
                                                                          FeatureAvailability featureAvailabilityProvider) {
        return new SettingsConfiguration(application, settingsPresenter, settingsBrandItemsConfiguration, featureAvailabilityProvider);
    }

    /**
     * Builds the SettingsNavigator from the fragment and the launcher returned by
     * createCustomTabsLauncher.
     */
    public static final SettingsNavigator createSettingsNavigator(SettingsFragment view, CustomTabsLauncher customTabsLauncher) {
        return new SettingsNavigator(view, customTabsLauncher);
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so call this
     * only after attachment.
     */
    public static final CustomTabsLauncher createCustomTabsLauncher(SettingsFragment settingsFragment) {
        return new CustomTabsLauncher(settingsFragment.requireContext());
    }

    /**
     * Takes no dependencies, so every call returns a new, separate DialogManager.
     */
    public static final DialogManager createDialogManager() {
        return new DialogManager();
    }

    /**
     * The lorranorAvailabilityModel passed here is the one SettingsBrandItemsImpl later reads from
     * the presenter's public field on each getItems call, so it decides whether the lorranor row
     * appears.
     */
    public static final SettingsPresenter createSettingsPresenter(BatteryModel batteryModel, TtsModel ttsModel,
                                                                  DemoServiceBundle lorranorAvailabilityModel, IfuModel ifuModel,
                                                                  DataLoggingConsentStateChanger dataLoggingConsentStateChanger,
                                                                  DataLoggingConsentState dataLoggingConsentStateProvider,
                                                                  SettingsFragment settingsFragment, UserStateProvider userStateProvider,
                                                                  SettingsNavigator settingsNavigator, UserEmailModel userEmailModel,
                                                                  InAppCommunicationMessagesProvider inAppCommunicationMessagesProvider,
                                                                  InAppCommunicationFilterState inAppCommunicationFilterState,
                                                                  SettingsAppLinkHub settingsAppLinkHub, SchedulersProvider schedulersProvider) {
        // BuildConfig.IS_HEARING_FITNESS_SUPPORTED is inserted as the tenth constructor argument,
        // between the navigator and the email model. It is fixed when the app is built and callers
        // cannot override it.
        return new SettingsPresenter(
                batteryModel,
                ttsModel,
                lorranorAvailabilityModel,
                ifuModel,
                dataLoggingConsentStateChanger,
                dataLoggingConsentStateProvider,
                settingsFragment,
                userStateProvider,
                settingsNavigator,
                BuildConfig.IS_HEARING_FITNESS_SUPPORTED,
                userEmailModel,
                inAppCommunicationMessagesProvider,
                inAppCommunicationFilterState,
                settingsAppLinkHub,
                schedulersProvider);
    }

    /**
     * Takes the same SchedulersProvider type the presenter uses, so one scheduler source can serve
     * both.
     */
    public static final UserEmailModel createUserEmailModel(UserEmailRepository userEmailRepository, SchedulersProvider schedulersProvider) {
        return new UserEmailModel(userEmailRepository, schedulersProvider);
    }
}
