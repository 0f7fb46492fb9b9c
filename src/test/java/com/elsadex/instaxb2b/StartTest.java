/*
 * Starts SplashScreenActivity under Robolectric, with the manifest's Application, and checks which
 * screen it opens next. Before each test every permission the manifest requests is granted, so the
 * only prompt left is the app's own explanation dialog. Each test advances the main looper's clock
 * past the splash wait. returningUser presets the preferences the splash reads, and nextScreen
 * polls for the started activity; both are public static so other tests can reuse them.
 */
package com.elsadex.instaxb2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.elsadex.instaxb2b.other.enums.WalkThrough;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.home.TopScreenActivity;
import com.elsadex.instaxb2b.ui.startup.SplashScreenActivity;
import com.elsadex.instaxb2b.ui.startup.TermsOfUseActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The manifest's Application starts, and the splash routes by the walk-through step last reached. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void grantPermissions() throws Exception {
        // Robolectric grants nothing by default, so the requested permissions are granted here and
        // no system permission prompt appears.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pm.getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void firstTimeUserIsSentToTheTerms() throws Exception {
        // No @Config application is given, so Robolectric creates the manifest's Application,
        // which has to be the app's own class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof InstaxB2BApplication);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Three seconds of looper time run the splash's delayed work up to the point where it
        // shows its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // a first run explains the permissions in a dialog before asking for them
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One second lets the work posted by the click run before the next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A first run, after the dialog is confirmed, opens the terms of use.
        assertEquals(TermsOfUseActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void splashRecreatedDuringItsWaitExplainsThePermissionsOnce() {
        // recreate destroys and rebuilds the activity before its wait ends, so both instances
        // could schedule the explanation dialog.
        Robolectric.buildActivity(SplashScreenActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getShownDialogs counts every dialog shown during the test, so exactly one means the
        // rebuilt activity did not show the explanation a second time.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void returningUserGoesHome() throws Exception {
        // The preferences must be set before the activity is built, since the splash reads them
        // when it starts.
        returningUser();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(TopScreenActivity.class.getName(), nextScreen(splash));
    }

    /** A returning user: the walk-through was finished on this version, so the splash goes straight to its start checks. */
    public static void returningUser() {
        // All three values are needed: a cleared first-run flag, the installed version, and the
        // last walk-through page reached.
        InstaxPreferences.Companion.getShared().setFirstRun(false);
        InstaxPreferences.Companion.getShared().setInstalledVersion("2.3.0");
        InstaxPreferences.Companion.getShared().setLastVisitedPage(WalkThrough.PrivacySettingsActivity);
    }

    /** The next screen the splash opens; the link check answers from another thread, so this waits a little. */
    public static String nextScreen(SplashScreenActivity splash) throws InterruptedException {
        // Up to 100 rounds of 50 ms give the other thread about five seconds to answer before null
        // is returned.
        for (int i = 0; i < 100; i++) {
            // Idling runs the main-thread messages the answer posted, which is where the next
            // activity gets started.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            Thread.sleep(50);
        }
        // Null makes the caller's assertEquals fail and print null as the actual screen.
        return null;
    }
}
