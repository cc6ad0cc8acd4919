/*
 * Drives the find-my-hearing-aids screen. The presenter checks location permission, then location
 * services, then network, and shows the first one that is missing. Once all three hold, it asks
 * for the map; when the map is ready, it subscribes once to pair status, stored locations and
 * per-side connection states. Each phone location result goes to the fragment and then to the
 * model, which re-places the connected aids. The map view keeps one marker per side and centres
 * the camera on them, and GPS setting changes reach refresh through GpsStateConsumer.
 */
package com.ixtatix.remotecontrol.presentation.findMyNorveRo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.util.AttributeSet
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.demo.model.HearingAidConnectionModel
import app.lib.remote.presentation.hearingaid.HearingAidNavigator
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ixtatix.domain.PairStatus
import com.ixtatix.domain.Side
import com.ixtatix.remotecontrol.domain.models.location.HearingAidLocation
import com.ixtatix.remotecontrol.domain.models.location.HearingAidLocationModel
import com.ixtatix.ui.components.findMyNorveRo.HearingAidDistance
import domain.permission.PermissionModel
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

/** Where each paired hearing aid was last seen; null for a side that is not paired. */
data class NorveRoMapLocation(val left: HearingAidLocation?, val right: HearingAidLocation?)

interface FindMyNorveRoView {
    fun showLocationErrorDialog()
    fun showInfoPopup()
    fun showNoInternetView()
    fun setLocationServicesMode()
    fun showLocationPermission(permissionMode: Boolean)
    fun showMapView(onMapReady: () -> Unit)
    fun updateHearingAidLocations(location: NorveRoMapLocation)
    fun updateStatusTimestamp(side: Side, timestamp: Long)
    fun setSideConnected(side: Side, connected: Boolean)
    fun updateSideDistance(side: Side, distance: HearingAidDistance)
    fun updatePairStatus(pairStatus: PairStatus)
}

enum class GpsState { ON, OFF }

/** Follows the location providers being switched on and off. */
class GpsStateReceiver(val context: Context) : BroadcastReceiver() {
    var intentFilter: IntentFilter? = null
    /**
     * Reads the current setting at construction, so a subscriber gets a state before any broadcast
     * arrives.
     */
    val gpsState: BehaviorSubject<GpsState> = BehaviorSubject.createDefault(state())

    private fun state() = if (context.getSystemService(LocationManager::class.java).isLocationEnabled) GpsState.ON else GpsState.OFF

    /**
     * Ignores the intent and re-reads the setting, so every broadcast it receives yields the
     * current state.
     */
    override fun onReceive(context: Context, intent: Intent) = gpsState.onNext(state())
}

class GpsStateRepository(context: Context) {
    var gpsStateReceiver: GpsStateReceiver? = GpsStateReceiver(context)
}

class GpsStateConsumer(private val presenter: FindMyNorveRoPresenter) : Consumer<GpsState> {
    /**
     * The state value itself is not used: refresh re-checks every condition.
     */
    override fun accept(state: GpsState) = presenter.refresh()
}

/**
 * Finding the hearing aids needs the location permission, location services and a network; with
 * them the map shows where each hearing aid was last seen, whether it is connected and how far.
 */
class FindMyNorveRoPresenter(
    val view: FindMyNorveRoView,
    val locationPermissionHelper: PermissionModel,
    val settingsNavigator: HearingAidNavigator,
    val gpsStateRepository: GpsStateRepository,
    private val locationModel: HearingAidLocationModel,
    private val connectionModel: HearingAidConnectionModel,
    private val schedulers: SchedulersProvider
) : BasePresenter() {
    /**
     * Records whether the map was requested, so refresh does not ask for it again while all
     * conditions still hold.
     */
    private var mapShown = false
    /**
     * Ensures the hearing-aid subscriptions are made at most once per start.
     */
    private var hearingAidsShown = false

    override fun start() {
        // Both flags are reset so a restarted presenter requests the map and subscribes again.
        mapShown = false
        hearingAidsShown = false
        // Each permission change re-runs refresh on the UI thread.
        addDisposable(locationPermissionHelper.observePermissionGranted().observeOn(schedulers.ui()).subscribe { refresh() })
    }

    fun refresh() {
        // The first failing check wins; for example, without permission the services and network
        // are not checked. Any failure sets mapShown to false, so the map is requested again once
        // all checks pass.
        mapShown = when {
            !locationPermissionHelper.isPermissionGranted() -> false.also { view.showLocationPermission(locationPermissionHelper.canRequestPermission()) }
            locationPermissionHelper.isLocationServiceDisabled() -> false.also { view.setLocationServicesMode() }
            !locationModel.isNetworkAvailable() -> false.also { view.showNoInternetView() }
            // The map is already shown, so showMapView is not called a second time.
            mapShown -> true
            else -> true.also { view.showMapView(::showHearingAids) }
        }
    }

    /** The phone has a new location fix, which places the connected hearing aids. */
    fun onLocationFix() = locationModel.onLocationFix()

    private fun showHearingAids() {
        // If the map is requested again after a failed check, its ready callback returns here
        // instead of subscribing twice.
        if (hearingAidsShown) return
        hearingAidsShown = true
        addDisposable(connectionModel.pairStatusChanges().observeOn(schedulers.ui()).subscribe(view::updatePairStatus))
        // A Located side also updates its timestamp. An Error or null side only reaches the map.
        addDisposable(locationModel.locations().observeOn(schedulers.ui()).subscribe { location ->
            view.updateHearingAidLocations(location)
            (location.left as? HearingAidLocation.Located)?.let { view.updateStatusTimestamp(Side.LEFT, it.timestamp) }
            (location.right as? HearingAidLocation.Located)?.let { view.updateStatusTimestamp(Side.RIGHT, it.timestamp) }
        })
        for ((side, states) in listOf(Side.LEFT to connectionModel.leftConnectionState(), Side.RIGHT to connectionModel.rightConnectionState())) {
            // Only Connected counts as connected. Because of distinctUntilChanged, the sequence
            // Connected, Connected, then any other state calls the view twice.
            addDisposable(states.map { it == app.core.connection.ConnectionState.Connected }.distinctUntilChanged().observeOn(schedulers.ui()).subscribe { connected ->
                view.setSideConnected(side, connected)
                // Distance comes from the connection alone: connected means nearby, anything else
                // means far away.
                view.updateSideDistance(side, if (connected) HearingAidDistance.NEARBY else HearingAidDistance.FAR_AWAY)
            })
        }
    }
}

