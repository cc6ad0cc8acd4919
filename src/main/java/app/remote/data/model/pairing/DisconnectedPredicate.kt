package app.remote.data.model.pairing

import app.core.connection.ConnectionState
import io.reactivex.functions.Predicate

/** A hearing aid being paired lost its connection. */
class DisconnectedPredicate(model: PairingModel) : Predicate<ConnectionState> {
    override fun test(state: ConnectionState) = state == ConnectionState.Disconnected
}
