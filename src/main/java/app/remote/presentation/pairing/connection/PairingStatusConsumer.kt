/*
 * Hands each pairing view state to the connection fragment, reached through the host's parent
 * field.
 */
package app.remote.presentation.pairing.connection

import app.pairing.connection.ConnectionHost
import com.ixtatix.remotecontrol.presentation.pairing.PairingViewState
import io.reactivex.functions.Consumer

class PairingStatusConsumer(private val host: ConnectionHost) : Consumer<PairingViewState> {
    override fun accept(state: PairingViewState) = host.parent.updateViewState(state)
}
