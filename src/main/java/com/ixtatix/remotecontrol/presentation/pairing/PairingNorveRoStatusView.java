/*
 * Shows pairing progress for the left and right hearing aids using three child views from an
 * inflated layout: a state view, progress labels and connected indicators. Callers first pick pair
 * mode or mono mode, then push connection states per side. The view switches between progress
 * labels while connecting and indicators once connected.
 */
package com.ixtatix.remotecontrol.presentation.pairing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.connection.ConnectionState;
import app.util.HearingAidUtils;

import com.lehiso.remotelink.R;
import com.ixtatix.common.extensions.ChildViewLookup;
import com.ixtatix.domain.Side;
import com.ixtatix.ui.remoteControl.ConnectionIndicatorsView;
import com.ixtatix.ui.remoteControl.ConnectionProgressLabelsView;
import com.ixtatix.ui.remoteControl.ConnectionStateView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PairingNorveRoStatusView extends LinearLayout {
    /**
     * Each lazy resolves its child by id only on first access, so the lookups work even though the
     * lazies are created before the layout is inflated, as long as no getter runs inside the
     * constructor before inflation.
     */
    public final Lazy connectionStateViewLazy;
    public final Lazy connectionProgressLabelsViewLazy;
    public final Lazy connectionIndicatorsViewLazy;

    private final ConnectionStateView getConnectionStateView() {
        return (ConnectionStateView)this.connectionStateViewLazy.getValue();
    }

    private final ConnectionProgressLabelsView getConnectionProgressLabelsView() {
        return (ConnectionProgressLabelsView)this.connectionProgressLabelsViewLazy.getValue();
    }

    private final ConnectionIndicatorsView getConnectionIndicatorsView() {
        return (ConnectionIndicatorsView)this.connectionIndicatorsViewLazy.getValue();
    }

    /**
     * Pair mode shows both sides on all three child views and gives each view its own margin, read
     * as a pixel size from a dimension resource.
     */
    public void configurePairMode() {
        this.getConnectionStateView().setSideVisible(true, Side.BOTH);
        this.getConnectionStateView().setMarginsForPairMode(this.getResources().getDimensionPixelSize(R.dimen.hearing_aid_pairing_progress_margin));
        this.getConnectionProgressLabelsView().setSideVisible(true, Side.BOTH);
        this.getConnectionProgressLabelsView().setMarginsForPairMode(this.getResources().getDimensionPixelSize(R.dimen.hearing_aid_connection_label_margin));
        this.getConnectionIndicatorsView().setSideVisible(true, Side.BOTH);
        this.getConnectionIndicatorsView().setMarginsForPairMode(this.getResources().getDimensionPixelSize(R.dimen.hearing_aid_connected_margin));
    }

    /**
     * Marks only the given side visible on each of the three child views and leaves their margins
     * unchanged.
     */
    public void setMonoMode(Side side) {
        this.getConnectionStateView().setSideVisible(true, side);
        this.getConnectionProgressLabelsView().setSideVisible(true, side);
        this.getConnectionIndicatorsView().setSideVisible(true, side);
    }

    /**
     * Only Connecting and Connected are handled; any other ConnectionState leaves every child view
     * unchanged.
     */
    public void updateConnectionState(Side side, ConnectionState connectionState) {
        if (connectionState instanceof ConnectionState.Connecting) {
            ConnectionState.Connecting connecting = (ConnectionState.Connecting)connectionState;
            // While connecting, the progress value goes to both the state view and the labels, the
            // labels are shown and the indicators are hidden.
            this.getConnectionStateView().setProgress(connecting.progress, side);
            this.getConnectionProgressLabelsView().setProgress(connecting.progress, side);
            HearingAidUtils.setVisible(this.getConnectionProgressLabelsView(), true, 0, 2);
            HearingAidUtils.setVisible(this.getConnectionIndicatorsView(), false, 0, 2);
        } else if (Intrinsics.areEqual(connectionState, ConnectionState.Connected.INSTANCE)) {
            // On Connected, progress is pinned to 100 and the indicators take over from the labels
            // for that side.
            this.getConnectionStateView().setProgress(100, side);
            HearingAidUtils.setVisible(this.getConnectionProgressLabelsView(), false, 0, 2);
            this.getConnectionIndicatorsView().setConnectedState(side);
            HearingAidUtils.setVisible(this.getConnectionIndicatorsView(), true, 0, 2);
        }

    }

    public PairingNorveRoStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.connectionStateViewLazy = LazyKt.lazy(new ChildViewLookup(this, R.id.connectionStateView));
        this.connectionProgressLabelsViewLazy = LazyKt.lazy(new ChildViewLookup(this, R.id.connectionProgressLabelsView));
        this.connectionIndicatorsViewLazy = LazyKt.lazy(new ChildViewLookup(this, R.id.connectionIndicatorsView));
        // Inflation runs after the lazies are created but before any of them is read, so the first
        // getter call finds the inflated children.
        HearingAidUtils.inflateLayout(this, R.layout.view_pair_hearing_aids_status);
        this.setOrientation(LinearLayout.VERTICAL);
    }

    // the mask bits select default values for attrs and defStyleAttr
    public PairingNorveRoStatusView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 has both bits 2 and 4 set, so attrs becomes null and defStyleAttr
        // becomes 0; mask 4 keeps the caller's attrs and sets only defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PairingNorveRoStatusView(Context context, AttributeSet attrs) {
        // Passes mask 4 so the given attrs are kept and defStyleAttr defaults to 0.
        this(context, attrs, 0, 4, null);
    }

    public PairingNorveRoStatusView(Context context) {
        // Passes mask 6 so attrs defaults to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }
}
