/*
 * Sends equalizer-button taps to one EqualizerButtonPresenter, which is taken from a program
 * holder, a remote-mic presenter or a streaming view.
 */
package app.remote.program

import android.view.View
import app.core.streaming.panel.equalizer.EqualizerButtonPresenter
import app.remotecontrol.overlay.RemoteMicPresenter
import b.a.a.b.a.programchange.StreamingDeviceView
import com.ixtatix.remotecontrol.presentation.remoteControl.RegularProgramViewHolder

/** A tap on a panel's equalizer button goes to the panel's equalizer presenter. */
class EqualizerClickListener private constructor(private val presenter: EqualizerButtonPresenter) : View.OnClickListener {
    /**
     * The public constructors only read the source's presenter once and store it through the
     * private one, so later taps always reach that stored presenter.
     */
    constructor(holder: RegularProgramViewHolder) : this(holder.equalizerPresenter)
    constructor(holder: RemoteMicPresenter) : this(holder.equalizerButtonPresenter)
    constructor(view: StreamingDeviceView) : this(view.equalizerPresenter)

    /**
     * The tapped view is ignored.
     */
    override fun onClick(v: View) = presenter.onEqualizerButtonClicked()
}
