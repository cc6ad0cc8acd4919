package app.demo.setup

import com.demant.ble.domain.AudiologicalStyle

/** The demo hearing aid: its model, style and the name it is shown under ([serialNumber]). */
class ApplicationSettingsModel(
    @JvmField val model: String,
    @JvmField val identifier: String,
    @JvmField val audiologicalStyle: AudiologicalStyle,
    @JvmField val enabled: Boolean,
    firmwareVersion: Int,
    softwareVersion: Int,
    @JvmField val serialNumber: String
)
