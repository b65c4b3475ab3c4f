/*
 * Base class for Robolectric screen tests. Before each test it clears PrefUtils' cached
 * preferences, starts a BackendServer and points AppConfig.BASE_URL at it. After each test it
 * destroys every activity it launched and then stops the server. Tests open screens through start,
 * launch or follow, which register each controller for that teardown and drain the main looper.
 * waitFor polls the looper until answers from background threads arrive. The remaining helpers act
 * as a user would: typing, clicking, reading toasts, dialogs and list rows, answering the scanner,
 * and setting up the phone's permissions, location and installed apps.
 */
package com.example.fullenergy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.fullenergy.backend.BackendServer;
import com.example.fullenergy.base.AppConfig;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.example.fullenergy.zxing.CaptureActivity;
import com.google.zxing.client.android.Intents;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens under Robolectric against the backend stand-in, as a user would:
 * the stand-in starts on 127.0.0.1 before each test and AppConfig.BASE_URL points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /**
     * A new server is started for each test; its url() feeds AppConfig.BASE_URL and its
     * issueToken() supplies the tokens loginAs stores.
     */
    protected BackendServer server;
    /**
     * Holds every controller made by start, in launch order, so stopAll can destroy all of them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // Robolectric gives each test a new app but keeps the app's statics: PrefUtils would keep
        // the previous test's preferences
        Field prefs = PrefUtils.class.getDeclaredField("prefs");
        // getDeclaredField together with setAccessible lets the reflective write reach the field
        // whatever its access modifier.
        prefs.setAccessible(true);
        // The field is static, so Field.set takes a null receiver.
        prefs.set(null, null);
        // The server must be started before its url can be read, and BASE_URL must be set before
        // any screen is launched so the app's requests reach this test's server.
        server = BackendServer.start();
        AppConfig.BASE_URL = server.url();
    }

    @After
    public void stopAll() {
        // destroy what the test opened, so its EventBus subscribers don't outlive the test
        for (ActivityController<?> c : controllers) {
            try {
                // A test may already have finished or destroyed an activity, and then these calls
                // can throw; the exception is swallowed so the remaining controllers and the
                // server still shut down.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        // Runs only after the activities are gone, so none of them is left calling a stopped
        // server.
        server.stop();
    }

    /** Logs the user in as the login screens would leave it: token and mobile stored. */
    protected void loginAs(String mobile) {
        // Writes straight into preferences without going through the login screens; the token
        // comes from this test's server.
        PrefUtils.putString("Token", server.issueToken(mobile));
        PrefUtils.putString("UserMobile", mobile);
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        // The default intent only names cls, as an explicit launch from inside the app would.
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return start(cls, intent).get();
    }

    /** Launches cls and returns its controller, to leave the screen and come back to it. */
    protected <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        // The controller is registered before setup, so stopAll still sees it if setup throws
        // partway through.
        controllers.add(c);
        // setup runs create, start, postCreate, resume and visible; idle then runs the work those
        // callbacks posted to the main looper.
        c.setup();
        idle();
        return c;
    }

    /** The activity the app started last must be cls; it is launched with the app's intent. */
    protected <T extends Activity> T follow(Class<T> cls) {
        // Consumes the next started intent and reuses it, so any extras the app put in reach the
        // new screen; the class check fails the test if the app opened some other screen.
        Intent next = startedIntent();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return launch(cls, next);
    }

    /** Waits for the app to start another activity and returns its intent. */
    protected Intent startedIntent() {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // the one-element array lets the lambda hand that intent back out.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** As Android does for a singleTask screen already open. */
    protected void newIntent(Activity a, Intent intent) {
        // The manifest check makes the test fail rather than simulate a new-intent delivery this
        // screen's launch mode would not produce.
        assertEquals(a.getComponentName().getClassName(), intent.getComponent().getClassName());
        try {
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                    a.getPackageManager().getActivityInfo(a.getComponentName(), 0).launchMode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        // Pause, then new intent, then resume: the order Android uses when it reuses an open
        // activity.
        ins.callActivityOnPause(a);
        ins.callActivityOnNewIntent(a, intent);
        ins.callActivityOnResume(a);
        idle();
    }

    /** Runs the main looper until the condition holds; the app's requests answer on other threads. */
    protected void waitFor(BooleanSupplier condition) {
        // Uses a 10 s wall-clock budget because responses come from real threads. On timeout, the
        // failure message includes the last toast to show what the app reported.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting; last toast: " + lastToast());
            }
            try {
                // A short sleep lets the background threads progress before the next idle; at 20
                // ms per round the 10 s allow about 500 checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void waitForToast(String text) {
        // lastToast is null before any toast appears, and text.equals(null) is false, so the wait
        // simply continues.
        waitFor(() -> text.equals(lastToast()));
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void idle() {
        // Runs every task that is due now on the main looper; delayed tasks wait until the looper
        // clock is advanced, as idleFor does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
        // Fails with a plain assertion when id is not in the current layout, instead of a
        // NullPointerException.
        assertNotNull(v);
        v.performClick();
        idle();
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list's row at position, scrolled to; null while it has none there. */
    protected View row(RecyclerView list, int position) {
        // RecyclerView only has holders for rows that are laid out, so the list scrolls there
        // first. The holder is also null while the adapter has fewer items, for example while the
        // list is still loading.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    protected String rowText(RecyclerView list, int position, int id) {
        View row = row(list, position);
        // Passes the null through, so a test can poll with waitFor until the row appears.
        return row == null ? null : text(row, id);
    }

    /** The newest showing dialog of the app's own kind (not the request progress) holding view id, or null. */
    protected CustomDialog shownDialog(int id) {
        CustomDialog found = null;
        // getShownDialogs lists dialogs in the order they were shown, and the loop keeps the last
        // match, so the newest open dialog wins; the isShowing check skips dismissed ones.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CustomDialog && d.isShowing() && d.findViewById(id) != null) {
                found = (CustomDialog) d;
            }
        }
        return found;
    }

    /** Waits for a dialog holding view id and returns that view. */
    protected TextView dialogView(int id) {
        waitFor(() -> shownDialog(id) != null);
        // The lookup is repeated because the lambda cannot hand out its result; nothing idles
        // between the two calls, so the same dialog is found both times.
        return shownDialog(id).findViewById(id);
    }

    protected String dialogText(int id) {
        return dialogView(id).getText().toString();
    }

    protected void dialogClick(int id) {
        dialogView(id).performClick();
        idle();
    }

    /** The phone's part: the app's permission prompts answered yes, a location fix near the seeded cabinets. */
    protected static void onPhone() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front on the application, so permission checks pass before any prompt would
        // be shown.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2745);
        fix.setLongitude(120.1560);
        // Only the GPS provider gets a last known fix; code that asks another provider or waits
        // for live updates gets nothing from here.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Another app (WeChat, a map app) installed on the phone. */
    protected void installApp(String packageName) {
        // A bare PackageInfo with only its name filled in, enough for checks that the package is
        // installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The app opened the scanner; it answers with the scanned text. */
    protected void scan(Activity from, String text) {
        // Consumes the scanner's start intent. Robolectric matches it to the request code the app
        // used, so the answer arrives in onActivityResult as if the scan had succeeded.
        Intent capture = startedIntent();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(from).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
        idle();
    }

    /** Main ▸ mine. ClickGuard (static, wall clock) drops a tap within 500 ms of the last one, maybe the previous test's. */
    protected void tapMine(Activity main) {
        try {
            // A 600 ms sleep clears the 500 ms window even if the last tap happened just before.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(main, R.id.fl_main_mine);
    }
}
