/*
 * Shows a fixed array of settings items in a RecyclerView, with one row type for switches and one
 * for navigation entries. Because getItemViewType returns the position itself, onCreateViewHolder
 * reads the item at that index to choose its layout. onBindViewHolder then casts the inflated root
 * to the widget that layout holds. refreshItem re-binds one row after its state changes elsewhere.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.HearingAidUtils as ViewUtils
import com.lehiso.remotelink.R
import com.ixtatix.ui.components.list.ListItemDoubleLine
import com.ixtatix.ui.components.list.ListItemSwitchDoubleLine

class SettingsAdapter(val items: Array<SettingsItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Finds the first item with this id; if none matches, indexOf gets null, returns -1 and
     * nothing is notified. With duplicate ids only the first row refreshes.
     */
    fun refreshItem(id: Long) {

        val changedItem = items.find { it.id == id }
        val position = items.indexOf(changedItem)
        if (position != -1) notifyItemChanged(position)
    }

    override fun getItemCount() = items.size

    // Every position gets its own view type so onCreateViewHolder can pick the layout by index
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        val item = items[position]

        when (item) {
            is SettingsItem.SwitchItem -> {
                holder.rootView.apply {
                    this as ListItemSwitchDoubleLine
                    // The checked state is read again on every bind, so the row shows the current
                    // value after refreshItem.
                    setSwitchIsChecked(item.isChecked())
                    setOnCheckedChangeListener(item.onCheckedChange)
                    setTitle(item.title)
                    if (item.subtitle.isNullOrEmpty()) hideSubtitle() else setSubtitle(item.subtitle)
                }
            }

            is SettingsItem.NavigationItem -> {
                holder.rootView.apply {
                    this as FrameLayout

                    val listItem = findViewById<ListItemDoubleLine>(R.id.listItem)

                    val tvEventsQty = findViewById<TextView>(R.id.eventsQuantityBadge)
                    // The badge only changes when both the provider and its result are non-null: a
                    // count of 3 shows "3" and 0 hides the badge.
                    item.badgeCount?.let {
                        val badgeCount = it()
                        badgeCount?.let {
                            tvEventsQty.text = badgeCount.toString()
                            ViewUtils.setVisible(tvEventsQty, badgeCount != 0)
                        }
                    }

                    listItem.setOnClickListener(item.onClick)
                    listItem.setTitle(item.title)

                    if (item.subtitle.isNullOrEmpty()) listItem.subtitleView.visibility = View.GONE
                    else listItem.setSubtitle(item.subtitle)

                    // An icon value of -1 hides the icon instead of setting a resource.
                    if (item.icon == -1) listItem.icon.visibility = View.GONE
                    else listItem.setIcon(item.icon)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The view type equals the position, so this is the item the new holder will first bind.
        val res = when (items[viewType]) {
            is SettingsItem.SwitchItem -> R.layout.settings_listitem_switch_layout
            is SettingsItem.NavigationItem -> R.layout.settings_listitem_next_layout
        }

        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(res, parent, false))
    }

    inner class ItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)
}
