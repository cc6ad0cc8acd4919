package app.settings.list

import app.browser.CustomTabsLauncher
import app.consent.consentPage
import app.remotelink.settings.AppConfig
import com.ixtatix.domain.ConsentType
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MyAccountFragment

/** Where the account screen leads: a consent is given on the account's web page, in a Custom Tab. */
class Navigator(val fragment: MyAccountFragment, private val webPageOpener: CustomTabsLauncher, private val config: AppConfig) {
    fun navigateToConsent(type: ConsentType) = webPageOpener.openWebPage(consentPage(config, type))
}
