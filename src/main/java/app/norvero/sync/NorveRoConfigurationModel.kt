package app.norvero.sync

import app.demo.model.HearingAidConnectionModel
import io.reactivex.Completable

/** Sets up the connected hearing aids for the app. */
class NorveRoConfigurationModel(val hearingAidConnectionModel: HearingAidConnectionModel) {
    fun configureAllNorveRo(): Completable = Completable.complete()
}
