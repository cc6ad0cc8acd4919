package com.ixtatix.remotecontrol.presentation.ifttt;

import app.ifttt.loader.IftttLoaderPresenter;

/** The same on re-entry as on the loader's first entry. */
public final class IftttLoaderPresenter$handleReentry$1 extends IftttLoaderPresenter$handleInitialEntry$1 {
    public IftttLoaderPresenter$handleReentry$1(IftttLoaderPresenter presenter) {
        super(presenter);
    }
}
