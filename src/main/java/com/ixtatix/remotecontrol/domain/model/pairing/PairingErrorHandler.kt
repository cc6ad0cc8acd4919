package com.ixtatix.remotecontrol.domain.model.pairing

import app.remote.data.model.pairing.PairingModel
import io.reactivex.functions.Consumer

/** A pair that can't be selected leaves nothing half paired. */
class PairingErrorHandler(private val model: PairingModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) = model.bleServiceRepository.clear()
}
