/*
 * Hosts the remote-mic overlay by inflating its layout into itself and giving typed, lazily
 * resolved access to the volume control, the waiting indicator and the equalizer button.
 */
package app.remotecontrol.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lehiso.remotelink.R;
import com.ixtatix.common.extensions.ChildViewLookup;
import com.ixtatix.remotecontrol.presentation.remoteControl.overlay.OverlayVolumeControlView;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteMicControlLayout extends FrameLayout {
    /**
     * Each Lazy finds its child by id on first read, so the getters below work only after the
     * constructor's inflation.
     */
    public final kotlin.Lazy controlView;
    public final kotlin.Lazy equalizerButton;
    public final kotlin.Lazy waitingIndicator;

    /**
     * The cast trusts that the layout's view with this id is an OverlayVolumeControlView; any
     * other type makes it throw ClassCastException.
     */
    public final OverlayVolumeControlView getControlView() {
        return (OverlayVolumeControlView) this.controlView.getValue();
    }

    public final View getWaitingIndicator() {
        return (View) this.waitingIndicator.getValue();
    }

    public final ImageView getEqualizerButton() {
        return (ImageView) this.equalizerButton.getValue();
    }

    // defaultsMask marks the arguments that fall back to their default values
    public RemoteMicControlLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // Bit 2 of the mask replaces the attribute set with null and bit 4 replaces defStyleAttr
        // with 0.
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.controlView = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.remoteMicVolumeControlView));
        this.waitingIndicator = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.remoteMicWaitingIndicator));
        this.equalizerButton = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.equalizerButton));
        // Inflation runs after the lazies are set up but before any of them is read.
        b.h.a.b.d.m.p.ViewHelpers.inflateInto(this, R.layout.layout_remote_mic_volume_control);
    }
}
