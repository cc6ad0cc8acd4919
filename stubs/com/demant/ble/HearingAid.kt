// Stand-in for the hearing-aid BLE SDK (com.demant.ble): one simulated hearing aid. The code
// running the app creates it (name, side, whether it has a partner) and puts it in range of the
// simulated stack (BleService); the stack bonds it and reports its connection.
package com.demant.ble

import io.reactivex.subjects.BehaviorSubject

class HearingAid(val name: String, val isLeft: Boolean, val hasPartner: Boolean = true) {
    /** When false, a connection attempt never gets past its start. */
    var connectable = true
    /** Whether the phone holds a bond with the aid. */
    val bonded: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** -1 while disconnected, 0..99 while connecting, 100 once connected. */
    val connectionProgress: BehaviorSubject<Int> = BehaviorSubject.createDefault(DISCONNECTED)

    /** The aid loses its connection, as when it goes out of reach or is switched off. */
    fun dropConnection() = connectionProgress.onNext(DISCONNECTED)

    companion object {
        const val DISCONNECTED = -1
        const val CONNECTED = 100
    }
}
