package com.ixtatix.remotecontrol

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import app.buildflags.presentation.counseling.CounselingPresenter
import app.communication.InAppCommunicationMessagesProvider
import app.core.schedulers.SchedulersProvider
import app.dashboard.DashboardNavigator
import app.dashboard.DashboardPresenter
import app.dashboard.DashboardTileProvider
import app.demo.model.DemoRepositoryConfig
import app.demo.model.HearingAidConnectionModel
import app.lib.remote.presentation.forceupdate.AppForceUpdateNavigator
import app.lib.remote.presentation.forceupdate.AppForceUpdatePresenter
import app.lib.remote.presentation.forceupdate.AppVersionCheck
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
import com.ixtatix.remotecontrol.presentation.counseling.CounselingFragment
import com.ixtatix.remotecontrol.presentation.counseling.CounselingWebViewClient
import com.ixtatix.remotecontrol.presentation.dashboard.DashboardFragment
import com.ixtatix.remotecontrol.presentation.forceUpdate.AppForceUpdateActivity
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
import com.ixtatix.remotecontrol.repository.counseling.CounselingTranslationsRepository
import com.vendor.appconfig.AppConfigServer
import core.bluetooth.BluetoothStateRepository
import core.features.FeatureAvailability
import domain.permission.PermissionModel
import domain.permission.SettingsLauncher
import app.core.entry.InitialEntryDestinationResolver
import app.core.entry.ReentryDestinationResolver
import app.core.remote.data.history.NotificationHistory
import app.core.remote.presentation.ifttt.IftttIntroPresenter
import app.core.remote.presentation.ifttt.IftttManagementPresenter
import app.ifttt.IftttSettingsModel
import app.ifttt.loader.IftttLoaderNavigator
import app.ifttt.loader.IftttLoaderPresenter
import app.ifttt.notification.IftttActionReceiver
import app.ifttt.notification.IftttNotificationSettings
import app.ifttt.notification.NotificationPermissions
import app.ifttt.notification.store.IftttNotificationInteractor
import app.ifttt.notification.store.NotificationStore
import app.log.list.IftttNotificationLogPresenter
import app.log.list.LogListAdapter
import app.network.NetworkChangeModel
import com.ixtatix.remotecontrol.presentation.ifttt.BaseIftttIntroFragment
import com.ixtatix.remotecontrol.presentation.ifttt.IftttLoaderFragment
import com.ixtatix.remotecontrol.presentation.ifttt.IftttManagementFragment
import com.ixtatix.remotecontrol.presentation.ifttt.notificationLog.IftttNotificationLogFragment
import com.vendor.ifttt.IftttServer
import com.vendor.push.PushService
import app.core.presenter.WaitingIndicatorPresenter
import app.core.remote.domain.model.ProgramVolumeModel
import app.core.remote.domain.model.sync.DesynchronizationModel
import app.core.streaming.panel.StreamingInfoPresenter
import app.core.streaming.panel.equalizer.EqualizerButtonPresenter
import app.demo.model.VolumeSuspensionModel
import app.demo.setup.DemoHearingAidSetup
import app.remote.program.ProgramTabLayoutPresenter
import app.remote.program.ProgramViewHolderFactory
import app.remote.program.RemoteControlPresenter
import app.remote.program.WaitingForConnectionViewHolder
import app.remotecontrol.overlay.RemoteMicPresenter
import com.ixtatix.streamingdevices.presentation.name.ActiveStreamingDeviceNamePresenter
import b.a.a.b.a.programchange.StreamingDeviceView
import b.a.a.b.a.programvolume.ProgramVolumeOverlayPresenter
import com.ixtatix.remotecontrol.domain.models.SplitCombinedStateModel
import com.ixtatix.remotecontrol.presentation.lorranor.LorranorAdvancedOptionsPresenter
import com.ixtatix.remotecontrol.presentation.lorranor.LorranorBandAttenuationPresenter
import com.ixtatix.remotecontrol.presentation.lorranor.LorranorFavouritesPresenter
import com.ixtatix.remotecontrol.presentation.remoteControl.ProgramVolumePresenter
import com.ixtatix.remotecontrol.presentation.remoteControl.ProgramVolumeType
import com.ixtatix.remotecontrol.presentation.remoteControl.RegularProgramViewHolder
import com.ixtatix.remotecontrol.presentation.remoteControl.RemoteControlFragment
import com.ixtatix.remotecontrol.presentation.remoteControl.SoundBoosterPresenter
import io.reactivex.disposables.Disposable
import lorranor.control.ui.LorranorAdvancedOptionsButtonPresenter
import lorranor.control.ui.LorranorControlPanel
import app.buildflags.presentation.hearingaid.HearingAidDetailsPresenter
import app.buildflags.presentation.hearingaid.TroubleshootingPresenter
import app.lib.remote.presentation.hearingaid.HearingAidLayoutConfiguration
import app.lib.remote.presentation.hearingaid.HearingAidNavigator
import app.lib.remote.presentation.hearingaid.HearingAidPresenter
import com.google.android.gms.location.LocationServices
import com.ixtatix.remotecontrol.domain.models.location.HearingAidLocationModel
import com.ixtatix.remotecontrol.presentation.findMyNorveRo.FindMyNorveRoFragment
import com.ixtatix.remotecontrol.presentation.findMyNorveRo.FindMyNorveRoPresenter
import com.ixtatix.remotecontrol.presentation.findMyNorveRo.GpsStateRepository
import com.ixtatix.remotecontrol.presentation.hearingAid.HearingAidDetailsFragment
import com.ixtatix.remotecontrol.presentation.hearingAid.HearingAidFragment
import com.ixtatix.remotecontrol.presentation.hearingAid.TroubleshootingFragment
import app.main.presentation.screens.onboarding.OnboardingPresenter as OnboardingPagesPresenter
import app.remote.presentation.onboarding.OnboardingPresenter as OnboardingActivityPresenter

