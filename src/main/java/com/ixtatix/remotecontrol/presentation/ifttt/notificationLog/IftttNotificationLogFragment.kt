/*
 * Shows the IFTTT notification log screen. setupViews records a screen event, updates the shared
 * previous-screen tracker, attaches notificationAdapter to the list, and sets the navigation bar's
 * title and back button. presenter and notificationAdapter are lateinit, so both must be assigned
 * before the framework calls getBasePresenter or setupViews.
 */
package com.ixtatix.remotecontrol.presentation.ifttt.notificationLog

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.resources3.BaseFragment
import app.navigation.AccountView
import app.core.presenter.BasePresenter
import app.buildflags.ViewIds
import app.log.list.IftttNotificationLogPresenter
import app.log.list.LogListAdapter
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar

internal class IftttNotificationLogFragment : BaseFragment(), AccountView {
    /**
     * Returned by getBasePresenter; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: IftttNotificationLogPresenter
    lateinit var notificationAdapter: LogListAdapter

    override val layoutId: Int
        get() = R.layout.fragment_ifttt_notification_log

    override fun getBasePresenter(): BasePresenter =
        this.presenter

    override val navController: NavController
        get() = findNavController()

    override fun setupViews() {
        val activity = requireActivity()
        val screen = ScreenIdentifier.NOTIFICATIONS_LOG
        // Log the shown screen together with the previously shown one.
        DataLoggingLoggerWrapper.getInstance().log(activity, ScreenLogEvent(screen, ScreenTracker.previousScreen))
        // Must follow the log call, so the event carries the earlier screen and the next screen
        // then sees this one as its predecessor.
        ScreenTracker.previousScreen = screen

        requireView().findViewById<RecyclerView>(ViewIds.iftttNotificationLogRecyclerView).apply {
            b.h.a.b.d.m.p.ViewHelpers.useVerticalLayout(this)
            // notificationAdapter must already be assigned at this point, otherwise this access
            // throws.
            adapter = notificationAdapter
        }

        requireView().findViewById<PrimaryNavigationBar>(ViewIds.navigationBar).setup {
            setTitle(getString(R.string.ifttt_management_option_notificationslogs_title))
            setupBackButton(this@IftttNotificationLogFragment)
        }
    }
}
