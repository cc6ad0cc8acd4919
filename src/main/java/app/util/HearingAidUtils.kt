package app.util

import android.app.Activity
import b.h.a.b.d.m.p.a

/** Named forms of the app's shared helpers. */
object HearingAidUtils {
    @JvmStatic
    fun setupActivity(activity: Activity) = a.c(activity)
}
