package app.communication

import android.content.SharedPreferences

/** Whether the user takes in-app messages ("notifications from us"). */
interface InAppCommunicationFilterState {
    fun isFilterEnabled(): Boolean
    fun setFilterEnabled(enabled: Boolean)

    fun isEnabled() = isFilterEnabled()
    fun setEnabled(enabled: Boolean) = setFilterEnabled(enabled)
}

/** The user's choice, stored with the app's settings; on until the user turns it off. */
class InAppCommunicationFilter(private val preferences: SharedPreferences) : InAppCommunicationFilterState {
    override fun isFilterEnabled() = preferences.getBoolean(KEY, true)

    override fun setFilterEnabled(enabled: Boolean) = preferences.edit().putBoolean(KEY, enabled).apply()

    private companion object {
        const val KEY = "in_app_communication_enabled"
    }
}
