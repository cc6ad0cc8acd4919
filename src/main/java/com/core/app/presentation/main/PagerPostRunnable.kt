package com.core.app.presentation.main

import app.buildflags.ViewIds
import com.ixtatix.remotecontrol.presentation.main.MainActivity
import com.ixtatix.ui.CustomViewPager
import com.ixtatix.ui.components.bottomNavigation.BottomNavigationView

/** Once the pager is laid out, it shows the selected tab, whose host handles back. */
class PagerPostRunnable(private val pager: CustomViewPager, private val activity: MainActivity) : Runnable {
    override fun run() {
        val position = activity.findViewById<BottomNavigationView>(ViewIds.mainBottomNavigationView).selectedTabPosition
        pager.setCurrentItem(position, false)
        activity.mainPagerAdapter.selectPage(position)
    }
}
