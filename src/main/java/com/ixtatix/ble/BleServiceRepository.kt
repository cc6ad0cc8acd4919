package com.ixtatix.ble

import android.content.SharedPreferences
import app.core.connection.ConnectionState
import app.core.programs.ProgramsState
import app.demo.setup.ConnectionModel
import app.lib.device.data.hearingaid.details.HearingAidDetails
import com.demant.ble.BleService
import com.demant.ble.HearingAid
import com.ixtatix.domain.HearingAidPair
import com.ixtatix.domain.PairStatus
import com.ixtatix.domain.Side
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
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

    /** The paired aid of the side ([Side.BOTH]: the first one). */
    fun pairedAid(side: Side) = paired.find { it.isOn(side) }

    /** Whether the aid is the side's ([Side.BOTH]: any aid is). */
    private fun HearingAid.isOn(side: Side) = side == Side.BOTH || isLeft == side.isLeft

    /** A value of the paired aid of the side ([Side.BOTH]: the first one); none while that side is not paired. */
    fun <T : Any> ofSide(side: Side, value: (HearingAid) -> Observable<T>): Flowable<T> = hearingAids
        .switchMap { aids -> aids.find { it.isOn(side) }?.let(value) ?: Observable.empty() }
        .toFlowable(BackpressureStrategy.LATEST)

    /** A value of the paired aids. */
    fun <T : Any> ofPaired(value: (List<HearingAid>) -> Observable<T>): Flowable<T> =
        hearingAids.switchMap(value).toFlowable(BackpressureStrategy.LATEST)

    /** Writes to the connected aids of the side ([Side.BOTH]: of both); fails when none is connected. */
    fun write(side: Side, action: (HearingAid) -> Unit): Completable = Completable.fromAction {
        val aids = paired.filter { it.isOn(side) && it.isConnected }
        check(aids.isNotEmpty()) { "No $side hearing aid is connected" }
        aids.forEach(action)
    }

    /** The first connected aid (the left one first), or none, at each change. */
    fun connectedAid(): Flowable<List<HearingAid>> = hearingAids
        .switchMap { aids ->
            if (aids.isEmpty()) Observable.just(aids)
            else Observable.merge(aids.map { it.connectionProgress }).map { aids.filter { it.isConnected }.sortedBy { !it.isLeft }.take(1) }
        }
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.LATEST)

    /** A value of the first connected aid; none while no aid is connected. */
    fun <T : Any> ofConnected(value: (HearingAid) -> Observable<T>): Flowable<T> =
        connectedAid().switchMap { connected -> connected.firstOrNull()?.let { value(it).toFlowable(BackpressureStrategy.LATEST) } ?: Flowable.empty() }

    fun connectedAids() = paired.filter { it.isConnected }

    /** The programs of the first connected aid (left first) and the one it runs. */
    fun programsState(): Flowable<ProgramsState> = ofConnected { aid -> aid.activeProgram.map { aid to it } }
        .filter { (aid, id) -> aid.programs.any { it.id == id } }
        .map { (aid, id) ->
            val programs = aid.programs.map(::ConnectionModel)
            ProgramsState(programs, programs.first { it.id == id })
        }

    /** Whether the left and the right aid run different programs. */
    fun programsDesynchronized(): Flowable<Boolean> = ofPaired { aids ->
        if (aids.size < 2) Observable.just(false)
        else Observable.combineLatest(aids[0].activeProgram, aids[1].activeProgram, { left, right -> left != right })
    }.distinctUntilChanged()

    /** Whether every paired aid is connected. */
    fun allConnected(): Flowable<Boolean> = ofPaired { aids ->
        Observable.combineLatest(aids.map { it.connectionProgress }) { progress -> progress.all { it == HearingAid.CONNECTED } }
    }.distinctUntilChanged()

    fun setCurrentProgram(programId: Int): Completable = write(Side.BOTH) { it.selectProgram(programId) }

    /** Keeps the paired aids for the next start: their name and each side's Bluetooth address. */
    fun store() {
        preferences.edit()
            .putString(KEY_NAME, paired.first().name)
            .putString(KEY_LEFT, pairedAid(Side.LEFT)?.address)
            .putString(KEY_RIGHT, pairedAid(Side.RIGHT)?.address)
            .apply()
    }

    /** The stored Bluetooth address of the side's aid; none while that side is not stored. */
    fun storedAddress(side: Side): String? = preferences.getString(if (side.isLeft) KEY_LEFT else KEY_RIGHT, null)

    /** Asks the stack to connect the stored aids, as the phone reconnects its bonded devices. */
    fun connectStored() = bleService.connect(listOfNotNull(storedAddress(Side.LEFT), storedAddress(Side.RIGHT)))

    fun hasPersistedNorveRo(): Single<Boolean> = Single.fromCallable { preferences.contains(KEY_NAME) }

    fun getLeftDetails() = details(Side.LEFT)

    fun getRightDetails() = details(Side.RIGHT)

    private fun details(side: Side) = ofSide(side) { Observable.just(HearingAidDetails(side, it.name, it.model)) }

    /** Connects the paired aids again. */
    fun reconnect() = paired.forEach {
        bleService.disconnect(it)
        bleService.connect(it)
    }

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
