package com.ixtatix.logging.events

/** A tab of the main screen's bottom bar was selected. */
data class BottomBarOptionSelectedEvent(val source: TriggerSource) {
    enum class TriggerSource { HOME, REMOTE_CONTROL, HEARING_AID }
}
