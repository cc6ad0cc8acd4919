package com.ixtatix.remotecontrol.presentation.pairing.location

/** Navigation of the location-denied screen. */
class LocationDeniedPresenter(@JvmField val fragment: LocationDeniedPermissionFragment) {
    val view get() = fragment
}
