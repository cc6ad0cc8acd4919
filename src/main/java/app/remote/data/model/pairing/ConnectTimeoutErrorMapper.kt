package app.remote.data.model.pairing

import io.reactivex.functions.Predicate

/** A failure of the timeout watch counts as the timeout. */
object ConnectTimeoutErrorMapper : Predicate<Throwable> {
    override fun test(error: Throwable) = true
}
