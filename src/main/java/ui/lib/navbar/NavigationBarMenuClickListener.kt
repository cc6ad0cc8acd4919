package ui.lib.navbar

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/** Runs the action mapped to the clicked menu item's id. */
class NavigationBarMenuClickListener(private val mapping: Map<Int, () -> Unit>) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val action = mapping[item.itemId] ?: return false
        action()
        return true
    }
}
