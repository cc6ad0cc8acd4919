/*
 * Supplies the authentication library with app-specific callbacks: the loading layout, the
 * password reset screen, the sign-in run, error dialogs and the routing after authentication
 * completes. authenticate fetches remote configuration and stores its value in the session
 * settings. It then builds a multiple-account PublicClientApplication from that configuration and
 * runs the repository's authentication, mapping results through AuthenticationActionMapper.
 * onError finishes the given activity once the user confirms a dialog, while
 * handleAuthenticationComplete finishes it right away.
 */
package com.ixtatix.remotecontrol.repository.auth

import android.app.Activity
import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.auth.library.config.model.AuthenticationActionMapper
import app.auth.library.config.model.AuthenticationModel
import app.auth.library.contract.AuthLibraryCallbacks
import app.auth.library.contract.AuthLibraryConfig
import app.util.HearingAidUtils
import app.remote.network.resource.NetworkResourceRetriever
import com.dtc.auth.domain.AuthenticationAction
import com.dtc.auth.presentation.AuthenticationActivity
import com.lehiso.remotelink.R
import com.microsoft.identity.client.PublicClientApplication
import com.ixtatix.common.utility.NetworkError
import com.ixtatix.remotecontrol.presentation.account.ReadyToGoActivity
import com.ixtatix.remotecontrol.presentation.account.ResetPasswordActivity
import com.ixtatix.ui.dialogs.DialogFactory
import io.reactivex.disposables.Disposable

class AuthLibraryContractHandler(
    private val authenticationModel: AuthenticationModel,
    private val networkResourceRetriever: NetworkResourceRetriever,
    private val dialogFactory: DialogFactory
) : AuthLibraryCallbacks {

    @LayoutRes
    override val loadingLayoutId: Int = R.layout.activity_authentication_loading

    override fun onPasswordReset(activity: AppCompatActivity) {
        HearingAidUtils.startActivity(activity, ResetPasswordActivity::class.java)
    }

    /**
     * The configuration value is stored before the client application is built, and the client
     * must exist before authentication starts. Both subscribe consumers are empty, so neither the
     * mapped result nor an error from any step reaches a handler in this chain; the returned
     * Disposable only lets the caller cancel it.
     */
    override fun authenticate(configContract: AuthLibraryConfig): Disposable {
        return networkResourceRetriever.retrieve(configContract.configuration)
                .flatMap { config ->
                    authenticationModel.sessionRepository.sessionSettings.configurationValue =
                            config.configurationValue
                    val authenticationRepository = authenticationModel.authenticationRepository
                    try {
                        authenticationRepository.publicClientApplication =
                                PublicClientApplication.createMultipleAccountPublicClientApplication(
                                        authenticationRepository.context,
                                        authenticationRepository.createConfigurationFile(config)
                                )
                    } catch (error: IllegalArgumentException) {
                        // the previously created client application, if any, stays in use
                    }
                    // fails when no client application has been created so far
                    authenticationRepository.publicClientApplication.configuration
                    // Authentication is subscribed on the io scheduler, and the mapped result is
                    // delivered on the ui scheduler.
                    authenticationModel.authenticationRepository.authenticate(config)
                            .map(AuthenticationActionMapper(authenticationModel))
                            .subscribeOn(authenticationModel.schedulersProvider.io())
                            .observeOn(authenticationModel.schedulersProvider.ui())
                }
                .subscribe({ }, { })
    }

    override fun onError(throwable: Throwable, activity: AuthenticationActivity) {
        // Only NoNetworkError gets the no-internet text, and every other throwable falls to the
        // generic message. In both cases, confirming the dialog finishes the activity.
        when (throwable) {
            is NetworkError.NoNetworkError -> dialogFactory.createMessageDialog(
                    context = activity,
                    message = activity.getString(R.string.alert_nointernet_message),
                    confirmButtonText = activity.getString(R.string.text_okay),
                    listener = { activity.finish() }
            ).show()
            else -> dialogFactory.createMessageDialog(
                    context = activity,
                    message = activity.getString(R.string.signup_createaccount_somethingwentwrong),
                    confirmButtonText = activity.getString(R.string.text_okay),
                    listener = { activity.finish() }
            ).show()
        }
    }

    override fun handleAuthenticationComplete(activity: AppCompatActivity, origin: AuthenticationAction.Origin) {
        // Routing depends on the declaration order of Origin's constants. Ordinal 0 opens
        // ReadyToGoActivity with the SIGN_UP flow, ordinal 2 opens it with RESET_PASSWORD, and any
        // other ordinal just sets RESULT_OK, so reordering the enum changes which screen follows.
        when (origin.ordinal) {
            0 -> activity.startActivity(
                    Intent(activity, ReadyToGoActivity::class.java).apply {
                        action = ReadyToGoActivity.Flow.SIGN_UP.name
                    }
            )
            2 -> activity.startActivity(
                    Intent(activity, ReadyToGoActivity::class.java).apply {
                        action = ReadyToGoActivity.Flow.RESET_PASSWORD.name
                    }
            )
            else -> activity.setResult(Activity.RESULT_OK)
        }
        // Runs for every origin, after the next screen is started or the result is set.
        activity.finish()
    }
}
