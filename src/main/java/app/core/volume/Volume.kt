package app.core.volume

/** One step of a volume, up or down. */
sealed class VolumeChange {
    object VolumeUp : VolumeChange()
    object VolumeDown : VolumeChange()
}

data class VolumeLimits(val min: Int, val max: Int)

/** Which way the volume can still go. */
data class VolumeRange(val canDecrease: Boolean, val canIncrease: Boolean, val limits: VolumeLimits)
