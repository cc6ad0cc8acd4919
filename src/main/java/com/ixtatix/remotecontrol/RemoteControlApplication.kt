package com.ixtatix.remotecontrol

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import app.communication.InAppCommunicationMessagesProvider
import app.core.schedulers.SchedulersProvider
import app.dashboard.DashboardNavigator
import app.dashboard.DashboardPresenter
import app.dashboard.DashboardTileProvider
import app.demo.model.DemoRepositoryConfig
import app.demo.model.HearingAidConnectionModel
import app.main.presentation.screens.onboarding.DataLoggingConsentPresenter
import app.norvero.sync.NorveRoConfigurationModel
import app.onboarding.start.OnboardingNavigator
import app.onboarding.start.OnboardingStartChecker
import base.app.mode.ApplicationModeProvider
import base.app.remote.domain.model.bonding.HearingAidsBondingModel
import base.app.remote.presentation.main.MainAppLinkHub
import base.app.remote.presentation.reset.HearingAidsResetModel
import com.core.app.presentation.main.MainActivityNavigator
import com.core.app.presentation.main.MainPagerAdapter
import com.core.app.storage.preferences.AppPreferences
import com.core.backend.BackendEnvironment
import com.ixtatix.remotecontrol.presentation.dashboard.DashboardFragment
import com.ixtatix.remotecontrol.presentation.main.MainActivity
import com.ixtatix.remotecontrol.presentation.main.MainPresenter
import com.ixtatix.remotecontrol.presentation.onboarding.DataLoggingConsentFragment
import com.vendor.inapp.InAppMessagesServer
import core.applink.AppLinkProvider
import core.datalogging.DataLoggingConsent
import core.router.HearingAidManagerRouter
import core.router.RouterProvider
import model.onboarding.OnboardingModel
import app.demo.model.ApplicationModeModel
import app.dialogs.DialogManager
import app.main.ui.screens.splash.AppLinkHandler
import app.onboarding.DefaultOnboardingItems
import app.pairing.bluetooth.BluetoothPairingNavigator
import app.pairing.bluetooth.BluetoothPairingPresenter
import app.pairing.connection.ConnectionFragment
import app.pairing.connection.ConnectionHost
import app.pairing.hearingaid.PairingHearingAidPresenter
import app.pairing.location.LocationPermissionPresenter
import app.pairing.location.PermissionNavigator
import app.remote.data.model.pairing.PairingModel
import app.remote.presentation.pairing.PairingNorveRoPresenter
import app.remotelink.config.RemoteLinkConfig
import app.shared.remote.presentation.pairing.help.HavingIssuesPresenter
import app.shared.remote.presentation.pairing.help.HelpWithPairingPresenter
import com.core.app.results.ActivityResultsHandler
import com.demant.ble.BleService
import com.dtc.auth.AuthManager
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.remotecontrol.presentation.onboarding.OnboardingActivity
import com.ixtatix.remotecontrol.presentation.onboarding.OnboardingFragment
import com.ixtatix.remotecontrol.presentation.pairing.PairingActivity
import com.ixtatix.remotecontrol.presentation.pairing.bluetooth.NoBluetoothFragment
import com.ixtatix.remotecontrol.presentation.pairing.connection.NoConnectionFragment
import com.ixtatix.remotecontrol.presentation.pairing.connection.PairingConnectionFragment
import com.ixtatix.remotecontrol.presentation.pairing.helpWithPairing.HavingIssuesFragment
import com.ixtatix.remotecontrol.presentation.pairing.helpWithPairing.HelpWithPairingFragment
import com.ixtatix.remotecontrol.presentation.pairing.list.PairingListFragment
import com.ixtatix.remotecontrol.presentation.pairing.location.LocationDeniedPermissionFragment
import com.ixtatix.remotecontrol.presentation.pairing.location.LocationDeniedPermissionPresenter
import com.ixtatix.remotecontrol.presentation.pairing.location.LocationDeniedPresenter
import com.ixtatix.remotecontrol.presentation.pairing.location.LocationPermissionFragment
import com.ixtatix.remotecontrol.presentation.splashScreen.SplashActivity
import com.ixtatix.remotecontrol.presentation.splashScreen.SplashPresenter
import core.bluetooth.BluetoothStateRepository
import core.features.FeatureAvailability
import domain.permission.PermissionModel
import domain.permission.SettingsLauncher
import androidx.navigation.fragment.findNavController
import app.browser.CustomTabsLauncher
import app.communication.InAppCommunicationFilter
import app.consent.AccountRepository
import app.core.remote.presentation.htmlviewer.HtmlViewerPresenter
import app.demo.battery.TtsModel
import app.demo.ifu.CapabilityRepository
import app.demo.ifu.IfuModel
import app.demo.model.BatteryModel
import app.demo.model.NotificationPermission
import app.demo.services.DemoServiceBundle
import app.ifttt.IftttSettingsModel
import app.network.NetworkChangeModel
import app.settings.NotificationListPresenter
import app.settings.SettingsBrandItems
import app.settings.SettingsItem
import app.settings.di.SettingsFactory
import app.settings.list.MyAccountLoaderPresenter
import app.settings.list.MyAccountPresenter
import app.settings.list.Navigator
import app.settings.nav.AboutAppConfiguration
import app.settings.nav.AboutAppPresenter
import app.settings.nav.DocumentRepository
import app.user.UserStateProvider
import app.vendor.lorranor.LorranorRepository
import auth.signout.AuthenticationSignOutModel
import com.ixtatix.remotecontrol.presentation.htmlViewer.HtmlViewerFragment
import com.ixtatix.remotecontrol.presentation.settings.NotificationListFragment
import com.ixtatix.remotecontrol.presentation.settings.SettingsConfiguration
import com.ixtatix.remotecontrol.presentation.settings.SettingsFragment
import com.ixtatix.remotecontrol.presentation.settings.about.AboutAppFragment
import com.ixtatix.remotecontrol.presentation.settings.lorranorOverview.LorranorOverviewFragment
import com.ixtatix.remotecontrol.presentation.settings.lorranorOverview.LorranorOverviewPresenter
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MyAccountConfiguration
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MyAccountFragment
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MyAccountLoaderFragment
import com.lehiso.remotelink.R
import com.vendor.account.AccountServer
import com.vendor.capability.CapabilityServer
import com.vendor.documents.DocumentServer
import app.account.AuthNavigator
import app.account.callbacks.AccountLoaderNavigator
import app.account.callbacks.AccountPresenter
import app.account.callbacks.CreateAccountNavigator
import app.account.callbacks.CreateAccountPresenter
import app.account.callbacks.EmailSenderModel
import app.account.callbacks.ResetPasswordNavigator
import app.account.callbacks.ResetPasswordPresenter
import app.account.callbacks.VerifyEmailPresenter
import app.account.callbacks.YourAccountNavigator
import app.account.callbacks.YourAccountPresenter
import app.auth.library.config.model.AuthenticationModel
import app.auth.library.config.model.AuthenticationRepository
import app.auth.library.config.model.SessionRepository
import app.auth.library.contract.AuthLibraryConfig
import app.authorization.ThirdPartyAuthorization
import app.identity.auth.AuthEmailModel
import app.identity.model.EmailValidationModel
import app.identity.model.settings.IdentitySettingsModel
import app.remote.network.resource.NetworkResourceRetriever
import app.remote.presentation.account.ReadyToGoNavigator
import app.remote.presentation.account.ReadyToGoPresenter
import com.dtc.auth.AuthLibrary
import com.ixtatix.remotecontrol.presentation.account.AccountActivity
import com.ixtatix.remotecontrol.presentation.account.AccountLoaderFragment
import com.ixtatix.remotecontrol.presentation.account.AccountLoaderPresenter
import com.ixtatix.remotecontrol.presentation.account.CreateAccountFragment
import com.ixtatix.remotecontrol.presentation.account.ReadyToGoActivity
import com.ixtatix.remotecontrol.presentation.account.ResetPasswordActivity
import com.ixtatix.remotecontrol.presentation.account.VerifyEmailActivity
import com.ixtatix.remotecontrol.presentation.account.YourAccountFragment
import com.ixtatix.remotecontrol.repository.auth.AuthLibraryContractHandler
import com.ixtatix.ui.dialogs.DialogFactory
import app.main.presentation.screens.onboarding.OnboardingPresenter as OnboardingPagesPresenter
import app.remote.presentation.onboarding.OnboardingPresenter as OnboardingActivityPresenter

