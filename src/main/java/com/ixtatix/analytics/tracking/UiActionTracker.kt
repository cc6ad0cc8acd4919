/*
 * Builds a UiActionEvent from a trigger source and a screen and hands it to the shared
 * data-logging wrapper, which writes it only while the user's consent is given.
 */
package com.ixtatix.analytics.tracking

import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.events.UiActionEvent
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper

/** Logs the user's actions. */
object UiActionTracker {
    fun logUiAction(source: UiActionEvent.TriggerSource, screen: ScreenIdentifier) =
        DataLoggingLoggerWrapper.getInstance().log(UiActionEvent(source, screen))

    /**
     * Same call as logUiAction under a second name, so both log the same event.
     */
    fun trackUIAction(source: UiActionEvent.TriggerSource, screen: ScreenIdentifier) = logUiAction(source, screen)
}
