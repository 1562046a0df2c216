package de.welrotro.android.mobileapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inspector.WindowInspector;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.welrotro.android.host.DeviceCamera;

import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The user scripted from the calls file: the lines after a plugin call ({@code tap}, {@code type},
 * {@code pick}, {@code back}, {@code allow}, {@code deny}, {@code camera}, {@code read}; see README) act in turn on
 * the screen of the activity shown, waiting a while for their view or permission request to appear.
 */
final class ScriptedUser implements Predicate<Activity> {

    private static final List<String> VERBS = List.of("tap", "type", "pick", "back", "allow", "deny", "camera", "read");
    /** Permissions the user denied before: the device asks again once, then reports them denied for good. */
    private static final Set<String> DENIED = new HashSet<>();

    private final Deque<String> steps;
    private long since;
    private IntentForResult request;
    private final Set<String> answered = new HashSet<>();

    ScriptedUser(List<String> steps) {
        this.steps = new ArrayDeque<>(steps);
    }

    static boolean isStep(String line) {
        return VERBS.contains(line.trim().split(" ", 2)[0]);
    }

    /** Takes the next step when its view is there; true once the script is done or the user gives up. */
    @Override
    public boolean test(Activity activity) {
        if (steps.isEmpty()) {
            return true;
        }
        since = since == 0 ? System.currentTimeMillis() : since;
        String[] step = steps.peek().split(" ", 2);
        String arg = step.length > 1 ? step[1].trim() : "";
        if (act(activity, step[0], arg)) {
            System.out.println("  the user: " + steps.remove());
            since = System.currentTimeMillis();
        } else if (System.currentTimeMillis() - since > 20_000) {
            System.out.println("  the user finds nothing for: " + steps.peek() + " (on " + activity.getClass().getSimpleName() + ")");
            steps.clear();
        }
        return steps.isEmpty();
    }

    private boolean act(Activity activity, String verb, String arg) {
        switch (verb) {
            case "tap":
                return tap(find(activity, view -> view instanceof TextView && same(((TextView) view).getText(), arg)));
            case "type":
                String[] field = arg.split("\\s*=\\s*", 2);
                EditText edit = (EditText) find(activity, view -> view instanceof EditText && same(label((EditText) view), field[0]));
                if (edit != null) {
                    edit.setText(field.length > 1 ? field[1] : "");
                    edit.requestFocus();
                }
                return edit != null;
            case "pick":
                return pick(activity, arg);
            case "back":
                View top = roots(activity).get(0);
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                return true;
            case "read":
                if (find(activity, view -> view instanceof TextView && same(((TextView) view).getText(), arg)) == null) {
                    return false;
                }
                List<String> texts = new ArrayList<>();
                find(roots(activity).get(0), view -> view instanceof TextView && texts.add(((TextView) view).getText().toString()) && false);
                texts.removeIf(String::isBlank);
                System.out.println("  the user reads: " + String.join(" | ", texts));
                return true;
            case "allow":
            case "deny":
                return answer(activity, arg.contains(".") ? arg : "android.permission." + arg, verb.equals("allow"));
            default:
                DeviceCamera.sees(new File(arg));
                return true;
        }
    }

    /** Taps the view, or the nearest view around it that takes taps, when that is enabled. */
    private static boolean tap(View view) {
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.isEnabled() && view.performClick();
    }

    /** An item of a list shown (a dropdown's list once the user opened it), else a tap on the text. */
    private static boolean pick(Activity activity, String item) {
        View shown = find(activity, view -> view instanceof TextView && same(((TextView) view).getText(), item));
        for (View view = shown; view != null && view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                return list.performItemClick(view, position, list.getItemIdAtPosition(position));
            }
        }
        AutoCompleteTextView dropdown = (AutoCompleteTextView) find(activity, view -> view instanceof AutoCompleteTextView
                && holds(((AutoCompleteTextView) view).getAdapter(), item));
        if (shown == null && dropdown != null) {
            dropdown.showDropDown();
            return false;
        }
        return tap(shown);
    }

    /**
     * The user's answer to the permission request the activity made, as the device's permission
     * screen gives it: the permission granted or denied, and once each one asked for is answered
     * (or was granted), the screen's result handed back to the activity.
     */
    private boolean answer(Activity activity, String permission, boolean allow) {
        IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
        if (next == null || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
            return false;
        }
        String[] asked = next.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (next != request) {
            request = next;
            answered.clear();
        }
        if (!Arrays.asList(asked).contains(permission) || !answered.add(permission)) {
            return false;
        }
        if (allow) {
            shadowOf(activity.getApplication()).grantPermissions(permission);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(permission);
        }
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, !allow && DENIED.add(permission));
        int[] results = new int[asked.length];
        for (int i = 0; i < asked.length; i++) {
            results[i] = activity.checkSelfPermission(asked[i]);
            if (!answered.contains(asked[i]) && results[i] != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        return true;
    }

    /** The first shown view that matches, in the activity's windows from the top one down. */
    private static View find(Activity activity, Predicate<View> match) {
        for (View root : roots(activity)) {
            View found = find(root, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The activity's windows (its own, its dialogs and popups), the top one first. */
    private static List<View> roots(Activity activity) {
        List<View> roots = WindowInspector.getGlobalWindowViews();
        roots.removeIf(root -> root != activity.getWindow().getDecorView() && owner(root.getContext()) != activity);
        Collections.reverse(roots);
        return roots;
    }

    private static Context owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** A field's label: the hint of the field or of the text input layout around it. */
    private static CharSequence label(EditText edit) {
        for (View view = edit; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null) {
                return ((TextInputLayout) view).getHint();
            }
        }
        return edit.getHint();
    }

    private static boolean holds(ListAdapter adapter, String item) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (same(String.valueOf(adapter.getItem(i)), item)) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(CharSequence text, String wanted) {
        return text != null && text.toString().trim().equalsIgnoreCase(wanted);
    }
}
