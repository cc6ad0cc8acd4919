package com.ixtatix.logging.events

/** The user turned a switch on or off. */
data class ToggleChangedEvent(val identifier: ToggleIdentifier, val enabled: Boolean) {
    enum class ToggleIdentifier {
        IFTTT_NOTIFICATIONS
    }
}
