package app.core.entry

import app.consent.ConsentStateProvider
import app.ifttt.IftttSettingsModel
import com.dtc.auth.AuthManager
import com.ixtatix.domain.ConsentType
import com.ixtatix.entrycondition.Auth
import com.ixtatix.entrycondition.Consents
import com.ixtatix.entrycondition.Destination
import com.ixtatix.entrycondition.Exit
import com.ixtatix.entrycondition.Feature
import io.reactivex.Single

/**
 * Where IFTTT goes on when the user comes back to its loader: out when sign-in or the consents
 * were given up; to sign-in, then to the consents while the account (on the account backend) lacks
 * them; else the phone is registered with IFTTT and its management screen opens.
 */
class ReentryDestinationResolver(
    private val iftttSettingsModel: IftttSettingsModel,
    private val authManager: AuthManager,
    private val consentStateProvider: ConsentStateProvider
) {
    fun resolve(source: ReentrySource, result: Boolean): Single<Destination> = when {
        source != ReentrySource.INTRO && !result -> Single.just(Exit)
        !authManager.isSignedIn() -> Single.just(Auth)
        else -> consentStateProvider.getConsentState(ConsentType.GDPR, true).flatMap { gdpr ->
            if (gdpr.isGiven) iftttSettingsModel.register().toSingleDefault(Feature) else Single.just(Consents(arrayOf(ConsentType.GDPR)))
        }
    }
}
