package app.main.presentation.screens.onboarding

import app.core.presenter.BasePresenter
import app.onboarding.start.OnboardingNavigator
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.remotecontrol.presentation.main.MainActivity
import com.ixtatix.remotecontrol.presentation.pairing.PairingActivity
import core.datalogging.DataLoggingConsentStateChanger
import model.onboarding.OnboardingModel

/**
 * Records the data-logging choice, then runs [done] (from the settings) or leaves onboarding as its
 * rule does: main with stored hearing aids, else pairing.
 */
class DataLoggingConsentPresenter(
    private val consent: DataLoggingConsentStateChanger,
    private val model: OnboardingModel,
    private val navigator: OnboardingNavigator,
    private val done: (() -> Unit)? = null
) : BasePresenter() {
    fun choose(given: Boolean) {
        consent.setConsent(given)
        done?.let { return it() }
        addDisposable(model.repository.hasPersistedNorveRo().subscribe { persisted ->
            ViewHelpers.replaceActivity(navigator.activity, if (persisted) MainActivity::class.java else PairingActivity::class.java)
        })
    }
}
