/*
 * Keeps one merged status per side and rewrites that side's text from it on each update.
 * setPairStatus hides the text of a side that is not in the pair.
 */
package com.ixtatix.ui.components.findMyNorveRo

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.domain.PairStatus
import com.ixtatix.domain.Side
import com.lehiso.remotelink.R

/** How far a hearing aid is: within the phone's reach (connected), or out of it. */
enum class HearingAidDistance(val label: Int) { NEARBY(R.string.findmyhearingaids_distance_nearby), FAR_AWAY(R.string.findmyhearingaids_distance_far) }

/** What is known of a hearing aid; null leaves that part as it was. */
data class FindMyNorveRoStatus(val timeStamp: Long? = null, val isConnected: Boolean? = null, val distance: HearingAidDistance? = null)

/** Per side: connected or not, how far, when last seen. */
class FindMyNorveRoStatusView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Both sides start with every part null, so the first update shows only the parts it gives.
     */
    private val statuses = mutableMapOf(Side.LEFT to FindMyNorveRoStatus(), Side.RIGHT to FindMyNorveRoStatus())

    init {
        ViewHelpers.inflateInto(this, R.layout.view_find_my_hearing_aids_status)
    }

    /**
     * Any side other than LEFT maps to the right text view.
     */
    private fun textView(side: Side) = findViewById<TextView>(if (side == Side.LEFT) R.id.findMyLeftStatus else R.id.findMyRightStatus)

    fun setStatus(side: Side, status: FindMyNorveRoStatus) {
        // getValue throws for a side that has no entry, such as BOTH.
        val old = statuses.getValue(side)
        // Merges part by part, and a null keeps the old value. For example, old (time 5, connected
        // true) updated with (connected false) gives (time 5, connected false), so a part once set
        // never returns to null.
        val new = FindMyNorveRoStatus(status.timeStamp ?: old.timeStamp, status.isConnected ?: old.isConnected, status.distance ?: old.distance)
        statuses[side] = new
        // Lines are the side name, the connection, the distance and the last-seen time, each on
        // its own line. Unknown parts are left out, so an untouched side shows only its name. The
        // time follows the device's 12 or 24 hour setting.
        textView(side).text = listOfNotNull(
            context.getString(if (side == Side.LEFT) R.string.text_left else R.string.text_right),
            new.isConnected?.let { context.getString(if (it) R.string.findmyhearingaids_connected else R.string.norvero_label_disconnected) },
            new.distance?.let { context.getString(it.label) },
            new.timeStamp?.let { context.getString(R.string.findmyhearingaids_last_seen, DateFormat.getTimeFormat(context).format(it)) }
        ).joinToString("\n")
    }

    fun setPairStatus(pairStatus: PairStatus) {
        ViewHelpers.setVisible(textView(Side.LEFT), pairStatus.hasLeft, 0, 2)
        ViewHelpers.setVisible(textView(Side.RIGHT), pairStatus.hasRight, 0, 2)
    }
}
