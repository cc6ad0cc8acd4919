// Stand-in for Google Play services Maps (com.google.android.gms.maps.model): map positions,
// markers and their icons.
package com.google.android.gms.maps.model

import android.os.RemoteException
import androidx.annotation.DrawableRes
import com.google.android.gms.maps.GoogleMap

data class LatLng(val latitude: Double, val longitude: Double)

class BitmapDescriptor(@DrawableRes val resourceId: Int)

object BitmapDescriptorFactory {
    /**
     * Works without an initialized map here, unlike the real factory, which throws before the Maps
     * SDK is initialized.
     */
    @JvmStatic
    fun fromResource(@DrawableRes resourceId: Int) = BitmapDescriptor(resourceId)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(position: LatLng) = apply { this.position = position }

    fun icon(icon: BitmapDescriptor) = apply { this.icon = icon }
}

class Marker(private val map: GoogleMap, position: LatLng?, icon: BitmapDescriptor?) {
    var position = position
    var icon = icon
        private set

    fun setIcon(icon: BitmapDescriptor) {
        this.icon = icon
    }

    fun remove() {
        map.markers -= this
    }
}

class RuntimeRemoteException(cause: RemoteException) : RuntimeException(cause)
