// Stand-in for the hearing-aid BLE SDK: what the app tells the SDK about itself — the brands it
// works with, its name, and the demo device with its programs keyed by id.
package hearingaid.config

import ble.vendor.VendorBrandEntry
import com.demant.ble.domain.AudiologicalStyle
import hearingaid.domain.program.model.HearingAidData
import java.util.concurrent.ConcurrentHashMap

class VendorConfiguration(
    val vendorBrands: Array<VendorBrandEntry>,
    val appName: String,
    val demoStyle: AudiologicalStyle,
    val demoEnabled: Boolean,
    val demoSerialNumber: String,
    val demoIdentifier: String,
    programs: ConcurrentHashMap<Int, HearingAidData>?,
    val extra: Any?
) {
    /** The demo device's programs; none when the map is null. */
    val defaultPrograms: Map<Int, HearingAidData> = programs ?: emptyMap()
}
