package app.ui.adapter.holder

import android.view.View

/** The view of a program on the remote control, and its release when another program shows. */
interface BaseViewHolder {
    val view: View
    fun release(): Unit = detach()
    fun detach(): Unit = release()
    fun onUnbind(): Unit = release()
}
