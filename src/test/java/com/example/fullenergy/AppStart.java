/*
 * Cold-starts the app under Robolectric and leaves a report of where it lands. The loop resolves
 * each started intent to an activity class, builds and sets it up, then polls for the next started
 * intent; the last screen is the one that started nothing within the polling window. That window
 * is drawn into a bitmap, a showing dialog is drawn centred on top, and the visible texts of both
 * are printed depth first.
 */
package com.example.fullenergy;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.fullenergy.backend.BackendServer;
import com.example.fullenergy.base.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part only. Starts the backend stand-in, points BASE_URL at it,
 * launches the manifest's launcher intent as Android would, follows the screens the app opens,
 * then prints the screen's texts and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        AppConfig.BASE_URL = server.url();
        // onPhone is static, so the screen base class's device state is reused without extending
        // it.
        ScreenTestBase.onPhone();   // the device's part: permissions granted at the prompt, a location fix
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // follow the activities the app starts, letting its timers and requests run in between
        ResolveInfo info;
        // Stops when nothing new was started or the intent resolves to no activity in the
        // manifest.
        while (intent != null && (info = app.getPackageManager().resolveActivity(intent, 0)) != null) {
            screen = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                    .setup().get();
            System.out.println("started " + info.activityInfo.name);
            // Up to 40 rounds, each moving the main looper clock 100 ms and sleeping 50 ms for
            // network threads, so about 4 s of app time per screen.
            for (int i = 0; i < 40 && (intent = shadowOf(app).getNextStartedActivity()) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
        }
        System.out.println("on screen: " + screen.getClass().getName());
        View window = screen.getWindow().getDecorView();
        Bitmap png = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        window.draw(canvas);
        printTexts(window);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogWindow = dialog.getWindow().getDecorView();
            System.out.println("dialog:");
            printTexts(dialogWindow);
            // The offset centres the dialog: at xhdpi the 360dp width is 720 px, so a 600 px
            // dialog is shifted 60 px right.
            canvas.translate((png.getWidth() - dialogWindow.getWidth()) / 2f, (png.getHeight() - dialogWindow.getHeight()) / 2f);
            dialogWindow.draw(canvas);
        }
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + out.getAbsolutePath());
        server.stop();
    }

    private static void printTexts(View v) {
        // A hidden view's whole subtree is skipped, since its children cannot be seen either.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
