package app.resources3

/** An element of an elements list. */
interface DashboardElement
