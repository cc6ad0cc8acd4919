package com.ixtatix.remotecontrol.presentation.findMyNorveRo

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.os.StrictMode
import android.view.View
import b.h.a.b.d.j.h.h
import b.h.a.b.e.f
import b.h.a.b.h.x
import b.h.a.b.i.j
import com.google.android.gms.internal.location.zzbd
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.lehiso.remotelink.R
import com.ixtatix.common.dialog.DialogManager
import com.ixtatix.domain.PairStatus
import com.ixtatix.domain.Side
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.events.ScreenLogEvent
import com.ixtatix.logging.events.UiActionEvent
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.logging.tracking.ScreenTracker
import com.ixtatix.logging.tracking.UiActionTracker
import com.ixtatix.remotecontrol.domain.models.location.HearingAidLocation
import app.resources3.BaseFragment
import com.ixtatix.ui.components.findMyNorveRo.FindMyNorveRoStatus
import com.ixtatix.ui.components.findMyNorveRo.HearingAidDistance
import com.ixtatix.ui.dialogs.DialogFactory
import kotlinx.android.synthetic.main.fragment_find_my_hearing_aids.*
import kotlin.properties.Delegates

/**
 * Shows left and right hearing aid locations on a map and passes the fragment lifecycle on to the
 * map view. Device location updates are requested only while either side reports an error.
 */
class FindMyNorveRoFragment : BaseFragment(), FindMyNorveRoView {

    override val layoutId = R.layout.fragment_find_my_hearing_aids
    override lateinit var presenter: FindMyNorveRoPresenter
    lateinit var dialogManager: DialogManager
    lateinit var fusedLocationClient: b.h.a.b.h.a

    private val locationCallback = LocationUpdatesCallback(this)

    /**
     * The observers are empty, so these behave as plain fields. currentDeviceLocation is read on
     * demand through the provider set in showMapView.
     */
    var currentDeviceLocation: Location? by Delegates.observable<Location?>(null) { _, _, _ -> }
    private var leftLocation: HearingAidLocation? by Delegates.observable<HearingAidLocation?>(null) { _, _, _ -> }
    private var rightLocation: HearingAidLocation? by Delegates.observable<HearingAidLocation?>(null) { _, _, _ -> }

    override fun setupViews() {
        navigationBar
            .setup {
                setTitle(getString(R.string.settings_label_findmyhearingaids))
                bindToFragment(this@FindMyNorveRoFragment)
                setMenuActions(
                    mapOf(
                        R.id.action_info to { presenter.view.showInfoPopup() }
                    )
                )
            }
        locationOffView.setOnAllowButtonClicked {
            UiActionTracker.logUiAction(UiActionEvent.TriggerSource.ALLOW_GEOLOCATION, ScreenIdentifier.FIND_HEARING_AIDS)
            // Location services are checked first, because granting permission does not help while
            // location is switched off.
            if (presenter.locationPermissionHelper.isLocationServiceDisabled()) {
                // Location services are off: open the system location settings
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                presenter.locationPermissionHelper.locationSettingsNavigator.context.startActivity(intent)
            } else if (presenter.locationPermissionHelper.canRequestPermission()) {
                presenter.locationPermissionHelper.requestPermission()
            } else {
                // Permission can no longer be requested: open the app settings
                b.h.a.b.d.m.p.a.b(presenter.settingsNavigator.fragment.requireActivity())
            }
        }
    }

