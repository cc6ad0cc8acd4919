/*
 * Decides the next step on the location-permission screen from each combined (permission granted,
 * location enabled) emission.
 */
package app.pairing.location;

import androidx.navigation.ActionOnlyNavDirections;

import com.lehiso.remotelink.R;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class LocationPermissionConsumer implements Consumer {
    public final LocationPermissionPresenter presenter;

    @Override
    public void accept(Object states) {
        Pair pair = (Pair) states;
        boolean permissionGranted = ((Boolean) pair.component1()).booleanValue();
        boolean locationEnabled = ((Boolean) pair.component2()).booleanValue();
        // The checks run in order: no rationale with no permission goes to the denied screen, any
        // other missing permission asks for it, a missing location service asks to enable it, and
        // only when both are satisfied is the screen popped.
        if (!this.presenter.permissionModel.shouldShowRationale() && !permissionGranted) {
            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_locationPermissionFragment_to_locationDeniedPermissionFragment);
            Intrinsics.checkExpressionValueIsNotNull(directions, "LocationPermissionFragme\u2026eniedPermissionFragment()");
            b.h.a.b.d.m.p.ViewHelpers.navigate(this.presenter.navigator.fragment, directions);
        } else if (!permissionGranted) {
            this.presenter.view.requestLocationPermission();
        } else if (!locationEnabled) {
            this.presenter.view.requestLocationEnabling();
        } else {
            // Reached only when the permission is granted and location is enabled.
            b.h.a.b.d.m.p.ViewHelpers.popOrFinish(this.presenter.navigator.fragment, true);
        }
    }

    public LocationPermissionConsumer(LocationPermissionPresenter presenter) {
        this.presenter = presenter;
    }
}
