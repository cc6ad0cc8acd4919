package app.remote.program

import android.view.View
import app.core.remote.presentation.control.volume.ProgramVolumeControl
import app.ui.adapter.holder.BaseViewHolder
import com.ixtatix.remotecontrol.presentation.remoteControl.ProgramVolumeControlView

/** The volume control alone, while the hearing aids' program is not known yet. */
class WaitingForConnectionViewHolder(@JvmField val controlViewPresenter: ProgramVolumeControl) : BaseViewHolder {
    @JvmField
    var mainView: View? = null
    @JvmField
    var controlView: ProgramVolumeControlView? = null

    override val view get() = mainView!!

    override fun release() {
        controlView?.release()
    }
}
