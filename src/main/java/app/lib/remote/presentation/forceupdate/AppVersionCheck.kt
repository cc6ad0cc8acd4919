package app.lib.remote.presentation.forceupdate

import com.vendor.appconfig.AppConfigServer

/** An update is required when the backend's lowest supported version is above this app's. */
class AppVersionCheck(private val server: AppConfigServer, private val appVersion: String) {
    fun isUpdateRequired(): Boolean {
        val minimum = server.minimumAppVersion.split('.').map(String::toInt)
        val current = appVersion.split('.').map(String::toInt)
        val difference = minimum.zip(current).map { (required, own) -> required - own }.firstOrNull { it != 0 }
        return (difference ?: minimum.size - current.size) > 0
    }
}
