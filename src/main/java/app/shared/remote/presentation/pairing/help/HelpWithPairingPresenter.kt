/*
 * Holds a public pairing navigator and adds no logic of its own.
 */
package app.shared.remote.presentation.pairing.help

import app.core.presenter.BasePresenter
import app.pairing.bluetooth.BluetoothPairingNavigator

class HelpWithPairingPresenter(val navigator: BluetoothPairingNavigator) : BasePresenter()