/** The map of the hearing aids: the user, and a marker where each hearing aid was last seen, drawn as connected or not. */
class FindMyNorveRoMapView(context: Context, attrs: AttributeSet?) : MapView(context, attrs) {
    var googleMap: GoogleMap? = null
    var leftMarker: Marker? = null
    var rightMarker: Marker? = null
    var currentDeviceLocationCallback: () -> Location? = { null }
    /**
     * Both sides start as disconnected, so getValue in icon always finds an entry.
     */
    private val connected = mutableMapOf(Side.LEFT to false, Side.RIGHT to false)

    /**
     * Remembers the last camera target; an unchanged target does not move the camera, so the
     * user's own panning is kept.
     */
    private var cameraTarget: LatLng? = null

    /** Shows the user, and moves to the hearing aids. */
    fun showUser() {
        // Showing the user's location needs the location permission, and the presenter only
        // requests the map after that check passes.
        googleMap?.isMyLocationEnabled = true
        moveCamera()
    }

    /** The camera moves to the hearing aids' markers (between them), or to the user while no hearing aid has a place. */
    private fun moveCamera() {
        val places = listOfNotNull(leftMarker?.position, rightMarker?.position)
            .ifEmpty { listOfNotNull(currentDeviceLocationCallback()?.let { LatLng(it.latitude, it.longitude) }) }
        // With no marker and no phone location, the camera stays where it is.
        if (places.isEmpty()) return
        // For example, markers at (55.0, 12.0) and (55.2, 12.4) centre the camera on (55.1, 12.2).
        // A single place is its own centre.
        val target = LatLng(places.map { it.latitude }.average(), places.map { it.longitude }.average())
        if (target != cameraTarget) googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, ZOOM))
        cameraTarget = target
    }

    private fun icon(side: Side) = when (side) {
        Side.LEFT -> if (connected.getValue(side)) LeftMapMarkerIcon() else LeftDisconnectedMapMarkerIcon()
        else -> if (connected.getValue(side)) RightMapMarkerIcon() else RightDisconnectedMapMarkerIcon()
    }

    fun setSideConnected(side: Side, connected: Boolean) {
        // Recorded even while the side has no marker, so a marker added later gets the right icon.
        this.connected[side] = connected
        (if (side == Side.LEFT) leftMarker else rightMarker)?.setIcon(icon(side))
    }

    fun setLocation(side: Side, location: HearingAidLocation?) {
        // Locations that arrive before the map is ready are dropped.
        val map = googleMap ?: return
        var marker = if (side == Side.LEFT) leftMarker else rightMarker
        if (location is HearingAidLocation.Located) {
            val position = LatLng(location.latitude, location.longitude)
            // An existing marker is moved. Otherwise a new one is added with the side's current
            // connected or disconnected icon.
            marker = marker?.apply { this.position = position } ?: map.addMarker(MarkerOptions().position(position).icon(icon(side)))
        } else {
            // An Error or null location removes the side's marker.
            marker?.remove()
            marker = null
        }
        // Stores the moved, new or removed marker so the next update and moveCamera see it.
        if (side == Side.LEFT) leftMarker = marker else rightMarker = marker
        moveCamera()
    }

    private companion object {
        const val ZOOM = 16f
    }
}

class MapReadyCallback(private val mapView: FindMyNorveRoMapView, private val onReady: () -> Unit) : OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        // The map is set before showUser, which needs it, and before onReady, which starts the
        // hearing-aid subscriptions.
        mapView.googleMap = map
        mapView.showUser()
        onReady()
    }
}

/** The phone's location, as the location client reports it. */
class LocationUpdatesCallback(private val fragment: FindMyNorveRoFragment) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // The model does not use this result: it takes the phone's place from the GPS provider's
        // last known location.
        fragment.currentDeviceLocation = result.lastLocation
        fragment.presenter.onLocationFix()
    }
}
