package com.ixtatix.remotecontrol.presentation.pairing;

import android.content.Intent;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.navigation.ActivityKt;
import androidx.navigation.NavController;

import app.base.BaseAccountActivity;
import app.core.presenter.BasePresenter;
import app.navigation.AccountView;
import app.util.HearingAidUtils;
import com.core.app.results.ActivityResultsHandler;
import app.remote.presentation.pairing.PairingNorveRoPresenter;

import com.lehiso.remotelink.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both presenter and activityResultsHandler must be assigned before use, or the accessors throw an
 * uninitialized-property exception.
 */
public final class PairingActivity extends BaseAccountActivity implements AccountView {
    public PairingNorveRoPresenter presenter;
    public ActivityResultsHandler activityResultsHandler;
    @LayoutRes
    public final int layoutId = R.layout.activity_pairing;

    public PairingActivity() {
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public BasePresenter getPresenter() {
        PairingNorveRoPresenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void setupWindow() {
        HearingAidUtils.setupActivity(this);
        Window window = this.getWindow();
        if (window != null) {
            // keep the screen on while pairing
            window.addFlags(128);
        }

    }

    @Override
    public NavController getNavController() {
        // Resolved on every call from the navigation host fragment in activity_pairing; fails if
        // that layout has no such host.
        return ActivityKt.findNavController(this, R.id.pairing_navigation_host_fragment);
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        // Only requestCode and resultCode reach the handler; the result Intent is not passed on.
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultsHandler handler = this.activityResultsHandler;
        if (handler != null) {
            handler.handleActivityResult(requestCode, resultCode);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityResultsHandler");
            throw null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityResultsHandler handler = this.activityResultsHandler;
        if (handler != null) {
            // The handler gets requestCode and grantResults; the permissions array is not
            // forwarded, so results are matched by request code and order only.
            handler.handlePermissionsResult(requestCode, grantResults);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activityResultsHandler");
            throw null;
        }
    }
}
