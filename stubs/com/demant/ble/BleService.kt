// Stand-in for the hearing-aid BLE SDK (com.demant.ble): a simulated Bluetooth LE stack with no
// radio behind it. The code running the app puts hearing aids in range; while scanning, the stack
// reports them once a second; connecting pairs an aid with the phone and reports its progress,
// step by step, on the main looper; given the addresses of bonded aids, it connects those in range.
// In demo mode the stack reports a pair that needs no radio, as the app describes it, in place of
// the paired aids.
package com.demant.ble

import android.os.Handler
import android.os.Looper
import hearingaid.domain.program.model.HearingAidData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class BleService {
    /** The hearing aids within reach of the phone. */
    val hearingAidsInRange: MutableList<HearingAid> = mutableListOf()
    var isScanning = false
        private set
    private val handler = Handler(Looper.getMainLooper())
    private val found = BehaviorSubject.createDefault(emptyList<HearingAid>())
    private val paired = BehaviorSubject.createDefault(emptyList<HearingAid>())
    private val demo = BehaviorSubject.createDefault(emptyList<HearingAid>())
    private val scan = object : Runnable {
        override fun run() {
            requestListOfPairs()
            handler.postDelayed(this, SCAN_INTERVAL_MS)
        }
    }

    fun startScanning() {
        if (!isScanning) {
            isScanning = true
            handler.post(scan)
        }
    }

    fun stopScanning() {
        isScanning = false
        handler.removeCallbacks(scan)
    }

    /** Reports the aids in range now, while scanning. */
    fun requestListOfPairs() {
        if (isScanning) found.onNext(hearingAidsInRange.toList())
    }

    /** The aids the last scan found. */
    fun scanResults(): Observable<List<HearingAid>> = found

    /** The aids paired with the phone, connected or not. */
    fun pairedHearingAids(): Observable<List<HearingAid>> =
        Observable.combineLatest(paired, demo) { paired, demo -> demo.ifEmpty { paired } }

    /** Demo mode: a bonded, connected pair with the given model and programs, running the first. */
    fun startDemo(name: String, model: String, programs: List<HearingAidData>) = demo.onNext(listOf(true, false).map { left ->
        HearingAid(name, left).also { aid ->
            aid.model = model
            aid.programs += programs
            aid.activeProgram.onNext(programs.first().id)
            aid.bonded.onNext(true)
            aid.connectionProgress.onNext(HearingAid.CONNECTED)
        }
    })

    fun stopDemo() = demo.onNext(emptyList())

    /**
     * Bonds the aid with the phone and connects to it in steps; an aid out of range or not
     * connectable stays at 0. A demo aid connects at once.
     */
    fun connect(aid: HearingAid) {
        handler.removeCallbacksAndMessages(aid)
        if (aid in demo.value!!) return aid.connectionProgress.onNext(HearingAid.CONNECTED)
        aid.bonded.onNext(true)
        if (aid !in paired.value!!) paired.onNext(paired.value!! + aid)
        aid.connectionProgress.onNext(0)
        if (aid !in hearingAidsInRange || !aid.connectable) return
        for (step in 1..CONNECT_STEPS) {
            handler.postAtTime({
                if (aid.connectionProgress.value != HearingAid.DISCONNECTED) {
                    aid.connectionProgress.onNext(step * HearingAid.CONNECTED / CONNECT_STEPS)
                }
            }, aid, android.os.SystemClock.uptimeMillis() + step * CONNECT_STEP_MS)
        }
    }

    /** Connects the aids in range with the given addresses that are not paired yet, as a phone reconnects its bonded devices. */
    fun connect(addresses: List<String>) = hearingAidsInRange.filter { it.address in addresses && it !in paired.value!! }.forEach(::connect)

    fun disconnect(aid: HearingAid) {
        handler.removeCallbacksAndMessages(aid)
        aid.dropConnection()
    }

    /** The phone forgets the aid. */
    fun unbond(aid: HearingAid) {
        disconnect(aid)
        aid.bonded.onNext(false)
        paired.onNext(paired.value!! - aid)
    }

    companion object {
        const val SCAN_INTERVAL_MS = 1000L
        const val CONNECT_STEP_MS = 500L
        const val CONNECT_STEPS = 4
    }
}
