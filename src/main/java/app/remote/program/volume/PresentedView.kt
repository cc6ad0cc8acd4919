package app.remote.program.volume

import android.view.View

/** A view driven by a presenter, which it lets go of when it is released. */
interface PresentedView<T> {
    val view: View
    fun setPresenter(presenter: T?)
    fun release(): Unit = onUnbind()
    fun onUnbind(): Unit = release()
    fun detach(): Unit = release()
}
