/*
 * An RxJava mapper that pairs each connection state with the constant's side, so the states of
 * merged left and right streams can still be told apart.
 */
package unnamed

import app.core.connection.ConnectionState
import com.ixtatix.domain.Side
import io.reactivex.functions.Function

/** Tags a state with its side. */
enum class SideStateLambda(private val side: Side) : Function<ConnectionState, Pair<Side, ConnectionState>> {
    LEFT(Side.LEFT),
    RIGHT(Side.RIGHT);

    override fun apply(state: ConnectionState) = side to state
}
