/*
 * Ties a view's visibility to the volume suspension state, for as long as the subscription lives
 * in this presenter's disposables.
 */
package app.core.presenter

import android.view.View
import app.core.schedulers.SchedulersProvider
import app.demo.model.VolumeSuspensionModel
import b.h.a.b.d.m.p.ViewHelpers
import com.ixtatix.remotecontrol.domain.models.SuspensionMode

/** Shows its indicator while the hearing aids wait for the streamed sound. */
class WaitingIndicatorPresenter<V : View>(
    private val volumeSuspensionModel: VolumeSuspensionModel,
    private val schedulersProvider: SchedulersProvider
) : BasePresenter() {
    /**
     * Shows the view whenever the mode is anything but READY, updating on the UI scheduler.
     */
    fun attachIndicator(view: V) = addDisposable(volumeSuspensionModel.suspensionStateChanges()
        .observeOn(schedulersProvider.ui())
        .subscribe { ViewHelpers.setVisible(view, it != SuspensionMode.READY, 0, 2) })

    /**
     * Clears every subscription this presenter holds, not just the indicator's.
     */
    fun detachIndicator() = disposables.clear()

    /**
     * An overload taking a view, not an override of the base bind().
     */
    fun bind(view: V) = attachIndicator(view)

    fun attachView(view: V) = attachIndicator(view)
}
