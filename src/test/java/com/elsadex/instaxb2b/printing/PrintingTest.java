/*
 * Robolectric tests of connecting to a printer, reading its status, losing it and printing to it,
 * all through the shared PrinterService, with an InstaxPrinterStandIn and a local REST server.
 * setUp grants the requested permissions, calls PrintSummaryTest.online(true) and starts the
 * server. connect installs a printer of a given model, scans, checks that it is the only supported
 * device, connects and waits for printer info. Every status the service reports goes into
 * statuses, and waitFor runs the main looper while other threads deliver replies. openPrintPreview
 * is static with package access so the other printing tests can open the same screen.
 */
package com.elsadex.instaxb2b.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Size;
import android.widget.TextView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.event.EventBus;
import com.elsadex.instaxb2b.event.PrinterInfoEvent;
import com.elsadex.instaxb2b.history.PrintSummaryTest;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.printerservice.PrinterService;
import com.elsadex.instaxb2b.printerservice.PrinterServiceResponse;
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode;
import com.elsadex.instaxb2b.ui.print.PrintPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.printer.InstaxPrinterStandIn;
import stubs.server.InstaxRestServer;

/** Connect, status, disconnect and print through PrinterService against the printer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<PrinterServiceStatusCode> statuses = new CopyOnWriteArrayList<>();
    /**
     * Passed to every service call, so one list holds the statuses in the order they arrive.
     */
    private final kotlin.jvm.functions.Function1<PrinterServiceResponse<?>, Unit> callback = r -> {
        statuses.add(r.getStatus());
        return Unit.INSTANCE;
    };
    private InstaxPrinterStandIn printer;
    private InstaxRestServer server;

    @Before
    public void setUp() throws Exception {
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        PrintSummaryTest.online(true);
        // With no property set, the default URL gives port 18080.
        server = new InstaxRestServer(URI.create(System.getProperty("instax.api.baseUrl", "http://127.0.0.1:18080/")).getPort());
        server.start();
    }

    @After
    public void tearDown() {
        // Disconnect is sent only while a connection remains, for example not after a test ends
        // with the printer lost.
        if (PrinterService.Printer.INSTANCE.isConnected()) {
            PrinterService.Companion.getShared().disconnect(callback);
            waitFor(() -> !PrinterService.Printer.INSTANCE.isConnected());
        }
        // printer stays null if a test failed before connect.
        if (printer != null) printer.close();
        server.stop();
    }

    /** Runs the main looper until the condition holds (printer replies come from other threads). */
    private void waitFor(BooleanSupplier condition) {
        // Up to 300 rounds of 100 ms of looper time plus 30 ms of real sleep, about nine seconds
        // of real waiting.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(30); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // printer can still be null here, so the message falls back to null for its requests.
        assertTrue("timed out; statuses " + statuses + ", printer requests " + (printer == null ? null : printer.requests),
                condition.getAsBoolean());
    }

    private void connect(InstaxPrinterStandIn.Model model) throws Exception {
        printer = InstaxPrinterStandIn.install(app, model, false);
        PrinterService service = PrinterService.Companion.getShared();
        service.startScanning(callback);
        // Scanning must list exactly the installed printer and no other device.
        assertEquals(List.of(printer.device), service.getSupportedDevices().getData());
        service.connect(printer.device, callback);
        // The printer info is filled in once the status read after connecting has finished.
        waitFor(() -> PrinterService.Printer.INSTANCE.getPrinterInfo() != null);
    }

    @Test
    public void connectsReadsStatusIntoTheStatusBarAndDisconnects() throws Exception {
        List<Object> events = new CopyOnWriteArrayList<>();
        // Subscribed before connecting, so the status-bar event from the first read is caught.
        io.reactivex.disposables.Disposable d = EventBus.Companion.getPublisher().subscribe(events::add);
        connect(InstaxPrinterStandIn.Model.MINI_LINK_2);
        // the reader thread posts the event just after it stores the info that connect waits for
        waitFor(() -> events.stream().anyMatch(e -> e instanceof PrinterInfoEvent && ((PrinterInfoEvent) e).getPrinterInfo() != null));
        // Disposed as soon as the event arrives, so later events are not collected.
        d.dispose();
        assertTrue(statuses.contains(PrinterServiceStatusCode.PRINTER_CONNECTED));
        assertEquals(10, PrinterService.Printer.INSTANCE.getPrinterInfo().errorCount);  // film left
        assertEquals(80, PrinterService.Printer.INSTANCE.getPrinterInfo().statusBitsJ); // battery
        assertEquals(CardType.MINI, PrinterService.Companion.getShared().getConnectedDeviceType());
        assertTrue(printer.requests.contains("01 02") && printer.requests.contains("30 10")); // auto power-off, colour

        // Disconnect must report PRINTER_DISCONNECTED, clear the connection and drop the stored
        // info.
        PrinterService.Companion.getShared().disconnect(callback);
        waitFor(() -> statuses.contains(PrinterServiceStatusCode.PRINTER_DISCONNECTED));
        assertTrue(!PrinterService.Printer.INSTANCE.isConnected());
        assertNull(PrinterService.Printer.INSTANCE.getPrinterInfo());
    }

    @Test
    public void aPrinterSwitchedOffWhileConnectedIsSeenLostAndReconnectedWhenOnAgain() throws Exception {
        connect(InstaxPrinterStandIn.Model.MINI_LINK_2);
        List<Object> events = new CopyOnWriteArrayList<>();
        // Subscribed after connecting, so the check below finds the null-info event sent for the
        // loss.
        io.reactivex.disposables.Disposable d = EventBus.Companion.getPublisher().subscribe(events::add);

        printer.switchOff();
        waitFor(() -> statuses.contains(PrinterServiceStatusCode.CONNECTION_LOST));
        assertTrue(!PrinterService.Printer.INSTANCE.isConnected());
        assertNull("no battery or film values stay", PrinterService.Printer.INSTANCE.getPrinterInfo());
        assertTrue("the status bar hears of it", events.stream().anyMatch(e -> e instanceof PrinterInfoEvent
                && ((PrinterInfoEvent) e).getPrinterInfo() == null));

        // Counts the PRINTER_CONNECTED statuses so far (1 after connect), so the wait below needs
        // a new one, for example a second.
        int connects = Collections.frequency(statuses, PrinterServiceStatusCode.PRINTER_CONNECTED);
        // Changed while the printer is off: reading 60 rather than the earlier 80 shows that the
        // reconnect read the status again.
        printer.batteryLevel = 60;
        printer.switchOn();
        waitFor(() -> Collections.frequency(statuses, PrinterServiceStatusCode.PRINTER_CONNECTED) > connects
                && PrinterService.Printer.INSTANCE.getPrinterInfo() != null);
        d.dispose();
        assertTrue(PrinterService.Printer.INSTANCE.isConnected());
        assertEquals(60, PrinterService.Printer.INSTANCE.getPrinterInfo().statusBitsJ); // battery, read anew
    }

    /** The print preview screen of a photo just captured for a card of the type, at half the card's size. */
    static ActivityController<PrintPreviewActivity> openPrintPreview(CardType type, String templateId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "captured.jpg");
        // Half the frame size with integer division, so a frame 801 pixels wide gives 400.
        Bitmap photo = Bitmap.createBitmap(type.getFrameSize().getWidth() / 2, type.getFrameSize().getHeight() / 2,
                Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Written as a JPEG at quality 90 to the same cache file on every call, replacing the
            // last photo.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The same file URI is passed for each image argument of the start intent.
        String uri = "file://" + file.getAbsolutePath();
        ActivityController<PrintPreviewActivity> preview = Robolectric.buildActivity(PrintPreviewActivity.class,
                PrintPreviewActivity.Companion.getStartIntent(app, uri, type, templateId, false, false, uri, null,
                        null, false, uri)).setup();
        // the screen takes taps a second after it opened (BaseActivity.avoidMultipleClick; each test's clock starts anew)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The controller is already set up and its screen accepts taps.
        return preview;
    }

    @Test
    public void withNoFilmLeftPrintingShowsTheNoPaperAlert() throws Exception {
        connect(InstaxPrinterStandIn.Model.SQUARE_LINK);
        // Set after connect, so the app sees the empty printer only after reading the status
        // again.
        printer.filmLeft = 0;
        // Waits until the app's stored info shows zero film.
        waitFor(() -> PrinterService.Printer.INSTANCE.getPrinterInfo().errorCount == 0);
        ActivityController<PrintPreviewActivity> preview = openPrintPreview(CardType.SQUARE, null);
        preview.get().findViewById(R.id.btnPrint).performClick();
        // One idle is enough here: the app already knows there is no film, so the alert needs no
        // printer reply.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(alert);
        assertEquals(app.getString(R.string.camera_no_paper_error),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Nothing reached the printer.
        assertEquals(0, printer.printedImages.size());
    }
}
