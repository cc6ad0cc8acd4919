/*
 * Reads the active network's connected flag from ConnectivityManager, directly or as a Single that
 * reads it when subscribed.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Single

/** Whether the phone is online. */
class NetworkChangeModel(context: Context) {
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)

    /**
     * With no active network, activeNetworkInfo is null, which counts as offline.
     */
    @Suppress("DEPRECATION")
    fun isConnected() = connectivity.activeNetworkInfo?.isConnected == true

    /** The state now, once. */
    fun currentNetworkState(): Single<Boolean> = Single.fromCallable(::isConnected)

    /**
     * The same Single under a second name.
     */
    fun currentNetworkStatus() = currentNetworkState()
}
