package app.settings.nav

/** The about screen as its presenter drives it while a document loads. */
interface AboutAppView {
    fun showLoader()
    fun hideLoader()
    fun showNoInternetError()
    fun showGenericError()
    fun dismissDialog()
}
