package com.ixtatix.remotecontrol.presentation.pairing.location

/** Navigation of the location-denied screen. */
class LocationDeniedNavigator(@JvmField val fragment: LocationDeniedPermissionFragment) {
    val view get() = fragment
}
