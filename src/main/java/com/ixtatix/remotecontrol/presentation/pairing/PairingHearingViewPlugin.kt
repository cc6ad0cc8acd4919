/*
 * Lazily resolves, from the given pairing view, the list loader and two top margins for the scan
 * status text, one for when devices are listed and one for when none are.
 */
package com.ixtatix.remotecontrol.presentation.pairing

import app.shared.common.core.util.view.extensions.lazyView
import com.lehiso.remotelink.R
import com.ixtatix.ui.components.loader.Loader

/**
 * The dimension lookups run on first access and are cached after that.
 */
class PairingHearingViewPlugin(val pairingNorveRoView: PairingNorveRoView) {

    val loader by pairingNorveRoView.lazyView<Loader>(R.id.pairNorveRoListLoader)

    val scanStatusMarginTopWithDeviceList by lazy {
        pairingNorveRoView.resources.getDimensionPixelSize(R.dimen.pair_hearing_aids_top_margin_with_device_list)
    }

    val scanStatusMarginTopNoDeviceList by lazy {
        pairingNorveRoView.resources.getDimensionPixelSize(R.dimen.pair_hearing_aids_top_margin_no_device_list)
    }
}
