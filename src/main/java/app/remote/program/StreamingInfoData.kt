package app.remote.program

import android.view.View

/** The info line of a streaming panel and the part with its controls. */
data class StreamingInfoData(val streamingInfo: View, val streamingContainer: View)
