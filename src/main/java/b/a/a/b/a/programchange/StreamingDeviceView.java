/*
 * Builds the streaming-device panel as a StreamingVolumeLayout and connects its parts to
 * presenters. The volume control gets the overlay presenter, the name panel a StreamingNameView,
 * the waiting indicator its presenter, the equalizer button this object, and the info area a
 * StreamingInfoData. The equalizer presenter then drives the button through showEqualizerButton
 * and hideEqualizerButton. detach is the teardown step: it detaches the control view and the
 * indicator and clears the subscriptions of the name, equalizer and info presenters.
 */
package b.a.a.b.a.programchange;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.core.devices.streaming.name.StreamingDeviceNameView;
import app.core.presenter.WaitingIndicatorPresenter;
import app.remote.program.StreamingInfoData;
import b.a.a.b.a.programvolume.ProgramVolumeOverlayPresenter;
import app.core.streaming.panel.StreamingInfoPresenter;
import app.core.streaming.panel.equalizer.EqualizerButtonPresenter;
import app.core.streaming.panel.equalizer.EqualizerButtonView;
import app.remote.volume.StreamingVolumeLayout;
import app.ui.adapter.holder.BaseViewHolder;
import app.ui.dialogs.DialogClickListener;
import app.remote.program.EqualizerClickListener;

import com.lehiso.remotelink.R;
import com.ixtatix.streamingdevices.presentation.name.ActiveStreamingDeviceNamePresenter;
import com.ixtatix.ui.components.expansionPanel.ExpansionPanel;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StreamingDeviceView implements BaseViewHolder, EqualizerButtonView {
  public final StreamingVolumeLayout view;
  /**
   * Cached from the layout so the show and hide calls reuse one reference.
   */
  public final ImageView equalizeButton;

  public final WaitingIndicatorPresenter<View> waitingIndicatorPresenter;
  public final ActiveStreamingDeviceNamePresenter streamingDeviceNamePresenter;
  public EqualizerButtonPresenter equalizerPresenter;
  public final StreamingInfoPresenter streamingInfoPresenter;


  public StreamingDeviceView(Context context,
      ProgramVolumeOverlayPresenter streamingVolumePresenter,
      WaitingIndicatorPresenter<View> waitingIndicatorPresenter,
      ActiveStreamingDeviceNamePresenter activeStreamingDeviceNamePresenter,
      EqualizerButtonPresenter equalizerButtonPresenter,
      StreamingInfoPresenter streamingInfoPresenter) {

    this.waitingIndicatorPresenter = waitingIndicatorPresenter;
    this.streamingDeviceNamePresenter = activeStreamingDeviceNamePresenter;
    this.equalizerPresenter = equalizerButtonPresenter;
    this.streamingInfoPresenter = streamingInfoPresenter;

    // The layout is built directly from the context, not inflated into a parent, and getView hands
    // it to whoever places it on screen.
    this.view = new StreamingVolumeLayout(context, null, 0, 6);
    this.equalizeButton = this.view.getEqualizeButton();

    this.view.getControlView().setPresenter(streamingVolumePresenter);

    // The name view holds the context only through this weak reference, so that reference alone
    // does not keep the context alive; see showNameError.
    WeakReference weakContext = new WeakReference<>(context);
    ExpansionPanel activeStreamingDeviceName = this.view.getActiveStreamingDeviceName();

    this.streamingDeviceNamePresenter.attachView(new StreamingNameView(weakContext, activeStreamingDeviceName));
    this.waitingIndicatorPresenter.attachIndicator(this.view.getWaitingIndicator());
    this.view.getActiveStreamingDeviceName().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Name taps are forwarded to the name presenter's click handler rather than handled here.
        streamingDeviceNamePresenter.clickHandler.onNameClicked();
      }
    });
    // The equalizer presenter talks to this object through the EqualizerButtonView methods below.
    this.equalizerPresenter.attachView(this);
    this.view.getEqualizeButton().setOnClickListener(new EqualizerClickListener(this));
    View streamingInfo = this.view.findViewById(R.id.streamingInfo);
    View streamingContainer = this.view.findViewById(R.id.streamingContainer);
    this.streamingInfoPresenter.attachView(new StreamingInfoData(streamingInfo, streamingContainer));
  }

  @Override
  public View getView() {
    return this.view;
  }

  @Override
  public void hideEqualizerButton() {
    b.h.a.b.d.m.p.ViewHelpers.setVisible(this.equalizeButton, false, 0, 2);
    // Clearing the activated state means a hidden button carries no equalizer-on look;
    // showEqualizerButton sets it again from its argument.
    this.equalizeButton.setActivated(false);
  }

  @Override
  public void detach() {
    this.view.getControlView().detach();
    this.streamingDeviceNamePresenter.disposables.clear();
    this.waitingIndicatorPresenter.detachIndicator();
    this.equalizerPresenter.disposables.clear();
    this.streamingInfoPresenter.disposables.clear();
  }

  @Override
  public void showEqualizerButton(boolean isEqEnabled) {
    b.h.a.b.d.m.p.ViewHelpers.setVisible(this.equalizeButton, true, 0, 2);
    // Activated mirrors whether the equalizer is on; for example, showEqualizerButton(true) shows
    // the button in its activated state.
    this.equalizeButton.setActivated(isEqEnabled);
  }

  /**
   * Connects the name presenter to the ExpansionPanel that shows the active streaming device name.
   */
  public static final class StreamingNameView implements StreamingDeviceNameView {
    public final WeakReference<Context> contextRef;
    public final ExpansionPanel nameView;

    public StreamingNameView(WeakReference<Context> weakContext, ExpansionPanel
        expansionPanel) {
      this.contextRef = weakContext;
      this.nameView = expansionPanel;
    }

    @Override
    public void setName(CharSequence value) {
      this.nameView.setTitle(value);
    }

    @Override
    public void showName() {
      b.h.a.b.d.m.p.ViewHelpers.setVisible(this.nameView, true, 0, 2);
    }

    @Override
    public void hideName() {
      b.h.a.b.d.m.p.ViewHelpers.setVisible(this.nameView, false, 0, 2);
    }

    @Override
    public void showNameError(Function2<? super DialogInterface, ? super Integer, Unit> onOkButtonClicked) {
      // If the context has already been collected, nothing happens: no dialog and no fallback
      // name.
      Context context = this.contextRef.get();
      if (context != null) {
        String title = context.getString(R.string.streamingdevices_popup_error_title);
        String message = context.getString(R.string.streamingdevices_popup_error_description);
        String positiveButtonMessage = context.getString(R.string.text_okay);
        // The callback is the positive-button listener, so it runs when OK is pressed, not when
        // the cancelable dialog is dismissed another way.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
            .setTitle(title).setMessage(message)
            .setPositiveButton(positiveButtonMessage, new DialogClickListener(onOkButtonClicked))
            .setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
        String noStreamingNameString = context.getString(R.string.no_streaming_device_name);
        // After the error dialog is shown, the panel title switches to the no-device-name text
        // instead of the failed name.
        this.setName(noStreamingNameString);
      }

    }
  }
}
