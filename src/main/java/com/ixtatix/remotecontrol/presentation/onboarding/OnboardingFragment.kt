/*
 * Shows a swipeable sequence of onboarding pages and lets the user skip or step through them to a
 * final start action. setupViews loads the pages from pagesConfiguration and hands them to the
 * inner pager adapter, which inflates one page view per position. The fragment listens to the
 * pager itself, and onPageSelected swaps the skip and next buttons between their normal and
 * last-page states. setupViews uses the views looked up in onCreateView, so it has to run after
 * onCreateView, and presenter and pagesConfiguration must already be assigned.
 */
package com.ixtatix.remotecontrol.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.resources3.BaseFragment
import app.onboarding.OnboardingItemsProvider
import app.main.presentation.screens.onboarding.OnboardingPresenter
import app.shared.common.core.util.view.extensions.inflate
import app.shared.common.core.util.view.extensions.onClick
import app.shared.common.core.util.view.extensions.setVisible
import com.lehiso.remotelink.R
import com.ixtatix.ui.ViewPagerIndicator

class OnboardingFragment :
    BaseFragment(),
    ViewPager.OnPageChangeListener {

    /**
     * One page's content: the title is a string resource id, the subtitle is already-resolved
     * text, and the image is a drawable resource id.
     */
    data class OnboardingSinglePage(
        @StringRes val title: Int,
        val subtitle: String,
        @DrawableRes val mainImage: Int
    )

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException, and the button listeners read it when clicked.
     */
    override lateinit var presenter: OnboardingPresenter

    /**
     * Supplies the page list in setupViews and must be assigned before that call.
     */
    lateinit var pagesConfiguration: OnboardingItemsProvider

    @LayoutRes
    override val layoutResId: Int = R.layout.fragment_onboarding

    private lateinit var onboardingSkipButton: Button
    private lateinit var onboardingViewPager: ViewPager
    private lateinit var onboardingViewPagerIndicator: ViewPagerIndicator
    private lateinit var onboardingPages: List<OnboardingSinglePage>
    private lateinit var onboardingNextButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it to container, because the fragment framework
        // attaches the returned view.
        val contentView = inflater.inflate(layoutResId, container, false)

        onboardingViewPager = contentView.findViewById<ViewPager>(R.id.onboardingViewPager)
        onboardingViewPagerIndicator = contentView.findViewById<ViewPagerIndicator>(R.id.onboardingViewPagerIndicator)
        onboardingNextButton = contentView.findViewById<Button>(R.id.onboardingNextButton)
        onboardingSkipButton = contentView.findViewById<Button>(R.id.onboardingSkipButton)
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setupViews() {
        // The list is kept in a field because onPageSelected compares each position against its
        // lastIndex.
        onboardingPages = pagesConfiguration.getItems(requireContext())
        onboardingViewPager.adapter = OnboardingPagerAdapter(onboardingPages)
        onboardingViewPager.addOnPageChangeListener(this)
        // The indicator is connected only after the adapter is set, so the pager already has its
        // pages.
        onboardingViewPagerIndicator.setViewPager(onboardingViewPager)
        onboardingSkipButton.onClick { presenter.skip() }
        setupNextButton()
    }

    /**
     * Also used to undo the last-page state: it puts back the next text and a listener that moves
     * one page forward with a smooth scroll.
     */
    private fun setupNextButton() {
        onboardingNextButton.setText(R.string.guide_remote_next)
        onboardingNextButton.setOnClickListener {
            onboardingViewPager.setCurrentItem(onboardingViewPager.currentItem + 1, true)
        }
    }

    override fun onFragmentStarted() {
    }
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * With three pages, lastIndex is 2: selecting page 2 makes skip invisible and turns next into
     * start, which calls the presenter. Swiping back to page 1 shows skip again and restores the
     * advance listener.
     */
    override fun onPageSelected(position: Int) {
        if (position == onboardingPages.lastIndex) {
            onboardingSkipButton.setVisible(false, View.INVISIBLE)
            onboardingNextButton.setText(R.string.onboarding_button_start)
            onboardingNextButton.onClick { presenter.startRightActionButtonAction() }
        } else {
            onboardingSkipButton.setVisible(true)
            setupNextButton()
        }
    }

    /**
     * Builds page views on demand and uses each view itself as the page key, so isViewFromObject
     * is a plain equality check.
     */
    inner class OnboardingPagerAdapter(private val pages: List<OnboardingSinglePage>) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pages[position]
            val view = container.inflate(R.layout.view_onboarding_page)
            view.findViewById<ImageView>(R.id.image).setImageResource(page.mainImage)
            view.findViewById<TextView>(R.id.title).setText(page.title)
            view.findViewById<TextView>(R.id.subTitle).setText(page.subtitle)
            // The view must be added to the container here, because PagerAdapter leaves that to
            // instantiateItem.
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view == item
        }

        override fun getCount(): Int {
            return pages.size
        }

        /**
         * The key is the View that instantiateItem returned, so the cast holds and removing it
         * undoes that addView.
         */
        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }
    }
}
