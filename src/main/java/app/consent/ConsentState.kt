package app.consent

import android.net.Uri
import app.remotelink.settings.AppConfig
import com.ixtatix.domain.ConsentType
import io.reactivex.Completable
import io.reactivex.Single

/** Whether the user gave a consent. */
class ConsentState(@JvmField val isGiven: Boolean)

/** The signed-in user's consents: as last fetched, or fetched again. */
interface ConsentStateProvider {
    fun getConsentState(type: ConsentType): ConsentState
    fun getConsentState(type: ConsentType, forceRefresh: Boolean): Single<ConsentState>
}

/** Withdraws the signed-in user's consents. */
interface ConsentStateChanger {
    fun declineConsent(type: ConsentType): Completable
    fun declineAllConsents(): Completable
}

/** The account's web page where the user gives a consent. */
fun consentPage(config: AppConfig, type: ConsentType): String =
    Uri.Builder().scheme("https").authority(config.authHost).path("/remotelink/consent").appendQueryParameter("type", type.name).toString()
