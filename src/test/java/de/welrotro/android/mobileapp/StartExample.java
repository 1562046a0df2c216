package de.welrotro.android.mobileapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.RemoteConfigConsole;

import de.belviria.ident.internal_core.R;
import de.welrotro.android.host.DeviceCamera;
import de.welrotro.android.host.DeviceGeocoder;
import de.welrotro.android.host.DeviceYuvImage;
import de.welrotro.android.host.InstallReferrerStore;
import de.welrotro.android.host.MiddlewareServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The start: Robolectric launches MainActivity on a device that installed the app from the store,
 * and this class plays the web page. It reads plugin calls, one a line ({@code Plugin.method {json}}),
 * from the file named by {@code -Dcalls}, calls each through the bridge and prints every resolve,
 * reject and event. Lines after a call ({@code tap}, {@code type}, ...: {@link ScriptedUser}) are the
 * user on the screens that the call shows; without them {@link #user} acts. The middleware stand-in
 * serves the app config, API key and cases of the folder named by {@code -Dmiddleware}. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceGeocoder.class, DeviceCamera.class, DeviceCamera.Provider.class, DeviceCamera.Capture.class,
        DeviceCamera.Analysis.class, DeviceCamera.Encoder.class, DeviceYuvImage.class})
public class StartExample {

    @Test
    public void run() throws IOException {
        AppDriver app = new AppDriver().installedFromStore();
        startMiddleware(Path.of(System.getProperty("middleware", "samples/middleware")));
        device(app);

        MainActivity main = app.start();
        main.getBridge().addListener("GBPdfViewerPlugin", "GBPdfViewerPluginEvent", data -> System.out.println("  event " + data));
        List<String> lines = Files.readAllLines(Path.of(System.getProperty("calls", "samples/calls.txt"))).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#")).toList();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).replace("${files}", app.app.getFilesDir().toURI().toString());
            List<String> steps = new ArrayList<>();
            while (i + 1 < lines.size() && ScriptedUser.isStep(lines.get(i + 1))) {
                steps.add(lines.get(++i));
            }
            Predicate<Activity> user = steps.isEmpty() ? StartExample::user : new ScriptedUser(steps);
            String[] call = line.trim().split("[. ]", 3);
            System.out.println("> " + line.trim());
            AppDriver.Outcome outcome = app.call(call[0], call[1], call.length > 2 ? call[2] : "{}");
            while (shadowOf(main).peekNextStartedActivityForResult() != null) {
                Activity shown = AppDriver.play(main, user);
                System.out.println("  " + shown.getClass().getSimpleName() + " ended with " + shadowOf(shown).getResultCode());
            }
            outcome.resolved.forEach(data -> System.out.println("  resolved " + data));
            outcome.rejected.forEach(error -> System.out.println("  rejected " + error));
        }
    }

    /**
     * The user: touches the sensor when asked to authenticate; in the identity SDK, closes an error
     * screen or continues with the first method offered; else waits, then goes back.
     */
    private static boolean user(Activity activity) {
        if (activity instanceof UserAuthenticationActivity) {
            return AppDriver.touchSensor(activity);
        }
        for (int button : new int[]{R.id.button_back, R.id.btn_start_ident_method}) {
            View view = activity.findViewById(button);
            if (view != null && view.isShown() && view.isEnabled()) {
                System.out.println("  the user taps " + ((TextView) view).getText());
                return view.performClick();
            }
        }
        return false;
    }

    /** What the device reports: a secured keyguard, the store with the referrer, WebView, a geocoder. */
    private static void device(AppDriver app) throws IOException {
        shadowOf(app.app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        InstallReferrerStore.install(app.app, "utm_source=example&utm_medium=start", 1_765_000_000L, 1_765_000_120L, false);
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "131.0.6778.39";
        ShadowWebView.setCurrentWebViewPackage(webView);
        Address bonn = new Address(Locale.GERMANY);
        bonn.setLatitude(50.7374);
        bonn.setLongitude(7.0982);
        bonn.setLocality("Bonn");
        bonn.setPostalCode("53113");
        bonn.setThoroughfare("Charles-de-Gaulle-Straße");
        bonn.setCountryCode("DE");
        bonn.setCountryName("Deutschland");
        DeviceGeocoder.know(bonn);
        Files.writeString(new File(app.app.getFilesDir(), "Vertrag.pdf").toPath(), "%PDF-1.4\n");
    }

    private static void startMiddleware(Path folder) throws IOException {
        MiddlewareServer server = MiddlewareServer.start(Files.readString(folder.resolve("api-key")).trim(),
                Files.readString(folder.resolve("appconfig.json")));
        try (var cases = Files.list(folder.resolve("cases"))) {
            for (Path aCase : cases.sorted().toList()) {
                server.addCase(Files.readString(aCase));
            }
        }
        if (System.getProperty("agent") != null) { // the video call's agent, scripted (samples/agent.txt)
            server.video.chat.agent(Files.readString(Path.of(System.getProperty("agent"))));
        }
        Map<String, String> pins = new HashMap<>();
        for (String key : List.of("ANDROID_POSTIDENT_SSL_ITU", "ANDROID_POSTIDENT_SSL_PROD", "ANDROID_POSTIDENT_SSL_VIDEO_PROD")) {
            pins.put(key, server.certificatePin());
        }
        RemoteConfigConsole.publish(pins);
    }
}
