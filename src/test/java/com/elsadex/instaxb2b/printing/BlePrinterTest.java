package com.elsadex.instaxb2b.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Size;

import app.printer.BluetoothReaderThread;

import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.printerservice.PrinterService;
import com.elsadex.instaxb2b.printerservice.PrinterServiceResponse;
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode;
import com.elsadex.instaxb2b.storage.InstaxPreferences;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import stubs.printer.InstaxBlePrinterStandIn;

/** Connecting and printing for the BLE model (INSTAX-7 "(BLE)") through PrinterService over GATT, against the BLE printer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BlePrinterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrinterService service = PrinterService.Companion.getShared();
    private final PrinterService.Printer printerState = PrinterService.Printer.INSTANCE;
    private final List<PrinterServiceStatusCode> statuses = new CopyOnWriteArrayList<>();
    private final kotlin.jvm.functions.Function1<PrinterServiceResponse<?>, Unit> callback = r -> {
        statuses.add(r.getStatus());
        return Unit.INSTANCE;
    };
    private InstaxBlePrinterStandIn ble;

    @Before
    public void setUp() throws Exception {
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Reader threads of RFCOMM links that earlier tests left would report their stream's end into the shared InstaxPrinter.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof BluetoothReaderThread) ((BluetoothReaderThread) t).listener = null;
        ble = InstaxBlePrinterStandIn.install(app, false);
        service.startScanning(callback);
        assertEquals(List.of(ble.device), service.getSupportedDevices().getData()); // the printer screen's list
        service.connect(ble.device, callback);
        waitFor(() -> printerState.getPrinterInfo() != null);
    }

    @After
    public void tearDown() {
        if (printerState.isConnected()) {
            service.disconnect(callback);
            waitFor(() -> !printerState.isConnected());
        }
        ble.close();
    }

    private void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue("timed out; statuses " + statuses + ", printer requests " + ble.printer.requests, condition.getAsBoolean());
    }

    @Test
    public void connectsReadsStatusPrintsAndDisconnectsOverGatt() {
        assertTrue(statuses.contains(PrinterServiceStatusCode.PRINTER_CONNECTED));
        assertEquals(10, printerState.getPrinterInfo().errorCount);  // film left
        assertEquals(80, printerState.getPrinterInfo().statusBitsJ); // battery
        assertEquals(CardType.MINI, service.getConnectedDeviceType());
        assertTrue(ble.printer.requests.contains("01 02") && ble.printer.requests.contains("30 10")); // auto power-off, colour

        int miniCount = InstaxPreferences.Companion.getShared().getMiniPrintCount();
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        service.startPrinting(app, photo, 100, false, 1, new Size(600, 800), callback);
        waitFor(() -> statuses.contains(PrinterServiceStatusCode.PRINT_OK));
        assertEquals(1, ble.printer.printedImages.size()); // the image came whole over GATT, split to the MTU
        assertEquals(9, ble.printer.filmLeft);
        assertEquals(miniCount + 1, InstaxPreferences.Companion.getShared().getMiniPrintCount());

        service.disconnect(callback);
        waitFor(() -> statuses.contains(PrinterServiceStatusCode.PRINTER_DISCONNECTED));
        assertTrue(!printerState.isConnected() && ((ShadowBluetoothGatt) Shadow.extract(ble.gatt)).isClosed());
    }

    /**
     * A GATT write that the stack refuses reaches no printer and is reported at once: the link counts as lost
     * (CONNECTION_LOST) well within the printer timeout (15 s), not as a request that never gets its reply.
     */
    @Test
    public void aFailedWriteIsReportedAsALostConnection() throws Exception {
        ShadowBluetoothGatt gatt = Shadow.extract(ble.gatt);
        gatt.setWriteCharacteristicResult(133);
        Thread.sleep(500); // a reply already on its way arrives
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(statuses.toString(), statuses.contains(PrinterServiceStatusCode.CONNECTION_LOST));
        assertFalse(statuses.contains(PrinterServiceStatusCode.CONNECTION_FAILED));
        gatt.setWriteCharacteristicResult(BluetoothGatt.GATT_SUCCESS);
        waitFor(() -> printerState.getPrinterInfo() != null); // and connects again
    }

    /** A connection that fails with a GATT error (133) closes its client before a retry opens another. */
    @Test
    public void aConnectionThatFailsClosesItsClient() {
        ShadowBluetoothGatt gatt = Shadow.extract(ble.gatt);
        gatt.getGattCallback().onConnectionStateChange(ble.gatt, 133, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue(gatt.isClosed());
    }
}
