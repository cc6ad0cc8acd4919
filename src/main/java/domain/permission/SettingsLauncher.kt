/*
 * Registered as activity lifecycle callbacks, it records the activity most recently created or
 * resumed. Permission requests and settings screens are started from that activity. No callback
 * clears the reference.
 */
package domain.permission

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the activity on top, which asks for permissions and opens the system settings. */
class SettingsLauncher : Application.ActivityLifecycleCallbacks {
    /**
     * Reading it before any activity has been created throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
        private set
    val context get() = activity

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        this.activity = activity
    }

    /**
     * Resuming sets it again, so going back to an earlier activity makes that activity current.
     */
    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
