// Stands in for the eID part of the identity SDK's middleware (MiddlewareServer hands it the requests under
// cases/{caseId}/eid): it creates the attempts of a case, each with its TC token address, takes the refresh
// address of the eID client's result and then reports the attempt complete, and answers the attempt's status.
package de.welrotro.android.host;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * POST {@code cases/{caseId}/eid/attempts}: a new attempt ({"attemptId"}); POST {@code .../attempts/{id}/result}
 * ({"refreshUrl"}): the client's refresh address, which must name the attempt and report ResultMajor=ok (else
 * 400); the attempt is then complete; GET {@code .../attempts/{id}}: {"statusCode"} "InBearbeitung" or
 * "Abgeschlossen". Unknown case or attempt: 404.
 */
public final class EidMiddleware {

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    /** Attempt id -> case id, and the attempts whose result was confirmed. */
    private final Map<String, String> attempts = new ConcurrentHashMap<>();
    private final Map<String, Boolean> complete = new ConcurrentHashMap<>();
    private volatile boolean confirming = true;

    /** From now on results are taken but never confirmed: the attempts stay in progress. */
    public void holdResults() {
        confirming = false;
    }

    /** Answers {@code path} (cases/{caseId}/eid/...) of a known case ({@code caseKnown}). */
    MockResponse answer(String method, List<String> path, String body, boolean caseKnown) {
        String caseId = path.get(1);
        List<String> rest = path.subList(3, path.size());
        if (!caseKnown || rest.isEmpty() || !rest.get(0).equals("attempts")) {
            return answer(404, "not found");
        }
        if (rest.size() == 1 && "POST".equals(method)) {
            String attemptId = UUID.randomUUID().toString();
            attempts.put(attemptId, caseId);
            return answer(200, json.toJson(Map.of("attemptId", attemptId)));
        }
        String attemptId = rest.size() > 1 ? rest.get(1) : "";
        if (!caseId.equals(attempts.get(attemptId))) {
            return answer(404, "attempt not found");
        }
        if (rest.size() == 2 && "GET".equals(method)) {
            return answer(200, json.toJson(Map.of("statusCode", complete.containsKey(attemptId) ? "Abgeschlossen" : "InBearbeitung")));
        }
        if (rest.size() == 3 && rest.get(2).equals("result") && "POST".equals(method)) {
            HttpUrl refresh = refreshUrl(body);
            if (refresh == null || !refresh.pathSegments().contains(attemptId) || !"ok".equals(refresh.queryParameter("ResultMajor"))) {
                return answer(400, "no successful result of this attempt");
            }
            if (confirming) {
                complete.put(attemptId, true);
            }
            return new MockResponse().setResponseCode(204);
        }
        return answer(404, "not found");
    }

    private HttpUrl refreshUrl(String body) {
        try {
            Object received = json.fromJson(body);
            Object url = received instanceof Map ? ((Map<?, ?>) received).get("refreshUrl") : null;
            return url instanceof String ? HttpUrl.parse((String) url) : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static MockResponse answer(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", code == 200 ? "application/json" : "text/plain").setBody(body);
    }
}
