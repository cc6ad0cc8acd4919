/*
 * Wraps the inflated pair of single volume controls and passes their callbacks outward, tagged
 * with a Side. The listener setters wire both child controls. While combined is set, sideOf
 * reports BOTH, so input on the visible left control stands for both aids. State coming in, such
 * as mute, range and enabled mode, goes to the children that a Side selects through applyToSide.
 */
package com.ixtatix.ui.volumeControl

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.core.volume.VolumeChange
import app.core.volume.VolumeRange
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.common.extensions.bind
import com.ixtatix.domain.Side
import com.ixtatix.logging.events.VolumeChangedEvent
import com.lehiso.remotelink.R

/** Whether the user can change the volume. */
enum class VolumeControlMode { ENABLED, DISABLED }

/**
 * The left and the right volume control side by side. Joined ([combined]), the left control alone
 * acts for both sides.
 */
class VolumeControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * These refer to children of the layout that init inflates, so they can be used only once that
     * layout is in place.
     */
    val leftView by bind<SingleVolumeControlView>(R.id.leftVolumeControlView)
    val rightView by bind<SingleVolumeControlView>(R.id.rightVolumeControlView)

    var pairMode = false
    var combined = false
        set(value) {
            field = value
            // The right control is hidden while joined, and the left one then acts for both sides,
            // as sideOf reports.
            ViewHelpers.setVisible(rightView, !value, 0, 2)
        }

    /**
     * Called after each button change with the control's current volume; while it is null,
     * completions go unreported.
     */
    private var onVolumeChangeCompleted: ((Int, Side, VolumeChangedEvent.ControlType) -> Unit)? = null

    init {
        ViewHelpers.inflateInto(this, R.layout.view_volume_control)
    }

    /**
     * This is evaluated when an event happens, not when a listener is registered, so changing
     * combined later changes the side reported by the same listener.
     */
    private fun sideOf(view: SingleVolumeControlView) = when {
        combined -> Side.BOTH
        view == leftView -> Side.LEFT
        else -> Side.RIGHT
    }

    /**
     * BOTH runs the action on left and then right. When combined, the hidden right control is
     * still updated whenever BOTH is passed.
     */
    fun applyToSide(side: Side, action: (SingleVolumeControlView) -> Unit) {
        if (side.isLeft) action(leftView)
        if (side.isRight) action(rightView)
    }

    fun setOnVolumeChanged(listener: ((VolumeChange, Side) -> Unit)?) = applyToSide(Side.BOTH) { view ->
        view.onVolumeChanged = { change ->
            listener?.invoke(change, sideOf(view))
            // Posted, so the level the aid reports back is shown (and logged) first.
            post { onVolumeChangeCompleted?.invoke(view.volume, sideOf(view), VolumeChangedEvent.ControlType.BUTTON) }
        }
    }

    /**
     * A null listener keeps the click wiring in place but reports nothing.
     */
    fun setOnMuteClicked(listener: ((Side) -> Unit)?) = applyToSide(Side.BOTH) { view -> view.onMuteClicked = { listener?.invoke(sideOf(view)) } }

    fun setOnVolumeChangeCompleted(listener: ((Int, Side, VolumeChangedEvent.ControlType) -> Unit)?) {
        onVolumeChangeCompleted = listener
    }

    fun setVolumeControlMode(mode: VolumeControlMode) = applyToSide(Side.BOTH) { it.isEnabled = mode == VolumeControlMode.ENABLED }

    /**
     * The flag is set before the state handler and button refresh run, so they run after the new
     * value is in place.
     */
    fun setMutedState(muted: Boolean, side: Side) = applyToSide(side) {
        it.isMuted = muted
        it.hearingAidStateHandler.applyState()
        it.updateButtons()
    }

    fun setVolumeRange(range: VolumeRange, side: Side) = applyToSide(side) { it.setVolumeRange(range) }
}
