/*
 * Pairs each kind of dashboard tile with a drawable resource for its icon and a string resource
 * for its title. Both are fixed when the constant is created and are read through public final
 * fields or their matching getters.
 */
package com.ixtatix.remotecontrol.models;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lehiso.remotelink.R;

public enum TileType {
    REMOTE_CONTROL(R.drawable.ic_remote_control, R.string.dashboard_remotecontrol_name),
    HEARING_AID(R.drawable.ic_hearing_aid, R.string.dashboard_hearingaid_name),
    HEARING_FITNESS(R.drawable.ic_hearing_fitness, R.string.android_dashboard_hearingfitness_breakable_name),
    IFTTT(R.drawable.ic_ifttt, R.string.dashboard_ifttt_name),
    COUNSELLING(R.drawable.ic_counselling, R.string.dashboard_counselling_name),
    SETTINGS(R.drawable.ic_app_settings, R.string.dashboard_settings_name),
    MY_CLINIC(R.drawable.ic_my_clinic, R.string.dashboard_myclinic_name),
    EXIT_DEMO(R.drawable.ic_reboot, R.string.dashboard_leavedemomode_name),
    /**
     * DEBUG reuses the settings icon, so two tiles share one drawable and differ only by title.
     */
    DEBUG(R.drawable.ic_app_settings, R.string.debug_settings);

    TileType(@DrawableRes final int iconId, @StringRes final int titleId) {
        this.iconId = iconId;
        this.titleId = titleId;
    }

    public final int iconId;
    public final int getIconId() { return iconId; }

    public final int titleId;
    public final int getTitleId() { return titleId; }
}
