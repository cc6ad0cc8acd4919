// Stand-in for the hearing-aid BLE SDK: a program as the SDK describes it.
package hearingaid.domain.program.model

import com.weldefen.blegenericmodule.ble.characteristics.programInfo.ProgramInfoCharacteristic.ProgramCategory

data class HearingAidData(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val category: ProgramCategory,
    @JvmField val isLorranor: Boolean,
    @JvmField val soundBoosterEnabled: Boolean
) {
    /** Where the program sits in the hearing aid: its id. */
    @JvmField val address = id
}
