/*
 * Rebuilds the HTML viewer's arguments from a navigation bundle, where they sit as one
 * serializable value.
 */
package app.core.remote.presentation.htmlviewer

import android.os.Bundle
import androidx.navigation.NavArgs
import com.ixtatix.remotecontrol.presentation.htmlViewer.HtmlViewerArguments

/** The HTML viewer's navigation arguments. */
class HtmlViewerFragmentArgs(val arguments: HtmlViewerArguments) : NavArgs {
    companion object {
        /**
         * The cast throws if the key is absent or holds another type.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = HtmlViewerFragmentArgs(bundle.getSerializable("htmlViewerArgs") as HtmlViewerArguments)
    }
}