/**
 * The composition root: creates the app-wide objects once and fills each screen's fields before
 * the screen uses them (the base activity and fragment ask for it). The code running the app may
 * set the schedulers and the connection timeout before the first screen, and puts hearing aids in
 * range of [bleService].
 */
class RemoteControlApplication : Application() {
    val config = RemoteLinkConfig()
    val authManager = AuthManager()
    var featureAvailability = FeatureAvailability(iftttAvailable = true)
    var schedulersProvider: SchedulersProvider = SchedulersProvider.Default
    var connectionTimeoutSeconds = 30L
    val bleService = BleService()
    val inAppMessagesServer = InAppMessagesServer()
    val appLinkProvider = AppLinkProvider()
    val accountServer = AccountServer()
    val capabilityServer = CapabilityServer()
    val documentServer = DocumentServer()
    private val settingsLauncher = SettingsLauncher()
    private val preferences by lazy { getSharedPreferences("remotelink", Context.MODE_PRIVATE) }
    private val appPreferences by lazy { AppPreferences(preferences) }
    private val applicationModeModel by lazy { ApplicationModeModel(preferences) }
    private val applicationModeProvider by lazy { ApplicationModeProvider(preferences) }
    private val dataLoggingConsent by lazy { DataLoggingConsent(preferences) }
    private val inAppCommunicationFilter by lazy { InAppCommunicationFilter(preferences) }
    private val messagesProvider by lazy { InAppCommunicationMessagesProvider(inAppMessagesServer, inAppCommunicationFilter) }
    private val networkChangeModel by lazy { NetworkChangeModel(this) }
    private val accountRepository by lazy { AccountRepository(accountServer, authManager, networkChangeModel) }
    private val lorranorRepository by lazy { LorranorRepository(preferences) }
    private val userStateProvider = UserStateProvider(authManager::isSignedIn)
    private val capabilityRepository by lazy { CapabilityRepository(capabilityServer, networkChangeModel, config.appId) }
    private val networkResourceRetriever by lazy { NetworkResourceRetriever(accountServer, networkChangeModel) }
    private val identitySettingsModel by lazy { IdentitySettingsModel(networkResourceRetriever, config.appId) }
    private val emailSenderModel by lazy {
        AuthEmailModel(accountServer, networkChangeModel, config, identitySettingsModel).let { EmailSenderModel(EmailValidationModel(), it, it, schedulersProvider) }
    }
    private val authLibraryCallbacks by lazy {
        AuthLibraryContractHandler(
            AuthenticationModel(SessionRepository(), AuthenticationRepository(this, authManager), schedulersProvider), networkResourceRetriever, DialogFactory
        )
    }
    private val ttsModel by lazy { TtsModel(this, preferences) { bleServiceRepository.isAnyHearingAidConnected().blockingFirst() } }
    private val connectionModel by lazy { HearingAidConnectionModel(bleServiceRepository, schedulersProvider) }
    private val onboardingModel by lazy { OnboardingModel(bleServiceRepository, schedulersProvider) }
    val bleServiceRepository by lazy { BleServiceRepository(bleService, preferences) }
    private val bluetoothStateRepository by lazy { BluetoothStateRepository(this) }
    private val permissionModel by lazy { PermissionModel(this, bluetoothStateRepository, settingsLauncher) }
    private val pairingModel by lazy {
        PairingModel(bleServiceRepository, schedulersProvider, applicationModeModel, connectionTimeoutSeconds)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(settingsLauncher)
        AuthLibrary.callbacks = { authLibraryCallbacks }
        AuthLibrary.config = AuthLibraryConfig(config.appId)
        AuthLibrary.authManager = authManager
        AuthLibrary.accountServer = accountServer
    }

