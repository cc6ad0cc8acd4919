/*
 * Adds nothing of its own to BasePresenter.
 */
package app.shared.remote.presentation.pairing.help

import app.core.presenter.BasePresenter

class HavingIssuesPresenter : BasePresenter()
