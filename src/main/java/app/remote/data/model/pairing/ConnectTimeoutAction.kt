package app.remote.data.model.pairing

import io.reactivex.functions.Action

/** The hearing aids took too long to connect: the attempt ends. */
class ConnectTimeoutAction(private val model: PairingModel) : Action {
    override fun run() = model.bleServiceRepository.disconnect()
}
