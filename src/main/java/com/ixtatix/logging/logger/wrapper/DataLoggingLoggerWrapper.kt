package com.ixtatix.logging.logger.wrapper

import android.app.Activity
import android.util.Log
import app.logging.events.ScreenLogEvent
import core.datalogging.DataLoggingConsentState

/** The app's usage log: while the user allows anonymous data logging, every event goes to the system log under the tag [TAG]. */
class DataLoggingLoggerWrapper private constructor() {
    /** The user's data-logging choice; nothing is logged before the app sets it. */
    var consent: DataLoggingConsentState? = null

    fun log(event: Any) {
        if (consent?.isConsentGiven == true) Log.i(TAG, event.toString())
    }

    fun log(activity: Activity?, event: ScreenLogEvent) = log(event)

    fun logEvent(activity: Activity?, event: ScreenLogEvent) = log(event)

    fun logScreenEvent(activity: Activity?, event: ScreenLogEvent) = log(event)

    fun logScreen(activity: Activity?, event: ScreenLogEvent) = log(event)

    companion object {
        const val TAG = "DataLogging"
        private val logger = DataLoggingLoggerWrapper()

        @JvmStatic
        fun getInstance() = logger

        @JvmStatic
        fun getDataLogger() = logger

        @get:JvmName("instanceValue")
        val instance get() = logger
    }
}
