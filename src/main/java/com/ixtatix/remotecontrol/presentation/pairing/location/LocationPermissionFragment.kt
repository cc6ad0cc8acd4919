/*
 * Onboarding screen that asks for location access. The allow button picks one of three routes
 * based on the permission model's current state. A back press finishes the activity instead of
 * navigating back. The LocationPermissionView overrides let the presenter switch the shared
 * LocationOffView between its services mode and its reset state. Each request first sets the
 * view's mode, then calls the permission model.
 */
package com.ixtatix.remotecontrol.presentation.pairing.location

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.lehiso.remotelink.R
import app.shared.common.core.util.view.extensions.openApplicationSettings
import app.logging.events.ScreenLogEvent
import app.pairing.location.LocationPermissionPresenter
import app.pairing.location.LocationPermissionView
import app.shared.logging.tracking.ScreenTracker
import com.ixtatix.analytics.tracking.UiActionTracker
import app.resources3.BaseFragment
import app.dialogs.DialogManager
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.events.UiActionEvent
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import app.navigation.AccountView
import com.ixtatix.remotecontrol.presentation.common.location.LocationOffView
import com.ixtatix.ui.dialogs.DialogFactory

class LocationPermissionFragment : BaseFragment(),
  LocationPermissionView,
  AccountView {

  /**
   * Supplies permissionModel and navigator, which the handlers below use.
   */
  override lateinit var presenter: LocationPermissionPresenter

  lateinit var dialogManager: DialogManager

  override val layoutId: Int
    get() = R.layout.fragment_no_location

  override fun setupViews() {
    val activity = requireActivity()
    DataLoggingLoggerWrapper.getInstance().logScreenEvent(activity, ScreenLogEvent(ScreenIdentifier.ONBOARDING_GEOLOCATION_PERMISSION, ScreenTracker.currentScreen))
    ScreenTracker.currentScreen = ScreenIdentifier.ONBOARDING_GEOLOCATION_PERMISSION

    requireView().findViewById<LocationOffView>(R.id.locationOffView)
      .setOnAllowButtonClicked {
        UiActionTracker.logUiAction(UiActionEvent.TriggerSource.ALLOW_GEOLOCATION, ScreenIdentifier.ONBOARDING_GEOLOCATION_PERMISSION)
        val permissionModel = presenter.permissionModel
        // With permission granted, the system location settings open. Without it, if a request is
        // allowed, the system permission dialog appears. Otherwise the application settings page
        // opens, where the user must grant it by hand.
        if (permissionModel.isPermissionGranted()) {
          // Permission is already granted, so the location service itself is off
          permissionModel.settingsLauncher.activity.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
        } else if (permissionModel.canRequestPermission()) {
          permissionModel.requestPermission()
        } else {
          presenter.navigator.view.openApplicationSettings()
        }
      }

    // With the fragment as lifecycle owner, the callback is active only while the fragment is
    // started and is removed when it is destroyed. Created enabled, it takes every back press.
    requireActivity().onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          // Finishing the activity leaves onboarding entirely, so back never returns to an earlier
          // screen.
          activity?.finish()
        }
      }
    )
  }

  /**
   * Switches the LocationOffView into location-services mode. resetLocationOffView undoes this.
   */
  override fun setLocationServicesMode() {
    requireView().findViewById<LocationOffView>(R.id.locationOffView)
      .setLocationServicesMode()
  }

  /**
   * Same okay-only dialog as the denied screen, shown through dialogManager.
   */
  override fun showLocationServiceErrorDialog() {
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

  /**
   * The screen asks for the permission: the system's dialog, with Allow to ask again.
   */
  override fun requestLocationPermission() {
    // The view is reset before the request, so it does not stay in services mode while asking for
    // the permission.
    resetLocationOffView()
    presenter.permissionModel.requestPermission()
  }

  /**
   * The screen asks for location services: the system's location settings.
   */
  override fun requestLocationEnabling() {
    // The view switches to services mode before enabling is requested.
    setLocationServicesMode()
    presenter.permissionModel.enableLocation()
  }

  /**
   * Returns the LocationOffView to its initial state. requireView throws if no view exists.
   */
  override fun resetLocationOffView() {
    requireView().findViewById<LocationOffView>(R.id.locationOffView)
      .reset()
  }
}
