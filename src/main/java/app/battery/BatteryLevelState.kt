package app.battery

import com.ixtatix.domain.Side

/** A hearing aid's battery level, in percent. */
data class BatteryLevelState(@JvmField val side: Side, @JvmField val level: Int) {
    val isLow get() = level <= LOW_BATTERY

    companion object {
        const val LOW_BATTERY = 20
    }
}
