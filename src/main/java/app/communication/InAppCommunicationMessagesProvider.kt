package app.communication

import com.vendor.inapp.InAppMessagesServer
import io.reactivex.Flowable

/** The number of unread in-app messages, as the messages server reports it. */
class InAppCommunicationMessagesProvider(private val server: InAppMessagesServer) {
    fun observeNumberOfMessages(): Flowable<Int> = Flowable.fromCallable { server.unreadMessages().size }
}
