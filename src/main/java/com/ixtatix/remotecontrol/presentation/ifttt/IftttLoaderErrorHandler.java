/*
 * Wraps the presenter's static handleError as a Kotlin Function1 bound to one presenter. The
 * re-entry error handler subclass reuses it unchanged.
 */
package com.ixtatix.remotecontrol.presentation.ifttt;

import app.ifttt.loader.IftttLoaderPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the loader's error to its handling. */
public class IftttLoaderErrorHandler implements Function1<Throwable, Unit> {
    private final IftttLoaderPresenter presenter;

    public IftttLoaderErrorHandler(IftttLoaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Throwable error) {
        IftttLoaderPresenter.handleError(presenter, error);
        return Unit.INSTANCE;
    }
}
