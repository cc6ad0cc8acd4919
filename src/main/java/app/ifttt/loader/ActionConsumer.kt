package app.ifttt.loader

import io.reactivex.functions.Consumer

/** Hands each value to the function. */
class ActionConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) = action(value)
}
