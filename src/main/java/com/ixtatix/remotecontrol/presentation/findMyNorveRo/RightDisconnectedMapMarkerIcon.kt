package com.ixtatix.remotecontrol.presentation.findMyNorveRo

import b.h.a.b.i.h.a
import com.lehiso.remotelink.R

object RightDisconnectedMapMarkerIcon : () -> a {
    /**
     * Right aid, disconnected: marker built from location_badge_r_disconnected on every invoke.
     */
    override fun invoke() = b.h.a.b.d.m.p.a.a(R.drawable.location_badge_r_disconnected)
}
