/*
 * Dialog button callback bound to the My Account fragment; whenever it runs, it ignores its
 * arguments and has the fragment refresh the marketing consent, so the switch matches the stored
 * consent.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Puts the marketing switch back: the consent stays. */
public final class MarketingWithdrawCancelAction implements Function2<DialogInterface, Integer, Unit> {
    private final MyAccountFragment fragment;

    public MarketingWithdrawCancelAction(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        fragment.refreshMarketingConsent();
        return Unit.INSTANCE;
    }
}
