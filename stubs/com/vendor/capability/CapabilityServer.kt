// Stand-in for the capability backend: an in-process server that keeps the settings published
// for each app (by app id): the addresses of its instructions for use and its privacy notice.
package com.vendor.capability

class CapabilityServer {
    /** The instructions-for-use address of each app id. */
    val ifuUrls: MutableMap<String, String> = mutableMapOf()

    /** The privacy-notice address of each app id. */
    val privacyUrls: MutableMap<String, String> = mutableMapOf()
}
