/*
 * Maps four hearing-aid screen actions to navigation steps, chosen by the id fixed at
 * construction. HearingAidFragment creates one listener per row.
 */
package com.ixtatix.remotecontrol.presentation.hearingAid;

import android.view.View;

import b.h.a.b.d.m.p.ViewHelpers;

import com.lehiso.remotelink.R;
import com.ixtatix.domain.Side;

public final class ActionClickListener implements View.OnClickListener {

    public final int id;

    /**
     * Cast to HearingAidFragment on every click, so any other object fails there with
     * ClassCastException.
     */
    public final Object fragment;

    // 0: find my hearing aids, 1: troubleshooting, 2: left details, 3: right details.
    @Override
    public final void onClick(View view) {
        if (id != 0) {
            if (id == 1) {
                ViewHelpers.navigate(((HearingAidFragment) this.fragment).getPresenter().navigator.navController, R.id.action_hearingAidFragment_to_troubleshootingFragment, 0, null, 6);
            } else if (id == 2) {
                ((HearingAidFragment) this.fragment).getPresenter().navigator.openHearingAidDetails(Side.LEFT);
            } else if (id == 3) {
                ((HearingAidFragment) this.fragment).getPresenter().navigator.openHearingAidDetails(Side.RIGHT);
            } else {
                // Ids outside 0 to 3 end here, and throwing null raises a NullPointerException.
                throw null;
            }
        } else {
            ViewHelpers.navigate(((HearingAidFragment) this.fragment).getPresenter().navigator.navController, R.id.action_hearingAidFragment_to_findMyHearingAid, 0, null, 6);
        }
    }

    /**
     * Nothing is checked here, so a bad id or fragment only fails on click.
     */
    public ActionClickListener(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
