/*
 * Shows the left and right volume controls for a program, sends user changes to an attached
 * ProgramVolumeControl presenter, and animates the two sides joining into one control or splitting
 * apart. setPresenter wires the inner VolumeControlView's callbacks to the presenter, and
 * setupControls lays out pair or single mode once and then sets the combine flag. Per-side
 * connection updates feed leftConnected and rightConnected, which gate both the combine animations
 * and the enabled state of the combine toggle button. Both animation callbacks disable the toggle
 * while they run and work it out again when they finish.
 */
package com.ixtatix.remotecontrol.presentation.remoteControl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import app.core.connection.ConnectionState
import app.remote.program.VolumeToggleTask
import app.remote.program.volume.PresentedView
import app.core.remote.presentation.control.volume.ProgramVolumeControl
import app.resources3.SideLayoutDimens
import app.resources3.animation.CombineAnimationRunnable
import app.resources3.animation.SplitAnimationRunnable
import app.resources3.animation.SplitCombineCallback
import app.resources3.animation.ViewLayoutListener
import b.h.a.b.d.m.p.ViewHelpers
import com.lehiso.remotelink.R
import com.ixtatix.common.extensions.bind
import com.ixtatix.domain.Side
import com.ixtatix.logging.events.VolumeChangedEvent
import com.ixtatix.ui.components.CircularButton
import com.ixtatix.ui.volumeControl.VolumeControlMode
import com.ixtatix.ui.volumeControl.VolumeControlView

class ProgramVolumeControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), PresentedView<ProgramVolumeControl> {
    internal val volumeControlView by bind<VolumeControlView>(R.id.volumeControlView)
    internal val combineActionToggleButton by bind<CircularButton>(R.id.combineActionToggleButton)

    /**
     * The setter always syncs the toggle's checked state but only animates when both sides are
     * connected. Otherwise the flag is just stored, and onConnectionStateChanged applies it once
     * both sides connect.
     */
    var combineVolumeControls = false
        set(value) {
            field = value
            combineActionToggleButton.isChecked = value
            if (isBothSidesConnected) if (value) animateCombine() else animateSplit()
        }

    var onVolumeChangeCompleted: ((volume: Int, side: Side, controlType: VolumeChangedEvent.ControlType) -> Unit)? =
        null

    private var leftConnected = false
    private var rightConnected = false

    private var presenter: ProgramVolumeControl? = null

    /**
     * Shared by combine animations. It disables the toggle while the animation runs, then notifies
     * the presenter and re-enables the toggle only if both sides are still connected.
     */
    private val splitCombineCallback = object : SplitCombineCallback {
        override fun onAnimationStart() {
            combineActionToggleButton.isEnabled = false
        }

        override fun onAnimationFinished() {
            presenter?.onAnimationFinished()
            updateCombineButtonEnabledState(isBothSidesConnected)
        }
    }

    /**
     * Acts as an outer switch on the toggle. The toggle is enabled only when this is true and both
     * sides are connected, so true with only the left side connected still leaves it disabled.
     */
    var combineButtonEnabled: Boolean = true
        set(value) {
            field = value
            updateCombineButtonEnabledState(isBothSidesConnected)
        }

    private val isBothSidesConnected get() = leftConnected && rightConnected

    override val view: View
        get() = this

    init {
        orientation = VERTICAL
        // inflates the layout into this view
        ViewHelpers.inflateInto(this, R.layout.view_remote_control_volume)
        // Passes the button's checked state and this view to the presenter instead of setting
        // combineVolumeControls directly.
        combineActionToggleButton.setOnClickListener {
            presenter?.onCombineToggled((it as Checkable).isChecked, this)
        }
    }

    override fun release() {
        presenter?.detachView()
        volumeControlView.setOnVolumeChanged(null)
        volumeControlView.setOnMuteClicked(null)
    }

    fun setVolumeControlMode(volumeControlMode: VolumeControlMode) =
        volumeControlView.setVolumeControlMode(volumeControlMode)

    /**
     * Passing null only clears the stored presenter. Listeners already set on volumeControlView
     * stay in place until release.
     */
    override fun setPresenter(volumePresenter: ProgramVolumeControl?) {
        presenter = volumePresenter
        volumePresenter?.let {
            it.attachView(this@ProgramVolumeControlView)
            volumeControlView.setOnVolumeChanged(it::onVolumeChanged)
            volumeControlView.setOnMuteClicked(it::onMuteClicked)
            // Completed changes go to onVolumeChangeCompleted, not to the presenter. The property
            // is read when each change completes, so it can be assigned after setPresenter.
            volumeControlView.setOnVolumeChangeCompleted { volume, side, controlType ->
                onVolumeChangeCompleted?.invoke(
                    volume,
                    side,
                    controlType
                )
            }
        }
    }

    private var controlsSetUp = false

