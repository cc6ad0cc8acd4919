/*
 * Forwards each (side, state) pair to the connection fragment's status view, which draws that
 * side's connection progress.
 */
package app.remote.presentation.pairing.connection

import app.core.connection.ConnectionState
import app.pairing.connection.ConnectionHost
import com.ixtatix.domain.Side
import io.reactivex.functions.Consumer

class ConnectionStateConsumer(private val host: ConnectionHost) : Consumer<Pair<Side, ConnectionState>> {
    override fun accept(state: Pair<Side, ConnectionState>) =
        host.parent.pairingNorveRoStatusView.updateConnectionState(state.first, state.second)
}
