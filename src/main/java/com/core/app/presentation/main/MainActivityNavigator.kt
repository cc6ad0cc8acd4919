package com.core.app.presentation.main

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.buildflags.ViewIds
import com.ixtatix.remotecontrol.presentation.main.MainNavigatorTabs
import com.ixtatix.remotecontrol.presentation.splashScreen.SplashActivity
import com.ixtatix.ui.components.bottomNavigation.BottomNavigationView

/** Navigation of the main screen: its tabs, and starting the app again. */
class MainActivityNavigator(@JvmField val activity: FragmentActivity) {
    fun selectTab(tab: MainNavigatorTabs) {
        activity.findViewById<BottomNavigationView>(ViewIds.mainBottomNavigationView).getTabAt(tab.index)?.select()
    }

    fun selectNavigationTab(tab: MainNavigatorTabs) = selectTab(tab)

    /** Starts the app from its splash, in place of everything open. */
    fun startAppAgain() = activity.startActivity(
        Intent(activity, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}
