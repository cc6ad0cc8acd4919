/*
 * Dialog button callback that, when run, passes the presenter's sign-out operation to the
 * fragment's runChange. Success goes to LogoutDone and failure to LogoutErrorHandler, both built
 * on that presenter.
 */
package com.ixtatix.remotecontrol.presentation.settings.myAccount;

import android.content.DialogInterface;

import app.settings.list.MyAccountPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Signs out once the user confirms, with the loader on. */
public final class LogoutConfirmAction implements Function2<DialogInterface, Integer, Unit> {
    private final MyAccountFragment fragment;

    public LogoutConfirmAction(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DialogInterface dialog, Integer which) {
        MyAccountPresenter presenter = fragment.presenter;
        fragment.runChange(presenter.authenticationSignOutModel.signOut(), new LogoutDone(presenter), new LogoutErrorHandler(presenter));
        return Unit.INSTANCE;
    }
}
