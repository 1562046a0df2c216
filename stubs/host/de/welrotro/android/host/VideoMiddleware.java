// Stands in for the middleware's part of the video call (hooked into MiddlewareServer): a case's
// attempts and chat launch id, the makeup room data it receives, and the signing page of the tokens
// the agent issued.
package de.welrotro.android.host;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * POST {@code cases/{caseId}/attempts} (a new attempt); GET
 * {@code cases/{caseId}/chatlaunchid}; POST {@code cases/{caseId}/attempts/{attemptId}/makeuproom}
 * (kept, 204); GET {@code signing/{token}}: a redirect to the signing page ({@code .../page}, HTML,
 * whose link signs: {@code .../done}); {@code .../download}: the signed document's download data
 * ({@code SigningDownloadDTO}), status "pending" until signed; {@code .../document}: the document.
 * 404 for a token no agent gave.
 */
public final class VideoMiddleware {

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    /** The chat server with its agent. */
    public final VideoChat chat = new VideoChat(this);
    private final Map<String, String> launchIds = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> attempts = new ConcurrentHashMap<>();
    private final Set<String> signingTokens = ConcurrentHashMap.newKeySet();
    private final Set<String> signedTokens = ConcurrentHashMap.newKeySet();

    boolean isLaunchId(String launchId) {
        return launchId != null && launchIds.containsValue(launchId);
    }

    void issuedSigningToken(String token) {
        signingTokens.add(token);
    }

    /** The answer to a middleware call below the API's base path, or null when it is none of the video's. */
    @SuppressWarnings("unchecked")
    MockResponse answer(HttpUrl url, String method, List<String> path, String body, Map<String, Map<String, Object>> cases) {
        if (path.size() >= 2 && path.get(0).equals("signing") && method.equals("GET")) {
            return signing(url, path.get(1), path.subList(2, path.size()));
        }
        if (path.size() < 3 || !path.get(0).equals("cases") || !cases.containsKey(path.get(1))) {
            return null;
        }
        String caseId = path.get(1);
        List<String> rest = path.subList(2, path.size());
        if (method.equals("GET") && rest.equals(List.of("chatlaunchid"))) {
            return json(200, Map.of("chatLaunchId", launchIds.computeIfAbsent(caseId, id -> "L-" + UUID.randomUUID())));
        }
        if (method.equals("POST") && rest.equals(List.of("attempts"))) {
            String attemptId = UUID.randomUUID().toString();
            Map<String, Object> attempt = new ConcurrentHashMap<>(Map.of("caseId", caseId, "created", System.currentTimeMillis()));
            attempts.put(attemptId, attempt);
            return json(200, Map.of("attemptId", attemptId, "created", attempt.get("created")));
        }
        if (method.equals("POST") && rest.size() == 3 && rest.get(0).equals("attempts") && rest.get(2).equals("makeuproom")) {
            Map<String, Object> attempt = attempts.get(rest.get(1));
            if (attempt == null || !caseId.equals(attempt.get("caseId"))) {
                return json(404, Map.of("error", "attempt not found"));
            }
            try {
                attempt.put("makeupRoom", json.fromJson(body));
            } catch (IOException | RuntimeException e) {
                return json(400, Map.of("error", "body is no JSON"));
            }
            return new MockResponse().setResponseCode(204);
        }
        return null;
    }

    private MockResponse signing(HttpUrl url, String token, List<String> rest) {
        if (!signingTokens.contains(token)) {
            return json(404, Map.of("error", "signing token unknown"));
        }
        String filename = "Vertrag-" + token + ".txt";
        switch (String.join("/", rest)) {
            case "":
                return new MockResponse().setResponseCode(303).setHeader("Location", token + "/page");
            case "page":
                return html("<h1>Dokument unterschreiben</h1><a href=\"done\">Unterschreiben</a>");
            case "done":
                signedTokens.add(token);
                return html("<h1>Dokument unterschrieben</h1>");
            case "download":
                return json(200, !signedTokens.contains(token) ? Map.of("status", "pending") : Map.of("status", "signed",
                        "downloadURL", url.resolve("document").toString(), "title", "Vertrag", "filename", filename,
                        "description", "Ihr unterschriebener Vertrag wird als " + filename + " geladen."));
            case "document":
                return signedTokens.contains(token)
                        ? new MockResponse().setHeader("Content-Type", "text/plain").setBody("Vertrag, unterschrieben mit Token " + token + "\n")
                        : json(404, Map.of("error", "not signed yet"));
            default:
                return json(404, Map.of("error", "not found"));
        }
    }

    private MockResponse html(String body) {
        return new MockResponse().setHeader("Content-Type", "text/html").setBody("<html><body>" + body + "</body></html>");
    }

    private MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(json.toJson(body));
    }
}
