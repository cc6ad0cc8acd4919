package unnamed

import android.view.View
import com.ixtatix.remotecontrol.presentation.pairing.connection.PairingConnectionFragment
import com.lehiso.remotelink.R

/** Kind 0 is Continue, on to the main screen; kind 1 is Connect to other: back to the list, the paired aids dropped. */
class PairingButtonClickListener(private val kind: Int, private val fragment: PairingConnectionFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenter = fragment.presenter
        if (kind == 0) {
            presenter.navigator.goToMainScreen()
        } else {
            presenter.addDisposable(presenter.pairingModel.clearData.subscribe {
                presenter.navigator.navController.popBackStack(R.id.pairingListFragment, false)
            })
        }
    }
}
