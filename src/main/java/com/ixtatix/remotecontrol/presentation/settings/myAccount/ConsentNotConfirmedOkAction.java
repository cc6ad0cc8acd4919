/*
 * Dialog button callback bound to the My Account fragment; whenever it runs, it ignores the dialog
 * and the button and has the fragment refresh the marketing consent from its stored state.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Puts the marketing switch back: marketing needs the privacy consent first. */
public final class ConsentNotConfirmedOkAction implements Function2<DialogInterface, Integer, Unit> {
    private final MyAccountFragment fragment;

    public ConsentNotConfirmedOkAction(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        fragment.refreshMarketingConsent();
        return Unit.INSTANCE;
    }
}
