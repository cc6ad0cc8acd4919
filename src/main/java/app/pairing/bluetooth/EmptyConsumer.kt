/*
 * A consumer that ignores every value, for subscriptions whose items need no handling.
 */
package app.pairing.bluetooth

import io.reactivex.functions.Consumer

object EmptyConsumer : Consumer<Any> {
    override fun accept(value: Any) {}
}
