/*
 * Shows the troubleshooting screen, with a back-navigating bar and a titled layout. On view
 * creation it logs a screen event with the previous screen, then records this screen as last. It
 * also fills the fourth section's text by formatting a string resource with the app's full name.
 * The reset button opens a reconnect confirmation dialog. Its accept button is wrapped around a
 * ReconnectDialogAction bound to this fragment, and its decline button is wrapped around the
 * DeclineDialogAction object.
 */
package com.ixtatix.remotecontrol.presentation.hearingAid

import androidx.appcompat.app.AlertDialog
import app.buildflags.presentation.hearingaid.TroubleshootingPresenter
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.resources3.BaseFragment
import app.ui.dialogs.DialogClickListener as ButtonClickListener
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.remotecontrol.utility.views.TextWithDotView
import com.ixtatix.ui.RemoteControlButton
import com.ixtatix.ui.components.navigationBar.PrimaryNavigationBar

class TroubleshootingFragment : BaseFragment() {

    override val layoutResId = R.layout.fragment_troubleshooting

    override fun getBasePresenter() = presenter

    override lateinit var presenter: TroubleshootingPresenter

    override fun onViewCreated() {
        val screen = ScreenIdentifier.TROUBLESHOOTING

        DataLoggingLoggerWrapper.getInstance().logEvent(requireActivity(), ScreenLogEvent(screen, ScreenTracker.lastScreen))
        ScreenTracker.lastScreen = screen

        requireView().findViewById<PrimaryNavigationBar>(R.id.navigationBar).setup {
            backNavigation(this@TroubleshootingFragment)

            title(getString(R.string.troubleshooting_title))
        }

        // The reset button acts only through the dialog, so nothing happens unless the user
        // accepts.
        requireView().findViewById<RemoteControlButton>(R.id.troubleshootingResetButton).setOnClickListener { showReconnectDialog() }

        val appFullName = getString(R.string.app_full_name)
        // The app name fills the placeholder in the section text, so the text follows the
        // app_full_name resource.
        val description = getString(R.string.troubleshooting_section4_content_text, appFullName)
        requireView().findViewById<TextWithDotView>(R.id.troubleshootingSection4Text).setText(description)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both actions are wrapped in the same DialogClickListener type, imported as
     * ButtonClickListener, so the dialog code does not depend on which action runs.
     */
    private fun showReconnectDialog() {
        val onReconnect = ReconnectDialogAction(this)
        val onDecline = DeclineDialogAction
        AlertDialog.Builder(requireActivity())
                .setMessage(R.string.android_troubleshooting_reconnect_dialog_text)
                .setPositiveButton(R.string.android_troubleshooting_reconnect_dialog_accept, ButtonClickListener(onReconnect))
                .setNegativeButton(R.string.android_troubleshooting_reconnect_dialog_decline, ButtonClickListener (onDecline))
                .setCancelable(true)
                .create()
                .show()
    }

}
