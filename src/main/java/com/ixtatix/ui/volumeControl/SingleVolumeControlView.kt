/*
 * Compound view for one side's hearing aid volume. It inflates its layout, sends button clicks to
 * the onVolumeChanged and onMuteClicked callbacks, and shows the volume, the connection state and
 * a side-dependent arrangement. updateButtons works out which buttons are enabled from three
 * inputs: the view's own enabled flag, the limits given to setVolumeRange, and isMuted. Enabled
 * and connection state are also passed into hearingAidStateHandler, which applies them or shows
 * connecting progress. Callers assign the callbacks after construction, because the defaults do
 * nothing.
 */
package com.ixtatix.ui.volumeControl

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.common.delegate.MutableValue
import app.core.connection.ConnectionState
import app.shared.common.core.util.view.extensions.applyAlpha
import app.shared.common.core.util.view.extensions.inflateAndAttach as inflateLayout
import app.resources3.SideLayoutIds
import app.resources3.SideLayoutStyles
import app.resources3.touch.TouchFeedbackListener
import app.core.volume.VolumeChange
import app.core.volume.VolumeRange

import com.ixtatix.common.extensions.bind
import com.ixtatix.domain.Side
import com.ixtatix.ui.components.CircularButton

class SingleVolumeControlView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    // These ids refer to views in the layout that init inflates.
    internal val volumeMuteButton: CircularButton by bind<CircularButton>(SideLayoutIds.volumeMuteButton)
    internal val volumeIncreaseButton: CircularButton by
            bind<CircularButton>(SideLayoutIds.volumeIncreaseButton)
    internal val volumeDecreaseButton: CircularButton by
            bind<CircularButton>(SideLayoutIds.volumeDecreaseButton)

    internal val valueDisplayView: SingleVolumeValueDisplayView by
            bind<SingleVolumeValueDisplayView>(SideLayoutIds.volumeDisplayView)
    internal val progressTextView: TextView by bind<TextView>(SideLayoutIds.progressTextView)
    internal val progressHearingAidImage: ImageView by
            bind<ImageView>(SideLayoutIds.progressHearingAidView)
    internal val connectionImageView: ImageView by bind<ImageView>(SideLayoutIds.connectionImageView)
    internal val controlButtons: ViewGroup by bind<ViewGroup>(SideLayoutIds.controlButtons)

    class ControlStateHandler(@JvmField val view: SingleVolumeControlView) : HearingAidStateHandler() {
    }

    // A single handler is shared by isMuted, setEnabled and setConnectionState.
    val hearingAidStateHandler = ControlStateHandler(this)

    var onVolumeChanged: (change: VolumeChange) -> Unit = {}
    var onMuteClicked: () -> Unit = {}

    // The muted state is kept by the hearing aid state handler.
    var isMuted: Boolean by MutableValue(hearingAidStateHandler::muted)

    // These limits are set by setVolumeRange. Every assignment re-runs updateButtons, so the
    // buttons follow a new range at once.
    private var volumeUpButtonEnabled = true
        set(value) {
            field = value
            updateButtons()
        }
    private var volumeDownButtonEnabled = true
        set(value) {
            field = value
            updateButtons()
        }

    init {
        inflateLayout(SideLayoutStyles.view_single_volume_control)

        // A click only reports a VolumeChange. The shown number changes only when setVolume is
        // called.
        volumeIncreaseButton.setOnClickListener {
            onVolumeChanged(VolumeChange.VolumeUp)
        }

        volumeIncreaseButton.setOnTouchListener(TouchFeedbackListener())

        volumeDecreaseButton.setOnClickListener {
            onVolumeChanged(VolumeChange.VolumeDown)
        }

        volumeDecreaseButton.setOnTouchListener(TouchFeedbackListener())


        volumeMuteButton.setOnClickListener {
            onMuteClicked()
        }
    }

    // The handler's enabled flag is kept in step with the view, and the handler re-applies its
    // state.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        hearingAidStateHandler.enabled = enabled
        hearingAidStateHandler.applyState()
    }

    // Example: the view is enabled, the range allows increase and nothing is muted, so increase is
    // enabled. Once muted, both volume buttons are disabled and get enableOnTouch set to true. The
    // mute button depends only on isEnabled.
    fun updateButtons() {
        volumeIncreaseButton.isEnabled = isEnabled && volumeUpButtonEnabled && !isMuted

        volumeDecreaseButton.isEnabled = isEnabled && volumeDownButtonEnabled && !isMuted

        volumeIncreaseButton.enableOnTouch = isMuted
        volumeDecreaseButton.enableOnTouch = isMuted

        volumeMuteButton.isEnabled = isEnabled
    }

    /** The volume shown. */
    var volume = 0
        private set

    // This is the only public way to change volume. It updates the field and the display together.
    fun setVolume(value: Int) {
        volume = value
        valueDisplayView.setVolume(value)
    }

    fun refreshControls() = updateButtons()

    fun setSide(side: Side) = applySide(side)

    fun showPairView() = applyAlpha(true)

    fun showSingleView(side: Side) = SingleViewForSideLambda(side)(this)

    // The state is stored before acting. Connecting passes its progress to showConnecting, and
    // every other state calls applyState.
    fun setConnectionState(state: ConnectionState) {
        hearingAidStateHandler.connectionState = state
        if (state is ConnectionState.Connecting) hearingAidStateHandler.showConnecting(state.progress) else hearingAidStateHandler.applyState()
    }

    fun setVolumeRange(volumeRange: VolumeRange) {
        volumeDownButtonEnabled = volumeRange.canDecrease
        volumeUpButtonEnabled = volumeRange.canIncrease

        updateButtons()
    }

    // As with any View width, this reads 0 until a layout pass has run.
    val controlsButtonsWidth: Int
        get() = controlButtons.width

    // For the left side the START constraint is cleared from three views, and for the right side
    // END, so each view is held by the opposite edge.
    fun applySide(side: Side) {
        val constraintSet = ConstraintSet()

        val referenceTarget = if (side.isLeft) ConstraintSet.START else ConstraintSet.END

        // Cloning first keeps every other constraint, and applyTo writes the edited set back.
        constraintSet.clone(this)
        constraintSet.clear(SideLayoutIds.controlButtons, referenceTarget)
        constraintSet.clear(SideLayoutIds.progressHearingAidView, referenceTarget)
        constraintSet.clear(SideLayoutIds.volumeDisplayView, referenceTarget)
        constraintSet.applyTo(this)

        if (side.isLeft) {
            progressTextView.gravity = Gravity.RIGHT
        } else {
            progressHearingAidImage.scaleX = -1.0f
            progressTextView.gravity = Gravity.LEFT
        }
    }
}
