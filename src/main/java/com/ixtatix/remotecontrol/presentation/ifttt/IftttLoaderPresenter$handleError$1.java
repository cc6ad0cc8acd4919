package com.ixtatix.remotecontrol.presentation.ifttt;

import app.ifttt.loader.IftttLoaderPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Tries the loader's resolution again. */
public final class IftttLoaderPresenter$handleError$1 implements Function0<Unit> {
    private final IftttLoaderPresenter presenter;

    public IftttLoaderPresenter$handleError$1(IftttLoaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        presenter.onCreate();
        presenter.onResume();
        return Unit.INSTANCE;
    }
}
