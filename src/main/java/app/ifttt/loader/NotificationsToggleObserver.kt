/*
 * Property delegate that reacts to every assignment of a Boolean toggle, since afterChange runs
 * after each set even when the value is unchanged. Each new value is written into the presenter's
 * settings and logged as the IFTTT notifications toggle. When the toggle is turned on while
 * notifications are not allowed, a dialog on the presenter's fragment offers to open the
 * notification settings or cancel.
 */
package app.ifttt.loader

import app.analytics.tracking.ToggleTracker as EventLogger
import app.core.remote.presentation.ifttt.IftttManagementPresenter as IftttSettingsPresenter
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ToggleChangedEvent
import com.ixtatix.ui.dialogs.DialogFactory
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NotificationsToggleObserver(
    initialValue: Boolean,
    val presenter: IftttSettingsPresenter
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        // The setting is stored before the permission check, so it stays true even if the dialog
        // that follows is cancelled.
        presenter.settings.notificationsEnabled = newValue
        EventLogger.logToggleChanged(
            ToggleChangedEvent.ToggleIdentifier.IFTTT_NOTIFICATIONS,
            newValue
        )

        // Only enabling prompts; switching off, or enabling with notifications allowed, shows no
        // dialog.
        if (!presenter.settings.permissions.isNotificationAllowed() && newValue) {
            val fragment = presenter.fragment
            val dialog = DialogFactory.createDialog(
                context = fragment.requireContext(),
                description = fragment.getString(R.string.ifttt_settings_notifications_popup_gotosettings_message),
                actionButton = fragment.getString(R.string.ifttt_settings_notifications_popup_gotosettings_actionbutton),
                actionListener = { fragment.openNotificationSettings() },
                negativeButton = fragment.getString(R.string.text_cancel),
                negativeListener = { fragment.onGoToSettingsCancelled() }
            )
            fragment.dialogManager.show(dialog)
        }
    }
}
