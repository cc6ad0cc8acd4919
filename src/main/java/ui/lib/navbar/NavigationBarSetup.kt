package ui.lib.navbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.ixtatix.ui.components.navigationBar.NavigationBarController

/** The part of [BaseNavigationBar] that screens set up with a block run on its controller. */
abstract class NavigationBarSetup : AppBarLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @JvmField
    val navigationBar = NavigationBarController()

    abstract fun findToolbar(): Toolbar

    val toolbar: Toolbar
        get() = findToolbar()

    /**
     * Sets up the navigation bar: the block fills the [NavigationBarController] first, then each
     * function it collected is applied to this bar, once.
     */
    fun setup(functions: NavigationBarController.() -> Unit) {
        navigationBar.functions()
        navigationBar.functions.forEach { it(this as BaseNavigationBar) }
        navigationBar.functions.clear()
    }
}
