/*
 * Wraps the presenter's static navigate as a Kotlin Function1 bound to one presenter, so a
 * resolved destination can be passed as a callback. The re-entry handler subclass reuses it
 * unchanged.
 */
package com.ixtatix.remotecontrol.presentation.ifttt;

import app.ifttt.loader.IftttLoaderPresenter;
import com.ixtatix.entrycondition.Destination;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Routes to the destination the loader resolved. */
public class IftttLoaderDestinationHandler implements Function1<Destination, Unit> {
    private final IftttLoaderPresenter presenter;

    public IftttLoaderDestinationHandler(IftttLoaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(Destination destination) {
        IftttLoaderPresenter.navigate(presenter, destination);
        return Unit.INSTANCE;
    }
}
