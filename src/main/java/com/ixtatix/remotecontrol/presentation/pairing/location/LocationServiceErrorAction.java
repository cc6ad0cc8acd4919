/*
 * A no-argument callback that holds the location permission presenter and, on each run, asks the
 * presenter's current view to show the location-service error dialog.
 */
package com.ixtatix.remotecontrol.presentation.pairing.location;

import app.pairing.location.LocationPermissionPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Location services can't be turned on: the screen says so. */
public final class LocationServiceErrorAction implements Function0<Unit> {
    private final LocationPermissionPresenter presenter;

    public LocationServiceErrorAction(LocationPermissionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        presenter.view.showLocationServiceErrorDialog();
        return Unit.INSTANCE;
    }
}
