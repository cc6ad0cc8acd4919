package core.datalogging

/** Whether the user agreed to anonymous data logging. */
interface DataLoggingConsentState {
    fun isConsentGiven(): Boolean
}
