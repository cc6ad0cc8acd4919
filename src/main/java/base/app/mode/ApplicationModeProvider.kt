package base.app.mode

import android.content.SharedPreferences
import app.demo.model.ApplicationModeModel
import com.ixtatix.applicationmode.ApplicationMode
import io.reactivex.Flowable

/** The mode the app works in, as stored: live (real hearing aids) unless demo mode was chosen. */
class ApplicationModeProvider(private val preferences: SharedPreferences) {
    private val mode get() = ApplicationMode.valueOf(preferences.getString(ApplicationModeModel.KEY, null) ?: ApplicationMode.BLE.name)

    val isInDemoMode get() = mode == ApplicationMode.DEMO
    val isInLiveMode get() = mode == ApplicationMode.BLE

    /** Each change of the stored mode, from now on. */
    fun observeModeChanges(): Flowable<ApplicationMode> = Flowable.create({ emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == ApplicationModeModel.KEY) emitter.onNext(mode)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }, io.reactivex.BackpressureStrategy.LATEST)
}
