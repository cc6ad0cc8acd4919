/*
 * Tints a toolbar's icons with one colour and holds a single prebuilt exception for bar colours
 * that were never set up.
 */
package ui.lib.navbar

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar

/** Colouring of the navigation bar's widgets. */
object NavigationBarUtils {
    @JvmField
    val colorsNotInitialized = IllegalStateException("The navigation bar's colors are not set up")

    /**
     * mutate() gives the drawable its own state, so the filter does not also tint other drawables
     * loaded from the same resource; SRC_IN keeps the icon's shape and replaces its colour.
     */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, @ColorInt color: Int) = drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)

    /** Tints the menu icons and the overflow icon. */
    @JvmStatic
    fun tintToolbar(toolbar: Toolbar, @ColorInt color: Int) {
        // Items without an icon are skipped, and so is a missing overflow icon.
        for (i in 0 until toolbar.menu.size()) {
            toolbar.menu.getItem(i).icon?.let { tintDrawable(it, color) }
        }
        toolbar.overflowIcon?.let { tintDrawable(it, color) }
    }
}
