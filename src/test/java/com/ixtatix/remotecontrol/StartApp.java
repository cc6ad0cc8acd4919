/*
 * Runs the app headless under Robolectric with native graphics. Starting from the package's launch
 * intent, it builds each activity, idles the main looper and follows the next activity that one
 * started, until an activity starts none. The last activity's decor view is laid out at 1080 by
 * 1920 pixels, its on-screen texts are printed depth first, and its drawing is saved as a PNG.
 */
package com.ixtatix.remotecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the manifest's launcher activity with the MAIN intent,
 * follows the activities the app starts, prints the screen reached with its visible texts and
 * writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // If the package has no launcher activity this is null, the loop never runs and activity
        // stays null.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Idling runs work posted during setup, so activity starts made from the looper are
            // recorded before the next intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap and the bounds test in printTexts use the same size, so all three must change
        // together.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root, 0, 0);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Prints the texts of the views that show on the screen, at x, y. */
    private static void printTexts(View view, int x, int y) {
        // A view that is not VISIBLE, or lies wholly outside the screen, is skipped along with its
        // children; for example, a view at x = -50 with width 40 ends at -10 and is dropped.
        if (view.getVisibility() != View.VISIBLE || x + view.getWidth() <= 0 || x >= 1080 || y + view.getHeight() <= 0 || y >= 1920) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // A child's screen position is the parent's position plus the child's offset minus
                // the parent's scroll, so a list scrolled by 500 puts a child with top 600 at y =
                // 100.
                printTexts(child, x + child.getLeft() - view.getScrollX(), y + child.getTop() - view.getScrollY());
            }
        }
    }
}
