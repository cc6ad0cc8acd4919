/*
 * Extension helpers for inflating views, visibility, margins, lists and navigation. Several of
 * them pass straight through to the ViewHelpers statics.
 */
package app.shared.common.core.util.view.extensions

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.main.ui.layout.ViewMargins
import app.navigation.AccountView
import b.h.a.b.d.m.p.ViewHelpers

/**
 * By default the inflated view gets the parent's layout params but is not added to it.
 */
fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/**
 * Adds the inflated layout to the parent and returns nothing, unlike inflate.
 */
fun ViewGroup.inflateAndAttach(@LayoutRes layout: Int) = ViewHelpers.inflateInto(this, layout)

/** Replaces the view's click listener. */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/**
 * Hidden means GONE unless INVISIBLE is passed to keep the space.
 */
fun View.setVisible(visible: Boolean, invisibleMode: Int = View.GONE) = ViewHelpers.setVisible(this, visible, invisibleMode)

/** Shows the view, or keeps its place with nothing drawn. */
fun View.applyAlpha(visible: Boolean) {
    alpha = if (visible) 1f else 0f
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * The lookup runs on the first read and its result is cached, so read it only once the view
 * holding id is inflated.
 */
fun <T : View> View.lazyView(@IdRes id: Int): Lazy<T> = lazy { findViewById<T>(id) }

/**
 * A null side keeps its current margin, so margins with only top set change only the top.
 */
fun View.setMargins(margins: ViewMargins) {
    // Throws ClassCastException if the parent's layout params carry no margins.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(margins.left ?: params.leftMargin, margins.top ?: params.topMargin,
        margins.right ?: params.rightMargin, margins.bottom ?: params.bottomMargin)
    // Assigning the params again makes the view request a new layout.
    layoutParams = params
}

/**
 * Each call adds one more divider, so call it once per list.
 */
fun RecyclerView.setupList() = addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

fun NavController.navigateTo(@IdRes actionId: Int) = navigate(actionId)

fun AccountView.navigate(@IdRes resId: Int, args: Bundle? = null) = navController.navigate(resId, args)

fun prepareWindow(activity: Activity) = ViewHelpers.drawBehindStatusBar(activity)

/** The text followed by [count] line breaks. */
fun withLineBreaks(text: String, count: Int) = text + "\n".repeat(count)

/** Opens the system settings of this app. */
fun Fragment.openApplicationSettings() = ViewHelpers.openAppSettings(requireActivity())
