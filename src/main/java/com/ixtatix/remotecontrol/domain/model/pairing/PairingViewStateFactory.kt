package com.ixtatix.remotecontrol.domain.model.pairing

import com.ixtatix.domain.HearingAidPair
import com.ixtatix.remotecontrol.presentation.pairing.PairingViewState
import java.util.concurrent.Callable

/** The connection screen shows the sides the pair has. */
class PairingViewStateFactory(private val pair: HearingAidPair) : Callable<PairingViewState> {
    override fun call() = PairingViewState(pair.left != null, pair.right != null)
}
