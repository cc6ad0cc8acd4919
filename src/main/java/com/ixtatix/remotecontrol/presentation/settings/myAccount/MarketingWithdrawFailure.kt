/*
 * Failure callback that refreshes the marketing consent display, then passes the error to the
 * presenter.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import app.settings.list.MyAccountPresenter

class MarketingWithdrawFailure(private val presenter: MyAccountPresenter)
  : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    presenter.fragment.refreshMarketingConsent()
    presenter.handleError(error)
  }
}
