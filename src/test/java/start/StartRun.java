/*
 * Runs the app under Robolectric with native graphics from its launcher activity and follows
 * started intents screen by screen, up to MAX_SCREENS. For each screen it waits for a next intent;
 * if none came, it taps the texts TAPS lists for that activity in order, on a showing dialog if
 * there is one. Every screen is drawn to a numbered PNG. Its static helpers waitForNext, find,
 * clickable and save are shared with PhoneWalkTest and UserCenterPresenterTest.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric, its host, as a person would open it. App comes from
 * the manifest, then LauncherActivity, then each activity the app itself starts (login or home),
 * until no new screen comes, with the stand-in server of stubs/ answering the app's requests. Each screen reached is printed and saved as a PNG under
 * app/target/screens/. Run it with `bash build/start.sh`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    /**
     * Bounds the walk, so screens that keep starting others stop after six.
     */
    private static final int MAX_SCREENS = 6;
    /** A user's taps, by the text shown, on the screens that wait for one (in a dialog on top, if one shows). */
    private static final Map<String, List<String>> TAPS = new HashMap<>();
    static {
        // Keyed by the activity's simple name; texts are tried in order until one of them starts a
        // screen.
        TAPS.put("LoginActivity", Arrays.asList("Quick login", "Agree"));
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // before App.onCreate, so that the app's host setting points at this machine
        StandInServer.start();
    }

    @Test
    public void start() throws Exception {
        // A relative path, resolved against the working directory the test runs in.
        File screens = new File("target/screens");
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START app " + app.getClass().getName());
        // a device has an id; Robolectric's has none until it is set
        android.provider.Settings.Secure.putString(app.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5ea1d3c0ffee0001");
        // An explicit launcher intent naming the class, so the loop below can load it by name.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, "com.pelrito.meet.biz.launcher.LauncherActivity");
        // Stops after six screens or when no next intent came.
        for (int n = 1; n <= MAX_SCREENS && intent != null; n++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume and makes the window visible, so views have
            // sizes for find and save.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // the app's requests run on real background threads: give their answers time to come
            // back to the main looper, until the screen starts another or ten seconds pass
            intent = waitForNext(activity, app);
            for (String text : TAPS.getOrDefault(type.getSimpleName(), Arrays.<String>asList())) {
                // Once a tap has started a screen, the later texts are left untapped.
                if (intent != null) break;
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A showing dialog covers the activity, so its window is searched; a dismissed one
                // is passed over.
                View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                        : activity.getWindow().getDecorView();
                // find returns the text view, and clickable climbs to the nearest clickable
                // ancestor, which may be that view itself.
                View tapped = clickable(find(root, text));
                // A text not on the screen is skipped rather than failing the run.
                if (tapped == null) continue;
                System.out.println("  tap \"" + text + "\"");
                tapped.performClick();
                intent = waitForNext(activity, app);
            }
            // For example, a LoginActivity reached second becomes 02_LoginActivity.png.
            File png = new File(screens, String.format("%02d_%s.png", n, type.getSimpleName()));
            // Only the activity's window is drawn; a dialog's own window is not in the picture.
            save(activity.getWindow().getDecorView().getRootView(), png);
            System.out.println("SCREEN " + n + ": " + type.getName() + " -> " + png.getPath());
            // An intent with no component names no class to build, so the walk stops here.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("  starts an outside intent: " + intent);
                intent = null;
            }
        }
    }

    /** Waits for the screen to start another, until ten seconds pass. */
    public static Intent waitForNext(Activity activity, Application app) throws InterruptedException {
        // the app's requests run on real background threads: give their answers time to come
        // back to the main looper
        for (int wait = 0; wait < 50; wait++) {
            // Up to 50 rounds of 200 ms give background threads ten seconds in all.
            Thread.sleep(200);
            // Runs main-looper work that falls due within the next 200 ms, including answers
            // posted back from those threads.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Starts made through the application context are recorded on the application's
            // shadow, not the activity's.
            if (intent == null) intent = shadowOf(app).getNextStartedActivity();
            // getNextStartedActivity consumes what it returns, so each intent is handed out only
            // once.
            if (intent != null) return intent;
        }
        return null;
    }

    public static View find(View view, String text) {
        // Hidden subtrees are skipped, so only text a user could see is matched.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The whole text must match exactly; contentEquals compares against the CharSequence
        // whether or not it carries spans.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View clickable(View view) {
        // Climbs parents; returns null when nothing up to the root is clickable, or when the view
        // was null to begin with.
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    public static void save(View view, File png) throws Exception {
        png.getParentFile().mkdirs();
        // A view not yet laid out has zero size, and 1080 by 1920 is used instead.
        int w = view.getWidth() > 0 ? view.getWidth() : 1080;
        int h = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White underneath, so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
