package app.ifttt

import android.content.SharedPreferences
import app.core.schedulers.SchedulersProvider
import app.network.NetworkChangeModel
import com.dtc.auth.AuthManager
import com.google.gson.Gson
import com.ixtatix.common.utility.NetworkError
import com.vendor.ifttt.IftttServer
import com.vendor.push.PushService
import io.reactivex.Completable
import io.reactivex.Single
import java.net.HttpURLConnection

/**
 * The IFTTT client: posts the request bodies as JSON to the IFTTT backend for the signed-in user
 * and reads its answers: the brand's IFTTT pages, and whether this phone is registered to receive
 * the IFTTT actions (by its push token). Offline, or refused for want of a user, a call fails
 * with its [NetworkError]. It also keeps whether the user has signed out since connecting IFTTT.
 */
class IftttSettingsModel(
    private val server: IftttServer,
    private val authManager: AuthManager,
    private val pushService: PushService,
    private val networkChangeModel: NetworkChangeModel,
    private val schedulersProvider: SchedulersProvider,
    private val preferences: SharedPreferences
) {
    private val gson = Gson()

    var isLoggedOut: Boolean
        get() = preferences.getBoolean(KEY_LOGGED_OUT, false)
        set(value) = preferences.edit().putBoolean(KEY_LOGGED_OUT, value).apply()

    fun retrieveSettings(): Single<IftttSettings> =
        post("settings", IftttBrandRequest()).map { gson.fromJson(it.body, IftttSettings::class.java) }

    fun isRegistered(): Single<Boolean> = post("registration", IftttBrandRequest()).map { it.code == HttpURLConnection.HTTP_OK }

    fun register(): Completable = pushService.token().flatMap { post("register", IftttRegisterRequest(it)) }.ignoreElement()

    private fun post(path: String, request: Any): Single<IftttServer.Response> = Single.fromCallable {
        if (!networkChangeModel.currentNetworkState().blockingGet()) throw NetworkError.NoNetworkError()
        val response = server.post(path, authManager.account, gson.toJson(request))
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) throw NetworkError.NotAuthorizedException()
        response
    }.subscribeOn(schedulersProvider.io())

    private companion object {
        const val KEY_LOGGED_OUT = "ifttt_logged_out"
    }
}
