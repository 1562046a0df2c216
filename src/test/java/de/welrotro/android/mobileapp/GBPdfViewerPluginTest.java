/*
 * Checks the PDF viewer plugin. A call with a file URL opens a viewer activity, resolves with
 * fileopened, emits one event with the URL, and the viewer takes the file name as its title. setUp
 * writes a small file with a PDF header into the app's files directory and keeps its file URI.
 * Rejections are checked for a missing file, a URL containing a space and a cancelled viewer; a
 * viewer started without a path finishes at once.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.getcapacitor.JSObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GBPdfViewerPluginTest {

    private final AppDriver app = new AppDriver().installedFromStore();
    private MainActivity main;
    private String fileUrl;

    @Before
    public void setUp() throws IOException {
        main = app.start();
        File pdf = new File(app.app.getFilesDir(), "report.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n".getBytes());
        }
        // toURI yields a file: URI string, which is passed as the fileUrl argument.
        fileUrl = pdf.toURI().toString();
    }

    @Test
    public void openPdfShowsTheFileAndReportsTheReturn() {
        List<JSObject> events = new ArrayList<>();
        // Registered before the call, so the event emitted when the viewer returns is caught.
        main.getBridge().addListener("GBPdfViewerPlugin", "GBPdfViewerPluginEvent", events::add);

        AppDriver.Outcome outcome = app.call("GBPdfViewerPlugin", "openPdf", "{\"fileUrl\":\"" + fileUrl + "\"}");
        assertTrue(outcome.data().optBoolean("fileopened"));

        // play returns the viewer activity, whose title and result code are then checked.
        Activity viewer = AppDriver.play(main, null);
        assertEquals("report.pdf", viewer.getTitle().toString());
        assertEquals(1704, shadowOf(viewer).getResultCode());
        assertEquals(1, events.size());
        assertEquals(fileUrl, events.get(0).getString("fileUrl"));
    }

    @Test
    public void openPdfRejectsWhatCannotBeShown() {
        assertEquals("Datei kann nicht geöffnet werden.",
                app.call("GBPdfViewerPlugin", "openPdf", "{\"fileUrl\":\"file:/nowhere/x.pdf\"}").error());
        // A space is not allowed in a URI, so the call is rejected with the same message and
        // nothing is resolved.
        AppDriver.Outcome notAUri = app.call("GBPdfViewerPlugin", "openPdf", "{\"fileUrl\":\"file:/my report.pdf\"}");
        assertEquals("Datei kann nicht geöffnet werden.", notAUri.error());
        assertTrue(notAUri.resolved.isEmpty());

        AppDriver.Outcome canceled = app.call("GBPdfViewerPlugin", "openPdf", "{\"fileUrl\":\"" + fileUrl + "\"}");
        // The intent the plugin started is answered as cancelled, which rejects the call with
        // "Activity canceled".
        Intent viewer = AppDriver.started(main).intent;
        shadowOf(main).receiveResult(viewer, Activity.RESULT_CANCELED, null);
        assertEquals("Activity canceled", canceled.error());
    }

    @Test
    public void viewerWithoutPathCloses() {
        // The intent carries no extras, so the viewer finishes during setup.
        Activity viewer = Robolectric.buildActivity(PdfViewerActivity.class, new Intent(app.app, PdfViewerActivity.class)).setup().get();
        assertTrue(viewer.isFinishing());
    }
}
