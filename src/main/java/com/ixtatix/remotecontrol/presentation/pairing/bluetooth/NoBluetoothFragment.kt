/*
 * Shows the screen reached when Bluetooth is off and logs the switch to it from the previous
 * screen. Its turn-on button either leaves through the presenter or asks the system to enable
 * Bluetooth. A second button puts the app into demo mode and only then opens the main screen, with
 * the presenter keeping that subscription.
 */
package com.ixtatix.remotecontrol.presentation.pairing.bluetooth

import android.content.Intent
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.navigation.AccountView
import app.buildflags.BuildFlags as BuildConfig
import app.pairing.bluetooth.BluetoothPairingPresenter
import app.resources3.BaseFragment
import b.h.a.b.d.m.p.ViewHelpers
import com.lehiso.remotelink.R
import com.ixtatix.applicationmode.ApplicationMode
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.remotecontrol.presentation.common.noBluetooth.NoBluetoothView
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import javax.inject.Inject

class NoBluetoothFragment : BaseFragment(), AccountView {

    override val layoutId = R.layout.fragment_no_bluetooth

    @Inject
    override lateinit var presenter: BluetoothPairingPresenter

    override val navController: NavController
        get() = findNavController()

    override fun onViewCreated() {
        val activity = requireActivity()
        val screen = ScreenIdentifier.BLUETOOTH_STATE
        // The event pairs the new screen with the one still held by ScreenTracker, so this must
        // run before the tracker is updated below.
        DataLoggingLoggerWrapper.getInstance().log(activity, ScreenLogEvent(screen, ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = screen
        // No arguments or no key both give true; only an explicit false turns showPairingList off.
        presenter.showPairingList = arguments?.getBoolean(PROBLEM_DURING_CONNECTION, true) ?: true

        requireView().findViewById<NoBluetoothView>(R.id.noBluetoothView).onTurnOnBluetoothButtonClicked = {
            if (presenter.bluetoothStateRepository.isEnabled()) {
                presenter.leaveBluetoothScreen()
            } else {
                // Ask the system to switch Bluetooth on
                val host = requireActivity()
                // This is the platform's standard action for asking the user to enable Bluetooth,
                // sent with request code 1001.
                val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
                host.startActivityForResult(intent, 1001)
            }
        }

        requireView().findViewById<View>(R.id.tryWithoutConnectionButton).setOnClickListener {
            val disposable = presenter.pairingModel.applicationModeModel!!.setApplicationMode(ApplicationMode.DEMO)
                    .subscribe { presenter.navigator.goToMainScreen() }
            presenter.addDisposable(disposable)
        }

        ViewHelpers.setVisible(requireView().findViewById(R.id.tryWithoutConnectionButton), BuildConfig.OFF_BLUETOOTH_DIALOG, 0, 2)
    }

    private companion object {
        const val PROBLEM_DURING_CONNECTION = "PROBLEM_DURING_CONNECTION"
    }
}
