/*
 * Shows the success screen that follows sign-up or password reset, and chooses its subtitle by
 * matching the launching intent's action against the names of the Flow constants. On start it logs
 * a screen event that carries the previous screen from ScreenTracker, then records this screen as
 * the current one. The continue button asks the presenter's consent provider for the GDPR consent
 * state, maps it, observes it on the presenter's scheduler and passes the result or error to
 * handlers built around the presenter. Coming back from another activity and pressing back both
 * just move the navigator forward.
 */
package com.ixtatix.remotecontrol.presentation.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.base.BaseAccountActivity;
import app.logging.events.ScreenLogEvent;
import app.shared.logging.tracking.ScreenTracker;
import app.remote.presentation.account.ReadyToGoConsentHandler;
import app.remote.presentation.account.ReadyToGoConsentMapper;
import app.remote.presentation.account.ReadyToGoErrorHandler;
import app.remote.presentation.account.ReadyToGoPresenter;

import com.lehiso.remotelink.R;
import com.ixtatix.common.extensions.ActivityViewLookup;
import com.ixtatix.domain.ConsentType;
import com.ixtatix.logging.events.ScreenIdentifier;
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper;

import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReadyToGoActivity extends BaseAccountActivity {
    
    /**
     * initScreen compares the action with a constant's toString(), which is its name, such as
     * "SIGN_UP".
     */
    public enum Flow {
        RESET_PASSWORD,
        SIGN_UP
    }

    public final int layoutId = R.layout.activity_ready_to_go;

    /**
     * Nothing here assigns this field; getPresenter throws if it is read while still null.
     */
    public ReadyToGoPresenter presenter;

    /**
     * The view is found by id on the first getValue() call, not at construction, when the layout
     * is not set yet.
     */
    public final Lazy continueButton = LazyKt.lazy(new ActivityViewLookup(this, R.id.readyToGoContinueButton));
    public final Lazy subtitleTextView = LazyKt.lazy(new ActivityViewLookup(this, R.id.readyToGoSubtitleTextView));

    @Override
    public int getLayoutId() { return this.layoutId; }

    @Override
    public void initScreen() {
        b.h.a.b.d.m.p.ViewHelpers.drawBehindStatusBar(this);

        ScreenIdentifier screenIdentifier = ScreenIdentifier.READY_TO_GO;

        Intrinsics.checkParameterIsNotNull(this, "activity");
        Intrinsics.checkParameterIsNotNull(screenIdentifier, "screen");

        DataLoggingLoggerWrapper dataLoggingLoggerWrapper = DataLoggingLoggerWrapper.Companion.getInstance();
        // The event takes the previous currentScreen, so it must be built before that field is
        // overwritten below.
        ScreenLogEvent event = new ScreenLogEvent(screenIdentifier, ScreenTracker.currentScreen);
        dataLoggingLoggerWrapper.log(this, event);

        ScreenTracker.currentScreen = screenIdentifier;

        Intent intent = this.getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        String action = intent.getAction();
        // With no action, the subtitle keeps whatever text the layout gives it.
        if(action != null) {
            Intrinsics.checkParameterIsNotNull("onNewIntent() action: " + action, "message");
            boolean isSignUp = Intrinsics.areEqual(action, Flow.SIGN_UP.toString());
            // The sign-up text is the default; an action that matches neither flow also keeps it,
            // after only a diagnostic message is built.
            int messageId =  R.string.readytogo_accountcreationsuccess_label_text;
            if(! isSignUp) {
                boolean isResetPassword = Intrinsics.areEqual(action, Flow.RESET_PASSWORD.toString());
                if(isResetPassword) {
                    messageId =  R.string.readytogo_passwordresetsuccess_label_text;
                } else {
                    Intent secondIntent = this.getIntent();
                    Intrinsics.checkExpressionValueIsNotNull(secondIntent, "intent");
                    Intrinsics.checkParameterIsNotNull("ReadyToGoActivity invalid action:" + secondIntent.getAction(), "message");
                }
            }

            ((TextView) this.subtitleTextView.getValue()).setText(messageId);
        }

        ((Button) this.continueButton.getValue()).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReadyToGoPresenter presenter = ReadyToGoActivity.this.getPresenter();
                // Handing the Disposable to the presenter ties the subscription to the presenter's
                // disposables instead of leaving it held only by this listener.
                Disposable disposable = presenter.consentStateProvider.getConsentState(ConsentType.GDPR, true).map(ReadyToGoConsentMapper.INSTANCE).observeOn(presenter.schedulerProvider.scheduler()).subscribe(new ReadyToGoConsentHandler(presenter), new ReadyToGoErrorHandler(presenter));
                Intrinsics.checkExpressionValueIsNotNull(disposable, "consentStateProvider.get…ntScreen()\n            })");
                presenter.addDisposable(disposable);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request and result code leads straight to the next step; the returned data is
        // ignored.
        this.getPresenter().navigator.navigateNext();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never pops this screen and moves on to the next step
        // instead.
        this.getPresenter().navigator.navigateNext();
    }

    @Override
    public ReadyToGoPresenter getPresenter() {
        ReadyToGoPresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

}
