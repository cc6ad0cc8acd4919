/*
 * A Robolectric test that opens the main activity and taps the dashboard tile titled Hearing
 * guide. It checks the web view's file-access setting and the asset page it loads, fires the
 * page-finished callback by hand to check the script call that carries the guide's texts, then
 * checks back navigation inside the guide and out of it.
 */
package com.ixtatix.remotecontrol.presentation.counseling;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.lehiso.remotelink.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CounselingFragmentTest {

    /**
     * Clicks every ImageButton directly inside the toolbar, which is where the toolbar's
     * navigation button sits, then idles so the click's work runs.
     */
    private static void clickBack(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.privateToolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    @Test
    public void theGuideLoadsWithItsTranslationsAndBackGoesBackInsideIt() {
        // Sets the test schedulers before the activity is built, so its presenters run work at
        // once on the calling thread.
        TestApp.app();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView grid = activity.findViewById(R.id.dashboardRecyclerView);
        // Only tiles that are laid out are searched, so the guide's tile must be on screen to be
        // found and clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.dashboardItemTitleTextView)).getText().toString().equals("Hearing guide")) {
                grid.getChildAt(i).performClick();
            }
        }
        idle();

        WebView webView = activity.findViewById(R.id.counselingWebView);
        ShadowWebView page = shadowOf(webView);
        assertFalse(webView.getSettings().getAllowFileAccessFromFileURLs());
        assertEquals("file:///android_asset/hearing_guide/index.html", page.getLastLoadedUrl());
        // The shadow does not run pages, so the page-finished callback is called by hand; it must
        // inject a showGuide call whose JSON argument holds the guide's texts.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        assertTrue(page.getLastEvaluatedJavascript().startsWith("showGuide(\"{"));
        assertTrue(page.getLastEvaluatedJavascript().contains("Listening in noise"));

        // The history entry and setCanGoBack make a second page look open in the web view.
        page.pushEntryToHistory("file:///android_asset/hearing_guide/noise.html");
        webView.loadUrl("file:///android_asset/hearing_guide/noise.html");
        page.setCanGoBack(true);
        clickBack(activity);
        // Back steps back once inside the web view instead of leaving the guide.
        assertEquals(1, page.getGoBackInvocations());

        // Once the guide's start page is loaded again, back leaves the guide: the goBack count
        // stays at 1 and the web view is gone from the activity.
        webView.loadUrl("file:///android_asset/hearing_guide/index.html");
        clickBack(activity);
        assertEquals(1, page.getGoBackInvocations());
        assertTrue(activity.findViewById(R.id.counselingWebView) == null);
    }
}
