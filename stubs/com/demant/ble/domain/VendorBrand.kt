// Stand-in for the hearing-aid BLE SDK: the brands whose hearing aids the SDK works with.
package com.demant.ble.domain

enum class VendorBrand { HHM, AUDIONOVA, BERNAFON_PRIVATE }