    fun inject(activity: Activity) {
        when (activity) {
            is SplashActivity -> activity.presenter = SplashPresenter(activity, AppLinkHandler(authManager, config), appPreferences, bleServiceRepository)
            is OnboardingActivity -> activity.presenter = OnboardingActivityPresenter()
            is PairingActivity -> {
                activity.presenter = PairingNorveRoPresenter()
                activity.activityResultsHandler = ActivityResultsHandler(permissionModel, bluetoothStateRepository)
            }
            is AccountActivity -> activity.presenter = AccountPresenter()
            is ReadyToGoActivity -> activity.presenter = ReadyToGoPresenter(accountRepository, schedulersProvider, ReadyToGoNavigator(activity, config))
            is ResetPasswordActivity -> activity.presenter = ResetPasswordPresenter(activity, emailSenderModel, ResetPasswordNavigator(activity))
            is VerifyEmailActivity -> activity.presenter = VerifyEmailPresenter(activity)
            is MainActivity -> {
                val navigator = MainActivityNavigator(activity)
                activity.backendEnvironment = BackendEnvironment(config.authHost)
                activity.mainPagerAdapter = MainPagerAdapter(navigator)
                activity.activityResultsHandler = ActivityResultsHandler(permissionModel, bluetoothStateRepository)
                activity.presenter = MainPresenter(
                    activity, connectionModel, NorveRoConfigurationModel(connectionModel), applicationModeProvider, navigator,
                    DemoRepositoryConfig(appPreferences, 0, 2),
                    HearingAidsBondingModel(RouterProvider(HearingAidManagerRouter(bleService)), schedulersProvider),
                    HearingAidsResetModel(bleServiceRepository), MainAppLinkHub(appLinkProvider, navigator, DialogManager()),
                    messagesProvider, schedulersProvider
                )
            }
        }
    }

