/*
 * Maps the connection state plus the enabled and muted flags to one ViewState, then reconfigures
 * the owning SingleVolumeControlView's buttons, value display, progress text, connection image and
 * progress image to match. Callers set connectionState, enabled and muted, then call applyState.
 * While connecting, progress is pushed through showConnecting. Both methods cast this to
 * SingleVolumeControlView.ControlStateHandler to reach the view, so any other subclass fails with
 * ClassCastException. viewState remembers the layout last applied, so repeated calls with an
 * unchanged state touch no views.
 */
package com.ixtatix.ui.volumeControl;

import android.view.View;

import java.util.Objects;

import app.core.connection.ConnectionState;
import app.util.HearingAidUtils;

// Drives the views of SingleVolumeControlView from the connection, enabled and muted state.
public abstract class HearingAidStateHandler {

    /**
     * Last progress value written to the progress views. applyState passes it back to
     * showConnecting, which leaves the views unchanged when already CONNECTING.
     */
    public int connectingProgress;

    /**
     * Starts as NONE so the first applyState call always differs from it and lays out the views.
     * With the defaults below, that first call gives CONNECTED.
     */
    public ViewState viewState = ViewState.NONE;
    public ConnectionState connectionState = ConnectionState.Connected.INSTANCE;
    public boolean enabled = true;
    public boolean muted;

    public enum ViewState {
        DISCONNECTED, CONNECTING, CONNECTED, MUTED, DISABLED, NONE
    }

    public final void applyState() {
        ConnectionState newState = connectionState;
        // Disconnected, Connecting and Connected are checked in that order. A ConnectionState of
        // any other kind leaves both the views and viewState unchanged.
        if (Objects.equals(newState, ConnectionState.Disconnected.INSTANCE)) {
            if (viewState != ViewState.DISCONNECTED) {
                viewState = ViewState.DISCONNECTED;
                SingleVolumeControlView.ControlStateHandler handler = (SingleVolumeControlView.ControlStateHandler) this;
                HearingAidUtils.setVisible(handler.view.getControlButtons$app_oemCumulusRelease(), false, View.INVISIBLE);
                HearingAidUtils.setVisible(handler.view.getValueDisplayView$app_oemCumulusRelease(), false, View.INVISIBLE);
                HearingAidUtils.setVisible(handler.view.getProgressTextView$app_oemCumulusRelease(), false, View.INVISIBLE);
                HearingAidUtils.setVisible(handler.view.getConnectionImageView$app_oemCumulusRelease(), true, 0, 2);
                HearingAidUtils.setVisible(handler.view.getProgressHearingAidImage$app_oemCumulusRelease(), true, 0, 2);
                // While disconnected, the progress image stays visible with its progress set to 0.
                HearingAidUtils.setProgress(handler.view.getProgressHearingAidImage$app_oemCumulusRelease(), 0);
            }
        } else if (newState instanceof ConnectionState.Connecting) {
            showConnecting(connectingProgress);
        } else if (Objects.equals(newState, ConnectionState.Connected.INSTANCE)) {
            // Disabled takes precedence over muted, so a disabled, muted control goes to DISABLED.
            // Here only the value display is hidden before the controls are refreshed; the other
            // views keep whatever the previous state set.
            if (!enabled) {
                if (viewState != ViewState.DISABLED) {
                    viewState = ViewState.DISABLED;
                    SingleVolumeControlView.ControlStateHandler handler = (SingleVolumeControlView.ControlStateHandler) this;
                    HearingAidUtils.setVisible(handler.view.getValueDisplayView$app_oemCumulusRelease(), false, View.INVISIBLE);
                    handler.view.refreshControls();
                }
            } else if (muted) {
                if (viewState != ViewState.MUTED) {
                    viewState = ViewState.MUTED;
                    SingleVolumeControlView.ControlStateHandler handler = (SingleVolumeControlView.ControlStateHandler) this;
                    // The mute button is checked and the display marked muted before the display
                    // is shown, so its number is already disabled when it becomes visible.
                    handler.view.getVolumeMuteButton$app_oemCumulusRelease().setChecked(true);
                    handler.view.getValueDisplayView$app_oemCumulusRelease().setMuted(true);
                    HearingAidUtils.setVisible(handler.view.getValueDisplayView$app_oemCumulusRelease(), true, 0, 2);
                    HearingAidUtils.setVisible(handler.view.getControlButtons$app_oemCumulusRelease(), true, 0, 2);
                    HearingAidUtils.setVisible(handler.view.getProgressTextView$app_oemCumulusRelease(), false, View.INVISIBLE);
                    HearingAidUtils.setVisible(handler.view.getConnectionImageView$app_oemCumulusRelease(), false, View.INVISIBLE);
                    HearingAidUtils.setVisible(handler.view.getProgressHearingAidImage$app_oemCumulusRelease(), false, View.INVISIBLE);
                    handler.view.refreshControls();
                }
            } else {
                if (viewState != ViewState.CONNECTED) {
                    viewState = ViewState.CONNECTED;
                    SingleVolumeControlView.ControlStateHandler handler = (SingleVolumeControlView.ControlStateHandler) this;
                    HearingAidUtils.setVisible(handler.view.getControlButtons$app_oemCumulusRelease(), true, 0, 2);
                    HearingAidUtils.setVisible(handler.view.getValueDisplayView$app_oemCumulusRelease(), true, 0, 2);
                    HearingAidUtils.setVisible(handler.view.getProgressTextView$app_oemCumulusRelease(), false, View.INVISIBLE);
                    HearingAidUtils.setVisible(handler.view.getConnectionImageView$app_oemCumulusRelease(), false, View.INVISIBLE);
                    HearingAidUtils.setVisible(handler.view.getProgressHearingAidImage$app_oemCumulusRelease(), false, View.INVISIBLE);
                    // Leaving MUTED clears both the button's check and the display's muted flag,
                    // which re-enables the number if the display itself is enabled.
                    handler.view.getVolumeMuteButton$app_oemCumulusRelease().setChecked(false);
                    handler.view.getValueDisplayView$app_oemCumulusRelease().setMuted(false);
                    handler.view.refreshControls();
                }
            }
        }
    }

