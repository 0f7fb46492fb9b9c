/*
 * Robolectric tests for the settings screen: auto power-off and the firmware check through a
 * printer connected by PrinterService, the print counter kept in InstaxPreferences, and withdrawal
 * from the terms screen against an InstaxRestServer. The printer and server are created only by
 * the tests that need them, and tearDown releases each one only if set. open() waits out the
 * screen's one-second click guard before any tap, and waitFor polls the main looper because the
 * printer and server answer on other threads.
 */
package com.elsadex.instaxb2b.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.printerservice.PrinterService;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.settings.SettingsActivity;
import com.elsadex.instaxb2b.ui.startup.TermsOfUseActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.printer.InstaxPrinterStandIn;
import stubs.server.InstaxRestServer;

/** Settings' items that reach the printer, the app's counter, and withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null unless the test installs a printer; tearDown checks it.
     */
    private InstaxPrinterStandIn printer;
    private InstaxRestServer server;

    @Before
    public void grantPermissions() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @After
    public void tearDown() {
        if (printer != null) {
            // Disconnects first and idles so the disconnect's callbacks run on the main looper
            // before the printer is closed.
            PrinterService.Companion.getShared().disconnect(r -> Unit.INSTANCE);
            idle(500);
            printer.close();
        }
        if (server != null) server.stop();
    }

    @Test
    public void autoPowerOffSetInSettingsReachesThePrinterAndReadsBack() throws Exception {
        printer = InstaxPrinterStandIn.install(app, InstaxPrinterStandIn.Model.MINI_LINK, false);
        connect();
        assertEquals(0, printer.autoSleep[0]); // the connect turns auto power-off off
        SettingsActivity settings = open();

        Dialog dialog = openAutoPowerOff(settings);
        assertTrue(((RadioButton) radios(dialog).getChildAt(1)).isChecked()); // "do not power off"
        ((RadioButton) radios(dialog).getChildAt(0)).setChecked(true);
        dialog.findViewById(R.id.buttonOk).performClick();
        waitFor(() -> printer.autoSleep[0] == 5);

        idle(1100); // past the click guard
        // A fresh dialog shows the first option checked, so the value set reaches the printer and
        // comes back.
        assertTrue(((RadioButton) radios(openAutoPowerOff(settings)).getChildAt(0)).isChecked());
    }

    @Test
    public void firmwareCheckReportsAnOlderRevisionAsTheTableSays() throws Exception {
        printer = InstaxPrinterStandIn.install(app, InstaxPrinterStandIn.Model.MINI_LINK, false); // BOD: 0104
        // The printer reports a revision older than the one the table expects.
        printer.firmwareRevision = "0103";
        connect();
        SettingsActivity settings = open();

        settings.findViewById(R.id.btnVersionUpgrade).performClick();
        idle(100);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        // The template's #arg1 takes the reported revision and #arg2 the required one.
        assertEquals(settings.getString(R.string.firmware_version_updation_required)
                .replace("#arg1", "0103").replace("#arg2", "0104"), message);
    }

    @Test
    public void resettingThePrintCounterZeroesIt() {
        InstaxPreferences prefs = InstaxPreferences.Companion.getShared();
        prefs.setMiniPrintCount(3);
        prefs.setWidePrintCount(5);
        prefs.setSqPrintCount(2);
        prefs.setPrintCountResetDate("2024/01/02 10:00"); // as the home screen's first visit stores it
        prefs.setPrintCountDateFormat(app.getString(R.string.app_print_counter_date_format));
        SettingsActivity settings = open();
        TextView label = settings.findViewById(R.id.printCountTextView);
        // The label shows the total of the three counts: 3 + 5 + 2 = 10.
        assertTrue(label.getText().toString().contains("10"));

        settings.findViewById(R.id.btnPrintCountSettings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnReset).performClick();

        // Reset zeroes each of the three counts, not just their total.
        assertEquals(0, prefs.getMiniPrintCount() + prefs.getWidePrintCount() + prefs.getSqPrintCount());
        assertEquals(settings.getString(R.string.settings_print_count).replace("#arg", "0"), label.getText().toString());
    }

    @Test
    public void printCounterOpensBeforeAnyResetDateIsStored() {
        // No reset date is stored, and the counter dialog must still open.
        SettingsActivity settings = open();
        settings.findViewById(R.id.btnPrintCountSettings).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withdrawalDeletesTheUserOnTheServerAndRestartsAtTheTerms() throws Exception {
        SettingsActivity settings = open();
        settings.findViewById(R.id.btnTermsOfService).performClick();
        Intent terms = shadowOf(settings).getNextStartedActivity();
        TermsOfUseActivity activity = Robolectric.buildActivity(TermsOfUseActivity.class, terms).setup().get();
        // while the server can't be reached, the withdrawal ends in the failure alert instead of an endless wait
        activity.findViewById(R.id.btnDisagreeSettings).performClick();
        // Confirms the withdrawal in the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtErrorMsg) != null);
        assertEquals(app.getString(R.string.user_deletion_api_failed),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtErrorMsg)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Falls back to a local base URL when the property is absent.
        String baseUrl = System.getProperty("instax.api.baseUrl", "http://127.0.0.1:18080/");
        server = new InstaxRestServer(URI.create(baseUrl).getPort());
        server.start();
        // Registers a user and cuts the token out of the raw JSON at the first "token":"
        // occurrence.
        String token = call(baseUrl, "POST", null, "{\"country\":\"US\"}").split("\"token\":\"")[1].split("\"")[0];
        InstaxPreferences.Companion.getShared().updateServerToken(token);
        activity.findViewById(R.id.btnDisagreeSettings).performClick();
        // the user the app is signed in as when withdrawing (background work of an earlier test may have registered anew)
        String signedIn = InstaxPreferences.Companion.getShared().getServerToken();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent[] restart = new Intent[1];
        // The restart arrives after the server replies on another thread, so the next started
        // activity is polled.
        waitFor(() -> (restart[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(TermsOfUseActivity.class.getName(), restart[0].getComponent().getClassName());
        // The terms screen starts with FLAG_ACTIVITY_CLEAR_TASK, so no earlier screen is left
        // under it.
        assertTrue((restart[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(null, InstaxPreferences.Companion.getShared().getServerToken());
        // getInputStream throws on an HTTP error status, so this passes only when the reply has a
        // success status and its body carries 401.
        assertTrue(call(baseUrl, "DELETE", signedIn, null).contains("\"status\":401")); // the user is gone
    }

    /** Settings as the gear opens it; taps within a second of the screen's start are refused (avoidMultipleClick). */
    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(1100);
        return settings;
    }

    /** Connects as the Bluetooth screen does, through PrinterService, to the end of its connect chain. */
    private void connect() {
        PrinterService.Companion.getShared().connect(printer.device, r -> Unit.INSTANCE);
        waitFor(() -> printer.requests.contains("30 10")); // the colour read that follows auto power-off
    }

    private Dialog openAutoPowerOff(SettingsActivity settings) {
        // The previous dialog is remembered so the wait tells the new one from it.
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.btnPrinterAutoPowerOffSettings).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static RadioGroup radios(Dialog dialog) {
        return dialog.findViewById(R.id.optionRadioGroup);
    }

    private static String call(String baseUrl, String method, String token, String body) throws Exception {
        // Every call goes to the api/users endpoint; method and token select the action.
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "api/users").openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The printer and the server answer from other threads: run the main looper until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds of 50 ms looper time plus 25 ms sleep, checked after each idle, then
        // the test fails.
        for (int i = 0; i < 200; i++) {
            idle(50);
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        fail("timed out");
    }
}
