package app.demo.model

import android.content.SharedPreferences
import com.ixtatix.applicationmode.ApplicationMode
import io.reactivex.Completable

/** Switches the app between real and demo hearing aids; the choice outlives the app. */
class ApplicationModeModel(private val preferences: SharedPreferences) {
    fun setApplicationMode(mode: ApplicationMode): Completable = Completable.fromAction {
        preferences.edit().putString(KEY, mode.name).apply()
    }

    companion object {
        const val KEY = "application_mode"
    }
}
