/*
 * Keeps a BehaviorSubject of the adapter's enabled flag, seeded when the object is built. A
 * receiver for the adapter's state broadcast refreshes it. observe hands out that stream without
 * repeated values.
 */
package core.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

/** Whether the phone's Bluetooth is on, following the system's state broadcasts. */
class BluetoothStateRepository(context: Context) {
    /**
     * This is null when the device has no Bluetooth, and isBluetoothOn then returns false.
     */
    private val adapter: BluetoothAdapter? = context.getSystemService(BluetoothManager::class.java)?.adapter
    /**
     * Declared after adapter, since isBluetoothOn reads adapter while this initializer runs.
     */
    private val state = BehaviorSubject.createDefault(isBluetoothOn())

    init {
        context.registerReceiver(object : BroadcastReceiver() {
            // Every state broadcast reads the adapter again, including the turning-on and
            // turning-off steps. distinctUntilChanged in observe drops the broadcasts that leave
            // the flag as it was.
            override fun onReceive(context: Context, intent: Intent) = refresh()
        }, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    fun isBluetoothOn() = adapter?.isEnabled == true

    fun isEnabled() = isBluetoothOn()

    fun refresh() = state.onNext(isBluetoothOn())

    /**
     * New subscribers get the current value first, and LATEST keeps only the newest value when
     * they fall behind.
     */
    fun observe(): Flowable<Boolean> = state.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)
}
