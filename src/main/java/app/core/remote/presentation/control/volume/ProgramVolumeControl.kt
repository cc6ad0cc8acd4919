/*
 * Each view-facing event method forwards by default to a core method, so an implementer must
 * supply only detach, changeVolume, setMute and setCombined; the rest do nothing unless
 * overridden.
 */
package app.core.remote.presentation.control.volume

import app.core.volume.VolumeChange
import com.ixtatix.domain.Side
import com.ixtatix.remotecontrol.presentation.remoteControl.ProgramVolumeControlView

/** The presenter of a program's volume control: the user's taps come here. */
interface ProgramVolumeControl {
    fun initialize(view: ProgramVolumeControlView) {}
    /**
     * Attaching goes through initialize, so overriding initialize alone covers both entry points.
     */
    fun attachView(view: ProgramVolumeControlView) = initialize(view)
    fun detach()
    fun detachView() = detach()
    fun changeVolume(volumeChange: VolumeChange, side: Side)
    fun onVolumeChanged(volumeChange: VolumeChange, side: Side) = changeVolume(volumeChange, side)
    fun setMute(side: Side)
    fun onMuteClicked(side: Side) = setMute(side)
    fun setCombined(combined: Boolean, view: ProgramVolumeControlView)
    fun onCombineToggled(combined: Boolean, view: ProgramVolumeControlView) = setCombined(combined, view)
    /**
     * When an animation finishes, the volumes are resynced, which does nothing unless syncVolumes
     * is overridden.
     */
    fun onAnimationFinished() = syncVolumes()
    fun syncVolumes() {}
    fun observeSuspension() {}
    fun refreshSide(side: Side) {}
    fun setViewVisible(visible: Boolean, view: ProgramVolumeControlView) {}
}
