/*
 * Splash screen activity that logs its screen view, hands launch and new intents to its presenter,
 * and turns results of started activities into either a message dialog or a call to proceed into
 * the app. onActivityResult first marks on the presenter that a result arrived. It then maps the
 * request code and any serialized error extra to an AppLinkOnActivityResult value and acts on that
 * value. Dialogs are built with a SplashDialogListener bound to this activity.
 */
package com.ixtatix.remotecontrol.presentation.splashScreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.base.BaseAccountActivity
import app.main.ui.screens.splash.AppLinkHandler
import com.dtc.auth.domain.ResetPasswordError
import com.dtc.auth.domain.SignUpError
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.dialogs.DialogFactory
import java.io.Serializable

class SplashActivity : BaseAccountActivity() {

  @LayoutRes
  override val layoutId: Int = R.layout.activity_splash
  override lateinit var presenter: SplashPresenter

  @CallSuper
  override fun onViewCreated() {
    b.h.a.b.d.m.p.ViewHelpers.drawBehindStatusBar(this)

    val screen = ScreenIdentifier.SPLASH
    // Logs arrival with the previously recorded screen as source, then records SPLASH for the next
    // screen.
    DataLoggingLoggerWrapper.getInstance().logEvent(this, ScreenLogEvent(screen, ScreenTracker.lastScreen))
    ScreenTracker.lastScreen = screen
  }

  /**
   * Method will be called by the system after a call to [startActivityForResult].
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Set first, on every result, whatever branch follows.
    presenter.activityResultReceived = true

    val linkHandler: AppLinkHandler = presenter.linkHandler

    // Errors are only reported back together with a cancelled result
    val result = if (resultCode != Activity.RESULT_CANCELED) {
      AppLinkOnActivityResult.PROCEED_TO_APP
    } else {
      when (requestCode) {
        // Request code 91 reads a ResetPasswordError; a missing extra, another type or any other
        // ordinal falls through to proceeding.
        91 -> {
          val error: Serializable? = data?.getSerializableExtra(
            "RESET_PASSWORD_ERROR_KEY"
          )

          // Matching is by ordinal, so reordering the enum constants changes the message: ordinal
          // 0 gives the reconfirmed message, 1 the expired one.
          when ((error as? ResetPasswordError)?.ordinal) {
            0 -> AppLinkOnActivityResult.RESET_PASSWORD_RECONFIRMED_ERROR
            1 -> AppLinkOnActivityResult.RESET_PASSWORD_EXPIRED_ERROR
            else -> AppLinkOnActivityResult.PROCEED_TO_APP
          }
        }

        51 -> {
          val error: Serializable? = data?.getSerializableExtra(
            "SIGN_UP_ERROR_KEY"
          )

          when ((error as? SignUpError)?.ordinal) {
            // An ordinal 0 sign-up error picks its message by whether the auth manager reports a
            // signed-in user.
            0 -> if (linkHandler.authManager.isSignedIn()) {
              AppLinkOnActivityResult.SIGN_UP_RECONFIRMED_SIGNED_IN_ERROR
            } else {
              AppLinkOnActivityResult.SIGN_UP_RECONFIRMED_SIGNED_OUT_ERROR
            }

            1 -> AppLinkOnActivityResult.SIGN_UP_EXPIRED_ERROR

            else -> AppLinkOnActivityResult.PROCEED_TO_APP
          }
        }

        else -> AppLinkOnActivityResult.PROCEED_TO_APP
      }

    }

    // Each of the five error values shows a dialog instead of proceeding; only PROCEED_TO_APP
    // calls proceedToApp.
    when (result) {
      AppLinkOnActivityResult.RESET_PASSWORD_RECONFIRMED_ERROR -> presenter.view.showMessageDialog(
        R.string.alert_resetpassword_completion_alreadyconfirmedforloggedinuser_message
      )

      AppLinkOnActivityResult.RESET_PASSWORD_EXPIRED_ERROR -> presenter.view.showMessageDialog(
        R.string.signup_verifyemail_invitationlinkexpired
      )

      AppLinkOnActivityResult.SIGN_UP_RECONFIRMED_SIGNED_IN_ERROR -> presenter.view.showMessageDialog(
        R.string.alert_userloggedinalready_message
      )

      AppLinkOnActivityResult.SIGN_UP_RECONFIRMED_SIGNED_OUT_ERROR -> presenter.view.showMessageDialog(
        R.string.alert_accountexistsalready_message
      )

      AppLinkOnActivityResult.SIGN_UP_EXPIRED_ERROR -> presenter.view.showMessageDialog(
        R.string.signup_verifyemail_invitationlinkexpired
      )

      AppLinkOnActivityResult.PROCEED_TO_APP -> presenter.proceedToApp()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The launching intent is stored once here; later intents delivered to the running activity go
    // through onNewIntent and handleIntent instead.
    presenter.launchIntent = intent
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)

    presenter.handleIntent(intent)
  }

  /**
   * Displays dialog with the given message.
   */
  fun showMessageDialog(@StringRes message: Int) = DialogFactory.showSimpleDialog(
    context = this,
    message = getString(message),
    buttonText = getString(R.string.text_okay),
    listener = SplashDialogListener(this)
  ).show()
}
