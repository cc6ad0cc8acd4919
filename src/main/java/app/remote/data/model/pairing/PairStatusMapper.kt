/*
 * Turns a domain pair status into the pairing screen's view state by copying which sides are
 * present.
 */
package app.remote.data.model.pairing

import com.ixtatix.domain.PairStatus
import com.ixtatix.remotecontrol.presentation.pairing.PairingViewState
import io.reactivex.functions.Function

object PairStatusMapper : Function<PairStatus, PairingViewState> {
    override fun apply(status: PairStatus) = PairingViewState(status.hasLeft, status.hasRight)
}
