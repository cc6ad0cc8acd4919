package app.demo.model

import app.core.connection.ConnectionState
import app.core.schedulers.SchedulersProvider
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.PairStatus

/** The connections of the hearing aids paired with the phone. */
class HearingAidConnectionModel(val bleServiceRepository: BleServiceRepository, val schedulersProvider: SchedulersProvider) {
    val pairingRepository get() = bleServiceRepository

    fun pairStatus() = bleServiceRepository.getPairStatus()

    fun pairStatusChanges() = bleServiceRepository.pairStatusChanges

    /** Each time both sides are paired. */
    fun pairingChanges() = pairStatusChanges().filter { it == PairStatus.BINAURAL }

    fun leftConnectionState() = bleServiceRepository.leftConnectionState()

    fun rightConnectionState() = bleServiceRepository.rightConnectionState()

    /** Both sides' connections with the paired sides, at one moment. */
    data class Snapshot(val leftConnectionState: ConnectionState, val rightConnectionState: ConnectionState, val pairStatus: PairStatus)
}
