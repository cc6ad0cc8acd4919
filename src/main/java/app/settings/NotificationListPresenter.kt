package app.settings

import app.communication.InAppCommunicationMessagesProvider
import app.core.presenter.BasePresenter
import com.ixtatix.remotecontrol.presentation.settings.NotificationListFragment

/** Shows the in-app messages, which count as read once shown. */
class NotificationListPresenter(
    private val view: NotificationListFragment,
    private val messagesProvider: InAppCommunicationMessagesProvider
) : BasePresenter() {
    override fun onStart() = view.showMessages(messagesProvider.readMessages())
}
