package app.dashboard

import android.content.Intent
import com.ixtatix.remotecontrol.presentation.pairing.PairingActivity
import io.reactivex.functions.Action

/** Leaves the main screen for pairing. */
class GoToPairingFlowAction(private val presenter: DashboardPresenter) : Action {
    override fun run() {
        val activity = presenter.navigator.host.requireActivity()
        activity.startActivity(Intent(activity, PairingActivity::class.java))
        activity.finish()
    }
}
