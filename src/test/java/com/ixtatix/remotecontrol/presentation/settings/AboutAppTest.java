/*
 * Robolectric tests that open the About screen from the settings list and check both what it shows
 * and how its two document links behave. Each test first sets up the app with TestApp.app() and
 * then opens the screen with openAbout. It reads the screen through the Screens helpers, which
 * gather every visible text. The document test puts bytes on the app's document server, so the PDF
 * and HTML links have something to load. The failure test leaves the server empty, or goes
 * offline, to reach the error dialogs.
 */
package com.ixtatix.remotecontrol.presentation.settings;

import static com.ixtatix.remotecontrol.TestApp.idle;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.dialog;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.offline;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.openSettings;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.tap;
import static com.ixtatix.remotecontrol.presentation.settings.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import com.ixtatix.pdfviewer.PdfViewerArguments;
import com.ixtatix.remotecontrol.RemoteControlApplication;
import com.ixtatix.remotecontrol.TestApp;
import com.ixtatix.remotecontrol.presentation.main.MainActivity;
import com.lehiso.remotelink.R;
import com.weldefen.remotecontrol.views.pdf.PdfActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AboutAppTest {
    /**
     * Opens the settings through the dashboard and taps the row titled "About this app". tap idles
     * the looper, so the About screen is laid out by the time this returns.
     */
    private static MainActivity openAbout() {
        MainActivity activity = openSettings();
        tap(activity.findViewById(R.id.settingsRecyclerView), "About this app");
        return activity;
    }

    @Test
    public void aboutShowsTheVersionBuildAndCompany() {
        TestApp.app();
        MainActivity activity = openAbout();
        assertTrue(texts(activity.findViewById(R.id.navigationBar)).contains("About this app"));
        // Collects every visible, non-empty text under the screen's root view, depth first.
        // Joining them with "|" lets one contains check pin both the values and their order.
        String[] shown = texts(activity.findViewById(R.id.versionName).getRootView()).toArray(new String[0]);
        String about = String.join("|", shown);
        // The expected texts must appear as one unbroken run. An extra visible label between any
        // two of them makes this check fail.
        assertTrue(about, about.contains("Remote Link 2.4.1|Copyright 2016 Acme|App:|Remote Link|Version:|2.4.1|Build:|10089|GTIN:|(01)05714464012091"
                + "|Manufacturer:|Acme, Main Street 1, 1000 City|2021"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.manufacturerCE).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appLogo).getVisibility());
    }

    @Test
    public void theDocumentsOpenInThePdfAndHtmlViewers() throws Exception {
        RemoteControlApplication app = TestApp.app();
        // The file handed to the viewer is compared byte for byte with this array, so only the
        // bytes matter here.
        byte[] terms = "%PDF-1.4 terms".getBytes();
        app.getDocumentServer().getDocuments().put("terms_and_privacy.pdf", terms);
        app.getDocumentServer().getDocuments().put("open_source_software.html", "<p>Licences</p>".getBytes());
        MainActivity activity = openAbout();

        activity.findViewById(R.id.termsConditionPrivacyLink).performClick();
        idle();
        // The link starts PdfActivity with an intent. Robolectric records the intent instead of
        // launching the activity, so the test reads it back here.
        Intent pdf = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        // The viewer arguments carry a file path. Reading that file shows the link wrote the
        // server's bytes to disk before it started the viewer.
        File file = new File(((PdfViewerArguments) pdf.getSerializableExtra("pdfViewerArgs")).getFilePath());
        assertArrayEquals(terms, Files.readAllBytes(file.toPath()));
        // The link is enabled again after the document is handed over, so the user can tap it a
        // second time.
        assertTrue(activity.findViewById(R.id.termsConditionPrivacyLink).isEnabled());

        activity.findViewById(R.id.openSourceSoftwareLink).performClick();
        idle();
        WebView page = activity.findViewById(R.id.htmlViewerWebView);
        assertEquals("file://" + new File(app.getCacheDir(), "open_source_software.html").getPath(), shadowOf(page).getLastLoadedUrl());
        assertTrue(texts(activity.findViewById(R.id.htmlViewerWebView).getRootView()).contains("Open-source software"));
    }

    @Test
    public void aFailedDocumentShowsItsDialog() {
        TestApp.app();
        MainActivity activity = openAbout();
        // No documents were put on the server, so this click fails and shows the generic error
        // dialog.
        activity.findViewById(R.id.openSourceSoftwareLink).performClick();
        idle();
        assertTrue(dialog().contains("Something went wrong. Please try again."));

        offline();
        activity.findViewById(R.id.termsConditionPrivacyLink).performClick();
        // The full-screen loader fragment is present while the request is still pending. Only
        // after idling is it removed and the offline dialog shown.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FullScreenLoader"));
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FullScreenLoader"));
        assertTrue(dialog().contains("No internet"));
        assertTrue(dialog().contains("Connect your phone to the internet and try again."));
        // The link is enabled again after a failure as well, so the user can retry.
        assertTrue(activity.findViewById(R.id.termsConditionPrivacyLink).isEnabled());
    }
}
