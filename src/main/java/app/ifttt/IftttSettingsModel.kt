package app.ifttt

import android.content.SharedPreferences

/** The app's IFTTT settings: whether the user has signed out since connecting IFTTT. */
class IftttSettingsModel(private val preferences: SharedPreferences) {
    var isLoggedOut: Boolean
        get() = preferences.getBoolean(KEY, false)
        set(value) = preferences.edit().putBoolean(KEY, value).apply()

    private companion object {
        const val KEY = "ifttt_logged_out"
    }
}
