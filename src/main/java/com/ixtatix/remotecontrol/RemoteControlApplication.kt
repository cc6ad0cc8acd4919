/*
 * Builds the app's object graph once per process: backend clients and the BLE service are created
 * with the application object, while the repositories and models built on SharedPreferences or the
 * application context are lazy and then shared by every screen and by the notification service.
 * onCreate wires the auth library, the data-logging consent and the push receiver, applies the
 * stored application mode and re-applies it on each change, and starts or stops the notification
 * service as Bluetooth state and pair status change. The three inject overloads pick the concrete
 * activity, service or fragment type and assign its presenter and helpers; an activity or fragment
 * type not matched in a when keeps its fields unset. Each lazy reads schedulersProvider and the
 * other vars at the moment it is first built, so later changes to them reach only objects built
 * afterwards.
 */
package com.ixtatix.remotecontrol

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.hearingaid.sdk.core.storage.BleAddressStorage
import app.norvero.sync.HearingAidSyncTarget
import app.notification.service.NotificationService
import app.service.config.ConfigFactory
import com.ixtatix.domain.PairStatus
import io.reactivex.Flowable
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
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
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
 * range of [bleService]. IFTTT actions reach the app through [pushService].
 */
class RemoteControlApplication : Application() {
    /**
     * Build settings read throughout: its app id goes to the auth library, the capability
     * repository and the identity settings, its version to the update check, and its auth host to
     * the label shown on the main screen.
     */
    val config = RemoteLinkConfig()
    /**
     * One AuthManager is shared by the auth library, the account repository, the IFTTT models,
     * sign-out and the sign-in check, so all of them work on the same instance.
     */
    val authManager = AuthManager()
    /**
     * A var, so it can be replaced before screens are built; onboarding, the hearing-aid screen
     * and the dashboard get whichever object it holds at their injection, while the settings IFTTT
     * row reads the field each time its items are built.
     */
    var featureAvailability = FeatureAvailability(iftttAvailable = true)
    /**
     * Read when each lazy model is first built and at each injection; replacing it after a lazy
     * model exists does not reach that model, which keeps the provider it was given.
     */
    var schedulersProvider: SchedulersProvider = SchedulersProvider.Default
    /**
     * Read only when pairingModel is first built; a change after that does not reach the pairing
     * screens.
     */
    var connectionTimeoutSeconds = 30L
    /**
     * The one BLE stack: bleServiceRepository wraps it, and applyApplicationMode switches it
     * between demo aids and the stored pair.
     */
    val bleService = BleService()
    /**
     * Backend clients are created with the application object and handed to the lazy models that
     * need them.
     */
    val inAppMessagesServer = InAppMessagesServer()
    val appConfigServer = AppConfigServer()
    /**
     * One provider for both the main screen's link hub and the settings link hub, so both follow
     * the same app links.
     */
    val appLinkProvider = AppLinkProvider()
    val iftttServer = IftttServer()
    /**
     * Its receiver is set in onCreate, and the IFTTT settings model gets the same instance.
     */
    val pushService = PushService()
    val accountServer = AccountServer()
    val capabilityServer = CapabilityServer()
    val documentServer = DocumentServer()
    /**
     * Eager rather than lazy, because onCreate registers it for activity lifecycle callbacks
     * before any activity exists; PermissionModel later gets this same instance.
     */
    private val settingsLauncher = SettingsLauncher()
    /**
     * One private preferences file backs every stored setting below; lazy, so it is opened on
     * first use, after the application's context has been attached.
     */
    private val preferences by lazy { getSharedPreferences("remotelink", Context.MODE_PRIVATE) }
    private val appPreferences by lazy { AppPreferences(preferences) }
    private val applicationModeModel by lazy { ApplicationModeModel(preferences) }
    /**
     * Reads the mode under ApplicationModeModel.KEY from the same file applicationModeModel works
     * on, so both see one stored mode.
     */
    private val applicationModeProvider by lazy { ApplicationModeProvider(preferences) }
    /**
     * Handed to the data-logging wrapper in onCreate, to onboarding and twice to the settings
     * presenter, so a choice made on any of these screens decides what the wrapper writes.
     */
    private val dataLoggingConsent by lazy { DataLoggingConsent(preferences) }
    private val inAppCommunicationFilter by lazy { InAppCommunicationFilter(preferences) }
    /**
     * Shared by the main presenter, the dashboard, the notification list and settings, so all of
     * them read in-app messages through the one filter above.
     */
    private val messagesProvider by lazy { InAppCommunicationMessagesProvider(inAppMessagesServer, inAppCommunicationFilter) }
    /**
     * One network watcher shared by the account, capability, identity, IFTTT, document and
     * sign-out models.
     */
    private val networkChangeModel by lazy { NetworkChangeModel(this) }
    private val accountRepository by lazy { AccountRepository(accountServer, authManager, networkChangeModel) }
    private val lorranorRepository by lazy { LorranorRepository(preferences) }
    /**
     * Not lazy: it keeps a bound reference to authManager's isSignedIn, so each call of it reads
     * the sign-in state at that moment rather than a copy taken here.
     */
    private val userStateProvider = UserStateProvider(authManager::isSignedIn)
    private val capabilityRepository by lazy { CapabilityRepository(capabilityServer, networkChangeModel, config.appId) }
    private val networkResourceRetriever by lazy { NetworkResourceRetriever(accountServer, networkChangeModel) }
    private val identitySettingsModel by lazy { IdentitySettingsModel(networkResourceRetriever, config.appId) }
    /**
     * One AuthEmailModel fills two of EmailSenderModel's parameters; the reset-password and
     * create-account screens share the result.
     */
    private val emailSenderModel by lazy {
        AuthEmailModel(accountServer, networkChangeModel, config, identitySettingsModel).let { EmailSenderModel(EmailValidationModel(), it, it, schedulersProvider) }
    }
    /**
     * Built only when first read; onCreate gives AuthLibrary a lambda returning this value, so the
     * handler and its authentication model are created when the library first calls that lambda.
     */
    private val authLibraryCallbacks by lazy {
        AuthLibraryContractHandler(
            AuthenticationModel(SessionRepository(), AuthenticationRepository(this, authManager), schedulersProvider), networkResourceRetriever, DialogFactory
        )
    }
    /**
     * The same instance goes to the notification service and to the settings presenter.
     */
    private val batteryModel by lazy { BatteryModel(preferences, NotificationPermission(this)) }
    /**
     * When TtsModel calls the lambda, it blocks the calling thread on the first value of
     * isAnyHearingAidConnected, which combineLatest emits only once both the left and the right
     * state streams have emitted.
     */
    private val ttsModel by lazy { TtsModel(this, preferences) { bleServiceRepository.isAnyHearingAidConnected().blockingFirst() } }
    /**
     * Shared by the main presenter, the remote control, the hearing-aid screens, the volume
     * presenters and Find my NorveRo, so all of them watch one connection model.
     */
    private val connectionModel by lazy { HearingAidConnectionModel(bleServiceRepository, schedulersProvider) }
    private val onboardingModel by lazy { OnboardingModel(bleServiceRepository, schedulersProvider) }
    /**
     * Public and lazy; onCreate reads it for the push receiver, so it exists by the end of
     * onCreate at the latest, and every model here that talks to the hearing aids gets this one
     * instance.
     */
    val bleServiceRepository by lazy { BleServiceRepository(bleService, preferences) }
    private val bluetoothStateRepository by lazy { BluetoothStateRepository(this) }
    /**
     * Gets the same Bluetooth state repository and settings launcher as the rest of the app, so
     * permission and Bluetooth results reach one model.
     */
    private val permissionModel by lazy { PermissionModel(this, bluetoothStateRepository, settingsLauncher) }
    /**
     * One IFTTT settings model for the loader, intro, management and account screens and the entry
     * resolvers.
     */
    private val iftttSettingsModel by lazy {
        IftttSettingsModel(iftttServer, authManager, pushService, networkChangeModel, schedulersProvider, preferences)
    }
    /**
     * The same history is written by the IFTTT notification interactor and read by the
     * notification log screen.
     */
    private val notificationHistory by lazy { NotificationHistory(this, preferences) }
    private val iftttNotificationSettings by lazy { IftttNotificationSettings(preferences, NotificationPermissions(this)) }
    private val splitCombinedStateModel by lazy { SplitCombinedStateModel(preferences) }
    /**
     * Shared by the volume presenters and the remote control presenter, so all of them see the
     * same left-right desynchronization.
     */
    private val desynchronizationModel by lazy { DesynchronizationModel(bleServiceRepository) }
    /**
     * Shared by the overlay volume presenters, the waiting indicators and the streaming info
     * panels.
     */
    private val volumeSuspensionModel by lazy { VolumeSuspensionModel(bleServiceRepository) }
    /**
     * Keeps the mode-change subscription made in onCreate referenced.
     */
    private var modeChanges: Disposable? = null
    /**
     * Keeps the subscription that starts and stops the notification service referenced.
     */
    private var hearingAidsInUse: Disposable? = null
    /**
     * Built on the first notification-service injection, with its own DemoHearingAidSetup apart
     * from the one applyApplicationMode creates.
     */
    private val vendorConfiguration by lazy { ConfigFactory.createVendorConfiguration(this, DemoHearingAidSetup(this)) }
    /**
     * One pairing model for every pairing screen, so the list, the Bluetooth, the connection and
     * the no-connection screens work on the same pairing; the timeout and schedulers are read
     * once, here.
     */
    private val pairingModel by lazy {
        PairingModel(bleServiceRepository, schedulersProvider, applicationModeModel, connectionTimeoutSeconds)
    }

