package b.h.a.b.d.m.p

import android.app.Activity
import android.graphics.Color
import android.view.View

/** The app's shared view and navigation helpers, called as statics. */
object a {

    /** Lets the screen draw behind a transparent status bar. */
    @JvmStatic
    fun c(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
