package app.util

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.demo.setup.ConnectionModel
import app.shared.common.core.util.view.extensions.navigateTo
import app.shared.common.core.util.view.extensions.setupList
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.domain.Side
import com.lehiso.remotelink.R
import hearingaid.domain.program.model.HearingAidData

/** Named forms of the app's shared helpers. */
object HearingAidUtils {
    @JvmStatic
    fun setupActivity(activity: Activity) = ViewHelpers.drawBehindStatusBar(activity)

    /** The side of an aid that tells whether it is the left one. */
    @JvmStatic
    fun mapSide(isLeft: Boolean) = if (isLeft) Side.LEFT else Side.RIGHT

    @JvmStatic
    fun storeString(preferences: SharedPreferences, key: String, value: String?) = preferences.edit().putString(key, value).apply()

    @JvmStatic
    fun toProgramType(program: HearingAidData) = ConnectionModel(program).programType

    @JvmStatic
    fun setVisible(view: View, visible: Boolean, hiddenVisibility: Int, mask: Int) = ViewHelpers.setVisible(view, visible, hiddenVisibility, mask)

    /** A tile that can't be used is dimmed and takes no taps. */
    @JvmStatic
    fun applyState(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.4f
    }

    @JvmStatic
    fun inflateLayout(parent: ViewGroup, @LayoutRes layout: Int) = ViewHelpers.inflateInto(parent, layout)

    @JvmStatic
    fun setContentLayout(parent: ViewGroup, @LayoutRes layout: Int) = ViewHelpers.inflateInto(parent, layout)

    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int) = ViewHelpers.inflateInto(parent, layout)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean, hiddenVisibility: Int) = ViewHelpers.setVisible(view, visible, hiddenVisibility)

    /** Shows a connection's progress, in percent. */
    @JvmStatic
    fun setProgress(view: TextView, progress: Int) {
        view.text = view.context.getString(R.string.volumecontrol_connecting_progress, progress)
    }

    /** Fills the image as far as the progress, in percent. */
    @JvmStatic
    fun setProgress(view: ImageView, progress: Int) = view.setImageLevel(progress * 100)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = ViewHelpers.setVisible(view, visible)

    @JvmStatic
    fun startActivity(activity: Activity, screen: Class<out Activity>) = activity.startActivity(Intent(activity, screen))

    /** A list with a divider between its rows. */
    @JvmStatic
    fun configure(list: RecyclerView) = list.setupList()

    @JvmStatic
    fun navigate(navController: NavController, @IdRes actionId: Int) = navController.navigateTo(actionId)
}
