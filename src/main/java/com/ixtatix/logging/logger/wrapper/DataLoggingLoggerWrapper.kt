package com.ixtatix.logging.logger.wrapper

import android.app.Activity
import android.util.Log
import app.logging.events.ScreenLogEvent

/** The app's usage log: every event goes to the system log under the tag [TAG]. */
class DataLoggingLoggerWrapper private constructor() {

    fun log(event: Any) {
        Log.i(TAG, event.toString())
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
