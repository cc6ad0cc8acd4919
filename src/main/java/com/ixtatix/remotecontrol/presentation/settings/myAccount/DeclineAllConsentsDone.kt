/*
 * Success callback that only refreshes the marketing consent shown by the presenter's fragment.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import app.settings.list.MyAccountPresenter

class DeclineAllConsentsDone(private val presenter: MyAccountPresenter)
  : () -> Unit {

  override fun invoke() {
    presenter.fragment.refreshMarketingConsent()
  }
}
