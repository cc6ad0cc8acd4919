/*
 * Builds the rows for the account list and turns each user action into an Element passed to the
 * presenter's onElementChanged. Which switches appear depends on isGdprEnabled. The two index
 * fields, computed after items, let the fragment redraw single rows by position.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount

import android.content.Context
import app.remotelink.settings.AppConfig
import app.settings.SettingsItem
import app.settings.list.MyAccountPresenter
import com.lehiso.remotelink.R

/**
 * Builds the account screen's items: the consent switches followed by the sign-out entry.
 */
class MyAccountConfiguration constructor(
  context: Context,
  val myAccountPresenter: MyAccountPresenter,
  buildConfig: AppConfig
) {
  /**
   * Each Element carries the new switch state, or nothing for sign-out, so a single presenter
   * method handles every row.
   */
  sealed class Element {
    data class GdprConsentElement(@JvmField val isChecked: Boolean) : Element()
    data class MarketingConsentElement(@JvmField val isChecked: Boolean) : Element()
    object SignOutElement : Element()
  }

  val items: Array<SettingsItem>
  init {
    // When isGdprEnabled is false, only one consent switch is listed, and it is still bound to the
    // GDPR consent. Otherwise a privacy switch and a marketing switch are listed.
    items = if (!buildConfig.isGdprEnabled) {
      val consentLabel = context.getString(R.string.settings_myaccount_consent_label)
      // isChecked is a lambda, so the switch state is read from the presenter whenever it is asked
      // for, not captured at construction.
      arrayOf(
        SettingsItem.SwitchItem(
          title = consentLabel,
          isChecked = {
            myAccountPresenter.isGdprConsentGiven()
          },
          onCheckedChange = { myAccountPresenter.onElementChanged(Element.GdprConsentElement(it)) }
        ),
        createSignOutItem(context)
      )
    } else {
      val privacyLabel = context.getString(R.string.settings_myaccount_privacypolicy_label)
      val marketingLabel = context.getString(R.string.settings_myaccount_marketing_consent_label)
      arrayOf(
        SettingsItem.SwitchItem(
          title = privacyLabel,
          isChecked = {
            myAccountPresenter.isGdprConsentGiven()
          },
          onCheckedChange = { myAccountPresenter.onElementChanged(Element.GdprConsentElement(it)) }
        ),
        SettingsItem.SwitchItem(
          title = marketingLabel,
          isChecked = {
            myAccountPresenter.isMarketingConsentGiven()
          },
          onCheckedChange = { myAccountPresenter.onElementChanged(Element.MarketingConsentElement(it)) }
        ),
        createSignOutItem(context)
      )
    }
  }

  /**
   * This is declared after init so that items is already assigned. The first row is a switch in
   * both branches, so the value is 0.
   */
  val firstToggleIndex = items.indexOf(
    items.find {
      it is SettingsItem.SwitchItem
    }
  )

  /**
   * Found by comparing titles with the marketing label. It is 1 when that switch exists and -1
   * when it does not, because find returns null and no item equals null.
   */
  val marketingConsentIndex =
    items.indexOf(
      items.find {
        it.title == context.getString(R.string.settings_myaccount_marketing_consent_label)
      }
    )
  fun createSignOutItem(context: Context): SettingsItem.NavigationItem {
    return SettingsItem.NavigationItem(
      title =
      context.getString(R.string.ifttt_signout),
      icon = R.drawable.ic_logout,
      onClick = {
        myAccountPresenter.onElementChanged(Element.SignOutElement)
      })
  }
}
