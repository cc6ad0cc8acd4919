/*
 * Backs a RecyclerView list of overview rows taken from a replaceable items list, which starts as
 * a single introduction entry. Because getItemViewType returns the position, onCreateViewHolder
 * can look up the item at that index to choose between the introduction layout and the program
 * layout. onBindViewHolder branches on the item's class. A program item gets its name, a
 * modulation label and low, mid and high frequency texts, with the data cell shown and the
 * no-favourites text hidden. A no-favourites item shows its name and the no-favourites text with
 * the data cell hidden. Holders cache child views by id so repeated binds skip findViewById.
 */
package lorranor.overview.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.settings.lorranorOverview.FrequencyType;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

/**
 * Shows the lorranor overview rows: an introduction row until items is replaced, then program or
 * no-favourites rows. Every position gets its own view type, so a holder is only reused at the
 * same position.
 */
public final class LorranorOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A one-element list, so getItemCount is 1 until items is replaced; assigning items does not
     * rebind anything until RecyclerView is notified of the change.
     */
    public final List<LorranorOverviewItem> introductionItems = kotlin.collections.CollectionsKt.listOf(LorranorOverviewItem.IntroductionItem.INSTANCE);
    public List<? extends LorranorOverviewItem> items = this.introductionItems;

    public final class LorranorOverviewViewHolder extends RecyclerView.ViewHolder {
        public final View containerView;
        /**
         * Created on the first lookup and keyed by view id; it lives as long as the holder, which
         * is only reused at its own position.
         */
        public HashMap viewCache;

        public LorranorOverviewViewHolder(View view) {
            super(view);
            this.containerView = view;
        }

        /**
         * Returns the cached child when there is one; a null result is also stored, but since get
         * returns null for it, that id is looked up again on the next call.
         */
        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(id));
            if (view != null) {
                return view;
            }
            View containerView = this.containerView;
            if (containerView == null) {
                return null;
            }
            View childView = containerView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), childView);
            return childView;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LorranorOverviewViewHolder lorranorOverviewViewHolder = (LorranorOverviewViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(lorranorOverviewViewHolder, "holder");
        LorranorOverviewItem lorranorOverviewItem = this.items.get(position);
        Intrinsics.checkParameterIsNotNull(lorranorOverviewItem, "item");
        if (lorranorOverviewItem instanceof LorranorOverviewItem.ProgramItem) {
            LorranorOverviewItem.ProgramItem programItem = (LorranorOverviewItem.ProgramItem) lorranorOverviewItem;
            String name = programItem.name;
            String modulationText;
            // Branches on the modulation's declaration order: ordinals 0 to 3 map to the four
            // string resources, 4 shows "-", and any other ordinal throws.
            switch (programItem.modulation.ordinal()) {
                case 0:
                    modulationText = lorranorOverviewViewHolder.containerView.getContext().getString(R.string.lorranor_modulationhcpview_text_tranquil);
                    Intrinsics.checkExpressionValueIsNotNull(modulationText, "containerView.context.ge…ionhcpview_text_tranquil)");
                    break;
                case 1:
                    modulationText = lorranorOverviewViewHolder.containerView.getContext().getString(R.string.lorranor_modulationhcpview_text_mild);
                    Intrinsics.checkExpressionValueIsNotNull(modulationText, "containerView.context.ge…ulationhcpview_text_mild)");
                    break;
                case 2:
                    modulationText = lorranorOverviewViewHolder.containerView.getContext().getString(R.string.lorranor_modulationhcpview_text_spirited);
                    Intrinsics.checkExpressionValueIsNotNull(modulationText, "containerView.context.ge…ionhcpview_text_spirited)");
                    break;
                case 3:
                    modulationText = lorranorOverviewViewHolder.containerView.getContext().getString(R.string.lorranor_modulationhcpview_text_bustling);
                    Intrinsics.checkExpressionValueIsNotNull(modulationText, "containerView.context.ge…ionhcpview_text_bustling)");
                    break;
                case 4:
                    modulationText = "-";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Each frequency type maps to a pair of texts, the first written to the left cell and
            // the second to the right.
            Map<FrequencyType, Pair<String, String>> frequencies = programItem.frequencies;
            TextView programNameView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewProgramName);
            Intrinsics.checkExpressionValueIsNotNull(programNameView, "lorranorOverviewProgramName");
            programNameView.setText(name);
            LinearLayout dataCellView = (LinearLayout) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewDataCell);
            Intrinsics.checkExpressionValueIsNotNull(dataCellView, "lorranorOverviewDataCell");
            // Both visibilities are set on every bind because the item at a position can switch
            // between program and no-favourites after items is replaced, while the holder stays
            // the same.
            b.h.a.b.d.m.p.ViewHelpers.setVisible(dataCellView, true, 0, 2);
            TextView modulationView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewModulation);
            Intrinsics.checkExpressionValueIsNotNull(modulationView, "lorranorOverviewModulation");
            // The label is the header string, a colon and space, then the modulation text; for
            // ordinal 4 that is the header followed by ": -".
            modulationView.setText(lorranorOverviewViewHolder.containerView.getContext().getString(R.string.lorranor_modulationhcpview_header_modulation) + ": " + modulationText);
            TextView noFavouritesView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewNoFavourites);
            Intrinsics.checkExpressionValueIsNotNull(noFavouritesView, "lorranorOverviewNoFavourites");
            b.h.a.b.d.m.p.ViewHelpers.setVisible(noFavouritesView, false, 0, 2);
            // Only types with ordinals 0, 1 and 2 write cells; a type missing from the map leaves
            // its two cells with whatever text they held before.
            for (Map.Entry<FrequencyType, Pair<String, String>> entry : frequencies.entrySet()) {
                FrequencyType key = entry.getKey();
                Pair<String, String> value = entry.getValue();
                String leftText = value.component1();
                String rightText = value.component2();
                int ordinal = key.ordinal();
                if (ordinal == 0) {
                    TextView lowLeftView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyLowLeft);
                    Intrinsics.checkExpressionValueIsNotNull(lowLeftView, "lorranorOverviewFrequencyLowLeft");
                    lowLeftView.setText(leftText);
                    TextView lowRightView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyLowRight);
                    Intrinsics.checkExpressionValueIsNotNull(lowRightView, "lorranorOverviewFrequencyLowRight");
                    lowRightView.setText(rightText);
                } else if (ordinal == 1) {
                    TextView midLeftView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyMidLeft);
                    Intrinsics.checkExpressionValueIsNotNull(midLeftView, "lorranorOverviewFrequencyMidLeft");
                    midLeftView.setText(leftText);
                    TextView midRightView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyMidRight);
                    Intrinsics.checkExpressionValueIsNotNull(midRightView, "lorranorOverviewFrequencyMidRight");
                    midRightView.setText(rightText);
                } else if (ordinal == 2) {
                    TextView highLeftView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyHighLeft);
                    Intrinsics.checkExpressionValueIsNotNull(highLeftView, "lorranorOverviewFrequencyHighLeft");
                    highLeftView.setText(leftText);
                    TextView highRightView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyHighRight);
                    Intrinsics.checkExpressionValueIsNotNull(highRightView, "lorranorOverviewFrequencyHighRight");
                    highRightView.setText(rightText);
                }
            }
        } else if (lorranorOverviewItem instanceof LorranorOverviewItem.NoFavouritesItem) {
            String name = ((LorranorOverviewItem.NoFavouritesItem) lorranorOverviewItem).name;
            TextView programNameView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewProgramName);
            Intrinsics.checkExpressionValueIsNotNull(programNameView, "lorranorOverviewProgramName");
            programNameView.setText(name);
            LinearLayout dataCellView = (LinearLayout) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewDataCell);
            Intrinsics.checkExpressionValueIsNotNull(dataCellView, "lorranorOverviewDataCell");
            b.h.a.b.d.m.p.ViewHelpers.setVisible(dataCellView, false, 0, 2);
            TextView noFavouritesView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewNoFavourites);
            Intrinsics.checkExpressionValueIsNotNull(noFavouritesView, "lorranorOverviewNoFavourites");
            b.h.a.b.d.m.p.ViewHelpers.setVisible(noFavouritesView, true, 0, 2);
        } else {
            // Any other item, such as the introduction row, leaves the holder's views exactly as
            // inflated.
            String message = "Nothing to bind for type: " + lorranorOverviewItem;
            Intrinsics.checkParameterIsNotNull(message, "message");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // viewType is a position here, so it indexes items directly: with the initial list,
        // position 0 holds the introduction item and gets the introduction layout, and every other
        // item gets the program layout.
        return new LorranorOverviewViewHolder(b.h.a.b.d.m.p.ViewHelpers.inflate(parent, Intrinsics.areEqual(this.items.get(viewType), LorranorOverviewItem.IntroductionItem.INSTANCE) ? R.layout.item_lorranor_overview_introduction : R.layout.item_lorranor_overview_program));
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position keeps RecyclerView from handing a holder built for one row
        // to another.
        return position;
    }
}
