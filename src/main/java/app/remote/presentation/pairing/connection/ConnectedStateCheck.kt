package app.remote.presentation.pairing.connection

import app.pairing.connection.ConnectionHost
import io.reactivex.functions.Predicate

/** The first time all hearing aids are connected ends the watch. */
class ConnectedStateCheck(private val host: ConnectionHost) : Predicate<Boolean> {
    override fun test(allConnected: Boolean) = allConnected
}
