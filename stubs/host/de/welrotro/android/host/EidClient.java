// Stands in for the eID client (the AusweisApp2 SDK's Android service, which ships inside the app) and the ID
// card on the phone: a card with its PIN (5 digits: still the transport PIN), CAN and retry counter, given by
// the run. It answers each JSON command by the state of its workflow and of the card: a wrong PIN lowers the
// counter (at 1 the card wants the CAN, at 0 the PUK), a command that does not fit the state gives BAD_STATE.
// Its result's refresh address is the TC token address with "refresh" for "tctoken" and the ResultMajor.
// Registered with Robolectric's service binding, as the app's own service would be.
package de.welrotro.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import com.governikus.ausweisapp2.IAusweisApp2Sdk;
import com.governikus.ausweisapp2.IAusweisApp2SdkCallback;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public final class EidClient extends IAusweisApp2Sdk.Stub {

    static final String ACTION = "com.governikus.ausweisapp2.START_SERVICE";
    static final String SERVICE = "com.governikus.ausweisapp2.AusweisApp2Service";
    /** What the provider reads from the card. */
    static final List<String> RIGHTS = List.of("FamilyName", "GivenNames", "DateOfBirth", "PlaceOfBirth", "Address", "Nationality");

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private String pin;
    private final String can;
    private int retryCounter;
    private boolean onReader = true;
    private boolean canGiven;
    private String sessionId;
    private IAusweisApp2SdkCallback callback;
    /** AUTH, CHANGE_PIN or null; and what the workflow waits for. */
    private String workflow;
    private String state;
    private String tcTokenUrl;

    private EidClient(String pin, String can, int retryCounter) {
        this.pin = pin;
        this.can = can;
        this.retryCounter = retryCounter;
    }

    /** The app's eID client, with a card of this PIN, CAN and retry counter (3: no wrong PIN yet) on the phone. */
    public static EidClient install(Application app, String pin, String can, int retryCounter) {
        EidClient client = new EidClient(pin, can, retryCounter);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setPackage(app.getPackageName()),
                new ComponentName(app.getPackageName(), SERVICE), client);
        return client;
    }

    /** The card is taken off the phone. */
    public void takeCardAway() {
        onReader = false;
    }

    /** The card is put on the phone; a workflow waiting for it goes on. */
    public void putCardOn() throws RemoteException {
        onReader = true;
        if ("CARD".equals(state)) {
            cardDetected();
        }
    }

    /** The client restarts: it forgets its workflow. */
    public void restart() {
        workflow = null;
        state = null;
    }

    public String pin() {
        return pin;
    }

    public int retryCounter() {
        return retryCounter;
    }

    @Override
    public boolean connectSdk(String sessionId, IAusweisApp2SdkCallback callback) {
        this.sessionId = sessionId;
        this.callback = callback;
        return true;
    }

    @Override
    public boolean send(String sessionId, String messageFromClient) throws RemoteException {
        if (!sessionId.equals(this.sessionId)) {
            return false;
        }
        Map<?, ?> command;
        try {
            command = (Map<?, ?>) json.fromJson(messageFromClient);
        } catch (IOException | RuntimeException e) {
            message("INVALID", "error", messageFromClient);
            return true;
        }
        String cmd = String.valueOf(command.get("cmd"));
        Object value = command.get("value");
        if (cmd.startsWith("RUN_") ? workflow != null : !fits(cmd)) {
            message("BAD_STATE", "error", cmd);
        } else if (cmd.equals("RUN_AUTH")) {
            workflow = "AUTH";
            tcTokenUrl = String.valueOf(command.get("tcTokenURL"));
            message("AUTH");
            state = "ACCESS_RIGHTS";
            message("ACCESS_RIGHTS", "chat", Map.of("effective", RIGHTS, "optional", List.of(), "required", RIGHTS));
        } else if (cmd.equals("RUN_CHANGE_PIN")) {
            workflow = "CHANGE_PIN";
            message("CHANGE_PIN");
            insertCard();
        } else if (cmd.equals("GET_CERTIFICATE")) {
            certificate();
        } else if (cmd.equals("ACCEPT")) {
            insertCard();
        } else if (cmd.equals("SET_CAN")) {
            canGiven = can.equals(value);
            askCard();
        } else if (cmd.equals("SET_PIN")) {
            setPin(value);
        } else if (cmd.equals("SET_NEW_PIN")) {
            pin = String.valueOf(value);
            end(true, null);
        } else if (cmd.equals("CANCEL")) {
            end(false, "processCancelled");
        } else {
            // SET_PUK and other SDK commands such as GET_INFO land here as INVALID, unlike the
            // SDK, which answers them.
            message("INVALID", "error", cmd);
        }
        return true;
    }

    /** Whether [cmd] fits the running workflow's state. */
    private boolean fits(String cmd) {
        switch (cmd) {
            case "GET_CERTIFICATE": return "AUTH".equals(workflow);
            case "ACCEPT": return "ACCESS_RIGHTS".equals(state);
            case "SET_CAN": return "ENTER_CAN".equals(state);
            case "SET_PIN": return "ENTER_PIN".equals(state);
            case "SET_NEW_PIN": return "ENTER_NEW_PIN".equals(state);
            case "CANCEL": return workflow != null;
            default: return true;
        }
    }

    private void insertCard() throws RemoteException {
        state = "CARD";
        message("INSERT_CARD");
        if (onReader) {
            cardDetected();
        }
    }

    private void cardDetected() throws RemoteException {
        message("READER", "reader", reader());
        askCard();
    }

    /** The card asks for what it needs next: the PUK when blocked, the CAN at one try left, else the PIN. */
    private void askCard() throws RemoteException {
        state = retryCounter == 0 ? "ENTER_PUK" : retryCounter == 1 && !canGiven ? "ENTER_CAN" : "ENTER_PIN";
        message(state, "reader", reader());
    }

    private void setPin(Object value) throws RemoteException {
        if (!pin.equals(value)) {
            retryCounter--;
            canGiven = false;
            askCard();
            return;
        }
        retryCounter = 3;
        canGiven = false;
        if (workflow.equals("CHANGE_PIN")) {
            state = "ENTER_NEW_PIN";
            message(state, "reader", reader());
            return;
        }
        message("STATUS", "status", Map.of("workflow", "AUTH", "progress", 100, "state", "readCard"));
        end(true, null);
    }

    private void certificate() throws RemoteException {
        HttpUrl provider = HttpUrl.parse(tcTokenUrl);
        String host = provider == null ? "" : provider.host();
        Map<String, Object> description = new LinkedHashMap<>();
        description.put("issuerName", "eID stand-in CA");
        description.put("issuerUrl", "https://" + host + "/ca");
        description.put("subjectName", host);
        description.put("subjectUrl", "https://" + host);
        description.put("termsOfUsage", "Identification of the case's customer.");
        description.put("purpose", "Identifizierung");
        message("CERTIFICATE", "description", description,
                "validity", Map.of("effectiveDate", LocalDate.now().toString(), "expirationDate", LocalDate.now().plusDays(30).toString()));
    }

    /** The workflow ends: AUTH with its result and refresh address, CHANGE_PIN with success and result. */
    private void end(boolean ok, String minor) throws RemoteException {
        Map<String, Object> result = new HashMap<>();
        // Major and minor are only the suffixes here; the SDK gives them as full URIs ending in
        // such a suffix.
        result.put("major", "resultmajor#" + (ok ? "ok" : "error"));
        if (minor != null) {
            result.put("minor", "resultminor#" + minor);
        }
        String ended = workflow;
        workflow = null;
        state = null;
        if (ended.equals("AUTH")) {
            String refresh = tcTokenUrl.replaceFirst("/tctoken$", "/refresh") + "?ResultMajor=" + (ok ? "ok" : "error");
            message("AUTH", "result", result, "url", refresh);
        } else {
            message("CHANGE_PIN", "success", ok, "result", result);
        }
    }

    private Map<String, Object> reader() {
        Map<String, Object> reader = new HashMap<>();
        reader.put("name", "NFC");
        reader.put("attached", true);
        reader.put("card", onReader ? Map.of("inoperative", false, "deactivated", false, "retryCounter", retryCounter) : null);
        return reader;
    }

    /** Sends a message of type {@code msg} with the given key, value pairs. */
    private void message(String msg, Object... fields) throws RemoteException {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("msg", msg);
        for (int i = 0; i < fields.length; i += 2) {
            message.put((String) fields[i], fields[i + 1]);
        }
        callback.receive(json.toJson(message));
    }
}
