/*
 * Static helpers that act as the user on the screens under test. startSettings builds MainActivity
 * and clicks the dashboard tile titled Settings. The row helpers find RecyclerView rows by the
 * first visible text in each row, which texts collects by a depth-first walk over visible views.
 * tap and press idle the main looper after clicking, so assertions see what the click caused.
 * dialog and press work on the latest dialog that Robolectric recorded.
 */
package com.ixtatix.remotecontrol.presentation.settings;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.lehiso.remotelink.R;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the settings tests do as the user: open the settings from the dashboard, read and tap rows and dialogs. */
public final class Screens {
    private Screens() {
    }

    /**
     * Same as startSettings, but hands back only the activity, for tests that do not drive the
     * lifecycle.
     */
    public static MainActivity openSettings() {
        return startSettings().get();
    }

    /** Starts the main screen and taps the dashboard's Settings tile. */
    public static ActivityController<MainActivity> startSettings() {
        // setup() takes the activity through create, start and resume. The idle after it lets the
        // dashboard lay out its tiles before they are read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        RecyclerView grid = activity.findViewById(R.id.dashboardRecyclerView);
        // Only tiles currently attached to the grid are visited. If no tile is titled "Settings",
        // nothing is clicked and no error is raised here.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (((TextView) tile.findViewById(R.id.dashboardItemTitleTextView)).getText().toString().equals("Settings")) {
                tile.performClick();
            }
        }
        idle();
        return controller;
    }

    /** The texts of the list's rows, the row titles first. */
    public static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row's title is its first visible, non-empty text. A row with no such text throws
            // IndexOutOfBoundsException here.
            titles.add(texts(list.getChildAt(i)).get(0));
        }
        return titles;
    }

    public static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).get(0).equals(title)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the titles that were found, so a missing row is easy to spot.
        throw new AssertionError("No row " + title + " in " + titles(list));
    }

    /** Taps the row, as the user taps a settings row. */
    public static void tap(RecyclerView list, String title) {
        View row = row(list, title);
        // Rows that contain a view with the id listItem are clicked on that view; any other row is
        // clicked on itself.
        View item = row.findViewById(R.id.listItem);
        (item != null ? item : row).performClick();
        idle();
    }

    public static boolean isOn(RecyclerView list, String title) {
        // Uses the first SwitchCompat found depth first in the row. A row without one gives null,
        // which throws NullPointerException here.
        return find(row(list, title), SwitchCompat.class).isChecked();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // A TextView, including a Button, is treated as a leaf and adds its text only when that
        // text is non-empty. Only ViewGroups are searched deeper.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Checks the view itself before its children, in pre-order, and returns the first match or
     * null.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog on show, or an empty list. */
    public static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that has been dismissed counts as none, so an empty list means no dialog
        // is on show.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<>();
    }

    /** Presses a button of the dialog on show (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE). */
    public static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idles so the button's action has run before the caller checks the result.
        idle();
    }

    public static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    public static void offline() {
        // A null active network makes the connectivity manager report no connection for the rest
        // of the test.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }
}
