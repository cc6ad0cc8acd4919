/*
 * An Rx function that asks the given BleService to request its list of pairs.
 */
package ble

import com.demant.ble.BleService
import io.reactivex.functions.Function

/**
 * Stateless, so one shared object serves every stream that maps with it.
 */
object PairsMapper : Function<BleService, Unit> {
    override fun apply(service: BleService) = service.requestListOfPairs()
}
