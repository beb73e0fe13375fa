package com.teldarix.learn_to_draw;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.teldarix.learn_to_draw.activity.MainActivity;
import com.teldarix.learn_to_draw.activity.SplashActivity;
import com.teldarix.learn_to_draw.utils.billing.IabHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import learn.to.draw.glow.flower.R;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does and follows it from screen to screen. The app keeps its state in
 * statics, which live as long as Robolectric's class loader, so each test starts from the values
 * a new process has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    /** The screens in front, to pause and stop them as the system does when they open another. */
    protected static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void freshProcess() throws Exception {
        controllers.clear();
        // The application's start has just set the purchase, version and size values.
        java.util.List<String> setByStart = java.util.Arrays.asList("packageName", "channel",
                "firstVersion", "currentVersion", "noAds", "vip", "advHeight");
        for (Field field : AppState.class.getFields()) {
            if (setByStart.contains(field.getName())) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == boolean.class) {
                field.setBoolean(null, field.getName().endsWith("AdEnabled"));
            } else if (type == long.class) {
                field.setLong(null, 0);
            } else {
                field.set(null, null);
            }
        }
        ContentState.items = null;
        setStatic(com.teldarix.learn_to_draw.svg.BillingHelper.class, "instance", null);
        setStatic(com.teldarix.learn_to_draw.svg.BillingHelper.class, "inventory", null);
        setStatic(MainActivity.class, "svgMap", null);
        MainActivity.iconAdManager = null;
        SplashActivity.instance = null;
        com.ew.sdk.SDKAgent.laucherCalled = false;
        IabHelper.setOwned();
        // The support library keeps each provider's roots, and every test has its own files dir.
        Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    public static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Lets the given time pass on the main looper, a frame at a time. */
    public static void idle(long millis) {
        for (long passed = 0; passed < millis; passed += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, millis - passed)));
        }
    }

    /** Idles until the condition holds (worker threads run in real time, up to 30 s on a busy machine). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 30_000_000_000L;
        while (System.nanoTime() < end) {
            idle(50);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Launcher start: the splash, then the home screen it opens. */
    public static MainActivity startHome() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        controllers.put(splash.get(), splash);
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = started(splash.get())) != null);
        MainActivity home = (MainActivity) open(splash.get(), next[0]);
        // The home screen's start-up worker ends by showing NO AD, unless the ads are off.
        await(() -> MainActivity.getSvgMap() != null && (AppState.noAds || AppState.vip
                || home.findViewById(R.id.no_ad).getVisibility() == View.VISIBLE));
        idle(100);
        return home;
    }

    /**
     * Builds the activity an intent names, as the system would start it from the given screen:
     * that one pauses first and stops once the new one is in front.
     */
    public static Activity open(Activity from, Intent intent) throws Exception {
        assertNotNull("no activity started", intent);
        ActivityController<?> previous = controllers.remove(from);
        if (previous != null) {
            previous.pause();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        controllers.put(controller.get(), controller);
        if (previous != null) {
            previous.stop();
        }
        idle(100);
        return controller.get();
    }

    /** The user leaves the app from the screen in front and comes back to it. */
    public static void leaveAndComeBack(Activity activity) {
        controllers.get(activity).pause().stop().restart().resume();
        idle(100);
    }

    /** The oldest start not looked at yet (null for none); the app starts screens both ways. */
    public static Intent started(Activity from) {
        shadowOf(from).getNextStartedActivity();
        org.robolectric.shadows.ShadowActivity.IntentForResult start = shadowOf(from).getNextStartedActivityForResult();
        return start == null ? null : start.intent;
    }

    /** The activity the given one started. */
    public static Activity next(Activity from) throws Exception {
        return open(from, started(from));
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        tap(view);
    }

    /** A tap on a button of the overlay dialog open in the activity. */
    public static void clickInDialog(Activity activity, int id) {
        tap(activity.findViewById(R.id.custom_ad_dialog_view).findViewById(id));
        idle(400);
    }

    /** A finger put down on the view's centre and lifted, through the window as the screen does. */
    public static void tap(View view) {
        assertTrue("not on screen: " + view, view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    public static ShadowApplication app() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
    }
}
