package com.ixtatix.remotecontrol.presentation.account

import android.view.MenuItem
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.shared.common.core.util.view.extensions.prepareWindow
import app.shared.common.core.util.view.extensions.withLineBreaks
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.base.BaseAccountActivity
import app.buildflags.ViewIds
import app.modules.remote.presentation.VerifyEmailView
import app.account.callbacks.VerifyEmailPresenter
import app.support.tools.generated.Outlines
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.remotecontrol.domain.VerifyEmailFlow
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar

class VerifyEmailActivity : BaseAccountActivity(), VerifyEmailView {
    @LayoutRes
    override fun layoutResId() = R.layout.activity_verify_email
    override lateinit var presenter: VerifyEmailPresenter

    /**
     * The subtitle is the sent notice, then the leave-the-app text, then the open-email text; each
     * earlier part goes through withLineBreaks with 2 before the next is appended.
     */
    override fun showEmailSentMessage(emailAddress: String) {
        val signupVerifyemailTitle = resources.getString(R.string.signup_verifyemail_title)
        findViewById<TextView>(ViewIds.verifyEmailTitle).text = signupVerifyemailTitle
        val emailSent = resources.getString(R.string.signup_verifyemail_emailsent, emailAddress)
        findViewById<TextView>(ViewIds.verifyEmailSubtitleTextView).text = Outlines.newStringBuilder(
            withLineBreaks(
                Outlines.newStringBuilder(withLineBreaks(emailSent, 2))
                    .append(resources.getString(R.string.signup_verifyemail_leavetheapp))
                    .toString(), 2))
            .append(resources.getString(R.string.signup_verifyemail_openemail))
            .toString()
    }

    override fun showResetPasswordMessage(emailAddress: String) {
        val verifyEmailTitle = resources.getString(R.string.signup_verifyemail_resetpassword_title)
        findViewById<TextView>(ViewIds.verifyEmailTitle).text = verifyEmailTitle
        findViewById<TextView>(ViewIds.verifyEmailSubtitleTextView).text =
            resources.getString(R.string.signup_verifyemail_resetpassword_emailsent, emailAddress)
    }

    /**
     * This screen is logged before previousScreen is replaced, as on the other account screens.
     */
    override fun onViewCreated() {
        prepareWindow(this)
        val identifier = ScreenIdentifier.VERIFY_EMAIL
        DataLoggingLoggerWrapper.getInstance()
            .logEvent(this, ScreenLogEvent(identifier, ScreenTracker.previousScreen))
        ScreenTracker.previousScreen = identifier
        findViewById<PrimaryNavigationBar>(ViewIds.navigationBar).setup {
            setupSecondaryNavigationBar(this@VerifyEmailActivity)
        }

        // A missing extra gives an empty address, which is still formatted into the shown text.
        val emailAddress = intent.extras?.getString("email_address") ?: ""
        // A missing flow falls back to UNKNOWN, but a name that matches no VerifyEmailFlow
        // constant makes valueOf throw IllegalArgumentException.
        val flow = intent.extras?.getString("flow_action")?.let { VerifyEmailFlow.valueOf(it) }
            ?: VerifyEmailFlow.UNKNOWN
        // The flow with ordinal 1 shows the password reset text; every other flow shows the verification text.
        if (flow.ordinal != 1) {
            // Both branches go through the presenter's view rather than calling this activity
            // directly.
            presenter.view.showEmailSentMessage(emailAddress)
        } else {
            presenter.view.showResetPasswordMessage(emailAddress)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up is routed through onBackPressed, so both exits behave the same.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
