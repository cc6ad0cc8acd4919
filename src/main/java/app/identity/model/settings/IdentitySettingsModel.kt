package app.identity.model.settings

import app.remote.network.resource.NetworkResourceRetriever
import io.reactivex.Single

/** The app's identity configuration, which sign-up and password reset need first. */
class IdentitySettingsModel(private val retriever: NetworkResourceRetriever, private val appId: String) {
    fun getConfiguration(): Single<NetworkResourceRetriever.Config> = retriever.retrieve(appId)
}
