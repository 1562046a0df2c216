package de.welrotro.android.localplugin;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.welrotro.android.localplugin.util.Logger;
import de.welrotro.android.mobileapp.PdfViewerActivity;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Plugin that shows a PDF
 * It receives one argument: fileUrl, which is the file URI of the file to show
 * It returns one value: fileopened
 */
@CapacitorPlugin(name = "GBPdfViewerPlugin")
public final class GBPdfViewerPlugin extends Plugin {

    private static final String TAG = GBPdfViewerPlugin.class.getSimpleName();
    /**
     * Request code for starting intent to show a PDF
     */
    public static final int VIEWPDF_REQUEST_CODE = 1704;

    /**
     * Function that starts the PDF viewer for a given file. Rejects the call if fileUrl is not a valid URI
     * or the file does not exist, otherwise resolves it with fileopened set to true.
     * @param call PluginCall with the argument fileUrl, returns fileopened
     */
    @PluginMethod
    public void openPdf(final PluginCall call) {
        // Kept alive so the same call can still be handed to viewPdf after it has been resolved
        // below.
        call.setKeepAlive(true);
        final String fileUrl = call.getString("fileUrl");
        Logger.info(TAG, "trying to open fileUrl=" + fileUrl);

        try {
            // fileUrl must be a file: URI string; a syntax error ends up in the catch below and
            // rejects the call.
            File file = new File(new URI(fileUrl));

            if (!file.exists()) {
                Logger.error(TAG, "file does not exist: fileUrl=" + fileUrl);
                call.reject("Datei kann nicht geöffnet werden.");
                return;
            } else {
                showPdf(file, call);
                Logger.info(TAG, "openPdf: file exists file.getAbsolutePath=" + file.getAbsolutePath());
            }
        } catch (URISyntaxException e) {
            Logger.error(TAG, "openPdf: error creating URL from " + fileUrl, e);
            FirebaseCrashlytics.getInstance().recordException(e);
            call.reject("Datei kann nicht geöffnet werden.");
            return;
        }
        // The call resolves as soon as the viewer has been started, not when the user closes it.
        // Closing is reported later through viewPdf.
        JSObject result = new JSObject();
        result.put("fileopened", true);
        call.resolve(result);
    }

    /**
     * Shows PDF document for the given file
     * @param file File object for the PDF document.
     * @param call PluginCall for the "promise" to be resolved when returning from the activity.
     */
    private void showPdf(final File file, final PluginCall call) {
        Intent pdfIntent = new Intent(getContext(), PdfViewerActivity.class);
        // The viewer receives a file: URI string, not a plain path.
        pdfIntent.putExtra(PdfViewerActivity.PDF_FILE_PATH_EXTRA, file.toURI().toString());
        startActivityForResult(call, pdfIntent, "viewPdf");
    }

    /**
     * Called when activity has been closed
     * @param call call that started the activity. Used to resolve the "promise"
     * @param result the result from the activity
     */
    @ActivityCallback
    private void viewPdf(final PluginCall call, final ActivityResult result) {
        // A canceled viewer rejects the call. Any other result code notifies
        // GBPdfViewerPluginEvent listeners with the original fileUrl.
        if (result.getResultCode() == Activity.RESULT_CANCELED) {
            call.reject("Activity canceled");
        } else {
            JSObject jsObject = new JSObject();
            jsObject.put("fileUrl", call.getString("fileUrl"));
            notifyListeners("GBPdfViewerPluginEvent", jsObject);
        }
    }
}
