package app.buildflags.presentation.counseling

import app.core.presenter.BasePresenter

/** The hearing guide: a page of the app's assets. */
class CounselingPresenter(val url: String) : BasePresenter()
