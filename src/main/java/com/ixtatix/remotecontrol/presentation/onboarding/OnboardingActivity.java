/*
 * Runs the onboarding screen. It gives the base account activity a fixed layout and an externally
 * assigned presenter. When the window is set up, it applies the shared hearing-aid activity setup
 * and logs a screen-transition event.
 */
package com.ixtatix.remotecontrol.presentation.onboarding;

import androidx.annotation.LayoutRes;

import app.base.BaseAccountActivity;
import app.core.presenter.BasePresenter;
import app.logging.events.ScreenLogEvent;
import app.shared.logging.tracking.ScreenTracker;
import app.util.HearingAidUtils;
import app.remote.presentation.onboarding.OnboardingPresenter;

import com.lehiso.remotelink.R;
import com.ixtatix.logging.events.ScreenIdentifier;
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingActivity extends BaseAccountActivity {
    public OnboardingPresenter presenter;
    @LayoutRes
    public final int layoutId = R.layout.activity_onboarding;

    public OnboardingActivity() {
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public BasePresenter getPresenter() {
        // The presenter is a public field that is assigned from outside; reading it before
        // assignment throws an uninitialized-property exception instead of returning null.
        OnboardingPresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void setupWindow() {
        HearingAidUtils.setupActivity(this);
        ScreenIdentifier screen = ScreenIdentifier.ONBOARDING;
        // The event is built with the screen recorded before this one, so the tracker must be
        // updated only after logging.
        DataLoggingLoggerWrapper.Companion.getInstance().log(this, new ScreenLogEvent(screen, ScreenTracker.currentScreen));
        ScreenTracker.currentScreen = screen;
    }
}
