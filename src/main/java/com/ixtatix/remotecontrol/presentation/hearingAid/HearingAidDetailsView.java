/*
 * A double-line list row for one hearing aid: its title names the side, its subtitle joins name
 * and model, and its icon shows a connected or disconnected drawable. Every constructor loads both
 * default drawables, which the setters may replace. The icon stays hidden until
 * setConnectionStatus is first called.
 */
package com.ixtatix.remotecontrol.presentation.hearingAid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.lib.device.data.hearingaid.details.HearingAidDetails;

import com.lehiso.remotelink.R;
import com.ixtatix.ui.components.list.ListItemDoubleLine;

public final class HearingAidDetailsView extends ListItemDoubleLine {

    public Drawable disconnectedDrawable;

    public Drawable connectedDrawable;

    public final Drawable getConnectedDrawable() {
        return this.connectedDrawable;
    }

    public final Drawable getDisconnectedDrawable() {
        return this.disconnectedDrawable;
    }

    public final void setConnectedDrawable(Drawable drawable) {
        this.connectedDrawable = drawable;
    }

    /**
     * The drawable is read at call time, so a setter call only shows after the next status update.
     * A null drawable leaves the icon visible but empty.
     */
    public final void setConnectionStatus(boolean connected) {
        getIcon().setVisibility(View.VISIBLE);
        getIcon().setImageDrawable(connected ? this.connectedDrawable : this.disconnectedDrawable);
    }

    public final void setDisconnectedDrawable(Drawable drawable) {
        this.disconnectedDrawable = drawable;
    }

    public final void setHearingAidDetails(HearingAidDetails hearingAidDetails) {
        // Any side whose isLeft is false, not only the right side, gets the right label.
        getTitleView().setText(hearingAidDetails.side.isLeft() ? R.string.text_left : R.string.text_right);
        // The two parts are joined with one space, so name A and model B give "A B". The
        // constructors cap this line at one row.
        getSubtitleView().setText(hearingAidDetails.name + " " + hearingAidDetails.model);
    }

    public HearingAidDetailsView(Context context) {
        super(context);
        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when the
        // status first arrives.
        getIcon().setVisibility(View.INVISIBLE);
        getActionImage().setVisibility(View.VISIBLE);
        getSubtitleView().setMaxLines(1);
        // A later setOnClickListener, as the hearing aid screen does, makes the row clickable
        // again.
        setClickable(false);
        this.disconnectedDrawable = getContext().getDrawable(R.drawable.ic_hearing_aid_disconnected_status);
        this.connectedDrawable = getContext().getDrawable(R.drawable.ic_hearing_aid_connected_status);
    }

    public HearingAidDetailsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getIcon().setVisibility(View.INVISIBLE);
        getActionImage().setVisibility(View.VISIBLE);
        getSubtitleView().setMaxLines(1);
        setClickable(false);
        this.disconnectedDrawable = getContext().getDrawable(R.drawable.ic_hearing_aid_disconnected_status);
        this.connectedDrawable = getContext().getDrawable(R.drawable.ic_hearing_aid_connected_status);
    }

    public HearingAidDetailsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        getIcon().setVisibility(View.INVISIBLE);
        getActionImage().setVisibility(View.VISIBLE);
        getSubtitleView().setMaxLines(1);
        setClickable(false);
        this.disconnectedDrawable = getContext().getDrawable(R.drawable.ic_hearing_aid_disconnected_status);
        this.connectedDrawable = getContext().getDrawable(R.drawable.ic_hearing_aid_connected_status);
    }
}
