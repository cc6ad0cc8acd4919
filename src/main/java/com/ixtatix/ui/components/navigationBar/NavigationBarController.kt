package com.ixtatix.ui.components.navigationBar

import android.view.View
import androidx.annotation.MenuRes
import androidx.appcompat.app.AppCompatActivity
import app.resources3.SideLayoutIds
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import ui.lib.navbar.BaseNavigationBar

/** Collects what a screen wants of its navigation bar; the bar applies it in [BaseNavigationBar.setup]. */
class NavigationBarController {
    @JvmField
    val functions: MutableList<(BaseNavigationBar) -> Unit> = mutableListOf()

    /** The navigation icon goes up in the fragment's navigation graph. */
    fun attachTo(fragment: Fragment) {
        functions += BackNavigationFragmentAction(fragment)
    }

    fun withSideButton(fragment: Fragment) = attachTo(fragment)

    fun setupBackButton(fragment: Fragment) = attachTo(fragment)

    fun withText(text: String) {
        functions += { it.setText(text) }
    }

    fun setTitle(text: String) = withText(text)

    fun title(text: String) = withText(text)

    /** The navigation icon runs the action. */
    fun onBack(action: () -> Unit) {
        functions += { it.setNavigationOnClickListener { action() } }
    }

    fun backNavigation(fragment: Fragment) = attachTo(fragment)

    fun bindToFragment(fragment: Fragment) = attachTo(fragment)

    /** The menu, once; its items show as icons as the menu says. */
    fun setMenu(@MenuRes menuRes: Int, shouldDisplayIcon: Boolean) = inflateMenu(menuRes, true)

    fun attachFragment(fragment: Fragment) = attachTo(fragment)

    fun setNavControllerProvider(fragment: Fragment) = attachTo(fragment)

    fun setDefaultRight(fragment: Fragment) = attachTo(fragment)

    /** The bar is the activity's action bar, with the up arrow. */
    fun setupWithActivity(activity: AppCompatActivity) {
        functions += BackNavigationToolbarAction(activity, true)
    }

    fun setupSecondaryNavigationBar(activity: AppCompatActivity) = setupWithActivity(activity)

    fun setOneLeft(title: String) = setTitle(title)

    /** The title scrolls when it is longer than the bar. */
    fun makeSelected() {
        functions += { it.findViewById<View>(SideLayoutIds.toolbarTitle).isSelected = true }
    }

    fun hideNavigationIcon() {
        functions += HideNavigationIconAction
    }

    fun inflateMenu(@MenuRes menuId: Int, onlyIfEmpty: Boolean) {
        functions += { it.inflateMenu(menuId, onlyIfEmpty) }
    }

    fun setMenuActions(actions: Map<Int, () -> Unit>) {
        functions += { it.setMenuClickListener(actions) }
    }

    /** The bar's background follows the scrolling of the view. */
    fun addScrollView(view: NestedScrollView) {
        functions += { it.setupBackgroundColorChanges(view) }
    }

    fun setScrollView(view: NestedScrollView) = addScrollView(view)
}
