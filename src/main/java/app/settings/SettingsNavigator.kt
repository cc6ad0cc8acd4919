package app.settings

import app.browser.CustomTabsLauncher
import com.ixtatix.remotecontrol.presentation.settings.SettingsFragment

/** Where the settings screen leads: its navigation graph, and web pages in a Custom Tab. */
class SettingsNavigator(private val fragment: SettingsFragment, val webPageOpener: CustomTabsLauncher) {
    val navController get() = fragment.navController
}
