package com.ixtatix.remotecontrol.presentation.account

import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.auth.client.data.PasswordResetRequestFunction
import app.auth.client.domain.email.EmailSenderFunctions
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.base.BaseAccountActivity
import app.buildflags.ViewIds
import app.modules.remote.presentation.account.EmailValidatedHandler
import app.account.callbacks.ResetPasswordErrorHandler
import app.account.callbacks.ResetPasswordPresenter
import app.modules.remote.presentation.account.SendResultHandler
import app.modules.remote.presentation.account.SendStartedHandler
import app.support.tools.generated.Outlines
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.RemoteControlButton
import com.ixtatix.ui.components.editText.EditTextView
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar
import com.ixtatix.ui.dialogs.DialogFactory

/**
 * Opened from the send button, this sends a password reset email only after the typed address
 * passes validation.
 */
class ResetPasswordActivity : BaseAccountActivity() {
    override lateinit var presenter: ResetPasswordPresenter
    @LayoutRes
    override fun layoutResId() = R.layout.activity_reset_password

    override fun onViewCreated() {
        // The screen is logged with the old previousScreen before it is overwritten, so the event
        // records where the user came from.
        val identifier = ScreenIdentifier.RESET_PASSWORD
        DataLoggingLoggerWrapper.getInstance()
            .logEvent(this, ScreenLogEvent(identifier, ScreenTracker.previousScreen))
        ScreenTracker.previousScreen = identifier
        findViewById<RemoteControlButton>(ViewIds.resetPasswordSendButton).setOnClickListener {
            // The address is read on each tap, so every send uses the field's current text.
            val emailAddress = findViewById<EditTextView>(ViewIds.resetPasswordInvalidateEmailView).text
            val emailSenderModel = presenter.emailSenderModel
            val emailValidation = emailSenderModel.emailValidationModel.isEmailValid(emailAddress)
            val passwordResetRepository = emailSenderModel.passwordResetRepository
            val resetRequest = passwordResetRepository.authLibraryConfigContract.getConfiguration()
                .flatMap(PasswordResetRequestFunction(passwordResetRepository, emailAddress))
            // andThen subscribes to the reset request only after validation completes, so a
            // validation error means no reset request is sent.
            val validatedRequest = emailValidation.andThen(resetRequest
                .flatMapCompletable(EmailSenderFunctions.resetResponseFunction)
                .subscribeOn(emailSenderModel.schedulersProvider.io()))
            // The subscription is handed to the presenter so it can be disposed with the
            // presenter.
            presenter.addDisposable(Outlines.observeOnUi(emailSenderModel.schedulersProvider, validatedRequest,
                "emailValidationModel.isE\u2026(schedulersProvider.ui())")
                .doFinally(EmailValidatedHandler(presenter))
                .doOnSubscribe(SendStartedHandler(presenter))
                .subscribe(SendResultHandler(presenter, emailAddress), ResetPasswordErrorHandler<Any>(presenter)))
        }
        findViewById<PrimaryNavigationBar>(ViewIds.navigationBar).setup {
            setupSecondaryNavigationBar(this@ResetPasswordActivity)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation finishes the activity through the presenter's navigator, the same
                // as back.
                presenter.navigator.activity.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        presenter.navigator.activity.finish()
    }

    /**
     * With no argument, the generic "something went wrong" text is shown.
     */
    @JvmOverloads
    fun showGeneralErrorPopup(@StringRes messageId: Int = R.string.signup_createaccount_somethingwentwrong) {
        DialogFactory.createWithOneButton(
            this,
            getString(messageId),
            getString(R.string.text_okay),
            { }
        ).show()
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)
}
