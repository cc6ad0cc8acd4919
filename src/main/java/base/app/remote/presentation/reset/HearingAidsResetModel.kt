package base.app.remote.presentation.reset

import com.ixtatix.ble.BleServiceRepository
import io.reactivex.Completable

/** Forgets the hearing aids: the app starts over with pairing. */
class HearingAidsResetModel(private val bleServiceRepository: BleServiceRepository) {
    fun resetNorveRo(): Completable = Completable.fromAction { bleServiceRepository.clear() }
}
