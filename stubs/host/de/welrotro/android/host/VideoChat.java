// Stands in for the video call's chat server (the chat host that VideoEmmiService calls, answered on the
// middleware stand-in's port): it speaks the protocol of the SDK's chat DTOs and plays the agent from
// a script, one step a line, one step each time the app polls; a step that waits for the user holds
// the script until the user's answer, screenshot, chat message or right TAN has come.
package de.welrotro.android.host;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * POST {@code /chat/chats} (ChatRequestDataDTO, with a launch id the middleware gave): a chat
 * ({@code chatId}, {@code token}); under {@code /chat/chats/{chatId}/{token}/}: GET {@code changes},
 * POST {@code webrtc} (the answer, candidates), {@code messages}, {@code tan}, {@code screenshots}
 * (a JPEG, base64), {@code stop}.
 * <p>The script, one step a line ({@code #} comments): {@code queue SECONDS}, {@code accept} (a new
 * token), {@code agent NAME}, {@code state STATE}, {@code offer} (waits for the answer),
 * {@code screenshot NAME} (waits for it), {@code crop}, {@code userdata JSON}, {@code message TEXT},
 * {@code await message} (the user's next one), {@code tan TAN} (answers each TAN sent, waits for the right one),
 * {@code signing TOKEN}, {@code wait POLLS}, and the ends {@code end}, {@code cancel REASON},
 * {@code noagent}, {@code timeout}.
 */
public final class VideoChat {

    public static final String HOST = "videoident.deutschepost.de";
    static final String OFFER = "v=0\r\no=- 4611 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=rtpmap:111 opus/48000/2\r\na=sendrecv\r\n"
            + "m=video 9 UDP/TLS/RTP/SAVPF 96 102\r\na=rtpmap:96 VP8/90000\r\na=rtpmap:102 H264/90000\r\na=sendrecv\r\n";

    /** One chat: the agent's place in the script, what it waits for, and what the user sent. */
    public static final class Chat {
        public final int id;
        volatile String token = UUID.randomUUID().toString();
        int line;
        int waitPolls;
        int messagesRead;
        boolean accepted;
        public volatile boolean ended;
        Predicate<Chat> until;
        final List<Object> changes = new ArrayList<>();
        public volatile String answer;
        public final List<String> candidates = new ArrayList<>();
        public final List<String> messages = new ArrayList<>();
        public final List<String> tans = new ArrayList<>();
        public final Map<String, byte[]> screenshots = new ConcurrentHashMap<>();
        public final Map<String, Object> request;

        Chat(int id, Map<String, Object> request) {
            this.id = id;
            this.request = request;
        }
    }

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final VideoMiddleware middleware;
    private final Map<Integer, Chat> chats = new ConcurrentHashMap<>();
    private volatile List<String> script = List.of("noagent");

    VideoChat(VideoMiddleware middleware) {
        this.middleware = middleware;
    }

    /** Whether the request is for the chat server (by the name it was sent to). */
    static boolean serves(RecordedRequest request) {
        String host = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
        return host != null && host.replaceFirst(":\\d+$", "").equals(HOST);
    }

    /** The agent's script for the chats that start from now on. */
    public void agent(String scriptText) {
        script = scriptText.lines().map(String::trim).filter(line -> !line.isEmpty() && !line.startsWith("#")).toList();
    }

    /** The chats so far, oldest first. */
    public List<Chat> chats() {
        return chats.values().stream().sorted((a, b) -> a.id - b.id).toList();
    }

    @SuppressWarnings("unchecked")
    MockResponse dispatch(RecordedRequest request) {
        List<String> path = request.getRequestUrl().pathSegments();
        Map<String, Object> body;
        try {
            body = request.getMethod().equals("POST") ? (Map<String, Object>) json.fromJson(request.getBody().readUtf8()) : Map.of();
        } catch (IOException | RuntimeException e) {
            return answer(400, Map.of("error", "body is no JSON object"));
        }
        if (path.size() == 2 && path.get(0).equals("chat") && path.get(1).equals("chats") && request.getMethod().equals("POST")) {
            Map<String, Object> info = body.get("info") instanceof Map ? (Map<String, Object>) body.get("info") : Map.of();
            for (String field : List.of("nickname", "category", "language", "channel")) {
                if (!(body.get(field) instanceof String)) {
                    return answer(400, Map.of("error", field + " missing"));
                }
            }
            if (!middleware.isLaunchId((String) info.get("pi_wf_chatLaunchId"))) {
                return answer(403, Map.of("error", "chat launch id unknown"));
            }
            Chat chat = new Chat(chats.size() + 1, body);
            chats.put(chat.id, chat);
            return answer(200, Map.of("chatId", chat.id, "token", chat.token));
        }
        if (path.size() != 5 || !path.get(0).equals("chat") || !path.get(1).equals("chats")) {
            return answer(404, Map.of("error", "not found"));
        }
        Chat chat = chats.get(Integer.parseInt(path.get(2).replaceAll("\\D", "0")));
        if (chat == null) {
            return answer(404, Map.of("error", "chat not found"));
        }
        if (!chat.token.equals(path.get(3))) {
            return answer(403, Map.of("error", "token not valid"));
        }
        synchronized (chat) {
            if (chat.ended) {
                return answer(410, Map.of("error", "chat ended"));
            }
            String what = path.get(4);
            if (what.equals("changes") && request.getMethod().equals("GET")) {
                step(chat);
                Map<String, Object> changes = Map.of("changes", new ArrayList<>(chat.changes));
                chat.changes.clear();
                return answer(200, changes);
            }
            return received(chat, what, body);
        }
    }

    private MockResponse received(Chat chat, String what, Map<String, Object> body) {
        switch (what) {
            case "webrtc":
                if ("answer".equals(body.get("type"))) {
                    String sdp = String.valueOf(body.get("sdp"));
                    if (sdp.split("\nm=", -1).length != OFFER.split("\nm=", -1).length) {
                        return answer(400, Map.of("error", "answer does not match the offer"));
                    }
                    chat.answer = sdp;
                } else if ("candidate".equals(body.get("type")) && body.get("candidate") instanceof String) {
                    chat.candidates.add((String) body.get("candidate"));
                } else {
                    return answer(400, Map.of("error", "no answer or candidate"));
                }
                break;
            case "messages":
                chat.messages.add(String.valueOf(body.get("text")));
                break;
            case "tan":
                String tan = String.valueOf(body.get("tan"));
                chat.tans.add(tan);
                // checked against the agent's TAN step now due (the user may type before the agent asks)
                script.stream().skip(Math.max(0, chat.line - 1)).filter(line -> line.startsWith("tan ")).findFirst()
                        .ifPresent(line -> chat.changes.add(message(Map.of("workflowTanResult", line.substring(4).equals(tan)))));
                break;
            case "screenshots":
                byte[] image;
                try {
                    image = Base64.getDecoder().decode(String.valueOf(body.get("image")));
                } catch (IllegalArgumentException e) {
                    image = new byte[0];
                }
                if (image.length < 2 || image[0] != (byte) 0xFF || image[1] != (byte) 0xD8) {
                    return answer(400, Map.of("error", "no JPEG"));
                }
                chat.screenshots.put(String.valueOf(body.get("name")), image);
                break;
            case "stop":
                chat.ended = true;
                break;
            default:
                return answer(404, Map.of("error", "not found"));
        }
        return new MockResponse().setResponseCode(204);
    }

    /** The agent's next step, unless it waits. */
    @SuppressWarnings("unchecked")
    private void step(Chat chat) {
        if (chat.waitPolls > 0) {
            chat.waitPolls--;
            return;
        }
        if ((chat.until != null && !chat.until.test(chat)) || chat.line >= script.size()) {
            return;
        }
        chat.until = null;
        String[] step = script.get(chat.line++).split(" ", 2);
        String argument = step.length > 1 ? step[1] : "";
        switch (step[0]) {
            case "queue" -> chat.changes.add(message(Map.of("waitingLine", Map.of("time", Integer.parseInt(argument)))));
            case "accept" -> {
                chat.accepted = true;
                chat.token = UUID.randomUUID().toString();
                chat.changes.add(Map.of("type", "accepted", "chatId", chat.id, "token", chat.token));
            }
            case "agent" -> chat.changes.add(message(Map.of("workflowUpdateAgentName", argument)));
            case "state" -> chat.changes.add(message(Map.of("workflowActiveState", argument)));
            case "offer" -> {
                chat.changes.add(Map.of("type", "webrtc", "data", json.toJson(Map.of("type", "offer", "sdp", OFFER))));
                chat.changes.add(Map.of("type", "webrtc", "data", json.toJson(Map.of("type", "candidate", "candidate",
                        json.toJson(Map.of("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 40000 typ host", "sdpMLineIndex", 0))))));
                chat.until = c -> c.answer != null;
            }
            case "screenshot" -> {
                chat.changes.add(message(Map.of("workflowScreenshot", argument)));
                chat.until = c -> c.screenshots.containsKey(argument);
            }
            case "crop" -> chat.changes.add(message(Map.of("documentExtracted", true)));
            case "userdata" -> {
                try {
                    chat.changes.add(message(Map.of("workflowUserData", json.fromJson(argument))));
                } catch (IOException e) {
                    throw new IllegalArgumentException("userdata is no JSON: " + argument, e);
                }
            }
            case "message" -> chat.changes.add(message(Map.of("text", argument)));
            case "await" -> chat.until = c -> c.messages.size() > c.messagesRead && ++c.messagesRead > 0;
            case "tan" -> chat.until = c -> c.tans.contains(argument);
            case "signing" -> {
                middleware.issuedSigningToken(argument);
                chat.changes.add(message(Map.of("pi_signingRedirectToken", argument)));
            }
            case "wait" -> chat.waitPolls = Integer.parseInt(argument);
            case "cancel" -> end(chat, message(Map.of("workflowCancelledProcess", true, "workflowCancelledReason", argument)));
            case "end" -> end(chat, Map.of("type", "end"));
            case "noagent" -> end(chat, Map.of("type", "noAgent"));
            case "timeout" -> end(chat, Map.of("type", "timeout"));
            default -> throw new IllegalArgumentException("unknown agent step: " + String.join(" ", step));
        }
    }

    private void end(Chat chat, Object change) {
        chat.changes.add(change);
        chat.line = script.size();
        chat.ended = true;
    }

    private static Map<String, Object> message(Map<String, Object> message) {
        return Map.of("type", "message", "message", message);
    }

    private MockResponse answer(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(json.toJson(body));
    }
}
