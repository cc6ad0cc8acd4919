/*
 * Presenter that drives a program volume control view from hearing aid pairing, volume,
 * connection, split/combined and desynchronization streams, and passes user volume actions to the
 * volume model. initialize must run first because it stores the view that every subscription
 * reads. Each side's streams start only when the pair status shows that side present. Every
 * subscription joins the shared disposables, which detach clears, and view updates are delivered
 * on the UI scheduler.
 */
package com.ixtatix.remotecontrol.presentation.remoteControl

import app.core.logging.events.VolumeLogEvent
import app.core.presenter.BasePresenter
import app.demo.model.HearingAidConnectionModel
import app.core.remote.domain.model.ProgramVolumeModel
import app.core.remote.domain.model.sync.DesynchronizationModel
import app.core.remote.presentation.control.volume.ProgramVolumeControl
import app.core.schedulers.SchedulersProvider
import app.core.volume.VolumeChange
import app.core.volume.VolumeRange
import com.ixtatix.domain.PairStatus
import com.ixtatix.domain.Side
import com.ixtatix.logging.events.VolumeType
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.remotecontrol.domain.models.SplitCombinedStateModel
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit

class ProgramVolumePresenter(
    val volumeModel: ProgramVolumeModel,
    val hearingAidConnectionModel: HearingAidConnectionModel,
    val splitCombinedStateModel: SplitCombinedStateModel,
    val desynchronizationModel : DesynchronizationModel,
    val programVolumeType: ProgramVolumeType,
    val schedulersProvider: SchedulersProvider
) : BasePresenter(), ProgramVolumeControl {

    /**
     * Set in initialize; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var view: ProgramVolumeControlView

    class IllegalSideException(side: Side) : IllegalArgumentException("Can't handle state $side")

    override fun initialize(view: ProgramVolumeControlView) {
        this.view = view
        /**
         * With both sides paired, only a combined value of false splits the layout here; true
         * values are handled by the pairing-changes chain below.
         */
        addDisposable(hearingAidConnectionModel.pairStatus()
            .filter { it.hasLeft && it.hasRight }
            .flatMapPublisher { splitCombinedStateModel.combinedState() }
            .filter { combined -> !combined }
            .observeOn(schedulersProvider.ui())
            .subscribe { this.view.setupControls(combine = false) })

        observeSide(Side.LEFT)
        observeSide(Side.RIGHT)

        /**
         * With exactly one side paired, the view is set up uncombined for that side, so a
         * left-only pair gives Side.LEFT.
         */
        addDisposable(hearingAidConnectionModel.pairStatus()
            .filter { it.hasLeft != it.hasRight }
            .observeOn(schedulersProvider.ui())
            .subscribe { this.view.setupControls(combine = false, side = if (it.hasLeft) Side.LEFT else Side.RIGHT) })

        /**
         * switchMap drops the previous combined-state subscription on each pairing change. Each
         * combined value sets the layout first, and a later desynchronized value of true forces
         * the split layout.
         */
        addDisposable(hearingAidConnectionModel.pairingChanges()
            .switchMap { splitCombinedStateModel.combinedState() }
            .observeOn(schedulersProvider.ui())
            .doOnNext { combined -> this.view.setupControls(combine = combined) }
            .observeOn(schedulersProvider.computation())
            .switchMap { desynchronizationModel.desynchronizedState() }
            .filter { desynchronized -> desynchronized }
            .observeOn(schedulersProvider.ui())
            .subscribe { this.view.setupControls(combine = false) })

        view.onVolumeChangeCompleted = { volume, side, gestureType -> volumeModel.onVolumeChangeCompleted(volume, side, gestureType) }
    }

    /**
     * Subscribes to volume, volume-with-limits and connection streams for one side. Each stream is
     * gated on that side being present.
     */
    fun observeSide(side: Side) {
        addDisposable(getPairStatusForSide(side)
            .flatMapPublisher { volumeModel.getVolume(side) }
            .observeOn(schedulersProvider.ui())
            .subscribe {
                view.setSideVolumeLevel(it.level, side)
                view.volumeControlView.setMutedState(it.muted, side)
            })

        addDisposable(getPairStatusForSide(side)
            .flatMapPublisher { volumeModel.getVolumeWithLimits(side) }
            .observeOn(schedulersProvider.ui())
            .subscribe {
                val volumeLevel = it.volume.level
                val limits = it.limits
                // The first flag is true when the level is above the minimum and the second when
                // it is below the maximum. With limits 0..10 and level 10 they are true and false.
                val volumeRange = VolumeRange(volumeLevel > limits.min, volumeLevel < limits.max, it.limits)
                view.volumeControlView.setVolumeRange(volumeRange, side)
                view.setSideVolumeLevel(it.volume.level, side)
            })

        // Repeated states are dropped, then a 100 ms debounce passes only states that hold that
        // long.
        addDisposable(getPairStatusForSide(side)
            .flatMapPublisher {
                when (side) {
                    Side.LEFT -> hearingAidConnectionModel.leftConnectionState()
                    Side.RIGHT -> hearingAidConnectionModel.rightConnectionState()
                    else -> throw IllegalSideException(side)
                }
            }
            .distinctUntilChanged()
            .debounce(100, TimeUnit.MILLISECONDS, schedulersProvider.computation())
            .observeOn(schedulersProvider.ui())
            .subscribe { view.onConnectionStateChanged(side, it) })
    }

    /**
     * The result completes empty when the side is absent, so nothing is subscribed for that side.
     * A side other than LEFT or RIGHT throws IllegalSideException.
     */
    fun getPairStatusForSide(side: Side) : Maybe<PairStatus> {
        return when(side) {
            Side.LEFT -> hearingAidConnectionModel.pairStatus().filter { it.hasLeft }
            Side.RIGHT -> hearingAidConnectionModel.pairStatus().filter { it.hasRight }
            else -> throw IllegalSideException(side)
        }
    }

    /**
     * Keeping the disposable lets detach cancel a pending change.
     */
    override fun changeVolume(volumeChange: VolumeChange, side: Side) {
        addDisposable(volumeModel.setVolume(volumeChange, side).subscribe())
    }

    override fun detach() = disposables.clear()

    override fun setMute(side: Side) {
        addDisposable(volumeModel.setMute(side).subscribe())
    }

    override fun syncVolumes() {
        addDisposable(volumeModel.syncNorveRo().subscribe())
    }

    /**
     * Logs the change with this presenter's volume type, then stores it; the layout follows
     * through the combined-state streams.
     */
    override fun setCombined(combined: Boolean, view: ProgramVolumeControlView) {
        DataLoggingLoggerWrapper.getInstance().log(VolumeLogEvent(when(programVolumeType) {
            ProgramVolumeType.MAIN -> VolumeType.MAIN
            ProgramVolumeType.OBLE -> VolumeType.OBLE
            ProgramVolumeType.TSG -> VolumeType.TSG
        }, combined))
        splitCombinedStateModel.setCombined(combined)
    }
}
