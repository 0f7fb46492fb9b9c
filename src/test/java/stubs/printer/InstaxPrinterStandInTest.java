// Test of the Bluetooth printer stand-in (stubs/server/stubs/printer/InstaxPrinterStandIn), driven by the
// project's own printer SDK: BtcConnectionManager connects over RFCOMM, InstaxPrinter runs the tasks.
package stubs.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import app.printer.BluetoothConnection;
import app.printer.BluetoothError;
import app.printer.BluetoothEventListener;
import app.printer.BtcConnectionManager;
import app.printer.InitCallback;
import app.printer.InstaxPrinter;
import app.printer.ObjectTaskCallback;
import app.printer.PrinterStatus;
import app.printer.ProgressTaskCallback;
import app.printer3.InstaxInfo;
import ble.gatt.GattWriter;
import device.protocol.ResponseCode;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import printer.instax.InstaxInfoTask;
import printer.instax.PrintImageTask;
import printer.instax.PrinterInfoTask;

/**
 * Runs a whole session in one test, in order, because each step relies on the link and the
 * InstaxInfo that the previous steps left in the shared InstaxPrinter.instance: connect, read
 * info, read status, get refused while busy, then upload and print.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstaxPrinterStandInTest {
    private InstaxPrinterStandIn printer;

    @After
    public void tearDown() {
        // printer is still null if install failed before it was assigned, so there is nothing to
        // close.
        if (printer != null) printer.close();
    }

    /** A task callback whose outcome (status, code, object received) the test waits for. */
    static final class Outcome implements ObjectTaskCallback<Object, Object>, ProgressTaskCallback<Object> {
        /**
         * onCompleted stores code before it completes this future, so once await() returns, code
         * holds the value from that same completion.
         */
        final CompletableFuture<PrinterStatus> status = new CompletableFuture<>();
        volatile ResponseCode code;
        volatile Object received;

        @Override public void onCompleted(PrinterStatus s, ResponseCode k) { code = k; status.complete(s); }
        @Override public void onTaskStarted(Object task) { }
        @Override public void onObjectReceived(Object o) { received = o; }
        @Override public void onProgress(int progress) { }
        @Override public void onProcessingErrorOccured() { }

        /**
         * Fails the test with a TimeoutException after 10 seconds instead of hanging when a task
         * never reports completion.
         */
        PrinterStatus await() throws Exception { return status.get(10, TimeUnit.SECONDS); }
    }

    @Test
    public void connectsReadsInfoAndStatusABusyPrinterRefusesAndAnImagePrintsWhole() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // These values come back through the status task: filmLeft 7 is read as errorCount and
        // totalPrints 42 as statusBitsI.
        printer = InstaxPrinterStandIn.install(context, InstaxPrinterStandIn.Model.LINK_WIDE, true);
        printer.filmLeft = 7;
        printer.batteryLevel = 96;
        printer.totalPrints = 42;

        // Connect: the bonded printer is found and its RFCOMM socket opened by ConnectThread.
        BtcConnectionManager manager = new BtcConnectionManager(context);
        // The manager must list exactly the one bonded printer; any other bonded device would make
        // the list differ.
        assertEquals(List.of(printer.device), manager.getPairedTargetDevices());
        CompletableFuture<BluetoothConnection> connected = new CompletableFuture<>();
        // onError completes the future exceptionally, so connected.get throws at once with the
        // BluetoothError wrapped in an AssertionError instead of waiting out the 10 seconds.
        manager.listener = new BluetoothEventListener() {
            @Override public void onConnected(BluetoothDevice d, BluetoothConnection c) { connected.complete(c); }
            @Override public void onError(BluetoothError e) { connected.completeExceptionally(new AssertionError(e)); }
            @Override public void onConnected(BluetoothDevice d, GattWriter w) { }
            @Override public void onDevicesListUpdated() { }
            @Override public void onCancelled() { }
            @Override public void onScanningStarted() { }
            @Override public void onScanningStopped() { }
            @Override public void onEnabled() { }
            @Override public void onDisabled() { }
            @Override public void onDisconnected() { }
        };
        manager.connectDevice(printer.device);
        BluetoothConnection connection = connected.get(10, TimeUnit.SECONDS);
        assertTrue(manager.isConnected());
        // Linked as PrinterService.onConnected links them.
        InstaxPrinter controller = InstaxPrinter.instance;
        // The wiring goes both ways: the controller writes through the connection, and the
        // connection and its reader thread report back to the controller.
        controller.connection = connection;
        connection.listener = controller;
        connection.readerThread.listener = controller;
        controller.disconnected = false;
        controller.splitPackets = false;

        // The connect-time info task.
        Outcome init = new Outcome();
        InstaxInfoTask infoTask = new InstaxInfoTask(controller, new InitCallback(controller, init));
        // Each step makes its task the controller's current one before starting it; the later
        // steps do the same before beginTask.
        controller.task = infoTask;
        infoTask.execute();
        assertEquals(PrinterStatus.OK, init.await());
        InstaxInfo info = controller.model;
        assertEquals("FUJIFILM", info.manufacturerName);
        assertEquals("BO-22", info.modelNumber);
        assertEquals("1.05", info.fwRevision);
        assertTrue(info.isPrintFunctionAvailable());
        // The mask keeps only bit 3: a version of 0x0A gives 8 and passes, while 0x02 gives 0 and
        // fails.
        assertEquals(8, info.printerFuncInfoVersion & 8); // LUT support, as PrintPreviewActivity reads it

        // The status task: film left, print count, battery.
        Outcome status = new Outcome();
        controller.task = new PrinterInfoTask(info, controller, status);
        controller.beginTask(status);
        assertEquals(PrinterStatus.OK, status.await());
        app.printer3.PrinterStatus state = (app.printer3.PrinterStatus) status.received;
        assertEquals(7, state.errorCount);
        assertEquals(42, state.statusBitsI);
        assertEquals(100, state.statusBitsJ);
        assertEquals(ResponseCode.OK, state.getPrinterStatus(false));

        // A busy printer: the print task's status check fails with the printer's code.
        printer.busy = true;
        Outcome print = new Outcome();
        controller.task = new PrintImageTask(info, print, controller);
        controller.beginTask(print);
        // A busy printer ends the task as INSTAX_ERROR carrying PRINTER_BUSY. The checks after it
        // show that the controller is no longer busy, nothing was printed and no film was used.
        assertEquals(PrinterStatus.INSTAX_ERROR, print.await());
        assertEquals(ResponseCode.PRINTER_BUSY, print.code);
        assertFalse(controller.busy);
        assertEquals(0, printer.printedImages.size());
        assertEquals(7, printer.filmLeft);

        // An image: sent in blocks, reassembled whole, then printed and counted.
        printer.busy = false;
        // Random seeded with 1 yields the same 2000 bytes on every run. The printer must
        // reassemble them byte for byte, so the comparison below is on content, not length.
        byte[] image = new byte[2000];
        new java.util.Random(1).nextBytes(image);
        Outcome upload = new Outcome();
        controller.task = new printer.instax.InstaxPrintTask(image, 1, info, new app.printer3.Dimensions(), false, upload, controller);
        controller.beginTask(upload);
        assertEquals(PrinterStatus.OK, upload.await());
        Outcome printed = new Outcome();
        controller.task = new PrintImageTask(info, printed, controller);
        controller.beginTask(printed);
        assertEquals(PrinterStatus.OK, printed.await());
        assertEquals(1, printer.printedImages.size());
        assertTrue(java.util.Arrays.equals(image, printer.printedImages.get(0)));
        // Film goes from 7 to 6 and the count from 42 to 43: one print took exactly one sheet, and
        // the refused attempt took none.
        assertEquals(6, printer.filmLeft);
        assertEquals(43, printer.totalPrints);
    }
}
