package app.dashboard

import android.graphics.drawable.Drawable
import app.layout.ItemSpacing

/** How the dashboard's grid lays out its tiles. */
interface DashboardLayoutProvider {
    fun getBackground(position: Int): Drawable?
    fun getItemLayout(position: Int): ItemSpacing
    fun getSpanCount(position: Int): Int
}