    override fun onCreate() {
        super.onCreate()
        // Registered before anything else so the launcher receives the lifecycle callbacks of
        // every activity, from the first one on.
        registerActivityLifecycleCallbacks(settingsLauncher)
        // A lambda rather than the value, so the callbacks handler is created only when the
        // library first asks for it.
        AuthLibrary.callbacks = { authLibraryCallbacks }
        // The library gets the same app id, AuthManager and AccountServer that the app's own
        // account models use.
        AuthLibrary.config = AuthLibraryConfig(config.appId)
        AuthLibrary.authManager = authManager
        AuthLibrary.accountServer = accountServer
        // From this line on the wrapper writes events only while this consent is given; before it
        // the wrapper's consent is null and nothing is written.
        DataLoggingLoggerWrapper.getInstance().consent = dataLoggingConsent
        // The receiver gets a notification store backed by the notification history, the
        // repository, a volume model on each aid's main volume and the TTS model; reading
        // bleServiceRepository here builds it if nothing has yet.
        pushService.receiver = IftttActionReceiver(NotificationStore<Any, Any>(IftttNotificationInteractor(this, notificationHistory, iftttNotificationSettings)),
            bleServiceRepository, ProgramVolumeModel(bleServiceRepository) { it.volume }, ttsModel)
        // Applied once for the stored mode at start, because observeModeChanges reports only
        // changes made after it subscribes.
        applyApplicationMode()
        // The emitted mode is ignored: applyApplicationMode reads the stored mode again, and the
        // preference listener stays registered as long as this subscription lives.
        modeChanges = applicationModeProvider.observeModeChanges().subscribe { applyApplicationMode() }
        // The app uses hearing aids once a pair is paired and Bluetooth is on, or in demo mode; with no pair left it stops.
        hearingAidsInUse = Flowable.combineLatest(bluetoothStateRepository.observe(), bleServiceRepository.pairStatusChanges, { on, pair -> on to pair })
            .subscribe { (on, pair) ->
                val service = Intent(this, NotificationService::class.java)
                // combineLatest acts only once both streams have emitted. No pair stops the
                // service in any mode; with a pair it starts when Bluetooth is on or demo mode is
                // stored. E.g. Bluetooth off, pair BINAURAL, live mode: neither branch runs, so
                // the service keeps its current state.
                if (pair == PairStatus.NONE) stopService(service)
                else if (on || applicationModeProvider.isInDemoMode) ContextCompat.startForegroundService(this, service)
            }
    }