    fun inject(fragment: Fragment) {
        when (fragment) {
            is OnboardingFragment -> {
                fragment.presenter = OnboardingPagesPresenter(OnboardingStartChecker(
                    onboardingModel, dataLoggingConsent, featureAvailability, OnboardingNavigator(fragment.requireActivity()), schedulersProvider
                ))
                fragment.pagesConfiguration = DefaultOnboardingItems(featureAvailability)
            }
            is PairingListFragment -> {
                fragment.presenter = PairingHearingAidPresenter(fragment, pairingModel, permissionModel, BluetoothPairingNavigator(fragment))
                fragment.dialogManager = DialogManager()
            }
            is NoBluetoothFragment -> fragment.presenter =
                BluetoothPairingPresenter(pairingModel, bluetoothStateRepository, permissionModel, BluetoothPairingNavigator(fragment))
            is LocationPermissionFragment -> {
                fragment.presenter = LocationPermissionPresenter(fragment, permissionModel, PermissionNavigator(fragment))
                fragment.dialogManager = DialogManager()
            }
            is LocationDeniedPermissionFragment -> {
                fragment.presenter = LocationDeniedPermissionPresenter(fragment, permissionModel, LocationDeniedPresenter(fragment))
                fragment.dialogManager = DialogManager()
            }
            is PairingConnectionFragment -> fragment.presenter =
                ConnectionHost(fragment, pairingModel, schedulersProvider, bluetoothStateRepository, BluetoothPairingNavigator(fragment))
            is NoConnectionFragment -> fragment.presenter = ConnectionFragment(pairingModel, BluetoothPairingNavigator(fragment))
            is HelpWithPairingFragment -> fragment.presenter = HelpWithPairingPresenter(BluetoothPairingNavigator(fragment))
            is HavingIssuesFragment -> fragment.presenter = HavingIssuesPresenter()
            is DataLoggingConsentFragment -> fragment.presenter = DataLoggingConsentPresenter(
                dataLoggingConsent, onboardingModel, OnboardingNavigator(fragment.requireActivity()),
                if (fragment.requireActivity() is MainActivity) ({ fragment.findNavController().navigateUp() }) else null
            )
            is DashboardFragment -> {
                fragment.configuration = DashboardTileProvider(fragment.requireContext())
                fragment.presenter = DashboardPresenter(
                    DashboardNavigator(fragment, (fragment.requireActivity() as MainActivity).presenter.mainActivityNavigator),
                    applicationModeModel, schedulersProvider, fragment.configuration, applicationModeProvider, featureAvailability, messagesProvider
                )
            }
            is SettingsFragment -> injectSettings(fragment)
            is NotificationListFragment -> fragment.presenter = NotificationListPresenter(fragment, messagesProvider)
            is LorranorOverviewFragment -> fragment.presenter = LorranorOverviewPresenter(fragment, lorranorRepository)
            is AboutAppFragment -> {
                fragment.presenter = AboutAppPresenter(fragment, fragment, DocumentRepository(documentServer, networkChangeModel, cacheDir), schedulersProvider)
                fragment.remoteControlBuildConfig = config
                fragment.aboutAppConfiguration = AboutAppConfiguration(fragment)
                fragment.dialogManager = DialogManager()
            }
            is HtmlViewerFragment -> fragment.presenter = HtmlViewerPresenter()
            is MyAccountLoaderFragment -> fragment.presenter =
                MyAccountLoaderPresenter(fragment, accountRepository, userStateProvider, AuthNavigator(fragment), schedulersProvider)
            is YourAccountFragment -> {
                fragment.presenter = YourAccountPresenter(fragment, YourAccountNavigator(fragment), networkChangeModel, capabilityRepository, schedulersProvider)
                fragment.dialogManager = DialogManager()
            }
            is AccountLoaderFragment -> fragment.presenter =
                AccountLoaderPresenter(fragment, identitySettingsModel, AccountLoaderNavigator(fragment), schedulersProvider)
            is CreateAccountFragment -> fragment.presenter =
                CreateAccountPresenter(fragment, emailSenderModel, CreateAccountNavigator(fragment), ThirdPartyAuthorization(false, false, false))
            is MyAccountFragment -> {
                fragment.presenter = MyAccountPresenter(
                    fragment, AuthenticationSignOutModel(authManager, networkChangeModel), IftttSettingsModel(preferences), networkChangeModel,
                    accountRepository, accountRepository, Navigator(fragment, CustomTabsLauncher(fragment.requireContext()), config), schedulersProvider
                )
                fragment.myAccountConfiguration = MyAccountConfiguration(fragment.requireContext(), fragment.presenter, config)
            }
        }
    }

