/*
 * Builds the ordered list of onboarding pages. The welcome, remote control and TV streaming pages
 * are always present, and an IFTTT page is added last only when feature availability reports IFTTT
 * as available. Each page pairs a header string resource id with body text already resolved
 * through the context and an illustration drawable.
 */
package app.onboarding;

import android.content.Context;

import core.features.FeatureAvailability;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.onboarding.OnboardingFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DefaultOnboardingItems implements OnboardingItemsProvider {
    public final FeatureAvailability featureAvailability;

    public DefaultOnboardingItems(FeatureAvailability featureAvailability) {
        Intrinsics.checkParameterIsNotNull(featureAvailability, "featureAvailabilityProvider");
        this.featureAvailability = featureAvailability;
    }

    @Override // app.onboarding.OnboardingItemsProvider
    public List<OnboardingFragment.OnboardingSinglePage> getItems(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The list must be mutable because the optional page is appended after it is built.
        // Headers go in as resource ids, while bodies are resolved here.
        List onboardingItems = CollectionsKt.mutableListOf(new OnboardingFragment.OnboardingSinglePage(R.string.onboarding_header_welcome, context.getString(R.string.onboarding_text_app), R.drawable.ic_onboarding_welcome_app), new OnboardingFragment.OnboardingSinglePage(R.string.dashboard_remotecontrol_name, context.getString(R.string.onboarding_text_remotecontrol), R.drawable.ic_onboarding_remote_control), new OnboardingFragment.OnboardingSinglePage(R.string.onboarding_header_tvstreaming, context.getString(R.string.onboarding_text_tvstreaming), R.drawable.ic_onboarding_tv));
        // With IFTTT unavailable the list holds three pages; with it available, it holds four.
        if (this.featureAvailability.isIftttAvailable()) {
            String iftttText = context.getString(R.string.onboarding_text_ifttt);
            Intrinsics.checkExpressionValueIsNotNull(iftttText, "context.getString(R.string.onboarding_text_ifttt)");
            onboardingItems.add(new OnboardingFragment.OnboardingSinglePage(R.string.ifttt_ifttt, iftttText, R.drawable.ic_ifttt_intro));
        }
        return onboardingItems;
    }
}
