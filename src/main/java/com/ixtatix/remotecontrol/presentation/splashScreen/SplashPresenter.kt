package com.ixtatix.remotecontrol.presentation.splashScreen

import android.app.Activity
import android.content.Intent
import app.core.presenter.BasePresenter
import app.lib.remote.presentation.forceupdate.AppVersionCheck
import app.main.ui.screens.splash.AppLinkHandler
import base.app.mode.ApplicationModeProvider
import com.core.app.storage.preferences.AppPreferences
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.remotecontrol.presentation.forceUpdate.AppForceUpdateActivity
import com.ixtatix.remotecontrol.presentation.main.MainActivity
import com.ixtatix.remotecontrol.presentation.onboarding.OnboardingActivity
import com.ixtatix.remotecontrol.presentation.pairing.PairingActivity

/**
 * Hands an auth link to the sign-in library, or else opens the app's first screen: the update
 * screen while this version is no longer supported, onboarding on the first run, then the main
 * screen when hearing aids are stored or demo mode is on, else pairing. The launch intent is
 * handled once the splash is resumed, unless a result has come back by then.
 */
class SplashPresenter(
    val view: SplashActivity,
    val linkHandler: AppLinkHandler,
    private val preferences: AppPreferences,
    private val repository: BleServiceRepository,
    private val versionCheck: AppVersionCheck,
    private val modeProvider: ApplicationModeProvider
) : BasePresenter() {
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
        if (versionCheck.isUpdateRequired()) {
            open(AppForceUpdateActivity::class.java)
        } else if (!preferences.sharedPreferences.getBoolean(ONBOARDING_WAS_SHOWN, false)) {
            preferences.sharedPreferences.edit().putBoolean(ONBOARDING_WAS_SHOWN, true).apply()
            open(OnboardingActivity::class.java)
        } else {
            addDisposable(repository.hasPersistedNorveRo().subscribe { persisted ->
                open(if (persisted || modeProvider.isInDemoMode) MainActivity::class.java else PairingActivity::class.java)
            })
        }
    }

    private fun open(screen: Class<out Activity>) {
        view.startActivity(Intent(view, screen))
        view.finish()
    }

    private companion object {
        const val ONBOARDING_WAS_SHOWN = "onboarding_was_shown"
    }
}
