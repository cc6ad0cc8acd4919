package com.ixtatix.remotecontrol.presentation.pairing.helpWithPairing

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.shared.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.shared.logging.tracking.UiActionTracker
import app.shared.navigation.AccountView
import app.shared.remote.presentation.pairing.help.HelpWithPairingPresenter
import app.resources3.BaseFragment
import b.h.a.b.d.m.p.a
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.events.UiActionEvent
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_help_with_pairing.*

class HelpWithPairingFragment : BaseFragment(), AccountView {

    override fun getLayoutId() = R.layout.fragment_help_with_pairing

    @Inject
    override lateinit var presenter: HelpWithPairingPresenter

    override val navController: NavController
        get() = findNavController()

    override fun onViewCreated() {
        val activity = requireActivity()
        val screen = ScreenIdentifier.PAIRING_HELP
        DataLoggingLoggerWrapper.getInstance().log(activity, ScreenLogEvent(screen, ScreenTracker.currentScreen))
        // Updated only after logging, so the event still holds the screen the user arrived from.
        ScreenTracker.currentScreen = screen
        helpWithPairingMainButton.setOnClickListener {
            // Recorded before navigating, with this help screen as the source.
            UiActionTracker.trackUIAction(UiActionEvent.TriggerSource.STILL_HAVING_ISSUES, ScreenIdentifier.PAIRING_HELP)
            a.a(presenter.navigator.navController,
                    R.id.action_helpWithPairingFragment_to_havingIssuesFragment, 0, null, 6)
        }
        navigationBar.setup {
            // The icon is hidden, so the close menu item is the way out of this screen.
            hideNavigationIcon()
            inflateMenu(R.menu.menu_item_close, false)
            setMenuActions(mapOf(R.id.action_close to {
                // Close goes up the navigation stack instead of opening a fixed destination.
                navController.navigateUp()
                // Makes the lambda return Unit rather than the Boolean from navigateUp.
                Unit
            }))
            addScrollView(helpWithPairingScrollView)
        }
    }
}
