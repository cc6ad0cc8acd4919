/*
 * Fragment that shows where the left and right hearing aids are on a map, or shows a location-off
 * or no-internet view in its place, and a status panel for each side. The presenter drives the
 * screen through the FindMyNorveRoView methods, and this class turns each call into visibility,
 * map and status changes. Lifecycle callbacks are forwarded to the map view, and onStart/onStop
 * pair the GPS state receiver registration with its removal. Device location updates stay active
 * only while a hearing aid location is an Error, and the map reads the latest device location
 * through a provider.
 */
package com.ixtatix.remotecontrol.presentation.findMyNorveRo

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.os.StrictMode
import android.view.View
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.lehiso.remotelink.R
import app.dialogs.DialogManager
import com.ixtatix.domain.PairStatus
import com.ixtatix.domain.Side
import com.ixtatix.logging.events.ScreenIdentifier
import app.logging.events.ScreenLogEvent
import com.ixtatix.logging.events.UiActionEvent
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import app.shared.logging.tracking.ScreenTracker
import com.ixtatix.analytics.tracking.UiActionTracker
import com.ixtatix.remotecontrol.domain.models.location.HearingAidLocation
import app.resources3.BaseFragment
import com.ixtatix.ui.components.findMyNorveRo.FindMyNorveRoStatus
import com.ixtatix.ui.components.findMyNorveRo.HearingAidDistance
import com.ixtatix.ui.dialogs.DialogFactory
import com.ixtatix.remotecontrol.presentation.common.location.LocationOffView
import com.ixtatix.ui.components.findMyNorveRo.FindMyNorveRoStatusView
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar
import kotlin.properties.Delegates

class FindMyNorveRoFragment : BaseFragment(), FindMyNorveRoView {

    override val layoutId = R.layout.fragment_find_my_hearing_aids
    /**
     * The presenter, dialogManager and fusedLocationClient must be set before setupViews or
     * onStart run; reading a lateinit before that throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: FindMyNorveRoPresenter
    lateinit var dialogManager: DialogManager
    lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * One callback instance is kept so that every removeLocationUpdates call matches the callback
     * that requestLocationUpdates registered.
     */
    private val locationCallback = LocationUpdatesCallback(this)

