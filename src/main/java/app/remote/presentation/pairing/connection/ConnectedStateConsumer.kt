package app.remote.presentation.pairing.connection

import app.pairing.connection.ConnectionHost
import io.reactivex.functions.Consumer

/** The hearing aids are paired: they are stored for the next start. */
class ConnectedStateConsumer(private val host: ConnectionHost) : Consumer<Boolean> {
    override fun accept(allConnected: Boolean) = host.pairingModel.bleServiceRepository.store()
}
