/*
 * Feeds a fixed array of settings items to a RecyclerView as two row kinds: navigation rows and
 * switch rows. getItemViewType maps each item's subtype to a view-type constant.
 * onCreateViewHolder inflates the matching row layout and wraps it in a typed holder.
 * onBindViewHolder casts the item at that position back to its subtype and copies its title, image
 * and listener onto the row. The array is never modified, so the count and types stay fixed.
 */
package app.settings.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsItem
import b.h.a.b.d.m.p.ViewHelpers
import com.lehiso.remotelink.R
import com.ixtatix.ui.components.list.ListItemSingleLine
import com.ixtatix.ui.components.list.ListItemSwitchSingleLine

class SettingsAdapter(private val items: Array<SettingsItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so the compiler checks that it covers every SettingsItem
        // subtype. Adding another subtype stops this from compiling until it is mapped.
        return when (items[position]) {
            is SettingsItem.NavigationItem -> NEXT
            is SettingsItem.SwitchItem -> SWITCH
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SwitchViewHolder -> {
                // The cast holds because this holder was created for the view type derived from
                // the same position's item.
                val item = items[position] as SettingsItem.SwitchItem
                holder.switchLine.apply {
                    setTitle(item.title)
                    icon.apply {
                        // Shows or hides the icon
                        ViewHelpers.setVisible(this, item.iconVisible, 0, 2)
                        // The image is set only when the icon is visible. A hidden icon on a
                        // recycled row keeps whatever image an earlier bind gave it.
                        if (item.iconVisible) setImageResource(item.iconRes)
                    }
                    // The old listener is cleared before the checked state is set. Otherwise a
                    // recycled row's previous item would be notified of this item's state. The
                    // current item's listener is attached only after the switch reflects its
                    // value.
                    setOnCheckedChangeListener(null)
                    setSwitchIsChecked(item.isChecked())
                    setOnCheckedChangeListener(item.onCheckedChange)
                }
            }
            is NextViewHolder -> {
                val item = items[position] as SettingsItem.NavigationItem
                holder.line.apply {
                    // The click listener is replaced on every bind, so a recycled row never keeps
                    // the previous item's action.
                    setOnClickListener(item.onClick)
                    setTitle(item.title)
                    actionImageView.apply {
                        // Shows or hides the action image
                        ViewHelpers.setVisible(this, item.iconVisible, 0, 2)
                        if (item.iconVisible) setImageResource(item.iconRes)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            NEXT -> {
                NextViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.myaccount_listitem_singleline, parent, false) as ListItemSingleLine)
            }
            SWITCH -> {
                SwitchViewHolder(LayoutInflater.from(parent.context).inflate(
                    R.layout.myaccount_listitem_singleline_switch,
                    parent,
                    false
                ) as ListItemSwitchSingleLine)
            }
            else -> {
                // Only NEXT and SWITCH are ever returned by getItemViewType, so any other value
                // fails fast here.
                throw IllegalStateException("Not supported view type: $viewType")
            }
        }
    }

    /**
     * Each holder keeps its root as a typed property, so binding needs no further cast.
     */
    class SwitchViewHolder(rootView: ListItemSwitchSingleLine) :
        RecyclerView.ViewHolder(rootView) {
        val switchLine: ListItemSwitchSingleLine = rootView
    }

    class NextViewHolder(rootView: ListItemSingleLine) :
        RecyclerView.ViewHolder(rootView) {
        val line: ListItemSingleLine = rootView
    }

    companion object {
        /**
         * The values only need to differ from each other; they are used solely as view-type keys
         * within this adapter.
         */
        private const val NEXT = 0
        private const val SWITCH = 1
    }
}
