package app.identity.model

import android.util.Log
import com.dtc.auth.domain.AuthenticationException
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.IOException

/** The account backend answered with an error status. */
class HttpStatusException(val code: Int) : IOException("HTTP $code")

/** The account backend's answers to a sign-up as the sign-in library's errors: 409, the address has an account. */
object ErrorMapper : Function<Throwable, CompletableSource> {
    override fun apply(error: Throwable): CompletableSource = Completable.error(
        if (error is HttpStatusException && error.code == 409) AuthenticationException.AccountAlreadyExistsException() else error
    )
}

/** Notes in the log that a sign-up e-mail is requested. */
object EmailValidationMapper : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        Log.d("SignUp", "requesting the sign-up e-mail")
    }
}
