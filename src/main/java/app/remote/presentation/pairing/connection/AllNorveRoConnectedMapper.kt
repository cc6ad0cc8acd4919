package app.remote.presentation.pairing.connection

import io.reactivex.functions.Predicate

/** Lets through the moment all hearing aids are connected. */
object AllNorveRoConnectedMapper : Predicate<Boolean> {
    override fun test(allConnected: Boolean) = allConnected
}
