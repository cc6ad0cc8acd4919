package com.ixtatix.logging.events

import com.ixtatix.domain.Side

/** The user changed a side's volume to [volume]. */
data class VolumeChangedEvent(val volume: Int, val side: Side, val controlType: ControlType) {
    enum class ControlType { BUTTON }
}
