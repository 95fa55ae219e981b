package co.renmevex.android.pro;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.locks.LockSupport;

import co.renmevex.android.pro.screen.login.LoginActivity;
import co.renmevex.android.pro.service.FysSpiceService;
import co.renmevex.android.pro.service.GoogleMapSpiceService;
import co.renmevex.android.pro.service.OfflineSpiceService;
import co.renmevex.android.pro.service.ShortenUrlSpiceService;
import listingsserver.ListingsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as Android would: the replacement listings server on 127.0.0.1, the
 * request services bound, activities started from the intents the app sends, the main looper idled
 * while requests run.
 */
public final class AppDriver {

    private static ListingsServer server;

    private AppDriver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the replacement server (once per sandbox) and points the app at it. */
    public static ListingsServer startServer() throws IOException {
        if (server == null) {
            server = ListingsServer.start(0);
        }
        System.setProperty("fys.api.url", server.url());
        return server;
    }

    public static void setUp() throws IOException {
        startServer();
        bindServices();
    }

    /** Logs in on the log-in screen as a user would and returns the screen it leads to. */
    public static <T extends Activity> T logIn(String email, String password) throws Exception {
        setUp();
        Activity login = start(new Intent(app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_email_edittext)).setText(email);
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return startNext();
    }

    /** Lets the RoboSpice managers bind the request services, as the host does on a device. */
    public static void bindServices() {
        ShadowApplication shadowApp = shadowOf(app());
        shadowApp.setBindServiceCallsOnServiceConnectedDirectly(true);
        for (Class<? extends Service> cls : new Class[]{FysSpiceService.class, OfflineSpiceService.class,
                GoogleMapSpiceService.class, ShortenUrlSpiceService.class}) {
            Service service = Robolectric.buildService(cls).create().get();
            Intent intent = new Intent(app(), cls);
            shadowApp.setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app(), cls),
                    service.onBind(intent));
        }
    }

    /** The app's own start: server, services, then the launcher activity from the manifest. */
    public static Activity launch() throws Exception {
        setUp();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launcher);
    }

    /** Creates, starts and resumes the activity that the intent names (an alias leads to its target). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        ActivityInfo info = app().getPackageManager().getActivityInfo(intent.getComponent(), PackageManager.GET_META_DATA);
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        Class<T> cls = (Class<T>) Class.forName(name);
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the next activity that the app asked for, or null when it asked for none. */
    public static <T extends Activity> T startNext() throws Exception {
        Intent next = shadowOf(app()).getNextStartedActivity();
        return next == null ? null : AppDriver.<T>start(next);
    }

    public static void idle() {
        awaitServiceBinding();
        shadowOf(Looper.getMainLooper()).idle();
        awaitServiceBinding();
    }

    /**
     * Waits until each RoboSpice manager's thread has bound its service: one that binds after the
     * test has ended would bind in the next test, before that one has set up the services. Threads
     * started by a lifecycle call are awaited before the looper runs, those that the looper run
     * starts (fragments' onStart) after it. Each test class also calls this after each test, for
     * the threads that a direct call into a screen starts after the test's last driver call.
     */
    public static void awaitServiceBinding() {
        Thread[] threads = new Thread[Thread.activeCount() + 16];
        int count = Thread.enumerate(threads);
        for (int i = 0; i < count; i++) {
            long end = System.currentTimeMillis() + 10000;
            while (threads[i].getName().startsWith("SpiceManagerThread") && isBinding(threads[i])
                    && System.currentTimeMillis() < end) {
                LockSupport.parkNanos(1000000);
            }
        }
    }

    private static boolean isBinding(Thread thread) {
        for (StackTraceElement frame : thread.getStackTrace()) {
            String method = frame.getMethodName();
            if (method.equals("waitForServiceToBeBound") || method.equals("take")
                    || method.equals("sendRequestToService")) {
                return false;
            }
        }
        return thread.isAlive();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        awaitServiceBinding();
    }

    /** Runs the main looper until the condition holds: requests finish on other threads. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
