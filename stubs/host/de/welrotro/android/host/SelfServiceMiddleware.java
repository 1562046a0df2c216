// Stands in for the middleware's part of a video case's self-service photos and the user's
// self-assessment (hooked into MiddlewareServer's dispatch). It reads nothing from the photos: no
// OCR here. It answers from the case's data: the OCR errors the case asks for, then the fields it holds.
package de.welrotro.android.host;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The calls are the targets that a case's modules name (paths under the middleware's API):
 * POST {@code modules.selfServicePhoto.postRecords.target} (a JSON object upload name -> JPEG in
 * Base64, one for each record): 400 where a record's photo is missing, else the photos are kept and
 * answered with the next of the case's {@code "selfService": {"ocrErrors": [OcrErrorDto, ...]}} not yet
 * answered (422), or 204; GET {@code modules.userSelfAssessment.getUsa.target}: the case's
 * {@code "selfService": {"fields": [...]}} (DataFieldDTO, each with the {@code "value"} read as its
 * preselectedValue) as {@code {"contactData": [...]}}, 409 before the photos were taken; GET
 * {@code documentData.target}: the photos taken (the first record's as the front side, the second's as
 * the back side) and each field's {@code "box"} (FieldInfoDto without the key); POST
 * {@code createUsa.target} (a JSON object field key -> value): 400 with a list of DataFieldErrorDTO where
 * a mandatory field stays empty or a key is none of the fields, else kept (204).
 */
public final class SelfServiceMiddleware {

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    /** case id -> the photos taken (upload name -> Base64 JPEG) */
    private final Map<String, Map<String, Object>> photos = new ConcurrentHashMap<>();
    /** case id -> the OCR errors answered so far */
    private final Map<String, Integer> ocrErrors = new ConcurrentHashMap<>();
    /** case id -> the self-assessment the user sent */
    private final Map<String, Map<String, Object>> assessments = new ConcurrentHashMap<>();

    /** The photos taken for the case (upload name -> Base64 JPEG), null before. */
    public Map<String, Object> photos(String caseId) {
        return photos.get(caseId);
    }

    /** The self-assessment the user sent for the case (field key -> value), null before. */
    public Map<String, Object> assessment(String caseId) {
        return assessments.get(caseId);
    }

    /** The answer to a call one of the cases names, or null when it names none. */
    public MockResponse answer(Collection<Map<String, Object>> cases, String method, List<String> path, Buffer body) {
        String target = String.join("/", path);
        for (Map<String, Object> aCase : cases) {
            Map<String, Object> modules = map(aCase.get("modules"));
            Map<String, Object> usa = map(modules.get("userSelfAssessment"));
            String caseId = (String) aCase.get("caseId");
            try {
                if ("POST".equals(method) && target.equals(target(map(modules.get("selfServicePhoto")).get("postRecords")))) {
                    return takePhotos(aCase, caseId, map(json.fromJson(body.readUtf8())));
                }
                if ("GET".equals(method) && target.equals(target(usa.get("getUsa")))) {
                    return fields(aCase, caseId);
                }
                if ("GET".equals(method) && target.equals(target(usa.get("documentData")))) {
                    return documentData(aCase, caseId);
                }
                if ("POST".equals(method) && target.equals(target(usa.get("createUsa")))) {
                    return takeAssessment(aCase, caseId, map(json.fromJson(body.readUtf8())));
                }
            } catch (IOException | RuntimeException e) {
                return answer(400, "body is no JSON object");
            }
        }
        return null;
    }

    private MockResponse takePhotos(Map<String, Object> aCase, String caseId, Map<String, Object> received) {
        List<Map<String, Object>> records = list(map(map(aCase.get("modules")).get("selfServicePhoto")).get("records"));
        for (Map<String, Object> record : records) {
            if (!(received.get(record.get("uploadName")) instanceof String)) {
                return answer(400, "photo missing: " + record.get("uploadName"));
            }
        }
        photos.put(caseId, received);
        List<Map<String, Object>> errors = list(map(aCase.get("selfService")).get("ocrErrors"));
        int answered = ocrErrors.getOrDefault(caseId, 0);
        if (answered < errors.size()) {
            ocrErrors.put(caseId, answered + 1);
            return answer(422, json.toJson(errors.get(answered)));
        }
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse fields(Map<String, Object> aCase, String caseId) {
        if (photos.get(caseId) == null) {
            return answer(409, "no photos taken");
        }
        List<Map<String, Object>> fields = new ArrayList<>();
        for (Map<String, Object> field : list(map(aCase.get("selfService")).get("fields"))) {
            Map<String, Object> shown = new LinkedHashMap<>(field);
            shown.remove("box");
            Object value = shown.remove("value");
            if (value != null) {
                shown.put("preselectedValue", value);
            }
            fields.add(shown);
        }
        return answer(200, json.toJson(Map.of("contactData", fields)));
    }

    private MockResponse documentData(Map<String, Object> aCase, String caseId) {
        Map<String, Object> taken = photos.get(caseId);
        if (taken == null) {
            return answer(409, "no photos taken");
        }
        List<Object> sides = new ArrayList<>(taken.values());
        List<Map<String, Object>> boxes = new ArrayList<>();
        for (Map<String, Object> field : list(map(aCase.get("selfService")).get("fields"))) {
            if (field.get("box") != null) {
                Map<String, Object> box = new LinkedHashMap<>(map(field.get("box")));
                box.put("key", field.get("key"));
                boxes.add(box);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("imageFrontSide", sides.isEmpty() ? "" : sides.get(0));
        answer.put("imageBackSide", sides.size() < 2 ? "" : sides.get(1));
        answer.put("fields", boxes);
        return answer(200, json.toJson(answer));
    }

    private MockResponse takeAssessment(Map<String, Object> aCase, String caseId, Map<String, Object> values) {
        List<Map<String, Object>> fields = list(map(aCase.get("selfService")).get("fields"));
        List<Map<String, Object>> errors = new ArrayList<>();
        for (String key : values.keySet()) {
            if (fields.stream().noneMatch(field -> key.equals(field.get("key")))) {
                errors.add(Map.of("parameterName", key, "errorText", "Unbekanntes Feld."));
            }
        }
        for (Map<String, Object> field : fields) {
            Object value = values.get(field.get("key"));
            if (!Boolean.FALSE.equals(field.get("mandatory")) && (value == null || value.toString().isBlank())) {
                errors.add(Map.of("parameterName", field.get("key"), "errorText", "Diese Angabe fehlt."));
            }
        }
        if (!errors.isEmpty()) {
            return answer(400, json.toJson(errors));
        }
        assessments.put(caseId, values);
        return new MockResponse().setResponseCode(204);
    }

    private static String target(Object call) {
        Object target = map(call).get("target");
        return target == null ? null : target.toString().replaceAll("^/+|/+$", "");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Map.of();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : List.of();
    }

    private static MockResponse answer(int code, String body) {
        String type = code == 200 || code == 422 || body.startsWith("[") ? "application/json" : "text/plain";
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(body);
    }
}