    /**
     * Each hearing aid's location moves its marker on the map. currentDeviceLocation is read on
     * demand through the provider set in showMapView.
     */
    var currentDeviceLocation: Location? = null
    /**
     * The observer runs on every assignment, even when the value is unchanged, and calls
     * requireView, so these properties may only be set while the fragment has a view.
     */
    private var leftLocation: HearingAidLocation? by Delegates.observable<HearingAidLocation?>(null) { _, _, location -> requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView).setLocation(Side.LEFT, location) }
    private var rightLocation: HearingAidLocation? by Delegates.observable<HearingAidLocation?>(null) { _, _, location -> requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView).setLocation(Side.RIGHT, location) }

    override fun setupViews() {
        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar)
            .setup {
                setTitle(getString(R.string.settings_label_findmyhearingaids))
                bindToFragment(this@FindMyNorveRoFragment)
                setMenuActions(
                    mapOf(
                        R.id.action_info to { presenter.view.showInfoPopup() }
                    )
                )
            }
        // Three cases in order: if location services are off, open the system location settings;
        // else if the permission can still be asked for, ask; else open the app settings, since no
        // dialog can be shown.
        requireView().findViewById<LocationOffView>(R.id.locationOffView).setOnAllowButtonClicked {
            UiActionTracker.logUiAction(UiActionEvent.TriggerSource.ALLOW_GEOLOCATION, ScreenIdentifier.FIND_HEARING_AIDS)
            if (presenter.locationPermissionHelper.isLocationServiceDisabled()) {
                // Location services are off: open the system location settings
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                try {
                    presenter.locationPermissionHelper.locationSettingsNavigator.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // If no activity can handle the settings intent, an error dialog is shown and
                    // no exception escapes.
                    showLocationErrorDialog()
                }
            } else if (presenter.locationPermissionHelper.canRequestPermission()) {
                presenter.locationPermissionHelper.requestPermission()
            } else {
                // Permission can no longer be requested: open the app settings
                b.h.a.b.d.m.p.ViewHelpers.openAppSettings(presenter.settingsNavigator.fragment.requireActivity())
            }
        }
    }

    /**
     * Drives both the onStart request and the updateHearingAidLocations choice between requesting
     * updates and removing them.
     */
    fun hasLocationError(): Boolean {
        return rightLocation is HearingAidLocation.Error || leftLocation is HearingAidLocation.Error
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // High accuracy, every 5000 ms.
        val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(5000L).setFastestInterval(5000L)

        // Removing first leaves at most one active request for this callback, because this runs
        // from onStart and on every location update that still has an error.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        // The updates arrive on the calling thread's Looper.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
    }

    override fun showLocationErrorDialog() {
        // The button action is empty, and the dialog is shown through dialogManager rather than
        // directly.
        val alertDialog = DialogFactory.create(
            context = requireContext(),
            messageString = getString(R.string.android_location_service_cant_be_turned_on),
            buttonLabel = getString(R.string.text_okay),
            buttonAction = {}
        )
        dialogManager.show(alertDialog)
    }

    override fun showInfoPopup() {
        // The message is part one, passed through withLineBreaks, followed directly by part two.
        val message = b.h.a.b.d.m.p.ViewHelpers.withLineBreaks(getString(R.string.findmyhearingaids_information_popup_message_part1), 2) +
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
        // The lookup result is checked for null before the map is cleared.
        val mapView = requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView)
        if (mapView != null) {
            val googleMap = mapView.googleMap
            if (googleMap != null) {
                try {
                    googleMap.clear()
                } catch (e: RemoteException) {
                    // RemoteException is a checked exception here, so it is rethrown wrapped as
                    // the unchecked RuntimeRemoteException.
                    throw RuntimeRemoteException(e)
                }
            }
            // Dropping the map and marker references stops the view from holding them after it is
            // destroyed.
            mapView.googleMap = null
            mapView.leftMarker = null
            mapView.rightMarker = null
        }
        // The map is cleared and its references dropped before onDestroy, and both happen before
        // super.onDestroyView.
        requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView).onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // view? is used because this callback can arrive when there is no view, and requireView
        // would throw.
        view?.findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView)?.onLowMemory()
    }

    override fun onPause() {
        // The map pauses before super.onPause and resumes after super.onResume, so the two calls
        // mirror each other.
        requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView).onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView).onResume()
    }

    override fun onStop() {
        // Unregistering here balances the registration in onStart, so each start/stop cycle
        // registers the receiver exactly once; the location updates onStart asks for end here too.
        presenter.gpsStateRepository.gpsStateReceiver?.let { receiver ->
            receiver.context.unregisterReceiver(receiver)
        }
        fusedLocationClient.removeLocationUpdates(locationCallback)
        // The map stops before super.onStop, the reverse of onStart, where it starts after
        // super.onStart.
        requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView).onStop()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()

        // The receiver is only registered when one exists, and it listens for location provider
        // changes.
        presenter.gpsStateRepository.gpsStateReceiver?.let { receiver ->
            val intentFilter = IntentFilter()
            intentFilter.addAction("android.location.PROVIDERS_CHANGED")
            receiver.intentFilter = intentFilter
            receiver.context.registerReceiver(receiver, intentFilter)
        }
        // The subscription is handed to the presenter through addDisposable, and each GPS state
        // change goes to GpsStateConsumer with the presenter.
        val disposable = presenter.gpsStateRepository.gpsStateReceiver!!.gpsState.subscribe(GpsStateConsumer(presenter))
        presenter.addDisposable(disposable)

        // On the first start both locations are null, so hasLocationError is false and no updates
        // are requested until updateHearingAidLocations reports an Error.
        if (hasLocationError()) {
            requestLocationUpdates()
        }
        requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView).onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is logged with the previous screen before the tracker is overwritten, so it
        // records which screen led here.
        DataLoggingLoggerWrapper.getInstance().logEvent(requireActivity(), ScreenLogEvent(ScreenIdentifier.FIND_HEARING_AIDS, ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = ScreenIdentifier.FIND_HEARING_AIDS
        // Allow all thread operations while the map view is created
        val findNorveRoMapView = requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView)
        val oldThreadPolicy = StrictMode.getThreadPolicy()
        val newThreadPolicy = StrictMode.ThreadPolicy.Builder(oldThreadPolicy).permitAll().build()
        StrictMode.setThreadPolicy(newThreadPolicy)
        // The finally block restores the old thread policy even if map creation throws, so the
        // relaxed policy never outlasts this call.
        try {
            findNorveRoMapView.onCreate(savedInstanceState)
        } finally {
            StrictMode.setThreadPolicy(oldThreadPolicy)
        }
    }

    @SuppressLint("MissingPermission")
    fun showLocationOffView() {
        // As in onViewCreated, the event is logged before currentScreen changes, so the prior
        // screen is recorded.
        DataLoggingLoggerWrapper.getInstance().logEvent(requireActivity(), ScreenLogEvent(ScreenIdentifier.FIND_HEARING_AIDS_GEOLOCATION_PERMISSION, ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = ScreenIdentifier.FIND_HEARING_AIDS_GEOLOCATION_PERMISSION
        // The map container is hidden and the location-off view shown, then the menu with the info
        // icon is set.
        b.h.a.b.d.m.p.ViewHelpers.setVisible(requireView().findViewById<View>(R.id.findMyNorveRoMapContainer), false, 0, 2)
        b.h.a.b.d.m.p.ViewHelpers.setVisible(requireView().findViewById<LocationOffView>(R.id.locationOffView), true, 0, 2)
        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar)
            .setup {
                setMenu(
                    menuRes = R.menu.find_my_hearing_aid_menu,
                    shouldDisplayIcon = true
                )
            }
    }

    override fun showNoInternetView() {
        b.h.a.b.d.m.p.ViewHelpers.setVisible(requireView().findViewById<View>(R.id.findMyNorveRoMapContainer), true, 0, 2)
        b.h.a.b.d.m.p.ViewHelpers.setVisible(requireView().findViewById<View>(R.id.noInternetView), true, 0, 2)
        b.h.a.b.d.m.p.ViewHelpers.setVisible(requireView().findViewById<LocationOffView>(R.id.locationOffView), false, 0, 2)
        // INVISIBLE keeps the map's layout space while it is not drawn, even though its container
        // stays visible.
        requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView).visibility = View.INVISIBLE
        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar)
            .setup {
                setMenu(
                    menuRes = R.menu.find_my_hearing_aid_menu,
                    shouldDisplayIcon = true
                )
            }
    }

    override fun setLocationServicesMode() {
        // The location-off view is made visible first, and then its mode is set.
        showLocationOffView()
        requireView().findViewById<LocationOffView>(R.id.locationOffView).setLocationServicesMode()
    }

    override fun showLocationPermission(permissionMode: Boolean) {
        showLocationOffView()
        requireView().findViewById<LocationOffView>(R.id.locationOffView).setLocationPermissionMode(permissionMode)
    }

    @SuppressLint("MissingPermission")
    override fun showMapView(onMapReady: () -> Unit) {
        val mapView = requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView)
        // This block is passed to MapReadyCallback with the map view. It shows the map and its
        // container, hides the other two views, and then runs the caller's onMapReady.
        val onMapReadyAction: () -> Unit = {
            b.h.a.b.d.m.p.ViewHelpers.setVisible(mapView, true, 0, 2)
            b.h.a.b.d.m.p.ViewHelpers.setVisible(requireView().findViewById<LocationOffView>(R.id.locationOffView), false, 0, 2)
            b.h.a.b.d.m.p.ViewHelpers.setVisible(requireView().findViewById<View>(R.id.noInternetView), false, 0, 2)
            b.h.a.b.d.m.p.ViewHelpers.setVisible(requireView().findViewById<View>(R.id.findMyNorveRoMapContainer), true, 0, 2)
            onMapReady()
        }
        // The lambda reads the property each time it is called, so the map always gets the latest
        // device location rather than a copy taken now.
        val currentLocationProvider: () -> Location? = {
            currentDeviceLocation
        }
        val mapReadyCallback = MapReadyCallback(mapView, onMapReadyAction)
        mapView.currentDeviceLocationCallback = currentLocationProvider
        // The callback runs once the map is created.
        mapView.getMapAsync(mapReadyCallback)
        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar)
            .setup {
                setMenu(
                    menuRes = R.menu.find_my_hearing_aid_menu,
                    shouldDisplayIcon = true
                )
            }
    }

    override fun updateHearingAidLocations(location: NorveRoMapLocation) {
        // Each assignment fires its observer, which moves that side's marker. For example, left
        // Error and right found leaves hasLocationError true, so updates are requested. When
        // neither side is an Error, updates are removed.
        leftLocation = location.left
        rightLocation = location.right
        if (hasLocationError()) {
            requestLocationUpdates()
        } else {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    override fun updateStatusTimestamp(side: Side, timestamp: Long) {
        // Each status call builds a FindMyNorveRoStatus with only one field set: here the
        // timestamp.
        requireView().findViewById<FindMyNorveRoStatusView>(R.id.findMyHearingAidStatus).setStatus(
            side,
            FindMyNorveRoStatus(timeStamp = timestamp)
        )
    }

    override fun setSideConnected(side: Side, connected: Boolean) {
        requireView().findViewById<FindMyNorveRoStatusView>(R.id.findMyHearingAidStatus).setStatus(
            side,
            FindMyNorveRoStatus(isConnected = connected)
        )

        // Connection state goes to both the status panel and the map, unlike timestamp and
        // distance, which only go to the panel.
        requireView().findViewById<FindMyNorveRoMapView>(R.id.findMyNorveRoMapView).setSideConnected(side, connected)
    }

    override fun updateSideDistance(side: Side, distance: HearingAidDistance) {
        requireView().findViewById<FindMyNorveRoStatusView>(R.id.findMyHearingAidStatus).setStatus(
            side,
            FindMyNorveRoStatus(distance = distance)
        )
    }

    override fun updatePairStatus(pairStatus: PairStatus) {
        requireView().findViewById<FindMyNorveRoStatusView>(R.id.findMyHearingAidStatus).setPairStatus(pairStatus)
    }
}
