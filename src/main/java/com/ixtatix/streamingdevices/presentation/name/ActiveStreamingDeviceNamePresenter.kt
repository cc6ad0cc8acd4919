package com.ixtatix.streamingdevices.presentation.name

import app.core.devices.streaming.name.StreamingDeviceNameView
import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import com.ixtatix.ble.BleServiceRepository
import com.ixtatix.domain.Side

/** The name of the streaming device the hearing aids receive; a tap on a name they could not read tells so. */
class ActiveStreamingDeviceNamePresenter(
    private val bleServiceRepository: BleServiceRepository,
    private val schedulersProvider: SchedulersProvider
) : BasePresenter() {
    @JvmField
    val clickHandler = this
    private var view: StreamingDeviceNameView? = null
    private var name = ""

    fun attachView(view: StreamingDeviceNameView) {
        this.view = view
        addDisposable(bleServiceRepository.ofSide(Side.BOTH) { it.streamingDeviceName }
            .observeOn(schedulersProvider.ui())
            .subscribe {
                name = it
                view.setName(it)
                view.showName()
            })
    }

    fun onNameClicked() {
        if (name.isEmpty()) view?.showNameError { _, _ -> }
    }
}
