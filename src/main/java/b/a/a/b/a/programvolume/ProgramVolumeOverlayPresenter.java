/*
 * Volume presenter for the overlay. Most ProgramVolumeControl calls pass straight to
 * programVolumePresenter, while this class adds two kinds of main-thread updates to overlayView.
 * The suspension mode enables or disables the combine button. Per-side volume-enabled states reach
 * the left and right controls once that side is paired. Subscriptions go into the inherited
 * disposables and are dropped by detach together with the delegate's.
 */
package b.a.a.b.a.programvolume;

import app.core.presenter.BasePresenter;
import app.demo.model.HearingAidConnectionModel;
import app.demo.model.VolumeSuspensionModel;
import app.core.remote.presentation.control.volume.ProgramVolumeControl;
import app.core.schedulers.SchedulersProvider;
import app.core.volume.VolumeChange;

import com.ixtatix.domain.PairStatus;
import com.ixtatix.domain.Side;
import com.ixtatix.remotecontrol.domain.models.SuspensionMode;
import com.ixtatix.remotecontrol.presentation.remoteControl.ProgramVolumeControlView;
import com.ixtatix.remotecontrol.presentation.remoteControl.ProgramVolumePresenter;
import com.ixtatix.remotecontrol.presentation.remoteControl.overlay.OverlayVolumeControlView;

import io.reactivex.disposables.Disposable;

public class ProgramVolumeOverlayPresenter extends BasePresenter implements ProgramVolumeControl {

  /**
   * Assigned from outside; every update checks it for null, so events that arrive while no overlay
   * is set are ignored, and detach resets it.
   */
  public OverlayVolumeControlView overlayView;

  public final HearingAidConnectionModel connectionModel;
  public final ProgramVolumePresenter programVolumePresenter;
  public final VolumeSuspensionModel volumeSuspensionModel;
  public final SchedulersProvider schedulersProvider;

  public ProgramVolumeOverlayPresenter(
      HearingAidConnectionModel hearingAidConnectionModel,
      ProgramVolumePresenter programVolumePresenter,
      VolumeSuspensionModel volumeSuspensionModel,
      SchedulersProvider schedulersProvider) {
    this.connectionModel = hearingAidConnectionModel;
    this.programVolumePresenter = programVolumePresenter;
    this.volumeSuspensionModel = volumeSuspensionModel;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void detach() {
    // Clears this presenter's subscriptions and the delegate's and drops the overlay view.
    disposables.clear();
    overlayView = null;
    programVolumePresenter.disposables.clear();
  }

  @Override
  public void observeSuspension() {
    Disposable subscription =
        volumeSuspensionModel.suspensionStateChanges()
            .observeOn(schedulersProvider.mainThread())
            .subscribe(this::setCombineButtonEnabled);

    addDisposable(subscription);

    observeConnection(Side.LEFT);
    observeConnection(Side.RIGHT);
  }

  public final void observeConnection(Side side) {
    // Pair-status events where this side is absent are dropped. switchMap disposes the previous
    // volume-enabled stream for the side each time a new connected status arrives, so only the
    // latest one feeds the view.
    Disposable subscription =
        connectionModel.pairStatusChanges()
            .filter(pairStatus -> {
              return sideIsConnected(pairStatus, side);
            })
            .switchMap(pairStatus -> {
              return volumeSuspensionModel.volumeEnabledChanges(side);
            })
            .map(SideVolumeStateOperator.INSTANCE)
            .observeOn(schedulersProvider.mainThread())
            .subscribe(enabled -> {
              if (overlayView != null) {
                // Receives the value produced by SideVolumeStateOperator for this side, on the
                // main thread whatever thread the models emit on.
                overlayView.getProgramVolumeRemoteControlView$app_oemCumulusRelease().setSideEnabled(enabled, side);
              }
            });

    addDisposable(subscription);
  }

  /**
   * Any side other than LEFT or RIGHT throws; observeSuspension only passes those two.
   */
  private boolean sideIsConnected(PairStatus pairStatus, Side side) {
    boolean result;
    switch (side) {
      case LEFT:
        result = pairStatus.getHasLeft();
        break;
      case RIGHT:
        result = pairStatus.getHasRight();
        break;
      default:
        throw new IllegalArgumentException("this method does not handle BOTH side case");
    }
    return result;
  }

  private void setCombineButtonEnabled(SuspensionMode suspensionMode) {
    if (overlayView != null) {
      // Only READY enables the combine button; every other mode disables it.
      boolean volumeReady = suspensionMode == SuspensionMode.READY;

      overlayView.getProgramVolumeRemoteControlView$app_oemCumulusRelease().setCombineButtonEnabled(volumeReady);
    }
  }

  @Override
  public void start() {
    programVolumePresenter.start();
  }

  @Override
  public void setMute(Side side) {
    programVolumePresenter.setMute(side);
  }

  @Override
  public void setCombined(boolean combined, ProgramVolumeControlView view) {
    programVolumePresenter.setCombined(combined, view);
  }

  @Override
  public void changeVolume(VolumeChange volumeChange, Side side) {
    programVolumePresenter.changeVolume(volumeChange, side);
  }

  @Override
  public void refreshSide(Side side) {
    programVolumePresenter.refreshSide(side);
  }

  @Override
  public void attachView(ProgramVolumeControlView view) {
    programVolumePresenter.attachView(view);
  }

  @Override
  public void setViewVisible(boolean visible, ProgramVolumeControlView view) {
    programVolumePresenter.setViewVisible(visible, view);
  }

}
