/*
 * A fragment on the shared base that inflates the notification list layout and titles its
 * navigation bar for the notification centre. It writes all messages into a single text view.
 */
package com.ixtatix.remotecontrol.presentation.settings

import android.widget.TextView
import app.resources3.BaseFragment
import app.settings.NotificationListPresenter
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar
import com.lehiso.remotelink.R

/** The notification centre: the in-app messages sent to the user. */
class NotificationListFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_notification_list
    override lateinit var presenter: NotificationListPresenter

    override fun setupViews() {
        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar).setup {
            setTitle(getString(R.string.settings_notificationcentre_title))
            attachTo(this@NotificationListFragment)
        }
    }

    /**
     * Messages are joined with a blank line between them. An empty list joins to an empty string,
     * so the empty-state text is shown instead; requireView throws before the view exists.
     */
    fun showMessages(messages: List<String>) {
        requireView().findViewById<TextView>(R.id.notificationListText).text =
            messages.joinToString("\n\n").ifEmpty { getString(R.string.settings_notificationcentre_empty) }
    }
}