/**
 * The composition root: creates the app-wide objects once and fills each screen's fields before
 * the screen uses them (the base activity and fragment ask for it). The code running the app may
 * set the schedulers and the connection timeout before the first screen, and puts hearing aids in
 * range of [bleService]. IFTTT actions reach the app through [pushService].
 */
class RemoteControlApplication : Application() {
    val config = RemoteLinkConfig()
    val authManager = AuthManager()
    var featureAvailability = FeatureAvailability(iftttAvailable = true)
    var schedulersProvider: SchedulersProvider = SchedulersProvider.Default
    var connectionTimeoutSeconds = 30L
    val bleService = BleService()
    val inAppMessagesServer = InAppMessagesServer()
    val appConfigServer = AppConfigServer()
    val appLinkProvider = AppLinkProvider()
    val iftttServer = IftttServer()
    val pushService = PushService()
    private val settingsLauncher = SettingsLauncher()
    private val preferences by lazy { getSharedPreferences("remotelink", Context.MODE_PRIVATE) }
    private val appPreferences by lazy { AppPreferences(preferences) }
    private val applicationModeModel by lazy { ApplicationModeModel(preferences) }
    private val applicationModeProvider by lazy { ApplicationModeProvider(preferences) }
    private val dataLoggingConsent by lazy { DataLoggingConsent(preferences) }
    private val messagesProvider by lazy { InAppCommunicationMessagesProvider(inAppMessagesServer) }
    private val connectionModel by lazy { HearingAidConnectionModel(bleServiceRepository, schedulersProvider) }
    private val onboardingModel by lazy { OnboardingModel(bleServiceRepository, schedulersProvider) }
    val bleServiceRepository by lazy { BleServiceRepository(bleService, preferences) }
    private val bluetoothStateRepository by lazy { BluetoothStateRepository(this) }
    private val permissionModel by lazy { PermissionModel(this, bluetoothStateRepository, settingsLauncher) }
    private val networkChangeModel by lazy { NetworkChangeModel(this) }
    private val iftttSettingsModel by lazy {
        IftttSettingsModel(iftttServer, authManager, pushService, networkChangeModel, schedulersProvider)
    }
    private val notificationHistory by lazy { NotificationHistory(this, preferences) }
    private val iftttNotificationSettings by lazy { IftttNotificationSettings(preferences, NotificationPermissions(this)) }
    private val splitCombinedStateModel by lazy { SplitCombinedStateModel(preferences) }
    private val desynchronizationModel by lazy { DesynchronizationModel(bleServiceRepository) }
    private val volumeSuspensionModel by lazy { VolumeSuspensionModel(bleServiceRepository) }
    private var modeChanges: Disposable? = null
    private val pairingModel by lazy {
        PairingModel(bleServiceRepository, schedulersProvider, applicationModeModel, connectionTimeoutSeconds)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(settingsLauncher)
        pushService.receiver =
            IftttActionReceiver(NotificationStore<Any, Any>(IftttNotificationInteractor(this, notificationHistory, iftttNotificationSettings)))
        applyApplicationMode()
        modeChanges = applicationModeProvider.observeModeChanges().subscribe { applyApplicationMode() }
    }

