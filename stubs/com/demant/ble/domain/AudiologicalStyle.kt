// Stand-in for the hearing-aid BLE SDK: the style of a hearing aid.
package com.demant.ble.domain

enum class AudiologicalStyle { MINI_RITE }
