package com.torrivik;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.helper.VolleyHelper;
import com.torrivik.server.CompanyServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as Android would: it starts each screen the app opens, pauses and
 * stops the one below, closes finished screens and lets the one below resume, and waits for the
 * server's replies. The start command and the tests drive the app through it, against the
 * company server's replacement on 127.0.0.1.
 */
public class AppDriver {

    /** Delays the app schedules up to this long are waited out; longer ones (a message's timeout) are not. */
    private static final long LONGEST_WAIT = 2000;
    private static int requestsInFlight;
    private static RequestQueue listenedQueue;

    public final CompanyServer server = CompanyServer.shared();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Intents the app sent to other apps (camera, gallery, settings), oldest first. */
    public final List<Intent> external = new ArrayList<>();

    public AppDriver() {
        server.reset();
        // Robolectric keeps the app's static state from one test to the next: start each run as a
        // new process would, without the screens, receivers and dialogs of the last one.
        ReflectionHelpers.setStaticField(SharedInstance.class, "instance", null);
        ReflectionHelpers.setStaticField(DialogHelper.class, "dialog", null);
        ReflectionHelpers.setStaticField(DialogHelper.class, "progressDialog", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The phone has a back camera, which the scanning screens open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
        requestsInFlight();
    }

    /** Launches the app as its icon would and waits until it rests. */
    public Activity start() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** Starts a screen on top of the current one and waits until the app rests. */
    public Activity launch(Intent intent) {
        open(intent);
        return rest();
    }

    public Activity current() {
        return stack.peek().get();
    }

    /** The current screen, which must be of the given class. */
    public <T extends Activity> T current(Class<T> cls) {
        Activity activity = rest();
        if (!cls.isInstance(activity)) throw new AssertionError("On " + activity.getClass().getName() + ", not " + cls.getName());
        return cls.cast(activity);
    }

    /** Taps a view of the current screen and waits until the app rests. */
    public Activity click(int id) {
        return click(current().findViewById(id));
    }

    /** Taps a view as a finger does: one that is hidden, disabled or not clickable can't be tapped. */
    public Activity click(View view) {
        if (view == null) throw new AssertionError("No such view on " + current().getClass().getName());
        if (!view.isShown() || !view.isEnabled() || !view.isClickable()) throw new AssertionError("A user can't tap " + view);
        view.performClick();
        return rest();
    }

    /** Presses the back key on the current screen and waits until the app rests. */
    public Activity back() {
        current().onBackPressed();
        return rest();
    }

    /** Builds the current screen anew from its saved state, as after a rotation, and waits until the app rests. */
    public Activity recreate() {
        stack.peek().recreate();
        return rest();
    }

    /** Types text into a field of the current screen. */
    public void type(int id, String text) {
        ((TextView) current().findViewById(id)).setText(text);
    }

    /**
     * Types a code into a scanner field (a ScannerEmbeddedView) of the current screen and presses
     * the keyboard's done key, as a user does without the camera, and waits until the app rests.
     */
    public Activity enter(int scannerViewId, String code) {
        TextView field = current().findViewById(scannerViewId).findViewById(R.id.scanner_result);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return rest();
    }

    /** The text of the message bar (SnackbarHelper) showing on the current screen, or "". */
    public String message() {
        ViewGroup content = current().findViewById(android.R.id.content);
        View bar = content.getChildAt(content.getChildCount() - 1);
        return bar instanceof TextView ? ((TextView) bar).getText().toString() : "";
    }

    /**
     * Records the texts of the message bars the screen shows from now on, also those of a screen
     * that closes soon after.
     */
    public static List<String> messages(Activity screen) {
        List<String> shown = new ArrayList<>();
        ((ViewGroup) screen.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof TextView) shown.add(((TextView) child).getText().toString());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return shown;
    }

    /** The view and every view inside it. */
    public static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    /** Every text a screen shows, one a line. */
    public static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    public static String texts(View root) {
        StringBuilder shown = new StringBuilder();
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown()) shown.append(((TextView) view).getText()).append('\n');
        }
        return shown.toString();
    }

    /** Logs in through the login screen, which must be showing, and waits until the app rests. */
    public Activity logIn(String user, String password) {
        current(LoginActivity.class);
        type(R.id.username, user);
        type(R.id.password, password);
        return click(R.id.loginBtn);
    }

    /**
     * Lets the app run until nothing is left to do: screens it opened are started, finished ones
     * closed, the server's replies delivered and short delays waited out.
     */
    public Activity rest() {
        long deadline = System.currentTimeMillis() + 20000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < deadline) {
            looper.idle();
            if (followStartedScreen() || closeFinishedScreen()) continue;
            if (requestsInFlight() > 0) {
                sleep();
                continue;
            }
            Duration next = looper.getNextScheduledTaskTime();
            long wait = next.toMillis() - SystemClock.uptimeMillis();
            if (next.isZero() || wait > LONGEST_WAIT) return current();
            looper.idleFor(Duration.ofMillis(Math.max(wait, 0)));
        }
        throw new AssertionError("The app does not come to rest on " + current().getClass().getName());
    }

    /**
     * Rests until the condition holds, for work the app hands to other threads than the request
     * queue (Glide decoding an image, an AsyncTask).
     */
    public void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("Waited in vain on " + current().getClass().getName());
            sleep();
            rest();
        }
    }

    private boolean followStartedScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return false;
        if (intent.getComponent() == null) {
            external.add(intent);
            return true;
        }
        open(intent);
        return true;
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null) below.pause();
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) stack.pop().stop().destroy();
                below = null;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            stack.push(controller);
            if (below != null) {
                below.stop();
                if (below.get().isFinishing()) {
                    below.destroy();
                    stack.remove(below);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private boolean closeFinishedScreen() {
        ActivityController<? extends Activity> top = stack.peek();
        if (top == null || !top.get().isFinishing()) return false;
        stack.pop();
        top.pause();
        if (!stack.isEmpty()) stack.peek().restart().resume();
        top.stop().destroy();
        if (stack.isEmpty()) throw new AssertionError("The app closed its last screen");
        return true;
    }

    /** Counts the requests in VolleyHelper's queue that have not finished yet. */
    private static synchronized int requestsInFlight() {
        try {
            Field field = VolleyHelper.class.getDeclaredField("requestQueue");
            field.setAccessible(true);
            RequestQueue queue = (RequestQueue) field.get(VolleyHelper.getInstance());
            if (queue != listenedQueue) {
                listenedQueue = queue;
                requestsInFlight = 0;
                queue.addRequestEventListener((request, event) -> {
                    synchronized (AppDriver.class) {
                        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) requestsInFlight++;
                        if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requestsInFlight--;
                    }
                });
            }
            return requestsInFlight;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
