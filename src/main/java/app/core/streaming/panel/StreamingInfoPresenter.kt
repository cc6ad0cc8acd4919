/*
 * Drives the streaming panel from the hearing aids' suspension state. Each mode, observed on the
 * UI thread, shows the info view and dims the container unless the mode is READY.
 */
package app.core.streaming.panel

import app.core.presenter.BasePresenter
import app.core.schedulers.SchedulersProvider
import app.demo.model.VolumeSuspensionModel
import app.remote.program.StreamingInfoData
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.remotecontrol.domain.models.SuspensionMode

/** While the hearing aids wait for the streamed sound, the panel says so and its controls are dimmed. */
class StreamingInfoPresenter(
    private val volumeSuspensionModel: VolumeSuspensionModel,
    private val schedulersProvider: SchedulersProvider
) : BasePresenter() {
    fun attachView(data: StreamingInfoData) = addDisposable(volumeSuspensionModel.suspensionStateChanges()
        .observeOn(schedulersProvider.ui())
        .subscribe { mode ->
            ViewHelpers.setVisible(data.streamingInfo, mode != SuspensionMode.READY, 0, 2)
            // READY gives alpha 1; any other mode gives DIMMED, which is 0.5.
            data.streamingContainer.alpha = if (mode == SuspensionMode.READY) 1f else DIMMED
        })

    /**
     * Each call adds a subscription, so calling bind after attachView subscribes twice.
     */
    fun bind(data: StreamingInfoData) = attachView(data)

    private companion object {
        const val DIMMED = 0.5f
    }
}
