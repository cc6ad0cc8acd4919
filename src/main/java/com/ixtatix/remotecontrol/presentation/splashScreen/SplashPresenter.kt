package com.ixtatix.remotecontrol.presentation.splashScreen

import android.content.Intent
import app.core.presenter.BasePresenter
import app.main.ui.screens.splash.AppLinkHandler
import com.ixtatix.remotecontrol.presentation.onboarding.OnboardingActivity

/**
 * Hands an auth link to the sign-in library, or else opens the app's first screen. The launch
 * intent is handled once the splash is resumed, unless a result has come back by then.
 */
class SplashPresenter(val view: SplashActivity, val linkHandler: AppLinkHandler) : BasePresenter() {
    var launchIntent: Intent? = null
    var activityResultReceived = false

    override fun onResume() {
        if (!activityResultReceived) {
            handleIntent(launchIntent)
        }
    }

    fun handleIntent(intent: Intent?) {
        if (!linkHandler.handle(view, intent)) {
            proceedToApp()
        }
    }

    fun proceedToApp() {
        view.startActivity(Intent(view, OnboardingActivity::class.java))
        view.finish()
    }
}
