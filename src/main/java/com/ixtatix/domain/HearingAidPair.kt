package com.ixtatix.domain

import com.demant.ble.HearingAid

/**
 * The hearing aids a scan found under one name. A pair fitted with two aids is ready once both
 * sides are found; a single aid is ready on its own.
 */
data class HearingAidPair(@JvmField val name: String, val left: HearingAid?, val right: HearingAid?) {
    private val binaural = left?.hasPartner ?: right!!.hasPartner
    @JvmField
    val waitingForLeft = binaural && left == null
    @JvmField
    val waitingForRight = binaural && right == null
    @JvmField
    val readyToPair = !waitingForLeft && !waitingForRight
    @JvmField
    val selectable = readyToPair
    val isActuallyPaired get() = readyToPair
}
