// Stand-in for the hearing-aid BLE SDK: a variant of a hearing aid's audiological style.
package com.demant.ble.domain

enum class HearingAidStyle(val styleName: String) { POWER("Power"), OUTPUT_105("105"), STANDARD(""), RECHARGEABLE("Rechargeable") }
