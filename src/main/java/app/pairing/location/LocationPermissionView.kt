/*
 * Five calls the location screen takes: asking for the permission and for location services, and
 * updating its location-off display and error dialog.
 */
package app.pairing.location

/** The location-permission screen. */
interface LocationPermissionView {
    fun requestLocationPermission()
    fun requestLocationEnabling()
    fun setLocationServicesMode()
    fun showLocationServiceErrorDialog()
    fun resetLocationOffView()
}
