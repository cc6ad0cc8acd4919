package app.norvero.sync

import app.ble.data.HearingAidData
import app.demo.model.HearingAidConnectionModel
import app.vendor.lorranor.LorranorRepository
import io.reactivex.Completable

/** Sets up the connected hearing aids for the app: keeps each one's device information and their tinnitus programs. */
class NorveRoConfigurationModel(
    val hearingAidConnectionModel: HearingAidConnectionModel,
    private val syncTarget: HearingAidSyncTarget,
    private val lorranorRepository: LorranorRepository
) {
    fun configureAllNorveRo(): Completable = Completable.fromAction {
        val aids = hearingAidConnectionModel.bleServiceRepository.connectedAids()
        aids.map(::HearingAidData).forEach(HearingAidDataSyncer<HearingAidData>(syncTarget)::accept)
        lorranorRepository.store(aids)
    }
}
