package base.app.remote.domain.model.bonding

import app.core.schedulers.SchedulersProvider
import core.router.RouterProvider

/** The bonds between the phone and the hearing aids. */
class HearingAidsBondingModel(val routerProvider: RouterProvider, val schedulersProvider: SchedulersProvider)
