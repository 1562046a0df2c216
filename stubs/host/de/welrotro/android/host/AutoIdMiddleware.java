// Stands in for the identity middleware's AutoID part (served by MiddlewareServer): the attempts of a
// case that offers the method "autoid", their terms, document scan and document check, the DVF and FVLC
// runs it hands out (run by the ML websocket stand-in, MlWebsocket), incomplete, finish and status.
// It answers from the case's data and what it received; it judges no documents and no faces.
package de.welrotro.android.host;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Under {@code cases/{caseId}/autoid/attempts}: POST (a new attempt: attemptId, autoId), then under
 * {@code .../{attemptId}}: POST {@code terms} ({accepted}), {@code userdocscans} (needs the terms),
 * {@code userdocscans/{id}/documentcheck} (multipart: documentType, FRONT and BACK as JPEG; the result
 * reads the case's contact data), {@code dvf/nextrun} (after the check), {@code fvlc/nextrun} (after the
 * DVF run), {@code incomplete} ({errorCode, note}), {@code finish} (after the FVLC run, or incomplete);
 * GET {@code status}. {@code autoid/ml/ws} is the ML websocket.
 */
public final class AutoIdMiddleware {

    /** Status codes of a finished attempt. */
    public static final int SUCCESS = 10, AGENT_REQUIRED = 11, INCOMPLETE = 13;

    /** What the middleware knows of one attempt. */
    public static final class Attempt {
        public final String caseId;
        public final String autoId;
        public volatile boolean termsAccepted;
        public volatile Integer docScanId;
        public volatile String documentType;
        public volatile Boolean documentComplete;
        public volatile Integer frontImageId;
        /** The run handed out last for "dvf" / "fvlc", and the steps whose run completed. */
        public final Map<String, Integer> runs = new ConcurrentHashMap<>();
        public final List<String> runsDone = new java.util.concurrent.CopyOnWriteArrayList<>();
        public volatile String incompleteCode;
        public volatile Integer statusCode;

        Attempt(String caseId, String autoId) {
            this.caseId = caseId;
            this.autoId = autoId;
        }
    }

