/*
 * Navigation-bar action that, when invoked, makes the toolbar's navigation button run a
 * BackNavigationClickListener built for the given fragment.
 */
package com.ixtatix.ui.components.navigationBar

import androidx.fragment.app.Fragment
import app.ui.lib.components.navbar.BackNavigationClickListener
import ui.lib.navbar.BaseNavigationBar

/**
 * Sets the on click listener for navigate up.
 */
class BackNavigationFragmentAction(private val fragment: Fragment) : (BaseNavigationBar) -> Unit {
    override fun invoke(navigationBar: BaseNavigationBar) {
        navigationBar.toolbar.setNavigationOnClickListener(BackNavigationClickListener(fragment))
    }
}
