package core.features

/** The optional features this build offers. */
class FeatureAvailability(private val iftttAvailable: Boolean) {
    fun isIftttAvailable() = iftttAvailable
}
