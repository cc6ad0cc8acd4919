package com.ixtatix.ui.components.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import b.h.a.b.d.m.p.a
import com.lehiso.remotelink.R

/** A list row with an icon, a title and a switch. */
class ListItemSwitchSingleLine(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        a.b(this, R.layout.view_list_item_switch)
    }

    val icon: ImageView = findViewById(R.id.listItemIcon)
    private val title: TextView = findViewById(R.id.listItemTitle)
    private val switch: SwitchCompat = findViewById(R.id.listItemSwitch)

    fun setTitle(title: String) {
        this.title.text = title
    }

    fun setSwitchIsChecked(checked: Boolean) {
        switch.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) =
        switch.setOnCheckedChangeListener(listener?.let { { _, checked -> it(checked) } })
}
