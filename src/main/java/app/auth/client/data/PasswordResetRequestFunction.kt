package app.auth.client.data

import app.identity.auth.AuthEmailModel
import app.remote.network.resource.NetworkResourceRetriever
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/** Asks for the password-reset e-mail once the identity configuration is there. */
class PasswordResetRequestFunction(private val passwordResetRepository: AuthEmailModel, private val email: String) :
    Function<NetworkResourceRetriever.Config, SingleSource<Int>> {
    override fun apply(config: NetworkResourceRetriever.Config): SingleSource<Int> = passwordResetRepository.requestPasswordReset(email)
}
