package app.dashboard

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.resources3.DashboardElement

/** A tile as the dashboard shows it: background, whether it can be used, and what a tap does. */
data class TileItem(
    @JvmField val background: Drawable?,
    @JvmField val state: Boolean,
    @JvmField val onClickListener: View.OnClickListener,
    @JvmField val tile: DashboardTile
) : DashboardElement {
    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TileItem>() {
            override fun areItemsTheSame(old: TileItem, new: TileItem) = old.tile.type == new.tile.type
            override fun areContentsTheSame(old: TileItem, new: TileItem) = old.tile == new.tile && old.state == new.state
        }
    }
}
