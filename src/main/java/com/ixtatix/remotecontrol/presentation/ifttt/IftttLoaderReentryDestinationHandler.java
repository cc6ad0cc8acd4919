package com.ixtatix.remotecontrol.presentation.ifttt;

import app.ifttt.loader.IftttLoaderPresenter;

/** The same on re-entry as on the loader's first entry. */
public final class IftttLoaderReentryDestinationHandler extends IftttLoaderDestinationHandler {
    public IftttLoaderReentryDestinationHandler(IftttLoaderPresenter presenter) {
        super(presenter);
    }
}
