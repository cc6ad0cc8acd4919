// Stand-in for the hearing-aid BLE SDK (com.demant.ble): one simulated hearing aid. The code
// running the app creates it (name, side, whether it has a partner, and its Bluetooth address,
// random unless given) and puts it in range of the simulated stack (BleService); the stack bonds it
// and reports its connection. The aid keeps its settings (programs, volumes, mute, battery,
// streaming and tinnitus settings) and reports each change; a setting can only be written while
// the aid is connected.
package com.demant.ble

import com.demant.ble.domain.StyleInformation
import hearingaid.domain.program.model.HearingAidData
import io.reactivex.subjects.BehaviorSubject
import kotlin.random.Random

class HearingAid @JvmOverloads constructor(
    val name: String,
    val isLeft: Boolean,
    val hasPartner: Boolean = true,
    /** The aid's Bluetooth address. */
    val address: String = List(6) { "%02X".format(Random.nextInt(256)) }.joinToString(":")
) {
    /** When false, a connection attempt never gets past its start. */
    var connectable = true
    /** Whether the phone holds a bond with the aid. */
    val bonded: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** -1 while disconnected, 0..99 while connecting, 100 once connected. */
    val connectionProgress: BehaviorSubject<Int> = BehaviorSubject.createDefault(DISCONNECTED)

    /** Device information. */
    var model = ""
    var manufacturer = ""
    var serialNumber = ""
    var firmwareRevision = ""
    var softwareRevision = ""
    var styleInformation = StyleInformation(null, "", null, false, false)

    /** The aid's programs, in its order, and the id of the one it runs. */
    val programs: MutableList<HearingAidData> = mutableListOf()
    val activeProgram: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    /** The sound of the aid's microphones, of a streamed source and of the tinnitus sound generator. */
    val volume = Volume()
    val streamingVolume = Volume()
    val tinnitusVolume = Volume()

    val batteryLevel: BehaviorSubject<Int> = BehaviorSubject.createDefault(100)
    val soundBooster: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val equalizer: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** True while the aid takes no volume change for the streamed source (it waits for its sound). */
    val volumeSuspended: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** The name of the streaming device the aid receives; empty when it could not be read. */
    val streamingDeviceName: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /** The tinnitus sound: its modulation (0 = off) and the attenuation of its three bands. */
    val noiseModulation: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    val bandAttenuation: BehaviorSubject<List<Int>> = BehaviorSubject.createDefault(listOf(0, 0, 0))

    val isConnected get() = connectionProgress.value == CONNECTED

    /** The aid loses its connection, as when it goes out of reach or is switched off. */
    fun dropConnection() = connectionProgress.onNext(DISCONNECTED)

    /** Writes a setting; fails while the aid is not connected. */
    fun <T : Any> write(setting: BehaviorSubject<T>, value: T) {
        check(isConnected) { "$name (${if (isLeft) "left" else "right"}) is not connected" }
        setting.onNext(value)
    }

    fun selectProgram(id: Int) {
        require(programs.any { it.id == id }) { "No program $id" }
        write(activeProgram, id)
    }

    /** A volume the aid keeps between [min] and [max]. */
    inner class Volume(val min: Int = 0, val max: Int = 10) {
        val level: BehaviorSubject<Int> = BehaviorSubject.createDefault((min + max) / 2)
        val muted: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

        fun set(value: Int) = write(level, value.coerceIn(min, max))

        fun mute(mute: Boolean) = write(muted, mute)
    }

    companion object {
        const val DISCONNECTED = -1
        const val CONNECTED = 100
    }
}
