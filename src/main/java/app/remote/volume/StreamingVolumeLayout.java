/*
 * A FrameLayout that inflates one layout into itself in its constructor. It exposes four of the
 * children through typed getters. Each child comes from a Kotlin Lazy, so its lookup runs on the
 * first getter call and the same view object is returned afterwards.
 */
package app.remote.volume;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lehiso.remotelink.R;
import com.ixtatix.common.extensions.ChildViewLookup;
import com.ixtatix.remotecontrol.presentation.remoteControl.overlay.OverlayVolumeControlView;
import com.ixtatix.ui.components.expansionPanel.ExpansionPanel;

import kotlin.Lazy;

public final class StreamingVolumeLayout extends FrameLayout {
    /**
     * Field initializers run before the constructor body's inflateInto call, so no lookup may
     * happen yet. A Lazy does nothing until getValue, which leaves each lookup until after
     * inflation.
     */
    public final Lazy volumeControlView = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.streamingVolumeControlView));
    public final Lazy deviceNameView = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.activeStreamingDeviceName));
    public final Lazy waitingIndicator = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.streamingWaitingIndicator));
    public final Lazy equalizerButton = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.equalizerButton));

    // defaultsMask: bit 2 replaces the attribute set with null, bit 4 the style attribute with 0
    public StreamingVolumeLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // For example, a defaultsMask of 6 sets both bits, so the superclass gets null and 0
        // whatever was passed in. A mask of 0 passes both values through unchanged, and any other
        // bits are ignored.
        super(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        b.h.a.b.d.m.p.ViewHelpers.inflateInto(this, R.layout.layout_streaming_volume_control);
    }

    /**
     * Each getter casts the cached value. If the child under that id has another type, the cast
     * throws ClassCastException on the first call.
     */
    public final OverlayVolumeControlView getControlView() {
        return (OverlayVolumeControlView) this.volumeControlView.getValue();
    }

    public final ExpansionPanel getActiveStreamingDeviceName() {
        return (ExpansionPanel) this.deviceNameView.getValue();
    }

    public final ImageView getEqualizeButton() {
        return (ImageView) this.equalizerButton.getValue();
    }

    public final View getWaitingIndicator() {
        return (View) this.waitingIndicator.getValue();
    }
}
