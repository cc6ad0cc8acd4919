package app.analytics.tracking

import com.ixtatix.logging.events.ToggleChangedEvent
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper

/** Logs the switches the user turns. */
object ToggleTracker {
    fun logToggleChanged(id: ToggleChangedEvent.ToggleIdentifier, enabled: Boolean) =
        DataLoggingLoggerWrapper.getInstance().log(ToggleChangedEvent(id, enabled))
}
