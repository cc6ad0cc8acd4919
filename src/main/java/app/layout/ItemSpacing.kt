package app.layout

/** Spacing around an item, in units of the grid's gap. */
data class ItemSpacing(val left: Int, val top: Int, val right: Int, val bottom: Int)
