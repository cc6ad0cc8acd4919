package com.ixtatix.remotecontrol.presentation.ifttt;

import app.ifttt.loader.IftttLoaderPresenter;

/** The same on re-entry as on the loader's first entry. */
public final class IftttLoaderPresenter$handleReentry$2 extends IftttLoaderPresenter$handleInitialEntry$2 {
    public IftttLoaderPresenter$handleReentry$2(IftttLoaderPresenter presenter) {
        super(presenter);
    }
}
