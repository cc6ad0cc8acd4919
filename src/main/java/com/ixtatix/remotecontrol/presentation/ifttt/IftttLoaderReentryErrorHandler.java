package com.ixtatix.remotecontrol.presentation.ifttt;

import app.ifttt.loader.IftttLoaderPresenter;

/** The same on re-entry as on the loader's first entry. */
public final class IftttLoaderReentryErrorHandler extends IftttLoaderErrorHandler {
    public IftttLoaderReentryErrorHandler(IftttLoaderPresenter presenter) {
        super(presenter);
    }
}
