package app.communication

import com.vendor.inapp.InAppMessagesServer
import io.reactivex.Flowable
import io.reactivex.Observable

/** The unread in-app messages, as the messages server reports them; none while the user takes none. */
class InAppCommunicationMessagesProvider(private val server: InAppMessagesServer, private val filter: InAppCommunicationFilterState) {
    private fun count() = if (filter.isFilterEnabled()) server.unreadMessages().size else 0

    fun observeNumberOfMessages(): Flowable<Int> = Flowable.fromCallable(::count)

    fun getMessageCount(): Observable<Int> = Observable.fromCallable(::count)

    /** The texts of the messages, which count as read from now on. */
    fun readMessages(): List<String> = if (!filter.isFilterEnabled()) emptyList() else
        server.messages.onEach { it.read = true }.map { it.text }
}
