package com.elsadex.instaxb2b.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.printerservice.PrinterService;
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import device.protocol.ResponseCode;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.printer.InstaxPrinterStandIn;

/** [printer] error paths through PrinterService: a printer that stops answering, and a busy printer. */
@RunWith(RobolectricTestRunner.class)
public class PrinterErrorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<PrinterServiceStatusCode> statuses = new CopyOnWriteArrayList<>();
    private InstaxPrinterStandIn printer;

    private void connect(boolean silent) throws Exception {
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        printer = InstaxPrinterStandIn.install(app, InstaxPrinterStandIn.Model.MINI_LINK_2, false);
        printer.silent = silent;
        PrinterService.Companion.getShared().startScanning(r -> Unit.INSTANCE);
        PrinterService.Companion.getShared().connect(printer.device, r -> {
            statuses.add(r.getStatus());
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() throws InterruptedException {
        PrinterService.Companion.getShared().disconnect(r -> kotlin.Unit.INSTANCE);
        waitFor(() -> !PrinterService.Printer.INSTANCE.isConnected());
        printer.close();
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out; statuses " + statuses + ", requests " + printer.requests, condition.getAsBoolean());
    }

    @Test
    public void aPrinterThatDoesNotAnswerTimesOutIntoConnectionFailed() throws Exception {
        connect(true);
        waitFor(() -> statuses.contains(PrinterServiceStatusCode.CONNECTION_FAILED));
        assertTrue(!statuses.contains(PrinterServiceStatusCode.PRINTER_CONNECTED));
    }

    @Test
    public void aBusyPrinterRefusesThePrintWithThePrintError() throws Exception {
        connect(false);
        waitFor(() -> PrinterService.Printer.INSTANCE.getPrinterInfo() != null);
        printer.busy = true;
        List<Object> error = new CopyOnWriteArrayList<>();
        PrinterService.Companion.getShared().startPrinting(app, Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888), 100,
                false, 1, CardType.MINI.getFrameSize(), r -> {
                    statuses.add(r.getStatus());
                    if (r.getStatus() == PrinterServiceStatusCode.PRINT_ERROR) error.add(r.getData());
                    return Unit.INSTANCE;
                });
        waitFor(() -> !error.isEmpty());
        assertEquals(ResponseCode.PRINTER_BUSY, error.get(0));
        assertEquals(0, printer.printedImages.size());
    }
}
