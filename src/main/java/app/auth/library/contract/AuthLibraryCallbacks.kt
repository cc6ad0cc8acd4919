package app.auth.library.contract

import com.dtc.auth.presentation.AuthenticationActivity
import androidx.appcompat.app.AppCompatActivity
import com.dtc.auth.domain.AuthenticationAction
import io.reactivex.disposables.Disposable

/** What the sign-in library asks of the app, and where it reports its outcomes. */
interface AuthLibraryCallbacks {
    val loadingLayoutId: Int
    fun onPasswordReset(activity: AppCompatActivity)
    fun authenticate(configContract: AuthLibraryConfig): Disposable
    fun onError(throwable: Throwable, activity: AuthenticationActivity)
    fun handleAuthenticationComplete(activity: AppCompatActivity, origin: AuthenticationAction.Origin)
}

/** The sign-in library's settings: [configuration] names the app whose identity configuration it uses. */
class AuthLibraryConfig(val configuration: String)
