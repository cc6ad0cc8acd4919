/*
 * Callback bound to one presenter: invoking it calls exit on that presenter's navigator and
 * returns Unit for Kotlin's Function0.
 */
package com.ixtatix.remotecontrol.presentation.ifttt;

import app.ifttt.loader.IftttLoaderPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Leaves the loader after its error. */
public final class IftttLoaderExitAction implements Function0<Unit> {
    private final IftttLoaderPresenter presenter;

    public IftttLoaderExitAction(IftttLoaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        presenter.navigator.exit();
        return Unit.INSTANCE;
    }
}
