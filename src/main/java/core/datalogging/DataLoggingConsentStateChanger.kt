package core.datalogging

/** Records the user's data-logging choice. */
interface DataLoggingConsentStateChanger {
    fun setConsent(given: Boolean)
}
