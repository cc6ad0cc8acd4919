/*
 * Reads the consent flag from SharedPreferences on each access. On setConsent it writes the flag
 * and pushes the choice to subscribers.
 */
package core.datalogging

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The data-logging choice, stored with the app's settings. */
class DataLoggingConsent(private val preferences: SharedPreferences) : DataLoggingConsentState, DataLoggingConsentStateChanger {
    /**
     * A PublishSubject replays nothing, so subscribers see only choices made after they subscribe,
     * and the stored value comes from isConsentGiven.
     */
    private val choices = PublishSubject.create<Boolean>()

    override val isConsentGiven get() = preferences.getBoolean(KEY, false)

    override fun anonymousDataLoggingState(): Observable<Boolean> = choices

    override fun setConsent(given: Boolean) {
        // apply writes to disk later but updates the in-memory value at once, so isConsentGiven
        // returns the new choice right away.
        preferences.edit().putBoolean(KEY, given).apply()
        choices.onNext(given)
    }

    private companion object {
        const val KEY = "data_logging_consent"
    }
}
