/*
 * Lists hearing aid pairs for pairing and tracks one selected pair. Each row's holder gets a
 * PairSelectedAction bound to this adapter. setSelectedPair stores the selection and reports to
 * the callback whether it can be used. selectPair then redraws every row, so only the matching row
 * shows as selected.
 */
package app.pairing.norvero;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.pairing.hearingaid.PairingHearingAidItemView;

import com.lehiso.remotelink.R;
import com.ixtatix.domain.HearingAidPair;
import com.ixtatix.remotecontrol.presentation.pairing.PairSelectedAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.EmptyList;

public final class NorveRoAdapter extends RecyclerView.Adapter<HearingAidViewHolder> {
    public final Function1<Boolean, Unit> onSelectionChanged;
    /**
     * Starts empty, so the item count is zero until the list is replaced. Replacing the field does
     * not notify the adapter by itself.
     */
    public List<HearingAidPair> pairs;
    public HearingAidPair selectedPair;
    public boolean selectionActive;

    public NorveRoAdapter(Function1<? super Boolean, Unit> onSelectionChanged) {
        Intrinsics.checkParameterIsNotNull(onSelectionChanged, "onSelectionChanged");
        this.onSelectionChanged = (Function1<Boolean, Unit>) onSelectionChanged;
        this.pairs = EmptyList.INSTANCE;
    }

    public final void setSelectedPair(HearingAidPair pair) {
        this.selectedPair = pair;
        // The callback gets true only for a non-null, selectable pair. A pair whose selectable is
        // false is still stored but reports false, and null reports false.
        this.onSelectionChanged.invoke(Boolean.valueOf(pair != null ? pair.selectable : false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.pairs.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(HearingAidViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        HearingAidPair hearingAidPair = this.pairs.get(position);
        boolean selectable = hearingAidPair.selectable;
        // A row shows as selected only when it equals the stored pair and is selectable. Status
        // text is picked in the order ready, waiting for left, waiting for right, else empty. For
        // example, with readyToPair and waitingForLeft both true, the row shows the ready text.
        holder.view.bindItem(Intrinsics.areEqual(hearingAidPair, this.selectedPair) && selectable, hearingAidPair.name, hearingAidPair.selectable, hearingAidPair.readyToPair ? holder.getString(R.string.android_pairing_hearing_ready_to_pair) : hearingAidPair.waitingForLeft ? holder.getString(R.string.android_pairing_hearing_waiting_for_left) : hearingAidPair.waitingForRight ? holder.getString(R.string.android_pairing_hearing_waiting_for_right) : "");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public HearingAidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
        PairingHearingAidItemView view = new PairingHearingAidItemView(context, null, 0, 6);
        PairSelectedAction selectionChanged = new PairSelectedAction(this);
        return new HearingAidViewHolder(view, selectionChanged);
    }

    public final void selectPair(int position) {
        boolean inRange;
        // Negative or too-large positions clear the selection instead of throwing. For example,
        // position 3 with three pairs gives null.
        if (position < 0 || position >= this.pairs.size()) {
            inRange = false;
        } else {
            inRange = true;
        }
        if (inRange) {
            setSelectedPair(this.pairs.get(position));
        } else {
            setSelectedPair(null);
        }
        // A full refresh is needed because both the previously selected row and the new one
        // change. The callback has already fired before this redraw.
        notifyDataSetChanged();
    }
}
