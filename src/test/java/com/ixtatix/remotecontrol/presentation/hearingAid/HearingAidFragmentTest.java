/*
 * Robolectric tests of the hearing-aid tab and the screens reached from it. pair connects one or
 * two aids with Bluetooth on and stores them, and it must run before openHearingAidTab builds the
 * main activity. openHearingAidTab then selects the tab and waits 3000 ms for the connections.
 * screen reads the primary navigation fragment of the tab's host every time it is called, so after
 * a click or a back press it returns the new destination. Connection, battery and Bluetooth
 * changes are made on the aids and the TestApp helpers while the screen is open, and the tests
 * check the views that follow them.
 */
package com.ixtatix.remotecontrol.presentation.hearingAid;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static com.ixtatix.remotecontrol.TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.demant.ble.HearingAid;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.ixtatix.remotecontrol.presentation.main.MainNavigatorTabs;
import com.ixtatix.ui.components.bottomNavigation.BottomNavigationView;
import com.lehiso.remotelink.R;
import core.features.FeatureAvailability;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HearingAidFragmentTest {
    private RemoteControlApplication app;
    private MainActivity activity;

    private HearingAid[] pair(boolean withRight) {
        TestApp.bluetooth(true);
        app = TestApp.app();
        // The one-aid case creates only the first aid, which the screen shows on the left side, as
        // the single-aid test asserts.
        HearingAid[] aids = withRight ? new HearingAid[]{new HearingAid("Anna", true, true), new HearingAid("Anna", false, true)} : new HearingAid[]{new HearingAid("Anna", true, false)};
        for (HearingAid aid : aids) {
            aid.setModel("Ruby 2");
            app.getBleService().getHearingAidsInRange().add(aid);
            app.getBleService().connect(aid);
        }
        // Storing after connecting lets the main activity built later find the paired aids.
        app.getBleServiceRepository().store();
        return aids;
    }

    /** The main screen with its hearing-aid tab selected, once the hearing aids are connected. */
    private View openHearingAidTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((BottomNavigationView) activity.findViewById(R.id.mainBottomNavigationView)).getTabAt(MainNavigatorTabs.HEARING_AID.getIndex()).select();
        idleFor(3000);
        // requireView throws if the current destination has no view yet, so a screen that is still
        // missing fails here.
        return screen().requireView();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentByTag(MainNavigatorTabs.HEARING_AID.getTag())
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static String text(View root, int id) {
        // The view found under the id is cast to TextView, so the id must name a text view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePairItsRowsAndItsBatteries() {
        HearingAid[] aids = pair(true);
        // The battery levels are pushed before the screen opens, and the asserts show the screen
        // picks up these current values on opening.
        aids[0].getBatteryLevel().onNext(80);
        aids[1].getBatteryLevel().onNext(15);
        View screen = openHearingAidTab();
        assertEquals("Anna", text(screen, R.id.toolbarTitle));
        HearingAidDetailsView left = screen.findViewById(R.id.hearingAidDetailsLeft);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals("Left", left.getTitleView().getText().toString());
        assertEquals("Anna Ruby 2", left.getSubtitleView().getText().toString());
        assertEquals(R.drawable.ic_hearing_aid_connected_status, shadowOf(left.getIcon().getDrawable()).getCreatedFromResId());
        assertEquals("80%", text(screen, R.id.batteryLeftLevel));
        TextView right = screen.findViewById(R.id.batteryRightLevel);
        assertEquals("15%", right.getText().toString());
        // A level of 15% is shown in the warning colour.
        assertEquals(activity.getColor(R.color.battery_status_view_color_warning), right.getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.findMyNorveRo).getVisibility());

        // When the right aid drops, its level turns INVISIBLE rather than GONE, a not-connected
        // label takes its place, and its row icon switches to the disconnected one.
        aids[1].dropConnection();
        idleFor(200);
        assertEquals("Not connected", text(screen, R.id.batteryDisconnectedRight));
        assertEquals(View.INVISIBLE, right.getVisibility());
        assertEquals(R.drawable.ic_hearing_aid_disconnected_status,
                shadowOf(((HearingAidDetailsView) screen.findViewById(R.id.hearingAidDetailsRight)).getIcon().getDrawable()).getCreatedFromResId());
        // No idle follows turning Bluetooth off, so the left label must change to the
        // Bluetooth-off text as soon as the state changes.
        TestApp.bluetooth(false);
        assertEquals("Bluetooth off", text(screen, R.id.batteryDisconnectedLeft));
    }

    @Test
    public void aSingleHearingAidShowsOnlyItsSideAndNoFinderWithoutTheFeature() {
        pair(false);
        // Under this feature set the finder button is hidden even though one aid is connected.
        app.setFeatureAvailability(new FeatureAvailability(true, true, false, false));
        View screen = openHearingAidTab();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hearingAidDetailsLeft).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.hearingAidDetailsRight).getVisibility());
        // With no right aid, both the right details row and the right battery layout are removed
        // from the layout.
        assertEquals(View.GONE, screen.findViewById(R.id.rightLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.findMyNorveRo).getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() {
        pair(true);
        View screen = openHearingAidTab();
        screen.findViewById(R.id.hearingAidDetailsRight).performClick();
        idle();
        assertTrue(screen() instanceof HearingAidDetailsFragment);
        // Going back returns to the hearing-aid screen, so the next row on the same screen can be
        // clicked.
        activity.onBackPressed();
        idle();
        screen.findViewById(R.id.troubleshooting).performClick();
        idle();
        assertTrue(screen() instanceof TroubleshootingFragment);
        activity.onBackPressed();
        idle();
        screen.findViewById(R.id.findMyNorveRo).performClick();
        idle();
        // The finder's class is compared by its simple name.
        assertEquals("FindMyNorveRoFragment", screen().getClass().getSimpleName());
    }

    @Test
    public void detailsScreenShowsTheSideAndGoesBack() {
        pair(true);
        openHearingAidTab().findViewById(R.id.hearingAidDetailsLeft).performClick();
        idle();
        View details = screen().requireView();
        assertEquals("Left", text(details, R.id.toolbarTitle));
        assertEquals("Anna", text(details, R.id.hearingAidDetailsName));
        assertEquals("Ruby 2", text(details, R.id.hearingAidDetailsModel));
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof HearingAidFragment);
    }

    @Test
    public void troubleshootingReconnectsOnAcceptOnly() {
        HearingAid[] aids = pair(true);
        openHearingAidTab().findViewById(R.id.troubleshooting).performClick();
        idle();
        View troubleshooting = screen().requireView();
        // The troubleshooting text must be filled in, and section four must mention the app by
        // name.
        assertTrue(text(troubleshooting, R.id.dotText).length() > 0);
        assertTrue(((com.ixtatix.remotecontrol.utility.views.TextWithDotView) troubleshooting.findViewById(R.id.troubleshootingSection4Text))
                .getText().toString().contains("Remote Link for hearing aids"));
        troubleshooting.findViewById(R.id.troubleshootingResetButton).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(HearingAid.CONNECTED, (int) aids[0].getConnectionProgress().getValue());
        troubleshooting.findViewById(R.id.troubleshootingResetButton).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the positive button the right aid is not yet connected, which shows a reconnect
        // has started; it is connected again after 3000 ms.
        assertFalse(aids[1].getConnectionProgress().getValue() == HearingAid.CONNECTED);
        idleFor(3000);
        assertEquals(HearingAid.CONNECTED, (int) aids[1].getConnectionProgress().getValue());
    }
}
