package com.ixtatix.ui.components.bottomNavigation

import android.content.Context
import android.util.AttributeSet
import com.core.ui.components.tabs.TabItem
import com.google.android.material.tabs.TabLayout

/** The main screen's bottom bar: one tab per item, the selected one fully shown. */
class BottomNavigationView(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
    fun setTabs(tabs: List<TabItem>) {
        removeAllTabs()
        tabs.forEach { addTab(newTab().setIcon(it.iconResId).setText(it.nameResId)) }
        refreshTabs()
    }

    fun refreshTabs() {
        for (i in 0 until tabCount) {
            getTabAt(i)!!.icon?.alpha = if (i == selectedTabPosition) 255 else 128
        }
    }
}
