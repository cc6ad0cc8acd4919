package app.onboarding

import android.content.Context
import com.ixtatix.remotecontrol.presentation.onboarding.OnboardingFragment

/** The onboarding pages, in display order. */
interface OnboardingItemsProvider {
    fun getItems(context: Context): List<OnboardingFragment.OnboardingSinglePage>
}
