/*
 * Builds the volume-control frame by inflating its layout into itself in the constructor. Four
 * Kotlin lazies, created before that inflation, look up the control view, restore-defaults button,
 * advanced button and waiting indicator by id. Because a lazy only runs its lookup on first
 * getValue, each getter finds the already inflated child and returns it cast to its type. The
 * four-argument constructor resolves a defaults mask into the real attribute set and style before
 * delegating.
 */
package lorranor.control.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lehiso.remotelink.R;
import com.ixtatix.common.extensions.ChildViewLookup;
import com.ixtatix.remotecontrol.presentation.remoteControl.overlay.OverlayVolumeControlView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Frame holding the lorranor volume controls. Its child views are reached through delegates bound
 * to ids.
 */
public final class LorranorVolumeControlLayout extends FrameLayout {
    public final kotlin.Lazy advancedButtonLazy;
    public final kotlin.Lazy controlViewLazy;
    public final kotlin.Lazy restoreDefaultsButtonLazy;
    public final kotlin.Lazy waitingIndicatorLazy;

    public LorranorVolumeControlLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Only the lookup is set up here; the lazy runs it on the first getter call, which comes
        // after the inflation at the end of this constructor.
        this.controlViewLazy = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.lorranorVolumeControlView));
        this.restoreDefaultsButtonLazy = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.restoreDefaults));
        this.advancedButtonLazy = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.showAdvancedLorranorOptionsImageView));
        this.waitingIndicatorLazy = kotlin.LazyKt.lazy(new ChildViewLookup(this, R.id.lorranorWaitingIndicator));
        b.h.a.b.d.m.p.ViewHelpers.inflateInto(this, R.layout.layout_lorranor_volume_control);
    }

    public final View getAdvancedButton() {
        // Later calls return the view the lazy cached on the first call, so the id lookup happens
        // once per child.
        return (View) this.advancedButtonLazy.getValue();
    }

    public final OverlayVolumeControlView getControlView() {
        return (OverlayVolumeControlView) this.controlViewLazy.getValue();
    }

    public final Button getRestoreDefaultsButton() {
        return (Button) this.restoreDefaultsButtonLazy.getValue();
    }

    public final View getWaitingIndicator() {
        return (View) this.waitingIndicatorLazy.getValue();
    }

    // Bits of defaultsMask select the default value for the attribute set (2) and the style attribute (4).
    public LorranorVolumeControlLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        // With mask 6, both bits are set and the call becomes this(context, null, 0); with mask 0,
        // the given attribute set and style pass through unchanged.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }
}
