/*
 * Failure callback for a consent refresh that still moves from the account loader to the account
 * screen, the same way the success callback does.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import app.settings.list.MyAccountLoaderPresenter
import app.shared.common.core.util.view.extensions.navigateTo
import com.lehiso.remotelink.R

/**
 * Opens the account screen even when refreshing the consents failed.
 */
class ForceRefreshConsentsFailure(
  private val presenter: MyAccountLoaderPresenter
) : (Throwable) -> Unit {
  /**
   * The throwable is ignored.
   */
  override operator fun invoke(throwable: Throwable) {
    presenter.navigationHost.navController.navigateTo(
      R.id.action_myAccountLoaderFragment_to_myAccountFragment
    )
  }
}
