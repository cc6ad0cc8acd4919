package app.resources3.animation

import android.view.View
import android.view.ViewTreeObserver
import com.ixtatix.ui.volumeControl.VolumeControlView

interface SplitCombineCallback {
    fun onAnimationStart()
    fun onAnimationFinished()
}

/** Joins the left and right volume control into one. */
class CombineAnimationRunnable(private val view: VolumeControlView, private val callback: SplitCombineCallback) : Runnable {
    override fun run() {
        callback.onAnimationStart()
        view.combined = true
        callback.onAnimationFinished()
    }
}

/** Splits the joined volume control into a left and a right one. */
class SplitAnimationRunnable(private val view: VolumeControlView, private val callback: SplitCombineCallback) : Runnable {
    override fun run() {
        callback.onAnimationStart()
        view.combined = false
        callback.onAnimationFinished()
    }
}

/** Once the controls are laid out, shows them joined, without animation. */
class ViewLayoutListener(private val trigger: View, private val view: VolumeControlView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        trigger.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.combined = true
    }
}
