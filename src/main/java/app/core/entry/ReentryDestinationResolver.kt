package app.core.entry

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
 * were given up; to sign-in, then to the consents while they are missing; else the phone is
 * registered with IFTTT and its management screen opens.
 */
class ReentryDestinationResolver(private val iftttSettingsModel: IftttSettingsModel, private val authManager: AuthManager) {
    fun resolve(source: ReentrySource, result: Boolean): Single<Destination> = when {
        source != ReentrySource.INTRO && !result -> Single.just(Exit)
        !authManager.isSignedIn() -> Single.just(Auth)
        ConsentType.GDPR.name !in authManager.consents -> Single.just(Consents(arrayOf(ConsentType.GDPR)))
        else -> iftttSettingsModel.register().toSingleDefault(Feature)
    }
}
