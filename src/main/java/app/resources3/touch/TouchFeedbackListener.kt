package app.resources3.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Dims a button while it is touched, also while it is disabled but takes touches. */
class TouchFeedbackListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.alpha = PRESSED_ALPHA
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = 1f
        }
        return false
    }

    private companion object {
        const val PRESSED_ALPHA = 0.6f
    }
}
