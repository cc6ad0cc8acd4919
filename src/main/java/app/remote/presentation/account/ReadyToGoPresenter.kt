package app.remote.presentation.account

import app.consent.ConsentState
import app.consent.ConsentStateProvider
import app.consent.consentPage
import app.browser.CustomTabsLauncher
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.remotelink.settings.AppConfig
import com.ixtatix.domain.ConsentType
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import androidx.appcompat.app.AppCompatActivity

/** The account is ready: the user goes on into the app, giving the privacy consent first if it is missing. */
class ReadyToGoPresenter(
    @JvmField val consentStateProvider: ConsentStateProvider,
    @JvmField val schedulerProvider: SchedulersProvider,
    @JvmField val navigator: ReadyToGoNavigator
) : BasePresenter()

/** Leaving the screen leads back to the screen that opened the account flow, which goes on into the app. */
class ReadyToGoNavigator(private val activity: AppCompatActivity, private val config: AppConfig) {
    fun navigateNext() = activity.finish()

    fun openConsentPage() = CustomTabsLauncher(activity).openWebPage(consentPage(config, ConsentType.GDPR))
}

/** Whether the privacy consent is given. */
object ReadyToGoConsentMapper : Function<ConsentState, Boolean> {
    override fun apply(state: ConsentState) = state.isGiven
}

class ReadyToGoConsentHandler(private val presenter: ReadyToGoPresenter) : Consumer<Boolean> {
    override fun accept(consentGiven: Boolean) {
        if (!consentGiven) presenter.navigator.openConsentPage()
        presenter.navigator.navigateNext()
    }
}

/** Without the consents, the user goes on all the same and can give them in My account. */
class ReadyToGoErrorHandler(private val presenter: ReadyToGoPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.navigator.navigateNext()
}
