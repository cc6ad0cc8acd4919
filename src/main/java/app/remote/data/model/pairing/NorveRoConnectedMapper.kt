/*
 * Reduces a left and right connection state to one flag, skipping any side that is not being
 * paired.
 */
package app.remote.data.model.pairing

import app.core.connection.ConnectionState
import io.reactivex.functions.Function

/** Whether every side being paired is connected. */
class NorveRoConnectedMapper(private val leftPairing: Boolean, private val rightPairing: Boolean) :
    Function<Pair<ConnectionState, ConnectionState>, Boolean> {
    /**
     * Example: leftPairing true, rightPairing false and states (Connected, Disconnected) give
     * true, because the right state is never checked.
     */
    override fun apply(states: Pair<ConnectionState, ConnectionState>) =
        (!leftPairing || states.first == ConnectionState.Connected) && (!rightPairing || states.second == ConnectionState.Connected)
}
