package b.h.a.b.d.m.p

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AccountView
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * The app's shared view and navigation helpers, called as statics. Where a form takes a mask, a
 * set bit puts back the default of the argument it stands for.
 */
object ViewHelpers {
    private const val CLICK_INTERVAL_MS = 500L

    /** Shows or hides the view; hidden means [hiddenVisibility]. */
    @JvmStatic
    @JvmOverloads
    fun setVisible(view: View, visible: Boolean, hiddenVisibility: Int = View.GONE) {
        view.visibility = if (visible) View.VISIBLE else hiddenVisibility
    }

    /** Mask bit 2: hidden means GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean, hiddenVisibility: Int, mask: Int) =
        setVisible(view, visible, if (mask and 2 != 0) View.GONE else hiddenVisibility)

    /** Sets the view's margins. */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }

    /** Sets the horizontal padding; mask bit 1: keep the left, bit 2: keep the right. */
    @JvmStatic
    fun setHorizontalPadding(view: View, left: Int, right: Int, mask: Int) = view.setPadding(
        if (mask and 1 != 0) view.paddingLeft else left, view.paddingTop, if (mask and 2 != 0) view.paddingRight else right, view.paddingBottom
    )

    /** Sets the horizontal margins; mask bit 1: keep the left, bit 2: keep the right. */
    @JvmStatic
    fun setHorizontalMargins(view: View, left: Int, right: Int, mask: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        setMargins(view, if (mask and 1 != 0) params.leftMargin else left, params.topMargin, if (mask and 2 != 0) params.rightMargin else right, params.bottomMargin)
    }

    /** Clears the horizontal margins. */
    @JvmStatic
    fun clearHorizontalMargins(view: View) = setHorizontalMargins(view, 0, 0, 0)

    @JvmStatic
    fun withLineBreaks(text: String, lineBreaks: Int) = text + "\n".repeat(lineBreaks)

    /** A map marker icon from a drawable. */
    @JvmStatic
    fun markerIcon(@DrawableRes drawable: Int) = BitmapDescriptorFactory.fromResource(drawable)

    /** Inflates a layout for the parent, not attached. */
    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View = LayoutInflater.from(parent.context).inflate(layout, parent, false)

    /** Inflates a layout into the parent. */
    @JvmStatic
    fun inflateInto(parent: ViewGroup, @LayoutRes layout: Int) {
        LayoutInflater.from(parent.context).inflate(layout, parent, true)
    }

    /** Lays the list out vertically. */
    @JvmStatic
    fun useVerticalLayout(list: RecyclerView) {
        list.layoutManager = LinearLayoutManager(list.context)
    }

    /** A click listener that lets one click through per interval; mask bit 1: the default interval. */
    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMs: Long, onClick: () -> Unit, mask: Int) =
        setThrottledClickListener(view, if (mask and 1 != 0) CLICK_INTERVAL_MS else intervalMs, onClick)

    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMs: Long = CLICK_INTERVAL_MS, onClick: () -> Unit) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= intervalMs) {
                lastClick = now
                onClick()
            }
        }
    }

    /** The NavController of a NavController, a screen or a fragment. */
    private fun navController(host: Any): NavController = when (host) {
        is NavController -> host
        is AccountView -> host.navController
        else -> NavHostFragment.findNavController(host as Fragment)
    }

    /**
     * Navigates from the host, popping up to [popUpToId] (inclusive) when it is set. Mask bit 2:
     * no pop; bit 4: no arguments.
     */
    @JvmStatic
    fun navigate(host: Any, @IdRes actionId: Int, popUpToId: Int, args: Bundle?, mask: Int) {
        val popUpTo = if (mask and 2 != 0) 0 else popUpToId
        val options = if (popUpTo != 0) NavOptions.Builder().setPopUpTo(popUpTo, true).build() else null
        navController(host).navigate(actionId, if (mask and 4 != 0) null else args, options)
    }

    @JvmStatic
    fun navigate(host: Any, directions: NavDirections) = navController(host).navigate(directions)

    /** Leaves the current destination; with nothing left to leave, finishes the activity if asked. */
    @JvmStatic
    fun popOrFinish(host: Any, finishIfLast: Boolean) {
        if (!navController(host).popBackStack() && finishIfLast) {
            (host as? Activity ?: (host as Fragment).requireActivity()).finish()
        }
    }

    /** Opens another activity in place of this one. */
    @JvmStatic
    fun replaceActivity(activity: Activity, cls: Class<out Activity>) {
        activity.startActivity(Intent(activity, cls))
        activity.finish()
    }

    /** Lets the screen draw behind a transparent status bar. */
    @JvmStatic
    fun drawBehindStatusBar(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /** The status bar's height in pixels. */
    @JvmStatic
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** The navigation bar's height in pixels. */
    @JvmStatic
    fun navigationBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /** Whether the screen shows a navigation bar. */
    @JvmStatic
    fun hasNavigationBar(activity: Activity) = activity.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        .let { it > 0 && activity.resources.getBoolean(it) }

    /** Opens the system settings of this app. */
    @JvmStatic
    fun openAppSettings(activity: Activity) = activity.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    )

    @JvmStatic
    fun putString(bundle: Bundle, key: String, value: String) = bundle.putString(key, value)

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putInt(preferences: SharedPreferences, key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    @JvmStatic
    fun findFragmentByTag(activity: FragmentActivity, tag: String): Fragment? = activity.supportFragmentManager.findFragmentByTag(tag)
}
