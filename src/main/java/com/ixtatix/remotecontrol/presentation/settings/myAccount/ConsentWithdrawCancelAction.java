/*
 * Dialog button callback bound to the My Account fragment; when run, it ignores its arguments and
 * has the fragment refresh the privacy consent, returning the switch to the stored state.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Puts the privacy switch back: the consent stays. */
public final class ConsentWithdrawCancelAction implements Function2<DialogInterface, Integer, Unit> {
    private final MyAccountFragment fragment;

    public ConsentWithdrawCancelAction(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        fragment.refreshPrivacyConsent();
        return Unit.INSTANCE;
    }
}
