package app.demo.model

import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.Side
import com.ixtatix.remotecontrol.domain.models.SuspensionMode
import io.reactivex.Flowable
import io.reactivex.Observable

/** Whether the hearing aids take volume changes for the streamed sound, or wait for it. */
class VolumeSuspensionModel(private val bleServiceRepository: BleServiceRepository) {
    /** READY while no paired aid waits. */
    fun suspensionStateChanges(): Flowable<SuspensionMode> = bleServiceRepository.ofPaired { aids ->
        Observable.combineLatest(aids.map { it.volumeSuspended }) { suspended -> mode(suspended.any { it == true }) }
    }.distinctUntilChanged()

    fun volumeEnabledChanges(side: Side): Flowable<SuspensionMode> = bleServiceRepository.ofSide(side) { aid -> aid.volumeSuspended.map(::mode) }

    private fun mode(suspended: Boolean) = if (suspended) SuspensionMode.SUSPENDED else SuspensionMode.READY
}
