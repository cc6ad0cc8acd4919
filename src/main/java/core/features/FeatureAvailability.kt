package core.features

/** The optional features this build offers. */
class FeatureAvailability @JvmOverloads constructor(
    private val iftttAvailable: Boolean,
    val isAccountFeatureEnabled: Boolean = true,
    val isHearingFitnessEnabled: Boolean = false
) {
    fun isIftttAvailable() = iftttAvailable
}
