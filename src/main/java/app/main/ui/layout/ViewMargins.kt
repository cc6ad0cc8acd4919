package app.main.ui.layout

/** Margins to set on a view; null keeps the current one. */
data class ViewMargins(val left: Int? = null, val top: Int? = null, val right: Int? = null, val bottom: Int? = null)
