// Stands in for the device's camera under Robolectric: shadows of the CameraX calls that the SDK's PiCamera
// makes. The camera sees one image file (samples/camera/document.jpg unless a test or run names another
// with sees()): pictures are that image as JPEG, analysis frames the same image as RGBA pixels (about ten a
// second while bound), the back camera has a torch whose state it keeps, and a recording writes the image
// seen at its end as the file's one JPEG frame. Use cases count as bound from bindToLifecycle until
// unbindAll or the owner's destruction. Tests add all five shadows:
// @Config(shadows = {DeviceCamera.class, DeviceCamera.Provider.class, DeviceCamera.Capture.class,
//                    DeviceCamera.Analysis.class, DeviceCamera.Encoder.class})
package de.welrotro.android.host;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.Image;
import android.net.Uri;
import android.os.SystemClock;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.TorchState;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.AudioStats;
import androidx.camera.video.FileOutputOptions;
import androidx.camera.video.OutputOptions;
import androidx.camera.video.OutputResults;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.RecordingStats;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

@Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
public class DeviceCamera {

    private static final File DEFAULT_IMAGE = new File("samples/camera/document.jpg");
    private static final long FRAME_MILLIS = 100;
    private static final Set<UseCase> BOUND = ConcurrentHashMap.newKeySet();
    private static final ScheduledExecutorService SENSOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "DeviceCamera sensor");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile File seen = DEFAULT_IMAGE;

    /** The image file the camera sees from now on. */
    public static void sees(File image) {
        seen = image;
    }

    @Resetter
    public static void reset() {
        seen = DEFAULT_IMAGE;
        BOUND.clear();
    }

    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        List<UseCase> cases = Arrays.asList(useCases);
        BOUND.addAll(cases);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) BOUND.removeAll(cases);
        });
        boolean front = Integer.valueOf(CameraSelector.LENS_FACING_FRONT).equals(selector.getLensFacing());
        MutableLiveData<Integer> torch = new MutableLiveData<>(TorchState.OFF);
        // one object plays the camera, its control and its info; what PiCamera does not call is not there
        return (Camera) Proxy.newProxyInstance(Camera.class.getClassLoader(),
                new Class<?>[] {Camera.class, CameraControl.class, CameraInfo.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCameraControl":
                        case "getCameraInfo":
                            return proxy;
                        case "hasFlashUnit":
                            return !front;
                        case "getTorchState":
                            return torch;
                        case "enableTorch":
                            if (front) return Futures.immediateFailedFuture(new IllegalStateException("No flash unit"));
                            torch.postValue((Boolean) args[0] ? TorchState.ON : TorchState.OFF);
                            return Futures.immediateFuture(null);
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "camera stand-in (" + (front ? "front" : "back") + ")";
                        default:
                            throw new UnsupportedOperationException(method.getName() + " is not on the camera stand-in");
                    }
                });
    }

    @Implementation
    protected void unbindAll() {
        BOUND.clear();
    }

    /** ProcessCameraProvider.getInstance: the process's provider, at once. */
    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion", isInAndroidSdk = false)
    public static class Provider {
        @Implementation
        protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
            // The provider future is already complete here, unlike CameraX, where getInstance
            // completes only once CameraX has finished initializing.
            return Futures.immediateFuture(ReflectionHelpers.getStaticField(ProcessCameraProvider.class, "sAppInstance"));
        }
    }

    @Implements(value = ImageCapture.class, isInAndroidSdk = false)
    public static class Capture {
        @RealObject private ImageCapture real;

        @Implementation
        protected void takePicture(Executor executor, ImageCapture.OnImageCapturedCallback callback) {
            if (!BOUND.contains(real)) {
                executor.execute(() -> callback.onError(new ImageCaptureException(
                        ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null)));
                return;
            }
            BufferedImage image = image();
            byte[] jpeg = jpeg(image);
            executor.execute(() -> callback.onCaptureSuccess(
                    new Frame(ImageFormat.JPEG, image.getWidth(), image.getHeight(), jpeg, 0, () -> {})));
        }
    }

    @Implements(value = ImageAnalysis.class, isInAndroidSdk = false)
    public static class Analysis {
        @RealObject private ImageAnalysis real;
        private ScheduledFuture<?> frames;

        @Implementation
        protected void setAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
            clearAnalyzer();
            AtomicBoolean analyzing = new AtomicBoolean();
            // the next frame only once the last one is closed (the analysis keeps only the latest)
            frames = SENSOR.scheduleWithFixedDelay(() -> {
                if (!BOUND.contains(real) || !analyzing.compareAndSet(false, true)) return;
                BufferedImage image = image();
                int width = image.getWidth();
                ByteBuffer rgba = ByteBuffer.allocate(width * image.getHeight() * 4);
                for (int argb : image.getRGB(0, 0, width, image.getHeight(), null, 0, width)) {
                    // Frames here are always a single RGBA plane, whatever output format the
                    // analysis was built with. CameraX delivers YUV_420_888 in three planes unless
                    // RGBA_8888 is requested.
                    rgba.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
                }
                Frame frame = new Frame(PixelFormat.RGBA_8888, width, image.getHeight(), rgba.array(), 4,
                        () -> analyzing.set(false));
                try {
                    executor.execute(() -> analyzer.analyze(frame));
                } catch (RejectedExecutionException e) {
                    analyzing.set(false);
                }
            }, 0, FRAME_MILLIS, TimeUnit.MILLISECONDS);
        }

        @Implementation
        protected void clearAnalyzer() {
            if (frames != null) frames.cancel(false);
            frames = null;
        }
    }

    /** The video encoder: a recording's file gets the JPEG of the image seen when it stops. */
    @Implements(value = Recorder.class, isInAndroidSdk = false)
    public static class Encoder {
        private static final AtomicLong IDS = new AtomicLong();
        private final Map<Recording, Session> sessions = new ConcurrentHashMap<>();

        private static final class Session {
            final PendingRecording pending;
            final FileOutputStream out;
            final long startNanos = SystemClock.elapsedRealtimeNanos();

            Session(PendingRecording pending, FileOutputStream out) {
                this.pending = pending;
                this.out = out;
            }
        }

        @Implementation
        protected Recording start(PendingRecording pending) {
            Recording recording = ReflectionHelpers.callStaticMethod(Recording.class, "from",
                    ClassParameter.from(PendingRecording.class, pending), ClassParameter.from(long.class, IDS.incrementAndGet()));
            // Only file output is handled: any other output options fail on this cast, while
            // CameraX can also record to MediaStore or a file descriptor.
            File file = ((FileOutputOptions) pending.getOutputOptions()).getFile();
            try {
                sessions.put(recording, new Session(pending, new FileOutputStream(file)));
            } catch (IOException e) {
                finish(pending, 0, 0, file, VideoRecordEvent.Finalize.ERROR_INVALID_OUTPUT_OPTIONS, e);
            }
            return recording;
        }

        @Implementation
        protected void stop(Recording recording, int error, Throwable cause) {
            Session session = sessions.remove(recording);
            if (session == null) return;
            File file = ((FileOutputOptions) session.pending.getOutputOptions()).getFile();
            long nanos = SystemClock.elapsedRealtimeNanos() - session.startNanos;
            try (FileOutputStream out = session.out) {
                out.write(jpeg(image()));
            } catch (IOException | UncheckedIOException e) {
                error = VideoRecordEvent.Finalize.ERROR_UNKNOWN;
                cause = e;
            }
            finish(session.pending, nanos, file.length(), file, error, cause);
        }

        private static void finish(PendingRecording pending, long nanos, long bytes, File file, int error, Throwable cause) {
            OutputOptions options = pending.getOutputOptions();
            // Audio is always reported as disabled, even for a recording started with audio
            // enabled, which CameraX would record.
            Object audio = ReflectionHelpers.callStaticMethod(AudioStats.class, "of",
                    ClassParameter.from(int.class, AudioStats.AUDIO_STATE_DISABLED), ClassParameter.from(Throwable.class, null),
                    ClassParameter.from(double.class, AudioStats.AUDIO_AMPLITUDE_NONE), ClassParameter.from(long.class, 0L));
            Object stats = ReflectionHelpers.callStaticMethod(RecordingStats.class, "of", ClassParameter.from(long.class, nanos),
                    ClassParameter.from(long.class, bytes), ClassParameter.from(AudioStats.class, audio));
            Object results = ReflectionHelpers.callStaticMethod(OutputResults.class, "of",
                    ClassParameter.from(Uri.class, Uri.fromFile(file)));
            ClassParameter<?>[] finalized = {ClassParameter.from(OutputOptions.class, options),
                    ClassParameter.from(RecordingStats.class, stats), ClassParameter.from(OutputResults.class, results)};
            VideoRecordEvent event = error == VideoRecordEvent.Finalize.ERROR_NONE
                    ? ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, "finalize", finalized)
                    : ReflectionHelpers.callStaticMethod(VideoRecordEvent.class, "finalizeWithError", finalized[0], finalized[1],
                            finalized[2], ClassParameter.from(int.class, error), ClassParameter.from(Throwable.class, cause));
            Consumer<VideoRecordEvent> listener = pending.getEventListener();
            // Finalize is the only event a listener gets here, whereas CameraX also sends Start
            // and Status events while recording.
            pending.getListenerExecutor().execute(() -> listener.accept(event));
        }
    }

    private static BufferedImage image() {
        try {
            BufferedImage image = ImageIO.read(seen);
            if (image == null) throw new IOException("not an image: " + seen);
            return image;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] jpeg(BufferedImage image) {
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.createGraphics().drawImage(image, 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(rgb, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A picture or frame as the camera hands it out: one plane, upright. */
    private static final class Frame implements ImageProxy, ImageProxy.PlaneProxy, ImageInfo {
        private final int format;
        private final int width;
        private final int height;
        private final ByteBuffer buffer;
        private final int pixelStride;
        private final Runnable onClose;
        private final long timestamp = SystemClock.elapsedRealtimeNanos();
        private Rect cropRect;

        Frame(int format, int width, int height, byte[] data, int pixelStride, Runnable onClose) {
            this.format = format;
            this.width = width;
            this.height = height;
            this.buffer = ByteBuffer.wrap(data);
            this.pixelStride = pixelStride;
            this.onClose = onClose;
            this.cropRect = new Rect(0, 0, width, height);
        }

        @Override public void close() { onClose.run(); }
        @Override public Rect getCropRect() { return cropRect; }
        @Override public void setCropRect(Rect rect) { cropRect = rect; }
        @Override public int getFormat() { return format; }
        @Override public int getHeight() { return height; }
        @Override public int getWidth() { return width; }
        @Override public PlaneProxy[] getPlanes() { return new PlaneProxy[] {this}; }
        @Override public ImageInfo getImageInfo() { return this; }
        /**
         * No media Image stands behind these frames, so getImage gives null, unlike frames from a
         * real CameraX camera.
         */
        @Override public Image getImage() { return null; }
        @Override public int getRowStride() { return width * pixelStride; }
        @Override public int getPixelStride() { return pixelStride; }
        @Override public ByteBuffer getBuffer() { return buffer; }
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return timestamp; }
        /**
         * Rotation is always 0 here, while CameraX reports how far to turn the image to match the
         * target rotation.
         */
        @Override public int getRotationDegrees() { return 0; }
        @Override public void populateExifData(ExifData.Builder builder) { }
    }
}
