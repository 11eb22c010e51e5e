/*
 * The Android host stand-in: it runs the program as a device would, under Robolectric, since no
 * Android device is here. It starts the signage stub server (stubs/server, with its Socket.IO
 * stand-in) on a copy of the content folder, creates the real TornerexSignApp from the manifest,
 * gives the device the state a player has (Wi-Fi, external storage, the storage/all-files/overlay
 * permissions), opens the launcher activity, lets time pass as the device's clock would and
 * follows every activity the app starts, as the system would. Each screen it reaches is printed
 * with its visible texts (text views, buttons, empty fields' hints, dialogs, toasts) and saved as
 * a PNG. The app's log (Robolectric's ShadowLog) and the server's request lines go to stdout.
 * It does the host's part and no more: it asserts nothing and writes nothing of the app's state,
 * so a new install stops at registration. With host.register=email,licence,displayName it types
 * those into the registration form and presses Start, as a user would.
 *
 *   mvn -B -q test -Dtest=ProgramHost -Dsurefire.failIfNoSpecifiedTests=false \
 *       -Dhost.content=stubs/content -Dhost.out=target/screens [-Dhost.register=a@b.c,LIC,Hall]
 *
 * It is not a test (its name is outside surefire's test patterns); it is a JUnit class only
 * because Robolectric runs an app inside a JUnit runner.
 */
