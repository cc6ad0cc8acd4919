/*
 * Shows the dashboard as a two-column grid of tiles whose widths come from the layout provider and
 * whose content comes from an adapter built on the presenter. Views are looked up through a lazily
 * filled id-to-view cache. onDestroyView empties that cache after detaching the adapter. A screen
 * event is logged when views are set up and whenever the user-visible hint is set, but only while
 * that hint is true. Each event records the previous screen as its origin.
 */
package com.ixtatix.remotecontrol.presentation.dashboard;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.events.ScreenLogEvent;
import app.shared.logging.tracking.ScreenTracker;
import app.core.presenter.BasePresenter;
import app.navigation.AccountView;
import app.buildflags.ViewIds;
import app.dashboard.DashboardAdapter;
import app.dashboard.DashboardLayoutProvider;
import app.dashboard.DashboardPresenter;
import app.resources3.BaseFragment;

import com.lehiso.remotelink.R;
import com.ixtatix.logging.events.ScreenIdentifier;
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper;

import java.util.HashMap;

public final class DashboardFragment extends BaseFragment implements AccountView {

    public DashboardPresenter presenter;

    public DashboardLayoutProvider configuration;

    /**
     * Id-to-view map filled by findCachedViewById, created on the first lookup and emptied in
     * clearViewCache.
     */
    public HashMap viewCache;

    public final int layoutRes = R.layout.fragment_dashboard;

    @Override
    public int getLayoutResId() {
        return layoutRes;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setupViews() {
        logScreenView();

        RecyclerView dashboardRecyclerView = (RecyclerView) findCachedViewById(ViewIds.dashboardRecyclerView);
        dashboardRecyclerView.setHasFixedSize(true);
        // Two columns, and the lookup below lets each position take one or both. A position whose
        // span count is 2 fills a row, while two positions returning 1 share one.
        GridLayoutManager layoutManager = new GridLayoutManager(dashboardRecyclerView.getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return configuration.getSpanCount(position);
            }
        });
        dashboardRecyclerView.setLayoutManager(layoutManager);
        dashboardRecyclerView.setAdapter(new DashboardAdapter(presenter));
    }

    @Override
    public NavController getNavController() {
        return FragmentKt.findNavController(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This goes through the override below, so logScreenView runs but logs nothing because the
        // hint is now false.
        setUserVisibleHint(false);
    }

    @Override
    public void onDestroyView() {
        RecyclerView dashboardRecyclerView = (RecyclerView) findCachedViewById(ViewIds.dashboardRecyclerView);
        // The lookup must happen before clearViewCache empties the map. Detaching the adapter
        // drops the list's reference to it.
        dashboardRecyclerView.setAdapter(null);

        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        logScreenView();
    }

    public final void logScreenView() {
        if (getUserVisibleHint()) {
            FragmentActivity activity = requireActivity();
            ScreenIdentifier screen = ScreenIdentifier.DASHBOARD;
            DataLoggingLoggerWrapper.Companion.getInstance().log(activity, new ScreenLogEvent(screen, ScreenTracker.currentScreen));
            // Remember this screen as the origin of the next screen event.
            ScreenTracker.currentScreen = screen;
        }
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the cached view, or else searches the fragment's root and stores the result. With no
     * root it returns null without caching. An id that is not found is stored as null, so the next
     * call searches again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
