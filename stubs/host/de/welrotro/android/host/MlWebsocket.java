// Stands in for the ML service's websocket (one connection per run; served by MiddlewareServer through
// AutoIdMiddleware): it starts a run the middleware handed out, asks for frames, acknowledges each JPEG
// frame, sends the instructions (the DVF tilts, the FVLC challenges), ends the run when it has had the
// frames it asked for and fails it when they stop. It judges no documents and no faces.
package de.welrotro.android.host;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Messages (JSON {@code type}): from the app {@code start} (caseId, attemptId, step "dvf"/"fvlc",
 * sequenceMediaRecordId), then binary JPEG frames; to the app {@code accepted} (at the first frame: the
 * frames it asks for after it), {@code ack} (frame), {@code instruction} (key), {@code done}, {@code failed}
 * (reason: also when no frame came for {@link #frameTimeoutMillis}).
 */
public final class MlWebsocket extends WebSocketListener {

    /** Frames asked for per instruction. */
    static final int FRAMES_PER_INSTRUCTION = 10;
    /** How long the run waits for the next frame before it fails. */
    public static volatile long frameTimeoutMillis = 2_000;

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "ml-websocket-timer");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, List<String>> INSTRUCTIONS = Map.of(
            "dvf", List.of("autoid_dvf_tilt_left", "autoid_dvf_tilt_right", "autoid_dvf_tilt_up", "autoid_dvf_tilt_down"),
            "fvlc", List.of("autoid_fvlc_turn_left", "autoid_fvlc_turn_right", "autoid_fvlc_smile", "autoid_fvlc_blink"));

    private final AutoIdMiddleware middleware;
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private AutoIdMiddleware.Attempt attempt;
    private String step;
    private List<String> instructions;
    private int frames;
    private boolean accepted;
    private boolean ended;
    private ScheduledFuture<?> timeout;

    MlWebsocket(AutoIdMiddleware middleware) {
        this.middleware = middleware;
    }

    @Override
    public synchronized void onMessage(WebSocket socket, String text) {
        Map<?, ?> message;
        try {
            message = (Map<?, ?>) json.fromJson(text);
        } catch (IOException | RuntimeException e) {
            fail(socket, "message is no JSON");
            return;
        }
        if (!"start".equals(message.get("type")) || step != null) {
            fail(socket, "unexpected message");
            return;
        }
        attempt = middleware.attempt(String.valueOf(message.get("attemptId")));
        String asked = String.valueOf(message.get("step"));
        Object run = message.get("sequenceMediaRecordId");
        if (attempt == null || !INSTRUCTIONS.containsKey(asked) || run == null
                || !attempt.runs.containsKey(asked) || attempt.runs.get(asked) != ((Number) run).intValue()) {
            fail(socket, "unknown run");
            return;
        }
        step = asked;
        List<String> shuffled = new ArrayList<>(INSTRUCTIONS.get(step));
        Collections.shuffle(shuffled);
        instructions = shuffled.subList(0, 3);
        watch(socket);
    }

    @Override
    public synchronized void onMessage(WebSocket socket, ByteString frame) {
        if (step == null || ended) {
            fail(socket, "frame without a run");
            return;
        }
        if (frame.size() < 2 || (frame.getByte(0) & 0xff) != 0xff || (frame.getByte(1) & 0xff) != 0xd8) {
            fail(socket, "frame is no JPEG image");
            return;
        }
        if (!accepted) {
            // the run starts with the first picture
            accepted = true;
            send(socket, Map.of("type", "accepted", "frames", instructions.size() * FRAMES_PER_INSTRUCTION));
            send(socket, Map.of("type", "instruction", "key", instructions.get(0)));
            watch(socket);
            return;
        }
        frames++;
        send(socket, Map.of("type", "ack", "frame", frames));
        if (frames == instructions.size() * FRAMES_PER_INSTRUCTION) {
            ended = true;
            timeout.cancel(false);
            attempt.runsDone.add(step);
            send(socket, Map.of("type", "done"));
            socket.close(1000, "run complete");
            return;
        }
        if (frames % FRAMES_PER_INSTRUCTION == 0) {
            send(socket, Map.of("type", "instruction", "key", instructions.get(frames / FRAMES_PER_INSTRUCTION)));
        }
        watch(socket);
    }

    @Override
    public synchronized void onClosing(WebSocket socket, int code, String reason) {
        ended = true;
        if (timeout != null) {
            timeout.cancel(false);
        }
        socket.close(1000, null);
    }

    @Override
    public synchronized void onFailure(WebSocket socket, Throwable t, Response response) {
        ended = true;
        if (timeout != null) {
            timeout.cancel(false);
        }
    }

    private void watch(WebSocket socket) {
        if (timeout != null) {
            timeout.cancel(false);
        }
        timeout = TIMER.schedule(() -> {
            synchronized (this) {
                if (!ended) {
                    fail(socket, "frames stopped");
                }
            }
        }, frameTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    private void fail(WebSocket socket, String reason) {
        ended = true;
        send(socket, Map.of("type", "failed", "reason", reason));
        socket.close(1000, reason);
    }

    private void send(WebSocket socket, Map<String, Object> message) {
        socket.send(json.toJson(message));
    }
}
