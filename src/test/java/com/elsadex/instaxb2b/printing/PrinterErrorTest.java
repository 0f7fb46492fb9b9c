/*
 * Robolectric tests of how printer failures reach the PrinterService callback and the print
 * preview screen. connect installs a MINI_LINK_2 printer, which can be set to stay silent, then
 * scans and connects; every status the callback receives is added to statuses. waitFor runs the
 * main looper until a status or an alert appears. The busy and out-of-film cases change the
 * printer only after the status read has finished, so the app learns of them while printing.
 * tearDown closes the printer without a null check, so connect must run first in every test.
 */
package com.elsadex.instaxb2b.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.printerservice.PrinterService;
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode;
import com.elsadex.instaxb2b.ui.print.PrintPreviewActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.printer.InstaxPrinterStandIn;

/** Printer error paths: a printer that stops answering; a busy printer and one out of film, printed to from print preview. */
@RunWith(RobolectricTestRunner.class)
public class PrinterErrorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list, so the test thread can read it while other threads append through the
     * callback.
     */
    private final List<PrinterServiceStatusCode> statuses = new CopyOnWriteArrayList<>();
    private InstaxPrinterStandIn printer;

    private void connect(boolean silent) throws Exception {
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        printer = InstaxPrinterStandIn.install(app, InstaxPrinterStandIn.Model.MINI_LINK_2, false);
        // Set before connecting, so the printer answers none of the requests the connection sends.
        printer.silent = silent;
        // Scanning runs before connect, as in the other printing tests, so the device is among the
        // supported ones.
        PrinterService.Companion.getShared().startScanning(r -> Unit.INSTANCE);
        PrinterService.Companion.getShared().connect(printer.device, r -> {
            statuses.add(r.getStatus());
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() throws InterruptedException {
        PrinterService.Companion.getShared().disconnect(r -> kotlin.Unit.INSTANCE);
        // Waits until the shared printer state no longer shows a connection.
        waitFor(() -> !PrinterService.Printer.INSTANCE.isConnected());
        printer.close();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds, each 100 ms of looper time plus 20 ms of real sleep; the failure
        // message lists the statuses and the printer's requests.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out; statuses " + statuses + ", requests " + printer.requests, condition.getAsBoolean());
    }

    @Test
    public void aPrinterThatDoesNotAnswerTimesOutIntoConnectionFailed() throws Exception {
        connect(true);
        // With no replies, connect must end in CONNECTION_FAILED.
        waitFor(() -> statuses.contains(PrinterServiceStatusCode.CONNECTION_FAILED));
        // The connection was never reported as made.
        assertTrue(!statuses.contains(PrinterServiceStatusCode.PRINTER_CONNECTED));
    }

    /** The print preview screen of a captured photo on a connected printer; Print tapped. */
    private void printFromPreview() throws Exception {
        PrintingTest.openPrintPreview(CardType.MINI, null).get().findViewById(R.id.btnPrint).performClick();
    }

    /** Runs the screen until an alert shows (the print's answer comes from other threads); its message. */
    private String alertMessage() throws InterruptedException {
        // Both checks are needed: the latest dialog can be of another kind, or already dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The message text sits in the platform's android.R.id.message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aBusyPrinterRefusesThePrintWithTheBusyAlert() throws Exception {
        connect(false);
        // Printer info present means the status read is done, so setting busy below affects only
        // the print.
        waitFor(() -> PrinterService.Printer.INSTANCE.getPrinterInfo() != null);
        printer.busy = true;
        printFromPreview();

        assertEquals(app.getString(R.string.printer_busy_error), alertMessage());
        // A refused print leaves the printer with no images.
        assertEquals(0, printer.printedImages.size());
    }

    @Test
    public void aPrinterOutOfFilmRefusesThePrintWithTheNoPaperAlert() throws Exception {
        connect(false);
        waitFor(() -> PrinterService.Printer.INSTANCE.getPrinterInfo() != null);
        printFromPreview();
        // Set right after the tap, while the app's last status still showed film left.
        printer.filmLeft = 0; // the last sheet went to another phone after the app's last status read

        assertEquals(app.getString(R.string.camera_no_paper_error), alertMessage());
        // As in the busy case, the refusal must come before any image is sent.
        assertEquals(0, printer.printedImages.size());
    }
}
