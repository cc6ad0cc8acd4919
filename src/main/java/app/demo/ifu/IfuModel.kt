package app.demo.ifu

import android.net.Uri
import app.core.schedulers.SchedulersProvider
import app.network.NetworkChangeModel
import com.ixtatix.common.utility.NetworkError
import com.vendor.capability.CapabilityServer
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Locale

/** The instructions for use (IFU) of the app, as the capability backend publishes them. */
class IfuModel(val capabilityRepository: CapabilityRepository, val schedulersProvider: SchedulersProvider)

/** The settings the capability backend publishes for this app: the addresses of its instructions for use and privacy notice. */
class CapabilityRepository(private val server: CapabilityServer, private val network: NetworkChangeModel, private val appId: String) {
    class Settings(val ifuUrl: String, val privacyUrl: String)

    fun retrieveSettings(): Single<Settings> = Single.fromCallable {
        if (!network.isConnected()) throw NetworkError.NoNetworkError()
        Settings(server.ifuUrls[appId] ?: "", server.privacyUrls[appId] ?: "")
    }
}

/** The IFU page in the phone's language; no page without an address. */
class IfuPageFunction(private val ifuModel: IfuModel) : Function<String, String> {
    override fun apply(url: String): String =
        if (url.isEmpty()) url else Uri.parse(url).buildUpon().appendQueryParameter("lang", Locale.getDefault().language).toString()
}
