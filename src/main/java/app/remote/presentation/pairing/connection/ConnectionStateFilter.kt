package app.remote.presentation.pairing.connection

import app.core.connection.ConnectionState
import com.ixtatix.domain.Side
import io.reactivex.functions.Predicate

/** The progress shown follows connecting and connected sides. */
object ConnectionStateFilter : Predicate<Pair<Side, ConnectionState>> {
    override fun test(state: Pair<Side, ConnectionState>) = state.second != ConnectionState.Disconnected
}
