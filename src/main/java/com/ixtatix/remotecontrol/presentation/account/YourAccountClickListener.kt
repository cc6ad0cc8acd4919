/*
 * Handles taps on the account screen's buttons, with buttonIndex choosing the action: start
 * sign-in, navigate to the account loader, or run a network check before the privacy-link step.
 */
package com.ixtatix.remotecontrol.presentation.account

import android.view.View
import app.shared.common.core.util.view.extensions.navigate
import app.modules.remote.presentation.account.NetworkChangeHandler
import app.modules.remote.presentation.account.ShowProgressHandler
import com.dtc.auth.presentation.AuthenticationActivity
import com.lehiso.remotelink.R
import io.reactivex.rxkotlin.subscribeBy

class YourAccountClickListener(
    val buttonIndex: Int = 0,
    val fragment: YourAccountFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (buttonIndex) {
            // Request code 13 is what YourAccountFragment.onActivityResult checks for, so a
            // successful sign-in closes the host activity.
            0 -> AuthenticationActivity.startSignInForResult(fragment.presenter.navigator.fragment, 13)
            1 -> fragment.presenter.navigator.fragment
                .navigate(R.id.action_yourAccountFragment_to_accountLoaderFragment)
            2 -> {
                val presenter = fragment.presenter
                // ShowProgressHandler runs at subscription; the result is delivered on the UI
                // scheduler, with failures going to PrivacyLinkErrorHandler.
                val networkCheck = presenter.networkChangeModel.currentNetworkStatus()
                    .flatMap(NetworkChangeHandler(presenter))
                    .observeOn(presenter.schedulersProvider.ui())
                    .doOnSubscribe(ShowProgressHandler(presenter))
                presenter.addDisposable(networkCheck.subscribeBy(
                    onError = PrivacyLinkErrorHandler(presenter),
                    onSuccess = PrivacyLinkSuccessHandler(presenter)))
            }
            else -> throw NullPointerException()
        }
    }
}
