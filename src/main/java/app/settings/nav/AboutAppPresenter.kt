/*
 * Each tap downloads one named document and then navigates to its viewer with the cached file. The
 * loader shows for the whole download, and the view gets a no-network or a generic error on
 * failure.
 */
package app.settings.nav

import android.net.Uri
import androidx.navigation.NavDirections
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.navigation.AccountView
import com.ixtatix.common.utility.NetworkError
import com.ixtatix.pdfviewer.PdfViewerArguments
import com.ixtatix.remotecontrol.presentation.htmlViewer.HtmlViewerArguments
import io.reactivex.disposables.Disposable
import java.io.File

/** Fetches the about screen's documents and opens each in its viewer, with the loader on meanwhile. */
class AboutAppPresenter(
    private val view: AboutAppView,
    private val navigation: AccountView,
    private val documents: DocumentRepository,
    private val schedulersProvider: SchedulersProvider
) : BasePresenter() {
    /**
     * Holds the subscription of the latest download; each open replaces it.
     */
    var disposable: Disposable? = null

    /**
     * The PDF viewer gets the cached file's absolute path.
     */
    fun onTermsAndPrivacyClicked() = open(TERMS_AND_PRIVACY) { ActionAboutAppToPdfViewer(PdfViewerArguments(it.path)) }

    fun onOpenSourceSoftwareClicked() = open(OPEN_SOURCE_SOFTWARE) {
        ActionAboutAppToHtmlViewer(HtmlViewerArguments(Uri.fromFile(it).toString(), HtmlViewerArguments.ViewType.SOUP_LIST))
    }

    private fun open(document: String, directions: (File) -> NavDirections) {
        // The loader shows once the subscription is made, and doFinally hides it after success,
        // error or disposal. A NoNetworkError comes from DocumentRepository's connectivity check.
        disposable = documents.download(document)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.ui())
            .doOnSubscribe { view.showLoader() }
            .doFinally { view.hideLoader() }
            .subscribe({ navigation.navController.navigate(directions(it)) }, { error ->
                if (error is NetworkError.NoNetworkError) view.showNoInternetError() else view.showGenericError()
            })
            .also(::addDisposable)
    }

    private companion object {
        /**
         * Each name is used both on the server and as the cached file's name in the cache
         * directory.
         */
        const val TERMS_AND_PRIVACY = "terms_and_privacy.pdf"
        const val OPEN_SOURCE_SOFTWARE = "open_source_software.html"
    }
}
