/*
 * Runs the filter screen under Robolectric with native graphics. Each test writes a plain-colour
 * PNG into the app cache and opens ImageFilterActivity through its companion intent builder. It
 * then drives the sliders and buttons and advances the main looper by fixed spans so posted work
 * runs. The first test checks the result code, the result extras, a decoded output pixel and the
 * filter values kept in InstaxPreferences. The second stores a template with a Lab skin tone, taps
 * auto-correction and polls until the icon is enabled again, recording any exception thrown on
 * other threads.
 */
package com.elsadex.instaxb2b.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.autocorrection.LabModel;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.filter.ImageFilterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The manual filter and auto-correction, from the filter screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() throws Exception {
        PackageManager pm = app.getPackageManager();
        // Grants every permission the manifest requests, so no permission prompt stops the screen
        // from reaching its normal state.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private static void idle(long ms) {
        // Runs each main-looper task that falls due within the given span of simulated time, so
        // delayed posts get executed before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A 600x800 photo of one colour, with a skin-coloured face in the middle when asked. */
    private String photo(int color, boolean face) throws Exception {
        // The 600x800 size gives the mini card's 3:4 shape.
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        if (face) {
            Paint skin = new Paint();
            skin.setColor(Color.rgb(224, 172, 150));
            // The oval spans 240 by 340 pixels and is centred at (300, 390), just above the
            // image's centre, on the plain background.
            new Canvas(bitmap).drawOval(180, 220, 420, 560, skin);
        }
        // The name is fixed, so each call overwrites the photo written by the previous one.
        File file = new File(app.getCacheDir(), "captured.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** The filter screen as print preview opens it (no filter yet). */
    private ImageFilterActivity open(String uri, String templateId) {
        Intent intent = ImageFilterActivity.Companion.getIntent(app, uri, CardType.MINI, templateId, null, uri, "null",
                false, uri, false);
        // setup() takes the activity through create, start and resume before the test touches any
        // view.
        ImageFilterActivity filter = Robolectric.buildActivity(ImageFilterActivity.class, intent).setup().get();
        // 1100 ms of looper time lets the screen's delayed start-up work finish first.
        idle(1100);
        return filter;
    }

    /** Moves a slider as a finger does. */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress reports the change with fromUser false; calling the registered listener
        // again with true lets code that only reacts to a finger drag see it too.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    @Test
    public void brighterAndLessSaturatedFilterChangesThePixelsAndIsKept() throws Exception {
        ImageFilterActivity filter = open(photo(Color.rgb(100, 120, 140), false), null);
        drag(filter.findViewById(R.id.seekBarBrighness), 70);   // +20: RGB x 2^0.5
        drag(filter.findViewById(R.id.seekBarSaturation), 30);  // -20: saturation 0.6
        filter.findViewById(R.id.buttonOk).performClick();
        // Gives the filtered image time to be written and the result to be set before the test
        // reads it.
        idle(300);

        assertEquals(ImageFilterActivity.FILTER_SUCCESS_RESULT_CODE, shadowOf(filter).getResultCode());
        Intent result = shadowOf(filter).getResultIntent();
        assertTrue(result.getBooleanExtra(ImageFilterActivity.IS_FILTER_APPLIED, false));
        // grey part 0.0852*100 + 0.286*120 + 0.0288*140 = 46.9; each channel (46.9 + 0.6*c) * 1.414, kept in RGB_565
        int pixel = BitmapFactory.decodeFile(result.getStringExtra(ImageFilterActivity.FILTERED_IMAGE_PATH)).getPixel(10, 10);
        // Traced through the formula above: red (46.9 + 60) * 1.414 ≈ 151, green (46.9 + 72) *
        // 1.414 ≈ 168, blue (46.9 + 84) * 1.414 ≈ 185. The tolerance of 8 covers RGB_565's steps
        // of 8 in red and blue. The pixel at (10, 10) is plain background.
        assertEquals(151, Color.red(pixel), 8);
        assertEquals(168, Color.green(pixel), 8);
        assertEquals(185, Color.blue(pixel), 8);
        // The record keeps both dragged values and 50 for the slider left untouched, in the order
        // FilterParams takes them.
        assertEquals(new ImageFilterActivity.FilterParams(70, 50, 30), InstaxPreferences.Companion.getShared().getFilterValues());
        assertTrue(InstaxPreferences.Companion.getShared().isFilterEnabled());
    }

    @Test
    public void autoCorrectionFindsTheFaceAndStopsAtTheEngineLicence() throws Exception {
        // the template's skin tone, which makes the service look for faces
        CustomFrameEntity template = new CustomFrameEntity(0, "", CardType.MINI.getRawValue(), new Date(), "Skin", false, false,
                1, 1, false, true, false, null, null, 0, false, "2099-01-01T00:00:00.0000000Z", null, "t-skin", 0, 0, null,
                null, false, null, null, null, null, null, -1, new LabModel(70.0, 15.0, 20.0));
        // The row must be stored before the screen opens, because the screen is given only the
        // "t-skin" id.
        InstaxDatabaseClient.Companion.getShared().insertToCustomFrame(template);
        // A copy-on-write list, because the handler can add from a worker thread while the test
        // thread reads the list.
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A failure on any other thread is recorded here instead of going to the previous handler;
        // the finally block puts that handler back.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            String uri = photo(Color.rgb(40, 60, 120), true);
            ImageFilterActivity filter = open(uri, "t-skin");
            filter.findViewById(R.id.iconAutoFilter).performClick();
            // Right after the tap the icon is disabled while the correction runs.
            assertFalse(filter.findViewById(R.id.iconAutoFilter).isEnabled());
            // Up to 100 rounds of 100 ms looper time plus 30 ms real sleep, so background threads
            // can progress. The loop stops as soon as the icon is enabled again, at most 10 s of
            // simulated time.
            for (int i = 0; i < 100 && !filter.findViewById(R.id.iconAutoFilter).isEnabled(); i++) {
                idle(100);
                Thread.sleep(30);
            }
            // a face was found, so its skin went through the OpenCV stage; then the unlicensed engine refused the
            // analysis, and the service hands back the uncorrected photo instead of crashing
            assertTrue(new File(app.getExternalCacheDir(), "temp.png").isFile());
            assertTrue(uncaught.isEmpty());
            assertTrue(filter.findViewById(R.id.iconAutoFilter).isEnabled());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
