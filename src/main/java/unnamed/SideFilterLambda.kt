package unnamed

import app.core.connection.ConnectionState
import io.reactivex.functions.Predicate

/** A side's states count only when that side is being paired; kind 0 is the left, 1 the right. */
class SideFilterLambda(private val kind: Int, private val sidePairing: Boolean) : Predicate<ConnectionState> {
    override fun test(state: ConnectionState) = sidePairing
}
