/*
 * Retrying replays the presenter's start, so the loader resolves again as if it had just opened.
 */
package com.ixtatix.remotecontrol.presentation.ifttt;

import app.ifttt.loader.IftttLoaderPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Tries the loader's resolution again. */
public final class IftttLoaderRetryAction implements Function0<Unit> {
    private final IftttLoaderPresenter presenter;

    public IftttLoaderRetryAction(IftttLoaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        // onCreate runs before onResume, the same order as a real start.
        presenter.onCreate();
        presenter.onResume();
        return Unit.INSTANCE;
    }
}
