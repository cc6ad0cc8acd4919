package app.logging.events

import com.ixtatix.logging.events.ScreenIdentifier

/** A screen was shown, coming from the previous screen (null at the app's start). */
data class ScreenLogEvent(val localIdentifier: ScreenIdentifier, val previousIdentifier: ScreenIdentifier?)
