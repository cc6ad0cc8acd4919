/*
 * Builds the pairing list screen: it logs the screen view, gives the list an adapter whose
 * selection state turns the pair button on and off, and offers two ways on. "Try without
 * connection" switches the application mode to demo and then opens the main screen. "Pair" selects
 * the chosen pair on the BLE service and passes the resulting view state to
 * PairingViewStateAction, which navigates to the connection screen. Both subscriptions are
 * registered with the presenter through addDisposable. The navigation bar has no navigation icon
 * and a single help action.
 */
package com.ixtatix.remotecontrol.presentation.pairing.list

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.lehiso.remotelink.R
import app.shared.common.core.util.view.extensions.navigate
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import com.ixtatix.analytics.tracking.UiActionTracker
import com.ixtatix.applicationmode.ApplicationMode
import app.resources3.BaseFragment
import com.ixtatix.bluetooth.HearingAidPairSelector
import app.dialogs.DialogManager
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.events.UiActionEvent
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import app.navigation.AccountView
import app.pairing.hearingaid.PairingHearingAidPresenter as PairingListFragmentPresenter
import com.ixtatix.remotecontrol.domain.model.pairing.PairingErrorHandler
import com.ixtatix.remotecontrol.domain.model.pairing.PairingViewStateFactory
import app.pairing.norvero.NorveRoAdapter
import com.ixtatix.remotecontrol.presentation.pairing.PairingNorveRoView
import com.ixtatix.ui.RemoteControlButton
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar
import io.reactivex.rxkotlin.subscribeBy

class PairingListFragment : BaseFragment(), AccountView {

    /**
     * Must be assigned before setupViews runs, since every click handler below reads it, and
     * reading an unset lateinit throws.
     */
    override lateinit var presenter: PairingListFragmentPresenter

    /**
     * Not read in this file, but it must be set before any dialog is shown through it.
     */
    lateinit var dialogManager: DialogManager

    override val layoutId: Int
        get() = R.layout.fragment_pairing_list

    override fun setupViews() {
        val activity = requireActivity()
        DataLoggingLoggerWrapper.getInstance().logScreenEvent(activity, ScreenLogEvent(ScreenIdentifier.PAIRING_LIST, ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = ScreenIdentifier.PAIRING_LIST

        // The callback gets the new selection state. Only a true value is logged, but the button
        // follows both values, so clearing the selection disables pairing again.
        val listAdapter = NorveRoAdapter { isItemSelected ->
            if (isItemSelected) UiActionTracker.logUiAction(UiActionEvent.TriggerSource.HEARING_AIDS_SELECTED, ScreenIdentifier.PAIRING_LIST)
            requireView().findViewById<RemoteControlButton>(R.id.pairNorveRoButton).isEnabled = isItemSelected
        }

        requireView().findViewById<PairingNorveRoView>(R.id.pairingNorveRoView).setListAdapter(listAdapter)
        requireView().findViewById<RemoteControlButton>(R.id.tryWithoutConnectionButton).setOnClickListener {
            UiActionTracker.logUiAction(UiActionEvent.TriggerSource.TRY_WITHOUT_HEARING_AIDS,
                ScreenIdentifier.PAIRING_LIST)
            // Switch to demo mode, then continue to the main screen
            val disposable = presenter.model.applicationModeModel!!.setApplicationMode(ApplicationMode.DEMO)
                .subscribe { presenter.navigator.goToMainScreen() }
            // The demo-mode subscription is registered with the presenter so it is not left
            // untracked.
            presenter.addDisposable(disposable)
        }

        requireView().findViewById<RemoteControlButton>(R.id.pairNorveRoButton).setOnClickListener {
            UiActionTracker.logUiAction(UiActionEvent.TriggerSource.PAIR, ScreenIdentifier.PAIRING_LIST)
            // With no selection, selectedPair is null and the click only logs. The name is
            // captured here so it can be passed on to the connection screen.
            listAdapter.selectedPair?.let { pair ->
                val hearingAidName = pair.name
                // Scanning is marked off on the presenter before the pair is selected.
                presenter.isScanning = false
                val model = presenter.model
                // Select the pair on the BLE service; the resulting state opens the connection screen
                val pairingViewState = model.bleServiceRepository.service
                    .map(HearingAidPairSelector(pair))
                    .ignoreElement()
                    .toSingle(PairingViewStateFactory(pair))
                    .doOnError(PairingErrorHandler(model))
                    .subscribeOn(model.schedulersProvider.io())
                    .observeOn(model.schedulersProvider.ui())
                // The selector's result is discarded; only successful completion matters, and it
                // yields the state built by PairingViewStateFactory. Work runs on io and the
                // result arrives on ui, so the navigation in PairingViewStateAction runs on the
                // main thread. A failure was handled by PairingErrorHandler, and the list stays.
                presenter.addDisposable(
                    pairingViewState.subscribeBy(onError = {}, onSuccess = PairingViewStateAction(presenter, hearingAidName))
                )
            }
        }

        // Clicking help logs HELP and navigates to the help-with-pairing destination. The content
        // scroll view is handed to the bar.
        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar).apply {
            setup {
                hideNavigationIcon()
                inflateMenu(R.menu.menu_item_help, false)
                setMenuActions(mapOf(R.id.action_help to {
                    UiActionTracker.logUiAction(UiActionEvent.TriggerSource.HELP, ScreenIdentifier.PAIRING_LIST)
                    presenter.navigator.view.navigate(R.id.action_pairingListFragment_to_helpWithPairingFragment)
                }))
                setScrollView(requireView().findViewById(R.id.pairingListContentScrollView))
            }
        }
    }

    /**
     * Only calls super; no extra teardown here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns this fragment's NavController from findNavController.
     */
    override fun navController(): NavController {
        return findNavController()
    }
}
