/*
 * Failure callback: refreshes both privacy and marketing consent on the fragment, then hands the
 * error to the presenter.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import app.settings.list.MyAccountPresenter

class DeclineAllConsentsFailure(private val presenter: MyAccountPresenter)
  : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    presenter.fragment.refreshPrivacyConsent()
    presenter.fragment.refreshMarketingConsent()
    presenter.handleError(error)
  }
}
