package app.remote.common.timing

import android.os.Handler
import android.os.Looper

/** Passes on the last value once no other came for [delayMs]. */
class Debouncer<T>(private val delayMs: Long = 300, private val onDebouncedCallback: (T) -> Unit) : (T) -> Unit {
    val handler = Handler(Looper.getMainLooper())
    var pendingRunnable: Runnable? = null

    override fun invoke(value: T) {
        pendingRunnable?.let(handler::removeCallbacks)
        pendingRunnable = Runnable { onDebouncedCallback(value) }.also { handler.postDelayed(it, delayMs) }
    }
}
