package app.remote.network.resource

import app.network.NetworkChangeModel
import com.ixtatix.common.utility.NetworkError
import com.vendor.account.AccountServer
import io.reactivex.Single

/** Fetches the identity configuration the account backend publishes for an app id. */
class NetworkResourceRetriever(private val server: AccountServer, private val network: NetworkChangeModel) {
    /** The configuration value is the sign-in client's configuration file. */
    class Config(val configurationValue: String)

    fun retrieve(appId: String): Single<Config> = Single.fromCallable {
        if (!network.isConnected()) throw NetworkError.NoNetworkError()
        Config(server.configurations[appId] ?: throw IllegalStateException("No identity configuration for $appId"))
    }
}
