package app.core.remote.domain.model

import app.core.volume.VolumeChange
import app.core.volume.VolumeLimits
import com.demant.ble.HearingAid
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.Side
import com.ixtatix.logging.events.VolumeChangedEvent
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/** One kind of volume of the hearing aids (their own, a streamed one, the tinnitus sound), per side. */
class ProgramVolumeModel(private val bleServiceRepository: BleServiceRepository, private val volume: (HearingAid) -> HearingAid.Volume) {
    data class Volume(val level: Int, val muted: Boolean)

    data class VolumeWithLimits(val volume: Volume, val limits: VolumeLimits)

    fun getVolume(side: Side): Flowable<Volume> = getVolumeWithLimits(side).map { it.volume }

    fun getVolumeWithLimits(side: Side): Flowable<VolumeWithLimits> = bleServiceRepository.ofSide(side) { aid ->
        val volume = volume(aid)
        Observable.combineLatest(volume.level, volume.muted, { level, muted -> VolumeWithLimits(Volume(level, muted), VolumeLimits(volume.min, volume.max)) })
    }

    fun onVolumeChangeCompleted(volume: Int, side: Side, type: VolumeChangedEvent.ControlType) =
        DataLoggingLoggerWrapper.getInstance().log(VolumeChangedEvent(volume, side, type))

    /** One step up or down; lost when the side is not connected. */
    fun setVolume(change: VolumeChange, side: Side): Completable = bleServiceRepository.write(side) { aid ->
        volume(aid).set(volume(aid).level.value!! + if (change == VolumeChange.VolumeUp) 1 else -1)
    }.onErrorComplete()

    /** Mutes the side ([Side.BOTH]: both as the left one), or unmutes it when it is muted. */
    fun setMute(side: Side): Completable = getVolume(side).firstOrError()
        .flatMapCompletable { current -> bleServiceRepository.write(side) { aid -> volume(aid).mute(!current.muted) } }.onErrorComplete()

    /** The right aid takes the left one's volume. */
    fun syncNorveRo(): Completable = getVolume(Side.LEFT).firstOrError()
        .flatMapCompletable { left -> bleServiceRepository.write(Side.RIGHT) { aid -> volume(aid).set(left.level) } }.onErrorComplete()
}
