package app.dashboard

import io.reactivex.functions.Action

/** Leaves the main screen; the restart that the mode change makes (MainPresenter) opens pairing. */
class GoToPairingFlowAction(private val presenter: DashboardPresenter) : Action {
    override fun run() = presenter.navigator.host.requireActivity().finish()
}
