// Stands in for the middleware's photo identification part (MiddlewareServer hands it its calls).
// POST .../cases/{caseId}/media: multipart, one part per medium, its filename "<step fileName>.<ext>"
// and its header Content-MD5. Each file that arrived whole marks its step CREATED and is kept; one
// that did not marks it REJECTED with a message. The groups and the case then take the status the
// upload led to (the case "InBearbeitung" once every step is done, with the upload date), and the
// answer is the case as it stands.
package de.welrotro.android.host;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class PhotoMiddleware {

    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]+)\"");
    private final Map<String, Map<String, Object>> cases;
    private final Function<String, MockResponse> caseAnswer;
    private final Map<String, Map<String, byte[]>> media = new ConcurrentHashMap<>();

    PhotoMiddleware(Map<String, Map<String, Object>> cases, Function<String, MockResponse> caseAnswer) {
        this.cases = cases;
        this.caseAnswer = caseAnswer;
    }

    /** The media of the case that arrived whole, by file name. */
    public Map<String, byte[]> media(String caseId) {
        return Map.copyOf(media.getOrDefault(caseId, Map.of()));
    }

    /** The answer to a photo call; null for any other call. */
    MockResponse dispatch(List<String> path, RecordedRequest request) {
        if (!"POST".equals(request.getMethod()) || path.size() != 3 || !path.get(0).equals("cases") || !path.get(2).equals("media")) {
            return null;
        }
        String caseId = path.get(1);
        Map<String, Object> aCase = cases.get(caseId);
        if (aCase == null) {
            return text(404, "case not found");
        }
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            return text(400, "no multipart body");
        }
        synchronized (aCase) {
            try (MultipartReader reader = new MultipartReader(request.getBody(), boundary)) {
                for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                    Matcher name = FILENAME.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                    Map<String, Object> step = name.find() ? step(aCase, name.group(1).split("\\.")[0]) : null;
                    if (step == null) {
                        return text(400, "no step of the case for this part");
                    }
                    byte[] content = part.body().readByteArray();
                    String md5 = part.headers().get("Content-MD5");
                    if (md5 != null && Arrays.equals(md5(content), Base64.getDecoder().decode(md5))) {
                        step.put("status", "CREATED");
                        step.remove("statusMessage");
                        media.computeIfAbsent(caseId, id -> new ConcurrentHashMap<>()).put(name.group(1), content);
                    } else {
                        step.put("status", "REJECTED");
                        step.put("statusMessage", "Die Datei ist nicht vollständig angekommen. Bitte nehmen Sie sie noch einmal auf.");
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                return text(400, "multipart body malformed");
            }
            updateStatus(aCase);
        }
        return caseAnswer.apply(caseId);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> groups(Map<String, Object> aCase) {
        return (List<Map<String, Object>>) aCase.getOrDefault("identificationGroups", List.of());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> steps(Map<String, Object> group) {
        return (List<Map<String, Object>>) group.getOrDefault("steps", List.of());
    }

    private static Map<String, Object> step(Map<String, Object> aCase, String fileName) {
        return groups(aCase).stream().flatMap(group -> steps(group).stream())
                .filter(step -> fileName.equals(step.get("fileName"))).findFirst().orElse(null);
    }

    private static boolean done(Map<String, Object> step) {
        return "CREATED".equals(step.get("status")) || "CLOSED".equals(step.get("status"));
    }

    /** Each group and the case take the status their steps led to. */
    @SuppressWarnings("unchecked")
    private static void updateStatus(Map<String, Object> aCase) {
        boolean complete = true;
        for (Map<String, Object> group : groups(aCase)) {
            boolean groupDone = steps(group).stream().allMatch(PhotoMiddleware::done);
            boolean rejected = steps(group).stream().anyMatch(step -> "REJECTED".equals(step.get("status")));
            group.put("status", groupDone ? "CREATED" : rejected ? "REJECTED" : "OPEN");
            complete &= groupDone;
        }
        Map<String, Object> status = new LinkedHashMap<>(aCase.get("caseStatus") instanceof Map
                ? (Map<String, Object>) aCase.get("caseStatus") : Map.of());
        status.put("statusCode", complete ? "InBearbeitung" : "Neu");
        status.put("displayText", complete ? "Ihre Unterlagen sind vollständig und werden geprüft." : "Es fehlen noch Unterlagen.");
        status.put("uploadStatusText", complete ? "Hochgeladen" : "Unvollständig hochgeladen");
        aCase.put("caseStatus", status);
        aCase.put("uploadDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")));
    }

    private static byte[] md5(byte[] content) {
        try {
            return MessageDigest.getInstance("MD5").digest(content);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MockResponse text(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/plain").setBody(body);
    }
}
