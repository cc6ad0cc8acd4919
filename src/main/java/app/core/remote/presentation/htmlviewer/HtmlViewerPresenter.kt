package app.core.remote.presentation.htmlviewer

import app.core.presenter.BasePresenter

/** The HTML viewer's presenter: the page needs nothing beyond its arguments. */
class HtmlViewerPresenter : BasePresenter()
