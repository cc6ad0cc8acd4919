package com.ixtatix.ui.components.expansionPanel

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A panel that shows a title and can be tapped. */
class ExpansionPanel(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    fun setTitle(title: CharSequence) {
        text = title
    }
}
