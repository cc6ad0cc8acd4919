/*
 * Settings screen fragment that, once its view exists, logs the screen visit, wires the navigation
 * bar and fills a RecyclerView with the rows from SettingsConfiguration. presenter,
 * settingsConfiguration and dialogManager are lateinit and must be assigned before onViewCreated
 * or any show function runs, or Kotlin throws UninitializedPropertyAccessException. The three show
 * functions build confirm dialogs whose button callbacks are the listener classes, each given this
 * fragment so it can reach the presenter. onDestroyView drops the view references so they do not
 * outlive the view.
 */
package com.ixtatix.remotecontrol.presentation.settings

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.AccountView
import app.logging.events.ScreenLogEvent
import app.shared.logging.tracking.ScreenTracker
import app.dialogs.DialogManager
import app.resources3.BaseFragment
import app.settings.SettingsAdapter
import app.settings.SettingsPresenter
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ScreenIdentifier
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper
import com.ixtatix.ui.dialogs.DialogFactory
import app.util.HearingAidUtils
import ui.lib.navbar.BaseNavigationBar

class SettingsFragment : BaseFragment(), AccountView {

    override val layoutResId: Int
        get() = R.layout.fragment_settings

    override lateinit var presenter: SettingsPresenter

    override val navController: NavController
        get() = findNavController()

    lateinit var settingsConfiguration: SettingsConfiguration

    lateinit var dialogManager: DialogManager

    var settingsNavigationBar: BaseNavigationBar? = null
    var settingsRecyclerView: RecyclerView? = null
    lateinit var settingsAdapter: SettingsAdapter

    override fun clearBindings() {}

    override fun onViewCreated() {
        // Logging comes before updating ScreenTracker so previousIdentifier still names the screen
        // being left; swapping the two would record USER_SETTINGS as its own predecessor.
        DataLoggingLoggerWrapper.getInstance().logEvent(requireActivity(), ScreenLogEvent(localIdentifier = ScreenIdentifier.USER_SETTINGS, previousIdentifier = ScreenTracker.currentScreen))
        ScreenTracker.currentScreen = ScreenIdentifier.USER_SETTINGS
        view?.apply {
            settingsNavigationBar = findViewById(R.id.settingsNavigationBar)
            settingsRecyclerView = findViewById(R.id.settingsRecyclerView)
        }

        settingsNavigationBar?.setup {
            setTitle(getString(R.string.dashboard_settings_name))
            setNavControllerProvider(this@SettingsFragment)
        }

        // The list led by the My Account row is used here; a new adapter is made each time the
        // view is created.
        settingsAdapter = SettingsAdapter(settingsConfiguration.itemsWithMyAccount.toTypedArray())

        settingsRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@SettingsFragment.context)
            HearingAidUtils.configure(this)
            adapter = settingsAdapter
        }
    }

    fun showGoToIftttPopup() = dialogManager.show(DialogFactory.createConfirmDialog(requireContext(),
        getString(R.string.settings_ifttt_popup_message), getString(R.string.settings_ifttt_popup_button), GoToIftttClickListener(this)))

    /**
     * Two listeners are passed, one withdrawing and one re-granting consent; which button triggers
     * which is decided inside DialogFactory.createConfirmDialog.
     */
    fun showAnonymousDataLoggingWithdrawDialog() = dialogManager.show(DialogFactory.createConfirmDialog(requireContext(),
        getString(R.string.anonymous_data_logging_withdraw_message), getString(R.string.anonymous_data_logging_withdraw_button),
        WithdrawConsentListener(this), GrantConsentListener(this)))

    fun showGoToSettingsDialog() = dialogManager.show(DialogFactory.createConfirmDialog(requireContext(),
        getString(R.string.settings_notification_permission_message), getString(R.string.settings_notification_permission_button),
        GoToSettingsClickListener(this)))

    override fun onDestroyView() {
        settingsNavigationBar = null

        // Clearing the adapter detaches the RecyclerView from settingsAdapter, which this fragment
        // still holds after the view is gone.
        settingsRecyclerView?.adapter = null
        settingsRecyclerView = null

        super.onDestroyView()
    }
}
