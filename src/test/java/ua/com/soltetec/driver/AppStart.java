/*
 * Runs one Robolectric test from a plain main method and turns its result into the process exit
 * code. main picks the graphics mode from the JVM architecture, then JUnitCore runs the chosen
 * class. Both classes share the start test, and a class check inside it decides whether a picture
 * is written. The picture path passes from the command line to the test through a system property,
 * since both run in the same JVM.
 */
package ua.com.soltetec.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StubServer;

/**
 * The start command (README "Start"): starts the stand-in server, runs the app under Robolectric
 * from DriverApplication and the launcher activity the manifest declares (ui.MainActivity), prints
 * the texts of the visible screen and, where native graphics load (x86), writes a picture of it to
 * target/app-start.png (or the path given as the first argument).
 */
public class AppStart {

    public static void main(String[] args) {
        if (args.length > 0)
            System.setProperty("app.start.picture", args[0]);
        String arch = System.getProperty("os.arch", "");
        // Only amd64 and x86_64 run NativeGraphics. Any other architecture, or an unset os.arch
        // read as empty, runs LegacyGraphics and prints the texts without a picture.
        boolean nativeGraphics = arch.equals("amd64") || arch.equals("x86_64");
        Result result = JUnitCore.runClasses(nativeGraphics ? NativeGraphics.class : LegacyGraphics.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        // Exit code 1 on any failure, after each failure's stack trace has gone to stderr.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public static class LegacyGraphics {
        @Test
        public void start() throws Exception {
            StubServer.start();
            // Endless animations (progress indicators) would keep the paused main looper busy.
            android.animation.ValueAnimator.setDurationScale(0f);
            // The launcher activity is looked up from the package manager's launch intent rather
            // than named in code, and setup() takes it through create, start and resume.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // The login screen loads the countries from the server on a background thread.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Visible screen of " + activity.getClass().getSimpleName() + ":");
            printTexts(root);
            // NativeGraphics inherits this test, so the class check writes the picture only in
            // native mode.
            if (getClass() == NativeGraphics.class)
                writePicture(root, new File(System.getProperty("app.start.picture", "target/app-start.png")));
        }
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class NativeGraphics extends LegacyGraphics {
    }

    static void printTexts(View view) {
        // A hidden view is skipped along with its whole subtree. Shown views are printed depth
        // first in child order, and an empty EditText is printed as its bracketed hint.
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null)
                text = "[" + ((EditText) view).getHint() + "]";
            if (text.length() > 0)
                System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                printTexts(group.getChildAt(i));
        }
    }

    static void writePicture(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The absolute form gives even a bare file name a parent directory to create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getPath());
    }
}
