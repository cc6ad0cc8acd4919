/*
 * As a data class, its generated toString is the text the data-logging wrapper writes.
 */
package com.ixtatix.logging.events

/** A dashboard tile was tapped. */
data class DashboardItemSelectedEvent(val source: TriggerSource) {
    /**
     * Each value names one dashboard tile.
     */
    enum class TriggerSource { HEARING_AID, HEARING_FITNESS, HEARING_GUIDE, IFTTT, LEAVE_DEMO_MODE, MY_CLINIC, REMOTE_CONTROL, SETTINGS }
}
