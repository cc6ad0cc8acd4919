package com.ixtatix.ui.components.navigationBar

import ui.lib.navbar.BaseNavigationBar

/**
 * Clears any existing menu items on the navigation bar.
 */
object ClearMenuAction : (BaseNavigationBar) -> Unit {
    override fun invoke(navigationBar: BaseNavigationBar) {
        // Removes every item, whoever added it. An empty menu stays empty.
        return navigationBar.toolbar.menu.clear()
    }
}
