package core.router

import com.demant.ble.BleService
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

/** The state of the hearing aids paired with the phone, per side. */
class HearingAidManagerRouter(private val bleService: BleService) {
    @JvmField
    val leftBondingStateChanges = bondingStateChanges(left = true)

    @JvmField
    val rightBondingStateChanges = bondingStateChanges(left = false)

    private fun bondingStateChanges(left: Boolean): Flowable<BondingState> = bleService.pairedHearingAids()
        .switchMap { aids -> aids.find { it.isLeft == left }?.bonded?.map(::BondingState) ?: Observable.empty() }
        .toFlowable(BackpressureStrategy.LATEST)

    /** Whether a hearing aid is bonded with the phone. */
    data class BondingState(val isBonded: Boolean)
}
