package app.ifttt

/** One entry of the IFTTT notification history: its text and when it came (ms since the epoch). */
data class HearingAidLogEntry(@JvmField val id: Long, @JvmField val title: String, @JvmField val timestamp: Long)
