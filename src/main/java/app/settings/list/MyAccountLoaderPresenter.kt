package app.settings.list

import app.consent.ConsentStateProvider
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.navigation.AccountView
import com.ixtatix.domain.ConsentType
import com.ixtatix.remotecontrol.presentation.settings.myAccount.ForceRefreshConsentsFailure
import com.ixtatix.remotecontrol.presentation.settings.myAccount.ForceRefreshConsentsNavigation
import io.reactivex.rxkotlin.subscribeBy

/** Fetches the account's consents anew, then opens the account screen. */
class MyAccountLoaderPresenter(
    val navigationHost: AccountView,
    private val consentStateProvider: ConsentStateProvider,
    private val schedulersProvider: SchedulersProvider
) : BasePresenter() {
    override fun bind() {
        addDisposable(consentStateProvider.getConsentState(ConsentType.GDPR, true)
            .flatMap { consentStateProvider.getConsentState(ConsentType.MARKETING, true) }
            .ignoreElement()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .subscribeBy(onError = ForceRefreshConsentsFailure(this), onComplete = ForceRefreshConsentsNavigation(this)))
    }
}
