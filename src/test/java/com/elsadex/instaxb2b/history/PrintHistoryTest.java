/*
 * Drives PrintHistoryActivity and SplashScreenActivity under Robolectric against the shared
 * database client and preferences. The static print helper writes a small JPEG, copies it through
 * FileSaveUtil into the printed-images folder and inserts one PrintHistoryEntity pointing at the
 * copy. It returns a File for that stored path, so tests can check both the row and the file. Each
 * test sets the card type or auto-delete preferences, records prints, builds the activity, then
 * polls with waitFor until the list or the deletions show up. PrintSummaryTest imports print and
 * waitFor too.
 */
package com.elsadex.instaxb2b.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.StartTest;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.PrintHistoryEntity;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.other.enums.PrintHistoryAutoDeletionPeriods;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.print_history.PrintHistoryActivity;
import com.elsadex.instaxb2b.ui.startup.SplashScreenActivity;
import com.elsadex.instaxb2b.util.FileSaveUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The print history lists the prints made, and deletes a selected one with its file. */
@RunWith(RobolectricTestRunner.class)
public class PrintHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final InstaxDatabaseClient db = InstaxDatabaseClient.Companion.getShared();

    @Before
    public void grantPermissions() throws Exception {
        // Grants every permission the manifest requests, so permission checks in the activities
        // under test pass.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Records a print as PrintPreviewActivity.insertPrintedDataToDB does: the image copied to PrintedImages, one row. */
    public static File print(Context context, CardType type, String templateId, Date date, int copies) throws Exception {
        // The source image always goes to the same cache file and is overwritten on each call;
        // only the copy is kept.
        File shot = new File(context.getCacheDir(), "print.jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A random UUID in the target name keeps several prints in one test from overwriting each
        // other's copies.
        Uri kept = FileSaveUtil.INSTANCE.copyImageToPrintedImagesFolder(context,
                "printed_image_" + UUID.randomUUID() + ".jpg", Uri.fromFile(shot));
        InstaxDatabaseClient.Companion.getShared().insertToPrintHistory(new PrintHistoryEntity(0, kept.toString(),
                type.getRawValue(), date, copies, templateId, "1", false, false, false, 0));
        // Built from the same string stored as the row's image, so getPath can be compared with
        // getImage and exists() tells whether the copy was removed.
        return new File(kept.toString());
    }

    /**
     * Polls up to 100 times, each round advancing the main looper by 100 ms and sleeping 30 ms of
     * real time: about 10 s of looper time and 3 s of wall time. It then asserts, so a timeout
     * fails the test instead of hanging.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Without an exact measure and layout a Robolectric RecyclerView creates no row views, and
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void historyListsThePrintsAndDeletesTheSelectedOneWithItsFile() throws Exception {
        InstaxPreferences.Companion.getShared().setSelectedCardType(CardType.SQUARE);
        // first is dated 60 000 ms before now, which makes it the older of the two SQUARE prints.
        File first = print(app, CardType.SQUARE, null, new Date(System.currentTimeMillis() - 60_000), 1);
        File second = print(app, CardType.SQUARE, "t1", new Date(), 2);
        print(app, CardType.MINI, null, new Date(), 1); // another card type: not on this list

        PrintHistoryActivity history = Robolectric.buildActivity(PrintHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.imageHistoryRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3); // two prints and the footer
        // Runs another 1.1 s of delayed main-thread work after the list has filled, before any
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        history.findViewById(R.id.btnSelect).performClick(); // selection mode
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick(); // the older print
        history.findViewById(R.id.printHistoryDeleteButton).performClick();
        // The latest dialog is the one the delete button opened; its
        // btnBluetoothSettingsNotSupported button is the one that confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnBluetoothSettingsNotSupported).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Checks the database and the disk: first's row and copied file are gone, while second
        // keeps both.
        List<PrintHistoryEntity> left = db.getPrintedImageList(CardType.SQUARE.getRawValue());
        assertEquals(1, left.size());
        assertEquals(second.getPath(), left.get(0).getImage());
        assertFalse(first.exists());
        assertTrue(second.exists());
    }

    @Test
    public void selectAllAfterCheckingAndUncheckingOnePrintSelectsThemAll() throws Exception {
        InstaxPreferences.Companion.getShared().setSelectedCardType(CardType.MINI);
        print(app, CardType.MINI, null, new Date(), 1);
        print(app, CardType.MINI, null, new Date(), 1);
        PrintHistoryActivity history = Robolectric.buildActivity(PrintHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.imageHistoryRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        TextView select = history.findViewById(R.id.btnSelect);
        select.performClick(); // selection mode
        View first = laidOut(list).findViewHolderForAdapterPosition(1).itemView;
        // Checking and then unchecking the same print empties the selection again, so the next tap
        // on btnSelect selects everything and its label switches to deselect-all.
        first.performClick();
        first.performClick();
        select.performClick();
        assertEquals(history.getString(R.string.button_deselect_all), select.getText().toString());
    }

    @Test
    public void splashAutoDeletesPrintsOlderThanThePeriodSetInSettings() throws Exception {
        InstaxPreferences prefs = InstaxPreferences.Companion.getShared();
        // With ONE_WEEK, old at 8 days falls outside the period and recent at 6 days within it.
        prefs.setPrintHistoryAutoDeleteEnabled(true); // as Settings' auto-delete dialog stores "one week"
        prefs.setPrintHistoryDeletionPeriod(PrintHistoryAutoDeletionPeriods.ONE_WEEK);
        File old = print(app, CardType.MINI, null, new Date(System.currentTimeMillis() - Duration.ofDays(8).toMillis()), 1);
        File recent = print(app, CardType.MINI, null, new Date(System.currentTimeMillis() - Duration.ofDays(6).toMillis()), 1);

        StartTest.returningUser();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Three seconds of looper time let the splash screen's startup work run; waitFor then
        // covers the file and row removal, which may finish later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> !old.exists());
        waitFor(() -> db.getAllPrintHistoryData().size() == 1);
        assertTrue(recent.exists());
        assertEquals(recent.getPath(), db.getAllPrintHistoryData().get(0).getImage());
    }
}
