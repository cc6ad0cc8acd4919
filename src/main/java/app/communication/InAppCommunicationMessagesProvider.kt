package app.communication

import com.vendor.inapp.InAppMessagesServer
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.BehaviorProcessor

/**
 * The unread in-app messages, as the messages server reports them; none while the user takes none.
 * The user's choice passes through here, so the count follows it.
 */
class InAppCommunicationMessagesProvider(private val server: InAppMessagesServer, private val filter: InAppCommunicationFilterState) :
    InAppCommunicationFilterState {
    private val counts = BehaviorProcessor.create<Int>()

    private fun recount() = counts.onNext(if (filter.isFilterEnabled()) server.unreadMessages().size else 0)

    /** The count, again when messages are read, the choice changes or a screen (coming to the front) subscribes. */
    fun observeNumberOfMessages(): Flowable<Int> = Flowable.defer { recount(); counts }.distinctUntilChanged()

    fun getMessageCount(): Observable<Int> = observeNumberOfMessages().toObservable()

    override fun isFilterEnabled() = filter.isFilterEnabled()

    override fun setFilterEnabled(enabled: Boolean) {
        filter.setFilterEnabled(enabled)
        recount()
    }

    /** The texts of the messages, which count as read from now on. */
    fun readMessages(): List<String> = (if (!filter.isFilterEnabled()) emptyList() else
        server.messages.onEach { it.read = true }.map { it.text }).also { recount() }
}
