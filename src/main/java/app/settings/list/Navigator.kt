package app.settings.list

import android.net.Uri
import app.browser.CustomTabsLauncher
import app.remotelink.settings.AppConfig
import com.ixtatix.domain.ConsentType
import com.ixtatix.remotecontrol.presentation.settings.myAccount.MyAccountFragment

/** Where the account screen leads: a consent is given on the account's web page, in a Custom Tab. */
class Navigator(val fragment: MyAccountFragment, private val webPageOpener: CustomTabsLauncher, private val config: AppConfig) {
    fun navigateToConsent(type: ConsentType) = webPageOpener.openWebPage(
        Uri.Builder().scheme("https").authority(config.authHost).path(CONSENT_PATH).appendQueryParameter("type", type.name).toString()
    )

    private companion object {
        const val CONSENT_PATH = "/remotelink/consent"
    }
}
