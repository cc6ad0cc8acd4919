/*
 * Builds every settings row once, at construction, and arranges them into three ordered lists that
 * differ only in their leading account row. Each row gets a ClickListener or ToggleListener
 * holding a numeric id and a reference back to this object, so a later click or switch change can
 * reach settingsPresenter. Switch rows read their state through lambdas over the presenter, so
 * values are fetched when the lambda is called rather than copied here. Feature flags from
 * FeatureAvailability are read only during init, so changing them later does not alter the lists.
 */
package com.ixtatix.remotecontrol.presentation.settings

import android.content.Context
import core.features.FeatureAvailability
import app.settings.ItemIndicator
import app.settings.SettingsBrandItems
import app.settings.SettingsItem
import app.settings.SettingsPresenter
import com.lehiso.remotelink.R.drawable
import com.lehiso.remotelink.R.string

/**
 * settingsPresenter is a constructor property, so it is assigned before init runs; listeners built
 * there with this can reach it once they are invoked.
 */
class SettingsConfiguration(context: Context,
                            val settingsPresenter: SettingsPresenter,
                            settingsBrandItemsConfiguration: SettingsBrandItems,
                            featureAvailabilityProvider: FeatureAvailability) {

    val manageAccountItem: SettingsItem
    val myAccountItem: SettingsItem

    val notificationCentreItem: SettingsItem
    val batteryLowItem: SettingsItem
    val notificationsFromUsItem: SettingsItem
    val voicePromptItem: SettingsItem
    val anonymousDataLoggingItem: SettingsItem
    val hearingFitnessItem: SettingsItem
    val aboutItem: SettingsItem
    val howToUseItem: SettingsItem

    val allItems: List<SettingsItem>
    val itemsWithMyAccount: List<SettingsItem>
    val itemsWithManageAccount: List<SettingsItem>

    init {
        // ClickListener ids are unique per row: about 0, manage account 1, my account 2, hearing
        // fitness 3, how-to-use 4, notification centre 5.
        manageAccountItem = SettingsItem.NavigationItem(icon = drawable.ic_account, title = "", subtitle = context.getString(string.settings_manageaccountsubtitle), eventHandler = ClickListener(eventID = 1, configuration = this))

        myAccountItem = SettingsItem.NavigationItem(icon = drawable.ic_account, title = context.getString(string.settings_myaccount), subtitle = context.getString(string.settings_manageaccountsubtitle), eventHandler = ClickListener(eventID = 2, configuration = this))

        notificationCentreItem = SettingsItem.NavigationItem(icon = drawable.ic_branding_icons_notification, title = context.getString(string.settings_notificationcentre_title), subtitle = context.getString(string.settings_notificationcentre_subtitle), eventHandler = ClickListener(eventID = 5, configuration = this)) {
            // Trailing lambda reads inAppMessageCount from the presenter each time it is invoked,
            // not once here.
            settingsPresenter.inAppMessageCount
        }.apply { indicator = ItemIndicator.NOTIFICATION }

        // ToggleListener ids follow their own numbering: anonymous data logging 0, battery low 1,
        // notifications from us 2, voice prompt 3; ToggleListener dispatches on these.
        batteryLowItem = SettingsItem.SwitchItem(icon = drawable.ic_account, title = context.getString(string.settings_notification_local_batterylow_title), subtitle = context.getString(string.settings_notification_local_batterylow_subtitle), initialState = { settingsPresenter.batteryNotificationEnabled }, eventHandler = ToggleListener(eventID = 1, configuration = this)).apply { indicator = ItemIndicator.BATTERY_LOW }

        notificationsFromUsItem = SettingsItem.SwitchItem(title = context.getString(string.settings_notificationsfromus_title), subtitle = context.getString(string.settings_notificationsfromus_subtitle), initialState = { settingsPresenter.inAppCommunicationFilterState.isEnabled() }, eventHandler = ToggleListener(eventID = 2, configuration = this))

        voicePromptItem = SettingsItem.SwitchItem(
                title = context.getString(string.settings_label_appspeech),
                subtitle = context.getString(string.settings_sublabel_appspeech),
                initialState = { settingsPresenter.voicePromptsEnabled },
                eventHandler = ToggleListener(eventID = 3, configuration = this)
        )

        anonymousDataLoggingItem = SettingsItem.SwitchItem(
                title = context.getString(string.anonymous_data_logging_settings_title),
                subtitle = context.getString(string.anonymous_data_logging_settings_description),
                initialState = { settingsPresenter.dataLoggingConsentStateProvider.isConsentGiven },
                eventHandler = ToggleListener(eventID = 0, configuration = this)
        ).apply { indicator = ItemIndicator.ANONYMOUS_DATA }

        hearingFitnessItem = SettingsItem.NavigationItem(
                title = context.getString(string.dashboard_hearingfitness_name),
                eventHandler = ClickListener(eventID = 3, configuration = this)
        )

        aboutItem = SettingsItem.NavigationItem(title = context.getString(string.settings_label_aboutthisapp), eventHandler = ClickListener(eventID = 0, configuration = this))

        howToUseItem = SettingsItem.NavigationItem(title = context.getString(string.instructions_howtousemobileapp_section_title), eventHandler = ClickListener(eventID = 4, configuration = this))


        // Fixed order: four notification and speech rows, optional consent and hearing fitness
        // rows, about, how-to-use, then brand items. With both flags off and two brand items this
        // holds 8 rows; with both on, 10.
        allItems = mutableListOf<SettingsItem>().apply {
            add(notificationCentreItem)
            add(batteryLowItem)
            add(notificationsFromUsItem)
            add(voicePromptItem)

            // The anonymous data logging row is gated by the account flag, not by a separate one.
            if (featureAvailabilityProvider.isAccountFeatureEnabled) {
                add(anonymousDataLoggingItem)
            }

            if (featureAvailabilityProvider.isHearingFitnessEnabled) {
                add(hearingFitnessItem)
            }

            add(aboutItem)

            add(howToUseItem)
            addAll(settingsBrandItemsConfiguration.items)
        }

        // Same row instances as allItems, with myAccountItem put first only when the account
        // feature is enabled; otherwise the content equals allItems.
        itemsWithMyAccount = mutableListOf<SettingsItem>().apply {
            if (featureAvailabilityProvider.isAccountFeatureEnabled) {
                add(myAccountItem)
            }
            addAll(allItems)
        }
        // Same as itemsWithMyAccount but led by manageAccountItem instead.
        itemsWithManageAccount = mutableListOf<SettingsItem>().apply {
            if (featureAvailabilityProvider.isAccountFeatureEnabled) {
                add(manageAccountItem)
            }
            addAll(allItems)
        }
    }

    /**
     * Events passed to the presenter, for instance by ToggleListener through handleElementClick;
     * data classes carry a switch's new checked state, objects carry no data.
     */
    sealed class SettingsEvent {
        object NotificationCentre : SettingsEvent()
        data class BatteryLowNotification(val isChecked: Boolean) : SettingsEvent()
        data class VoicePrompt(val isChecked: Boolean) : SettingsEvent()
        data class AnonymousDataLogging(val isChecked: Boolean) : SettingsEvent()
        object HearingFitness : SettingsEvent()
        object About : SettingsEvent()
        object HowToUse : SettingsEvent()
        object MyAccount : SettingsEvent()
        object ManageAccount : SettingsEvent()
        object GoToSystemSettings : SettingsEvent()
        object GoToIfttt : SettingsEvent()
        object LorranorOverview : SettingsEvent()
    }

}