    /** In demo mode the BLE stack runs the app's demo hearing aids. */
    private fun applyApplicationMode() = if (applicationModeProvider.isInDemoMode) {
        DemoHearingAidSetup(this).run { bleService.startDemo(demoDevice.serialNumber, demoDevice.model, programs) }
    } else {
        bleService.stopDemo()
    }

    private fun volumePresenter(type: ProgramVolumeType) = ProgramVolumePresenter(
        ProgramVolumeModel(bleServiceRepository) { aid ->
            when (type) {
                ProgramVolumeType.MAIN -> aid.volume
                ProgramVolumeType.OBLE -> aid.streamingVolume
                ProgramVolumeType.TSG -> aid.tinnitusVolume
            }
        },
        connectionModel, splitCombinedStateModel, desynchronizationModel, type, schedulersProvider
    )

    private fun overlayVolumePresenter(type: ProgramVolumeType) =
        ProgramVolumeOverlayPresenter(connectionModel, volumePresenter(type), volumeSuspensionModel, schedulersProvider)

    /** The views of the remote control's program types, each with its presenters. */
    private fun programViewFactory(fragment: Fragment): ProgramViewHolderFactory {
        val context = fragment.requireContext()
        val equalizer = { EqualizerButtonPresenter(bleServiceRepository, schedulersProvider) }
        val waitingIndicator = { WaitingIndicatorPresenter<android.view.View>(volumeSuspensionModel, schedulersProvider) }
        val streamingInfo = { StreamingInfoPresenter(volumeSuspensionModel, schedulersProvider) }
        return ProgramViewHolderFactory(
            { WaitingForConnectionViewHolder(volumePresenter(ProgramVolumeType.MAIN)) },
            {
                RegularProgramViewHolder(volumePresenter(ProgramVolumeType.MAIN), equalizer(),
                    SoundBoosterPresenter(bleServiceRepository, schedulersProvider), DialogManager())
            },
            {
                StreamingDeviceView(context, overlayVolumePresenter(ProgramVolumeType.OBLE), waitingIndicator(),
                    ActiveStreamingDeviceNamePresenter(bleServiceRepository, schedulersProvider), equalizer(), streamingInfo())
            },
            { RemoteMicPresenter(context, overlayVolumePresenter(ProgramVolumeType.OBLE), waitingIndicator(), equalizer(), streamingInfo()) },
            {
                LorranorControlPanel(context, overlayVolumePresenter(ProgramVolumeType.TSG),
                    LorranorFavouritesPresenter(bleServiceRepository, schedulersProvider),
                    LorranorAdvancedOptionsButtonPresenter(fragment.childFragmentManager) { dismiss ->
                        LorranorAdvancedOptionsPresenter(bleServiceRepository, schedulersProvider, LorranorBandAttenuationPresenter(bleServiceRepository), dismiss)
                    },
                    streamingInfo(), waitingIndicator())
            }
        )
    }

