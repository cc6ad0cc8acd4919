/*
 * Moves the user off the permission-denied screen once location permission is granted.
 * observePermissions combines the permission-granted stream with the model's observe stream, whose
 * callback shows the error dialog on the view, and passes each combined value to
 * LocationDeniedConsumer. onResume refreshes the state and, on each value from observe, navigates
 * based on permission and that flag.
 */
package com.ixtatix.remotecontrol.presentation.pairing.location

import androidx.navigation.ActionOnlyNavDirections
import com.lehiso.remotelink.R
import app.core.presenter.BasePresenter
import app.pairing.location.LocationDeniedConsumer
import domain.permission.PermissionModel
import io.reactivex.rxkotlin.Flowables

class LocationDeniedPermissionPresenter(
  val view: LocationDeniedPermissionFragment,
  val permissionModel: PermissionModel,
  @JvmField val navigator: LocationDeniedPresenter
) : BasePresenter() {

  override fun observePermissions() {
    addDisposable(
      Flowables.combineLatest(permissionModel.observePermissionGranted(),
        permissionModel.observe { view.showLocationServiceErrorDialog() })
        .subscribe(LocationDeniedConsumer(this))
    )

    // The state is refreshed after the combined subscription exists.
    permissionModel.refreshState()
  }

  override fun onResume() {
    permissionModel.refreshState()
    addDisposable(
      permissionModel.observe { view.showLocationServiceErrorDialog() }
        .subscribe {
          // Permission is read fresh on each emission. Granted with it true opens the pairing
          // list. Granted with it false opens the location permission screen. Not granted does
          // nothing, so the user stays here.
          if (permissionModel.isPermissionGranted() && it) {
            navigator.view.navController().navigate(
              ActionOnlyNavDirections(R.id.action_locationDeniedPermissionFragment_to_pairingListFragment))
          } else if (permissionModel.isPermissionGranted() && !it) {
            navigator.view.navController().navigate(
              ActionOnlyNavDirections(R.id.action_locationDeniedPermissionFragment_to_locationPermissionFragment))
          }
        }
    )
  }
}
