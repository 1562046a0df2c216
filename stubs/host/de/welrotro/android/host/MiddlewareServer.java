// Stands in for the identity SDK's middleware server at the names the app calls (ZeroPostIdentActivity's
// test URL and the SDK's production default; stubs/hosts points them here). HTTPS on port 443 with a
// certificate made here for those names, trusted through the JVM's trust store settings (the host side);
// it answers from what it is given: the app config with its texts, the cases; and checks the API key.
// Contact data it receives is checked against the case's fields and kept; reports it receives are kept.
package de.welrotro.android.host;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * GET {@code /emmi-postident/api/appconfig}: the app config; GET {@code .../cases/{caseId}}: the case
 * (400 for a malformed id, 404 unknown, 410 done = caseStatus.statusCode "Abgeschlossen", 428 with the
 * contact data it lacks); POST {@code .../cases/{caseId}/contactdata} (a JSON object field key -> value):
 * 400 with a list of DataFieldErrorDTO (parameterName, errorText) where a mandatory field stays empty,
 * a choice is none of the field's, a date is not yyyy-MM-dd or the key is none of the case's fields,
 * else the values are kept (204); POST {@code .../reports} (a JSON list of reports): kept (204).
 * 401 without the API key header, 403 with a wrong key.
 */
public final class MiddlewareServer extends Dispatcher implements Closeable {

    public static final List<String> HOSTS =
            List.of("postident-itu.deutschepost.de", "postident.deutschepost.de", "videoident.deutschepost.de");
    public static final String API_KEY_HEADER = "X-API-KEY";
    private static final List<String> BASE_PATH = List.of("emmi-postident", "api");
    private static final Pattern CASE_ID = Pattern.compile("[A-Za-z0-9-]{1,64}");
    /** Where the running server is kept, across Robolectric's class loaders (port 443 is one per JVM). */
    private static final String RUNNING = MiddlewareServer.class.getName();
    /** The stand-in CA (PEM), made once per JVM: the trust store set up then stays right for later servers. */
    private static final String ROOT = RUNNING + ".root";

    private final MockWebServer server = new MockWebServer();
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final HeldCertificate certificate;
    private final String apiKey;
    private final String appConfigJson;
    private final Map<String, Map<String, Object>> cases = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    /** The photo identification's calls (media upload). */
    public final PhotoMiddleware photo = new PhotoMiddleware(cases, this::caseAnswer);
    private final AutoIdMiddleware autoId = new AutoIdMiddleware(cases);
    private final List<Map<String, Object>> feedbacks = new CopyOnWriteArrayList<>();
    private final EidMiddleware eid = new EidMiddleware();
    /** The video case's self-service photos and self-assessment. */
    public final SelfServiceMiddleware selfService = new SelfServiceMiddleware();
    /** The video call's part: attempts, chat launch ids, makeup room, signing; its chat server. */
    public final VideoMiddleware video = new VideoMiddleware();

    /**
     * Starts the server on port 443 of the address the middleware names resolve to, replacing one
     * started before in this JVM, and makes the JVM trust its certificate.
     *
     * @param apiKey        the key the SDK must send
     * @param appConfigJson the app config as the middleware sends it, texts included
     */
    public static MiddlewareServer start(String apiKey, String appConfigJson) throws IOException {
        Object running = System.getProperties().get(RUNNING);
        if (running instanceof Closeable) {
            ((Closeable) running).close();
        }
        MiddlewareServer server = new MiddlewareServer(apiKey, appConfigJson);
        System.getProperties().put(RUNNING, server);
        return server;
    }

    private MiddlewareServer(String apiKey, String appConfigJson) throws IOException {
        this.apiKey = apiKey;
        this.appConfigJson = appConfigJson;
        HeldCertificate root = rootCertificate();
        HeldCertificate.Builder builder = new HeldCertificate.Builder().signedBy(root).commonName(HOSTS.get(0));
        HOSTS.forEach(builder::addSubjectAlternativeName);
        certificate = builder.build();
        server.useHttps(new HandshakeCertificates.Builder()
                .heldCertificate(certificate, root.certificate()).build().sslSocketFactory(), false);
        server.setDispatcher(this);
        server.start(InetAddress.getByName(HOSTS.get(0)), 443);
    }

    private static HeldCertificate rootCertificate() throws IOException {
        Object pem = System.getProperties().get(ROOT);
        if (pem instanceof String) {
            return HeldCertificate.decode((String) pem);
        }
        HeldCertificate root = new HeldCertificate.Builder()
                .certificateAuthority(0).commonName("middleware stand-in CA").build();
        trust(root);
        System.getProperties().put(ROOT, root.certificatePem() + root.privateKeyPkcs8Pem());
        return root;
    }

