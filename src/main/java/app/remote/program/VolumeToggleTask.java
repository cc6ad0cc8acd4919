/*
 * Shows or hides a volume control's combine-action toggle button when run, according to the
 * enabled value fixed at construction; as a Runnable it can be queued and run later.
 */
package app.remote.program;

import com.ixtatix.remotecontrol.presentation.remoteControl.ProgramVolumeControlView;

public final class VolumeToggleTask implements Runnable {
    public final boolean enabled;
    public final ProgramVolumeControlView volumeControl;

    public VolumeToggleTask(ProgramVolumeControlView volumeControl, boolean enabled) {
        this.volumeControl = volumeControl;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        b.h.a.b.d.m.p.ViewHelpers.setVisible(this.volumeControl.getCombineActionToggleButton$app_oemCumulusRelease(), this.enabled, 0, 2);
    }
}
