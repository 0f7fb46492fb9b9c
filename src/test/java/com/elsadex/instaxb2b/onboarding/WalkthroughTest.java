/*
 * Robolectric tests that drive the first-run screens in order and check what each one writes to
 * the preferences. Before every test, setUp grants each permission the app requests and starts a
 * local REST server on the port of the instax.api.baseUrl system property; tearDown stops it.
 * Screens are built with Robolectric activity controllers. The helper next runs the main looper,
 * takes the intent the last screen started and checks its target class, so the following screen is
 * built from the intent the app really sent. All steps of a test read and write the same
 * preferences object.
 */
package com.elsadex.instaxb2b.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.other.enums.AppRegion;
import com.elsadex.instaxb2b.other.enums.WalkThrough;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.home.TopScreenActivity;
import com.elsadex.instaxb2b.ui.startup.PrivacyPolicyAndSettingsActivity;
import com.elsadex.instaxb2b.ui.startup.RegionSelectionActivity;
import com.elsadex.instaxb2b.ui.startup.TermsOfUseActivity;

import java.net.URI;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.InstaxRestServer;

/** Terms, region, privacy and log opt-in, registration with the server, the Bluetooth set-up dialog, home. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The assertions read what the screens stored through this object, so each step sees the
     * values the earlier steps left.
     */
    private final InstaxPreferences prefs = InstaxPreferences.Companion.getShared();
    private InstaxRestServer server;

    @Before
    public void setUp() throws Exception {
        // Grants every permission the package requests (read with GET_PERMISSIONS), so no runtime
        // permission prompt stops the screens.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The system property must be set: with no value, URI.create fails before any server
        // starts.
        server = new InstaxRestServer(URI.create(System.getProperty("instax.api.baseUrl")).getPort());
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reopenedRegionScreenKeepsTheStoredRegionsAnalyticsSetting() {
        // Built without an intent, as on a fresh start; picking the US region and tapping Next
        // stores the choice.
        RegionSelectionActivity region = Robolectric.buildActivity(RegionSelectionActivity.class).setup().get();
        region.findViewById(R.id.usRegion).performClick();
        region.findViewById(R.id.btnNext).performClick();
        // The US choice leaves Firebase analytics enabled, in contrast to the Europe choice in the
        // walkthrough test.
        assertFalse(prefs.isFirebaseAnalyticsDisabled());

        // A second region screen goes through its own creation; the stored analytics setting must
        // come out of it unchanged.
        Robolectric.buildActivity(RegionSelectionActivity.class).setup();
        assertFalse(prefs.isFirebaseAnalyticsDisabled());
    }

    @Test
    public void freshInstallWalksThroughToHome() throws Exception {
        TermsOfUseActivity terms = Robolectric.buildActivity(TermsOfUseActivity.class).setup().get();
        // A fresh install shows the English terms page from the app's assets in the WebView.
        assertEquals("file:///android_asset/terms_of_use/terms_of_use_en.html", loadedUrl(terms));
        terms.findViewById(R.id.btnUnderstood).performClick();
        assertEquals(WalkThrough.TermsOfUseActivity, prefs.getLastVisitedPage());

        // next checks that the terms screen started RegionSelectionActivity, and that same intent
        // opens it.
        RegionSelectionActivity region = Robolectric.buildActivity(RegionSelectionActivity.class, next(RegionSelectionActivity.class)).setup().get();
        region.findViewById(R.id.europeRegion).performClick();
        region.findViewById(R.id.btnNext).performClick();
        // Europe stores "EU" as the log region, sets the app region to EU and turns Firebase
        // analytics off.
        assertEquals("EU", prefs.getLogCollectionRegion());
        assertEquals(AppRegion.EU, prefs.getCurrentAppRegion());
        assertTrue(prefs.isFirebaseAnalyticsDisabled());
        assertEquals(WalkThrough.RegionSelectionActivity, prefs.getLastVisitedPage());
        // The privacy intent is taken at once, before another region screen is built from scratch
        // below.
        Intent toPrivacy = next(PrivacyPolicyAndSettingsActivity.class);
        // the choice is locked once made
        RegionSelectionActivity again = Robolectric.buildActivity(RegionSelectionActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.usRegion).isEnabled());

        PrivacyPolicyAndSettingsActivity privacy = Robolectric.buildActivity(PrivacyPolicyAndSettingsActivity.class, toPrivacy).setup().get();
        // The EU folder in the policy path follows the region stored two steps earlier.
        assertEquals("file:///android_asset/privacy_policy/EU/privacy_policy_en.html", loadedUrl(privacy));
        // One button serves both pages: the first tap leaves the policy page, and the second,
        // after allowing logs, leaves the settings page.
        privacy.findViewById(R.id.btnForWalkThroughContainer).performClick();
        assertEquals(WalkThrough.PrivacyPolicyActivity, prefs.getLastVisitedPage());
        privacy.findViewById(R.id.allowLogs).performClick();
        privacy.findViewById(R.id.btnForWalkThroughContainer).performClick();
        assertEquals(WalkThrough.PrivacySettingsActivity, prefs.getLastVisitedPage());
        // Allowing logs enables analytics, and the second tap marks the walkthrough complete.
        assertTrue(prefs.isAnalyticsEnabled() && prefs.isWalkThroughCompleted());

        // registration stores the token, then the user ID, on another thread: wait for the one stored last
        for (int i = 0; i < 100 && prefs.getUserID() == null; i++) {
            // Runs the work that other threads posted to the main looper; up to 100 rounds of 50
            // ms give registration about five seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(prefs.getToken());
        assertNotNull(prefs.getUserID());

        // Choosing Later in the Bluetooth set-up dialog lets the flow go on to the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBluetoothDialogLater).performClick();
        Robolectric.buildActivity(TopScreenActivity.class, next(TopScreenActivity.class)).setup();
        // The privacy screen finishes itself once home is started.
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void deniedBluetoothPermissionOffersTheAppSettings() throws Exception {
        // Overrides the grant from setUp for the two Bluetooth permissions that the Set button
        // depends on.
        shadowOf(app).denyPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        // With the region stored directly, the privacy screen opens without going through the
        // region screen.
        prefs.setLogCollectionRegion("US");
        PrivacyPolicyAndSettingsActivity privacy = Robolectric.buildActivity(PrivacyPolicyAndSettingsActivity.class).setup().get();
        privacy.findViewById(R.id.btnForWalkThroughContainer).performClick();
        privacy.findViewById(R.id.btnForWalkThroughContainer).performClick();
        Dialog bluetoothSetup = ShadowDialog.getLatestDialog();
        bluetoothSetup.findViewById(R.id.btnBluetoothDialogSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog settings = ShadowDialog.getLatestDialog();
        // A second dialog, not the Bluetooth one, must be on screen.
        assertTrue(settings != bluetoothSetup && settings.isShowing());
        ((android.app.AlertDialog) settings).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Its positive button opens the system's detail settings page for the app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        // That tap starts only the one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static String loadedUrl(Activity activity) {
        // The view with ID webview must be a WebView; the shadow records the last URL it was asked
        // to load.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private Intent next(Class<? extends Activity> screen) {
        // Gives any navigation posted with a delay 600 ms of looper time to run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails if nothing was started, or if the started screen is not the expected class.
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
