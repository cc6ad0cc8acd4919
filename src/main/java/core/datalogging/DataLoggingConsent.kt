package core.datalogging

import android.content.SharedPreferences

/** The data-logging choice, stored with the app's settings. */
class DataLoggingConsent(private val preferences: SharedPreferences) : DataLoggingConsentState, DataLoggingConsentStateChanger {
    override fun isConsentGiven() = preferences.getBoolean(KEY, false)

    override fun setConsent(given: Boolean) = preferences.edit().putBoolean(KEY, given).apply()

    private companion object {
        const val KEY = "data_logging_consent"
    }
}
