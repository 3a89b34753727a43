/*
 * Opens the ticket actions and timers sample pages and checks what they leave behind. One is a PDF
 * stored in the app's Downloads folder, plus an intent sent to view it. The other is a countdown
 * that stops once the server gives the turn. HostDownloadManager is installed as a shadow for the
 * download, and countdownText reads the timer from the screen dump.
 */
package de.dravirix.app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import de.dravirix.app.AppDriver;
import de.dravirix.app.AppSteps;
import de.dravirix.app.HostDownloadManager;
import de.dravirix.app.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The Ticket actions and Timers sample pages (More, Samples) as the user tries them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class, shadows = HostDownloadManager.class)
public class SamplePagesTicketsTimersTest {

    @Test
    public void pdfTicketsAreStoredInDownloadsAndHandedToAViewer() throws Exception {
        AppDriver app = ComponentsTest.open("Ticket actions").tap("Download the PDF tickets");
        // app.sent collects the intents the app sends; the test waits for the first one.
        AppSteps.until(app, "viewer asked", () -> !app.sent.isEmpty());
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Dravirix-1001.pdf");
        // Read as ASCII to check the PDF header and a line of plain text.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        assertTrue(text, text.startsWith("%PDF-") && text.contains("P-2  Block A, row 1, seat 2"));
        Intent viewer = app.sent.get(0);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The viewer gets a content URI from the app's provider, not a file path.
        assertEquals("content://de.dravirix.app.provider/downloads/Dravirix-1001.pdf", viewer.getDataString());
    }

    @Test
    public void countdownCountsDownUntilTheServerGivesTheTurnThenStops() throws Exception {
        AppDriver app = ComponentsTest.open("Timers");
        AppSteps.until(app, "turn given", () -> app.find("Your turn") != null);
        String stopped = countdownText(app);
        // the server gave the turn at its third check, 3 s apart: the countdown went on meanwhile, then stopped
        assertTrue(stopped, stopped.compareTo("00:30") < 0 && stopped.compareTo("00:15") > 0);
        assertEquals("Your seats for Spring Orchestra are held for you.", AppSteps.confirmAlert(app));
        Thread.sleep(2000);
        // Two seconds later the text is unchanged, so the countdown no longer runs.
        assertEquals(stopped, countdownText(app.settle()));
    }

    private static String countdownText(AppDriver app) {
        for (String line : app.screen().split("\n")) {
            // Takes the first line ending in "| " plus mm:ss; the last five characters are the
            // time, so "... | 00:21" gives "00:21". An empty string comes back when no line
            // matches.
            if (line.matches(".*\\| \\d\\d:\\d\\d")) return line.substring(line.length() - 5);
        }
        return "";
    }
}
