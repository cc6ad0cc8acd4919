/*
 * Applies a third-party authorization result to the create-account screen held by the presenter's
 * view. Each social login button is shown or hidden by its own availability check and is given a
 * click listener that carries the authorization and the screen. The "or use email" text and the
 * subtitle switch visibility on isSocialEnabled, and the same flag picks the title string.
 */
package com.ixtatix.remotecontrol.presentation.account

import android.widget.TextView
import app.account.callbacks.CreateAccountPresenter
import app.authorization.ThirdPartyAuthorization
import app.buildflags.ViewIds
import b.h.a.b.d.m.p.ViewHelpers
import com.lehiso.remotelink.R
import com.ixtatix.ui.RemoteControlButton
import unnamed.SocialLoginClickListener

class ThirdPartyAuthorizationBinder(private val presenter: CreateAccountPresenter):
    Function1<ThirdPartyAuthorization, Unit> {

    override fun invoke(thirdPartyAuthorization: ThirdPartyAuthorization) {
        with(presenter.view) {
            // Shows each login option only when it is available
            ViewHelpers.setVisible(requireView().findViewById<RemoteControlButton>(ViewIds.appleLoginButton), thirdPartyAuthorization.isAppleAvailable(), 0, 2)
            // The listener is attached even when the button is hidden; the first argument differs
            // for each button.
            requireView().findViewById<RemoteControlButton>(ViewIds.appleLoginButton).setOnClickListener(SocialLoginClickListener(0, thirdPartyAuthorization, this))
            ViewHelpers.setVisible(requireView().findViewById<RemoteControlButton>(ViewIds.googleLoginButton), thirdPartyAuthorization.isGoogleAvailable(), 0, 2)
            requireView().findViewById<RemoteControlButton>(ViewIds.googleLoginButton).setOnClickListener(SocialLoginClickListener(1, thirdPartyAuthorization, this))
            ViewHelpers.setVisible(requireView().findViewById<RemoteControlButton>(ViewIds.facebookLoginButton), thirdPartyAuthorization.isFacebookAvailable(), 0, 2)
            requireView().findViewById<RemoteControlButton>(ViewIds.facebookLoginButton).setOnClickListener(SocialLoginClickListener(2, thirdPartyAuthorization, this))
            // The "or use email" text and the subtitle always end up in opposite visibility
            // states, both driven by isSocialEnabled.
            ViewHelpers.setVisible(requireView().findViewById<TextView>(ViewIds.orUseEmailText), thirdPartyAuthorization.isSocialEnabled(), 0, 2)
            ViewHelpers.setVisible(requireView().findViewById<TextView>(ViewIds.createAccountSubtitleTextView), thirdPartyAuthorization.isSocialEnabled().not(), 0, 2)
            // Social sign-up gets its own title; otherwise the plain create-account title is
            // shown.
            val titleId = if (thirdPartyAuthorization.isSocialEnabled()) R.string.signup_createaccount_titleforsocial else R.string.signup_createaccount_title
            requireView().findViewById<TextView>(ViewIds.createAccountTitle).setText(titleId)
        }
    }
}
