/*
 * Shows the counselling web page from presenter.url inside a WebView, under a navigation bar
 * titled with the counselling name. On view creation it logs a screen event with the previous
 * screen, then records this screen as the last one. The WebView gets JavaScript on, file-URL
 * access off, a transparent background and the injected client. handleBackPress decides whether a
 * back press moves back in the WebView history or leaves through the activity.
 */
package com.ixtatix.remotecontrol.presentation.counseling

import android.graphics.Color
import android.webkit.WebView
import android.webkit.WebViewClient
import app.buildflags.presentation.counseling.CounselingPresenter
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.resources3.BaseFragment
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar

class CounselingFragment : BaseFragment() {

    override val layoutResId = R.layout.fragment_counseling

    /**
     * The presenter must be set before onViewCreated, because the loaded URL comes from it.
     */
    override lateinit var presenter: CounselingPresenter

    override fun getBasePresenter() = presenter

    /**
     * The client must be assigned before onViewCreated, or reading it at the webViewClient
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var client: WebViewClient

    override fun onViewCreated() {
        val screen = ScreenIdentifier.COUNSELLING

        // The event is built while lastScreen still holds the previous screen, so the update must
        // come after it.
        DataLoggingLoggerWrapper.getInstance().logEvent(requireActivity(), ScreenLogEvent(screen, ScreenTracker.lastScreen))
        ScreenTracker.lastScreen = screen

        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar).setup {
            title(getString(R.string.dashboard_counselling_name))
            onBack(CounselingFragmentOnBack(this@CounselingFragment))
        }

        val counselingWebView = requireView().findViewById<WebView>(R.id.counselingWebView)

        counselingWebView.settings.javaScriptEnabled = true
        counselingWebView.settings.allowFileAccessFromFileURLs = false
        counselingWebView.setBackgroundColor(Color.TRANSPARENT)
        counselingWebView.webViewClient = client
        counselingWebView.loadUrl(presenter.url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Goes back in the page history only when a URL is loaded, it lacks "index" and history
         * exists. For example, a URL containing "index" goes to the activity even when history
         * exists.
         */
        fun handleBackPress(fragment: CounselingFragment) {
            val counselingWebView = fragment.requireView().findViewById<WebView>(R.id.counselingWebView)
            val url: String? = if(counselingWebView.url != null) {
                fragment.requireView().findViewById<WebView>(R.id.counselingWebView).url
            } else {
                null
            }

            if (url == null || url.contains("index") || !counselingWebView.canGoBack()) {
                // If the fragment is no longer attached, activity is null and nothing happens.
                fragment.activity?.onBackPressed()
            } else {
                counselingWebView.goBack()
            }
        }
    }

}