    /**
     * The first call shows the controls, for the pair or, given a side, for that side alone; each
     * call joins or splits them.
     */
    fun setupControls(combine: Boolean, side: Side = Side.BOTH) {
        // Only the first call lays out the controls. Later calls go straight to setting
        // combineVolumeControls, so any side passed later has no effect on layout.
        if (!controlsSetUp) {
            controlsSetUp = true
            if (side == Side.BOTH) initializePairMode(combine) else initializeSingleMode(side)
        }
        combineVolumeControls = combine
    }

    fun initializePairMode(combine: Boolean) {
        with(volumeControlView) {
            // The inner margins mirror each other: the left view gets the margin on its right edge
            // and the right view on its left edge. This leaves a gap of twice the margin between
            // them.
            val margin = resources.getDimensionPixelSize(SideLayoutDimens.volume_view_side_margin)
            // margins in the order left, top, right, bottom
            ViewHelpers.setMargins(leftView, 0, 0, margin, 0)
            ViewHelpers.setMargins(rightView, margin, 0, 0, 0)
            rightView.setSide(Side.RIGHT)
            leftView.setSide(Side.LEFT)
            // A combined start sets pairMode and registers a ViewLayoutListener for global layout
            // passes.
            if (combine) {
                pairMode = true
                viewTreeObserver.addOnGlobalLayoutListener(
                    ViewLayoutListener(
                        this,
                        this
                    )
                )
            }
            applyToSide(Side.BOTH) { it.showPairView() }
        }
        // toggles the visibility of the view
        ViewHelpers.setVisible(volumeControlView, true, 0, 2)
        // Sets the checked state directly; setupControls then runs the combineVolumeControls
        // setter.
        combineActionToggleButton.isChecked = combine
    }

    fun updateConnectionState(side: Side, state: ConnectionState) {
        volumeControlView.applyToSide(side) { it.setConnectionState(state) }
    }

    fun updateCombineButtonEnabledState(isEnabled: Boolean) {
        combineActionToggleButton.isEnabled = combineButtonEnabled && isEnabled
    }

    fun initializeSingleMode(side: Side) {
        ViewHelpers.setVisible(volumeControlView, true, 0, 2)
        volumeControlView.applyToSide(side) { it.showSingleView(side) }
    }

    fun setSideEnabled(enabled: Boolean, side: Side) {
        volumeControlView.applyToSide(side) { it.isEnabled = enabled }
    }

    fun setSideVolumeLevel(volume: Int, side: Side) {
        volumeControlView.applyToSide(side) { it.setVolume(volume) }
    }

    fun onConnectionStateChanged(side: Side, state: ConnectionState) {
        // Any state other than Connected counts as disconnected for the given side, or for both
        // sides when Side.BOTH is passed.
        val connected = state is ConnectionState.Connected
        when (side) {
            Side.LEFT -> leftConnected = connected
            Side.RIGHT -> rightConnected = connected
            Side.BOTH -> {
                leftConnected = connected
                rightConnected = connected
            }
        }
        val isBothConnected = isBothSidesConnected
        // With both sides connected, VolumeToggleTask is posted to run after 600 ms. Otherwise the
        // toggle button is hidden at once.
        if (isBothConnected)
            postDelayed(VolumeToggleTask(this, isBothConnected), 600)
        else
            ViewHelpers.setVisible(combineActionToggleButton, isBothConnected, 0, 2)

        // If the control is combined and this update is not a connect, it splits first and applies
        // the new state only after the split animation finishes. Otherwise the state is applied at
        // once and the toggle's enabled state is worked out again.
        if (volumeControlView.combined && !connected) animateSplit(
            afterAnimation = { updateConnectionState(side, state) }
        ) else {
            updateConnectionState(side, state)
            updateCombineButtonEnabledState(isBothConnected)
        }
        // Applies a pending combine once both sides connect, for example when
        // combineVolumeControls was set to true while the right side was disconnected.
        if (isBothSidesConnected && combineVolumeControls) {
            animateCombine()
        }
    }

    fun animateCombine() {
        // The runnable is posted to the control's queue, so it runs after work already queued on
        // the UI thread.
        volumeControlView.post(
            CombineAnimationRunnable(
                volumeControlView,
                splitCombineCallback
            )
        )
    }

    /**
     * Unlike animateCombine, this uses its own callback, which does not notify the presenter. When
     * the animation finishes, it works out the toggle state first and then runs afterAnimation.
     */
    fun animateSplit(afterAnimation: () -> Unit = {}) {
        volumeControlView.post(
            SplitAnimationRunnable(volumeControlView, object : SplitCombineCallback {
                override fun onAnimationStart() {
                    combineActionToggleButton.isEnabled = false
                }

                override fun onAnimationFinished() {
                    updateCombineButtonEnabledState(isBothSidesConnected)
                    afterAnimation()
                }
            })
        )
    }
}
