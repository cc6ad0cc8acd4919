/*
 * Success callback that moves from the account loader to the account screen through the
 * presenter's navigation host.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import app.settings.list.MyAccountLoaderPresenter
import app.shared.common.core.util.view.extensions.navigateTo
import com.lehiso.remotelink.R

/**
 * Opens the account screen once the consents have been refreshed.
 */
class ForceRefreshConsentsNavigation(
  private val presenter: MyAccountLoaderPresenter
) : () -> Unit {
  /**
   * The controller is read from the host at call time, not stored at construction.
   */
  override operator fun invoke() {
    presenter.navigationHost.navController.navigateTo(
      R.id.action_myAccountLoaderFragment_to_myAccountFragment,
    )
  }
}
