package com.ixtatix.remotecontrol.presentation.ifttt

import android.widget.Button
import androidx.annotation.CallSuper
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.dialogs.DialogManager
import app.core.remote.presentation.ifttt.IftttIntroPresenter
import app.core.remote.presentation.ifttt.NetworkChangeAction
import app.core.remote.presentation.ifttt.RetryErrorAction
import app.core.remote.presentation.ifttt.RetrySuccessAction
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker as ScreenHistory
import app.resources3.BaseFragment
import app.navigation.AccountView
import b.h.a.b.d.m.p.ViewHelpers
import com.lehiso.remotelink.R
import com.ixtatix.common.extensions.bind
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.dialogs.DialogFactory

/**
 * Subclasses must call super.onViewCreated so the screen logging and button handlers are kept.
 */
abstract class BaseIftttIntroFragment : BaseFragment(), AccountView {
    override val layoutId: Int = R.layout.fragment_ifttt_intro
    override val navController: NavController
        get() = findNavController()

    override lateinit var presenter: IftttIntroPresenter

    /**
     * Must be assigned before showDialog is called, or the access throws.
     */
    lateinit var dialogManager: DialogManager

    private val getStartedButton by bind<Button>(R.id.getStartedButton)
    private val learnMoreButton by bind<Button>(R.id.learnMoreButton)

    @CallSuper
    override fun onViewCreated() {
        // Log the screen together with the previously shown one
        val activity = requireActivity()
        val screen = ScreenIdentifier.IFTTT_INTRODUCTION
        DataLoggingLoggerWrapper.getInstance().log(activity, ScreenLogEvent(screen, ScreenHistory.lastScreen))
        // Updated only after logging, otherwise the event would record this screen as its own
        // predecessor.
        ScreenHistory.lastScreen = screen

        ViewHelpers.setThrottledClickListener(getStartedButton, 0L, {
                // The tap is tracked first, then the current network state is handled by a
                // presenter action, and the subscription is handed to the presenter.
                presenter.getStartedTracker.track()
                presenter.addDisposable(presenter.networkChangeModel.currentNetworkState().subscribe(NetworkChangeAction(presenter)))
            }, 1)

        ViewHelpers.setThrottledClickListener(learnMoreButton, 0L, {
            // Both success and failure of the settings retrieval go to presenter actions.
            val disposable = presenter.iftttSettingsModel.retrieveSettings().observeOn(presenter.schedulerProvider.mainThread()).subscribe(
                RetrySuccessAction(presenter),
                RetryErrorAction(presenter)
            )
            presenter.addDisposable(disposable)
        }, 1)
    }

    fun showDialog() {
        val dialog = DialogFactory.createDialog(requireContext())
        dialogManager.showDialog(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
