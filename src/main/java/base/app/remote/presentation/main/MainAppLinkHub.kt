package base.app.remote.presentation.main

import app.dialogs.DialogManager
import com.core.app.presentation.main.MainActivityNavigator
import core.applink.AppLinkProvider

/** What the main screen needs to follow an app link. */
class MainAppLinkHub(val appLinkState: AppLinkProvider, val navigator: MainActivityNavigator, val dialogController: DialogManager)
