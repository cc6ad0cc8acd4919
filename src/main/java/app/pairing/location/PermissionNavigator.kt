/*
 * Wraps the location-permission fragment; view returns that same fragment, so both names reach one
 * object.
 */
package app.pairing.location

import com.ixtatix.remotecontrol.presentation.pairing.location.LocationPermissionFragment

class PermissionNavigator(@JvmField val fragment: LocationPermissionFragment) {
    val view get() = fragment
}