    /** The settings screen as SettingsFactory builds it, with the IFTTT row among the brand's rows. */
    private fun injectSettings(fragment: SettingsFragment) {
        val navigator = SettingsFactory.createWebViewNavigator(fragment, SettingsFactory.createSettingsNavigator(fragment))
        val presenter = SettingsFactory.createSettingsPresenter(
            BatteryModel(preferences, NotificationPermission(this)), ttsModel,
            DemoServiceBundle(bleServiceRepository, lorranorRepository, applicationModeProvider),
            IfuModel(capabilityRepository, schedulersProvider),
            dataLoggingConsent, dataLoggingConsent, fragment, userStateProvider, navigator,
            SettingsFactory.createUserEmailModel(accountRepository, schedulersProvider), messagesProvider, inAppCommunicationFilter,
            SettingsFactory.createSettingsAppLinkHub(navigator, appLinkProvider), schedulersProvider
        )
        val brandItems = SettingsFactory.createSettingsBrandItems(fragment.requireContext(), presenter)
        val ifttt = SettingsItem.NavigationItem(title = getString(R.string.ifttt_ifttt), eventHandler = {
            presenter.handleElementClick(SettingsConfiguration.SettingsEvent.GoToIfttt)
        })
        fragment.presenter = presenter
        fragment.settingsConfiguration = SettingsFactory.createSettingsConfiguration(this, presenter, SettingsBrandItems {
            brandItems.items + listOfNotNull(ifttt.takeIf { featureAvailability.isIftttAvailable() })
        }, featureAvailability)
        fragment.dialogManager = SettingsFactory.createConfigFactory()
    }
}
