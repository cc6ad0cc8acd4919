package core.router

/** Hands out the router of the hearing aids in use. */
class RouterProvider(@JvmField val router: HearingAidManagerRouter)
