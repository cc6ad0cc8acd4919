/*
 * Leaves the location-denied screen once the combined permission and location-service state allows
 * it.
 */
package app.pairing.location;

import androidx.navigation.ActionOnlyNavDirections;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.pairing.location.LocationDeniedPermissionPresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class LocationDeniedConsumer implements Consumer {
    public final LocationDeniedPermissionPresenter presenter;

    @Override
    public void accept(Object states) {
        // The pair holds the permission-granted flag first and the location-enabled flag second.
        Pair pair = (Pair) states;
        boolean permissionGranted = ((Boolean) pair.component1()).booleanValue();
        boolean locationEnabled = ((Boolean) pair.component2()).booleanValue();
        // Both true returns to the pairing list, while a granted permission with location off goes
        // to the location-permission screen.
        if (permissionGranted && locationEnabled) {
            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_locationDeniedPermissionFragment_to_pairingListFragment);
            Intrinsics.checkExpressionValueIsNotNull(directions, "LocationDeniedPermission\u2026ntToPairingListFragment()");
            this.presenter.navigator.fragment.navController().navigate(directions);
        } else if (permissionGranted && !locationEnabled) {
            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_locationDeniedPermissionFragment_to_locationPermissionFragment);
            Intrinsics.checkExpressionValueIsNotNull(directions, "LocationDeniedPermission\u2026ationPermissionFragment()");
            this.presenter.navigator.fragment.navController().navigate(directions);
        }
    }

    public LocationDeniedConsumer(LocationDeniedPermissionPresenter presenter) {
        this.presenter = presenter;
    }
}
