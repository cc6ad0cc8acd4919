/*
 * Robolectric tests that drive PairingActivity from scanning through choosing a pair, connection
 * progress and the screens for failures, Bluetooth, location and help. Each test first sets app
 * state through TestApp, such as readyToScan or Bluetooth and location flags, and puts fake
 * HearingAid objects into the BLE service's in-range list. It then launches the activity and
 * checks the current destination of the pairing navigation host, the visible texts, started
 * intents and what the BLE service or shared preferences hold. The helpers all read the controller
 * that launch stores, so launch must come before any of them. Time moves forward through idle and
 * idleFor, which the tests use to wait for the scan and for connection progress.
 */
package com.ixtatix.remotecontrol.presentation.pairing;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static com.ixtatix.remotecontrol.TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import app.pairing.norvero.NorveRoAdapter;
import com.demant.ble.HearingAid;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.lehiso.remotelink.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    /**
     * Set by launch and read by destination, click, menu and text. JUnit builds a fresh instance
     * for each test, so no test inherits another's controller.
     */
    private ActivityController<PairingActivity> controller;

    private PairingActivity launch() {
        // setup() takes the activity through create, start and resume. The following idle runs
        // queued work so the first navigation destination has settled before the test asserts on
        // it.
        controller = Robolectric.buildActivity(PairingActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Adds straight to the BLE service's in-range list. Called before launch, the first scan sees
     * these aids; called later, it simulates a hearing aid arriving while the list is open.
     */
    private static void inRange(RemoteControlApplication app, HearingAid... aids) {
        for (HearingAid aid : aids) {
            app.getBleService().getHearingAidsInRange().add(aid);
        }
    }

    private int destination() {
        // Compares against navigation-graph ids such as R.id.pairingListFragment, so assertions
        // check which screen the nav host is on rather than which views happen to be visible.
        return Navigation.findNavController(controller.get(), R.id.pairing_navigation_host_fragment).getCurrentDestination().getId();
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        idle();
    }

    private void menu(int itemId) {
        Toolbar toolbar = controller.get().findViewById(R.id.privateToolbar);
        // Fires the item through the toolbar's menu as a tap would, with flag 0. The idle
        // afterwards lets the resulting navigation finish before the caller reads destination().
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    /** Scans, then picks the pair at the position and pairs it. */
    private void pair(int position) {
        // The one-second wait lets the scan fill the list, so that a row exists at the position
        // before it is clicked.
        idleFor(1000);
        RecyclerView list = controller.get().findViewById(R.id.pairNorveRoRecyclerView);
        // Positions count pairs, not single aids. With two Anna aids and two Ben aids in range,
        // position 0 picks Anna and position 1 picks Ben.
        list.getChildAt(position).performClick();
        click(R.id.pairNorveRoButton);
    }

    @Test
    public void listShowsThePairsAndKeepsTheUsersChoice() {
        RemoteControlApplication app = TestApp.readyToScan();
        // Four aids that share two names become two rows, which the count of 2 below checks.
        inRange(app, new HearingAid("Anna", true, true), new HearingAid("Anna", false, true), new HearingAid("Ben", true, true), new HearingAid("Ben", false, true));
        PairingActivity activity = launch();
        assertTrue(app.getBleService().isScanning());
        RecyclerView list = activity.findViewById(R.id.pairNorveRoRecyclerView);
        NorveRoAdapter adapter = (NorveRoAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals("Ben", ((TextView) list.getChildAt(1).findViewById(R.id.itemPairingHearingAidName)).getText().toString());
        assertEquals("Ready to pair", ((TextView) list.getChildAt(1).findViewById(R.id.itemParingHearingAidConnectionStatus)).getText().toString());
        // The click both records Ben in the adapter's selectedPair and enables the pair button.
        list.getChildAt(1).performClick();
        assertEquals("Ben", adapter.selectedPair.name);
        assertTrue(activity.findViewById(R.id.pairNorveRoButton).isEnabled());

        // A lone Cleo aid arrives after Ben was chosen. After another second of scanning the list
        // has three rows, and the Ben selection and its tick survive the refresh.
        inRange(app, new HearingAid("Cleo", true, true));
        idleFor(1000);
        assertEquals(3, adapter.getItemCount());
        assertEquals("Ben", adapter.selectedPair.name);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.itemHearingAidSelectionTick).getVisibility());
        // A name with only one aid in range gets the waiting status, and its selectable flag is
        // false.
        assertEquals("Waiting for the right hearing aid", ((TextView) list.getChildAt(2).findViewById(R.id.itemParingHearingAidConnectionStatus)).getText().toString());
        assertFalse(adapter.pairs.get(2).selectable);
    }

    @Test
    public void pairShowsProgressThenSuccessAndConnectToOtherGoesBack() {
        RemoteControlApplication app = TestApp.readyToScan();
        inRange(app, new HearingAid("Anna", true, true), new HearingAid("Anna", false, true));
        launch();
        // Pairing moves to the connection fragment, which shows the chosen pair's name.
        pair(0);
        assertEquals(R.id.pairingConnectionFragment, destination());
        assertEquals("Anna", text(R.id.hearingAidNameText));

        // Timing as asserted: 500 ms after pairing, both progress labels read "25 %" and continue
        // stays disabled. After 2000 ms in total, the title reads "Ready to go" and continue is
        // enabled.
        idleFor(500);
        View labels = controller.get().findViewById(R.id.connectionProgressLabelsView);
        assertEquals("25 %", ((TextView) ((android.view.ViewGroup) labels).getChildAt(0)).getText().toString());
        assertEquals("25 %", ((TextView) ((android.view.ViewGroup) labels).getChildAt(1)).getText().toString());
        assertFalse(controller.get().findViewById(R.id.continueButton).isEnabled());

        idleFor(1500);
        assertEquals("Ready to go", text(R.id.pairingTitle));
        assertTrue(controller.get().findViewById(R.id.continueButton).isEnabled());
        // Connect-to-other returns to the list and leaves the BLE service's paired list empty,
        // even though the connection had finished.
        click(R.id.connectToOther);
        assertEquals(R.id.pairingListFragment, destination());
        assertTrue(app.getBleService().pairedHearingAids().blockingFirst().isEmpty());
    }

    @Test
    public void backDuringAConnectionDropsItSoTheNextPairIsTheOneStored() {
        RemoteControlApplication app = TestApp.readyToScan();
        inRange(app, new HearingAid("Anna", true, true), new HearingAid("Anna", false, true), new HearingAid("Ben", true, true), new HearingAid("Ben", false, true));
        launch();
        pair(0);
        idleFor(1000);
        // Going back one second into Anna's connection, before it completes at two seconds, must
        // drop it. The assertions then require that every paired aid and the stored name belong to
        // Ben, not Anna.
        controller.get().onBackPressed();
        idle();
        pair(1);
        idleFor(2000);
        assertEquals("Ready to go", text(R.id.pairingTitle));
        assertTrue(app.getBleService().pairedHearingAids().blockingFirst().stream().allMatch(aid -> aid.getName().equals("Ben")));
        // The pair's name is kept in the "remotelink" shared preferences under
        // "paired_hearing_aids_name".
        assertEquals("Ben", app.getSharedPreferences("remotelink", Activity.MODE_PRIVATE).getString("paired_hearing_aids_name", null));
    }

    @Test
    public void aDroppedConnectionLeadsToNoConnectionWhereStartOverAndHelpWork() {
        RemoteControlApplication app = TestApp.readyToScan();
        HearingAid left = new HearingAid("Anna", true, true);
        inRange(app, left, new HearingAid("Anna", false, true));
        launch();
        pair(0);
        idleFor(500);
        // Dropping one side half a second into the connection sends the flow to the no-connection
        // screen and clears the paired list.
        left.dropConnection();
        idle();
        assertEquals(R.id.noConnectionFragment, destination());
        assertTrue(app.getBleService().pairedHearingAids().blockingFirst().isEmpty());

        // Help opened from no-connection returns there on back, and from there start over leads to
        // the list.
        menu(R.id.action_help);
        assertEquals(R.id.helpWithPairingFragment, destination());
        controller.get().onBackPressed();
        idle();
        click(R.id.startOverButton);
        assertEquals(R.id.pairingListFragment, destination());
    }

    @Test
    public void aTimeoutLeadsToNoConnection() throws InterruptedException {
        RemoteControlApplication app = TestApp.readyToScan();
        // With a one-second timeout, a connection that never completes must end on the
        // no-connection screen.
        app.setConnectionTimeoutSeconds(1);
        HearingAid left = new HearingAid("Anna", true, false);
        // This aid refuses to connect, so the connection screen keeps waiting until the timeout
        // fires.
        left.setConnectable(false);
        inRange(app, left);
        launch();
        pair(0);
        assertEquals(R.id.pairingConnectionFragment, destination());
        // The test sleeps 1.5 s of wall time, past the one-second timeout, and then lets pending
        // work run.
        Thread.sleep(1500);
        idle();
        assertEquals(R.id.noConnectionFragment, destination());
    }

    @Test
    public void bluetoothOffLeadsToItsScreenUntilItIsOn() {
        RemoteControlApplication app = TestApp.readyToScan();
        inRange(app, new HearingAid("Anna", true, true), new HearingAid("Anna", false, true));
        // With Bluetooth off at launch, the no-Bluetooth screen comes first even though aids are
        // in range.
        TestApp.bluetooth(false);
        launch();
        assertEquals(R.id.noBluetoothFragment, destination());
        click(R.id.turnOnBluetoothButton);
        // The button starts an ACTION_REQUEST_ENABLE request for a result. The test turns
        // Bluetooth on itself instead of answering that request, and the destination changes
        // without an idle.
        ShadowActivity.IntentForResult request = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        TestApp.bluetooth(true);
        assertEquals(R.id.pairingListFragment, destination());

        // Bluetooth going off mid-pairing also takes over the connection screen. Turning it back
        // on lands on the list, not on the connection screen.
        pair(0);
        TestApp.bluetooth(false);
        assertEquals(R.id.noBluetoothFragment, destination());
        TestApp.bluetooth(true);
        assertEquals(R.id.pairingListFragment, destination());
    }

    @Test
    public void locationPermissionIsAskedThenSettingsUntilGranted() {
        // No readyToScan here: Bluetooth and location services are on, and the permission screen
        // requests fine location on launch, as the asserted request shows.
        TestApp.app();
        TestApp.bluetooth(true);
        TestApp.location(true);
        PairingActivity activity = launch();
        assertEquals(R.id.locationPermissionFragment, destination());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // refused for good
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        // The result is delivered between pause and resume, as it is when the system permission
        // dialog covers the activity.
        controller.pause();
        activity.onRequestPermissionsResult(42, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        controller.resume();
        idle();
        assertEquals(R.id.locationDeniedPermissionFragment, destination());
        // From the denied screen, the only way forward is the app-details settings page.
        click(R.id.goToSettingsButton);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // The permission is granted while the activity is stopped, as when the user comes back
        // from Settings. On resume the check passes and the list appears.
        controller.pause().stop();
        TestApp.grantLocationPermission();
        controller.start().resume();
        idle();
        assertEquals(R.id.pairingListFragment, destination());
    }

    @Test
    public void locationServicesOffAreAskedFor() {
        TestApp.readyToScan();
        // With permission in place but location services off, the same permission fragment shows
        // the services-off title and opens the location source settings at once.
        TestApp.location(false);
        PairingActivity activity = launch();
        assertEquals(R.id.locationPermissionFragment, destination());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(activity.getString(R.string.android_connection_location_services_are_off), text(R.id.title));
        TestApp.location(true);
        assertEquals(R.id.pairingListFragment, destination());
    }

    @Test
    public void helpAndHavingIssuesAreReachableFromTheList() {
        TestApp.readyToScan();
        launch();
        menu(R.id.action_help);
        assertEquals(R.id.helpWithPairingFragment, destination());
        click(R.id.helpWithPairingMainButton);
        assertEquals(R.id.havingIssuesFragment, destination());
        Toolbar toolbar = controller.get().findViewById(R.id.privateToolbar);
        // The loop taps every ImageButton child of the toolbar to press its up arrow, which
        // returns from having-issues to help.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        assertEquals(R.id.helpWithPairingFragment, destination());
        // Close leaves help and goes straight back to the list.
        menu(R.id.action_close);
        assertEquals(R.id.pairingListFragment, destination());
    }

    @Test
    public void tryWithoutHearingAidsSwitchesToDemoModeAndLeaves() {
        RemoteControlApplication app = TestApp.readyToScan();
        PairingActivity activity = launch();
        // Trying without hearing aids stores "DEMO" as application_mode, starts MainActivity and
        // finishes the pairing activity.
        click(R.id.tryWithoutConnectionButton);
        assertEquals("DEMO", app.getSharedPreferences("remotelink", Activity.MODE_PRIVATE).getString("application_mode", null));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterPairingTheHearingAidsAreStoredAndContinueOpensTheMainScreen() {
        RemoteControlApplication app = TestApp.readyToScan();
        inRange(app, new HearingAid("Anna", true, true), new HearingAid("Anna", false, true));
        // Nothing is persisted before pairing. Two seconds after pairing the connection has
        // completed and the pair is stored, and continue then starts MainActivity.
        assertFalse(app.getBleServiceRepository().hasPersistedNorveRo().blockingGet());
        launch();
        pair(0);
        idleFor(2000);
        assertTrue(app.getBleServiceRepository().hasPersistedNorveRo().blockingGet());
        click(R.id.continueButton);
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
