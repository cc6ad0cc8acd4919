/*
 * Builds the remote-mic overlay and wires its parts to their presenters, acting itself as the
 * equalizer button's view. The constructor creates the layout, attaches the volume,
 * waiting-indicator, equalizer and streaming-info presenters to their child views, and sets the
 * equalizer click handler. release undoes this by releasing the volume control and clearing the
 * subscriptions the three other presenters hold.
 */
package app.remotecontrol.overlay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.remote.program.StreamingInfoData;
import b.a.a.b.a.programvolume.ProgramVolumeOverlayPresenter;
import app.core.presenter.WaitingIndicatorPresenter;
import app.remote.program.EqualizerClickListener;

import com.lehiso.remotelink.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter.holder.BaseViewHolder;

import app.core.streaming.panel.StreamingInfoPresenter;
import app.core.streaming.panel.equalizer.EqualizerButtonPresenter;
import app.core.streaming.panel.equalizer.EqualizerButtonView;

public final class RemoteMicPresenter implements BaseViewHolder, EqualizerButtonView {
    public final ImageView equalizerButton;
    /**
     * Unlike the other fields this one is not final, but only the constructor assigns it in the
     * code shown.
     */
    public EqualizerButtonPresenter equalizerButtonPresenter;
    public final RemoteMicControlLayout layout;
    public final StreamingInfoPresenter streamingInfoPresenter;
    public final WaitingIndicatorPresenter waitingIndicatorPresenter;

    @Override
    public void hideEqualizerButton() {
        b.h.a.b.d.m.p.ViewHelpers.setVisible(this.equalizerButton, false, 0, 2);
        // Hiding the button also clears its activated state, so it always comes back with whatever
        // state showEqualizerButton passes in.
        this.equalizerButton.setActivated(false);
    }

    @Override
    public void showEqualizerButton(boolean activated) {
        b.h.a.b.d.m.p.ViewHelpers.setVisible(this.equalizerButton, true, 0, 2);
        // The activated state is set on every show, so the button reflects the latest value even
        // when it was already visible.
        this.equalizerButton.setActivated(activated);
    }

    @Override
    public void release() {
        // The volume control is released first, then the subscriptions of the waiting-indicator,
        // equalizer and streaming-info presenters are cleared; the presenter objects themselves
        // stay referenced.
        this.layout.getControlView().release();
        this.waitingIndicatorPresenter.disposables.clear();
        this.equalizerButtonPresenter.disposables.clear();
        this.streamingInfoPresenter.disposables.clear();
    }

    @Override
    public View getView() {
        // The root layout built in the constructor is what the holder exposes as its view.
        return this.layout;
    }

    public RemoteMicPresenter(Context context, ProgramVolumeOverlayPresenter programVolumeOverlayPresenter, WaitingIndicatorPresenter waitingIndicatorPresenter, EqualizerButtonPresenter equalizerButtonPresenter, StreamingInfoPresenter streamingInfoPresenter) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(programVolumeOverlayPresenter, "volumePresenter");
        Intrinsics.checkParameterIsNotNull(waitingIndicatorPresenter, "waitingIndicatorPresenter");
        Intrinsics.checkParameterIsNotNull(equalizerButtonPresenter, "equalizerButtonPresenter");
        Intrinsics.checkParameterIsNotNull(streamingInfoPresenter, "streamingInfoPresenter");
        this.waitingIndicatorPresenter = waitingIndicatorPresenter;
        this.equalizerButtonPresenter = equalizerButtonPresenter;
        this.streamingInfoPresenter = streamingInfoPresenter;
        // A mask of 6 makes the layout use a null attribute set and a defStyleAttr of 0, so the
        // two middle arguments are ignored.
        this.layout = new RemoteMicControlLayout(context, null, 0, 6);
        // Caches the equalizer button, which also resolves its lazy lookup, for the show and hide
        // methods above.
        this.equalizerButton = this.layout.getEqualizerButton();
        this.layout.getControlView().setPresenter(programVolumeOverlayPresenter);
        this.waitingIndicatorPresenter.attachView(this.layout.getWaitingIndicator());
        // This object is attached as the equalizer view, so the presenter shows and hides the
        // button through showEqualizerButton and hideEqualizerButton.
        this.equalizerButtonPresenter.attachView(this);
        this.layout.getEqualizerButton().setOnClickListener(new EqualizerClickListener(this));
        View streamingInfo = this.layout.findViewById(R.id.streamingInfo);
        View streamingContainer = this.layout.findViewById(R.id.streamingContainer);
        // These checks throw at once if either id is missing from the inflated layout, instead of
        // failing later inside the streaming-info presenter.
        Intrinsics.checkExpressionValueIsNotNull(streamingInfo, "streamingInfo");
        Intrinsics.checkExpressionValueIsNotNull(streamingContainer, "streamingContainer");
        this.streamingInfoPresenter.attachView(new StreamingInfoData(streamingInfo, streamingContainer));
    }

}
