/*
 * Assembles the volume panel in its constructor: it creates the layout and binds the volume
 * presenter to the control view. The streaming-info presenter gets the info and container views,
 * and the advanced-options presenter gets its button and click listener. The favourites presenter
 * gets the restore-defaults listener and throttled action and is started, and the
 * waiting-indicator presenter gets its view. getView hands out that layout, and release takes each
 * binding down, in the same order as the constructor built them. Each instance owns one layout and
 * its own set of presenters.
 */
package lorranor.control.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.core.streaming.panel.StreamingInfoPresenter;
import app.ui.adapter.holder.BaseViewHolder;
import app.remote.program.StreamingInfoData;
import b.a.a.b.a.programvolume.ProgramVolumeOverlayPresenter;
import app.core.presenter.WaitingIndicatorPresenter;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.lorranor.LorranorFavouritesPresenter;
import com.ixtatix.remotecontrol.presentation.lorranor.RestoreDefaultsAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the lorranor volume panel and wires each presenter to its part of the layout. release
 * undoes that wiring.
 */
public final class LorranorControlPanel implements BaseViewHolder {
    public final LorranorAdvancedOptionsButtonPresenter advancedButtonPresenter;
    public final LorranorFavouritesPresenter favouritesPresenter;
    public final StreamingInfoPresenter streamingInfoPresenter;
    /**
     * Created once per panel; its child lookups run lazily the first time the constructor asks for
     * each child.
     */
    public final LorranorVolumeControlLayout view;
    public final WaitingIndicatorPresenter waitingIndicatorPresenter;
    public final ProgramVolumeOverlayPresenter volumePresenter;

    public LorranorControlPanel(Context context, ProgramVolumeOverlayPresenter lorranorVolumePresenter, LorranorFavouritesPresenter lorranorFavouritesPresenter, LorranorAdvancedOptionsButtonPresenter lorranorAdvancedOptionsButtonPresenter, StreamingInfoPresenter lorranorStreamingInfoPresenter, WaitingIndicatorPresenter waitingIndicatorPresenter) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(lorranorVolumePresenter, "lorranorVolumePresenter");
        Intrinsics.checkParameterIsNotNull(lorranorFavouritesPresenter, "lorranorFavouritesPresenter");
        Intrinsics.checkParameterIsNotNull(lorranorAdvancedOptionsButtonPresenter, "lorranorAdvancedOptionsButtonPresenter");
        Intrinsics.checkParameterIsNotNull(lorranorStreamingInfoPresenter, "lorranorStreamingInfoPresenter");
        Intrinsics.checkParameterIsNotNull(waitingIndicatorPresenter, "waitingIndicatorPresenter");
        this.volumePresenter = lorranorVolumePresenter;
        this.favouritesPresenter = lorranorFavouritesPresenter;
        this.advancedButtonPresenter = lorranorAdvancedOptionsButtonPresenter;
        this.streamingInfoPresenter = lorranorStreamingInfoPresenter;
        this.waitingIndicatorPresenter = waitingIndicatorPresenter;
        // Mask 6 has bits 2 and 4 set (6 & 2 = 2, 6 & 4 = 4), so the layout is built with a null
        // attribute set and style attribute 0, whatever the second and third arguments say.
        this.view = new LorranorVolumeControlLayout(context, null, 0, 6);
        this.view.getControlView().setPresenter(this.volumePresenter);
        View streamingInfoView = this.view.findViewById(R.id.lorranorStreamingInfo);
        View containerView = this.view.findViewById(R.id.lorranorContainer);
        Intrinsics.checkExpressionValueIsNotNull(streamingInfoView, "lorranorStreamingInfo");
        Intrinsics.checkExpressionValueIsNotNull(containerView, "lorranorContainer");
        // The streaming-info presenter receives both the info view and its surrounding container
        // in a single data object.
        this.streamingInfoPresenter.bind(new StreamingInfoData(streamingInfoView, containerView));
        View advancedButton = this.view.getAdvancedButton();
        advancedButtonPresenter.bind(advancedButton);
        // Clicks on the advanced button are forwarded to the same presenter that was just bound to
        // it.
        advancedButton.setOnClickListener(new AdvancedOptionsButtonClickListener(advancedButtonPresenter));
        Button restoreDefaultsButton = this.view.getRestoreDefaultsButton();
        // The listener holding the restore-defaults button is assigned before start, so it is
        // already in place when the favourites presenter starts.
        favouritesPresenter.restoreDefaultsListener = new RestoreDefaultsButtonListener(restoreDefaultsButton);
        // Taps on restore defaults go through a throttled click listener into a
        // RestoreDefaultsAction for the favourites presenter.
        b.h.a.b.d.m.p.ViewHelpers.setThrottledClickListener(restoreDefaultsButton, 0L, new RestoreDefaultsAction(favouritesPresenter), 1);
        favouritesPresenter.start();
        this.waitingIndicatorPresenter.bind(this.view.getWaitingIndicator());
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void release() {
        // The control view is released first; the streaming-info and waiting-indicator presenters,
        // which have no unbind call here, are let go by clearing their disposables.
        this.view.getControlView().release();
        this.advancedButtonPresenter.unbind();
        this.favouritesPresenter.stop();
        this.streamingInfoPresenter.disposables.clear();
        this.waitingIndicatorPresenter.disposables.clear();
    }
}
