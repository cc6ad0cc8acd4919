/*
 * Drives a settings screen. On start it subscribes to the user's email, the in-app message count
 * and the anonymous data-logging state, and handles each on the UI scheduler by rebuilding or
 * refreshing the fragment's adapter. Clicks reach handleElementClick as SettingsEvent values,
 * which navigate, show a dialog or write a toggle. The battery-notification, message-count and
 * voice-prompt values are delegated properties whose observers write back to the models, log
 * toggle changes and refresh rows, so assigning one of them is how a change takes effect. The
 * filter-state interface is met by forwarding to the injected filter state.
 */
package app.settings

import app.core.presenter.BasePresenter
import app.communication.InAppCommunicationFilterState
import app.communication.InAppCommunicationMessagesProvider
import core.datalogging.DataLoggingConsentState
import core.datalogging.DataLoggingConsentStateChanger
import app.demo.model.UserEmailModel
import app.demo.battery.TtsModel
import app.demo.ifu.IfuModel
import app.demo.ifu.IfuPageFunction
import app.demo.model.BatteryModel
import app.demo.services.DemoServiceBundle
import base.app.applink.AppLinkState.Dashboard as DashboardState
import base.app.applink.AppLinkState.Disconnected as DisconnectedState
import base.app.applink.AppLinkState.Error as ErrorState
import base.app.applink.AppLinkState.HearingAidControl as HearingAidState
import base.app.applink.AppLinkState.Idle as IdleState
import base.app.applink.AppLinkState.Paired as PairedState
import base.app.applink.AppLinkState.Reconnecting as ReconnectingState
import base.app.applink.AppLinkState.Timeout as TimeoutState
import app.analytics.tracking.ToggleTracker as ToggleLogger
import app.core.schedulers.SchedulersProvider
import app.user.UserStateProvider
import app.util.HearingAidUtils
import com.lehiso.remotelink.R
import com.ixtatix.logging.events.ToggleChangedEvent
import com.ixtatix.remotecontrol.presentation.settings.SettingsConfiguration
import com.ixtatix.remotecontrol.presentation.settings.SettingsFragment
import com.ixtatix.ui.dialogs.DialogFactory
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SettingsPresenter(
    private val batteryModel: BatteryModel,
    private val ttsModel: TtsModel,
    @JvmField val lorranorAvailabilityModel: DemoServiceBundle,
    private val ifuModel: IfuModel,
    val dataLoggingConsentStateChanger: DataLoggingConsentStateChanger,
    val dataLoggingConsentStateProvider: DataLoggingConsentState,
    val view: SettingsFragment,
    private val userStateProvider: UserStateProvider,
    val navigator: SettingsNavigator,
    private val isUserLoggedIn: Boolean,
    private val userEmailModel: UserEmailModel,
    private val inAppCommunicationMessagesProvider: InAppCommunicationMessagesProvider,
    val inAppCommunicationFilterState: InAppCommunicationFilterState,
    private val settingsAppLinkHub: SettingsAppLinkHub,
    private val schedulersProvider: SchedulersProvider
) : BasePresenter(), InAppCommunicationFilterState {

    /**
     * The initial value is read from batteryModel once, at construction. Every later assignment
     * writes back to batteryModel through afterChange, even when the value is unchanged, but only
     * a real change is logged.
     */
    private var isBatteryNotificationEnabled: Boolean by BatteryNotificationObserver(batteryModel.isBatteryNotificationEnabled)
    /**
     * Starts at 0 and is set only by the count subscription in onStart. A row refresh happens only
     * on change, so a first emission of 0 refreshes nothing.
     */
    private var numberOfInAppCommunicationMessages: Int by MessageCountObserver(0)
    /**
     * Read from ttsModel once, like the battery flag. Any assignment of true also speaks a
     * confirmation when a connection is reported.
     */
    private var isVoicePromptsEnabled: Boolean by VoicePromptsObserver(ttsModel.isVoicePromptsEnabled)

    /**
     * Read-only views of the delegated values. Reading them triggers no observer.
     */
    val inAppMessageCount get() = numberOfInAppCommunicationMessages
    val batteryNotificationEnabled get() = isBatteryNotificationEnabled
    val voicePromptsEnabled get() = isVoicePromptsEnabled

    override fun onStart() {
        addDisposable(userEmailModel.userEmail
                .observeOn(schedulersProvider.ui())
                .subscribe {
                    // Empty emissions are ignored, so the current adapter stays in place.
                    if (it.isNotEmpty()) {
                        val settingsConfiguration = this.view.settingsConfiguration
                        // This assumes itemsWithManageAccount has at least one element, because
                        // the email is written into its first item. An empty list would throw
                        // here.
                        settingsConfiguration.itemsWithManageAccount[0].email = it
                        // A new adapter is built from the updated list instead of refreshing one
                        // row. If settingsRecyclerView is null, the ?. skips attaching it, but
                        // settingsAdapter has still been replaced.
                        this.view.settingsAdapter = SettingsAdapter(
                                settingsConfiguration.itemsWithManageAccount.toTypedArray()
                        )
                        this.view.settingsRecyclerView?.adapter = view.settingsAdapter
                    }
                })

        addDisposable(inAppCommunicationMessagesProvider.getMessageCount()
                .observeOn(schedulersProvider.ui())
                .subscribe { numberOfMessages -> numberOfInAppCommunicationMessages = numberOfMessages })

        // The emitted value is not used. Any emission just redraws the data-logging row.
        addDisposable(dataLoggingConsentStateProvider.anonymousDataLoggingState()
                .observeOn(schedulersProvider.ui())
                .subscribe { view.settingsAdapter.refreshItem(SettingsItemIds.ANONYMOUS_DATA_LOGGING) })

        // Only the Idle state acts, by navigating to the notification list. Every other state, and
        // null, is listed explicitly and does nothing.
        when(settingsAppLinkHub.linkStateProvider.currentState()) {
            is IdleState -> HearingAidUtils.navigate(
                    settingsAppLinkHub.navigation.navController,
                    R.id.action_settingsFragment_to_notificationListFragment
            )

            /* Not supported cases for _this_ screen! */
            is HearingAidState -> Unit
            is PairedState -> Unit
            is DashboardState -> Unit
            is ReconnectingState -> Unit
            is DisconnectedState -> Unit
            is TimeoutState -> Unit
            is ErrorState -> Unit
            null -> Unit
        }
    }

    override fun onResume() {
        // The stored flag is ANDed with the current permission. If the flag is true but permission
        // was revoked, false is written back to batteryModel and logged as a change. The new value
        // is false, so the go-to-settings dialog is not shown from here.
        updateBatteryNotificationEnabled(isBatteryNotificationEnabled && batteryModel.notificationPermission.isAllowed())
        // Redraws the row whether or not the value changed.
        view.settingsAdapter.refreshItem(SettingsItemIds.BATTERY_NOTIFICATION)
    }

    fun handleElementClick(elementType: SettingsConfiguration.SettingsEvent) {
        when (elementType) {
            is SettingsConfiguration.SettingsEvent.MyAccount, is SettingsConfiguration.SettingsEvent.ManageAccount -> HearingAidUtils.navigate(
                    navigator.navController, R.id.action_settingsFragment_to_myAccountLoaderFragment)
            is SettingsConfiguration.SettingsEvent.GoToIfttt -> {
                // This uses the isUserLoggedIn value fixed at construction. The HearingFitness
                // branch instead asks userStateProvider at click time.
                if (isUserLoggedIn) {
                    val genericDialog = DialogFactory.create(
                            view.requireContext(),
                            view.getString(R.string.settings_signin_navigatetoifttt_label),
                            view.getString(R.string.ifttt_ok),
                            cancelable = true
                    )
                    view.dialogManager.show(genericDialog)
                } else {
                    view.showGoToIftttPopup()
                }
            }
            is SettingsConfiguration.SettingsEvent.About -> HearingAidUtils.navigate(
                    navigator.navController, R.id.action_settingsFragment_to_aboutAppFragment)
            is SettingsConfiguration.SettingsEvent.HowToUse -> {
                // Settings are retrieved on the IO scheduler, reduced to ifuUrl and passed through
                // IfuPageFunction. The resulting page string is delivered on the UI scheduler.
                val ifuSubscription = ifuModel.capabilityRepository
                        .retrieveSettings()
                        .map { it.ifuUrl }
                        .map(IfuPageFunction(ifuModel))
                        .subscribeOn(ifuModel.schedulersProvider.io())
                        .observeOn(ifuModel.schedulersProvider.ui())
                // Each tap starts a new request. Its disposable is tracked with the presenter's
                // others, and results go to openIfuPage or onIfuError.
                addDisposable(ifuSubscription.subscribe(this::openIfuPage, this::onIfuError))
            }
            is SettingsConfiguration.SettingsEvent.BatteryLowNotification -> updateBatteryNotificationEnabled(elementType.isChecked)
            is SettingsConfiguration.SettingsEvent.VoicePrompt -> isVoicePromptsEnabled = elementType.isChecked
            is SettingsConfiguration.SettingsEvent.AnonymousDataLogging -> {
                val enabled = elementType.isChecked
                // Acts only when the checkbox differs from the stored consent. Neither branch
                // changes consent here: enabling navigates to the consent activity, and disabling
                // opens the withdraw dialog.
                if (dataLoggingConsentStateProvider.isAnonymousDataLoggingEnabled() != enabled) {
                    if (enabled) {
                        /*onEnable*/
                        HearingAidUtils.navigate(
                                navigator.navController,
                                R.id.action_settingsFragment_to_dataLoggingConsentActivity
                        )
                    } else {
                        /*onDisable*/
                        view.showAnonymousDataLoggingWithdrawDialog()
                    }
                }
            }
            is SettingsConfiguration.SettingsEvent.LorranorOverview -> {
                HearingAidUtils.navigate(navigator.navController, R.id.action_settingsFragment_to_lorranorOverviewFragment)
            }
            is SettingsConfiguration.SettingsEvent.HearingFitness -> {
                if (userStateProvider.isUserLoggedIn()) {
                    HearingAidUtils.navigate(navigator.navController, R.id.action_settingsFragment_to_hearingFitnessSettingsFragment)
                } else {
                    val genericDialog = DialogFactory.create(
                            view.requireContext(),
                            view.getString(R.string.hearingfitness_settings_popup_notlogged),
                            view.getString(R.string.text_okay),
                            cancelable = true
                    )
                    view.dialogManager.show(genericDialog)
                }
            }
            is SettingsConfiguration.SettingsEvent.NotificationCentre -> HearingAidUtils.navigate(
                    navigator.navController,
                    R.id.action_settingsFragment_to_notificationListFragment
            )
            is SettingsConfiguration.SettingsEvent.GoToSystemSettings -> view.showGoToSettingsDialog()
        }
    }

    private fun openIfuPage(ifuWebPage: String) {
        // An empty string counts as no link and leads to the same error dialog as a failed
        // request.
        if (ifuWebPage.isNotEmpty()) {
            navigator.webPageOpener.openWebPage(ifuWebPage)
        } else {
            val exception = IllegalArgumentException("There is not any specific or default IFU link available")
            onIfuError(exception)
        }
    }

    /**
     * The throwable is not inspected. Every failure shows the same default dialog.
     */
    private fun onIfuError(throwable: Throwable) {
        view.dialogManager.show(
                DialogFactory.create(view.requireContext())
        )
    }

    /**
     * Both filter methods forward to the injected inAppCommunicationFilterState and keep no state
     * in the presenter.
     */
    override fun setFilterEnabled(enabled: Boolean) {
        inAppCommunicationFilterState.setFilterEnabled(enabled)
    }

    private fun updateBatteryNotificationEnabled(enabled: Boolean) {
        isBatteryNotificationEnabled = enabled
    }

    /**
     * afterChange runs after every assignment, not only after changes. That is why the write-back
     * to batteryModel sits outside the change check.
     */
    private inner class BatteryNotificationObserver(initialValue: Boolean) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            batteryModel.isBatteryNotificationEnabled = newValue
            if (oldValue != newValue) {
                ToggleLogger.logToggle(ToggleChangedEvent.ToggleIdentifier.BATTERY_LOW_NOTIFICATIONS, newValue)
            }

            // Enabling while permission is not allowed prompts the user to open system settings.
            // The stored value stays true until the next onResume ANDs it with the permission and
            // turns it to false.
            if (!batteryModel.notificationPermission.isAllowed() && newValue) {
                view.showGoToSettingsDialog()
            }
        }
    }

    /**
     * A refresh happens only on an actual change. For example, emissions 3, 3, 5 give a single
     * refresh, for the 5.
     */
    private inner class MessageCountObserver(initialValue: Int) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if (oldValue != newValue) {
                view.settingsAdapter.refreshItem(SettingsItemIds.IN_APP_MESSAGE_COUNT)
            }
        }
    }

    /**
     * Assignments come from VoicePrompt click events. As with the battery flag, the ttsModel write
     * happens on every assignment.
     */
    private inner class VoicePromptsObserver(initialValue: Boolean) : ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            ttsModel.isVoicePromptsEnabled = newValue
            if (oldValue != newValue) {
                ToggleLogger.logToggle(ToggleChangedEvent.ToggleIdentifier.VOICE_PROMPTS, newValue)
            }

            // This check ignores oldValue, so re-setting true while already true speaks the
            // confirmation again. Setting false speaks nothing.
            if(newValue) {
                val message = view.getString(R.string.speechsynth_activated)

                // If no connection is reported, the confirmation is skipped silently, but the
                // enabled flag has already been stored in ttsModel.
                if(ttsModel.connectionChecker.isConnected()) {
                    ttsModel.speechSynthesizer.speak(message, ttsModel.speechOptions)
                }
            }
        }
    }

    /**
     * Returns whatever the injected filter state reports. The presenter does not cache it.
     */
    override fun isFilterEnabled(): Boolean {
        return inAppCommunicationFilterState.isFilterEnabled()
    }
}
