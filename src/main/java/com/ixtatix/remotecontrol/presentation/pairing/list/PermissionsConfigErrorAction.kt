/*
 * A no-argument function object that, when invoked, builds a dialog on the presenter's view saying
 * the location service can't be turned on. The dialog has an okay button with an empty action and
 * is shown through that view's dialogManager.
 */
package com.ixtatix.remotecontrol.presentation.pairing.list

import app.pairing.hearingaid.PairingHearingAidPresenter as PairingListFragmentPresenter
import com.lehiso.remotelink.R
import com.ixtatix.ui.dialogs.DialogFactory

class PermissionsConfigErrorAction(private val presenter: PairingListFragmentPresenter) : () -> Unit {

    override fun invoke() {
        // requireContext throws if the fragment is not attached, so this must only be invoked
        // while the view is alive.
        val fragment = presenter.view
        DialogFactory
            .createDialog(
                fragment.requireContext(),
                fragment.getString(R.string.android_location_service_cant_be_turned_on),
                fragment.getString(R.string.text_okay),
                {}
            )
            .also { dialog ->
                fragment.dialogManager.show(dialog)
            }
    }
}
