// Stand-in for the app configuration backend: an in-process server that keeps the lowest app
// version it still supports.
package com.vendor.appconfig

class AppConfigServer {
    var minimumAppVersion = "1.0"
}
