package core.router

import app.core.events.HearingAidEvent
import app.core.schedulers.SchedulersProvider
import base.app.mode.ApplicationModeProvider
import com.demant.ble.HearingAid
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.Side
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.CompletableSubject

/** The state of the hearing aids paired with the phone, per side, and the changes the ongoing notification shows. */
class HearingAidManagerRouter(
    private val repository: BleServiceRepository,
    @JvmField val schedulers: SchedulersProvider,
    private val applicationModeProvider: ApplicationModeProvider
) {
    private val stopped = CompletableSubject.create()

    /** Each side's bond: its paired aid's, or none for a stored side that has no paired aid. */
    @JvmField
    val leftBondingStateChanges: Flowable<BondingState> = bondingState(Side.LEFT)

    @JvmField
    val rightBondingStateChanges: Flowable<BondingState> = bondingState(Side.RIGHT)

    /** Each side's connection; the demo pair has no connection of its own to report. */
    @JvmField
    val leftStatus = status(repository.getLeftHearingAidState().filter { !applicationModeProvider.isInDemoMode }.map(HearingAidEvent::ConnectionStateEvent))

    @JvmField
    val rightStatus = status(repository.getRightHearingAidState().filter { !applicationModeProvider.isInDemoMode }.map(HearingAidEvent::ConnectionStateEvent))

    @JvmField
    val volumeStatus = status(repository.ofConnected { aid -> aid.volume.level.map { HearingAidEvent.VolumeChangedEvent(state(aid)) } })

    /** A program change, then the volume the aid has in the new program. */
    @JvmField
    val programStatus = status(repository.ofConnected { aid ->
        aid.activeProgram.flatMap { Observable.just(HearingAidEvent.ActiveProgramChangedEvent(state(aid)), HearingAidEvent.VolumeChangedEvent(state(aid))) }
    })

    @JvmField
    val muteStatus = status(repository.ofConnected { aid -> aid.volume.muted.map { HearingAidEvent.MicMuteEvent(state(aid)) } })

    /** The aids report no streaming, battery, connection-mode, alert or error events to the notification. */
    @JvmField
    val streamStatus = Flowable.empty<HearingAidEvent>()

    @JvmField
    val batteryStatus = streamStatus

    @JvmField
    val connectionStatus = streamStatus

    @JvmField
    val alertStatus = streamStatus

    @JvmField
    val errorStatus = streamStatus

    /** Ends the status streams. */
    fun stop() = stopped.onComplete()

    private fun status(events: Flowable<out HearingAidEvent>): Flowable<HearingAidEvent> =
        events.map<HearingAidEvent> { it }.takeUntil(stopped.toFlowable<Unit>())

    private fun bondingState(side: Side) = repository.ofPaired { aids ->
        aids.find { it.isLeft == side.isLeft }?.bonded ?: Observable.just(false).filter { repository.storedAddress(side) != null }
    }.map(::BondingState)

    private fun state(aid: HearingAid) = HearingAidEvent.HearingAidState(
        aid.volume.level.value!!, HearingAidEvent.ActiveProgram(aid.activeProgram.value!!), aid.volume.muted.value!!
    )

    /** Whether a hearing aid is bonded with the phone. */
    data class BondingState(val isBonded: Boolean)
}
