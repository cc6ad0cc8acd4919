/*
 * Supplies per-position layout for dashboard tiles: the same background for every tile, a span of
 * one, and spacing that alternates with position.
 */
package app.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.layout.ItemSpacing;

import com.lehiso.remotelink.R;

public final class DashboardTileProvider implements DashboardLayoutProvider {
  public final Context context;

  @Override
  public Drawable getBackground(int position) {
    return context.getDrawable(R.drawable.dashboard_tile_background1);
  }

  @Override
  public ItemSpacing getItemLayout(int position) {
    // Even positions get 1 on the right and odd positions get 1 on the left; for example, position
    // 4 gives (0, 0, 1, 2) and position 3 gives (1, 0, 0, 2).
    int left = position % 2 == 0 ? 0 : 1;
    int right = position % 2 == 0 ? 1 : 0;
    return new ItemSpacing(left, 0, right, 2);
  }

  @Override
  public int getSpanCount(int position) {
    return 1;
  }

  public DashboardTileProvider(Context context) {
    this.context = context;
  }
}
