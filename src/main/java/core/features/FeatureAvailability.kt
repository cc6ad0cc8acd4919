/*
 * Holds feature flags fixed at construction. JvmOverloads lets Java callers pass only the IFTTT
 * flag, with the other flags taking their defaults.
 */
package core.features

/** The optional features this build offers. */
class FeatureAvailability @JvmOverloads constructor(
    private val iftttAvailable: Boolean,
    val isAccountFeatureEnabled: Boolean = true,
    val isHearingFitnessEnabled: Boolean = false,
    private val findMyHearingAidAvailable: Boolean = true
) {
    fun isIftttAvailable() = iftttAvailable

    fun isFindMyHearingAidAvailable() = findMyHearingAidAvailable
}
