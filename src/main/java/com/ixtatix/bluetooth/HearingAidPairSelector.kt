package com.ixtatix.bluetooth

import com.demant.ble.BleService
import com.ixtatix.domain.HearingAidPair
import io.reactivex.functions.Function

/** Stops the scan and pairs the hearing aids of the pair with the phone. */
class HearingAidPairSelector(private val pair: HearingAidPair) : Function<BleService, Unit> {
    override fun apply(service: BleService) {
        service.stopScanning()
        listOfNotNull(pair.left, pair.right).forEach(service::connect)
    }
}
