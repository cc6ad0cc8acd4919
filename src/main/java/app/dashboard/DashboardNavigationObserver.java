/*
 * Routes dashboard navigation events to fragment navigation actions that start from the dashboard
 * screen.
 */
package app.dashboard;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.dashboard.NavigationDestination;

import io.reactivex.functions.Consumer;

import kotlin.NoWhenBranchMatchedException;

public final class DashboardNavigationObserver implements Consumer<NavigationDestination> {
  public final DashboardNavigator navigator;

  @Override
  public void accept(NavigationDestination destination) {
    if (navigator == null) {
      throw null;
    }

    // Branches on the constant's declaration order: 0 opens My Clinic, 1 opens settings, 2 does
    // nothing, and any other ordinal throws NoWhenBranchMatchedException, so reordering or adding
    // NavigationDestination constants changes the routing.
    switch (destination.ordinal())
    {
      case 0:
        b.h.a.b.d.m.p.ViewHelpers.navigate(navigator.host, R.id.action_dashboardFragment_to_myClinicFragment, 0, null, 6);
        break;
      case 1:
        b.h.a.b.d.m.p.ViewHelpers.navigate(navigator.host, R.id.action_dashboardFragment_to_settingsFragment, 0, null, 6);
        break;
      case 2:
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

  }

  public DashboardNavigationObserver(DashboardNavigator navigator) {
    this.navigator = navigator;
  }
}
