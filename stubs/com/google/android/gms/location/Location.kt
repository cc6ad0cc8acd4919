// Stand-in for Google Play services location (com.google.android.gms.location), which no registry
// serves: a location client that reports Android's last known location to each callback, at once
// and then at the request's interval, on the given looper.
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

class LocationRequest private constructor() {
    var priority = PRIORITY_BALANCED_POWER_ACCURACY
        private set
    var interval = 60_000L
        private set
    var fastestInterval = interval
        private set

    fun setPriority(priority: Int) = apply { this.priority = priority }

    fun setInterval(interval: Long) = apply { this.interval = interval }

    fun setFastestInterval(interval: Long) = apply { fastestInterval = interval }

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100
        const val PRIORITY_BALANCED_POWER_ACCURACY = 102

        @JvmStatic
        fun create() = LocationRequest()
    }
}

class LocationResult(val locations: List<Location>) {
    val lastLocation get() = locations.last()
}

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) = Unit
}

class FusedLocationProviderClient(context: Context) {
    private val locationManager = context.getSystemService(LocationManager::class.java)
    private val reports = mutableMapOf<LocationCallback, Pair<Handler, Runnable>>()

    /**
     * Only the GPS provider's last known location is reported, at the request's interval, and
     * priority and fastest interval are ignored; the real fused client blends location sources,
     * honours both settings and returns a Task.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?) {
        removeLocationUpdates(callback)
        val handler = Handler(looper ?: Looper.getMainLooper())
        val report = object : Runnable {
            override fun run() {
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { callback.onLocationResult(LocationResult(listOf(it))) }
                handler.postDelayed(this, request.interval)
            }
        }
        reports[callback] = handler to report
        handler.post(report)
    }

    fun removeLocationUpdates(callback: LocationCallback) {
        reports.remove(callback)?.let { (handler, report) -> handler.removeCallbacks(report) }
    }
}

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}
