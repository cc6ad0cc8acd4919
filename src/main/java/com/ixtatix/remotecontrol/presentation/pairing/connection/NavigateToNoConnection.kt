/*
 * Wraps one navigation step as a no-argument function: calling it moves the presenter's navigator
 * from the pairing connection screen to the no-connection screen.
 */
package com.ixtatix.remotecontrol.presentation.pairing.connection

import app.pairing.connection.ConnectionHost as PairingConnectionPresenter
import b.h.a.b.d.m.p.ViewHelpers
import com.lehiso.remotelink.R

internal class NavigateToNoConnection(
        private val presenter: PairingConnectionPresenter
) : () -> Unit {
    override fun invoke() {
        ViewHelpers.navigate(presenter.navigator.navController,
                R.id.action_pairingConnectionFragment_to_noConnectionFragment, 0, null, 6)
    }
}