    private final Map<String, Map<String, Object>> cases;
    private final Map<String, Attempt> attempts = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(100);
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);

    AutoIdMiddleware(Map<String, Map<String, Object>> cases) {
        this.cases = cases;
    }

    /** The attempts made on a case, oldest first. */
    public List<Attempt> attempts(String caseId) {
        List<Attempt> found = new ArrayList<>();
        attempts.entrySet().stream().sorted(Map.Entry.comparingByKey())
                .filter(e -> e.getValue().caseId.equals(caseId)).forEach(e -> found.add(e.getValue()));
        return found;
    }

    Attempt attempt(String attemptId) {
        return attempts.get(attemptId);
    }

    /** The path after the middleware's base: {@code cases/{caseId}/autoid/...} or {@code autoid/ml/ws}. */
    MockResponse dispatch(RecordedRequest request, List<String> path) {
        if (path.equals(List.of("autoid", "ml", "ws"))) {
            return new MockResponse().withWebSocketUpgrade(new MlWebsocket(this));
        }
        Map<String, Object> aCase = cases.get(path.get(1));
        if (aCase == null) {
            return answer(404, "case not found");
        }
        if (!offersAutoId(aCase)) {
            return answer(403, "AutoID is not offered for this case");
        }
        List<String> rest = path.subList(3, path.size());
        try {
            if (rest.equals(List.of("attempts")) && "POST".equals(request.getMethod())) {
                String id = "ATT-" + ids.incrementAndGet();
                Attempt attempt = new Attempt(path.get(1), "AUTO-" + ids.incrementAndGet());
                attempts.put(id, attempt);
                return ok(Map.of("attemptId", id, "autoId", attempt.autoId, "created", System.currentTimeMillis()));
            }
            Attempt attempt = rest.size() >= 3 ? attempts.get(rest.get(1)) : null;
            if (attempt == null || !attempt.caseId.equals(path.get(1))) {
                return answer(404, "attempt not found");
            }
            return attemptAnswer(attempt, rest.subList(2, rest.size()), request);
        } catch (IOException | RuntimeException e) {
            return answer(400, "request not readable: " + e);
        }
    }

    @SuppressWarnings("unchecked")
    private MockResponse attemptAnswer(Attempt attempt, List<String> call, RecordedRequest request) throws IOException {
        String name = String.join("/", call);
        if ("GET".equals(request.getMethod())) {
            if (!name.equals("status")) {
                return answer(404, "not found");
            }
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("statusCode", attempt.statusCode);
            return ok(status);
        }
        if (attempt.statusCode != null) {
            return answer(409, "attempt is finished");
        }
        if (name.equals("terms")) {
            attempt.termsAccepted = Boolean.TRUE.equals(((Map<String, Object>) json.fromJson(request.getBody().readUtf8())).get("accepted"));
            return new MockResponse().setResponseCode(204);
        }
        if (name.equals("incomplete")) {
            Map<String, Object> body = (Map<String, Object>) json.fromJson(request.getBody().readUtf8());
            attempt.incompleteCode = (String) body.get("errorCode");
            return new MockResponse().setResponseCode(204);
        }
        if (name.equals("finish")) {
            if (attempt.incompleteCode == null && !attempt.runsDone.contains("fvlc")) {
                return answer(409, "steps missing");
            }
            attempt.statusCode = attempt.incompleteCode != null ? INCOMPLETE
                    : Boolean.TRUE.equals(attempt.documentComplete) ? SUCCESS : AGENT_REQUIRED;
            return new MockResponse().setResponseCode(204);
        }
        if (!attempt.termsAccepted) {
            return answer(403, "terms not accepted");
        }
        if (name.equals("userdocscans")) {
            attempt.docScanId = ids.incrementAndGet();
            return ok(Map.of("id", attempt.docScanId, "index", 0, "imagesRequired", 2, "userStepStatusCode", "open"));
        }
        if (call.size() == 3 && call.get(0).equals("userdocscans") && call.get(2).equals("documentcheck")) {
            if (!call.get(1).equals(String.valueOf(attempt.docScanId))) {
                return answer(404, "document scan not found");
            }
            return documentCheck(attempt, request);
        }
        if (name.equals("dvf/nextrun") || name.equals("fvlc/nextrun")) {
            String step = call.get(0);
            if (attempt.documentComplete == null || (step.equals("fvlc") && !attempt.runsDone.contains("dvf"))) {
                return answer(409, "step before " + step + " missing");
            }
            int run = ids.incrementAndGet();
            attempt.runs.put(step, run);
            Map<String, Object> answer = new LinkedHashMap<>(Map.of("sequenceMediaRecordId", run, "userStepStatusCode", "open"));
            if (step.equals("fvlc")) {
                answer.put("referenceImageMediaRecordId", attempt.frontImageId);
            }
            return ok(answer);
        }
        return answer(404, "not found");
    }

    /** Both sides as JPEG; the result is the case's contact data as the document's fields. */
    @SuppressWarnings("unchecked")
    private MockResponse documentCheck(Attempt attempt, RecordedRequest request) throws IOException {
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            return answer(400, "no multipart form");
        }
        Map<String, byte[]> parts = new LinkedHashMap<>();
        try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                String partName = disposition.replaceAll("^[^;]*; name=\"([^\"]*)\".*", "$1");
                parts.put(partName, part.body().readByteArray());
            }
        }
        for (String side : List.of("FRONT", "BACK")) {
            byte[] image = parts.get(side);
            if (image == null || image.length < 2 || (image[0] & 0xff) != 0xff || (image[1] & 0xff) != 0xd8) {
                return answer(400, side + " is no JPEG image");
            }
        }
        attempt.documentType = parts.containsKey("documentType") ? new String(parts.get("documentType")) : "iddoc_card";
        attempt.frontImageId = ids.incrementAndGet();
        List<Map<String, Object>> fields = new ArrayList<>();
        boolean complete = true;
        for (Map<String, Object> field : (List<Map<String, Object>>) cases.get(attempt.caseId).getOrDefault("contactData", List.of())) {
            Map<String, Object> read = new LinkedHashMap<>();
            read.put("code", field.get("key"));
            read.put("value", field.get("value"));
            fields.add(read);
            complete &= field.get("value") != null;
        }
        attempt.documentComplete = complete && !fields.isEmpty();
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("countryCode", "D");
        doc.put("codePdc", attempt.documentType);
        return ok(Map.of("resultData", Map.of("doc", doc, "fields", fields), "isComplete", attempt.documentComplete));
    }

    @SuppressWarnings("unchecked")
    private static boolean offersAutoId(Map<String, Object> aCase) {
        Object modules = aCase.get("modules");
        Object selection = modules instanceof Map ? ((Map<String, Object>) modules).get("identMethodSelection") : null;
        Object choices = selection instanceof Map ? ((Map<String, Object>) selection).get("methodChoice") : null;
        return choices instanceof List && ((List<Object>) choices).stream()
                .anyMatch(c -> c instanceof Map && "autoid".equals(((Map<String, Object>) c).get("method")));
    }

    private MockResponse ok(Object body) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(json.toJson(body));
    }

    private static MockResponse answer(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/plain").setBody(body);
    }
}
