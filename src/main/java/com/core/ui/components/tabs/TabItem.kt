package com.core.ui.components.tabs

/** A tab of a bottom bar. */
interface TabItem {
    val iconResId: Int
    val nameResId: Int
}
