/*
 * Feeds a RecyclerView of dashboard tiles from a reactive source. Attaching the adapter subscribes
 * to elementsProvider.elements(), and every emitted list goes through ElementsConsumer into
 * submitList, where the DiffUtil callback works out what changed. Detaching disposes that
 * subscription, so attach must run before detach. Binding casts each holder to TileViewHolder and
 * each element to TileItem, then fills in the background, state, click listener, title, icon and
 * badge dot.
 */
package app.resources3;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.TileItem;
import app.dashboard.TileViewHolder;
import app.util.HearingAidUtils;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.models.TileType;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract because onCreateViewHolder from RecyclerView.Adapter is not implemented here. A
 * subclass must create holders that are TileViewHolder instances, or the casts in onBindViewHolder
 * throw ClassCastException.
 */
public abstract class DashboardAdapter<T extends DashboardElement> extends ListAdapter<T, RecyclerView.ViewHolder> {
    /**
     * Holds the subscription made in onAttachedToRecyclerView. It stays null until then, and each
     * attach replaces it with the new one.
     */
    public Disposable elementsDisposable;
    public final ElementsProvider<T> elementsProvider;

    /**
     * Bridges the element stream to the adapter: every list the stream emits replaces the
     * displayed list through submitList, which compares it with the current list using the
     * adapter's item callback.
     */
    static final class ElementsConsumer<T> implements Consumer<List<? extends T>> {
        final DashboardAdapter adapter;

        ElementsConsumer(DashboardAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void accept(List<? extends T> list) {
            this.adapter.submitList(list);
        }
    }

    /**
     * Both arguments must be non-null, or the Intrinsics checks throw during construction.
     * ListAdapter keeps the item callback and uses it on every submitList to compare old and new
     * items.
     */
    public DashboardAdapter(ElementsProvider<T> elementsProvider, DiffUtil.ItemCallback<T> itemCallback) {
        super(itemCallback);
        Intrinsics.checkParameterIsNotNull(elementsProvider, "elementsProvider");
        Intrinsics.checkParameterIsNotNull(itemCallback, "diffUtil");
        this.elementsProvider = elementsProvider;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder itemHolder = (ItemHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(itemHolder, "holder");
        Object item = getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
        // Elements must be TileItem instances; any other DashboardElement subtype in the list
        // throws ClassCastException here.
        DashboardElement element = (DashboardElement) item;
        TileViewHolder tileViewHolder = (TileViewHolder) itemHolder;
        TileItem tileItem = (TileItem) element;
        Intrinsics.checkParameterIsNotNull(tileItem, "element");
        Drawable background = tileItem.background;
        // A null background leaves whatever background the recycled view had before, so such a
        // tile can show a previous tile's background.
        if (background != null) {
            tileViewHolder.view.setBackground(background);
        }
        HearingAidUtils.applyState(tileViewHolder.view, tileItem.state);
        tileViewHolder.view.setOnClickListener(tileItem.onClickListener);
        TileType tileType = tileItem.tile.type;
        ImageView iconView = (ImageView) tileViewHolder.view.findViewById(R.id.dashboardItemIconImageView);
        TextView titleView = (TextView) tileViewHolder.view.findViewById(R.id.dashboardItemTitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "dashboardItemTitleTextView");
        // Title and icon come from the tile type's resource ids, so all tiles of one type show the
        // same text and image.
        titleView.setText(tileViewHolder.view.getContext().getString(tileType.getTitleId()));
        iconView.setImageResource(tileType.getIconId());
        int badgeCount = tileItem.tile.badgeCount;
        TextView dotMarkView = (TextView) tileViewHolder.view.findViewById(R.id.dashboardItemDotMark);
        // the dot mark is only visible while the count is non-zero
        HearingAidUtils.setVisible(dotMarkView, badgeCount != 0, 0, 2);
        Intrinsics.checkParameterIsNotNull(dotMarkView, "$this$isAutoSizeTextEnabled");
        TextViewCompat.setAutoSizeTextTypeWithDefaults(dotMarkView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        // The count text is set even when the dot is hidden. For example, badgeCount 3 gives a
        // visible dot reading "3", while 0 hides the dot and leaves its text as "0".
        dotMarkView.setText(String.valueOf(badgeCount));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // A new subscription starts on every attach, so the list is refilled from the provider
        // each time the adapter is attached.
        Disposable disposable = this.elementsProvider.elements().subscribe(new ElementsConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "elementsProvider.element…submitList(elementList) }");
        this.elementsDisposable = disposable;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        // Disposing stops further submitList calls after detach. If attach never ran, the field is
        // null and a Kotlin UninitializedPropertyAccessException is thrown instead; the throw null
        // after it is never reached and only ends the branch for the compiler.
        Disposable disposable = this.elementsDisposable;
        if (disposable != null) {
            disposable.dispose();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("elementsDisposable");
            throw null;
        }
    }
}
