/*
 * Turns an error from the privacy-link request into a popup; being a (Throwable) -> Unit, it plugs
 * straight into an Rx onError slot.
 */
package com.ixtatix.remotecontrol.presentation.account

import app.account.callbacks.YourAccountPresenter
import com.lehiso.remotelink.R
import com.ixtatix.common.utility.NetworkError

class PrivacyLinkErrorHandler(private val presenter: YourAccountPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Runs for every error before the popup, so the button is usable again whatever went
        // wrong.
        presenter.view.hideLoaderAndEnableButton()
        when (throwable) {
            is NetworkError.NoNetworkError -> presenter.view.showPopUp(
                    R.string.consent_action_error_nointernet_title,
                    R.string.consent_action_error_nointernet_message)
            else -> {
                // Any other error, not only network ones, gets the generic message under the same
                // no-internet title.
                presenter.view.showPopUp(
                        R.string.consent_action_error_nointernet_title,
                        R.string.signup_createaccount_somethingwentwrong)
            }
        }
    }
}