    /** In demo mode the BLE stack runs the app's demo hearing aids; in live mode it connects the stored pair. */
    private fun applyApplicationMode() = if (applicationModeProvider.isInDemoMode) {
        // The demo aids come from the demo setup's device serial number, model and program list;
        // this branch does not connect the stored pair.
        DemoHearingAidSetup(this).run { bleService.startDemo(demoDevice.serialNumber, demoDevice.model, programs) }
    } else {
        // The demo aids are stopped before the stored addresses are connected; with neither side
        // stored, connect gets an empty list.
        bleService.stopDemo()
        bleServiceRepository.connectStored()
    }

    /**
     * Each call builds a new presenter over a new volume model; the type picks which of each aid's
     * volumes the model works on, e.g. TSG gives tinnitusVolume and OBLE gives streamingVolume.
     */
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

    /**
     * Wraps a new inner presenter of the same volume type, with the shared suspension model.
     */
    private fun overlayVolumePresenter(type: ProgramVolumeType) =
        ProgramVolumeOverlayPresenter(connectionModel, volumePresenter(type), volumeSuspensionModel, schedulersProvider)

    /** The views of the remote control's program types, each with its presenters. */
    private fun programViewFactory(fragment: Fragment): ProgramViewHolderFactory {
        // Taken once, when the factory is built; requireContext throws unless the fragment is
        // attached, so the fragment must be injected after it is attached.
        val context = fragment.requireContext()
        // Builders rather than instances: each view that calls one gets its own equalizer,
        // waiting-indicator or streaming-info presenter.
        val equalizer = { EqualizerButtonPresenter(bleServiceRepository, schedulersProvider) }
        val waitingIndicator = { WaitingIndicatorPresenter<android.view.View>(volumeSuspensionModel, schedulersProvider) }
        val streamingInfo = { StreamingInfoPresenter(volumeSuspensionModel, schedulersProvider) }
        // Five builders, one per kind of program view: waiting for a connection, a regular
        // program, a streaming device, the remote mic and the Lorranor panel; each builds new
        // presenters when the factory runs it.
        return ProgramViewHolderFactory(
            { WaitingForConnectionViewHolder(volumePresenter(ProgramVolumeType.MAIN)) },
            {
                // A regular program controls the main volume, with an equalizer button, the sound
                // booster and its own DialogManager.
                RegularProgramViewHolder(volumePresenter(ProgramVolumeType.MAIN), equalizer(),
                    SoundBoosterPresenter(bleServiceRepository, schedulersProvider), DialogManager())
            },
            {
                // A streaming device works on the streamed (OBLE) volume through an overlay
                // presenter, and also shows the active streaming device's name.
                StreamingDeviceView(context, overlayVolumePresenter(ProgramVolumeType.OBLE), waitingIndicator(),
                    ActiveStreamingDeviceNamePresenter(bleServiceRepository, schedulersProvider), equalizer(), streamingInfo())
            },
            { RemoteMicPresenter(context, overlayVolumePresenter(ProgramVolumeType.OBLE), waitingIndicator(), equalizer(), streamingInfo()) },
            {
                // The Lorranor panel works on the tinnitus (TSG) volume; its advanced-options
                // presenter is built by a lambda that receives a dismiss callback, and the button
                // presenter uses the fragment's child fragment manager.
                LorranorControlPanel(context, overlayVolumePresenter(ProgramVolumeType.TSG),
                    LorranorFavouritesPresenter(bleServiceRepository, schedulersProvider),
                    LorranorAdvancedOptionsButtonPresenter(fragment.childFragmentManager) { dismiss ->
                        LorranorAdvancedOptionsPresenter(bleServiceRepository, schedulersProvider, LorranorBandAttenuationPresenter(bleServiceRepository), dismiss)
                    },
                    streamingInfo(), waitingIndicator())
            }
        )
    }

