// Stand-in for the hearing-aid BLE SDK: the style a hearing aid reports of itself.
package com.demant.ble.domain

data class StyleInformation(
    val audiologicalStyle: AudiologicalStyle?,
    val audiologicalStyleString: String,
    val hearingAidStyle: HearingAidStyle?,
    val hasTelecoil: Boolean,
    val isRechargeable: Boolean
)
