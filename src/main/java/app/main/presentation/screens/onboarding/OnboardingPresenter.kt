package app.main.presentation.screens.onboarding

import app.core.presenter.BasePresenter
import core.datalogging.start.OnboardingStarter

/** Skip and Start both leave onboarding for the app's next step. */
class OnboardingPresenter(private val starter: OnboardingStarter) : BasePresenter() {

    fun skip() = leaveOnboarding()

    fun startRightActionButtonAction() = leaveOnboarding()

    private fun leaveOnboarding() {
        addDisposable(starter.start().subscribe())
    }
}