    /**
     * Fills the activity's fields by its concrete type. Each call builds new presenters and
     * navigators, while the models passed to them are the shared lazy ones.
     */
    fun inject(activity: Activity) {
        // Branches are checked in order, so an activity matching two of them is filled only by the
        // first.
        when (activity) {
            is SplashActivity -> activity.presenter = SplashPresenter(
                activity, AppLinkHandler(authManager, config), appPreferences, bleServiceRepository, AppVersionCheck(appConfigServer, config.appVersion), applicationModeProvider
            )
            is OnboardingActivity -> activity.presenter = OnboardingActivityPresenter()
            is AppForceUpdateActivity -> activity.presenter = AppForceUpdatePresenter(AppForceUpdateNavigator(activity))
            is PairingActivity -> {
                // Pairing forwards its results: any activity result refreshes the Bluetooth state
                // and any permission result reaches the permission model, whatever the request
                // code.
                activity.presenter = PairingNorveRoPresenter()
                activity.activityResultsHandler = ActivityResultsHandler(permissionModel, bluetoothStateRepository)
            }
            is AccountActivity -> activity.presenter = AccountPresenter()
            is ReadyToGoActivity -> activity.presenter = ReadyToGoPresenter(accountRepository, schedulersProvider, ReadyToGoNavigator(activity, config))
            is ResetPasswordActivity -> activity.presenter = ResetPasswordPresenter(activity, emailSenderModel, ResetPasswordNavigator(activity))
            is VerifyEmailActivity -> activity.presenter = VerifyEmailPresenter(activity)
            is MainActivity -> {
                // One navigator shared by the pager adapter, the presenter and the link hub, so
                // all of them select tabs on this activity.
                val navigator = MainActivityNavigator(activity)
                // The backend's label on the main screen is the auth host.
                activity.backendEnvironment = BackendEnvironment(config.authHost)
                activity.mainPagerAdapter = MainPagerAdapter(navigator)
                // Like pairing, the main screen forwards activity and permission results to the
                // Bluetooth state repository and the permission model.
                activity.activityResultsHandler = ActivityResultsHandler(permissionModel, bluetoothStateRepository)
                // The main presenter gets a reset model over the shared repository, whose clear
                // unbonds the paired aids and removes the stored pair, and a bonding model with a
                // new router of its own.
                activity.presenter = MainPresenter(
                    activity, connectionModel, NorveRoConfigurationModel(connectionModel, HearingAidSyncTarget(preferences), lorranorRepository), applicationModeProvider, navigator,
                    DemoRepositoryConfig(appPreferences, 0, 2),
                    HearingAidsBondingModel(RouterProvider(router()), schedulersProvider),
                    HearingAidsResetModel(bleServiceRepository), MainAppLinkHub(appLinkProvider, navigator, DialogManager()),
                    messagesProvider, schedulersProvider
                )
            }
        }
    }

