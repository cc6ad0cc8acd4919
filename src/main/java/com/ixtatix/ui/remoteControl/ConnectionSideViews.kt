/*
 * Lays out pairs of per-side views in a row. The abstract base creates a left and a right child
 * through createSideView and starts both hidden. It also maps a Side to the children that side
 * covers. The three subclasses only choose the child type and how a progress value or connected
 * mark is written into the children that sideViews selects. A side's updates can be seen only
 * after setSideVisible has shown it.
 */
package com.ixtatix.ui.remoteControl

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ixtatix.domain.Side
import com.lehiso.remotelink.R

/** A row with one child per side, left then right; each side shows only once it is made visible. */
abstract class ConnectionSideViews<T : View>(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * These are built in the property initializers, before any subclass initializer runs, so
     * createSideView may use only the context, as the three subclasses do.
     */
    protected val left: T = createSideView()
    protected val right: T = createSideView()

    init {
        orientation = HORIZONTAL
        for (view in listOf(left, right)) {
            view.visibility = GONE
            // A width of 0 with weight 1 lets the visible sides share the row's width by weight.
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    protected abstract fun createSideView(): T

    /**
     * BOTH gives [left, right] and LEFT gives only [left]. A side for which neither isLeft nor
     * isRight holds gives an empty list, so the callers change nothing.
     */
    protected fun sideViews(side: Side) = listOfNotNull(left.takeIf { side.isLeft }, right.takeIf { side.isRight })

    fun setSideVisible(visible: Boolean, side: Side) = sideViews(side).forEach { it.visibility = if (visible) VISIBLE else GONE }

    /** The space between the two sides. */
    fun setMarginsForPairMode(px: Int) {
        (left.layoutParams as LayoutParams).marginEnd = px / 2
        (right.layoutParams as LayoutParams).marginStart = px / 2
        // Margins changed on existing LayoutParams take effect only after a new layout pass. With
        // px 24 each side gets 12, a gap of 24, while an odd px loses one pixel to integer
        // division.
        requestLayout()
    }
}

/** A progress bar per side. */
class ConnectionStateView(context: Context, attrs: AttributeSet?) : ConnectionSideViews<ProgressBar>(context, attrs) {
    /**
     * The horizontal style draws a determinate bar, which setProgress fills against ProgressBar's
     * default maximum of 100.
     */
    override fun createSideView() = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    fun setProgress(progress: Int, side: Side) = sideViews(side).forEach { it.progress = progress }
}

/** The progress in percent per side. */
class ConnectionProgressLabelsView(context: Context, attrs: AttributeSet?) : ConnectionSideViews<TextView>(context, attrs) {
    override fun createSideView() = TextView(context)

    /**
     * The string resource formats the integer, so with BOTH a progress of 40 goes into the labels
     * of both sides.
     */
    fun setProgress(progress: Int, side: Side) =
        sideViews(side).forEach { it.text = context.getString(R.string.pairing_connection_progress, progress) }
}

/** A mark per side that has connected. */
class ConnectionIndicatorsView(context: Context, attrs: AttributeSet?) : ConnectionSideViews<TextView>(context, attrs) {
    override fun createSideView() = TextView(context)

    fun setConnectedState(side: Side) = sideViews(side).forEach { it.setText(R.string.pairing_connection_connected) }
}
