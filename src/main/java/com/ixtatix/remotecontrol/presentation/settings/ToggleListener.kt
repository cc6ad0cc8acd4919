/*
 * Switch callback that routes a checked-state change by the id it was built with, matching the
 * ToggleListener ids assigned in SettingsConfiguration.
 */
package com.ixtatix.remotecontrol.presentation.settings

import android.widget.CompoundButton
import app.analytics.tracking.ToggleTracker
import com.ixtatix.logging.events.ToggleChangedEvent

class ToggleListener(private val eventID: Int, private val configuration: SettingsConfiguration) : CompoundButton.OnCheckedChangeListener {

    // eventID selects the switch this listener was created for
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (eventID) {
            // Notifications-from-us is handled here: the change is logged and the presenter's
            // filter state set directly, without a SettingsEvent.
            2 -> {
                ToggleTracker.logToggleChanged(ToggleChangedEvent.ToggleIdentifier.IN_APP_COMMUNICATION, isChecked)
                configuration.settingsPresenter.inAppCommunicationFilterState.setEnabled(isChecked)
            }
            // Other ids wrap isChecked in the matching SettingsEvent and pass it to
            // handleElementClick.
            0 -> configuration.settingsPresenter.handleElementClick(SettingsConfiguration.SettingsEvent.AnonymousDataLogging(isChecked))
            3 -> configuration.settingsPresenter.handleElementClick(SettingsConfiguration.SettingsEvent.VoicePrompt(isChecked))
            1 -> configuration.settingsPresenter.handleElementClick(SettingsConfiguration.SettingsEvent.BatteryLowNotification(isChecked))
            else -> throw NullPointerException()
        }
    }
}
