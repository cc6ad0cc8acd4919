package app.shared.common.core.util.view.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layout: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/** Replaces the view's click listener. */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

fun View.setVisible(visible: Boolean, invisibleMode: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else invisibleMode
}
