/*
 * Dialog button callback that, when run, reads the fragment's presenter and passes the decline of
 * the MARKETING consent to the fragment's runChange.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import app.settings.list.MyAccountPresenter;
import com.ixtatix.domain.ConsentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Withdraws the marketing consent once the user confirms. */
public final class MarketingWithdrawConfirmAction implements Function2<DialogInterface, Integer, Unit> {
    private final MyAccountFragment fragment;

    public MarketingWithdrawConfirmAction(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        MyAccountPresenter presenter = fragment.presenter;
        // Success needs no follow-up, so its callback only returns Unit; a failure goes to
        // MarketingWithdrawFailure, built on the same presenter.
        fragment.runChange(presenter.consentStateChanger.declineConsent(ConsentType.MARKETING), () -> Unit.INSTANCE, new MarketingWithdrawFailure(presenter));
        return Unit.INSTANCE;
    }
}
