package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.belviria.ident.internal_photo.MediaEncryption;
import de.belviria.ident.internal_photo.PhotoIdentActivity;
import de.belviria.ident.internal_photo.R;
import de.welrotro.android.host.DeviceCamera;
import de.welrotro.android.host.MiddlewareServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

/** The photo identification from the page's call: the sample photo case against the middleware stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceCamera.class, DeviceCamera.Provider.class, DeviceCamera.Capture.class,
        DeviceCamera.Analysis.class, DeviceCamera.Encoder.class})
public class PhotoIdentTest {

    static final String CASE_ID = "PHOTO-1";
    /** The sample case after its upload. */
    static final String UPLOADED = "{\"uploadDate\":\"12.12.2026 10:00\",\"caseStatus\":{\"statusCode\":\"InBearbeitung\","
            + "\"displayText\":\"%s\",\"uploadStatusText\":\"Hochgeladen\"},";

    final AppDriver app = new AppDriver().installedFromStore();
    MiddlewareServer server;
    MainActivity main;
    String photoCase;

    @Before
    public void setUp() throws IOException {
        server = PostIdentTest.middleware();
        photoCase = new String(Files.readAllBytes(Paths.get("samples/middleware/cases/PHOTO-1.json")), StandardCharsets.UTF_8);
        server.addCase(photoCase);
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        main = app.start();
    }

    @After
    public void tearDown() throws IOException {
        server.close();
    }

    /**
     * The page's outcome (0 success, else the reason) of the photo case: the user chooses photo at
     * method selection, continues from the process description and acts in the module until
     * {@code user} says it is done.
     */
    int identify(Predicate<Activity> user) {
        AppDriver.Outcome outcome = app.call("ZeroPostIdentPlugin", "openPostIdent",
                "{\"mobileSdkApiKey\":\"" + PostIdentTest.API_KEY + "\",\"caseId\":\"" + CASE_ID + "\",\"testMode\":true}");
        boolean[] chosen = {false, false}; // photo chosen, its module run
        AppDriver.play(main, activity -> {
            if (activity instanceof PhotoIdentActivity) {
                chosen[1] = true;
                activity.findViewById(R.id.btn_continue_standard).performClick();
                PostIdentTest.waitFor(() -> shown(activity, R.id.overview) || shown(activity, R.id.upload_status));
                return user.test(activity);
            }
            if (chosen[0] || !PostIdentTest.leaveMethodSelection(activity)) {
                return chosen[1]; // back at method selection after the module
            }
            chosen[0] = true;
            return !((ViewGroup) activity.findViewById(R.id.pi_method_selection_content)).getChildAt(0)
                    .findViewById(R.id.btn_start_ident_method).performClick();
        });
        assertTrue("the photo module ran", chosen[1]);
        return outcome.data().optBoolean("success") ? 0 : outcome.data().optInt("reason");
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** A step item of the overview: the group's in groupNumber order, the step's in the case's order. */
    static View step(Activity activity, int group, int step) {
        ViewGroup groups = activity.findViewById(R.id.data_fields_container);
        return ((ViewGroup) groups.getChildAt(group).findViewById(R.id.step_item_container)).getChildAt(step);
    }

    static int stateIcon(View step) {
        return shadowOf(((ImageView) step.findViewById(R.id.state_icon)).getDrawable()).getCreatedFromResId();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The user opens the step's camera and takes the photo; the review shows it. */
    static void shoot(Activity activity, int group, int step) {
        step(activity, group, step).performClick();
        AppDriver.idle(); // the camera is bound
        assertTrue(shown(activity, R.id.camera));
        activity.findViewById(R.id.trigger_button).performClick();
        PostIdentTest.waitFor(() -> shown(activity, R.id.preview) && activity.findViewById(R.id.pi_btn_use).isEnabled());
    }

    /** The user records the video step: a tap starts it, another one stops it. */
    static void record(Activity activity, int group, int step) {
        step(activity, group, step).performClick();
        AppDriver.idle();
        activity.findViewById(R.id.trigger_button).performClick();
        AppDriver.idle(); // a recording that fails at its start ends here
        if (shown(activity, R.id.camera)) {
            activity.findViewById(R.id.trigger_button).performClick();
        }
        PostIdentTest.waitFor(() -> shown(activity, R.id.overview));
    }

    static File media(Activity activity) {
        return MediaEncryption.INSTANCE.getMediaPath(activity, CASE_ID);
    }

    /** The device's storage takes no media: where their folder belongs, there is a file. */
    static void storageFails(Activity activity) {
        File folder = media(activity);
        assertTrue(folder.delete());
        try {
            assertTrue(folder.createNewFile());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void photoShotAndUsedIsStoredEncryptedAndItsStepIsDone() {
        assertEquals(1, identify(activity -> {
            assertEquals("Personalausweis", text(activity.findViewById(R.id.data_fields_container), R.id.group_title));
            assertEquals(R.drawable.pi_picture_add, stateIcon(step(activity, 0, 0)));
            shoot(activity, 0, 0);
            activity.findViewById(R.id.pi_btn_use).performClick();
            assertTrue(shown(activity, R.id.overview));
            assertEquals(R.drawable.pi_picture_check, stateIcon(step(activity, 0, 0)));
            assertFalse(activity.findViewById(R.id.btn_upload).isEnabled()); // two steps still open
            assertArrayEquals(new String[] {"id_front.jpeg.enc"}, media(activity).list());
            try {
                byte[] stored = Files.readAllBytes(new File(media(activity), "id_front.jpeg.enc").toPath());
                byte[] plain = MediaEncryption.INSTANCE.decryptMediaFile(new File(media(activity), "id_front.jpeg.enc"));
                assertEquals(plain.length + 12 + 16, stored.length); // IV, cipher text, tag
                assertFalse(Arrays.equals(plain, Arrays.copyOfRange(stored, 12, 12 + plain.length)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }));
    }

    @Test
    public void retryShowsTheCameraAgainAndStoresNothing() {
        identify(activity -> {
            shoot(activity, 0, 1);
            activity.findViewById(R.id.pi_btn_retry).performClick();
            assertTrue(shown(activity, R.id.camera));
            assertFalse(shown(activity, R.id.preview));
            assertEquals(0, media(activity).list().length);
            return true;
        });
    }

    @Test
    public void savingThePhotoFailsAndTheStepIsRejectedWithItsMessage() {
        identify(activity -> {
            storageFails(activity);
            shoot(activity, 0, 0);
            activity.findViewById(R.id.pi_btn_use).performClick();
            assertTrue(shown(activity, R.id.overview));
            View step = step(activity, 0, 0);
            assertEquals(R.drawable.pi_picture_error, stateIcon(step));
            assertEquals(activity.getString(R.string.err_photo_empty_file), text(step, R.id.error_text));
            assertTrue(step.findViewById(R.id.error_text).isShown());
            return true;
        });
    }

    @Test
    public void videoIsRecordedStoredEncryptedAndItsStepIsDone() {
        identify(activity -> {
            record(activity, 1, 0);
            assertEquals(R.drawable.pi_video_check, stateIcon(step(activity, 1, 0)));
            assertArrayEquals(new String[] {"selfie_video.mp4.enc"}, media(activity).list());
            return true;
        });
    }

    @Test
    public void recordingFailsAndTheVideoStepIsRejected() {
        identify(activity -> {
            storageFails(activity);
            record(activity, 1, 0);
            View step = step(activity, 1, 0);
            assertEquals(R.drawable.pi_video_error, stateIcon(step));
            assertEquals(activity.getString(R.string.err_photo_empty_file), text(step, R.id.error_text));
            return true;
        });
    }

    @Test
    public void uploadSendsEveryMediumWithProgressThenShowsTheStatus() {
        identify(activity -> {
            shoot(activity, 0, 0);
            activity.findViewById(R.id.pi_btn_use).performClick();
            shoot(activity, 0, 1);
            activity.findViewById(R.id.pi_btn_use).performClick();
            record(activity, 1, 0);
            assertTrue(activity.findViewById(R.id.btn_upload).isEnabled());
            activity.findViewById(R.id.btn_upload).performClick();
            PostIdentTest.waitFor(() -> shown(activity, R.id.upload_status));
            AppDriver.idle();
            assertEquals(100, ((ProgressBar) activity.findViewById(R.id.upload_progress_bar)).getProgress());
            assertEquals("Ihre Unterlagen sind vollständig und werden geprüft.", text(activity, R.id.text_document_status));
            Map<String, byte[]> received = server.photo.media(CASE_ID);
            assertEquals(new TreeSet<>(Arrays.asList("id_back.jpeg", "id_front.jpeg", "selfie_video.mp4")), received.keySet());
            received.values().forEach(content -> assertEquals(0xD8, content[1] & 0xFF)); // JPEG data, decrypted
            assertEquals(0, media(activity).list().length);
            return true;
        });
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void refreshShowsTheCaseAsItStandsNow() throws IOException {
        server.addCase(photoCase.replaceFirst("\\{", String.format(UPLOADED, "Ihre Unterlagen werden geprüft.")));
        identify(activity -> {
            assertEquals("Ihre Unterlagen werden geprüft.", text(activity, R.id.text_document_status));
            try {
                server.addCase(photoCase.replaceFirst("\\{", String.format(UPLOADED, "Die Prüfung ist fast fertig.")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            activity.findViewById(R.id.refresh_button).performClick();
            PostIdentTest.waitFor(() -> text(activity, R.id.text_document_status).equals("Die Prüfung ist fast fertig."));
            assertTrue(shown(activity, R.id.refresh_button));
            return true;
        });
    }

    @Test
    public void closeAtTheUploadStatusThenSkippedFeedbackReachesThePageAsSuccess() throws IOException {
        server.addCase(photoCase.replaceFirst("\\{", String.format(UPLOADED, "Ihre Unterlagen werden geprüft.")));
        assertEquals(0, identify(activity -> {
            activity.findViewById(R.id.continue_btn).performClick();
            AppDriver.idle();
            return activity.findViewById(R.id.ignore_feedback_btn).performClick(); // the case asks for feedback
        }));
        assertTrue(server.feedbacks().isEmpty());
    }
}
