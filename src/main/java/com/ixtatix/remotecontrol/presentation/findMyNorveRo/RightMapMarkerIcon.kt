package com.ixtatix.remotecontrol.presentation.findMyNorveRo

import b.h.a.b.i.h.a
import com.lehiso.remotelink.R

object RightMapMarkerIcon : () -> a {
    /**
     * Right aid, connected: marker built from location_badge_r_connected on every invoke.
     */
    override fun invoke() = b.h.a.b.d.m.p.a.a(R.drawable.location_badge_r_connected)
}
