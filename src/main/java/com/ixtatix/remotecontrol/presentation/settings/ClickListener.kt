/*
 * Maps a fixed row number to a settings event and hands that event to the settings presenter held
 * by the configuration, so one listener class serves every row that opens a screen.
 */
package com.ixtatix.remotecontrol.presentation.settings

import android.view.View
import com.ixtatix.remotecontrol.presentation.settings.SettingsConfiguration.SettingsEvent

/** A tap on a settings row that opens something; [eventID] picks the row (0 to 5). */
class ClickListener(private val eventID: Int, private val configuration: SettingsConfiguration) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The number is checked on each tap, not at construction. For example, 3 sends
        // HearingFitness, while an out-of-range ID throws IllegalArgumentException only when its
        // row is tapped.
        configuration.settingsPresenter.handleElementClick(
            when (eventID) {
                0 -> SettingsEvent.About
                1 -> SettingsEvent.ManageAccount
                2 -> SettingsEvent.MyAccount
                3 -> SettingsEvent.HearingFitness
                4 -> SettingsEvent.HowToUse
                5 -> SettingsEvent.NotificationCentre
                else -> throw IllegalArgumentException("No settings row $eventID")
            }
        )
    }
}
