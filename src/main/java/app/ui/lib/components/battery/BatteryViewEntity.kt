/*
 * Per-side battery, connection and Bluetooth state for a battery view, exposed as Java fields.
 */
package app.ui.lib.components.battery

import com.ixtatix.domain.Side

/** What a side's battery and connection show. */
data class BatteryViewEntity(
    @JvmField val level: Int,
    @JvmField val side: Side,
    @JvmField val warning: Boolean,
    @JvmField val connected: Boolean,
    @JvmField val bluetoothOn: Boolean,
    @JvmField val visible: Boolean,
    @JvmField val showConnectionStatus: Boolean,
    @JvmField val isReachable: Boolean
) {
    /**
     * Taken from connected when the object is built, so copy recomputes it. It is not part of
     * equals.
     */
    @JvmField
    val isConnected = connected
}
