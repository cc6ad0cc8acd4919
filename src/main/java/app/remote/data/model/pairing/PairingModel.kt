/*
 * Gathers the repository, schedulers, optional mode model and connect timeout that pairing code
 * reads through these fields, and wraps repository calls as Rx streams.
 */
package app.remote.data.model.pairing

import app.core.connection.ConnectionState
import app.core.schedulers.SchedulersProvider
import app.demo.model.ApplicationModeModel
import com.ixtatix.ble.BleServiceRepository
import io.reactivex.Completable
import io.reactivex.Flowable

/** Pairing the hearing aids: scanning, their connection states and clearing what was paired. */
class PairingModel(
    @JvmField val bleServiceRepository: BleServiceRepository,
    @JvmField val schedulersProvider: SchedulersProvider,
    @JvmField val applicationModeModel: ApplicationModeModel?,
    @JvmField val connectionTimeoutSeconds: Long
) {
    fun getLeftConnectionState(): Flowable<ConnectionState> = bleServiceRepository.getLeftHearingAidState()

    fun getRightConnectionState(): Flowable<ConnectionState> = bleServiceRepository.getRightHearingAidState()

    /**
     * Builds a new Completable on each read, so nothing is cleared until someone subscribes, as
     * ConnectionHost does when its screen is removed.
     */
    val clearData: Completable
        get() = Completable.fromAction { bleServiceRepository.clear() }

    /**
     * Runs stopScanning on the service the repository gives only when subscribed, and drops its
     * result; the pairing list subscribes when its subscriptions are disposed.
     */
    fun stopScanning(): Completable = bleServiceRepository.service.map { it.stopScanning() }.ignoreElement()
}
