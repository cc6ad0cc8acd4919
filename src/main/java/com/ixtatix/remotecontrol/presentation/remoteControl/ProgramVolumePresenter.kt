package com.ixtatix.remotecontrol.presentation.remoteControl

import app.core.logging.events.VolumeLogEvent
import app.core.presenter.BasePresenter
import app.demo.model.HearingAidConnectionModel
import app.core.remote.domain.model.ProgramVolumeModel
import app.core.remote.domain.model.sync.DesynchronizationModel
import app.core.remote.presentation.program.volume.ProgramVolumeControl
import app.core.schedulers.SchedulersProvider
import app.core.volume.VolumeChange
import app.core.volume.VolumeRange
import com.ixtatix.domain.PairStatus
import com.ixtatix.domain.Side
import com.ixtatix.logging.events.VolumeType
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.remotecontrol.domain.models.SplitCombinedStateModel
import f0.b.i
import java.util.concurrent.TimeUnit

class ProgramVolumePresenter(
    val volumeModel: ProgramVolumeModel,
    val hearingAidConnectionModel: HearingAidConnectionModel,
    val splitCombinedStateModel: SplitCombinedStateModel,
    val desynchronizationModel : DesynchronizationModel,
    val programVolumeType: ProgramVolumeType,
    val schedulersProvider: SchedulersProvider
) : BasePresenter(), ProgramVolumeControl {

    lateinit var view: ProgramVolumeControlView

    class IllegalSideException(side: Side) : IllegalArgumentException("Can't handle state $side")

    override fun initialize(view: ProgramVolumeControlView) {
        /**
         * Stored before any subscription because the lambdas below read this.view, and reading a
         * lateinit property before assignment throws.
         */
        this.view = view
        /**
         * Requires both sides paired and combined state false before setting up split controls.
         */
        addDisposable(hearingAidConnectionModel.pairStatus()
            .a { it.hasLeft && it.hasRight }
            .c { splitCombinedStateModel.combinedState() }
            .a { combined -> !combined }
            .a(schedulersProvider.ui())
            .c { this.view.setupControls(combine = false) })

        observeSide(Side.LEFT)
        observeSide(Side.RIGHT)

        /**
         * With exactly one side paired, controls are always set up split.
         */
        addDisposable(hearingAidConnectionModel.pairStatus()
            .a { it.hasLeft != it.hasRight }
            .a(schedulersProvider.ui())
            .d { this.view.setupControls(combine = false) })

        /**
         * On a pairing change, controls first follow the combined state; a later desynchronized
         * state then sets them split, overriding combined.
         */
        addDisposable(hearingAidConnectionModel.pairingChanges()
            .e { splitCombinedStateModel.combinedState() }
            .a(schedulersProvider.ui())
            .c { combined -> this.view.setupControls(combine = combined) }
            .a(schedulersProvider.computation())
            .c { desynchronizationModel.desynchronizedState() }
            .a { desynchronized -> desynchronized }
            .a(schedulersProvider.ui())
            .c { this.view.setupControls(combine = false) })

        /**
         * Completed gestures go straight to the model with their side and gesture type.
         */
        view.onVolumeChangeCompleted = { volume, side, gestureType -> volumeModel.onVolumeChangeCompleted(volume, side, gestureType) }
    }

    fun observeSide(side: Side) {
        addDisposable(getPairStatusForSide(side)
            .c { volumeModel.getVolume(side) }
            .a(schedulersProvider.ui())
            .c {
                view.setSideVolumeLevel(it.level, side)
                view.volumeControlView.setMutedState(it.muted, side)
            })

        addDisposable(getPairStatusForSide(side)
            .c { volumeModel.getVolumeWithLimits(side) }
            .a(schedulersProvider.ui())
            .c {
                val volumeLevel = it.volume.level
                val limits = it.limits
                // First flag is true while the level is above limits.min, second while below
                // limits.max; level 10 with limits 0..10 gives true, false.
                val volumeRange = VolumeRange(volumeLevel > limits.min, volumeLevel < limits.max, it.limits)
                view.volumeControlView.setVolumeRange(volumeRange, side)
                view.setSideVolumeLevel(it.volume.level, side)
            })

        addDisposable(getPairStatusForSide(side)
            .c {
                // Only LEFT and RIGHT are handled; any other Side throws IllegalSideException.
                when (side) {
                    Side.LEFT -> hearingAidConnectionModel.leftConnectionState()
                    Side.RIGHT -> hearingAidConnectionModel.rightConnectionState()
                    else -> throw IllegalSideException(side)
                }
            }
            .a()
            .a(100, TimeUnit.MILLISECONDS, schedulersProvider.computation())
            .a(schedulersProvider.ui())
            .c { view.onConnectionStateChanged(side, it) })
    }

    fun getPairStatusForSide(side: Side) : i<PairStatus> {
        return when(side) {
            Side.LEFT -> hearingAidConnectionModel.pairStatus().a { it.hasLeft }
            Side.RIGHT -> hearingAidConnectionModel.pairStatus().a { it.hasRight }
            else -> throw IllegalSideException(side)
        }
    }

    override fun changeVolume(volumeChange: VolumeChange, side: Side) {
        // Each call adds its own disposable; nothing here cancels an earlier change.
        addDisposable(volumeModel.setVolume(volumeChange, side).e())
    }

    override fun setMute(side: Side) {
        addDisposable(volumeModel.setMute(side).e())
    }

    override fun syncVolumes() {
        addDisposable(volumeModel.syncNorveRo().e())
    }

    override fun setCombined(combined: Boolean, view: ProgramVolumeControlView) {
        // Adding a ProgramVolumeType value needs a matching branch here for this to compile.
        DataLoggingLoggerWrapper.getInstance().log(VolumeLogEvent(when(programVolumeType) {
            ProgramVolumeType.MAIN -> VolumeType.MAIN
            ProgramVolumeType.OBLE -> VolumeType.OBLE
            ProgramVolumeType.TSG -> VolumeType.TSG
        }, combined))
        splitCombinedStateModel.setCombined(combined)
    }
}
