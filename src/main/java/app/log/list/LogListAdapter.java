/*
 * Shows a paged list of log entries as non-clickable two-line rows, with the entry title above a
 * short date-and-time stamp. The paging base class diffs each new list through the shared diff
 * callback. Each row view gets its icon and hidden action image once, when its holder is created.
 * Binding then changes only the title and subtitle text of a reused row.
 */
package app.log.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ifttt.HearingAidLogEntry;

import com.lehiso.remotelink.R;
import com.ixtatix.ui.components.list.ListItemDoubleLine;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.util.Date;

public final class LogListAdapter extends PagedListAdapter<HearingAidLogEntry, LogListAdapter.LogViewHolder> {

    /**
     * Two entries count as the same item when their id fields match, and as the same content only
     * when equals holds for the whole entry. So an entry that keeps its id but changes a field is
     * redrawn in place, not removed and inserted again.
     */
    public static final class LogDiffCallback extends DiffUtil.ItemCallback<HearingAidLogEntry> {
        /**
         * One shared instance is enough because the callback keeps no state.
         */
        public static final LogDiffCallback instance = new LogDiffCallback();

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(HearingAidLogEntry log, HearingAidLogEntry log2) {
            Intrinsics.checkParameterIsNotNull(log, "log");
            Intrinsics.checkParameterIsNotNull(log2, "log2");
            return Intrinsics.areEqual(log, log2);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(HearingAidLogEntry log, HearingAidLogEntry log2) {
            Intrinsics.checkParameterIsNotNull(log, "log");
            Intrinsics.checkParameterIsNotNull(log2, "log2");
            return log.id == log2.id;
        }
    }

    public final class LogViewHolder extends RecyclerView.ViewHolder {
        public final ListItemDoubleLine line;

        public LogViewHolder(ListItemDoubleLine listItem) {
            super(listItem);
            Intrinsics.checkParameterIsNotNull(listItem, "listItem");
            this.line = listItem;
            // The action image takes no space in log rows.
            listItem.getActionImage().setVisibility(View.GONE);
            // Every row shows the same icon, so it is set once here and binding never touches it.
            this.line.setIcon(R.drawable.ic_ifttt);
        }
    }

    public LogListAdapter() {
        super(LogDiffCallback.instance);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(LogViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // getItem returns null for a position whose page is not loaded yet. Such a reused row
        // keeps whatever title and subtitle it showed last.
        HearingAidLogEntry log = getItem(position);
        if (log != null) {
            viewHolder.line.setTitle(log.title);
            ListItemDoubleLine listItem = viewHolder.line;
            // The timestamp is taken as milliseconds since the epoch, which is what the Date
            // constructor expects.
            Date date = new Date(log.timestamp);
            Intrinsics.checkParameterIsNotNull(date, "date");
            // Formatted in the default locale and time zone.
            String format = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
            Intrinsics.checkExpressionValueIsNotNull(format, "DateFormat.getDateTimeIn…ormat.SHORT).format(date)");
            listItem.setSubtitle(format);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public LogViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        Context context = viewGroup.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "viewGroup.context");
        ListItemDoubleLine listItemDoubleLine = new ListItemDoubleLine(context);
        // Log rows offer no action, so taps on them are not handled.
        listItemDoubleLine.setClickable(false);
        return new LogViewHolder(listItemDoubleLine);
    }
}
