package app.onboarding.start

import androidx.fragment.app.FragmentActivity

/** Leaves onboarding, from its activity. */
class OnboardingNavigator(@JvmField val activity: FragmentActivity)
