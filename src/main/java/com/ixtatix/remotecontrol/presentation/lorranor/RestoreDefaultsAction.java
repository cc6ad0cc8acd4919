/*
 * Function0 callback bound to the favourites presenter. Each invocation calls restoreDefaults,
 * which writes the off variant and the default bands to both hearing aids.
 */
package com.ixtatix.remotecontrol.presentation.lorranor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A tap on restore defaults. */
public final class RestoreDefaultsAction implements Function0<Unit> {
    private final LorranorFavouritesPresenter presenter;

    public RestoreDefaultsAction(LorranorFavouritesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        presenter.restoreDefaults();
        return Unit.INSTANCE;
    }
}
