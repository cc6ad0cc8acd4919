package app.core.logging.events

import com.ixtatix.logging.events.VolumeType

/** The user joined or split the left and right volume of a kind. */
data class VolumeLogEvent(val type: VolumeType, val combined: Boolean)
