/*
 * Shows the main pairing help screen, logging the screen change in the same order as the other
 * pairing screens. The main button records a UI action and then opens the having-issues screen
 * through the presenter's navigator. The close menu item instead navigates up through this
 * fragment's own NavController. With the navigation icon hidden, the close item is the bar's only
 * way back.
 */
package com.ixtatix.remotecontrol.presentation.pairing.helpWithPairing

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import com.ixtatix.analytics.tracking.UiActionTracker
import app.navigation.AccountView
import app.shared.remote.presentation.pairing.help.HelpWithPairingPresenter
import app.resources3.BaseFragment
import b.h.a.b.d.m.p.ViewHelpers
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.events.UiActionEvent
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar
import javax.inject.Inject

class HelpWithPairingFragment : BaseFragment(), AccountView {

    override val layoutId = R.layout.fragment_help_with_pairing

    @Inject
    override lateinit var presenter: HelpWithPairingPresenter

    override val navController: NavController
        get() = findNavController()

    override fun onViewCreated() {
        val activity = requireActivity()
        val screen = ScreenIdentifier.PAIRING_HELP
        DataLoggingLoggerWrapper.getInstance().log(activity, ScreenLogEvent(screen, ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = screen
        requireView().findViewById<View>(R.id.helpWithPairingMainButton).setOnClickListener {
            // The action is recorded against PAIRING_HELP, the screen the tap happens on.
            UiActionTracker.trackUIAction(UiActionEvent.TriggerSource.STILL_HAVING_ISSUES, ScreenIdentifier.PAIRING_HELP)
            ViewHelpers.navigate(presenter.navigator.navController,
                    R.id.action_helpWithPairingFragment_to_havingIssuesFragment, 0, null, 6)
        }
        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar).setup {
            hideNavigationIcon()
            inflateMenu(R.menu.menu_item_close, false)
            setMenuActions(mapOf(R.id.action_close to {
                navController.navigateUp()
                // navigateUp returns a Boolean; the trailing Unit makes the lambda's result Unit
                // instead.
                Unit
            }))
            // Ties the navigation bar to the help content's scroll view.
            addScrollView(requireView().findViewById<NestedScrollView>(R.id.helpWithPairingScrollView))
        }
    }
}
