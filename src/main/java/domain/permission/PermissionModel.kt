package domain.permission

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import core.bluetooth.BluetoothStateRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

/**
 * What scanning for hearing aids needs from the phone: the location permission, location
 * services and Bluetooth. The permission and location states are read again on [checkPermission]
 * and when the system reports a change of location mode; observers get each change once.
 */
class PermissionModel(
    private val context: Context,
    private val bluetoothStateRepository: BluetoothStateRepository,
    val settingsLauncher: SettingsLauncher
) {
    private val permissionGranted = BehaviorSubject.createDefault(isPermissionGranted())
    private val locationEnabled = BehaviorSubject.createDefault(isLocationEnabled())
    private var permissionAnswered = false
    private var onLocationError: () -> Unit = {}

    init {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = checkPermission()
        }, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
    }

    fun checkPermission() {
        permissionGranted.onNext(isPermissionGranted())
        locationEnabled.onNext(isLocationEnabled())
    }

    fun refreshState() = checkPermission()

    fun isLocationServiceDisabled() = !isLocationEnabled()

    /** Where the system's location settings open from. */
    val locationSettingsNavigator get() = settingsLauncher

    fun isPermissionGranted() = context.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED

    private fun isLocationEnabled() = context.getSystemService(LocationManager::class.java).isLocationEnabled

    /** Whether asking for the permission still shows the system's dialog: not answered yet, or not refused for good. */
    fun shouldShowRationale() = !permissionAnswered || settingsLauncher.activity.shouldShowRequestPermissionRationale(PERMISSION)

    fun canRequestPermission() = shouldShowRationale()

    fun requestPermission() = settingsLauncher.activity.requestPermissions(arrayOf(PERMISSION), REQUEST_CODE)

    /** The user answered the system's dialog. */
    fun onPermissionResult() {
        permissionAnswered = true
        checkPermission()
    }

    fun observePermissionGranted(): Flowable<Boolean> = permissionGranted.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)

    fun locationServicesEnabled(): Flowable<Boolean> = locationEnabled.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)

    /** The location services state; [onError] runs when they can't be turned on from here. */
    fun observeLocationEnabled(onError: () -> Unit): Flowable<Boolean> = locationServicesEnabled().doOnSubscribe { onLocationError = onError }

    fun observe(onError: () -> Unit) = observeLocationEnabled(onError)

    /** Opens the system's location settings. */
    fun enableLocation() {
        try {
            settingsLauncher.activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: ActivityNotFoundException) {
            onLocationError()
        }
    }

    fun bluetoothState(): Flowable<BtState> = bluetoothStateRepository.observe().map(::BtState)

    /** The phone's Bluetooth state. */
    class BtState(@JvmField val bluetoothEnabled: Boolean)

    companion object {
        const val PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION
        const val REQUEST_CODE = 42
    }
}
