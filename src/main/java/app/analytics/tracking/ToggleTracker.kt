/*
 * Sends a toggle-changed event for a setting through the shared data-logging logger.
 */
package app.analytics.tracking

import com.ixtatix.logging.events.ToggleChangedEvent
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper

/** Logs the user's switching of a setting. */
object ToggleTracker {
    fun logToggleChanged(id: ToggleChangedEvent.ToggleIdentifier, enabled: Boolean) =
        DataLoggingLoggerWrapper.getInstance().log(ToggleChangedEvent(id, enabled))

    /**
     * Another name for logToggleChanged, logging the same event.
     */
    fun logToggle(id: ToggleChangedEvent.ToggleIdentifier, enabled: Boolean) = logToggleChanged(id, enabled)
}
