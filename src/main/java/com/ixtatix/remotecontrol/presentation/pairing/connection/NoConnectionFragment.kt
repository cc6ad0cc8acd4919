/*
 * Shows the error screen after a failed connection: it logs the screen change, lets the user start
 * pairing over, and offers a help menu that leads to pairing help. Starting over subscribes to the
 * pairing model's clearData and passes the result to a NoConnectionAction built on the same
 * presenter, which also keeps the subscription.
 */
package com.ixtatix.remotecontrol.presentation.pairing.connection

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.navigation.AccountView
import app.pairing.connection.ConnectionFragment
import app.pairing.connection.NoConnectionAction
import app.resources3.BaseFragment
import b.h.a.b.d.m.p.ViewHelpers
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar
import javax.inject.Inject

class NoConnectionFragment : BaseFragment(), AccountView {

    override val layoutId = R.layout.fragment_no_connection

    @Inject
    override lateinit var presenter: ConnectionFragment

    override val navController: NavController
        get() = findNavController()

    override fun onViewCreated() {
        val activity = requireActivity()
        val screen = ScreenIdentifier.ERROR_DURING_CONNECTION
        // Logged before the tracker update so the event still carries the previous screen as its
        // source.
        DataLoggingLoggerWrapper.getInstance().log(activity, ScreenLogEvent(screen, ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = screen

        requireView().findViewById<View>(R.id.startOverButton).setOnClickListener {
            // Each tap makes a new subscription, and each one is handed to the presenter rather
            // than held here.
            val disposable = presenter.pairingModel.clearData
                    .subscribe(NoConnectionAction(presenter))
            presenter.addDisposable(disposable)
        }
        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar).setup {
            hideNavigationIcon()
            inflateMenu(R.menu.menu_item_help, false)
            setMenuActions(mapOf(R.id.action_help to {
                ViewHelpers.navigate(presenter.navigator.navController,
                        R.id.action_noConnectionFragment_to_helpWithPairingFragment, 0, null, 6)
            }))
            // Links the navigation bar to the content's scroll view.
            addScrollView(requireView().findViewById<NestedScrollView>(R.id.noConnectionContentScroll))
        }
    }
}
