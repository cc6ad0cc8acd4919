package app.lib.device.data.hearingaid.details

import com.ixtatix.domain.Side

/** A paired hearing aid: its side, its name and its model. */
data class HearingAidDetails(@JvmField val side: Side, @JvmField val name: String, @JvmField val model: String)
