/*
 * A closed set of singleton outcomes, so a when over an AppLinkState can cover every case without
 * an else branch.
 */
package base.app.applink

/** Where an app link leads the app. */
sealed class AppLinkState {
    object Paired : AppLinkState()
    object Dashboard : AppLinkState()
    object Reconnecting : AppLinkState()
    object Disconnected : AppLinkState()
    object HearingAidControl : AppLinkState()
    object Timeout : AppLinkState()
    object Error : AppLinkState()
    object Idle : AppLinkState()
}