    public final void showConnecting(int progress) {
        // Entering CONNECTING sets connectingProgress to progress, so the update block below is
        // skipped on that same call.
        if (viewState != ViewState.CONNECTING) {
            viewState = ViewState.CONNECTING;
            connectingProgress = progress;
            SingleVolumeControlView.ControlStateHandler handler = (SingleVolumeControlView.ControlStateHandler) this;
            HearingAidUtils.setVisible(handler.view.getControlButtons$app_oemCumulusRelease(), false, View.INVISIBLE);
            HearingAidUtils.setVisible(handler.view.getValueDisplayView$app_oemCumulusRelease(), false, View.INVISIBLE);
            HearingAidUtils.setVisible(handler.view.getProgressTextView$app_oemCumulusRelease(), true, 0, 2);
            HearingAidUtils.setProgress(handler.view.getProgressTextView$app_oemCumulusRelease(), progress);
            HearingAidUtils.setVisible(handler.view.getConnectionImageView$app_oemCumulusRelease(), false, View.INVISIBLE);
            HearingAidUtils.setVisible(handler.view.getProgressHearingAidImage$app_oemCumulusRelease(), true, 0, 2);
            HearingAidUtils.setProgress(handler.view.getProgressHearingAidImage$app_oemCumulusRelease(), progress);
        }
        // Once already connecting, only a changed value is written. At CONNECTING with 40, a call
        // with 40 does nothing, and a call with 55 sets both progress views to 55.
        if (progress != connectingProgress) {
            connectingProgress = progress;
            SingleVolumeControlView.ControlStateHandler handler = (SingleVolumeControlView.ControlStateHandler) this;
            HearingAidUtils.setProgress(handler.view.getProgressTextView$app_oemCumulusRelease(), progress);
            HearingAidUtils.setProgress(handler.view.getProgressHearingAidImage$app_oemCumulusRelease(), progress);
        }
    }
}
