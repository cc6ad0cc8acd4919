/*
 * After every page load, calls the page's showGuide function with the repository's current
 * translations inserted directly as its argument.
 */
package com.ixtatix.remotecontrol.presentation.counseling

import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixtatix.remotecontrol.repository.counseling.CounselingTranslationsRepository

/** Hands each loaded guide page its translated texts. */
class CounselingWebViewClient(private val translations: CounselingTranslationsRepository) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        // The value is written straight into the script, so it has to be a valid script literal.
        view.evaluateJavascript("showGuide(${translations.translationsJson.value})", null)
    }
}
