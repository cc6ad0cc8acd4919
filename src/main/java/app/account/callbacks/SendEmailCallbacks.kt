/*
 * Three callbacks around the sign-up e-mail request. The subscribe consumer turns the continue
 * button off and shows the full-screen loader, and the finally action undoes both, so a request in
 * flight can't be sent twice. The runnable scrolls to the e-mail field. Each looks its views up by
 * ID at call time, so the fragment's view must exist then.
 */
package app.account.callbacks

import app.buildflags.ViewIds
import com.ixtatix.remotecontrol.presentation.account.CreateAccountFragment
import com.ixtatix.ui.RemoteControlButton
import com.ixtatix.ui.components.RemoteControlScrollView
import com.ixtatix.ui.components.loader.FullScreenLoaderDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** While the sign-up e-mail is requested: the loader on, the continue button off. */
class SendEmailSubscribeConsumer(private val presenter: CreateAccountPresenter) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        // requireView() throws IllegalStateException if the fragment has no view at subscription
        // time.
        presenter.view.requireView().findViewById<RemoteControlButton>(ViewIds.createAccountContinueButton).isEnabled = false
        FullScreenLoaderDialogFragment.show(presenter.view.childFragmentManager)
    }
}

/** Once the request ends: the loader off, the continue button on. */
class SendEmailFinallyAction(private val presenter: CreateAccountPresenter) : Action {
    override fun run() {
        // Runs on success, error or disposal alike, so the button never stays off.
        presenter.view.requireView().findViewById<RemoteControlButton>(ViewIds.createAccountContinueButton).isEnabled = true
        FullScreenLoaderDialogFragment.hide(presenter.view.childFragmentManager)
    }
}

/** Scrolls the e-mail field into sight. */
class CreateAccountScrollRunnable(private val fragment: CreateAccountFragment) : Runnable {
    override fun run() {
        val email = fragment.requireView().findViewById<android.view.View>(ViewIds.invalidateEmailView)
        // Scrolls vertically to the field's top offset within its parent, keeping x at 0.
        fragment.requireView().findViewById<RemoteControlScrollView>(ViewIds.scrollLayout).smoothScrollTo(0, email.top)
    }
}
