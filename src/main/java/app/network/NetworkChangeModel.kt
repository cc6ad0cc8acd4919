package app.network

import android.content.Context
import android.net.ConnectivityManager
import io.reactivex.Single

/** Whether the phone is online, as Android's connectivity service says when asked. */
class NetworkChangeModel(private val context: Context) {
    fun currentNetworkState(): Single<Boolean> = Single.fromCallable {
        context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo?.isConnected == true
    }
}
