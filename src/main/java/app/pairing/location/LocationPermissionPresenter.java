/*
 * Drives the location-permission screen by watching two streams, permission granted and location
 * service enabled, and passing their combined latest values to LocationPermissionConsumer.
 * onResume also checks synchronously whether the permission can still be requested and, if it
 * cannot, sends the user to the denied-permission screen.
 */
package app.pairing.location;

import androidx.navigation.ActionOnlyNavDirections;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.pairing.location.LocationServiceErrorAction;

import domain.permission.PermissionModel;

import app.core.presenter.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.Flowables;

import kotlin.jvm.internal.Intrinsics;

public final class LocationPermissionPresenter extends BasePresenter {
    public final PermissionNavigator navigator;
    public final PermissionModel permissionModel;
    public final LocationPermissionView view;

    @Override
    public void onResume() {
        // checkPermission is called before the two queries below, so they are read after the check
        // has run.
        this.permissionModel.checkPermission();
        // Navigates away only when no rationale should be shown and the permission is not granted.
        if (!(permissionModel.shouldShowRationale() || permissionModel.isPermissionGranted())) {
            ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_locationPermissionFragment_to_locationDeniedPermissionFragment);
            Intrinsics.checkExpressionValueIsNotNull(directions, "LocationPermissionFragme\u2026eniedPermissionFragment()");
            b.h.a.b.d.m.p.ViewHelpers.navigate(this.navigator.fragment, directions);
        }
    }

    @Override
    public void onStart() {
        Flowable permissionState = this.permissionModel.observePermissionGranted();
        // The location stream receives a LocationServiceErrorAction built with this presenter.
        Flowable locationState = this.permissionModel.observeLocationEnabled(new LocationServiceErrorAction(this));
        Intrinsics.checkParameterIsNotNull(permissionState, "source1");
        Intrinsics.checkParameterIsNotNull(locationState, "source2");
        // combineLatest emits a Pair only after both streams have emitted at least once, and then
        // again on every new value from either stream.
        Flowable combined = Flowables.INSTANCE.combineLatest(permissionState, locationState);
        Disposable subscription = combined.subscribe(new LocationPermissionConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscription, "Flowables.combineLatest(\u2026          }\n            }");
        // The subscription is handed to the base presenter's disposable tracking instead of being
        // kept in a field.
        addDisposable(subscription);
    }

    public LocationPermissionPresenter(LocationPermissionView view, PermissionModel permissionModel, PermissionNavigator permissionNavigator) {
        super();
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(permissionModel, "permissionModel");
        Intrinsics.checkParameterIsNotNull(permissionNavigator, "navigator");
        this.view = view;
        this.permissionModel = permissionModel;
        this.navigator = permissionNavigator;
    }
}
