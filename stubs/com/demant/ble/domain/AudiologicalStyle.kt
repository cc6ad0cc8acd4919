// Stand-in for the hearing-aid BLE SDK: the style of a hearing aid.
package com.demant.ble.domain

enum class AudiologicalStyle {
    MINI_RITE, RITE, BTE, POWER_BTE, FULL_SHELL, HALF_SHELL, ITC, CIC,
    MINI_RITE_T, IIC, MINI_BTE, MINI_BTE_T, SUPER_POWER_BTE
}