    /**
     * A new router per call, so the main screen and the notification service each get their own
     * instance over the shared repository.
     */
    private fun router() = HearingAidManagerRouter(bleServiceRepository, schedulersProvider, applicationModeProvider)

    /** The ongoing notification as ConfigFactory builds it, and what the service works with. */
    fun inject(service: NotificationService) {
        // Built first because both the notifier and the request action below read it.
        val notificationConfiguration = ConfigFactory.createNotificationConfiguration(service)
        // Set before the notifier is built, and the notifier is then given service.router, this
        // same instance.
        service.router = router()
        service.notifier = ConfigFactory.createHearingAidNotifier(service, vendorConfiguration, notificationConfiguration,
            BleAddressStorage(bleServiceRepository), bluetoothStateRepository, service.router, schedulersProvider)
        // The request action ends with the configuration's suffix, e.g. suffix X gives
        // NOTIFICATION_REQUEST_X.
        service.requestAction = "NOTIFICATION_REQUEST_${notificationConfiguration.actionSuffix}"
        service.bleServiceRepository = bleServiceRepository
        service.bluetoothStateRepository = bluetoothStateRepository
        service.applicationModeProvider = applicationModeProvider
        // A volume model of its own on each aid's main volume, apart from the one the push
        // receiver got.
        service.volumeModel = ProgramVolumeModel(bleServiceRepository) { it.volume }
        // The same battery and TTS instances the settings presenter gets.
        service.batteryModel = batteryModel
        service.ttsModel = ttsModel
        service.schedulers = schedulersProvider
    }

