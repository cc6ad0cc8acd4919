/*
 * Adds a checked state to an image button. The flag reaches the drawable state as state_checked,
 * and each click flips it. A copy of the touch listener lets a disabled button still report
 * touches when enableOnTouch is set.
 */
package com.ixtatix.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageButton

/** A round image button that can be checked; a click toggles it before its listener runs. */
class CircularButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageButton(context, attrs), Checkable {
    private var checked = false
    private var touchListener: OnTouchListener? = null

    /** Touches still reach the touch listener while the button is disabled. */
    var enableOnTouch = false

    override fun isChecked() = checked

    /**
     * Refreshes the drawable state only on a real change, so setting the same value again does no
     * work.
     */
    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun performClick(): Boolean {
        toggle()
        // Toggles first, so a click listener already sees the new checked state.
        return super.performClick()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot, which mergeDrawableStates needs for state_checked.
        val state = super.onCreateDrawableState(extraSpace + 1)
        if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked))
        return state
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        // A copy is kept because a disabled view does not pass touches to its listener, so
        // dispatchTouchEvent has to call it directly.
        touchListener = listener
        super.setOnTouchListener(listener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // An enabled button reaches the listener only through the normal dispatch, so the listener
        // is called once per event either way.
        if (!isEnabled && enableOnTouch) touchListener?.onTouch(this, event)
        return super.dispatchTouchEvent(event)
    }
}
