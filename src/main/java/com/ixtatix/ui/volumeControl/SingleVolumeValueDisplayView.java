/*
 * A frame that shows one volume number. Its text view is enabled only while the frame is enabled
 * and not muted, and this rule is reapplied whenever either value changes.
 */
package com.ixtatix.ui.volumeControl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources3.SideLayoutIds;
import app.resources3.SideLayoutStyles;
import app.util.HearingAidUtils;

import com.ixtatix.common.extensions.ChildViewLookup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleVolumeValueDisplayView extends FrameLayout {
    /**
     * Finds the volumeView child on first access, which comes after the constructor has inflated
     * the layout.
     */
    public final Lazy volumeViewLazy;
    public boolean muted;

    public final TextView getVolumeView() {
        return (TextView) this.volumeViewLazy.getValue();
    }

    public final void refreshEnabled() {
        // For example, an enabled frame with muted set to true disables the number, and setting
        // muted back to false re-enables it.
        this.getVolumeView().setEnabled(this.isEnabled() && !this.muted);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.refreshEnabled();
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
        this.refreshEnabled();
    }

    public final void setVolume(int volume) {
        this.getVolumeView().setText(String.valueOf(volume));
    }

    public SingleVolumeValueDisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        HearingAidUtils.inflate(this, SideLayoutStyles.volumecontrol_single_volume_value_display_view);
        this.volumeViewLazy = LazyKt.lazy(new ChildViewLookup(this, SideLayoutIds.volumeView));
    }

    // Applies the default arguments selected by the mask.
    public SingleVolumeValueDisplayView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. Mask 6 defaults
        // both, while mask 4 defaults only the style.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SingleVolumeValueDisplayView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SingleVolumeValueDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }
}
