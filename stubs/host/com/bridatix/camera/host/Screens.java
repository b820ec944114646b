package com.bridatix.camera.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host (stubs/host): what the phone does around the app under Robolectric: it starts screens,
 * lets time pass (the main looper runs, background threads such as HTTP calls get real time to
 * answer), follows the screens the app opens, and reads what a screen shows.
 */
public class Screens {
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    /** Starts an activity as the system would, through create, start and resume. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Moves a screen to the background as another opens, and destroys it if it has finished. */
    public static void leave(Activity activity) {
        ActivityController<?> controller = controllers.get(activity);
        controller.pause().stop();
        if (activity.isFinishing()) {
            controller.destroy();
            controllers.remove(activity);
        }
    }

    /** Closes the screen {@code from} (finished) and brings {@code to}, left by next(), back to the front. */
    public static void back(Activity from, Activity to) {
        leave(from);
        controllers.get(to).restart().resume();
    }

    /** Closes every screen still open, as the system does when the app's task ends. */
    public static void closeAll() {
        for (ActivityController<?> controller : new ArrayList<>(controllers.values())) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // A screen already paused or destroyed by the app itself.
            }
        }
        controllers.clear();
    }

    /** Lets {@code millis} of app time pass, giving background threads real time as well. */
    public static void pass(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits up to {@code millis} of app time for the activity to open another, and starts it. */
    public static Activity next(Activity from, long millis) {
        for (long t = 0; t <= millis; t += 50) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                Activity next = start(classOf(intent), intent);
                leave(from);
                return next;
            }
            pass(50);
        }
        return null;
    }

    /** The texts a screen shows: each visible text view of its window, then of an open dialog. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /**
     * A finger tapping the word {@code text} shown in the window of {@code view}: the touch goes in
     * at the word's place, to whichever view takes it there, as on a phone.
     */
    public static void tap(View view, String text) {
        View root = view.getRootView();
        View word = shown(root, text);
        if (word == null) {
            throw new AssertionError("no \"" + text + "\" shown in " + texts(root));
        }
        int[] at = new int[2];
        word.getLocationInWindow(at);
        float x = at[0] + word.getWidth() / 2f;
        float y = at[1] + word.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible text view under {@code view} that shows {@code text}, or null. */
    public static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
