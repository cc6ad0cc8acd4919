package app.lib.remote.presentation.forceupdate

import app.core.presenter.BasePresenter

/** The update screen: its button opens the store. */
class AppForceUpdatePresenter(@JvmField val navigator: AppForceUpdateNavigator) : BasePresenter()
