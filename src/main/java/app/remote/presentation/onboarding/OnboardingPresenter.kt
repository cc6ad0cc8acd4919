package app.remote.presentation.onboarding

import app.core.presenter.BasePresenter

/** Presenter of the onboarding activity; its pages are the fragment's. */
class OnboardingPresenter : BasePresenter()
