/*
 * Supplies the right disconnected map marker icon as a no-argument function object returning its
 * bitmap descriptor.
 */
package com.ixtatix.remotecontrol.presentation.findMyNorveRo

import com.google.android.gms.maps.model.BitmapDescriptor
import com.lehiso.remotelink.R

object RightDisconnectedMapMarkerIcon : () -> BitmapDescriptor {
    override fun invoke() = b.h.a.b.d.m.p.ViewHelpers.markerIcon(R.drawable.location_badge_r_disconnected)
}
