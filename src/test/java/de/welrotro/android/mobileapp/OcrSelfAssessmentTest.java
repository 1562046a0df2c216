package de.welrotro.android.mobileapp;

import static de.welrotro.android.mobileapp.PostIdentTest.waitFor;
import static de.welrotro.android.mobileapp.VideoIdentTest.await;
import static de.welrotro.android.mobileapp.VideoIdentTest.find;
import static de.welrotro.android.mobileapp.VideoIdentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.belviria.ident.internal_core.start.StartActivity;
import de.belviria.ident.internal_video.R;
import de.belviria.ident.internal_video.ui.VideoIdentActivity;
import de.welrotro.android.host.DeviceCamera;
import de.welrotro.android.host.MiddlewareServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A video case's self-service photos with OCR and the user's self-assessment, from the page's call:
 * method selection, the video module's process description, the photos, the read data, the makeup room.
 * (A case without these modules goes straight to the makeup room: VideoIdentTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceCamera.class, DeviceCamera.Provider.class, DeviceCamera.Capture.class,
        DeviceCamera.Analysis.class, DeviceCamera.Encoder.class})
public class OcrSelfAssessmentTest {

    static final String CASE_ID = "CASE-OCR";

    final AppDriver app = new AppDriver().installedFromStore();
    MiddlewareServer server;
    MainActivity main;
    /** The sample case: its OCR answers one error, then the fields read. */
    JSONObject ocrCase;

    @Before
    public void setUp() throws IOException, JSONException {
        server = PostIdentTest.middleware();
        ocrCase = new JSONObject(Files.readString(Path.of("samples/middleware/cases/" + CASE_ID + ".json")));
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        main = app.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * The user picks video at method selection, continues from the process description and acts in
     * the video module as {@code user} says; it is left (back) once the user is done.
     */
    void identify(Consumer<Activity> user) throws IOException {
        server.addCase(ocrCase.toString());
        app.call("ZeroPostIdentPlugin", "openPostIdent",
                "{\"mobileSdkApiKey\":\"" + PostIdentTest.API_KEY + "\",\"caseId\":\"" + CASE_ID + "\",\"testMode\":true}");
        boolean[] run = {false, false}; // video chosen, the module run
        AppDriver.play(main, activity -> {
            if (activity instanceof VideoIdentActivity) {
                activity.findViewById(R.id.btn_continue_standard).performClick();
                user.accept(activity);
                return run[1] = true;
            }
            if (run[0] || !(activity instanceof StartActivity)) {
                return run[1]; // back at method selection after the module
            }
            run[0] = tap(activity, "Weiter mit Video");
            return false;
        });
        assertTrue("the video module ran", run[1]);
    }

    /** The user photographs each record and uses the photo. */
    static void photograph(Activity activity, String... titles) {
        for (String title : titles) {
            shoot(activity, title);
            activity.findViewById(R.id.pi_btn_use).performClick();
        }
    }

    /** The user takes the record's photo once the camera shows (and is bound); the review shows it. */
    static void shoot(Activity activity, String title) {
        waitFor(() -> shown(activity, R.id.camera));
        AppDriver.idle(); // the camera is bound
        assertEquals(title, ((TextView) activity.findViewById(R.id.pi_title)).getText().toString());
        activity.findViewById(R.id.trigger_button).performClick();
        waitFor(() -> activity.findViewById(R.id.pi_btn_use).isEnabled());
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    static TextInputLayout field(Activity activity, int index) {
        return (TextInputLayout) ((ViewGroup) activity.findViewById(R.id.data_fields_container)).getChildAt(index);
    }

    static void waitForForm(Activity activity) {
        waitFor(() -> shown(activity, R.id.ocr_usa_input_layout));
    }

    @Test
    public void photosPostedThenTheCheckedDataIsSentAndTheMakeupRoomFollows() throws IOException, JSONException {
        ocrCase.getJSONObject("selfService").put("ocrErrors", new JSONArray());
        identify(video -> {
            shoot(video, "Vorderseite");
            video.findViewById(R.id.pi_btn_retry).performClick(); // the user takes the front again
            photograph(video, "Vorderseite", "Rückseite");
            waitForForm(video);
            assertEquals(List.of("front", "back"), List.copyOf(server.selfService.photos(CASE_ID).keySet()));
            assertEquals("Bitte prüfen Sie die gelesenen Daten", ((TextView) video.findViewById(R.id.tv_header_text)).getText().toString());
            assertEquals("Muster", field(video, 0).getEditText().getText().toString()); // as read
            assertEquals("Geburtsdatum", field(video, 2).getHint().toString());
            field(video, 0).getEditText().setText("Mustermann");
            assertNull(find(video.getWindow().getDecorView(), "Jetzt anrufen"));
            tap(video, "Angaben bestätigen");
            await(video, "Jetzt anrufen");
        });
        assertEquals(Map.of("lastName", "Mustermann", "firstName", "Anna", "birthDate", "1990-05-17",
                "address", "Hauptstr. 1, 53111 Bonn"), server.selfService.assessment(CASE_ID));
    }

    @Test
    public void anOcrErrorShowsItsTextsAndItsButtonTakesThePhotosAgain() throws IOException {
        identify(video -> {
            photograph(video, "Vorderseite", "Rückseite");
            waitFor(() -> shown(video, R.id.ocr_result_failure));
            assertEquals("Ihr Ausweis ist nicht lesbar", ((TextView) video.findViewById(R.id.ocr_failure_title)).getText().toString());
            assertEquals("Die Fotos sind unscharf.", ((TextView) video.findViewById(R.id.ocr_failure_description)).getText().toString());
            tap(video, "Neue Fotos aufnehmen");
            photograph(video, "Vorderseite", "Rückseite");
            waitForForm(video);
            assertEquals("Muster", field(video, 0).getEditText().getText().toString());
        });
    }

    @Test
    public void aMandatoryFieldLeftEmptyShowsItsErrorAndNothingIsSent() throws IOException, JSONException {
        JSONObject selfService = ocrCase.getJSONObject("selfService").put("ocrErrors", new JSONArray());
        selfService.getJSONArray("fields").getJSONObject(1).remove("value"); // the first name was not read
        identify(video -> {
            photograph(video, "Vorderseite", "Rückseite");
            waitForForm(video);
            field(video, 0).getEditText().requestFocus(); // the name: where it was read on the front
            AppDriver.idle();
            assertTrue(video.findViewById(R.id.image_highlight_view_container).isShown());
            BitmapDrawable part = (BitmapDrawable) ((ImageView) video.findViewById(R.id.image_highlight_view)).getDrawable();
            assertEquals(80, part.getBitmap().getWidth()); // half of the 160 pixels wide photo
            assertEquals(12, part.getBitmap().getHeight());
            tap(video, "Angaben bestätigen");
            assertEquals(video.getString(R.string.contact_data_error_mandatory), field(video, 1).getError().toString());
            assertNull(field(video, 0).getError());
            assertNull(find(video.getWindow().getDecorView(), "Jetzt anrufen"));
        });
        assertNull(server.selfService.assessment(CASE_ID));
    }
}
