package de.welrotro.android.mobileapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;

import de.welrotro.android.host.Host;

import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Plays the device and the web page for the app under Robolectric: starts MainActivity as an app
 * store installation, calls plugins through the bridge as the page's JavaScript does, and plays
 * the activities that a plugin starts for a result, handing their result back.
 */
public final class AppDriver {

    /** Every resolve ({@code data}) and reject ({@code error}) of one plugin call, in order. */
    public static final class Outcome {
        public final List<JSObject> resolved = new ArrayList<>();
        public final List<String> rejected = new ArrayList<>();

        public JSObject data() {
            // data() and error() return the last entry and throw when the list is empty.
            return resolved.get(resolved.size() - 1);
        }

        public String error() {
            return rejected.get(rejected.size() - 1);
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    public ActivityController<MainActivity> controller;

    public AppDriver() {
        // The host is started when the driver is built, before any activity.
        Host.start(app);
    }

    /** The package manager reports the app store as the installer, as for a store installation. */
    public AppDriver installedFromStore() {
        // This makes the installer check against com.android.vending pass.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        return this;
    }

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class);
        // setup() drives the activity through create, start and resume.
        return controller.setup().get();
    }

    public Outcome call(String plugin, String method, String json) {
        Outcome outcome = new Outcome();
        JSObject data;
        try {
            data = new JSObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(json, e);
        }
        // Every callback is recorded in order, so a call that resolves more than once keeps every
        // result.
        controller.get().getBridge().callPluginMethod(plugin, method, data, (result, error) -> {
            if (error == null) {
                outcome.resolved.add(result);
            } else {
                outcome.rejected.add(error);
            }
        });
        // Runs what the plugin posted to the main looper. A result that arrives later is added to
        // the same outcome after it has been returned.
        idle();
        return outcome;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the next activity that {@code parent} started for a result, or null. */
    public static ShadowActivity.IntentForResult started(Activity parent) {
        // This takes the request, so a second call returns the next one or null.
        return shadowOf(parent).getNextStartedActivityForResult();
    }

    /**
     * Runs the activity that {@code parent} started for a result, asks {@code user} (null: nobody)
     * to act on it until the user says it has acted, leaves it with back when it still runs a while
     * after that, and hands its result back to {@code parent}. Activities it starts for a result
     * are played the same way.
     */
    public static Activity play(Activity parent, Predicate<Activity> user) {
        // parent must have started an activity for a result, or request is null here.
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        ActivityController<? extends Activity> child = launch(request.intent);
        Activity activity = child.get();
        // Without a user the activity gets 3 s; a user gets 20 s to act, then 3 s more once it has
        // acted.
        long until = System.currentTimeMillis() + (user == null ? 3_000 : 20_000);
        // a scripted user keeps the activity while its steps go on, and gives up by itself
        while (!activity.isFinishing() && (user instanceof ScriptedUser || System.currentTimeMillis() < until)) {
            idle();
            // This peeks rather than takes, because the nested play takes the request itself.
            ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) { // a permission request is the user's to answer
                play(activity, user);
            } else if (user != null && user.test(activity)) {
                // The user is asked only until it answers true, then never again for this
                // activity.
                user = null;
                until = System.currentTimeMillis() + 3_000;
            } else {
                // The 20 ms pause lets the activity's background work go on between polls.
                sleep();
            }
        }
        if (!activity.isFinishing()) {
            // An activity still running is left with back, as a user would.
            activity.onBackPressed();
            idle();
        }
        ShadowActivity shadow = shadowOf(activity);
        child.pause().stop().destroy();
        // The original request intent goes back with the result so the parent can match it.
        shadowOf(parent).receiveResult(request.intent, shadow.getResultCode(), shadow.getResultIntent());
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            // An explicit component is required; its class is loaded by name.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user touches the sensor at the biometric prompt. */
    public static boolean touchSensor(Activity activity) {
        // It answers true, so as a user it counts as done after a single touch.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        return true;
    }

    static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
