package app.identity.model

import android.util.Patterns
import com.dtc.auth.domain.AuthenticationException
import io.reactivex.Completable

/** Checks that an e-mail address has the form of one. */
class EmailValidationModel {
    fun isEmailValid(email: String): Completable = Completable.fromAction {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) throw AuthenticationException.InvalidEmailException()
    }
}
