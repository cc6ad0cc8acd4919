package app.auth.library.config.model

import android.content.Context
import app.core.schedulers.SchedulersProvider
import app.remote.network.resource.NetworkResourceRetriever
import com.dtc.auth.AuthManager
import com.dtc.auth.domain.AuthenticationAction
import com.ixtatix.common.utility.NetworkError
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File

/** Signing in: the session's settings and the sign-in client that authenticates the user. */
class AuthenticationModel(
    val sessionRepository: SessionRepository,
    val authenticationRepository: AuthenticationRepository,
    val schedulersProvider: SchedulersProvider
)

class SessionRepository {
    class SessionSettings {
        var configurationValue = ""
    }

    val sessionSettings = SessionSettings()
}

/** The sign-in client, made from the identity configuration, and the signed-in account it finds. */
class AuthenticationRepository(val context: Context, private val authManager: AuthManager) {
    lateinit var publicClientApplication: IMultipleAccountPublicClientApplication

    fun createConfigurationFile(config: NetworkResourceRetriever.Config) =
        File(context.filesDir, "auth_config.json").apply { writeText(config.configurationValue) }

    fun authenticate(config: NetworkResourceRetriever.Config): Single<String> =
        Single.fromCallable { authManager.account ?: throw NetworkError.NotAuthorizedException() }
}

/** An account the sign-in client found is a sign-in. */
class AuthenticationActionMapper(private val model: AuthenticationModel) : Function<String, AuthenticationAction> {
    override fun apply(account: String) = AuthenticationAction(AuthenticationAction.Origin.SIGN_IN)
}
