/*
 * Replaces the linear layout's smooth scroll with a scroller whose offset lines up centers and
 * ignores the snap preference.
 */
package com.ixtatix.remotecontrol.utility.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A linear layout whose smooth scroll puts the target item in the middle. */
class CenterLayoutManager(context: Context, orientation: Int, reverse: Boolean) : LinearLayoutManager(context, orientation, reverse) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(object : LinearSmoothScroller(recyclerView.context) {
            // Returns the shift that moves the view's center onto the box's center. For a box from
            // 0 to 1000 and a view from 100 to 300, 500 minus 200 gives 300; halves round down.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }.apply { targetPosition = position })
    }
}
