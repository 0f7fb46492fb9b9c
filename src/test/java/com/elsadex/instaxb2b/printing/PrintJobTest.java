/*
 * One end-to-end Robolectric test of a two-copy print from print preview. It inserts and selects a
 * SQUARE template, initialises the 3D LUT handler and waits for its load error, then installs a
 * SQUARE_LINK printer and connects to it through the shared PrinterService. After Print is tapped,
 * it checks the printed image size, the single history row, the saved image file, the film and
 * template counters, and the count the REST server received. waitFor runs the main looper between
 * short sleeps, because printer replies and the upload finish on other threads. tearDown
 * disconnects, then closes whatever the test opened.
 */
package com.elsadex.instaxb2b.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.db.entity.PrintHistoryEntity;
import com.elsadex.instaxb2b.history.PrintSummaryTest;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.printerservice.PrinterService;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.print.PrintPreviewActivity;
import com.elsadex.instaxb2b.util.ThreeDLutHandler;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;

import stubs.printer.InstaxPrinterStandIn;
import stubs.server.InstaxRestServer;

/** Print preview prints two copies on a printer that reports 3D LUT support, without the LUT, whose licence check refuses. */
@RunWith(RobolectricTestRunner.class)
public class PrintJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private InstaxPrinterStandIn printer;
    private InstaxRestServer server;

    @After
    public void tearDown() throws InterruptedException {
        // Disconnect is sent unconditionally; the wait then requires the shared printer state to
        // show no connection.
        PrinterService.Companion.getShared().disconnect(r -> kotlin.Unit.INSTANCE);
        waitFor("disconnect", () -> !PrinterService.Printer.INSTANCE.isConnected());
        // Both checks against null cover a test that fails before the printer or the server was
        // created.
        if (printer != null) printer.close();
        if (server != null) server.stop();
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds, each 100 ms of looper time plus 30 ms of real sleep; the label names
        // the step that timed out.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue("timed out: " + what, condition.getAsBoolean());
    }

    @Test
    public void twoCopiesReachThePrinterAndAreRecordedCountedAndUploadedWithoutTheLut() throws Exception {
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        PrintSummaryTest.online(true);
        server = new InstaxRestServer(URI.create(System.getProperty("instax.api.baseUrl")).getPort());
        server.start();
        // A SQUARE template with ID t-shop: the same ID is selected below and checked in the
        // history row and on the server.
        CustomFrameEntity template = new CustomFrameEntity(0, "file:///none.png", CardType.SQUARE.getRawValue(), new Date(),
                "Shop card", true, true, 1, 1, false, true, false, null, null, 0, false, "2099-01-01T00:00:00.0000000Z",
                null, "t-shop", 0, 0, null, null, false, null, null, null, null, null, -1, null);
        InstaxDatabaseClient.Companion.getShared().insertToCustomFrame(template);
        // Makes t-shop the selected template, so the print is recorded against it.
        InstaxPreferences.Companion.getShared().setSelectedTemplateID("t-shop");

        // The camera screen loads the 3D LUT before a capture; its licence check refuses, so prints go without it.
        ThreeDLutHandler.Companion.getShared().init(app);
        // init finishes on its own time; this waits for the error code the test expects before any
        // printer is connected.
        waitFor("LUT load", () -> ThreeDLutHandler.Companion.getErrorResponseCode() == 2006);

        printer = InstaxPrinterStandIn.install(app, InstaxPrinterStandIn.Model.SQUARE_LINK, true);
        PrinterService service = PrinterService.Companion.getShared();
        service.startScanning(r -> kotlin.Unit.INSTANCE);
        service.connect(printer.device, r -> kotlin.Unit.INSTANCE);
        // Connect counts as done once the printer info has been read.
        waitFor("connect", () -> PrinterService.Printer.INSTANCE.getPrinterInfo() != null);

        PrintPreviewActivity preview = PrintingTest.openPrintPreview(CardType.SQUARE, "t-shop").get();
        preview.findViewById(R.id.countDropdownLayout).performClick();
        // The index is filmLeft - 2. With 10 sheets left, index 8 is the ninth of the items 10..1,
        // which is a count of 2.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(printer.filmLeft - 2); // items run 10..1
        preview.findViewById(R.id.btnPrint).performClick();

        // Both conditions are needed: the history row can be written after the second image
        // reaches the printer, or the other way round.
        waitFor("two prints and a history row", () -> printer.printedImages.size() == 2
                && !InstaxDatabaseClient.Companion.getShared().getAllPrintHistoryData().isEmpty());
        // The preview photo is half the card's size (see openPrintPreview), so a full-size image
        // shows the app scaled it to the frame before sending.
        Bitmap printed = BitmapFactory.decodeByteArray(printer.printedImages.get(0), 0, printer.printedImages.get(0).length);
        assertEquals(CardType.SQUARE.getFrameSize().getWidth(), printed.getWidth());
        assertEquals(CardType.SQUARE.getFrameSize().getHeight(), printed.getHeight());
        List<PrintHistoryEntity> history = InstaxDatabaseClient.Companion.getShared().getAllPrintHistoryData();
        assertEquals(1, history.size());
        // One history row records both copies.
        assertEquals(2, history.get(0).getPrintCount());
        assertEquals("t-shop", history.get(0).getTemplateId());
        assertTrue("uploaded", history.get(0).isPrintUploaded());
        File kept = new File(Uri.parse(history.get(0).getImage()).getPath());
        // The printed image is kept as a non-empty file in .Images/PrintedImages.
        assertTrue(kept.getPath(), kept.getParentFile().getPath().endsWith(".Images/PrintedImages") && kept.length() > 0);
        // The SQUARE counter, the template's total and the server's count for t-shop all come to
        // the same two copies.
        assertEquals(2, InstaxPreferences.Companion.getShared().getSqPrintCount());
        assertEquals(2, InstaxDatabaseClient.Companion.getShared().getTemplateDetails("t-shop").getTotalPrintCount());
        assertEquals(2, server.printCount("t-shop"));
        // The print went through even though the LUT had reported its error.
        assertTrue(ThreeDLutHandler.Companion.isLicenseOrLoadErrorOccurred());
    }
}
