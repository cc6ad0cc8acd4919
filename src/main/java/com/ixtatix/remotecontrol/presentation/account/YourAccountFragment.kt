/*
 * Hosts the account entry screen: init logs the screen view and attaches a
 * YourAccountClickListener to each of the three buttons, with indexes 0 to 2. It also offers
 * showPopUp and hideLoaderAndEnableButton, the same calls PrivacyLinkErrorHandler makes on the
 * presenter's view, and closes its activity with the result once sign-in succeeds.
 */
package com.ixtatix.remotecontrol.presentation.account

import android.app.Activity
import android.content.Intent
import androidx.annotation.LayoutRes
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.dialogs.DialogManager
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.resources3.BaseFragment
import app.navigation.AccountView
import app.buildflags.ViewIds
import app.account.callbacks.YourAccountPresenter
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.RemoteControlButton
import com.ixtatix.ui.components.loader.FullScreenLoaderDialogFragment
import com.ixtatix.ui.dialogs.DialogFactory

class YourAccountFragment : BaseFragment(), AccountView {
    @LayoutRes
    override fun layoutResId() = R.layout.fragment_your_account

    override val navController: NavController
        get() = findNavController()

    /**
     * Must be assigned before showPopUp runs, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogManager: DialogManager

    override lateinit var presenter: YourAccountPresenter

    override fun init() {
        val identifier = ScreenIdentifier.AUTHENTICATION_INTRODUCTION
        DataLoggingLoggerWrapper.getInstance()
            .logEvent(requireActivity(), ScreenLogEvent(identifier, ScreenTracker.previousScreen))
        ScreenTracker.previousScreen = identifier
        requireView().run {
            findViewById<RemoteControlButton>(ViewIds.yourAccountLoginButton).setOnClickListener(
                    YourAccountClickListener(fragment = this@YourAccountFragment))
            findViewById<RemoteControlButton>(ViewIds.createAccountButton).setOnClickListener(
                    YourAccountClickListener(buttonIndex = 1, fragment = this@YourAccountFragment))
            findViewById<RemoteControlButton>(ViewIds.myClinicPrivacyButton).setOnClickListener(
                    YourAccountClickListener(buttonIndex = 2, fragment = this@YourAccountFragment))
        }
    }

    fun showPopUp(titleResId: Int, messageResId: Int) {
        // The dialog is passed to dialogManager rather than shown here; its button listener does
        // nothing extra.
        dialogManager.addDialog(DialogFactory.createWithTitleAndOneButton(
                context = requireContext(),
                header = getString(titleResId),
                body = getString(messageResId),
                neutralButtonString = getString(R.string.text_okay),
                listener = { }))
    }

    fun hideLoaderAndEnableButton() {
        // Sets the privacy button enabled unconditionally, then hides the full-screen loader
        // through the activity's fragment manager.
        requireView().findViewById<RemoteControlButton>(ViewIds.myClinicPrivacyButton).isEnabled = true
        FullScreenLoaderDialogFragment.hide(requireActivity().supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 13 is the request code used when starting the sign-in screen.
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // Only a successful sign-in is forwarded: the host activity gets the same result code
            // and data and closes; other results are ignored, and the ?. calls skip this when no
            // activity is attached.
            activity?.setResult(resultCode, data)
            activity?.finish()
        }
    }
}
