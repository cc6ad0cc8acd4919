package app.norvero.sync

import app.ble.data.HearingAidData
import app.demo.model.HearingAidConnectionModel
import io.reactivex.Completable

/** Sets up the connected hearing aids for the app: keeps each one's device information. */
class NorveRoConfigurationModel(val hearingAidConnectionModel: HearingAidConnectionModel, private val syncTarget: HearingAidSyncTarget) {
    fun configureAllNorveRo(): Completable = Completable.fromAction {
        hearingAidConnectionModel.bleServiceRepository.connectedDeviceData().forEach(HearingAidDataSyncer<HearingAidData>(syncTarget)::accept)
    }
}
