package com.ixtatix.remotecontrol.presentation.htmlViewer

import java.io.Serializable

/** The page the HTML viewer shows, and what kind of page it is (which gives its title). */
data class HtmlViewerArguments(val url: String, val viewType: ViewType) : Serializable {
    enum class ViewType { SOUP_LIST }
}
