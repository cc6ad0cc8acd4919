/*
 * Draws page dots for a pager. setViewPager stores the pager and asks for a redraw on every page
 * selection. onDraw reads the page count and the current item afresh each time, so the dots follow
 * adapter changes on the next draw.
 */
package com.ixtatix.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** A row of dots, one per page of a ViewPager, the current page's filled. */
class ViewPagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager? = null

    fun setViewPager(pager: ViewPager) {
        this.pager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn before a pager is set, and a pager without an adapter counts as zero
        // pages.
        val pager = pager ?: return
        val count = pager.adapter?.count ?: 0
        val radius = height / 4f
        val spacing = radius * 4
        // Centers the row of dots. With width 200, height 40 and 3 pages, the radius is 10 and the
        // spacing 40. The first dot sits at (200 − 80) / 2 = 60, then 100 and 140.
        var x = (width - spacing * (count - 1)) / 2
        for (page in 0 until count) {
            paint.color = if (page == pager.currentItem) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += spacing
        }
    }
}
