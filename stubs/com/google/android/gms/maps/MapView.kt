// Stand-in for Google Play services Maps (com.google.android.gms.maps), which no registry serves:
// a map view with no tiles. It hands out its map once created; the map holds its markers, its
// camera and whether it shows the user's location.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}

open class MapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var map: GoogleMap? = null
    private val waiting = mutableListOf<OnMapReadyCallback>()

    fun onCreate(savedInstanceState: Bundle?) {
        map = GoogleMap()
        waiting.forEach { it.onMapReady(map!!) }
        waiting.clear()
    }

    fun onStart() = Unit

    fun onResume() = Unit

    fun onPause() = Unit

    fun onStop() = Unit

    fun onLowMemory() = Unit

    fun onDestroy() {
        map = null
    }

    /** The map, once this view is created. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        val map = map
        if (map != null) callback.onMapReady(map) else waiting += callback
    }
}

class CameraUpdate(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate(target, zoom)
}

class GoogleMap {
    val markers = mutableListOf<Marker>()
    var camera: CameraUpdate? = null
        private set
    var isMyLocationEnabled = false

    fun addMarker(options: MarkerOptions) = Marker(this, options.position, options.icon).also { markers += it }

    fun moveCamera(update: CameraUpdate) {
        camera = update
    }

    fun clear() = markers.clear()
}
