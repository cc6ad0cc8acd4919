package app.dashboard

import com.ixtatix.remotecontrol.models.TileType

/** A dashboard tile with the count its badge shows. */
data class DashboardTile(@JvmField val type: TileType, @JvmField val badgeCount: Int)
