/*
 * Shows a PDF whose URI string arrives in the intent extra. onCreate inflates the layout and finds
 * the PDFView; onResume reads the extra, sets a title from the last path segment, and loads the
 * document. Once loading finishes, it logs the document's metadata and replaces the title with the
 * document's own title when one is set. onDestroy releases the view's resources.
 */
package de.welrotro.android.mobileapp;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shockwave.pdfium.PdfDocument;

import de.welrotro.android.localplugin.GBPdfViewerPlugin;
import de.welrotro.android.localplugin.util.Logger;

public final class PdfViewerActivity extends AppCompatActivity {

    private static final String TAG = "PdfViewerActivity";

    /**
     * Intent extra that callers must set; without it the activity reports the problem to
     * Crashlytics and closes.
     */
    public static final String PDF_FILE_PATH_EXTRA = "pdfFilePath";

    private PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        pdfView = findViewById(R.id.pdfViewer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume, so the document is loaded again every time the activity resumes.
        String pdfFilePath = getIntent().getStringExtra(PDF_FILE_PATH_EXTRA);
        if (pdfFilePath == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(PDF_FILE_PATH_EXTRA + " not set on intent!"));
            finish();
            return;
        }

        String title = getTitleFromPath(pdfFilePath);
        if (title != null) {
            Logger.info(TAG, "Setting title to " + title);
            setTitle(title);
        }

        // The extra is parsed as a URI, so it may be a content or file URI string; the view opens
        // on the first page.
        pdfView.fromUri(Uri.parse(pdfFilePath))
                .defaultPage(0)
                .spacing(10)
                .onLoad(nbPages -> {
                    PdfDocument.Meta meta = pdfView.getDocumentMeta();
                    Logger.info(TAG, "title = " + meta.getTitle());
                    Logger.info(TAG, "author = " + meta.getAuthor());
                    Logger.info(TAG, "subject = " + meta.getSubject());
                    Logger.info(TAG, "keywords = " + meta.getKeywords());
                    Logger.info(TAG, "creator = " + meta.getCreator());
                    Logger.info(TAG, "producer = " + meta.getProducer());
                    Logger.info(TAG, "creationDate = " + meta.getCreationDate());
                    Logger.info(TAG, "modDate = " + meta.getModDate());

                    // The document's metadata title takes precedence over the file-name title set
                    // earlier.
                    if (meta.getTitle() != null) {
                        Logger.info(TAG, "Setting title to " + meta.getTitle());
                        setTitle(meta.getTitle());
                    }
                })
                .load();

        // The result code handed back is the plugin's request code constant, set before the
        // document has finished loading.
        setResult(GBPdfViewerPlugin.VIEWPDF_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the rendering resources held by the view.
        pdfView.recycle();
    }

    private String getTitleFromPath(String path) {
        if (path == null) {
            return null;
        }

        String[] splits = path.split("/");
        return splits.length > 0 ? splits[splits.length - 1] : null;
    }
}
