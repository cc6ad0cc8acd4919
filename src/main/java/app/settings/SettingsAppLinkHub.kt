package app.settings

import core.applink.AppLinkProvider

/** The settings screen's part of app links: where a link leads, and how the screen gets there. */
class SettingsAppLinkHub(val navigation: SettingsNavigator, val linkStateProvider: AppLinkProvider)
