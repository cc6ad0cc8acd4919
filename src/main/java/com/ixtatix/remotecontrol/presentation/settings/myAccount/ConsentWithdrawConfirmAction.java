/*
 * Dialog button callback that hands the fragment's runChange three things: a consent change, a
 * success callback and a failure callback, the callbacks built around the presenter read from the
 * fragment when run.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import app.settings.list.MyAccountPresenter;
import com.ixtatix.domain.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Withdraws the privacy consent once the user confirms, and with it every consent that needs it. */
public final class ConsentWithdrawConfirmAction implements Function2<DialogInterface, Integer, Unit> {
    private final MyAccountFragment fragment;

    public ConsentWithdrawConfirmAction(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        MyAccountPresenter presenter = fragment.presenter;
        // With a marketing index of -1, only the GDPR consent is declined, and success needs no
        // follow-up. Otherwise every consent is declined at once, and success runs
        // DeclineAllConsentsDone.
        if (fragment.myAccountConfiguration.getMarketingConsentIndex() == -1) {
            fragment.runChange(presenter.consentStateChanger.declineConsent(ConsentType.GDPR), () -> Unit.INSTANCE, new DeclineConsentFailure(presenter));
        } else {
            fragment.runChange(presenter.consentStateChanger.declineAllConsents(), new DeclineAllConsentsDone(presenter), new DeclineAllConsentsFailure(presenter));
        }
        return Unit.INSTANCE;
    }
}
