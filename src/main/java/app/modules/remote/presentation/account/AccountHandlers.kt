package app.modules.remote.presentation.account

import android.content.Intent
import app.account.callbacks.ResetPasswordPresenter
import app.account.callbacks.YourAccountPresenter
import app.buildflags.ViewIds
import com.ixtatix.common.utility.NetworkError
import com.ixtatix.remotecontrol.domain.VerifyEmailFlow
import com.ixtatix.remotecontrol.presentation.account.VerifyEmailActivity
import com.ixtatix.ui.RemoteControlButton
import com.ixtatix.ui.components.loader.FullScreenLoaderDialogFragment
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** While the password-reset e-mail is requested: the loader on, the send button off. */
class SendStartedHandler(private val presenter: ResetPasswordPresenter) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        presenter.view.findViewById<RemoteControlButton>(ViewIds.resetPasswordSendButton).isEnabled = false
        FullScreenLoaderDialogFragment.show(presenter.view.supportFragmentManager)
    }
}

/** Once the request ends: the loader off, the send button on. */
class EmailValidatedHandler(private val presenter: ResetPasswordPresenter) : Action {
    override fun run() {
        presenter.view.findViewById<RemoteControlButton>(ViewIds.resetPasswordSendButton).isEnabled = true
        FullScreenLoaderDialogFragment.hide(presenter.view.supportFragmentManager)
    }
}

/** The password-reset e-mail is sent: the verify-e-mail screen tells where. */
class SendResultHandler(private val presenter: ResetPasswordPresenter, private val email: String) : Action {
    override fun run() {
        val activity = presenter.navigator.activity
        activity.startActivity(Intent(activity, VerifyEmailActivity::class.java)
            .putExtra("email_address", email).putExtra("flow_action", VerifyEmailFlow.RESET_PASSWORD.name))
        activity.finish()
    }
}

/** Online, the privacy notice's address; offline, the no-network error. */
class NetworkChangeHandler(private val presenter: YourAccountPresenter) : Function<Boolean, SingleSource<String>> {
    override fun apply(online: Boolean): SingleSource<String> =
        if (online) presenter.capabilityRepository.retrieveSettings().map { it.privacyUrl } else Single.error(NetworkError.NoNetworkError())
}

/** While the privacy notice is fetched: the loader on, the privacy button off. */
class ShowProgressHandler(private val presenter: YourAccountPresenter) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        presenter.view.requireView().findViewById<RemoteControlButton>(ViewIds.myClinicPrivacyButton).isEnabled = false
        FullScreenLoaderDialogFragment.show(presenter.view.requireActivity().supportFragmentManager)
    }
}
