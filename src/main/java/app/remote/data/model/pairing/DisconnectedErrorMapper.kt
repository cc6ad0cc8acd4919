package app.remote.data.model.pairing

import io.reactivex.functions.Predicate

/** A failure of the disconnection watch counts as a disconnection. */
object DisconnectedErrorMapper : Predicate<Throwable> {
    override fun test(error: Throwable) = true
}
