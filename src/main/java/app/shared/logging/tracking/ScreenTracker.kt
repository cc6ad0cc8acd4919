package app.shared.logging.tracking

import com.ixtatix.logging.events.ScreenIdentifier

/** The last screen shown; each screen logs it as its predecessor, then puts itself here. */
object ScreenTracker {
    @JvmField
    var currentScreen: ScreenIdentifier? = null

    var lastScreen: ScreenIdentifier?
        get() = currentScreen
        set(value) {
            currentScreen = value
        }

    var previousScreen: ScreenIdentifier?
        get() = currentScreen
        set(value) {
            currentScreen = value
        }
}
