/*
 * A remote-control overlay view that wraps one ProgramVolumeControlView child and serves as the
 * PresentedView for a ProgramVolumeOverlayPresenter. The constructor builds the layout and
 * switches off the child's side and combine controls. setPresenter then hands the same presenter
 * to the child and to this view, and onUnbind is passed down to the child only.
 */
package com.ixtatix.remotecontrol.presentation.remoteControl.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import b.a.a.b.a.programvolume.ProgramVolumeOverlayPresenter;
import app.remote.program.volume.PresentedView;

import com.lehiso.remotelink.R;
import com.ixtatix.common.extensions.ChildViewLookup;
import com.ixtatix.domain.Side;
import com.ixtatix.remotecontrol.presentation.remoteControl.ProgramVolumeControlView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class OverlayVolumeControlView extends RelativeLayout
        implements PresentedView<ProgramVolumeOverlayPresenter> {

    public final Lazy programVolumeRemoteControlViewLazy;

    public ProgramVolumeOverlayPresenter presenter;

    public OverlayVolumeControlView(Context context) {
        this(context, null, 0);
    }

    public OverlayVolumeControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayVolumeControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kotlin's lazy runs the child lookup only on the first getValue call, so creating it
        // before the layout is inflated is fine, because the first read comes after inflateInto.
        programVolumeRemoteControlViewLazy =
                LazyKt.lazy(new ChildViewLookup(this, R.id.programVolumeRemoteControlView));
        b.h.a.b.d.m.p.ViewHelpers.inflateInto(this, R.layout.overlay_volume_control_view);
        ProgramVolumeControlView programVolumeRemoteControlView = getProgramVolumeRemoteControlView$app_oemCumulusRelease();
        programVolumeRemoteControlView.setSideEnabled(false, Side.BOTH);
        programVolumeRemoteControlView.setCombineButtonEnabled(false);
    }

    public final ProgramVolumeControlView getProgramVolumeRemoteControlView$app_oemCumulusRelease() {
        return (ProgramVolumeControlView) programVolumeRemoteControlViewLazy.getValue();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPresenter(ProgramVolumeOverlayPresenter overlayVolumePresenter) {
        // The child gets the presenter even when it is null. Only a non-null presenter receives
        // the back-reference to this view, and that reference is set before observeSuspension
        // runs.
        getProgramVolumeRemoteControlView$app_oemCumulusRelease().setPresenter(overlayVolumePresenter);
        presenter = overlayVolumePresenter;
        if (overlayVolumePresenter != null) {
            overlayVolumePresenter.overlayView = this;
            overlayVolumePresenter.observeSuspension();
        }
    }

    @Override
    public void onUnbind() {
        getProgramVolumeRemoteControlView$app_oemCumulusRelease().onUnbind();
    }
}
