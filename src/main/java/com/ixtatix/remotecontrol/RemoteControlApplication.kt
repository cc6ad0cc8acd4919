package com.ixtatix.remotecontrol

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import app.core.schedulers.SchedulersProvider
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
import core.datalogging.start.OnboardingStarter
import core.features.FeatureAvailability
import domain.permission.PermissionModel
import domain.permission.SettingsLauncher
import io.reactivex.Completable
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
    private val settingsLauncher = SettingsLauncher()
    private val preferences by lazy { getSharedPreferences("remotelink", Context.MODE_PRIVATE) }
    val bleServiceRepository by lazy { BleServiceRepository(bleService, preferences) }
    private val bluetoothStateRepository by lazy { BluetoothStateRepository(this) }
    private val permissionModel by lazy { PermissionModel(this, bluetoothStateRepository, settingsLauncher) }
    private val pairingModel by lazy {
        PairingModel(bleServiceRepository, schedulersProvider, ApplicationModeModel(preferences), connectionTimeoutSeconds)
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(settingsLauncher)
    }

    fun inject(activity: Activity) {
        when (activity) {
            is SplashActivity -> activity.presenter = SplashPresenter(activity, AppLinkHandler(authManager, config))
            is OnboardingActivity -> activity.presenter = OnboardingActivityPresenter()
            is PairingActivity -> {
                activity.presenter = PairingNorveRoPresenter()
                activity.activityResultsHandler = ActivityResultsHandler(permissionModel, bluetoothStateRepository)
            }
        }
    }

    fun inject(fragment: Fragment) {
        when (fragment) {
            is OnboardingFragment -> {
                fragment.presenter = OnboardingPagesPresenter(object : OnboardingStarter {
                    override fun start(): Completable = Completable.complete()
                })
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
        }
    }
}
