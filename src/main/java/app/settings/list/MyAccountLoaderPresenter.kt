/*
 * Each bind either sends a signed-out user to sign-in or, for a signed-in user, refreshes two
 * consents in turn and hands the outcome to a failure or a navigation handler. The work runs on
 * the io scheduler and reports on the ui scheduler.
 */
package app.settings.list

import app.account.AuthNavigator
import app.consent.ConsentStateProvider
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.navigation.AccountView
import app.user.UserStateProvider
import com.ixtatix.domain.ConsentType
import com.ixtatix.remotecontrol.presentation.settings.myAccount.ForceRefreshConsentsFailure
import com.ixtatix.remotecontrol.presentation.settings.myAccount.ForceRefreshConsentsNavigation
import io.reactivex.rxkotlin.subscribeBy

/**
 * Fetches the account's consents anew, then opens the account screen. A signed-out user signs in
 * first; back from the account flow still signed out, the user goes back.
 */
class MyAccountLoaderPresenter(
    val navigationHost: AccountView,
    private val consentStateProvider: ConsentStateProvider,
    private val userStateProvider: UserStateProvider,
    private val authNavigator: AuthNavigator,
    private val schedulersProvider: SchedulersProvider
) : BasePresenter() {
    /**
     * Set by the first signed-out bind, so a second signed-out bind leaves the screen instead of
     * opening sign-in again.
     */
    private var authenticationOpened = false

    override fun bind() {
        if (!userStateProvider.isUserLoggedIn()) {
            if (authenticationOpened) navigationHost.navController.navigateUp() else authNavigator.openAuthentication()
            authenticationOpened = true
            return
        }
        // GDPR, then MARKETING: a GDPR error skips the MARKETING fetch and goes to onError. Only
        // completion matters, so the values are dropped.
        addDisposable(consentStateProvider.getConsentState(ConsentType.GDPR, true)
            .flatMap { consentStateProvider.getConsentState(ConsentType.MARKETING, true) }
            .ignoreElement()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribeBy(onError = ForceRefreshConsentsFailure(this), onComplete = ForceRefreshConsentsNavigation(this)))
    }
}
