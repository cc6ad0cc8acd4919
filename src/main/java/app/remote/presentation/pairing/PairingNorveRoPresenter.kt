package app.remote.presentation.pairing

import app.core.presenter.BasePresenter

/** Presenter of the pairing activity; its screens are the fragments of the pairing graph. */
class PairingNorveRoPresenter : BasePresenter()
