/*
 * Shows one hearing aid or a pair: a row per side with name, model and connection icon, a battery
 * view, and rows for finding the aids and for troubleshooting. setupViews wires the toolbar, the
 * rows' click actions and a subscription that feeds hearing aid details to the presenter on the
 * main thread. The presenter then calls back through the show and setup methods. Views come from a
 * lazily filled id-to-view cache that onDestroyView empties. A screen event is logged while the
 * user-visible hint is true, with the previous screen as its origin.
 */
package com.ixtatix.remotecontrol.presentation.hearingAid;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.lib.device.data.hearingaid.details.HearingAidDetails;
import core.features.FeatureAvailability;
import app.logging.events.ScreenLogEvent;
import app.shared.logging.tracking.ScreenTracker;
import app.navigation.AccountView;
import app.buildflags.ViewIds;
import app.lib.remote.presentation.hearingaid.HearingAidDetailsConsumer;
import app.lib.remote.presentation.hearingaid.HearingAidLayoutConfiguration;
import app.lib.remote.presentation.hearingaid.HearingAidPresenter;
import app.lib.remote.presentation.hearingaid.HearingAidView;
import app.resources3.BaseFragment;
import app.ui.lib.components.battery.BatteryViewEntity;
import ui.lib.navbar.BaseNavigationBar;

