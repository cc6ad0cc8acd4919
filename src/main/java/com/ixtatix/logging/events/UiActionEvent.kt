/*
 * Pairs what the user tapped with the screen it was on; the data-logging wrapper writes this data
 * class's generated toString.
 */
package com.ixtatix.logging.events

/** The user did something on a screen. */
data class UiActionEvent(val triggerSource: TriggerSource, val screen: ScreenIdentifier) {
    /**
     * Each value names one control the user can tap.
     */
    enum class TriggerSource {
        ALLOW_GEOLOCATION,
        GET_STARTED,
        HEARING_AIDS_SELECTED,
        HELP,
        PAIR,
        PROGRAM_CHANGE,
        STILL_HAVING_ISSUES,
        TRY_WITHOUT_HEARING_AIDS
    }
}
