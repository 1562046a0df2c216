// Stand-in for the Capacitor Android runtime (not served by any registry here), written from its
// callers in de.welrotro.android (MainActivity and the plugins in localplugin).
package com.getcapacitor;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Joins the web layer and the plugins: holds one instance of each registered plugin under its
 * {@code @CapacitorPlugin} name, dispatches calls to their {@code @PluginMethod} methods, hands
 * activity results to their {@code @ActivityCallback} methods and delivers their events.
 */
public class Bridge {

    private final AppCompatActivity activity;
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<String, List<Consumer<JSObject>>> listeners = new HashMap<>();
    private final Map<Integer, PendingResult> pendingResults = new HashMap<>();
    private int nextRequestCode = 1;

    private static final class PendingResult {
        final Plugin plugin;
        final PluginCall call;
        final String callbackName;

        PendingResult(Plugin plugin, PluginCall call, String callbackName) {
            this.plugin = plugin;
            this.call = call;
            this.callbackName = callbackName;
        }
    }

    Bridge(AppCompatActivity activity, List<Class<? extends Plugin>> pluginClasses) {
        this.activity = activity;
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            CapacitorPlugin annotation = pluginClass.getAnnotation(CapacitorPlugin.class);
            if (annotation == null) {
                throw new IllegalArgumentException(pluginClass.getName() + " has no @CapacitorPlugin");
            }
            Plugin plugin;
            try {
                plugin = pluginClass.getDeclaredConstructor().newInstance();
            } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create plugin " + pluginClass.getName(), e);
            }
            plugin.setBridge(this);
            plugins.put(annotation.name(), plugin);
            plugin.load();
        }
    }

    AppCompatActivity getActivity() {
        return activity;
    }

    /**
     * Calls the {@code @PluginMethod} methodName of the plugin registered as pluginName with the
     * given data, as the web layer does. Each resolve and reject goes to callback; an unknown
     * plugin or method rejects the call.
     */
    public PluginCall callPluginMethod(String pluginName, String methodName, JSObject data,
                                       PluginCall.Callback callback) {
        PluginCall call = new PluginCall(data, callback);
        Plugin plugin = plugins.get(pluginName);
        if (plugin == null) {
            call.reject("\"" + pluginName + "\" plugin is not implemented on android");
            return call;
        }
        Method method;
        try {
            method = plugin.getClass().getMethod(methodName, PluginCall.class);
        } catch (NoSuchMethodException e) {
            method = null;
        }
        if (method == null || !method.isAnnotationPresent(PluginMethod.class)) {
            call.reject("No method " + methodName + " found for plugin " + pluginName);
            return call;
        }
        // The method runs at once on the calling thread in this stub, unlike Capacitor, which
        // posts plugin calls to its own plugin handler thread.
        invoke(method, plugin, call);
        return call;
    }

    /** Adds a listener for the events named eventName of the plugin registered as pluginName. */
    public void addListener(String pluginName, String eventName, Consumer<JSObject> listener) {
        listeners.computeIfAbsent(pluginName + "." + eventName, k -> new ArrayList<>()).add(listener);
    }

    void notifyListeners(Plugin plugin, String eventName, JSObject data) {
        String pluginName = plugin.getClass().getAnnotation(CapacitorPlugin.class).name();
        List<Consumer<JSObject>> eventListeners = listeners.get(pluginName + "." + eventName);
        if (eventListeners == null) {
            return;
        }
        for (Consumer<JSObject> listener : new ArrayList<>(eventListeners)) {
            listener.accept(data);
        }
    }

    void startActivityForResult(Plugin plugin, PluginCall call, Intent intent, String callbackName) {
        int requestCode = nextRequestCode++;
        pendingResults.put(requestCode, new PendingResult(plugin, call, callbackName));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Called by BridgeActivity with each activity result. */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        PendingResult pending = pendingResults.remove(requestCode);
        if (pending == null) {
            return;
        }
        Method callback = findActivityCallback(pending.plugin.getClass(), pending.callbackName);
        callback.setAccessible(true);
        invoke(callback, pending.plugin, pending.call, new ActivityResult(resultCode, data));
    }

    private static Method findActivityCallback(Class<?> pluginClass, String name) {
        for (Class<?> c = pluginClass; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.isAnnotationPresent(ActivityCallback.class)) {
                    return method;
                }
            }
        }
        throw new IllegalStateException("No @ActivityCallback " + name + " in " + pluginClass.getName());
    }

    private static void invoke(Method method, Plugin plugin, Object... args) {
        try {
            method.invoke(plugin, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What a plugin threw goes on to the caller as it is (checked exceptions wrapped). */
    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new IllegalStateException(cause);
    }
}
