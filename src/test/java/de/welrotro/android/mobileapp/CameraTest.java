/*
 * Runs the camera wrapper against the DeviceCamera shadows, which are fed image files in place of
 * a lens. One test covers a full session: a resized selfie shown in the review view, its two
 * buttons, a document check image, the torch, a stream of JPEG frames and a recording that is
 * decoded back to check its size. The other covers failures: a front camera without a torch,
 * recording into a folder that does not exist, and a picture taken after stop. Suspend functions
 * are called from Java through await with a hand-built Continuation, and idle drains the main
 * looper so posted callbacks arrive before assertions.
 */
package de.welrotro.android.mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.camera.core.ImageCaptureException;

import de.belviria.ident.internal_core.camera.CameraImage;
import de.belviria.ident.internal_core.camera.CapturedPreviewView;
import de.belviria.ident.internal_core.camera.DocCheckImage;
import de.belviria.ident.internal_core.camera.PiCamera;
import de.belviria.ident.internal_core.databinding.PiCameraBinding;
import de.belviria.ident.internal_core.databinding.PiCameraReviewBinding;
import de.welrotro.android.host.DeviceCamera;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceCamera.class, DeviceCamera.Provider.class, DeviceCamera.Capture.class,
        DeviceCamera.Analysis.class, DeviceCamera.Encoder.class})
public class CameraTest {

    // Gives each test a fresh directory for the recording file, removed after the test.
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    // Built anew for each test instance; the binding inflates into root, and the camera is tied to
    // this activity.
    private final ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    private final LinearLayout root = new LinearLayout(activity);
    private final PiCameraBinding cameraBinding = PiCameraBinding.inflate(activity.getLayoutInflater(), root, true);
    private final PiCamera camera = new PiCamera(activity);

    // Runs every task queued on the main looper, so camera callbacks posted there are delivered
    // before the next assertion.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a suspend call of the camera to its end, the main looper delivering the camera's answer. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Function<Continuation<? super T>, Object> call) {
        // Holds whatever resumeWith receives: a value, or a failed Result.
        Object[] result = new Object[1];
        Object returned = call.apply(new Continuation<T>() {
            @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(Object value) { result[0] = value; }
        });
        // A call that completes without suspending returns its result directly, so no looper run
        // is needed.
        if (returned != IntrinsicsKt.getCOROUTINE_SUSPENDED()) return (T) returned;
        idle();
        // If the drained looper delivered a failure, throwOnFailure rethrows its exception; if no
        // resume arrived at all, result[0] stays null and null is returned.
        ResultKt.throwOnFailure(result[0]);
        return (T) result[0];
    }

    // Decodes the whole array; BitmapFactory yields null when the bytes are not an image.
    private static Bitmap decode(byte[] jpeg) {
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void takesShowsAndRecordsWhatTheCameraSees() throws Exception {
        PiCameraReviewBinding review = PiCameraReviewBinding.inflate(activity.getLayoutInflater(), root, true);
        activity.setContentView(root);
        List<CapturedPreviewView.BtnAction> actions = new ArrayList<>();
        CapturedPreviewView preview = new CapturedPreviewView(review, action -> {
            actions.add(action);
            return Unit.INSTANCE;
        });
        DeviceCamera.sees(new File("samples/camera/face.jpg"));
        // false selects the back camera, since the second test's true gives the front camera.
        camera.start(activity, cameraBinding.piCameraViewFinder, false);
        idle();

        preview.showProgress(true);
        // While progress is shown, the use button stays disabled.
        assertFalse(review.piBtnUse.isEnabled());
        // The face sample comes back resized to 120 by 160 under the filename given.
        CameraImage picture = await(c -> camera.takePictureAndResize("selfie", c));
        preview.showImage(picture.getBitmap());
        assertEquals("selfie", picture.getFilename());
        assertEquals(120, picture.getBitmap().getWidth());
        assertEquals(160, picture.getBitmap().getHeight());
        // The review view shows the very bitmap instance returned, and showImage has hidden the
        // spinner.
        assertSame(picture.getBitmap(), ((BitmapDrawable) review.piCapturedImagePreview.getDrawable()).getBitmap());
        assertEquals(View.GONE, review.piProgressSpinner.getVisibility());
        review.piBtnRetry.performClick();
        review.piBtnUse.performClick();
        // Each button click reaches the callback once, in click order.
        assertEquals(List.of(CapturedPreviewView.BtnAction.RETRY, CapturedPreviewView.BtnAction.USE), actions);

        DeviceCamera.sees(new File("samples/camera/document.jpg"));
        // The document image is landscape: 160 wide as a bitmap and 120 high once its JPEG bytes
        // are decoded.
        DocCheckImage document = await(c -> camera.getDocCheckImage(false, c));
        assertEquals(160, document.getBitmap().getWidth());
        assertEquals(120, decode(document.getJpegDataArray()).getHeight());

        // The torch state changes only after the looper runs, so each toggle is followed by idle.
        camera.toggleFlashlight();
        idle();
        assertTrue(camera.isFlashlightOn());
        camera.toggleFlashlight();
        idle();
        assertFalse(camera.isFlashlightOn());

        List<byte[]> frames = new ArrayList<>();
        // Frames arrive off the test thread, so a latch with a timeout waits for two of them
        // instead of idle.
        CountDownLatch framed = new CountDownLatch(2);
        camera.startFrames(jpeg -> {
            frames.add(jpeg);
            framed.countDown();
            return Unit.INSTANCE;
        });
        assertTrue(framed.await(10, TimeUnit.SECONDS));
        camera.stopFrames();
        assertEquals(160, decode(frames.get(0)).getWidth());

        File video = folder.newFile("step.mp4");
        // Starts as an error so that a callback which never runs makes assertNull fail; success
        // passes null.
        Throwable[] outcome = {new AssertionError("not finished")};
        camera.startRecording(video, error -> {
            outcome[0] = error;
            return Unit.INSTANCE;
        });
        camera.stopRecording();
        idle();
        assertNull(outcome[0]);
        // The recorded file decodes as an image 160 wide, so the shadow encoder writes the seen
        // frame into it.
        assertEquals(160, decode(java.nio.file.Files.readAllBytes(video.toPath())).getWidth());
    }

    @Test
    public void failsWithoutAFolderOrABoundCamera() {
        // true selects the front camera, which has no torch, so the toggle leaves it off.
        camera.start(activity, cameraBinding.piCameraViewFinder, true);
        idle();
        camera.toggleFlashlight();
        idle();
        assertFalse("the front camera has no torch", camera.isFlashlightOn());

        Throwable[] outcome = {null};
        // The parent folder "missing" is never created, so recording reports an error through the
        // callback.
        camera.startRecording(new File(folder.getRoot(), "missing/step.mp4"), error -> {
            outcome[0] = error;
            return Unit.INSTANCE;
        });
        idle();
        assertNotNull(outcome[0]);

        // After stop no camera is bound, so await rethrows the capture failure as
        // ImageCaptureException.
        camera.stop();
        try {
            await(c -> camera.takePictureAndResize("selfie", c));
            // AssertionError is not an Exception, so it escapes the catch below and fails the
            // test.
            throw new AssertionError("a picture without a camera");
        } catch (Exception expected) {
            assertTrue(expected instanceof ImageCaptureException);
        }
    }
}