    /**
     * Drives both the onStart request and the updateHearingAidLocations choice between requesting
     * updates and calling a with the callback.
     */
    fun hasLocationError(): Boolean {
        return rightLocation is HearingAidLocation.Error || leftLocation is HearingAidLocation.Error
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        val locationRequest = LocationRequest()
        locationRequest.d = 100
        LocationRequest.zza(5000L)
        // e ends at 5000 ms.
        locationRequest.e = 5000L
        if (!locationRequest.g) {
            // Runs only while g is still false: 5000 / 6.0 = 833.33, which toLong() truncates to
            // 833.
            locationRequest.f = (5000L / 6.0).toLong()
        }
        LocationRequest.zza(5000L)
        locationRequest.g = true
        // f is then overwritten, so it always ends at 5000 ms here.
        locationRequest.f = 5000L

        fusedLocationClient.a(locationCallback)
        val client = fusedLocationClient
        val callback = locationCallback
        // The listener is bound to the calling thread's Looper. A thread that has not called
        // Looper.prepare() fails the check with the message below.
        var looper = Looper.myLooper()
        val internalRequest = zzbd(locationRequest, zzbd.k, null, false, false, false, null)
        if (looper == null) {
            b.f.a.a.b.b(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()")
            looper = Looper.myLooper()
        }
        val listenerType = b.h.a.b.h.b::class.java.simpleName
        b.f.a.a.b.a(callback, "Listener must not be null")
        b.f.a.a.b.a(looper, "Looper must not be null")
        b.f.a.a.b.a(listenerType as Any, "Listener type must not be null" as Any)
        val listenerHolder = h(looper, callback, listenerType)
        client.doRegisterEventListener(
            b.h.a.b.h.w(listenerHolder, internalRequest, listenerHolder),
            x(client, listenerHolder.c)
        )
    }

    override fun showLocationErrorDialog() {
        val alertDialog = DialogFactory.create(
            context = requireContext(),
            messageString = getString(R.string.android_location_service_cant_be_turned_on),
            buttonLabel = getString(R.string.text_okay),
            buttonAction = {}
        )
        dialogManager.show(alertDialog)
    }

    override fun showInfoPopup() {
        val message = b.h.a.b.d.m.p.a.a(getString(R.string.findmyhearingaids_information_popup_message_part1), 2) +
            getString(R.string.findmyhearingaids_information_popup_message_part2)

        val dialog = DialogFactory.create(
            context = requireContext(),
            messageString = message,
            buttonLabel = getString(R.string.text_okay),
            buttonAction = {}
        )

        dialogManager.show(dialog)
    }

    override fun onDestroyView() {
        // Map contents are cleared and the map and marker references dropped before the map
        // lifecycle is forwarded and super runs.
        val mapView = findMyNorveRoMapView
        if (mapView != null) {
            val googleMap = mapView.googleMap
            if (googleMap != null) {
                try {
                    googleMap.a.clear()
                } catch (e: RemoteException) {
                    // Every RemoteException from the map delegate is rethrown as the unchecked
                    // RuntimeRemoteException throughout this class.
                    throw RuntimeRemoteException(e)
                }
            }
            mapView.googleMap = null
            mapView.leftMarker = null
            mapView.rightMarker = null
        }
        findMyNorveRoMapView?.let { view ->
            val lifecycleHelper = view.d
            val delegate = lifecycleHelper.a
            if (delegate != null) {
                try {
                    delegate.b.i()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            } else {
                lifecycleHelper.a(1)
            }
        }
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        findMyNorveRoMapView?.let { view ->
            val delegate = view.d.a
            if (delegate != null) {
                try {
                    delegate.b.onLowMemory()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
        }
    }

    override fun onPause() {
        findMyNorveRoMapView?.let { view ->
            val lifecycleHelper = view.d
            val delegate = lifecycleHelper.a
            if (delegate != null) {
                try {
                    delegate.b.h()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            } else {
                lifecycleHelper.a(5)
            }
        }
        fusedLocationClient.a(locationCallback)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        findMyNorveRoMapView?.let { view ->
            val lifecycleHelper = view.d
            lifecycleHelper.a(null, b.h.a.b.e.i(lifecycleHelper))
        }
    }

    override fun onStop() {
        // Unregistering here balances the registration in onStart, so each start/stop cycle
        // registers the receiver exactly once.
        presenter.gpsStateRepository.gpsStateReceiver?.let { receiver ->
            receiver.context.unregisterReceiver(receiver)
        }
        findMyNorveRoMapView?.let { view ->
            val lifecycleHelper = view.d
            val delegate = lifecycleHelper.a
            if (delegate != null) {
                try {
                    delegate.b.d()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            } else {
                lifecycleHelper.a(4)
            }
        }
        super.onStop()
    }

    override fun onStart() {
        super.onStart()

        presenter.gpsStateRepository.gpsStateReceiver?.let { receiver ->
            val intentFilter = IntentFilter()
            // This is the broadcast sent when location providers are enabled or disabled. It feeds
            // the GPS state stream consumed below.
            intentFilter.addAction("android.location.PROVIDERS_CHANGED")
            receiver.intentFilter = intentFilter
            receiver.context.registerReceiver(receiver, intentFilter)
        }
        // gpsStateReceiver must be non-null here. Unlike the ?.let above, the !! throws otherwise.
        // The presenter owns the subscription and disposes of it.
        val disposable = presenter.gpsStateRepository.gpsStateReceiver!!.gpsState.c(GpsStateConsumer(presenter))
        presenter.addDisposable(disposable)

        // After a restart, updates are requested again only if a side still reports an error.
        if (hasLocationError()) {
            requestLocationUpdates()
        }
        findMyNorveRoMapView?.let { view ->
            val lifecycleHelper = view.d
            lifecycleHelper.a(null, b.h.a.b.e.h(lifecycleHelper))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is logged before currentScreen is replaced, so it records the screen the user
        // came from.
        DataLoggingLoggerWrapper.getInstance().logEvent(requireActivity(), ScreenLogEvent(ScreenIdentifier.FIND_HEARING_AIDS, ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = ScreenIdentifier.FIND_HEARING_AIDS
        // Allow all thread operations while the map view is created
        val findNorveRoMapView: FindMyNorveRoMapView = findMyNorveRoMapView
        val oldThreadPolicy = StrictMode.getThreadPolicy()
        val newThreadPolicy = StrictMode.ThreadPolicy.Builder(oldThreadPolicy).permitAll().build()
        StrictMode.setThreadPolicy(newThreadPolicy)
        // finally restores the previous policy even if map creation throws, so the relaxation
        // covers only this block.
        try {
            val lifecycleHelper = findNorveRoMapView.d
            lifecycleHelper.a(savedInstanceState, f(lifecycleHelper, savedInstanceState))
            if (findNorveRoMapView.d.a == null) {
                b.h.a.b.e.a.a(findNorveRoMapView)
            }
        } finally {
            StrictMode.setThreadPolicy(oldThreadPolicy)
        }
    }

    @SuppressLint("MissingPermission")
    fun showLocationOffView() {
        // As in onViewCreated, the previous screen is logged before currentScreen changes.
        DataLoggingLoggerWrapper.getInstance().logEvent(requireActivity(), ScreenLogEvent(ScreenIdentifier.FIND_HEARING_AIDS_GEOLOCATION_PERMISSION, ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = ScreenIdentifier.FIND_HEARING_AIDS_GEOLOCATION_PERMISSION
        b.h.a.b.d.m.p.a.a(findMyNorveRoMapContainer, false, 0, 2)
        b.h.a.b.d.m.p.a.a(locationOffView, true, 0, 2)
        navigationBar
            .setup {
                setMenu(
                    menuRes = R.menu.find_my_hearing_aid_menu,
                    shouldDisplayIcon = true
                )
            }
    }

    override fun showNoInternetView() {
        b.h.a.b.d.m.p.a.a(findMyNorveRoMapContainer, true, 0, 2)
        b.h.a.b.d.m.p.a.a(noInternetView, true, 0, 2)
        b.h.a.b.d.m.p.a.a(locationOffView, false, 0, 2)
        // INVISIBLE rather than GONE keeps the map's space in the layout.
        findMyNorveRoMapView.visibility = View.INVISIBLE
        navigationBar
            .setup {
                setMenu(
                    menuRes = R.menu.find_my_hearing_aid_menu,
                    shouldDisplayIcon = true
                )
            }
    }

    override fun setLocationServicesMode() {
        showLocationOffView()
        locationOffView.setLocationServicesMode()
    }

    override fun showLocationPermission(permissionMode: Boolean) {
        showLocationOffView()
        locationOffView.setLocationPermissionMode(permissionMode)
    }

    @SuppressLint("MissingPermission")
    override fun showMapView(onMapReady: () -> Unit) {
        val mapView: FindMyNorveRoMapView = findMyNorveRoMapView
        // Runs only once the map is ready: map and container are shown, the other views hidden,
        // then the caller's action runs.
        val onMapReadyAction: () -> Unit = {
            b.h.a.b.d.m.p.a.a(findMyNorveRoMapView, true, 0, 2)
            b.h.a.b.d.m.p.a.a(locationOffView, false, 0, 2)
            b.h.a.b.d.m.p.a.a(noInternetView, false, 0, 2)
            b.h.a.b.d.m.p.a.a(findMyNorveRoMapContainer, true, 0, 2)
            onMapReady()
        }
        // Reads the field at call time, so the map sees the latest device location rather than a
        // value captured here.
        val currentLocationProvider: () -> Location? = {
            currentDeviceLocation
        }
        val mapReadyCallback = MapReadyCallback(mapView, onMapReadyAction)
        // getMapAsync() must be called on the main thread.
        b.f.a.a.b.a("getMapAsync() must be called on the main thread")
        val lifecycleHelper = mapView.d
        val delegate = lifecycleHelper.a
        if (delegate != null) {
            try {
                delegate.b.a(j(mapReadyCallback))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            // The map is not created yet; the callback runs once it is
            lifecycleHelper.i.add(mapReadyCallback)
        }
        mapView.currentDeviceLocationCallback = currentLocationProvider
        navigationBar
            .setup {
                setMenu(
                    menuRes = R.menu.find_my_hearing_aid_menu,
                    shouldDisplayIcon = true
                )
            }
    }

    override fun updateHearingAidLocations(location: NorveRoMapLocation) {
        // Both sides are stored before the check, because hasLocationError reads both fields.
        leftLocation = location.left
        rightLocation = location.right
        if (hasLocationError()) {
            requestLocationUpdates()
        } else {
            fusedLocationClient.a(locationCallback)
        }
    }

    override fun updateStatusTimestamp(side: Side, timestamp: Long) {
        // Each status is built with one named field; the others take their defaults.
        findMyHearingAidStatus.setStatus(
            side,
            FindMyNorveRoStatus(timeStamp = timestamp)
        )
    }

    override fun setSideConnected(side: Side, connected: Boolean) {
        findMyHearingAidStatus.setStatus(
            side,
            FindMyNorveRoStatus(isConnected = connected)
        )

        // Connection state goes to both the status panel and the map.
        findMyNorveRoMapView.setSideConnected(side, connected)
    }

    override fun updateSideDistance(side: Side, distance: HearingAidDistance) {
        findMyHearingAidStatus.setStatus(
            side,
            FindMyNorveRoStatus(distance = distance)
        )
    }

    override fun updatePairStatus(pairStatus: PairStatus) {
        findMyHearingAidStatus.setPairStatus(pairStatus)
    }
}