package com.tornerex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import com.tornerex.sign.json.testing.AppTestHooks;
import com.tornerex.stub.SignageStubServer;
import com.tornerex.stub.SocketIoStandIn;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import javax.inject.Inject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(ProgramHost.Host.class)
@Config(sdk = 35, qualifiers = "w960dp-h540dp-land-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramHost {

    /** Device time given to each step; the device's clock moves on by this much. */
    private static final Duration STEP = Duration.ofMillis(500);
    /** The host stops when nothing new has shown for this long, or after MAX in all. */
    private static final Duration QUIET = Duration.ofSeconds(20);
    private static final Duration MAX = Duration.ofMinutes(3);

    static SignageStubServer server;
    static SocketIoStandIn socketIo;

    /** Robolectric's runner, with the part of the device that exists before the app starts. */
    public static final class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
            System.setProperty("robolectric.logging", "stdout");
            // The system creates a bound service and hands its binder over, as on a device.
            System.setProperty("robolectric.bindRealServices", "true");
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            sandbox.bootstrappedClass(ProgramHost.class).getMethod("beforeApplication").invoke(null);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<String> printed = new ArrayList<>();
    private int toastsSeen;
    private int screens;
    private long deviceMillis;
    private File out;
    private Application app;

    /** Runs inside Robolectric's sandbox before the Application is created. */
    public static void beforeApplication() throws IOException {
        File content = new File(System.getProperty("host.content", "stubs/content"));
        File out = new File(System.getProperty("host.out", "target/screens"));
        File copy = new File(out, "server-content");
        deleteTree(copy.toPath());
        copyTree(content.toPath(), copy.toPath());
        server = new SignageStubServer(copy, 0).verbose(true).start().useAsAppServer();
        socketIo = SocketIoStandIn.attachTo(server);
        System.out.println("[host] Android host stand-in (Robolectric). Signage stub server on " + server.baseUrl()
                + " with content " + content + " (a copy in " + copy + "), Socket.IO stand-in attached");
        // A player is on the network: Wi-Fi is the active, connected network.
        new ShadowConnectivityManager().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        out = new File(System.getProperty("host.out", "target/screens"));
        out.mkdirs();
        try (Stream<Path> old = Files.list(out.toPath())) {
            old.filter(p -> p.toString().endsWith(".png")).forEach(p -> p.toFile().delete());
        }
        long injected = 0, filled = 0;
        for (Field f : app.getClass().getDeclaredFields()) {
            if (!f.isAnnotationPresent(Inject.class)) continue;
            injected++;
            f.setAccessible(true);
            if (f.get(app) != null) filled++;
        }
        System.out.println("[host] " + app.getClass().getName() + " created from the manifest; @Inject fields filled: "
                + filled + " of " + injected);
        AppTestHooks.grantDeviceState();
        idle();
        printSystemState();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("[host] launching " + launch.getComponent().getClassName());
        start(launch);
        String[] register = registration();
        long quietSince = 0;
        while (deviceMillis < MAX.toMillis() && deviceMillis - quietSince < QUIET.toMillis()) {
            idle();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                start(next);
            }
            closeFinished();
            if (stack.isEmpty()) {
                System.out.println("[host] no activity left: the app has closed");
                break;
            }
            if (printScreenIfNew()) {
                quietSince = deviceMillis;
                if (register != null && top().getClass().getSimpleName().equals("RegisterOnlineActivity")) {
                    typeRegistration(top(), register);
                    register = null;
                }
            }
        }
        printSystemState();
        System.out.println("[host] stopped after " + deviceMillis / 1000.0 + " s of device time; "
                + screens + " screen(s) saved in " + out);
        server.verbose(false).stop();
        socketIo.stop();
    }

    /** One step of device time on the main looper, with real time for the app's own threads. */
    private void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(STEP);
        deviceMillis += STEP.toMillis();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity an intent names, as the system does: the one below pauses and stops. */
    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            System.out.println("[host] the app asks the system for " + intent + ": not one of its screens, not followed");
            return;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[host] the app starts " + component.getClassName() + ", which does not exist");
            return;
        }
        System.out.println("[host] the app starts " + type.getName());
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) below.stop();
        closeFinished();
    }

    /** Destroys the activities that finished; the one below comes back to the front. */
    private void closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            if (wasTop) c.pause();
            c.stop().destroy();
            stack.remove(i);
            System.out.println("[host] " + c.get().getClass().getName() + " finished");
            if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Prints the top screen with its visible texts and saves it as a PNG, when it has changed. */
    private boolean printScreenIfNew() throws IOException {
        Activity activity = top();
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                dialogs.add(d);
                texts.add("[dialog]");
                texts(d.getWindow().getDecorView(), texts);
            }
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            Toast toast = ShadowToast.getLatestToast();
            List<String> toastTexts = new ArrayList<>();
            if (toast.getView() != null) texts(toast.getView(), toastTexts, false);
            else toastTexts.add(ShadowToast.getTextOfLatestToast());
            texts.add("[toast] " + String.join(" / ", toastTexts));
            toastsSeen = ShadowToast.shownToastCount();
        }
        String screen = activity.getClass().getName() + "\n" + String.join("\n", texts);
        if (!printed.isEmpty() && printed.get(printed.size() - 1).equals(screen)) return false;
        printed.add(screen);
        screens++;
        File png = new File(out, String.format("%02d-%s.png", screens, activity.getClass().getSimpleName()));
        savePng(activity, dialogs, png);
        System.out.println("[host] ---- screen " + screens + " at " + deviceMillis / 1000.0 + " s: "
                + activity.getClass().getName() + " (" + png + ")");
        for (String t : texts) System.out.println("[host]   " + t);
        return true;
    }

    /** The texts a person sees: shown text views and buttons, and the hint of an empty field. */
    private static void texts(View view, List<String> into) {
        texts(view, into, true);
    }

    /** A toast's view is not attached to a window here, so it is walked by visibility alone. */
    private static void texts(View view, List<String> into, boolean attached) {
        if (attached ? !view.isShown() : view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText();
            if (text == null || text.length() == 0) text = tv.getHint();
            if (text != null && text.length() > 0) {
                into.add((view instanceof EditText ? "[field] " : view.isClickable() ? "[button] " : "") + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), into, attached);
        }
    }

    private static void savePng(Activity activity, List<Dialog> dialogs, File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        decor.draw(canvas);
        for (Dialog d : dialogs) {
            View v = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate((bitmap.getWidth() - v.getWidth()) / 2f, (bitmap.getHeight() - v.getHeight()) / 2f);
            canvas.drawColor(0x66000000);
            v.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    /** host.register=email,licence,displayName: what the user types into the registration form. */
    private static String[] registration() {
        String value = System.getProperty("host.register", "");
        if (value.isEmpty()) return null;
        String[] parts = value.split(",", -1);
        if (parts.length != 3) throw new IllegalArgumentException("host.register takes email,licence,displayName");
        return parts;
    }

    private void typeRegistration(Activity form, String[] values) {
        // A dialog over the form is answered first, with its negative button, as a user who only
        // wants to register would.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View no = !d.isShowing() ? null
                    : d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE)
                    : d instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE)
                    : null;
            if (no != null && no.isShown()) {
                System.out.println("[host] the user presses " + ((TextView) no).getText() + " on the dialog");
                no.performClick();
            }
        }
        String[] fields = {"tie_email", "tie_licence", "tie_display_name"};
        for (int i = 0; i < fields.length; i++) {
            TextView field = form.findViewById(form.getResources().getIdentifier(fields[i], "id", form.getPackageName()));
            field.requestFocus();
            field.setText(values[i]);
        }
        System.out.println("[host] the user types " + Arrays.toString(values) + " and presses Start");
        form.findViewById(form.getResources().getIdentifier("mb_start", "id", form.getPackageName())).performClick();
    }

    /** What the system holds for the app: its bound services, alarms and scheduled work. */
    private void printSystemState() throws Exception {
        System.out.println("[host] system: services bound " + shadowOf(app).getBoundServiceConnections().size()
                + ", Socket.IO clients connected " + socketIo.connectedClients());
        for (var alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            System.out.println("[host] system: alarm in " + (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 1000
                    + " s -> " + shadowOf(alarm.operation).getSavedIntent());
        }
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(
                WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED)).get();
        for (WorkInfo w : work) {
            System.out.println("[host] system: work " + w.getState() + " " + w.getTags());
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(target);
                else Files.copy(p, target);
            }
        }
    }

    private static void deleteTree(Path root) throws IOException {
        if (!Files.exists(root)) return;
        try (Stream<Path> paths = Files.walk(root)) {
            paths.sorted((a, b) -> b.getNameCount() - a.getNameCount()).forEach(p -> p.toFile().delete());
        }
    }
}
