/*
 * Shows the pairing help screen for users still having issues, logging the switch from the
 * previous screen before updating the tracker. Its navigation bar is attached to this fragment and
 * tied to the screen's scroll view; unlike the other pairing screens here, it does not implement
 * AccountView or expose a NavController.
 */
package com.ixtatix.remotecontrol.presentation.pairing.helpWithPairing

import androidx.core.widget.NestedScrollView
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.shared.remote.presentation.pairing.help.HavingIssuesPresenter
import app.resources3.BaseFragment
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar
import javax.inject.Inject

class HavingIssuesFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_having_issues_pairing

    @Inject
    override lateinit var presenter: HavingIssuesPresenter

    override fun onViewCreated() {
        val activity = requireActivity()
        val screen = ScreenIdentifier.PAIRING_HELP_HAVING_ISSUES
        DataLoggingLoggerWrapper.getInstance().log(activity, ScreenLogEvent(screen, ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = screen
        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar).setup {
            // The labelled this is needed because a plain this inside the setup block refers to
            // the block's receiver, not the fragment.
            attachTo(this@HavingIssuesFragment)
            addScrollView(requireView().findViewById<NestedScrollView>(R.id.scrollView))
        }
    }
}
