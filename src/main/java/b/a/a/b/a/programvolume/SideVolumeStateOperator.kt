package b.a.a.b.a.programvolume

import com.ixtatix.remotecontrol.domain.models.SuspensionMode
import io.reactivex.functions.Function

/** A side's volume can be changed while it is ready. */
object SideVolumeStateOperator : Function<SuspensionMode, Boolean> {
    override fun apply(mode: SuspensionMode) = mode == SuspensionMode.READY
}
