/*
 * Robolectric tests of the remote-control tab of MainActivity, run against two fake connected aids
 * named Anna. Before each test, the same four programs are added to both aids, each aid is put in
 * range and connected, and the repository stores the pair before any activity is built.
 * openRemoteControl opens the tab and keeps the fragment's root view in screen, and the other
 * helpers search that view, so it must run first. The tests click views, or push values into the
 * aids' observable fields through onNext, dropConnection or set. After idle or idleFor, they check
 * both the views and the values the aids hold.
 */
package com.ixtatix.remotecontrol.presentation.remoteControl;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static com.ixtatix.remotecontrol.TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import b.a.a.b.a.programchange.ProgramChangeAdapter;
import com.demant.ble.HearingAid;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.ixtatix.remotecontrol.presentation.main.MainNavigatorTabs;
import com.ixtatix.ui.components.CircularButton;
import com.ixtatix.ui.components.list.ListItemSwitchSingleLine;
import com.ixtatix.ui.components.bottomNavigation.BottomNavigationView;
import com.lehiso.remotelink.R;
import com.weldefen.blegenericmodule.ble.characteristics.programInfo.ProgramInfoCharacteristic.ProgramCategory;
import hearingaid.domain.program.model.HearingAidData;
import com.ixtatix.remotecontrol.presentation.remoteControl.programChange.ProgramChangeView;
import androidx.appcompat.widget.SwitchCompat;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import com.ixtatix.remotecontrol.presentation.remoteControl.adapter.OverlayTabsAdapter;
import com.ixtatix.ui.volumeControl.SingleVolumeControlView;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import lorranor.control.ui.LorranorAdvancedOptionsFragment;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlFragmentTest {
    /**
     * Set before each test. The demo-mode test writes its preferences through it before opening
     * the screen.
     */
    private RemoteControlApplication app;
    /**
     * The two aids differ only in the second constructor argument. The left volume control acts on
     * aids[0], and dropping aids[1] changes the right control, as the volume tests show.
     */
    private final HearingAid[] aids = {new HearingAid("Anna", true, true), new HearingAid("Anna", false, true)};
    /**
     * Stays null until openRemoteControl sets it. Each test assigns it anew.
     */
    private View screen;

    @Before
    public void pairHearingAids() {
        TestApp.bluetooth(true);
        app = TestApp.app();
        for (HearingAid aid : aids) {
            // The same programs go on both sides so the picker has four entries that agree. The
            // tests reach them at adapter positions 1 to 4: General, Tinnitus, TV, Microphone.
            aid.getPrograms().add(new HearingAidData(0, "General", ProgramCategory.DEFAULT, false, true));
            aid.getPrograms().add(new HearingAidData(1, "Tinnitus", ProgramCategory.DEFAULT, true, false));
            aid.getPrograms().add(new HearingAidData(2, "TV", ProgramCategory.TELEVISION_STREAMER, false, false));
            aid.getPrograms().add(new HearingAidData(5, "Microphone", ProgramCategory.GENERIC_STREAMER, false, false));
            app.getBleService().getHearingAidsInRange().add(aid);
            // Each aid is added to the in-range list before it is connected.
            app.getBleService().connect(aid);
        }
        app.getBleServiceRepository().store();
    }

    /** The main screen with its remote-control tab selected. */
    private View openRemoteControl() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((BottomNavigationView) activity.findViewById(R.id.mainBottomNavigationView)).getTabAt(MainNavigatorTabs.REMOTE_CONTROL.getIndex()).select();
        idle();
        // The tab's host fragment is found by its tag. The remote-control screen is the primary
        // navigation fragment of that host's child manager. The idle after selecting the tab lets
        // that transaction finish before the lookup.
        Fragment host = activity.getSupportFragmentManager().findFragmentByTag(MainNavigatorTabs.REMOTE_CONTROL.getTag());
        screen = host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        return screen;
    }

    private RecyclerView programs() {
        return screen.findViewById(R.id.programsRecyclerView);
    }

    private CircularButton programButton(int position) {
        // Adapter positions are offset by one from the order the programs were added. Position 1
        // shows General, so position 3 shows TV, and clicking it sets active program 2 on both
        // aids.
        return programs().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.programIconView);
    }

    @Test
    public void programPickerShowsAndSwitchesThePrograms() {
        openRemoteControl();
        // The loader is visible as soon as the tab opens and is gone after three seconds.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.programLoader).getVisibility());
        idleFor(3000);
        ProgramChangeAdapter adapter = (ProgramChangeAdapter) programs().getAdapter();
        assertEquals(View.GONE, screen.findViewById(R.id.programLoader).getVisibility());
        // Four programs give six adapter items; the picker's positions follow the offset noted in
        // programButton.
        assertEquals(6, adapter.getItemCount());
        assertEquals("General", ((TextView) screen.findViewById(R.id.programChangeProgramNameView)).getText().toString());
        assertTrue(programButton(1).isChecked());
        assertNotNull(programButton(3).getDrawable());
        // Scrolling toward position 5 moves the offset past start within one second. Five seconds
        // later the offset is back at start, so the list returns to its resting position by
        // itself.
        int start = programs().computeHorizontalScrollOffset();
        programs().smoothScrollToPosition(5);
        idleFor(1000);
        assertTrue(programs().computeHorizontalScrollOffset() > start);
        idleFor(5000);
        assertEquals(start, programs().computeHorizontalScrollOffset());

        // The click writes program 2 to both aids, shows the name TV and moves the checked state
        // from position 1 to position 3.
        programButton(3).performClick();
        idle();
        for (HearingAid aid : aids) {
            assertEquals(2, (int) aid.getActiveProgram().getValue());
        }
        assertEquals("TV", ((TextView) screen.findViewById(R.id.programChangeProgramNameView)).getText().toString());
        assertTrue(programButton(3).isChecked());
        assertFalse(programButton(1).isChecked());

        // When only aids[1] reports program 0 while 2 is selected, the adapter blinks and the TV
        // item carries an animation. Once aids[1] reports 2 again, the sides agree and the
        // blinking stops.
        aids[1].getActiveProgram().onNext(0);
        idle();
        assertTrue(adapter.isBlinking());
        assertNotNull(programs().findViewHolderForAdapterPosition(3).itemView.getAnimation());
        aids[1].getActiveProgram().onNext(2);
        idle();
        assertFalse(adapter.isBlinking());

        // Losing one side disables the program buttons.
        aids[1].dropConnection();
        idle();
        assertFalse(programButton(1).isEnabled());
    }

    private OverlayTabsAdapter overlayPages() {
        // The overlay ViewPager is the first child of programVolumeContainer, and its adapter's
        // overlayViewHolder holds the current overlay page.
        return (OverlayTabsAdapter) ((ViewPager) ((ViewGroup) screen.findViewById(R.id.programVolumeContainer)).getChildAt(0)).getAdapter();
    }

    private String tab(int position) {
        return ((TabLayout) screen.findViewById(R.id.programTabLayout)).getTabAt(position).getText().toString();
    }

    private void selectProgram(int position) {
        programButton(position).performClick();
        idle();
    }

    @Test
    public void eachProgramTypeHasItsView() {
        openRemoteControl();
        idleFor(3000);
        View regular = screen.findViewById(R.id.programVolumeContainer);
        // A regular program shows the sound booster row and no overlay tabs.
        assertEquals(View.VISIBLE, regular.findViewById(R.id.programSoundBoosterSwitch).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.programTabLayout).getVisibility());
        // The equalizer button switches the equalizer on in aids[0] and marks itself activated.
        regular.findViewById(R.id.equalizerButton).performClick();
        idle();
        assertTrue(aids[0].getEqualizer().getValue());
        assertTrue(regular.findViewById(R.id.equalizerButton).isActivated());

        // The device name is pushed before TV is selected, so the TV page shows it when first
        // bound.
        aids[0].getStreamingDeviceName().onNext("Living room");
        selectProgram(3);
        assertEquals("TV", tab(0));
        assertEquals("Surroundings", tab(1));
        View tv = overlayPages().overlayViewHolder.getView();
        TextView deviceName = tv.findViewById(R.id.activeStreamingDeviceName);
        assertEquals("Living room", deviceName.getText().toString());
        // An empty name turns the label into "Unknown streaming device". Tapping the label opens a
        // dialog explaining that the name could not be read.
        aids[0].getStreamingDeviceName().onNext("");
        idle();
        deviceName.performClick();
        idle();
        assertEquals("The name of the streaming device could not be read.", dialogMessage());
        assertEquals("Unknown streaming device", deviceName.getText().toString());
        assertEquals(View.VISIBLE, tv.findViewById(R.id.equalizerButton).getVisibility());

        selectProgram(4);
        assertEquals("Remote microphone", tab(0));
        assertNotNull(overlayPages().overlayViewHolder.getView().findViewById(R.id.remoteMicVolumeControlView));

        selectProgram(2);
        assertEquals("Tinnitus sound", tab(0));
        View tinnitus = overlayPages().overlayViewHolder.getView();
        // Restore-defaults starts disabled while the tinnitus settings are untouched.
        assertFalse(tinnitus.findViewById(R.id.restoreDefaults).isEnabled());
        tinnitus.findViewById(R.id.showAdvancedLorranorOptionsImageView).performClick();
        idle();
        // The advanced-options sheet is a LorranorAdvancedOptionsFragment in the remote-control
        // fragment's child manager, taken here as its first fragment.
        Fragment remoteControl = ((MainActivity) screen.getContext()).getSupportFragmentManager()
                .findFragmentByTag(MainNavigatorTabs.REMOTE_CONTROL.getTag()).getChildFragmentManager().getPrimaryNavigationFragment();
        View sheet = ((LorranorAdvancedOptionsFragment) remoteControl.getChildFragmentManager().getFragments().get(0)).requireView();
        RecyclerView variants = sheet.findViewById(R.id.noiseVariations);
        // The sheet offers five variants, and the first starts checked.
        assertEquals(5, variants.getAdapter().getItemCount());
        assertTrue(((CircularButton) variants.getChildAt(0)).isChecked());
        // Choosing variant 3 sets noise modulation 3. Tapping the checked variant again keeps it
        // checked rather than clearing it.
        variants.getChildAt(3).performClick();
        idle();
        assertEquals(3, (int) aids[0].getNoiseModulation().getValue());
        assertTrue(((CircularButton) variants.getChildAt(3)).isChecked());
        variants.getChildAt(3).performClick();
        idle();
        assertTrue(((CircularButton) variants.getChildAt(3)).isChecked());
        SeekBar low = (SeekBar) ((ViewGroup) sheet.findViewById(R.id.noiseEqualizerView)).getChildAt(0);
        // setProgress from code reports fromUser as false, so the test calls the listener itself
        // with true to act as a drag. After 500 ms, band 0 of aids[1] reads 4.
        low.setProgress(4);
        shadowOf(low).getOnSeekBarChangeListener().onProgressChanged(low, 4, true);
        idleFor(500);
        assertEquals(4, (int) aids[1].getBandAttenuation().getValue().get(0));
        sheet.findViewById(R.id.lorranorCloseButton).performClick();
        idle();
        // Once a setting has changed, restore-defaults is enabled. Tapping it resets modulation
        // and band 0 to 0 and disables the button again.
        assertTrue(tinnitus.findViewById(R.id.restoreDefaults).isEnabled());
        tinnitus.findViewById(R.id.restoreDefaults).performClick();
        idle();
        assertEquals(0, (int) aids[1].getNoiseModulation().getValue());
        assertEquals(0, (int) aids[1].getBandAttenuation().getValue().get(0));
        assertFalse(tinnitus.findViewById(R.id.restoreDefaults).isEnabled());
    }

    private static String dialogMessage() {
        // Reads the message view of the dialog shown most recently.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private SingleVolumeControlView side(int id) {
        return screen.findViewById(R.id.programVolumeContainer).findViewById(id);
    }

    @Test
    public void volumePerSideCombinedAndSplit() {
        openRemoteControl();
        idleFor(3000);
        SingleVolumeControlView left = side(R.id.leftVolumeControlView);
        SingleVolumeControlView right = side(R.id.rightVolumeControlView);
        TextView leftValue = left.findViewById(R.id.volumeView);
        // Both sides start at volume 5.
        assertEquals("5", leftValue.getText().toString());
        // An increase on the left changes only aids[0]: 5 becomes 6, while aids[1] stays at 5.
        left.findViewById(R.id.volumeIncreaseButton).performClick();
        idle();
        assertEquals(6, (int) aids[0].getVolume().getLevel().getValue());
        assertEquals(5, (int) aids[1].getVolume().getLevel().getValue());
        assertEquals("6", leftValue.getText().toString());
        // At level 10 the increase button is disabled and decrease stays enabled.
        aids[0].getVolume().set(10);
        idle();
        assertFalse(left.findViewById(R.id.volumeIncreaseButton).isEnabled());
        assertTrue(left.findViewById(R.id.volumeDecreaseButton).isEnabled());
        // Muting checks the mute button and disables both the level text and the decrease button.
        left.findViewById(R.id.volumeMuteButton).performClick();
        idle();
        assertTrue(aids[0].getVolume().getMuted().getValue());
        assertTrue(((CircularButton) left.findViewById(R.id.volumeMuteButton)).isChecked());
        assertFalse(leftValue.isEnabled());
        assertFalse(left.findViewById(R.id.volumeDecreaseButton).isEnabled());

        // A dropped right side shows the connection image. Its buttons become INVISIBLE, not GONE,
        // so the layout keeps their space.
        aids[1].dropConnection();
        idle();
        assertEquals(View.VISIBLE, right.findViewById(R.id.connectionImageView).getVisibility());
        assertEquals(View.INVISIBLE, right.findViewById(R.id.controlButtons).getVisibility());
        // On reconnect, progress reads "25%" at 600 ms, and the buttons return by 2600 ms.
        app.getBleService().connect(aids[1]);
        idleFor(600);
        assertEquals("25%", ((TextView) right.findViewById(R.id.progressTextView)).getText().toString());
        idleFor(2000);
        assertEquals(View.VISIBLE, right.findViewById(R.id.controlButtons).getVisibility());

        View combine = screen.findViewById(R.id.programVolumeContainer).findViewById(R.id.combineActionToggleButton);
        // Combining hides the right control and copies the left level of 10 onto aids[1].
        combine.performClick();
        idle();
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(10, (int) aids[1].getVolume().getLevel().getValue());
        int[] at = new int[2];
        int[] screenAt = new int[2];
        View buttons = left.findViewById(R.id.controlButtons);
        buttons.getLocationInWindow(at);
        screen.getLocationInWindow(screenAt);
        // The combined buttons must be centred in the screen, within 8 px. The centre of the
        // buttons in the window is compared with the screen's left edge plus half its width.
        assertEquals(screenAt[0] + screen.getWidth() / 2f, at[0] + buttons.getWidth() / 2f, 8);
        // The mute tap comes first because decrease is disabled while muted, as asserted above.
        // Decrease then lowers both sides from 10 to 9.
        left.findViewById(R.id.volumeMuteButton).performClick();
        left.findViewById(R.id.volumeDecreaseButton).performClick();
        idle();
        assertEquals(9, (int) aids[0].getVolume().getLevel().getValue());
        assertEquals(9, (int) aids[1].getVolume().getLevel().getValue());

        // Dropping the right side while combined shows it again. Within three seconds of
        // reconnecting it is hidden again, so the combined mode comes back.
        aids[1].dropConnection();
        idle();
        assertEquals(View.VISIBLE, right.getVisibility());
        app.getBleService().connect(aids[1]);
        idleFor(3000);
        assertEquals(View.GONE, right.getVisibility());
    }

    @Test
    public void oneTapCombinesAgainOnceTheProgramsAgree() {
        openRemoteControl();
        idleFor(3000);
        View combine = screen.findViewById(R.id.programVolumeContainer).findViewById(R.id.combineActionToggleButton);
        // After combining, a program change on one side splits the controls. Once the programs
        // agree again, one tap on combine hides the right control.
        combine.performClick();
        idle();
        aids[1].getActiveProgram().onNext(2);
        idle();
        assertEquals(View.VISIBLE, side(R.id.rightVolumeControlView).getVisibility());
        aids[1].getActiveProgram().onNext(0);
        idle();
        combine.performClick();
        idle();
        assertEquals(View.GONE, side(R.id.rightVolumeControlView).getVisibility());
    }

    @Test
    public void theVolumeLogRecordsTheLevelsTheTapsLedTo() {
        TestApp.allowDataLogging();
        openRemoteControl();
        idleFor(3000);
        // Earlier log lines are cleared so only the three taps below are counted.
        ShadowLog.clear();
        // Up, down, down from 5 should log 6, 5 and 4.
        for (int button : new int[] {R.id.volumeIncreaseButton, R.id.volumeDecreaseButton, R.id.volumeDecreaseButton}) {
            side(R.id.leftVolumeControlView).findViewById(button).performClick();
            idle();
        }
        // Only DataLogging lines starting with VolumeChangedEvent are kept. The regex keeps the
        // digits after "volume=", so a line containing volume=6 becomes "6".
        assertEquals(List.of("6", "5", "4"), ShadowLog.getLogsForTag("DataLogging").stream()
                .filter(log -> log.msg.startsWith("VolumeChangedEvent")).map(log -> log.msg.replaceAll(".*volume=(\\d+).*", "$1")).collect(Collectors.toList()));
    }

    @Test
    public void overlayVolumeFollowsTheSuspension() {
        openRemoteControl();
        idleFor(3000);
        selectProgram(3);
        View tv = overlayPages().overlayViewHolder.getView();
        SingleVolumeControlView left = tv.findViewById(R.id.leftVolumeControlView);
        assertTrue(left.isEnabled());
        // In the TV overlay, an increase changes the streaming volume of aids[0] to 6. Its regular
        // volume stays at 5.
        left.findViewById(R.id.volumeIncreaseButton).performClick();
        idle();
        assertEquals(6, (int) aids[0].getStreamingVolume().getLevel().getValue());
        assertEquals(5, (int) aids[0].getVolume().getLevel().getValue());

        // Suspending aids[0] disables only the left control and disables combine, while the
        // waiting indicator and streaming info appear. Clearing the suspension enables the left
        // control again and hides the indicator.
        aids[0].getVolumeSuspended().onNext(true);
        idle();
        assertFalse(left.isEnabled());
        assertTrue(((SingleVolumeControlView) tv.findViewById(R.id.rightVolumeControlView)).isEnabled());
        assertFalse(tv.findViewById(R.id.combineActionToggleButton).isEnabled());
        assertEquals(View.VISIBLE, tv.findViewById(R.id.streamingWaitingIndicator).getVisibility());
        assertEquals(View.VISIBLE, tv.findViewById(R.id.streamingInfo).getVisibility());
        aids[0].getVolumeSuspended().onNext(false);
        idle();
        assertTrue(left.isEnabled());
        assertEquals(View.GONE, tv.findViewById(R.id.streamingWaitingIndicator).getVisibility());
    }

    @Test
    public void soundBoosterRowSwitchesAndExplainsTheBooster() {
        openRemoteControl();
        idleFor(3000);
        View booster = screen.findViewById(R.id.programSoundBoosterSwitch);
        // Tapping the row switches the booster on; the check reads aids[1].
        booster.performClick();
        idle();
        assertTrue(aids[1].getSoundBooster().getValue());
        // The icon must have a width before it is tapped, and the tap opens a dialog describing
        // the sound booster.
        assertTrue(((ListItemSwitchSingleLine) booster).getIcon().getWidth() > 0);
        ((ListItemSwitchSingleLine) booster).getIcon().performClick();
        idle();
        assertTrue(dialogMessage().startsWith("The sound booster"));
        assertTrue(dialogMessage().contains("Remote Link for hearing aids"));
        // Going to TV and back to General brings the booster row back on the regular page.
        selectProgram(3);
        selectProgram(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.programVolumeContainer).findViewById(R.id.programSoundBoosterSwitch).getVisibility());
    }

    @Test
    public void theBoosterSwitchShowsTheHearingAidsStateWhenTheWriteFails() {
        openRemoteControl();
        idleFor(3000);
        // Both sides are dropped so the booster write cannot reach the aids.
        for (HearingAid aid : aids) {
            aid.dropConnection();
        }
        idle();
        ViewGroup booster = screen.findViewById(R.id.programSoundBoosterSwitch);
        booster.performClick();
        idle();
        assertFalse(aids[0].getSoundBooster().getValue());
        // Child 2 of the row is its switch. It stays unchecked, matching the false booster value
        // of aids[0] rather than the tap.
        assertFalse(((SwitchCompat) booster.getChildAt(2)).isChecked());
    }

    @Test
    public void bluetoothOffShowsTheNoBluetoothView() {
        openRemoteControl();
        // No idle is needed: the views follow the Bluetooth state at once. This screen hides its
        // turn-on button.
        TestApp.bluetooth(false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noBluetoothView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.remoteControlContainer).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.turnOnBluetoothButton).getVisibility());
        TestApp.bluetooth(true);
        assertEquals(View.GONE, screen.findViewById(R.id.noBluetoothView).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.remoteControlContainer).getVisibility());
    }

    @Test
    public void aProgramChangeTheHearingAidsRefuseChangesNothing() {
        openRemoteControl();
        idleFor(3000);
        for (HearingAid aid : aids) {
            aid.dropConnection();
        }
        idle();
        ((ProgramChangeView) screen.findViewById(R.id.programChangeView)).getOnActiveProgramChangedByUser().invoke(2);
        idle();
        assertEquals(0, (int) aids[0].getActiveProgram().getValue());
        assertEquals("General", ((TextView) screen.findViewById(R.id.programChangeProgramNameView)).getText().toString());
    }

    @Test
    public void demoModeControlsTheDemoHearingAids() {
        // DEMO mode is written before the screen opens, so the paired aids are the demo ones.
        app.getSharedPreferences("remotelink", 0).edit().putString("application_mode", "DEMO").apply();
        openRemoteControl();
        List<HearingAid> demo = app.getBleService().pairedHearingAids().blockingFirst();
        assertEquals("Demo hearing aids", demo.get(0).getName());
        assertEquals("General", ((TextView) screen.findViewById(R.id.programChangeProgramNameView)).getText().toString());
        assertEquals(6, programs().getAdapter().getItemCount());
        // No idle follows this click; the idle inside selectProgram lets both changes land. Both
        // demo aids then report program 2 and volume 6.
        side(R.id.leftVolumeControlView).findViewById(R.id.volumeIncreaseButton).performClick();
        selectProgram(3);
        for (HearingAid aid : demo) {
            assertEquals(2, (int) aid.getActiveProgram().getValue());
        }
        assertEquals(6, (int) demo.get(0).getVolume().getLevel().getValue());
        assertEquals("TV", tab(0));
    }
}
