/*
 * Keeps the choice to control left and right volume together in shared preferences and mirrors it
 * in a subject. Subscribers get the stored value at once and then each later change.
 */
package com.ixtatix.remotecontrol.domain.models

import android.content.SharedPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

/** Whether the left and right volume are controlled together; the choice is kept. */
class SplitCombinedStateModel(private val preferences: SharedPreferences) {
    /**
     * Seeded from the preferences, and false if nothing was ever stored, so a new subscriber gets
     * a value immediately.
     */
    private val combined = BehaviorSubject.createDefault(preferences.getBoolean(KEY, false))

    /**
     * With LATEST, a slow subscriber skips intermediate choices and still ends on the newest one.
     */
    fun combinedState(): Flowable<Boolean> = combined.toFlowable(BackpressureStrategy.LATEST)

    fun setCombined(combined: Boolean) {
        preferences.edit().putBoolean(KEY, combined).apply()
        this.combined.onNext(combined)
    }

    private companion object {
        const val KEY = "volume_combined"
    }
}