    /** The JVM's default trust store (what OkHttp trusts) becomes one holding just [root]. */
    private static void trust(HeldCertificate root) throws IOException {
        File file = File.createTempFile("middleware-trust", ".p12");
        file.deleteOnExit();
        char[] password = "stand-in".toCharArray();
        try (OutputStream out = new FileOutputStream(file)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(null, password);
            store.setCertificateEntry("middleware", root.certificate());
            store.store(out, password);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
    }

    /** The pin of the server's certificate ("sha256/..."), for the Remote Config keys of the pins. */
    public String certificatePin() {
        return CertificatePinner.pin(certificate.certificate());
    }

    /**
     * Adds (or replaces) a case: the case as the middleware sends it, plus "contactData": the case's
     * contact data fields (DataFieldDTO) each with its "value" where the case has one, and
     * "serviceInfo": the video call centre's state (ServiceInfoDTO) for the case.
     */
    @SuppressWarnings("unchecked")
    public void addCase(String caseJson) throws IOException {
        Map<String, Object> aCase = (Map<String, Object>) json.fromJson(caseJson);
        cases.put((String) aCase.get("caseId"), aCase);
    }

    /** The customer feedbacks received so far (CustomerFeedbackResultDTO as JSON objects). */
    public List<Map<String, Object>> feedbacks() {
        return List.copyOf(feedbacks);
    }

    /** The reports received so far (EmmiReport as JSON objects), oldest first. */
    public List<Map<String, Object>> reports() {
        return List.copyOf(reports);
    }

    /** The eID part of the middleware. */
    public EidMiddleware eid() {
        return eid;
    }

    /** The AutoID part: its attempts. */
    public AutoIdMiddleware autoId() {
        return autoId;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (VideoChat.serves(request)) {
            return video.chat.dispatch(request);
        }
        String key = request.getHeader(API_KEY_HEADER);
        if (key == null) {
            return answer(401, "API key missing");
        }
        if (!key.equals(apiKey)) {
            return answer(403, "API key not valid");
        }
        HttpUrl url = request.getRequestUrl();
        List<String> path = url == null ? List.of() : url.pathSegments();
        if (path.size() < 3 || !path.subList(0, 2).equals(BASE_PATH)) {
            return answer(404, "not found");
        }
        path = path.subList(2, path.size());
        MockResponse selfServiceAnswer = selfService.answer(cases.values(), request.getMethod(), path, request.getBody());
        if (selfServiceAnswer != null) {
            return selfServiceAnswer;
        }
        MockResponse videoAnswer = video.answer(url, request.getMethod(), path, request.getBody().clone().readUtf8(), cases);
        if (videoAnswer != null) {
            return videoAnswer;
        }
        MockResponse photoAnswer = photo.dispatch(path, request);
        if (photoAnswer != null) {
            return photoAnswer;
        }
        if (path.size() > 2 && path.get(0).equals("cases") && path.get(2).equals("eid")) {
            return eid.answer(request.getMethod(), path, request.getBody().readUtf8(), cases.containsKey(path.get(1)));
        }
        if (path.get(0).equals("autoid") || (path.size() > 3 && path.get(2).equals("autoid"))) {
            return autoId.dispatch(request, path);
        }
        if ("POST".equals(request.getMethod())) {
            return postAnswer(path, request.getBody().readUtf8());
        }
        if (!"GET".equals(request.getMethod())) {
            return answer(404, "not found");
        }
        if (path.equals(List.of("appconfig"))) {
            return answer(200, appConfigJson);
        }
        if (path.size() == 2 && path.get(0).equals("cases")) {
            return caseAnswer(path.get(1));
        }
        if (path.size() == 3 && path.get(0).equals("cases") && path.get(2).equals("serviceinfo")
                && cases.containsKey(path.get(1)) && cases.get(path.get(1)).get("serviceInfo") != null) {
            return answer(200, json.toJson(cases.get(path.get(1)).get("serviceInfo")));
        }
        if (path.size() == 3 && path.get(0).equals("cases") && path.get(2).equals("coupon")) {
            return BasicMiddleware.couponAnswer(cases.get(path.get(1)));
        }
        return answer(404, "not found");
    }

    @SuppressWarnings("unchecked")
    private MockResponse caseAnswer(String caseId) {
        if (!CASE_ID.matcher(caseId).matches()) {
            return answer(400, "case id malformed");
        }
        Map<String, Object> aCase = cases.get(caseId);
        if (aCase == null) {
            return answer(404, "case not found");
        }
        if (aCase.get("caseStatus") instanceof Map
                && "Abgeschlossen".equals(((Map<String, Object>) aCase.get("caseStatus")).get("statusCode"))) {
            return answer(410, "case done");
        }
        List<Map<String, Object>> missing = new ArrayList<>();
        for (Map<String, Object> field : (List<Map<String, Object>>) aCase.getOrDefault("contactData", List.of())) {
            Object value = field.get("value");
            if (!Boolean.FALSE.equals(field.get("mandatory")) && (value == null || value.toString().isBlank())) {
                Map<String, Object> lacking = new LinkedHashMap<>(field);
                lacking.remove("value");
                missing.add(lacking);
            }
        }
        if (!missing.isEmpty()) {
            return answer(428, json.toJson(Map.of("contactData", missing)));
        }
        Map<String, Object> answer = new LinkedHashMap<>(aCase);
        answer.remove("contactData");
        answer.remove("coupon");
        answer.remove("serviceInfo");
        answer.remove("selfService");
        return answer(200, json.toJson(answer));
    }

    @SuppressWarnings("unchecked")
    private MockResponse postAnswer(List<String> path, String body) {
        Object received;
        try {
            received = json.fromJson(body);
        } catch (IOException | RuntimeException e) {
            return answer(400, "body is no JSON");
        }
        if (path.equals(List.of("reports")) && received instanceof List) {
            ((List<Object>) received).forEach(report -> reports.add((Map<String, Object>) report));
            return new MockResponse().setResponseCode(204);
        }
        if (path.size() == 3 && path.get(0).equals("cases") && path.get(2).equals("contactdata") && received instanceof Map) {
            Map<String, Object> aCase = cases.get(path.get(1));
            if (aCase == null) {
                return answer(404, "case not found");
            }
            return contactDataAnswer(aCase, (Map<String, Object>) received);
        }
        if (path.size() == 3 && path.get(0).equals("cases") && path.get(2).equals("customerfeedback")
                && received instanceof Map && cases.containsKey(path.get(1))) {
            feedbacks.add((Map<String, Object>) received);
            return new MockResponse().setResponseCode(204);
        }
        return answer(404, "not found");
    }

    /** Checks the contact data against the case's fields; keeps it when every field passes. */
    @SuppressWarnings("unchecked")
    private MockResponse contactDataAnswer(Map<String, Object> aCase, Map<String, Object> values) {
        synchronized (aCase) {
            List<Map<String, Object>> fields = (List<Map<String, Object>>) aCase.getOrDefault("contactData", List.of());
            List<Map<String, Object>> errors = new ArrayList<>();
            for (String key : values.keySet()) {
                if (fields.stream().noneMatch(field -> key.equals(field.get("key")))) {
                    errors.add(Map.of("parameterName", key, "errorText", "Unbekanntes Feld."));
                }
            }
            for (Map<String, Object> field : fields) {
                Object value = values.containsKey(field.get("key")) ? values.get(field.get("key")) : field.get("value");
                String text = value == null ? "" : value.toString().trim();
                String error = null;
                if (text.isEmpty()) {
                    error = Boolean.FALSE.equals(field.get("mandatory")) ? null : "Diese Angabe fehlt.";
                } else if ("choice".equals(field.get("type"))
                        && ((List<Map<String, Object>>) field.getOrDefault("choices", List.of())).stream().noneMatch(c -> text.equals(c.get("key")))) {
                    error = "Diese Auswahl ist nicht möglich.";
                } else if ("date".equals(field.get("type")) && !isDate(text)) {
                    error = "Das Datum ist ungültig.";
                }
                if (error != null) {
                    errors.add(Map.of("parameterName", field.get("key"), "errorText", error));
                }
            }
            if (!errors.isEmpty()) {
                return answer(400, json.toJson(errors));
            }
            fields.stream().filter(field -> values.containsKey(field.get("key")))
                    .forEach(field -> field.put("value", values.get(field.get("key"))));
            return new MockResponse().setResponseCode(204);
        }
    }

    private static boolean isDate(String text) {
        try {
            LocalDate.parse(text);
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static MockResponse answer(int code, String body) {
        String type = code == 200 || code == 428 || body.startsWith("[") ? "application/json" : "text/plain";
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(body);
    }
}
