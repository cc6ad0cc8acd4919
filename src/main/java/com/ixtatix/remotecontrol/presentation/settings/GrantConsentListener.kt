/*
 * Dialog button callback that first records the anonymous data logging consent toggle as enabled
 * and then sets consent to true through the presenter's consent changer; the dialog and button
 * index are ignored.
 */
package com.ixtatix.remotecontrol.presentation.settings

import android.content.DialogInterface
import app.analytics.tracking.ToggleTracker
import com.ixtatix.logging.events.ToggleChangedEvent

class GrantConsentListener(private val fragment: SettingsFragment) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        ToggleTracker.logToggleChanged(ToggleChangedEvent.ToggleIdentifier.ANONYMOUS_DATA_LOGGING_CONSENT, enabled = true)
        fragment.presenter.dataLoggingConsentStateChanger.setConsent(true)
    }
}