    /**
     * Fills the fragment's fields by its concrete type; many branches call requireContext or
     * requireActivity, so this must run once the fragment is attached.
     */
    fun inject(fragment: Fragment) {
        when (fragment) {
            is OnboardingFragment -> {
                // The start checker reads onboarding progress, the data-logging consent and
                // feature availability at this injection.
                fragment.presenter = OnboardingPagesPresenter(OnboardingStartChecker(
                    onboardingModel, dataLoggingConsent, featureAvailability, OnboardingNavigator(fragment.requireActivity()), schedulersProvider
                ))
                // The onboarding pages are chosen from the feature availability held at this
                // moment.
                fragment.pagesConfiguration = DefaultOnboardingItems(featureAvailability)
            }
            is PairingListFragment -> {
                // The pairing list works on the shared pairing model, so a pair chosen here is
                // what the connection screens then follow.
                fragment.presenter = PairingHearingAidPresenter(fragment, pairingModel, permissionModel, BluetoothPairingNavigator(fragment))
                fragment.dialogManager = DialogManager()
            }
            is NoBluetoothFragment -> fragment.presenter =
                BluetoothPairingPresenter(pairingModel, bluetoothStateRepository, permissionModel, BluetoothPairingNavigator(fragment))
            is LocationPermissionFragment -> {
                // Location permission goes through the shared permission model that the pairing
                // results handler also reaches.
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
            is CounselingFragment -> {
                // The hearing guide is a page bundled in the app's assets.
                fragment.presenter = CounselingPresenter("file:///android_asset/hearing_guide/index.html")
                // Translations for the guide's page are read from the app's resources.
                fragment.client = CounselingWebViewClient(CounselingTranslationsRepository(resources))
            }
            is RemoteControlFragment -> {
                // The remote control's presenter, tab layout and program views are all set here,
                // before the fragment builds its views from them.
                fragment.presenter = RemoteControlPresenter(fragment, connectionModel, desynchronizationModel, bluetoothStateRepository, schedulersProvider)
                fragment.programTabLayoutPresenter = ProgramTabLayoutPresenter()
                fragment.programViewFactory = programViewFactory(fragment)
            }
            is HearingAidFragment -> {
                // The hearing-aid screen reads the feature availability it holds at this
                // injection.
                fragment.presenter = HearingAidPresenter(fragment, HearingAidNavigator(fragment), connectionModel, bluetoothStateRepository, schedulersProvider)
                fragment.hearingAidLayoutConfiguration = HearingAidLayoutConfiguration(fragment)
                fragment.featureAvailabilityProvider = featureAvailability
            }
            is HearingAidDetailsFragment -> fragment.presenter = HearingAidDetailsPresenter(fragment, connectionModel, schedulersProvider)
            is TroubleshootingFragment -> fragment.presenter = TroubleshootingPresenter(bleServiceRepository)
            is FindMyNorveRoFragment -> {
                // Find my NorveRo combines GPS state, the permission model and a location model
                // that stores locations with the preferences and the repository.
                fragment.presenter = FindMyNorveRoPresenter(
                    fragment, permissionModel, HearingAidNavigator(fragment), GpsStateRepository(fragment.requireContext()),
                    HearingAidLocationModel(this, preferences, bleServiceRepository), connectionModel, schedulersProvider
                )
                fragment.dialogManager = DialogManager()
                // Locations come from the fused location provider of Google Play services.
                fragment.fusedLocationClient = LocationServices.getFusedLocationProviderClient(fragment.requireContext())
            }
            is DashboardFragment -> {
                // Set before the presenter, which is handed fragment.configuration and so needs it
                // in place.
                fragment.configuration = DashboardTileProvider(fragment.requireContext())
                // Casts the host activity to MainActivity and reads its presenter's navigator, so
                // the dashboard must sit in a MainActivity that is already injected; any other
                // host throws here.
                fragment.presenter = DashboardPresenter(
                    DashboardNavigator(fragment, (fragment.requireActivity() as MainActivity).presenter.mainActivityNavigator),
                    applicationModeModel, schedulersProvider, fragment.configuration, applicationModeProvider, featureAvailability, messagesProvider
                )
            }
            is IftttLoaderFragment -> {
                // Each IFTTT fragment gets its own DialogManager.
                fragment.dialogManager = DialogManager()
                // The fragment fills two of the loader presenter's parameters; the two resolvers
                // decide where the first entry and each later entry lead.
                fragment.presenter = IftttLoaderPresenter(
                    fragment, fragment, InitialEntryDestinationResolver(iftttSettingsModel),
                    ReentryDestinationResolver(iftttSettingsModel, authManager, accountRepository), IftttLoaderNavigator(fragment), schedulersProvider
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
                // The adapter is set before the presenter, which then fills it with entries from
                // the shared notification history.
                fragment.notificationAdapter = LogListAdapter()
                fragment.presenter = IftttNotificationLogPresenter(fragment, notificationHistory, schedulersProvider)
            }
            is SettingsFragment -> injectSettings(fragment)
            is NotificationListFragment -> fragment.presenter = NotificationListPresenter(fragment, messagesProvider)
            is LorranorOverviewFragment -> fragment.presenter = LorranorOverviewPresenter(fragment, lorranorRepository)
            is AboutAppFragment -> {
                // The fragment fills two parameters, and documents are kept in the app's cache
                // directory.
                fragment.presenter = AboutAppPresenter(fragment, fragment, DocumentRepository(documentServer, networkChangeModel, cacheDir), schedulersProvider)
                // The about screen reads the same build settings used elsewhere in the app.
                fragment.remoteControlBuildConfig = config
                fragment.aboutAppConfiguration = AboutAppConfiguration(fragment)
                fragment.dialogManager = DialogManager()
            }
            is HtmlViewerFragment -> fragment.presenter = HtmlViewerPresenter()
            is MyAccountLoaderFragment -> fragment.presenter =
                MyAccountLoaderPresenter(fragment, accountRepository, userStateProvider, AuthNavigator(fragment), schedulersProvider)
            is YourAccountFragment -> {
                // The account screen reads capabilities through the shared capability repository.
                fragment.presenter = YourAccountPresenter(fragment, YourAccountNavigator(fragment), networkChangeModel, capabilityRepository, schedulersProvider)
                fragment.dialogManager = DialogManager()
            }
            is AccountLoaderFragment -> fragment.presenter =
                AccountLoaderPresenter(fragment, identitySettingsModel, AccountLoaderNavigator(fragment), schedulersProvider)
            is CreateAccountFragment -> fragment.presenter =
                CreateAccountPresenter(fragment, emailSenderModel, CreateAccountNavigator(fragment), ThirdPartyAuthorization(false, false, false))
            is MyAccountFragment -> {
                // accountRepository fills two of the presenter's parameters; links open through
                // custom tabs in the fragment's context.
                fragment.presenter = MyAccountPresenter(
                    fragment, AuthenticationSignOutModel(authManager, networkChangeModel), iftttSettingsModel, networkChangeModel,
                    accountRepository, accountRepository, Navigator(fragment, CustomTabsLauncher(fragment.requireContext()), config), schedulersProvider
                )
                // Reads fragment.presenter, so it must come after the line above.
                fragment.myAccountConfiguration = MyAccountConfiguration(fragment.requireContext(), fragment.presenter, config)
            }
        }
    }

    /** The settings screen as SettingsFactory builds it, with the IFTTT row among the brand's rows. */
    private fun injectSettings(fragment: SettingsFragment) {
        // One navigator for both the presenter and its app-link hub, so links and row clicks open
        // screens the same way.
        val navigator = SettingsFactory.createSettingsNavigator(fragment, SettingsFactory.createCustomTabsLauncher(fragment))
        // The presenter gets dataLoggingConsent and messagesProvider twice each, in two parameter
        // roles.
        val presenter = SettingsFactory.createSettingsPresenter(
            batteryModel, ttsModel,
            DemoServiceBundle(bleServiceRepository, lorranorRepository, applicationModeProvider),
            IfuModel(capabilityRepository, schedulersProvider),
            dataLoggingConsent, dataLoggingConsent, fragment, userStateProvider, navigator,
            SettingsFactory.createUserEmailModel(accountRepository, schedulersProvider), messagesProvider, messagesProvider,
            SettingsFactory.createSettingsAppLinkHub(navigator, appLinkProvider), schedulersProvider
        )
        // The brand rows are built once here and reused each time the items lambda below runs.
        val brandItems = SettingsFactory.createSettingsBrandItems(fragment.requireContext(), presenter)
        // The IFTTT row sends its click through the presenter, as the other rows do.
        val ifttt = SettingsItem.NavigationItem(title = getString(R.string.ifttt_ifttt), eventHandler = {
            presenter.handleElementClick(SettingsConfiguration.SettingsEvent.GoToIfttt)
        })
        fragment.presenter = presenter
        // The items lambda reads featureAvailability each time it runs, so the IFTTT row follows
        // the brand rows only while IFTTT is available; e.g. three brand rows with IFTTT off give
        // three rows, with it on four.
        fragment.settingsConfiguration = SettingsFactory.createSettingsConfiguration(this, presenter, SettingsBrandItems {
            brandItems.items + listOfNotNull(ifttt.takeIf { featureAvailability.isIftttAvailable() })
        }, featureAvailability)
        // Settings gets its dialog manager from the factory rather than a new DialogManager.
        fragment.dialogManager = SettingsFactory.createDialogManager()
    }
}