import com.lehiso.remotelink.R;
import com.ixtatix.domain.Side;
import com.ixtatix.logging.events.ScreenIdentifier;
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper;
import com.ixtatix.ui.components.battery.BatteryStatusView;
import com.ixtatix.ui.components.list.ListItemSingleLine;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public final class HearingAidFragment extends BaseFragment implements HearingAidView, AccountView {

    public HearingAidPresenter presenter;

    /**
     * Its fragment's view is searched for the navigation bar, here and again when a pair name
     * arrives.
     */
    public HearingAidLayoutConfiguration hearingAidLayoutConfiguration;

    public FeatureAvailability featureAvailabilityProvider;

    public HashMap viewCache;

    public final int layoutRes = R.layout.fragment_hearing_aid;

    @Override public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override public void setupViews() {
        logScreenView();
        HearingAidLayoutConfiguration configuration = this.hearingAidLayoutConfiguration;
        // requireView throws if that fragment has no view. A layout without a navigation bar just
        // skips the toolbar setup.
        BaseNavigationBar navigationBar = configuration.fragment.requireView().findViewById(R.id.navigationBar);
        if (navigationBar != null) {
            navigationBar.setup(HearingAidToolbarSetup.INSTANCE);
        }
        ((ListItemSingleLine) findCachedViewById(ViewIds.findMyNorveRo)).setTitle(getString(R.string.settings_label_findmyhearingaids));
        ((ListItemSingleLine) findCachedViewById(ViewIds.troubleshooting)).setTitle(getString(R.string.troubleshooting_title));
        // The find row is shown only when the feature is available, but its listener is attached
        // either way.
        ListItemSingleLine listItemSingleLine = (ListItemSingleLine) findCachedViewById(ViewIds.findMyNorveRo);
        FeatureAvailability featureAvailability = this.featureAvailabilityProvider;
        b.h.a.b.d.m.p.ViewHelpers.setVisible(listItemSingleLine, featureAvailability.isFindMyHearingAidAvailable(), 0, 2);
        ((ListItemSingleLine) findCachedViewById(ViewIds.findMyNorveRo)).setOnClickListener(new ActionClickListener(0, this));
        ((ListItemSingleLine) findCachedViewById(ViewIds.troubleshooting)).setOnClickListener(new ActionClickListener(1, this));
        ((HearingAidDetailsView) findCachedViewById(ViewIds.hearingAidDetailsLeft)).setOnClickListener(new ActionClickListener(2, this));
        ((HearingAidDetailsView) findCachedViewById(ViewIds.hearingAidDetailsRight)).setOnClickListener(new ActionClickListener(3, this));
        HearingAidPresenter presenter = getPresenter();
        // Details are observed on the presenter's main-thread scheduler and passed to a consumer
        // built on the presenter. The subscription is then registered with the presenter through
        // addDisposable.
        Disposable disposable = presenter.detailsModel.details.observeOn(presenter.schedulers.mainThread()).subscribe(new HearingAidDetailsConsumer(presenter));
        presenter.addDisposable(disposable);
        // This inherited view may be null, and it is only tinted when present.
        View navigationBarBackground = this.navigationBarBackgroundView;
        if (navigationBarBackground != null) {
            navigationBarBackground.setBackgroundColor(requireContext().getColor(R.color.navigation_bar_color));
        }
    }

    @Override public NavController getNavController() {
        return FragmentKt.findNavController(this);
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This routes through the override, so logScreenView runs and logs nothing while the hint
        // is false.
        setUserVisibleHint(false);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after the view goes, so a recreated view is looked up again instead
        // of served from stale entries.
        clearViewCache();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logScreenView();
    }

    @Override public HearingAidPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * The icon changes only when showConnectionStatus is set. It shows connected only if the aid
     * is both connected and reachable, so connected but unreachable gives the disconnected
     * drawable. The battery view is bound in every case.
     */
    @Override public void showDeviceState(BatteryViewEntity viewEntity) {
        Side side = viewEntity.side;
        if (viewEntity.showConnectionStatus) {
            getHearingAidDetailsView(side).setConnectionStatus(viewEntity.isConnected && viewEntity.isReachable);
        }
        ((BatteryStatusView) findCachedViewById(ViewIds.batteryStatusView)).bind(viewEntity);
    }

    @Override public void showHearingAidDetails(HearingAidDetails hearingAidDetails) {
        HearingAidDetailsView hearingAidDetailsView = getHearingAidDetailsView(hearingAidDetails.side);
        // The row is made visible before it is filled, so details for a side hidden by showSide
        // bring its row back.
        b.h.a.b.d.m.p.ViewHelpers.setVisible(hearingAidDetailsView, true, 0, 2);
        hearingAidDetailsView.setHearingAidDetails(hearingAidDetails);
    }

    @Override public void showPairName(String hearingAidPairName) {
        HearingAidLayoutConfiguration configuration = this.hearingAidLayoutConfiguration;
        BaseNavigationBar navigationBar = configuration.fragment.requireView().findViewById(R.id.navigationBar);
        if (navigationBar != null) {
            // Replaces the toolbar setup made in setupViews with one titled by the pair name.
            navigationBar.setup(new PairNameToolbarTitle(hearingAidPairName));
        }
    }

    /**
     * Only LEFT and RIGHT are accepted: LEFT hides the right row and RIGHT the left. Any other
     * side throws, and pairs go through setupBatteryForPair.
     */
    @Override public void showSide(Side side) {
        ((BatteryStatusView) findCachedViewById(ViewIds.batteryStatusView)).setupFor(side);
        if (side == Side.LEFT) {
            HearingAidDetailsView hearingAidDetailsView = (HearingAidDetailsView) findCachedViewById(ViewIds.hearingAidDetailsRight);
            b.h.a.b.d.m.p.ViewHelpers.setVisible(hearingAidDetailsView, false, 0, 2);
        } else if (side != Side.RIGHT) {
            throw new IllegalArgumentException("Should call initializePairMode for pair mode");
        } else {
            HearingAidDetailsView hearingAidDetailsView = (HearingAidDetailsView) findCachedViewById(ViewIds.hearingAidDetailsLeft);
            b.h.a.b.d.m.p.ViewHelpers.setVisible(hearingAidDetailsView, false, 0, 2);
        }
    }

    /**
     * Only the battery view changes, and both detail rows keep the visibility they already have.
     */
    @Override public void setupBatteryForPair() {
        ((BatteryStatusView) findCachedViewById(ViewIds.batteryStatusView)).setupFor(Side.BOTH);
    }

    /**
     * Any side whose isLeft is false maps to the right row.
     */
    public HearingAidDetailsView getHearingAidDetailsView(Side side) {
        HearingAidDetailsView hearingAidDetailsView;
        if (side.isLeft()) {
            hearingAidDetailsView = (HearingAidDetailsView) findCachedViewById(ViewIds.hearingAidDetailsLeft);
        } else {
            hearingAidDetailsView = (HearingAidDetailsView) findCachedViewById(ViewIds.hearingAidDetailsRight);
        }
        return hearingAidDetailsView;
    }

    public final void logScreenView() {
        if (getUserVisibleHint()) {
            FragmentActivity activity = requireActivity();
            ScreenIdentifier screen = ScreenIdentifier.HEARING_AID;
            DataLoggingLoggerWrapper.Companion.getInstance().log(activity, new ScreenLogEvent(screen, ScreenTracker.currentScreen));
            // Remember this screen as the origin of the next screen event.
            ScreenTracker.currentScreen = screen;
        }
    }

    @Override public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the cached view, or else searches the root view and stores the result. With no root
     * it returns null and stores nothing. An id that is not found is stored as null and searched
     * again next time.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
