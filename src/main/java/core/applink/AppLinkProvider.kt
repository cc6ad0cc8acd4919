package core.applink

import base.app.applink.AppLinkState

/** The state of the last app link; null when there is none. */
class AppLinkProvider {
    var state: AppLinkState? = null

    fun currentState() = state
}
