/*
 * A hearing-aid program as a data class, built directly or from HearingAidData.
 */
package app.demo.setup

import com.ixtatix.domain.ProgramType
import com.ixtatix.domain.Side
import com.weldefen.blegenericmodule.ble.characteristics.programInfo.ProgramInfoCharacteristic.ProgramCategory
import hearingaid.domain.program.model.HearingAidData

/** A program of the hearing aids. */
data class ConnectionModel(
    val id: Int,
    val name: String,
    val programType: ProgramType,
    val category: ProgramCategory,
    val soundBoosterEnabled: Boolean
) {
    /**
     * The Lorranor flag picks the type: true gives HEARING_AID_LORRANOR_PROGRAM, false gives
     * HEARING_AID_PROGRAM.
     */
    constructor(program: HearingAidData) : this(
        program.id, program.name,
        if (program.isLorranor) ProgramType.HEARING_AID_LORRANOR_PROGRAM else ProgramType.HEARING_AID_PROGRAM,
        program.category, program.soundBoosterEnabled
    )

    val programId get() = id

    /** Both aids of a pair run the same programs. */
    val side get() = Side.BOTH
}
