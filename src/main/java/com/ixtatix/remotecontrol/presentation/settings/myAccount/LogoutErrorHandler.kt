/*
 * Logout failure callback that forwards the throwable unchanged to the presenter's error handling.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import app.settings.list.MyAccountPresenter

class LogoutErrorHandler(private val presenter: MyAccountPresenter)
  : (Throwable) -> Unit {

  override fun invoke(throwable: Throwable) {
    presenter.handleError(throwable)
  }
}
