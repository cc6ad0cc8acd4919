package app.identity.auth

import app.identity.model.HttpStatusException
import app.identity.model.settings.IdentitySettingsModel
import app.network.NetworkChangeModel
import app.remote.network.resource.NetworkResourceRetriever
import app.remotelink.settings.AppConfig
import com.ixtatix.common.utility.NetworkError
import com.vendor.account.AccountServer
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.functions.Function

/** The account backend's e-mails: sign-up and password reset, each with a link back into the app. */
class AuthEmailModel(
    private val server: AccountServer,
    private val network: NetworkChangeModel,
    private val config: AppConfig,
    val identitySettingsModel: IdentitySettingsModel
) {
    private fun online() {
        if (!network.isConnected()) throw NetworkError.NoNetworkError()
    }

    fun sendSignUpMail(email: String): Completable = Completable.fromAction {
        online()
        val status = server.signUp(email, "https://${config.authHost}${config.signUpPath}")
        if (status != 202) throw HttpStatusException(status)
    }

    /** The backend's status: 202, the e-mail is sent; 404, no account has the address. */
    fun requestPasswordReset(email: String): Single<Int> = Single.fromCallable {
        online()
        server.resetPassword(email, "https://${config.authHost}${config.resetPasswordPath}")
    }
}

/** Sends the sign-up e-mail once the identity configuration is there. */
class AuthRedirectAction(private val authEmailModel: AuthEmailModel, private val email: String) :
    Function<NetworkResourceRetriever.Config, CompletableSource> {
    override fun apply(config: NetworkResourceRetriever.Config): CompletableSource = authEmailModel.sendSignUpMail(email)
}
