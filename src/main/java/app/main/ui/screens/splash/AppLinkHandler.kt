package app.main.ui.screens.splash

import android.app.Activity
import android.content.Intent
import app.remotelink.settings.AppConfig
import com.dtc.auth.AuthManager
import com.dtc.auth.presentation.AuthenticationActivity

/**
 * Opens the sign-in library for the auth links of the app's e-mails (reset password, sign up);
 * its result comes back to the activity under request code 91 (reset password) or 51 (sign up).
 */
class AppLinkHandler(val authManager: AuthManager, private val config: AppConfig) {

    /** Returns false when the intent is no auth link. */
    fun handle(activity: Activity, intent: Intent?): Boolean {
        val link = intent?.data?.takeIf { intent.action == Intent.ACTION_VIEW && it.host == config.authHost } ?: return false
        val requestCode = when (link.path) {
            config.resetPasswordPath -> 91
            config.signUpPath -> 51
            else -> return false
        }
        activity.startActivityForResult(Intent(activity, AuthenticationActivity::class.java).setData(link), requestCode)
        return true
    }
}
