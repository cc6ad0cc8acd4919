/*
 * Turns the HTTP status of a password-reset request into a Completable result.
 */
package app.auth.client.domain.email

import app.identity.model.HttpStatusException
import com.dtc.auth.domain.AuthenticationException
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

object EmailSenderFunctions {
    /** The password-reset answer: sent, no such account, or another error. */
    @JvmField
    val resetResponseFunction = Function<Int, CompletableSource> { status ->
        when (status) {
            // 202 Accepted completes with no error.
            202 -> Completable.complete()
            // A 404 means no account has that address; any other code, such as 500, becomes
            // HttpStatusException(500).
            404 -> Completable.error(AuthenticationException.AccountNotExistsException())
            else -> Completable.error(HttpStatusException(status))
        }
    }
}
