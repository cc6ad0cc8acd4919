package com.ixtatix.ui.components.list

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import b.h.a.b.d.m.p.a
import com.lehiso.remotelink.R

/** A list row with a title and an arrow. */
class ListItemSingleLine(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        a.b(this, R.layout.view_list_item_single_line)
    }

    private val title: TextView = findViewById(R.id.listItemTitle)
    val actionImageView: ImageView = findViewById(R.id.listItemAction)

    fun setTitle(title: String) {
        this.title.text = title
    }
}

/** A list row with an icon, a title, a subtitle and an arrow. */
open class ListItemDoubleLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        a.b(this, R.layout.view_list_item_double_line)
    }

    val icon: ImageView = findViewById(R.id.listItemIcon)
    val actionImage: ImageView = findViewById(R.id.listItemAction)
    val titleView: TextView = findViewById(R.id.listItemTitle)
    val subtitleView: TextView = findViewById(R.id.listItemSubtitle)

    fun setIcon(@DrawableRes res: Int) = icon.setImageResource(res)

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }
}
