package com.ixtatix.remotecontrol

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import app.main.ui.screens.splash.AppLinkHandler
import app.onboarding.DefaultOnboardingItems
import app.remotelink.config.RemoteLinkConfig
import com.dtc.auth.AuthManager
import com.ixtatix.remotecontrol.presentation.onboarding.OnboardingActivity
import com.ixtatix.remotecontrol.presentation.onboarding.OnboardingFragment
import com.ixtatix.remotecontrol.presentation.splashScreen.SplashActivity
import com.ixtatix.remotecontrol.presentation.splashScreen.SplashPresenter
import core.datalogging.start.OnboardingStarter
import core.features.FeatureAvailability
import io.reactivex.Completable
import app.main.presentation.screens.onboarding.OnboardingPresenter as OnboardingPagesPresenter
import app.remote.presentation.onboarding.OnboardingPresenter as OnboardingActivityPresenter

/**
 * The composition root: creates the app-wide objects once and fills each screen's fields before
 * the screen uses them (the base activity and fragment ask for it).
 */
class RemoteControlApplication : Application() {
    val config = RemoteLinkConfig()
    val authManager = AuthManager()
    var featureAvailability = FeatureAvailability(iftttAvailable = true)

    fun inject(activity: Activity) {
        when (activity) {
            is SplashActivity -> activity.presenter = SplashPresenter(activity, AppLinkHandler(authManager, config))
            is OnboardingActivity -> activity.presenter = OnboardingActivityPresenter()
        }
    }

    fun inject(fragment: Fragment) {
        when (fragment) {
            is OnboardingFragment -> {
                fragment.presenter = OnboardingPagesPresenter(object : OnboardingStarter {
                    override fun start(): Completable = Completable.complete()
                })
                fragment.pagesConfiguration = DefaultOnboardingItems(featureAvailability)
            }
        }
    }
}
