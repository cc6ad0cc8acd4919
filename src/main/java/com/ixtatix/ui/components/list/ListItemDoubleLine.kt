package com.ixtatix.ui.components.list

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import b.h.a.b.d.m.p.a
import com.lehiso.remotelink.R

/** A list row: an icon, a title over a subtitle, and an action image at the end. */
open class ListItemDoubleLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        a.b(this, R.layout.view_list_item_double_line)
    }

    val actionImage: ImageView = findViewById(R.id.listItemActionImage)
    private val icon: ImageView = findViewById(R.id.listItemIcon)
    private val titleView: TextView = findViewById(R.id.listItemTitle)
    private val subtitleView: TextView = findViewById(R.id.listItemSubtitle)

    fun setIcon(@DrawableRes res: Int) = icon.setImageResource(res)

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }
}
