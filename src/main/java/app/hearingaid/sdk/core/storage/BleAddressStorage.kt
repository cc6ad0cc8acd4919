package app.hearingaid.sdk.core.storage

import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.Side

/** The Bluetooth addresses of the paired hearing aids ("none" for a side without one), and their programs' names. */
class BleAddressStorage(private val repository: BleServiceRepository) {
    val leftBleAddress get() = repository.pairedAid(Side.LEFT)?.address ?: NONE

    val rightBleAddress get() = repository.pairedAid(Side.RIGHT)?.address ?: NONE

    fun programName(programId: Int, side: Side) = repository.pairedAid(side)?.programs?.find { it.id == programId }?.name ?: ""

    private companion object {
        const val NONE = "none"
    }
}
