/*
 * Shows the screen for when location permission is denied. It renders instruction text from HTML,
 * fills the app name into the second step, and gives a button that opens the application settings
 * page. LocationDeniedPermissionPresenter calls showLocationServiceErrorDialog when the permission
 * model reports that error.
 */
package com.ixtatix.remotecontrol.presentation.pairing.location

import android.text.Html
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.lehiso.remotelink.R
import app.shared.common.core.util.view.extensions.openApplicationSettings
import app.resources3.BaseFragment
import app.dialogs.DialogManager
import app.navigation.AccountView
import com.ixtatix.ui.RemoteControlButton
import com.ixtatix.ui.components.stepview.StepItemWithNumberView
import com.ixtatix.ui.dialogs.DialogFactory

class LocationDeniedPermissionFragment : BaseFragment(),
  AccountView {

  override lateinit var presenter: LocationDeniedPermissionPresenter

  lateinit var dialogManager: DialogManager

  override val layoutId: Int
    get() = R.layout.fragment_location_denied

  override fun setupViews() {
    // These lookups use view?, so with no view each result is null and the matching setup below is
    // skipped without error, unlike requireView, which would throw.
    val goToSettingsButton = view?.findViewById<RemoteControlButton>(R.id.goToSettingsButton)
    val locationDeniedDescription = view?.findViewById<TextView>(R.id.locationDeniedDescription)
    val permissionStep2 = view?.findViewById<StepItemWithNumberView>(R.id.permissionStep2)

    goToSettingsButton?.setOnClickListener {
      presenter.navigator.view.openApplicationSettings()
    }

    // The string resource holds HTML markup, which fromHtml turns into styled text.
    // FROM_HTML_MODE_COMPACT needs API 24 or later.
    locationDeniedDescription?.setText(Html.fromHtml(getString(R.string.android_location_service_instructions), Html.FROM_HTML_MODE_COMPACT))
    val appName = getString(R.string.app_name)
    val stepText = getString(R.string.android_location_service_instructions_step2, appName)
    permissionStep2?.setText(stepText)
  }

  /**
   * The dialog has one okay button whose action is empty. It is shown through dialogManager, so
   * that field must be set first.
   */
  fun showLocationServiceErrorDialog() {
    DialogFactory
      .createDialog(
        requireContext(),
        getString(R.string.android_location_service_cant_be_turned_on),
        getString(R.string.text_okay),
        {}
      )
      .also { dialog ->
        dialogManager.show(dialog)
      }
  }

  /**
   * Only calls super.
   */
  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun navController(): NavController {
    return findNavController()
  }
}
