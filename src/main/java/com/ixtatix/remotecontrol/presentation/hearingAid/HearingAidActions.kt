package com.ixtatix.remotecontrol.presentation.hearingAid

import com.ixtatix.domain.Side
import java.io.Serializable

/** Which side the details screen shows. */
data class HearingAidDetailsArguments(val side: Side) : Serializable

/** Accepting the reset dialog reconnects the hearing aids. */
class ReconnectDialogAction(private val fragment: TroubleshootingFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.reconnect()
}

/** Declining the reset dialog leaves the hearing aids as they are. */
object DeclineDialogAction : () -> Unit {
    override fun invoke() = Unit
}
