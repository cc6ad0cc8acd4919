/*
 * Dialog button callback that opens the system notification settings screen for this app, naming
 * the app's own package as the target through the standard package extra.
 */
package com.ixtatix.remotecontrol.presentation.settings

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent

class GoToSettingsClickListener(private val fragment: SettingsFragment) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        val context = fragment.presenter.view.requireContext()
        try {
            val packageName = context.packageName
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val error = "goToSystemNotificationSettings() cannot start activity ${e.localizedMessage}"
        }
    }
}
