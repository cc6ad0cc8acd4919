package app.demo.setup

import androidx.annotation.StringRes
import com.weldefen.blegenericmodule.ble.characteristics.programInfo.ProgramInfoCharacteristic.ProgramCategory

/** A program of the demo hearing aids, named by a string resource. */
class DemoProgram(
    @JvmField val id: Int,
    @JvmField @StringRes val nameRes: Int,
    @JvmField val category: ProgramCategory,
    @JvmField val isLorranor: Boolean,
    @JvmField val soundBoosterEnabled: Boolean
)
