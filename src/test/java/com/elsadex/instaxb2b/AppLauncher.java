/*
 * Drives the app through its first screens under Robolectric and records what each shows. start
 * brings up the REST server on the port of the configured base URL and sets up the printer and
 * camera, tearing them down in reverse order however the run ends. launch then follows the chain
 * of started activities from the launcher intent, at most MAX_SCREENS of them. For each screen and
 * each dialog it shows, show prints the visible texts and saves a PNG, and the dialog's positive
 * button is clicked to move on.
 */
package com.elsadex.instaxb2b;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import stubs.camera.CameraStandIn;
import stubs.printer.InstaxPrinterStandIn;
import stubs.server.InstaxRestServer;

/**
 * The README's start command, not part of the test run: plays the host's part only. It starts the stand-ins (the REST
 * server on 127.0.0.1 at the port of the {@code instax.api.baseUrl} setting, the Bluetooth printer), Android creates
 * the manifest's Application, then this starts the launcher activity's intent, runs the main looper, and for each
 * screen the app opens prints the visible texts and writes a screenshot to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = CameraStandIn.PreviewSurface.class)
public class AppLauncher {

    /**
     * Caps both the number of screens followed and the number of dialogs confirmed per screen, so
     * an app that keeps opening screens or dialogs stops after five.
     */
    private static final int MAX_SCREENS = 5;

    @Test
    public void start() throws Exception {
        // Only the port of this URL is used, so the default gives a server on 18080; a URL naming
        // no port gives -1 from getPort.
        String baseUrl = System.getProperty("instax.api.baseUrl", "http://127.0.0.1:18080/");
        InstaxRestServer server = new InstaxRestServer(URI.create(baseUrl).getPort());
        server.start();
        System.out.println("REST stand-in: " + server.baseUrl());
        // Set up before the first activity starts, so the app finds the printer as soon as it
        // looks for one.
        InstaxPrinterStandIn printer = InstaxPrinterStandIn.install(
                RuntimeEnvironment.getApplication(), InstaxPrinterStandIn.Model.SQUARE_LINK, false);
        CameraStandIn.install();
        // The finally block undoes setup in reverse order, so a failing screen still frees the
        // server's port for the next run.
        try {
            launch();
        } finally {
            CameraStandIn.uninstall();
            printer.close();
            server.stop();
        }
    }

    private void launch() throws Exception {
        // The manifest's launcher activity; when there is none this is null and the loop below
        // runs zero times.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File(System.getProperty("screensDir", "target/screens"));
        // The result of mkdirs is ignored: an existing directory is fine, and a directory that
        // could not be made shows up when the PNG is opened.
        dir.mkdirs();
        // the system's part: the permissions the app asks for are granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                .getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Shows which Application class Android created from the manifest.
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        for (int screen = 1; screen <= MAX_SCREENS && intent != null; screen++) {
            // The activity class comes from the intent's component name, so each followed intent
            // has to name its component explicitly.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, so its views are
            // laid out before they are drawn.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Advances the paused main looper's clock by three seconds, running delayed messages
            // that fall due in that time, such as a splash screen's wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("== screen " + screen + ": " + type.getSimpleName());
            // Files are named by screen number and activity, e.g. "1-SplashScreenActivity.png".
            show(activity.getWindow().getDecorView(), new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            // the user's part: a dialog the screen shows is read, then confirmed
            for (int d = 1; d <= MAX_SCREENS && ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing(); d++) {
                // Re-read each round, because confirming one dialog may show another.
                Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println("-- dialog " + d);
                show(dialog.getWindow().getDecorView(), new File(dir, screen + "-dialog-" + d + ".png"));
                // Only platform and AppCompat AlertDialogs expose a positive button here; any
                // other dialog gives null, which ends the dialog loop with that dialog still
                // showing.
                View ok = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                        : dialog instanceof androidx.appcompat.app.AlertDialog
                        ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) : null;
                if (ok == null) {
                    break;
                }
                ok.performClick();
                // One second lets the work the click posted run before the next dialog check.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            // Takes the next activity the app started since the last call; null ends the screen
            // loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void show(View root, File png) throws Exception {
        printTexts(root);
        // The bitmap matches the laid-out size of the root view, which setup has measured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png);
    }

    private static void printTexts(View view) {
        // An invisible or gone view skips its whole subtree, so even visible children of a hidden
        // parent are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; Buttons and EditTexts are TextViews, so their texts print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
