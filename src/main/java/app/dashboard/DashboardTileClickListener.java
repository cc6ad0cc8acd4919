/*
 * Handles a click on a dashboard tile in two passes keyed by the tile's type. The first pass logs
 * a selection event naming the tile, and the second performs the tile's action. Most types
 * navigate from the dashboard to a fragment or switch the main screen's tab. The leave-demo type
 * sets the application mode to BLE and hands the result to a pairing flow action. Both passes use
 * the presenter's navigator, scheduler and disposable set, so the listener must be built with a
 * fully set-up presenter.
 */
package app.dashboard;

import android.view.View;

import com.lehiso.remotelink.R;
import com.ixtatix.applicationmode.ApplicationMode;
import com.ixtatix.logging.events.DashboardItemSelectedEvent;
import com.ixtatix.logging.logger.wrapper.DataLoggingLoggerWrapper;
import com.ixtatix.remotecontrol.models.TileType;
import com.ixtatix.remotecontrol.presentation.main.MainNavigatorTabs;

import app.demo.model.ApplicationModeModel;
import com.core.app.presentation.main.MainActivityNavigator;

import io.reactivex.disposables.Disposable;

import kotlin.NoWhenBranchMatchedException;

public final class DashboardTileClickListener implements View.OnClickListener {
  public final DashboardPresenter presenter;
  public final DashboardTile tile;

  @Override
  public final void onClick(View view) {
    TileType tileType = tile.type;
    if (presenter == null) {
      throw null;
    }

    // Ordinals follow TileType declaration order. Any ordinal above 8 throws
    // NoWhenBranchMatchedException here, before anything is logged or navigated, so the second
    // switch's default case is never reached.
    DashboardItemSelectedEvent.TriggerSource source;
    switch (tileType.ordinal()) {
      case 0:
        source = DashboardItemSelectedEvent.TriggerSource.REMOTE_CONTROL;
        break;
      case 1:
        source = DashboardItemSelectedEvent.TriggerSource.HEARING_AID;
        break;
      case 2:
        source = DashboardItemSelectedEvent.TriggerSource.HEARING_FITNESS;
        break;
      case 3:
        source = DashboardItemSelectedEvent.TriggerSource.IFTTT;
        break;
      case 4:
        source = DashboardItemSelectedEvent.TriggerSource.HEARING_GUIDE;
        break;
      case 5:
        source = DashboardItemSelectedEvent.TriggerSource.SETTINGS;
        break;
      case 6:
        source = DashboardItemSelectedEvent.TriggerSource.MY_CLINIC;
        break;
      case 7:
        source = DashboardItemSelectedEvent.TriggerSource.LEAVE_DEMO_MODE;
        break;
      case 8:
        // Type 8, which opens debug settings below, has no trigger source, so its clicks are never
        // logged.
        source = null;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }

    if (source != null) {
      DataLoggingLoggerWrapper.Companion.getInstance().log(new DashboardItemSelectedEvent(source));
    }

    switch (tileType.ordinal()) {
      case 0: {
        // The first two types stay inside the main activity and switch its tab instead of pushing
        // a dashboard navigation action.
        MainActivityNavigator mainNavigator = presenter.navigator.mainNavigator;
        if (mainNavigator == null) {
          throw null;
        }
        mainNavigator.selectTab(MainNavigatorTabs.REMOTE_CONTROL);
        break;
      }
      case 1: {
        MainActivityNavigator mainNavigator = presenter.navigator.mainNavigator;
        if (mainNavigator == null) {
          throw null;
        }
        mainNavigator.selectTab(MainNavigatorTabs.HEARING_AID);
        break;
      }
      case 2:
        b.h.a.b.d.m.p.ViewHelpers.navigate(presenter.navigator.host, R.id.action_dashboardFragment_to_hearingFitnessFragment, 0, null, 6);
        break;
      case 3:
        b.h.a.b.d.m.p.ViewHelpers.navigate(presenter.navigator.host, R.id.action_dashboardFragment_to_iftttLoaderFragment, 0, null, 6);
        break;
      case 4:
        b.h.a.b.d.m.p.ViewHelpers.navigate(presenter.navigator.host, R.id.action_dashboardFragment_to_counselingFragment, 0, null, 6);
        break;
      case 5:
        b.h.a.b.d.m.p.ViewHelpers.navigate(presenter.navigator.host, R.id.action_dashboardFragment_to_settingsFragment, 0, null, 6);
        break;
      case 6:
        b.h.a.b.d.m.p.ViewHelpers.navigate(presenter.navigator.host, R.id.action_dashboardFragment_to_myClinicFragment, 0, null, 6);
        break;
      case 7: {
        ApplicationModeModel applicationModeModel = presenter.applicationModeModel;
        if (applicationModeModel == null) {
          throw null;
        }

        // The pairing flow action runs from this subscription on the main thread. The disposable
        // goes to the presenter, so the work can be cancelled along with the presenter's other
        // subscriptions.
        Disposable disposable = applicationModeModel.setApplicationMode(ApplicationMode.BLE)
            .observeOn(presenter.scheduler.mainThread())
            .subscribe(new GoToPairingFlowAction(presenter));
        presenter.addDisposable(disposable);
        break;
      }
      case 8:
        b.h.a.b.d.m.p.ViewHelpers.navigate(presenter.navigator.host, R.id.action_dashboardFragment_to_debugSettingsFragment, 0, null, 6);
        break;
      default:
        break;
    }
  }

  public DashboardTileClickListener(DashboardPresenter presenter, DashboardTile tile) {
    this.presenter = presenter;
    this.tile = tile;
  }
}
