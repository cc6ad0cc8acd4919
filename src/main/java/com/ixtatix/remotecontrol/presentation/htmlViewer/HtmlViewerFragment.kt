package com.ixtatix.remotecontrol.presentation.htmlViewer

import android.graphics.Color
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.remote.presentation.htmlviewer.HtmlViewerFragmentArgs
import app.core.remote.presentation.htmlviewer.HtmlViewerPresenter
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker as ScreenHistory
import app.resources3.BaseFragment
import app.navigation.AccountView
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar

class HtmlViewerFragment : BaseFragment(), AccountView {
    override val layoutId: Int = R.layout.fragment_html_viewer

    override lateinit var presenter: HtmlViewerPresenter
    override val navController: NavController
        get() = findNavController()
    private val navArgs by navArgs<HtmlViewerFragmentArgs>()

    override fun onViewCreated() {
        val navArguments = navArgs.arguments
        val url = navArguments.url
        val viewType = navArguments.viewType
        // As an expression this `when` must cover every ViewType, so adding a view type will not
        // compile until it has a title here.
        val pageTitle = when (viewType) {
            HtmlViewerArguments.ViewType.SOUP_LIST -> getString(R.string.settings_aboutapp_souplist)
        }

        when (viewType) {
            HtmlViewerArguments.ViewType.SOUP_LIST -> {
                // Log the screen together with the previously shown one
                val activity = requireActivity()
                val screen = ScreenIdentifier.SOUP_LIST
                DataLoggingLoggerWrapper.getInstance().log(activity, ScreenLogEvent(screen, ScreenHistory.lastScreen))
                // Updated only after logging, otherwise the event would record this screen as its
                // own predecessor.
                ScreenHistory.lastScreen = screen
            }
        }

        requireView().findViewById<android.webkit.WebView>(R.id.htmlViewerWebView).apply {
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

            with(settings) {
                domStorageEnabled = true
                setSupportMultipleWindows(false)
                loadWithOverviewMode = true
                javaScriptEnabled = true
                useWideViewPort = true
                // Pages are always fetched from the network and never served from the cache, so
                // nothing loads while offline.
                cacheMode = WebSettings.LOAD_NO_CACHE
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                // Pinch zoom stays available without the on-screen zoom buttons.
                displayZoomControls = false
            }

            webChromeClient = WebChromeClient()
            // A 1 percent initial scale, together with the overview and wide viewport settings,
            // opens the page zoomed out to its width.
            setInitialScale(1)
            // Zero alpha, so the fragment's background shows behind the page.
            setBackgroundColor(Color.TRANSPARENT)
        }

        // Loaded only after all settings above, so they apply to this first load.
        requireView().findViewById<android.webkit.WebView>(R.id.htmlViewerWebView).loadUrl(url)

        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar).setup {
            withSideButton(this@HtmlViewerFragment)
            withText(pageTitle)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
