// Stand-in for the capability backend: an in-process server that keeps the settings published
// for each app (by app id), such as the address of its instructions for use.
package com.vendor.capability

class CapabilityServer {
    /** The instructions-for-use address of each app id. */
    val ifuUrls: MutableMap<String, String> = mutableMapOf()
}
