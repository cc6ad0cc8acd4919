/*
 * Decides where onboarding leads once it starts: to the data logging consent screen, the main
 * screen or pairing. The model's repository is asked on a background thread whether a device
 * record is persisted. The answer is moved to the main thread, where the navigation runs, since it
 * works on the activity. The returned Completable does nothing until subscribed. It completes
 * after the navigation step, or fails with the repository's error.
 */
package app.onboarding.start;

import androidx.navigation.ActivityKt;

import model.onboarding.OnboardingModel;

import core.datalogging.DataLoggingConsentState;
import core.datalogging.start.OnboardingStarter;
import core.features.FeatureAvailability;
import app.core.schedulers.SchedulersProvider;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.ixtatix.remotecontrol.presentation.pairing.PairingActivity;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingStartChecker implements OnboardingStarter {
    public final DataLoggingConsentState dataLoggingConsent;
    public final FeatureAvailability featureAvailability;
    public final OnboardingNavigator onboardingNavigator;
    public final OnboardingModel model;
    public final SchedulersProvider schedulersProvider;

    public OnboardingStartChecker(OnboardingModel model, DataLoggingConsentState dataLoggingConsentStateProvider, FeatureAvailability featureAvailabilityProvider, OnboardingNavigator onboardingNavigator, SchedulersProvider schedulersProvider) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(dataLoggingConsentStateProvider, "dataLoggingConsentStateProvider");
        Intrinsics.checkParameterIsNotNull(featureAvailabilityProvider, "featureAvailabilityProvider");
        Intrinsics.checkParameterIsNotNull(onboardingNavigator, "onboardingNavigator");
        Intrinsics.checkParameterIsNotNull(schedulersProvider, "schedulersProvider");
        this.model = model;
        this.dataLoggingConsent = dataLoggingConsentStateProvider;
        this.featureAvailability = featureAvailabilityProvider;
        this.onboardingNavigator = onboardingNavigator;
        this.schedulersProvider = schedulersProvider;
    }

    @Override // core.datalogging.start.OnboardingStarter
    public Completable start() {
        // start only hands back the check, so subscribing to it is what triggers navigation.
        Completable completable = checkIfHasPersistedNorveRo();
        Intrinsics.checkExpressionValueIsNotNull(completable, "checkIfHasPersistedNorveRo()");
        return completable;
    }

    public final Completable checkIfHasPersistedNorveRo() {
        // The lookup runs on the model's own schedulers provider, while observeOn below uses this
        // class's provider, so the two threads come from different providers.
        Single<Boolean> persisted = this.model.repository.hasPersistedNorveRo().subscribeOn(this.model.schedulersProvider.background());
        Intrinsics.checkExpressionValueIsNotNull(persisted, "repository.hasPersistedH\u2026ersProvider.background())");
        // doOnSuccess runs the navigation as a side effect on the main thread before the success
        // passes downstream.
        Single<Boolean> navigated = persisted.observeOn(this.schedulersProvider.mainThread()).doOnSuccess(new Consumer<Boolean>() {
            @Override // io.reactivex.functions.Consumer
            public void accept(Boolean hasPersistedNorveRo) {
                Intrinsics.checkExpressionValueIsNotNull(hasPersistedNorveRo, "hasPersistedNorveRo");
                boolean hasNorveRo = hasPersistedNorveRo.booleanValue();
                // Data logging consent is asked first when the feature is available and no consent is given yet
                if (featureAvailability.isAccountFeatureEnabled() && !dataLoggingConsent.isConsentGiven()) {
                    // This branch wins even when a record is persisted. For example, with the
                    // account feature on, no consent yet and a stored record, the consent fragment
                    // opens, not the main screen. The nav controller is looked up in the
                    // onboarding navigation host fragment, so that fragment must be in the
                    // activity's layout.
                    ActivityKt.findNavController(onboardingNavigator.activity, R.id.onboarding_navigation_host_fragment)
                            .navigate(R.id.action_onboardingFragment_to_dataLoggingConsentFragment);
                } else if (hasNorveRo) {
                    // Consent is given or not required, and a record exists, so MainActivity
                    // replaces the current activity.
                    b.h.a.b.d.m.p.ViewHelpers.replaceActivity(onboardingNavigator.activity, MainActivity.class);
                } else {
                    // Consent is given or not required, and no record exists, so pairing starts.
                    b.h.a.b.d.m.p.ViewHelpers.replaceActivity(onboardingNavigator.activity, PairingActivity.class);
                }
            }
        });
        // ignoreElement drops the boolean, so callers see only completion or the error.
        return navigated.ignoreElement();
    }
}
