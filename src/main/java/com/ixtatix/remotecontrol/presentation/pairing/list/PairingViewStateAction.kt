/*
 * A function object that navigates from the pairing list to the pairing connection screen. It puts
 * the received view state, as a Parcelable, and the hearing aid name given at construction into
 * the argument bundle.
 */
package com.ixtatix.remotecontrol.presentation.pairing.list

import android.os.Bundle
import com.lehiso.remotelink.R
import app.shared.common.core.util.view.extensions.navigate
import app.pairing.hearingaid.PairingHearingAidPresenter as PairingListFragmentPresenter
import com.ixtatix.remotecontrol.presentation.pairing.PairingViewState

class PairingViewStateAction(
    private val presenter: PairingListFragmentPresenter,
    private val hearingAidName: String
) :  (PairingViewState) -> Unit {

    override fun invoke(pairingViewState: PairingViewState) {
        val bundle = Bundle()
        // The arguments use literal string keys, so any reader of this bundle must use the same
        // two keys.
        bundle.putParcelable("pairing_view_state_key", pairingViewState)
        bundle.putString("hearing_aid_name_key", hearingAidName)
        presenter.navigator.view.navigate(R.id.action_pairingListFragment_to_pairingConnectionFragment, args = bundle)
    }
}
