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
    public final List<LorranorOverviewItem> introductionItems = kotlin.collections.CollectionsKt.listOf(LorranorOverviewItem.IntroductionItem.INSTANCE);
    /**
     * Starts as the introduction list. getItemCount and every bind read this field directly.
     */
    public List<? extends LorranorOverviewItem> items = this.introductionItems;

    public final class LorranorOverviewViewHolder extends RecyclerView.ViewHolder {
        public final View containerView;
        public HashMap viewCache;

        public LorranorOverviewViewHolder(View view) {
            super(view);
            this.containerView = view;
        }

        /**
         * Looks up a child by id once and keeps it for this holder. A stored null reads as a miss,
         * so an id absent from the layout is searched again on every call. Returns null when
         * containerView is null.
         */
        public View findCachedView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view != null) {
                return view;
            }
            View containerView = this.containerView;
            if (containerView == null) {
                return null;
            }
            View findViewById = containerView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LorranorOverviewViewHolder lorranorOverviewViewHolder = (LorranorOverviewViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(lorranorOverviewViewHolder, "holder");
        LorranorOverviewItem lorranorOverviewItem = this.items.get(i);
        Intrinsics.checkParameterIsNotNull(lorranorOverviewItem, "item");
        if (lorranorOverviewItem instanceof LorranorOverviewItem.ProgramItem) {
            LorranorOverviewItem.ProgramItem programItem = (LorranorOverviewItem.ProgramItem) lorranorOverviewItem;
            String name = programItem.name;
            String str;
            // Modulation by ordinal: 0 to 3 map to string resources and 4 shows "-". Any further
            // constant throws NoWhenBranchMatchedException, so a new modulation value needs a case
            // here.
            switch (programItem.modulation.ordinal()) {
                case 0:
                    str = lorranorOverviewViewHolder.containerView.getContext().getString(R.string.lorranor_modulationhcpview_text_tranquil);
                    Intrinsics.checkExpressionValueIsNotNull((Object) str, "containerView.context.ge…ionhcpview_text_tranquil)");
                    break;
                case 1:
                    str = lorranorOverviewViewHolder.containerView.getContext().getString(R.string.lorranor_modulationhcpview_text_mild);
                    Intrinsics.checkExpressionValueIsNotNull((Object) str, "containerView.context.ge…ulationhcpview_text_mild)");
                    break;
                case 2:
                    str = lorranorOverviewViewHolder.containerView.getContext().getString(R.string.lorranor_modulationhcpview_text_spirited);
                    Intrinsics.checkExpressionValueIsNotNull((Object) str, "containerView.context.ge…ionhcpview_text_spirited)");
                    break;
                case 3:
                    str = lorranorOverviewViewHolder.containerView.getContext().getString(R.string.lorranor_modulationhcpview_text_bustling);
                    Intrinsics.checkExpressionValueIsNotNull((Object) str, "containerView.context.ge…ionhcpview_text_bustling)");
                    break;
                case 4:
                    str = "-";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Map<FrequencyType, Pair<String, String>> map = programItem.frequencies;
            TextView textView = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewProgramName);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "lorranorOverviewProgramName");
            textView.setText(name);
            LinearLayout linearLayout = (LinearLayout) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewDataCell);
            Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "lorranorOverviewDataCell");
            // Program rows pass true for the data cell and false for the no-favourites text. The
            // no-favourites branch passes the reverse, so whichever branch bound the holder last
            // decides both.
            b.h.a.b.d.m.p.a.a(linearLayout, true, 0, 2);
            TextView textView2 = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewModulation);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "lorranorOverviewModulation");
            textView2.setText(lorranorOverviewViewHolder.containerView.getContext().getString(R.string.lorranor_modulationhcpview_header_modulation) + ": " + str);
            TextView textView3 = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewNoFavourites);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView3, "lorranorOverviewNoFavourites");
            b.h.a.b.d.m.p.a.a(textView3, false, 0, 2);
            // Ordinals 0, 1 and 2 fill the low, mid and high rows. The first of each pair goes to
            // the left view and the second to the right. Other ordinals are ignored, and bands
            // missing from the map leave those views with their earlier text.
            for (Map.Entry<FrequencyType, Pair<String, String>> entry : map.entrySet()) {
                FrequencyType key = entry.getKey();
                Pair<String, String> value = entry.getValue();
                String next = value.component1();
                String next2 = value.component2();
                int ordinal = key.ordinal();
                if (ordinal == 0) {
                    TextView textView4 = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyLowLeft);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView4, "lorranorOverviewFrequencyLowLeft");
                    textView4.setText(next);
                    TextView textView5 = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyLowRight);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView5, "lorranorOverviewFrequencyLowRight");
                    textView5.setText(next2);
                } else if (ordinal == 1) {
                    TextView textView6 = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyMidLeft);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView6, "lorranorOverviewFrequencyMidLeft");
                    textView6.setText(next);
                    TextView textView7 = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyMidRight);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView7, "lorranorOverviewFrequencyMidRight");
                    textView7.setText(next2);
                } else if (ordinal == 2) {
                    TextView textView8 = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyHighLeft);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView8, "lorranorOverviewFrequencyHighLeft");
                    textView8.setText(next);
                    TextView textView9 = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewFrequencyHighRight);
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView9, "lorranorOverviewFrequencyHighRight");
                    textView9.setText(next2);
                }
            }
        } else if (lorranorOverviewItem instanceof LorranorOverviewItem.NoFavouritesItem) {
            String str2 = ((LorranorOverviewItem.NoFavouritesItem) lorranorOverviewItem).name;
            TextView textView10 = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewProgramName);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView10, "lorranorOverviewProgramName");
            textView10.setText(str2);
            LinearLayout linearLayout2 = (LinearLayout) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewDataCell);
            Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout2, "lorranorOverviewDataCell");
            b.h.a.b.d.m.p.a.a(linearLayout2, false, 0, 2);
            TextView textView11 = (TextView) lorranorOverviewViewHolder.findCachedView(app.buildflags.ViewIds.lorranorOverviewNoFavourites);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView11, "lorranorOverviewNoFavourites");
            b.h.a.b.d.m.p.a.a(textView11, true, 0, 2);
        } else {
            String message = "Nothing to bind for type: " + lorranorOverviewItem;
            Intrinsics.checkParameterIsNotNull(message, "message");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The viewType argument is used as an index into items. This holds only because
        // getItemViewType returns the position itself. Introduction rows get their own layout;
        // everything else gets the program layout.
        return new LorranorOverviewViewHolder(b.h.a.b.d.m.p.a.a(viewGroup, Intrinsics.areEqual(this.items.get(i), LorranorOverviewItem.IntroductionItem.INSTANCE) ? R.layout.item_lorranor_overview_introduction : R.layout.item_lorranor_overview_program));
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }
}
