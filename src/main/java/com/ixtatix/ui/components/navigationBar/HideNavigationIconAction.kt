package com.ixtatix.ui.components.navigationBar

import ui.lib.navbar.BaseNavigationBar

/**
 * Removes the navigation icon in navigation bar.
 */
object HideNavigationIconAction : (BaseNavigationBar) -> Unit {
    /**
     * Passing null removes the icon rather than setting a blank one.
     */
    override fun invoke(navigationBar: BaseNavigationBar) = navigationBar.toolbar.setNavigationIcon(null)
}
