/*
 * Builds list rows in code. ListItemView lays out an icon, a text column and a trailing switch or
 * image from two constructor flags, and the four subclasses fix those flags. The setters reach the
 * child views directly. The switch's listener is adapted to a Kotlin function.
 */
package com.ixtatix.ui.components.list

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat

/**
 * A row of a list: an icon, a title, a subtitle (the double-line rows), and a switch (the switch
 * rows, where a tap on the row flips it) or an action image.
 */
open class ListItemView(context: Context, attrs: AttributeSet?, doubleLine: Boolean, withSwitch: Boolean, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    val icon = ImageView(context)
    val subtitleView = TextView(context)
    val actionImageView = ImageView(context)
    val titleView = TextView(context)
    private val switch = SwitchCompat(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // Sizes are dp turned into pixels: at density 2, the row is at least 112 px tall and
        // padded by 32 px.
        minimumHeight = (56 * resources.displayMetrics.density).toInt()
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        addView(icon)
        // The text column gets width 0 and weight 1, so it takes the space left by the icon and
        // the trailing view.
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            setPadding(padding, 0, padding, 0)
            addView(titleView)
            // Single-line rows leave the subtitle view out of the layout, so the subtitle setters
            // have no visible effect there.
            if (doubleLine) addView(subtitleView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        if (withSwitch) {
            addView(switch)
            // A tap anywhere on the row toggles the switch, which fires its checked-change
            // listener just as a direct tap does.
            setOnClickListener { switch.toggle() }
        } else {
            // actionImageView exists in every row but is added only when there is no switch.
            addView(actionImageView)
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
        subtitleView.visibility = View.VISIBLE
    }

    fun hideSubtitle() {
        subtitleView.visibility = View.GONE
    }

    fun setIcon(@DrawableRes icon: Int) {
        this.icon.setImageResource(icon)
        this.icon.visibility = View.VISIBLE
    }

    fun setSwitchIsChecked(checked: Boolean) {
        switch.isChecked = checked
    }

    /**
     * Null removes the listener; otherwise the Kotlin function is wrapped and receives only the
     * new checked state.
     */
    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) =
        switch.setOnCheckedChangeListener(listener?.let { l -> CompoundButton.OnCheckedChangeListener { _, checked -> l(checked) } })
}

class ListItemSingleLine(context: Context, attrs: AttributeSet?) : ListItemView(context, attrs, false, false)

/**
 * JvmOverloads provides the constructors a layout inflater calls; actionImage exposes the trailing
 * image.
 */
open class ListItemDoubleLine @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ListItemView(context, attrs, true, false, defStyleAttr) {
    val actionImage get() = actionImageView
}

class ListItemSwitchSingleLine(context: Context, attrs: AttributeSet?) : ListItemView(context, attrs, false, true)

class ListItemSwitchDoubleLine(context: Context, attrs: AttributeSet?) : ListItemView(context, attrs, true, true)
