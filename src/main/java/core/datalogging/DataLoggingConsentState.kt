package core.datalogging

import io.reactivex.Observable

/** Whether the user agreed to anonymous data logging. */
interface DataLoggingConsentState {
    val isConsentGiven: Boolean

    fun isAnonymousDataLoggingEnabled() = isConsentGiven

    /** Each choice the user makes from now on. */
    fun anonymousDataLoggingState(): Observable<Boolean>
}
