/*
 * Robolectric tests of the hearing-aid finder screen. Each test first sets the phone's state
 * through the TestApp helpers: permission, Bluetooth, location provider and network. It then calls
 * openFinder, which connects the pair, starts the main activity, selects the hearing-aid tab and
 * taps the finder button. The aids and activity fields belong to one test instance, and JUnit
 * makes a new instance for every test. Where phoneAt is called matters: before openFinder the
 * markers exist as soon as the map opens, and after it they appear only once the late fix arrives.
 */
package com.ixtatix.remotecontrol.presentation.findMyNorveRo;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static com.ixtatix.remotecontrol.TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import com.demant.ble.HearingAid;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.ixtatix.remotecontrol.presentation.main.MainNavigatorTabs;
import com.ixtatix.ui.components.bottomNavigation.BottomNavigationView;
import com.lehiso.remotelink.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindMyNorveRoFragmentTest {
    /**
     * The first aid is the one that the left marker and the left status follow, as the disconnect
     * in the first test shows.
     */
    private final HearingAid[] aids = {new HearingAid("Anna", true, true), new HearingAid("Anna", false, true)};
    private MainActivity activity;

    /** The finder, opened from the hearing-aid tab of the main screen. */
    private View openFinder() {
        RemoteControlApplication app = TestApp.app();
        for (HearingAid aid : aids) {
            // Each aid is put in range and connected, and then the repository stores them, so the
            // activity built next starts with this pair already known.
            app.getBleService().getHearingAidsInRange().add(aid);
            app.getBleService().connect(aid);
        }
        app.getBleServiceRepository().store();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        selectTab(MainNavigatorTabs.HEARING_AID);
        // The 3000 ms idle gives the connections time to finish before the finder button is
        // tapped; the same wait is used after reconnecting in the hearing-aid tests.
        idleFor(3000);
        activity.findViewById(R.id.findMyNorveRo).performClick();
        idle();
        // The root view of the whole window is returned, so callers can look up any view of the
        // finder screen, including views outside the fragment's own layout.
        return activity.findViewById(R.id.findMyHearingAidStatus).getRootView();
    }

    private void selectTab(MainNavigatorTabs tab) {
        ((BottomNavigationView) activity.findViewById(R.id.mainBottomNavigationView)).getTabAt(tab.getIndex()).select();
        idle();
    }

    private static Location phoneAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The shadow location manager sends this fix to its registered listeners and keeps it as
        // the provider's last known location.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        return location;
    }

    @Test
    public void mapShowsTheUserAndEachHearingAid() {
        TestApp.readyToScan();
        // The fix is set before the finder opens, so both markers can be placed at once.
        phoneAt(55.68, 12.57);
        View screen = openFinder();
        FindMyNorveRoMapView map = screen.findViewById(R.id.findMyNorveRoMapView);
        assertEquals(View.VISIBLE, map.getVisibility());
        GoogleMap googleMap = map.getGoogleMap();
        assertTrue(googleMap.isMyLocationEnabled());
        assertEquals(2, googleMap.getMarkers().size());
        Marker left = map.getLeftMarker();
        // The tolerance of 0.001 degrees allows for small rounding of the stored latitude.
        assertEquals(55.68, left.getPosition().getLatitude(), 0.001);
        assertEquals(R.drawable.location_badge_l_connected, left.getIcon().getResourceId());
        // The camera is expected to centre on the left aid's marker, not on the phone.
        assertEquals(left.getPosition(), googleMap.getCamera().getTarget());
        TextView leftStatus = screen.findViewById(R.id.findMyLeftStatus);
        assertTrue(leftStatus.getText().toString().contains("Nearby"));

        aids[0].dropConnection();
        // 200 ms of idling is enough for the icon and status text to follow the dropped
        // connection.
        idleFor(200);
        assertEquals(R.drawable.location_badge_l_disconnected, left.getIcon().getResourceId());
        assertTrue(leftStatus.getText().toString().contains("Out of reach"));

        // Leaving the tab must pop the finder, so the hearing-aid tab's own navigation stack is
        // back on the hearing-aid screen.
        selectTab(MainNavigatorTabs.DASHBOARD);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentByTag(MainNavigatorTabs.HEARING_AID.getTag());
        assertEquals(R.id.hearingAidFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void withoutLocationOrNetworkTheFinderSaysWhatIsMissing() {
        TestApp.grantLocationPermission();
        TestApp.bluetooth(true);
        // With location permission and Bluetooth on but location off, the finder shows the
        // location-off view in place of the map.
        TestApp.location(false);
        View screen = openFinder();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.locationOffView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.findMyNorveRoMapContainer).getVisibility());
        // The allow button sends the user to the system location settings.
        screen.findViewById(R.id.allowButton).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // The network is removed before location is turned back on, so after the providers-changed
        // broadcast the missing internet becomes the reason shown.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        TestApp.location(true);
        activity.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noInternetView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.locationOffView).getVisibility());
    }

    @Test
    public void aLocationFixThatComesLaterPlacesTheConnectedHearingAids() {
        TestApp.readyToScan();
        FindMyNorveRoMapView map = openFinder().findViewById(R.id.findMyNorveRoMapView);
        // No location fix exists yet, so no markers are placed.
        assertEquals(0, map.getGoogleMap().getMarkers().size());
        phoneAt(55.68, 12.57);
        // The 5000 ms idle lets the late fix arrive and place both connected aids.
        idleFor(5000);
        assertEquals(2, map.getGoogleMap().getMarkers().size());
    }

    @Test
    public void withoutALocationSettingsScreenTheFinderSaysLocationCantBeTurnedOn() {
        TestApp.grantLocationPermission();
        TestApp.location(false);
        View screen = openFinder();
        // With activity checking on, starting an intent that no activity resolves fails, so the
        // allow button cannot open location settings and falls back to a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.allowButton).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.android_location_service_cant_be_turned_on), message.getText().toString());
    }
}
