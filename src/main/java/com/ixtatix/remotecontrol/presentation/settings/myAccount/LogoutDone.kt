/*
 * Logout success callback: navigates up from the navigator's fragment, then sets isLoggedOut on
 * the presenter's iftttSettingsModel.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import androidx.navigation.fragment.findNavController
import app.settings.list.MyAccountPresenter

class LogoutDone(private val presenter: MyAccountPresenter)
  : () -> Unit {

  override fun invoke() {
    presenter.navigator.fragment.findNavController().navigateUp()

    presenter.iftttSettingsModel.isLoggedOut = true
  }
}
