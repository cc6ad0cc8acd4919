package com.ixtatix.ble

import android.content.SharedPreferences
import app.core.connection.ConnectionState
import com.demant.ble.BleService
import com.demant.ble.HearingAid
import com.ixtatix.domain.HearingAidPair
import com.ixtatix.domain.PairStatus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The app's side of the BLE stack: the pairs a scan finds, the hearing aids paired with the phone
 * (one per side) and their connection states, and the pair stored for the next start.
 */
class BleServiceRepository(private val bleService: BleService, private val preferences: SharedPreferences) {
    private val hearingAids = bleService.pairedHearingAids()

    val service: Single<BleService>
        get() = Single.just(bleService)

    /** The pairs of the last scan: the aids grouped by name, the left one first. */
    fun pairs(): Flowable<List<HearingAidPair>> = bleService.scanResults()
        .map { aids -> aids.groupBy { it.name }.map { (name, pair) -> HearingAidPair(name, pair.find { it.isLeft }, pair.find { !it.isLeft }) } }
        .toFlowable(BackpressureStrategy.LATEST)

    fun getLeftHearingAidState(): Flowable<ConnectionState> = connectionState(left = true)

    fun getRightHearingAidState(): Flowable<ConnectionState> = connectionState(left = false)

    fun leftConnectionState() = getLeftHearingAidState()

    fun rightConnectionState() = getRightHearingAidState()

    fun isAnyHearingAidConnected(): Flowable<Boolean> = Flowable.combineLatest(leftConnectionState(), rightConnectionState(),
        { left, right -> left == ConnectionState.Connected || right == ConnectionState.Connected })

    private fun connectionState(left: Boolean) = hearingAids
        .switchMap { aids -> aids.find { it.isLeft == left }?.connectionProgress ?: Observable.just(HearingAid.DISCONNECTED) }
        .map { progress ->
            when (progress) {
                HearingAid.DISCONNECTED -> ConnectionState.Disconnected
                HearingAid.CONNECTED -> ConnectionState.Connected
                else -> ConnectionState.Connecting(progress)
            }
        }
        .toFlowable(BackpressureStrategy.LATEST)

    val pairStatusChanges: Flowable<PairStatus> = hearingAids
        .map { aids -> PairStatus.of(aids.any { it.isLeft }, aids.any { !it.isLeft }) }
        .toFlowable(BackpressureStrategy.LATEST)

    fun getPairStatus(): Maybe<PairStatus> = pairStatusChanges.firstElement()

    private val paired get() = hearingAids.blockingFirst()

    /** Keeps the paired aids for the next start. */
    fun store() {
        val aids = paired
        preferences.edit()
            .putString(KEY_NAME, aids.first().name)
            .putBoolean(KEY_LEFT, aids.any { it.isLeft })
            .putBoolean(KEY_RIGHT, aids.any { !it.isLeft })
            .apply()
    }

    fun hasPersistedNorveRo(): Single<Boolean> = Single.fromCallable { preferences.contains(KEY_NAME) }

    /** Ends the connections of the aids being paired. */
    fun disconnect() = paired.forEach(bleService::disconnect)

    /** Forgets the aids: unpaired, and no longer stored. */
    fun clear() {
        paired.forEach(bleService::unbond)
        preferences.edit().remove(KEY_NAME).remove(KEY_LEFT).remove(KEY_RIGHT).apply()
    }

    private companion object {
        const val KEY_NAME = "paired_hearing_aids_name"
        const val KEY_LEFT = "paired_hearing_aids_left"
        const val KEY_RIGHT = "paired_hearing_aids_right"
    }
}
