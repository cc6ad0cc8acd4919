/*
 * Checks how hearing-aid device information ends up in the "remotelink" shared preferences under
 * keys prefixed "left_" or "right_". The first test sets up two connected aids, stores the pair
 * and launches MainActivity, then reads back what was written. The second test skips the screen
 * and feeds right-side aids straight into a HearingAidDataSyncer bound to the same preferences. It
 * then asserts the style text built from each StyleInformation.
 */
package com.ixtatix.remotecontrol.presentation.main;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static com.ixtatix.remotecontrol.TestApp.idleFor;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import app.ble.data.HearingAidData;
import app.norvero.sync.HearingAidDataSyncer;
import app.norvero.sync.HearingAidSyncTarget;
import com.demant.ble.HearingAid;
import com.demant.ble.domain.AudiologicalStyle;
import com.demant.ble.domain.HearingAidStyle;
import com.demant.ble.domain.StyleInformation;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.weldefen.blegenericmodule.ble.characteristics.programInfo.ProgramInfoCharacteristic.ProgramCategory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoSyncTest {
    private RemoteControlApplication app;
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        app = TestApp.app();
        // Every assertion reads this same preferences file, so a test only sees what was written
        // to "remotelink"; mode 0 is Context.MODE_PRIVATE.
        preferences = app.getSharedPreferences("remotelink", 0);
    }

    /**
     * The boolean picks the side, so aid(false, ...) always writes the "right_" keys. That is why
     * the style-rules test can read a single key for every case.
     */
    private static HearingAid aid(boolean left, StyleInformation style) {
        HearingAid aid = new HearingAid("Anna", left, true);
        aid.setStyleInformation(style);
        return aid;
    }

    @Test
    public void theMainScreenStoresEachConnectedHearingAidsDeviceInformationPerSide() {
        // The left aid has an output style and both flags false. The right aid has no
        // HearingAidStyle and both trailing flags true, so the two sides cover different suffix
        // rules.
        HearingAid[] aids = {aid(true, new StyleInformation(AudiologicalStyle.MINI_RITE, "miniRITE", HearingAidStyle.OUTPUT_105, false, false)),
                aid(false, new StyleInformation(AudiologicalStyle.MINI_RITE_T, "miniRITE T", null, true, true))};
        for (HearingAid aid : aids) {
            aid.setManufacturer("Hearing Co");
            aid.setModel(aid.isLeft() ? "Model L" : "Model R");
            aid.setSerialNumber(aid.isLeft() ? "111" : "222");
            aid.setFirmwareRevision("4.2");
            aid.setSoftwareRevision("1.7");
            // Fully qualified because app.ble.data.HearingAidData is imported under the same
            // simple name. Programs use this domain type, while the syncer takes the app.ble.data
            // wrapper.
            aid.getPrograms().add(new hearingaid.domain.program.model.HearingAidData(0, "General", ProgramCategory.DEFAULT, false, false));
            aid.getPrograms().add(new hearingaid.domain.program.model.HearingAidData(1, "Tinnitus", ProgramCategory.DEFAULT, true, false));
            app.getBleService().getHearingAidsInRange().add(aid);
            app.getBleService().connect(aid);
        }
        // The aids are connected and then given time before store(), so the repository persists a
        // pair that has finished connecting.
        idleFor(3000);
        app.getBleServiceRepository().store();
        // Nothing is written in this test before the activity is set up, so the sync under test
        // has to run as part of launching MainActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();

        assertEquals("Hearing Co", preferences.getString("left_manufacturer", null));
        assertEquals("Model L", preferences.getString("left_model", null));
        // Traced example: the name "miniRITE" with OUTPUT_105 gives "miniRITE 105".
        assertEquals("miniRITE 105", preferences.getString("left_style", null));
        assertEquals("111", preferences.getString("left_serial_number", null));
        assertEquals("4.2", preferences.getString("left_firmware_revision", null));
        assertEquals("1.7", preferences.getString("left_software_revision", null));
        // Two programs give two comma-joined types in program order. The second type differs
        // because that program's fourth constructor argument is true.
        assertEquals("HEARING_AID_PROGRAM,HEARING_AID_LORRANOR_PROGRAM", preferences.getString("left_program_types", null));
        assertEquals("Model R", preferences.getString("right_model", null));
        // "miniRITE T" plus " T" for the first true flag plus " R" for the second gives "miniRITE
        // T T R".
        assertEquals("miniRITE T T R", preferences.getString("right_style", null));
        assertEquals("222", preferences.getString("right_serial_number", null));
    }

    @Test
    public void theStyleTextFollowsTheStylesRules() {
        // Each row pairs an input with the expected text. STANDARD adds nothing, POWER adds "
        // Power", the first flag adds " T", and the second flag or RECHARGEABLE adds " R".
        // MINI_BTE and MINI_BTE_T become "Mini" and SUPER_POWER_BTE becomes "Super Power". BTE
        // keeps its name and ignores POWER and both flags, and a null audiological style keeps the
        // name too.
        Object[][] cases = {
                {new StyleInformation(AudiologicalStyle.MINI_RITE, "miniRITE", null, false, false), "miniRITE"},
                {new StyleInformation(AudiologicalStyle.MINI_RITE, "miniRITE", HearingAidStyle.STANDARD, false, false), "miniRITE"},
                {new StyleInformation(AudiologicalStyle.MINI_RITE, "miniRITE", HearingAidStyle.POWER, false, false), "miniRITE Power"},
                {new StyleInformation(AudiologicalStyle.MINI_RITE_T, "miniRITE T", null, true, false), "miniRITE T T"},
                {new StyleInformation(AudiologicalStyle.MINI_RITE_T, "miniRITE T", HearingAidStyle.RECHARGEABLE, false, false), "miniRITE T R"},
                {new StyleInformation(AudiologicalStyle.MINI_RITE_T, "miniRITE T", null, false, false), "miniRITE T"},
                {new StyleInformation(AudiologicalStyle.MINI_BTE, "BTE", null, false, false), "Mini"},
                {new StyleInformation(AudiologicalStyle.MINI_BTE_T, "BTE T", null, false, false), "Mini"},
                {new StyleInformation(AudiologicalStyle.SUPER_POWER_BTE, "BTE SP", null, false, false), "Super Power"},
                {new StyleInformation(AudiologicalStyle.BTE, "BTE 13", HearingAidStyle.POWER, true, true), "BTE 13"},
                {new StyleInformation(null, "Custom", HearingAidStyle.POWER, false, false), "Custom"},
        };
        HearingAidDataSyncer<HearingAidData> syncer = new HearingAidDataSyncer<>(new HearingAidSyncTarget(preferences));
        for (Object[] test : cases) {
            // Each case overwrites the same "right_style" key, so the assertion must follow every
            // accept before the next case replaces it.
            syncer.accept(new HearingAidData(aid(false, (StyleInformation) test[0])));
            assertEquals(test[1], preferences.getString("right_style", null));
        }
    }
}
