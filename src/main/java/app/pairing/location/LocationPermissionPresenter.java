package app.pairing.location;

import androidx.navigation.ActionOnlyNavDirections;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.pairing.location.LocationPermissionPresenter$initPermissionsStateChangeHandling$1;

import domain.permission.PermissionModel;

import h0.k.b.g;

import mvp.BasePresenter;

/**
 * Drives the location permission screen. It checks once on resume and then follows permission and
 * location changes from onStart.
 */
public final class LocationPermissionPresenter extends BasePresenter {
    public final PermissionNavigator navigator;
    public final PermissionModel permissionModel;
    public final LocationPermissionView view;

    @Override
    public void onResume() {
        // Refreshed first, so the two checks below read the current state.
        this.permissionModel.checkPermission();
        PermissionModel permissionModel = this.permissionModel;
        // This is the same rule as in LocationPermissionConsumer: with neither a rationale to show
        // nor the permission, go to the denied screen.
        if (!(permissionModel.shouldShowRationale() || permissionModel.isPermissionGranted())) {
            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_locationPermissionFragment_to_locationDeniedPermissionFragment);
            g.a(directions, "LocationPermissionFragme\u2026eniedPermissionFragment()");
            b.h.a.b.d.m.p.a.a(this.navigator.fragment, directions);
        }
    }

    @Override
    public void onStart() {
        f0.b.e permissionState = this.permissionModel.observePermissionGranted();
        f0.b.e locationState = this.permissionModel.observeLocationEnabled(new LocationPermissionPresenter$initPermissionsStateChangeHandling$1(this));
        g.d(permissionState, "source1");
        g.d(locationState, "source2");
        // The argument order sets the pair order: permission first, then location.
        // LocationPermissionConsumer reads them that way.
        f0.b.e combined = f0.b.e.a(permissionState, locationState, f0.b.e0.a.a);
        f0.b.z.b_2 subscription = combined.c(new LocationPermissionConsumer(this));
        g.a(subscription, "Flowables.combineLatest(\u2026          }\n            }");
        // Registered with the presenter so it follows the presenter's disposables.
        addDisposable(subscription);
    }

    public LocationPermissionPresenter(LocationPermissionView view, PermissionModel permissionModel, PermissionNavigator permissionNavigator) {
        super();
        g.d(view, "view");
        g.d(permissionModel, "permissionModel");
        g.d(permissionNavigator, "navigator");
        this.view = view;
        this.permissionModel = permissionModel;
        this.navigator = permissionNavigator;
    }
}
