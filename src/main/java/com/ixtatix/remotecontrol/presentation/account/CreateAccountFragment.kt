/*
 * Sign-up screen fragment. setupView logs a screen event and records sign-up as the current
 * screen. It puts the continue button's label into the subtitle and wires the button to validate
 * the typed email and then request a sign-up email through the presenter's models. Progress,
 * success and failure are reported to the presenter through callback objects, which also receive
 * the disposable. onActivityResult passes a successful result for request code 15 to the hosting
 * activity and finishes it.
 */
package com.ixtatix.remotecontrol.presentation.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.account.callbacks.CreateAccountPresenter
import app.account.callbacks.EmailSendErrorHandler
import app.account.callbacks.SendEmailFinallyAction
import app.account.callbacks.SendEmailSubscribeConsumer
import app.account.callbacks.NavigateToVerifyEmailAction as SendEmailSuccessAction
import app.resources3.BaseFragment
import app.buildflags.ViewIds
import app.identity.auth.AuthRedirectAction
import app.identity.model.EmailValidationMapper
import app.identity.model.ErrorMapper
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.navigation.AccountView
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.RemoteControlButton
import com.ixtatix.ui.components.editText.EditTextView

class CreateAccountFragment : BaseFragment(), AccountView {

    override val layoutId: Int
        get() = R.layout.fragment_create_account

    override lateinit var presenter: CreateAccountPresenter

    override fun setupView() {
        val activity = requireActivity()
        val identifier = ScreenIdentifier.SIGN_UP
        // ScreenLogEvent receives the screen that was current before, so the log has to happen
        // before currentScreen is overwritten on the next line.
        DataLoggingLoggerWrapper.instance.logScreen(activity, ScreenLogEvent(identifier, ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = identifier
        // The subtitle quotes the button's actual label, so the description always matches the
        // button text shown.
        val buttonName = requireView().findViewById<RemoteControlButton>(ViewIds.createAccountContinueButton).text.toString()
        requireView().findViewById<TextView>(ViewIds.createAccountSubtitleTextView).text = getString(R.string.signup_createaccount_description, buttonName)
        requireView().findViewById<RemoteControlButton>(ViewIds.createAccountContinueButton).setOnClickListener {
            // The address is read at click time, so each tap uses whatever is typed then.
            val email = requireView().findViewById<EditTextView>(ViewIds.invalidateEmailView).text
            val emailSenderModel = presenter.emailSenderModel
            val emailValidation = emailSenderModel.emailValidationModel.isEmailValid(email)
            val authEmailModel = emailSenderModel.authEmailModel
            // This chain is only assembled here: nothing is fetched or sent until the combined
            // chain below subscribes. andThen subscribes to it only after validation completes, so
            // a failed validation sends no request.
            val signUpEmail = authEmailModel.identitySettingsModel.getConfiguration()
                .flatMapCompletable(AuthRedirectAction(authEmailModel, email))
                .doOnSubscribe(EmailValidationMapper)
                .onErrorResumeNext(ErrorMapper)
                .subscribeOn(emailSenderModel.schedulersProvider.io())
            // Validates the address first, then requests the sign-up email
            val disposable = emailValidation.andThen(signUpEmail)
                .subscribeOn(emailSenderModel.schedulersProvider.io())
                .observeOn(emailSenderModel.schedulersProvider.ui())
                .doOnSubscribe(SendEmailSubscribeConsumer(presenter))
                .doFinally(SendEmailFinallyAction(presenter))
                .subscribe(SendEmailSuccessAction(presenter, email), EmailSendErrorHandler(presenter, email))
            // The presenter owns the subscription, so it can be disposed together with the
            // presenter's other work.
            presenter.addDisposable(disposable)
        }
    }

    override val navController get() = findNavController()

    /**
     * Any other request code, or a result other than RESULT_OK, is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val navigator = presenter.createAccountNavigator
        // Passes a successful result on and closes the account flow
        if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            // The navigator's fragment's activity receives the data unchanged before it is
            // finished.
            navigator.fragment.requireActivity().setResult(Activity.RESULT_OK, data)
            navigator.fragment.requireActivity().finish()
        }
    }

    /**
     * Nothing is cached: each call searches the view tree again, and requireView throws if the
     * fragment has no view.
     */
    fun findCachedViewById(id: Int): View? = requireView().findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
