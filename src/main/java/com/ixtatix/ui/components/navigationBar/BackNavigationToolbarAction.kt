package com.ixtatix.ui.components.navigationBar

import androidx.appcompat.app.AppCompatActivity
import ui.lib.navbar.BaseNavigationBar

/**
 * Sets display of navigation icon (left arrow) and calls
 * [AppCompatActivity.setSupportActionBar]
 */
class BackNavigationToolbarAction(private val activity: AppCompatActivity, private val homeAsUpEnabled: Boolean) :
    (BaseNavigationBar) -> Unit {

    override fun invoke(navigationBar: BaseNavigationBar) {
        with(navigationBar.toolbar) {
            // This must run before the supportActionBar calls below, so that they apply to this
            // toolbar.
            activity.setSupportActionBar(this)

            // get support action bar, display left navigation arrow
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(homeAsUpEnabled)

            // disable the title
            activity.supportActionBar?.title = ""
        }
    }
}