    fun inject(activity: Activity) {
        when (activity) {
            is SplashActivity -> activity.presenter = SplashPresenter(
                activity, AppLinkHandler(authManager, config), appPreferences, bleServiceRepository, AppVersionCheck(appConfigServer, config.appVersion)
            )
            is OnboardingActivity -> activity.presenter = OnboardingActivityPresenter()
            is AppForceUpdateActivity -> activity.presenter = AppForceUpdatePresenter(AppForceUpdateNavigator(activity))
            is PairingActivity -> {
                activity.presenter = PairingNorveRoPresenter()
                activity.activityResultsHandler = ActivityResultsHandler(permissionModel, bluetoothStateRepository)
            }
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
            is DataLoggingConsentFragment -> fragment.presenter =
                DataLoggingConsentPresenter(dataLoggingConsent, onboardingModel, OnboardingNavigator(fragment.requireActivity()))
            is CounselingFragment -> {
                fragment.presenter = CounselingPresenter("file:///android_asset/hearing_guide/index.html")
                fragment.client = CounselingWebViewClient(CounselingTranslationsRepository(resources))
            }
            is RemoteControlFragment -> {
                fragment.presenter = RemoteControlPresenter(fragment, connectionModel, desynchronizationModel, bluetoothStateRepository, schedulersProvider)
                fragment.programTabLayoutPresenter = ProgramTabLayoutPresenter()
                fragment.programViewFactory = programViewFactory(fragment)
            }
            is HearingAidFragment -> {
                fragment.presenter = HearingAidPresenter(fragment, HearingAidNavigator(fragment), connectionModel, bluetoothStateRepository, schedulersProvider)
                fragment.hearingAidLayoutConfiguration = HearingAidLayoutConfiguration(fragment)
                fragment.featureAvailabilityProvider = featureAvailability
            }
            is HearingAidDetailsFragment -> fragment.presenter = HearingAidDetailsPresenter(fragment, connectionModel, schedulersProvider)
            is TroubleshootingFragment -> fragment.presenter = TroubleshootingPresenter(bleServiceRepository)
            is FindMyNorveRoFragment -> {
                fragment.presenter = FindMyNorveRoPresenter(
                    fragment, permissionModel, HearingAidNavigator(fragment), GpsStateRepository(fragment.requireContext()),
                    HearingAidLocationModel(this, preferences, bleServiceRepository), connectionModel, schedulersProvider
                )
                fragment.dialogManager = DialogManager()
                fragment.fusedLocationClient = LocationServices.getFusedLocationProviderClient(fragment.requireContext())
            }
            is DashboardFragment -> {
                fragment.configuration = DashboardTileProvider(fragment.requireContext())
                fragment.presenter = DashboardPresenter(
                    DashboardNavigator(fragment, (fragment.requireActivity() as MainActivity).presenter.mainActivityNavigator),
                    applicationModeModel, schedulersProvider, fragment.configuration, applicationModeProvider, featureAvailability, messagesProvider
                )
            }
            is IftttLoaderFragment -> {
                fragment.dialogManager = DialogManager()
                fragment.presenter = IftttLoaderPresenter(
                    fragment, fragment, InitialEntryDestinationResolver(iftttSettingsModel),
                    ReentryDestinationResolver(iftttSettingsModel, authManager), IftttLoaderNavigator(fragment), schedulersProvider
                )
            }
            is BaseIftttIntroFragment -> {
                fragment.dialogManager = DialogManager()
                fragment.presenter = IftttIntroPresenter(fragment, networkChangeModel, iftttSettingsModel, schedulersProvider)
            }
            is IftttManagementFragment -> {
                fragment.dialogManager = DialogManager()
                fragment.presenter = IftttManagementPresenter(fragment, iftttNotificationSettings, iftttSettingsModel, schedulersProvider)
            }
            is IftttNotificationLogFragment -> {
                fragment.notificationAdapter = LogListAdapter()
                fragment.presenter = IftttNotificationLogPresenter(fragment, notificationHistory, schedulersProvider)
            }
        }
    }
}
