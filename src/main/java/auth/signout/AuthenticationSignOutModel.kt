package auth.signout

import app.network.NetworkChangeModel
import com.dtc.auth.AuthManager
import com.ixtatix.common.utility.NetworkError
import io.reactivex.Completable

/** Signs the user out of the sign-in library, which needs the phone online. */
class AuthenticationSignOutModel(private val authManager: AuthManager, private val network: NetworkChangeModel) {
    fun signOut(): Completable = Completable.fromAction {
        if (!network.isConnected()) throw NetworkError.NoNetworkError()
        authManager.signOut()
    }
}
