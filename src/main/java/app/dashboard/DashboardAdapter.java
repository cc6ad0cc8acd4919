/*
 * Binds dashboard tiles to a RecyclerView, taking list contents from an ElementsProvider and
 * letting the superclass compare items with TileItem's diff callback.
 */
package app.dashboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ElementsProvider;

import com.lehiso.remotelink.R;

/**
 * Adapter for the dashboard page.
 */
public final class DashboardAdapter extends app.resources3.DashboardAdapter<TileItem> {
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The view type is ignored, so every item inflates the same tile layout.
    View view = b.h.a.b.d.m.p.ViewHelpers.inflate(parent, R.layout.fragment_dashboard_item);
    return new TileViewHolder(view);
  }

  public DashboardAdapter(ElementsProvider<TileItem> elementsProvider) {
    super(elementsProvider, TileItem.DIFF_CALLBACK);
  }
}
