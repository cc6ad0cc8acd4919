/*
 * Failure callback that refreshes only the privacy consent display, then passes the error to the
 * presenter.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import app.settings.list.MyAccountPresenter

class DeclineConsentFailure(private val presenter: MyAccountPresenter)
  : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    presenter.fragment.refreshPrivacyConsent()
    presenter.handleError(error)
  }
}
