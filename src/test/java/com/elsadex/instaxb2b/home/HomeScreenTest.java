/*
 * Exercises TopScreenActivity. One test stores a template, selects it through the preferences, and
 * checks the preview fragment, the setting labels and the activity each home tile starts. The
 * other reconnects a printer when Bluetooth turns back on, and checks that home registers and
 * unregisters its BluetoothStateReceiver. storeTemplate writes a red PNG and inserts the matching
 * CustomFrameEntity; TemplatesTest reuses it. The connection state lives in the
 * PrinterService.Printer singleton, so disconnect drops any connection after each test.
 */
package com.elsadex.instaxb2b.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment;
import com.elsadex.instaxb2b.ui.home.TopScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;

import java.util.function.BooleanSupplier;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import com.elsadex.instaxb2b.printerservice.PrinterService;
import com.elsadex.instaxb2b.util.BluetoothStateReceiver;
import org.junit.After;
import org.robolectric.android.controller.ActivityController;
import stubs.printer.InstaxPrinterStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen previews the selected template with its settings, and follows Bluetooth turning on. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void grantPermissions() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pm.getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Stores a MINI template whose frame is a PNG file and returns it. */
    static CustomFrameEntity storeTemplate(String id, String name, CardType type, boolean deleted) throws Exception {
        // The file is named after the id, so each id gets its own image, and storing the same id
        // again overwrites it.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), id + ".png");
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The card type is the one passed in, not always MINI. The frame image is the PNG's file
        // Uri, and deleted sets the trash flag that TemplatesTest relies on.
        CustomFrameEntity frame = new CustomFrameEntity(0, Uri.fromFile(png).toString(), type.getRawValue(), new Date(),
                name, true, true, 1, 1, false, true, false, null, null, 0, deleted, "2099-01-01T00:00:00.0000000Z",
                null, id, 0, 0, null, null, false, null, null, null, null, null, -1, null);
        InstaxDatabaseClient.Companion.getShared().insertToCustomFrame(frame);
        return frame;
    }

    @Test
    public void homeShowsTheSelectedTemplatesPreviewAndSettings() throws Exception {
        CustomFrameEntity frame = storeTemplate("t-home", "Shop card", CardType.MINI, false);
        // The selection is written to the preferences before the activity is built, so it is
        // already there when home is created.
        InstaxPreferences.Companion.getShared().setSelectedTemplateID("t-home");
        InstaxPreferences.Companion.getShared().setSelectedTemplateImage(frame.getFrameImage());

        TopScreenActivity home = Robolectric.buildActivity(TopScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A MINI template shows the mini preview container and hides the wide one.
        assertEquals(View.VISIBLE, home.findViewById(R.id.miniTemplatePreviewContainer).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.wideTemplatePreviewContainer).getVisibility());
        MiniCardPreviewFragment preview = (MiniCardPreviewFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.miniTemplatePreviewContainer);
        assertNotNull(preview);
        // The fragment is found in the mini container and must hold exactly the image string
        // stored for the frame.
        assertEquals(frame.getFrameImage(), preview.getImagePath());
        assertEquals("Shop card", ((TextView) home.findViewById(R.id.txtTemplateName)).getText().toString());
        String on = home.getString(R.string.top_screen_effect_state_on);
        assertEquals(on, ((TextView) home.findViewById(R.id.txtDateSetting)).getText().toString());
        assertEquals(on, ((TextView) home.findViewById(R.id.txtQrSetting)).getText().toString());

        home.findViewById(R.id.layoutCamera).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // activity started by the click just before it.
        assertEquals("com.elsadex.instaxb2b.ui.home.PhotoCaptureActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.layoutTemplateCreate).performClick();
        assertEquals("com.elsadex.instaxb2b.ui.settings.CaptureSettingsActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.layoutPrintHistory).performClick();
        assertEquals("com.elsadex.instaxb2b.ui.print_summary.PrintSummaryActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Set only by the Bluetooth test; disconnect closes it only when it is not null.
     */
    private InstaxPrinterStandIn printer;

    @After
    public void disconnect() {
        // The singleton outlives the activity, so the connection is dropped here and the test
        // waits for it to end. The callback ignores the response and returns Unit, as the Kotlin
        // function type requires.
        if (PrinterService.Printer.INSTANCE.isConnected()) {
            PrinterService.Companion.getShared().disconnect(response -> kotlin.Unit.INSTANCE);
            waitFor(() -> !PrinterService.Printer.INSTANCE.isConnected());
        }
        if (printer != null) printer.close();
    }

    /** Home's Bluetooth state receiver reconnects the last printer when Bluetooth comes back on; home finishes and opens again. */
    @Test
    public void bluetoothComingBackOnReconnectsTheLastPrinterAndHomeFinishesAndOpensAgain() throws Exception {
        printer = InstaxPrinterStandIn.install(RuntimeEnvironment.getApplication(), InstaxPrinterStandIn.Model.MINI_LINK_2, false);
        // The stored pair of name and address is the printer home is expected to reconnect to.
        InstaxPreferences.Companion.getShared().setLastConnectedDevice(
                new kotlin.Pair<>(printer.device.getName(), printer.device.getAddress()));
        setBluetooth(BluetoothAdapter.STATE_OFF);

        ActivityController<TopScreenActivity> home = Robolectric.buildActivity(TopScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(PrinterService.Printer.INSTANCE.isConnected()); // its reconnect on opening found Bluetooth off

        setBluetooth(BluetoothAdapter.STATE_ON);
        // The ON broadcast reaches home's receiver; the wait ends once PrinterService holds
        // printer info, and only then is the connection checked.
        waitFor(() -> PrinterService.Printer.INSTANCE.getPrinterInfo() != null);
        assertTrue(PrinterService.Printer.INSTANCE.isConnected());

        // Destroying home leaves no BluetoothStateReceiver registered, and a new home adds exactly
        // one, so the receivers do not pile up.
        home.pause().stop().destroy();
        assertEquals(0, stateReceivers());
        ActivityController<TopScreenActivity> again = Robolectric.buildActivity(TopScreenActivity.class).setup();
        assertEquals(1, stateReceivers());
        again.pause().stop().destroy();
    }

    /** The adapter changes state and the system announces it, as a device does when the user turns Bluetooth off or on. */
    private static void setBluetooth(int state) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The prior state is read before the change, so the broadcast carries both the previous
        // and the new state.
        int previous = adapter.getState();
        shadowOf(adapter).setState(state);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        // Idling delivers the broadcast on the main looper before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long stateReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() instanceof BluetoothStateReceiver).count();
    }

    /** Runs the main looper until the condition holds (printer replies come from other threads). */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds of 100 ms looper time plus 30 ms sleep, about 30 s of looper time.
        // InterruptedException is rethrown unchecked because this method declares no checked
        // exceptions.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
