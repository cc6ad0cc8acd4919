package app.core.remote.domain.model.sync

import com.ixtatix.ble.BleServiceRepository

/** Whether the left and right hearing aid run different programs. */
class DesynchronizationModel(private val bleServiceRepository: BleServiceRepository) {
    fun desynchronizedState() = bleServiceRepository.programsDesynchronized()
}
