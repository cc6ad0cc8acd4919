package com.core.app.presentation.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.core.app.presentation.pager.BasePagerAdapter
import com.ixtatix.remotecontrol.presentation.main.MainNavigatorTabs

/**
 * One page per tab, each showing the tab's NavHostFragment (found by the tab's tag), so each tab
 * keeps its own navigation stack. The hosts are added without a container and their views are
 * placed in the pages, so the hosts come back with the activity before the pages exist.
 */
class MainPagerAdapter(@JvmField val navigator: MainActivityNavigator) : BasePagerAdapter() {
    private val fragments get() = navigator.activity.supportFragmentManager

    override fun getCount() = MainNavigatorTabs.values().size

    override fun isViewFromObject(view: View, item: Any) = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val tab = MainNavigatorTabs.getByIndex(position)
        val page = LayoutInflater.from(container.context).inflate(tab.layoutResId, container, false)
        container.addView(page)
        val host = fragments.findFragmentByTag(tab.tag)
            ?: NavHostFragment.create(tab.graphId).also { fragments.beginTransaction().add(it, tab.tag).commitNow() }
        val hostView = host.requireView()
        (hostView.parent as ViewGroup?)?.removeView(hostView)
        page.findViewById<ViewGroup>(tab.mainContainerResId).addView(hostView)
        pagesProcessor.onNext(pagesProcessor.value!! + 1)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    /** The selected tab's navigation host handles back, and only its screen is visible to the user. */
    fun selectPage(position: Int) {
        for (tab in MainNavigatorTabs.values()) {
            val host = fragments.findFragmentByTag(tab.tag) ?: continue
            host.childFragmentManager.primaryNavigationFragment?.userVisibleHint = tab.index == position
            if (tab.index == position) fragments.beginTransaction().setPrimaryNavigationFragment(host).commitNow()
        }
    }
}
