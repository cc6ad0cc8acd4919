package app.demo.model

import app.core.connection.ConnectionState
import app.core.schedulers.SchedulersProvider
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.PairStatus
import app.lib.device.data.hearingaid.details.HearingAidDetails
import io.reactivex.Flowable
import io.reactivex.Observable

/** The connections of the hearing aids paired with the phone. */
class HearingAidConnectionModel(val bleServiceRepository: BleServiceRepository, val schedulersProvider: SchedulersProvider) {
    val pairingRepository get() = bleServiceRepository
    val hearingAidRepository get() = bleServiceRepository

    /** The details of each paired aid. */
    @JvmField
    val details: Observable<HearingAidDetails> = Flowable.merge(bleServiceRepository.getLeftDetails(), bleServiceRepository.getRightDetails()).toObservable()

    fun pairStatus() = bleServiceRepository.getPairStatus()

    fun pairStatusChanges() = bleServiceRepository.pairStatusChanges

    /** Each time both sides are paired. */
    fun pairingChanges() = pairStatusChanges().filter { it == PairStatus.BINAURAL }

    fun leftConnectionState() = bleServiceRepository.leftConnectionState()

    fun rightConnectionState() = bleServiceRepository.rightConnectionState()

    /** Both sides' connections with the paired sides, at one moment. */
    data class Snapshot(val leftConnectionState: ConnectionState, val rightConnectionState: ConnectionState, val pairStatus: PairStatus)
}
