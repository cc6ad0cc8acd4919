/*
 * Stores each side's place from the phone's last GPS fix in preferences, and reads that stored
 * place back as the aid's location. locations() builds one stream per paired set. Each aid's entry
 * is recomputed when its connection progress changes or onLocationFix fires, and the entries are
 * keyed by side into a NorveRoMapLocation. A side with no stored place yields Error.
 */
package com.ixtatix.remotecontrol.domain.models.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.ConnectivityManager
import com.demant.ble.HearingAid
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.remotecontrol.presentation.findMyNorveRo.NorveRoMapLocation
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Where a hearing aid was last seen, or that no place is known. */
sealed class HearingAidLocation {
    data class Located(val latitude: Double, val longitude: Double, val timestamp: Long) : HearingAidLocation()

    object Error : HearingAidLocation()
}

/** Each hearing aid was last seen where the phone was while the aid was connected; the places are kept. */
class HearingAidLocationModel(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val bleServiceRepository: BleServiceRepository
) {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable() = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true

    /**
     * Starts with a value, so combineLatest emits on the first connection progress without waiting
     * for a fix.
     */
    private val fixes = BehaviorSubject.createDefault(Unit)

    /** The phone has a new location fix: the connected aids are there now. */
    fun onLocationFix() = fixes.onNext(Unit)

    fun locations(): Flowable<NorveRoMapLocation> = bleServiceRepository.ofPaired { aids ->
        Observable.combineLatest(aids.map { aid -> Observable.combineLatest(aid.connectionProgress, fixes) { progress, _ -> location(aid, progress == HearingAid.CONNECTED) } }) { locations ->
            val bySide = aids.zip(locations.map { it as HearingAidLocation }).associate { (aid, location) -> aid.isLeft to location }
            // A side that is not in the pair gives null. If two aids report the same side,
            // associate keeps only the later one.
            NorveRoMapLocation(bySide[true], bySide[false])
        }
    }

    @SuppressLint("MissingPermission")
    private fun location(aid: HearingAid, connected: Boolean): HearingAidLocation {
        val key = if (aid.isLeft) "left" else "right"
        val phone = context.getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.GPS_PROVIDER)
        // Only a connected aid is moved to the phone's place. A disconnected aid keeps the place
        // it had when last connected.
        if (connected && phone != null) {
            preferences.edit()
                .putString("${key}_location", "${phone.latitude},${phone.longitude}")
                .putLong("${key}_location_time", System.currentTimeMillis())
                .apply()
        }
        // The place is stored as latitude and longitude joined by a comma. For example,
        // "55.7,12.5" splits into [55.7, 12.5]. If nothing has been stored yet, the result is
        // Error.
        val place = preferences.getString("${key}_location", null)?.split(",")?.map(String::toDouble) ?: return HearingAidLocation.Error
        // The time falls back to 0 if only the place was stored.
        return HearingAidLocation.Located(place[0], place[1], preferences.getLong("${key}_location_time", 0))
    }
}
