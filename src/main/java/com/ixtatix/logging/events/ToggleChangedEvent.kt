package com.ixtatix.logging.events

/** The user switched a setting on or off. */
data class ToggleChangedEvent(val identifier: ToggleIdentifier, val enabled: Boolean) {
    enum class ToggleIdentifier { ANONYMOUS_DATA_LOGGING_CONSENT, BATTERY_LOW_NOTIFICATIONS, IFTTT_NOTIFICATIONS, IN_APP_COMMUNICATION, VOICE_PROMPTS }
}
