/*
 * Walks a gallery photo through the print flow under Robolectric with native graphics. A 4000x3000
 * JPEG tagged to rotate 90° and a mini template with a green border are stored, and the template
 * is selected in InstaxPreferences. The camera screen's gallery button sends a GET_CONTENT
 * request; the test answers it around a pause and restart, as the system picker does. The frame
 * editor's uCrop view is then rotated, reset, rotated again and confirmed. The cropped image sent
 * to print preview must be 3:4 with the frame bands in place, and its enlargement must be the
 * 600x800 card turned a quarter left.
 */
package com.elsadex.instaxb2b.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import androidx.exifinterface.media.ExifInterface;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.frame.FrameEditActivity;
import com.elsadex.instaxb2b.ui.home.PhotoCaptureActivity;
import com.elsadex.instaxb2b.ui.print.ImagePreviewActivity;
import com.elsadex.instaxb2b.ui.print.PrintPreviewActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.camera.CameraStandIn;

/** Print a gallery photo through the frame editor, and enlarge the print preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() throws Exception {
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Installed before each test and removed in tearDown, so it brackets the camera screen's
        // whole lifetime.
        CameraStandIn.install();
    }

    @After
    public void tearDown() throws Exception {
        CameraStandIn.uninstall();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean isRed(int c) {
        // The loose limits on both checks allow for JPEG compression, which shifts pure colours a
        // little.
        return Color.red(c) > 200 && Color.blue(c) < 60;
    }

    private static boolean isBlue(int c) {
        return Color.blue(c) > 200 && Color.red(c) < 60;
    }

    /** Green (the frame) at the first point, the photo at the second, in fractions of the image's width and height. */
    private static void assertFrameBand(Bitmap image, float frameX, float frameY, float photoX, float photoY) {
        // The fractions are scaled to pixels and truncated: on a 600-wide image, 0.05 gives x =
        // 30.
        int frame = image.getPixel((int) (frameX * image.getWidth()), (int) (frameY * image.getHeight()));
        int photo = image.getPixel((int) (photoX * image.getWidth()), (int) (photoY * image.getHeight()));
        assertTrue("the frame at " + frameX + "," + frameY, Color.green(frame) > 200 && Color.red(frame) < 60);
        // The photo point only has to lack green, so either the red or the blue half passes.
        assertTrue("the photo at " + photoX + "," + photoY, Color.green(photo) < 60);
    }

    @Test
    public void pickedPhotoRotatedAndCroppedReachesPrintPreviewAtTheCardsSize() throws Exception {
        // a phone photo: 4000x3000 pixels stored, EXIF "rotate 90" shows it 3000x4000, red on top, blue below
        File picked = new File(app.getCacheDir(), "picked.jpg");
        // Landscape as stored: the left half (0 to 2000) red, the right half blue. Turned 90°
        // clockwise, the left half becomes the top of a 3000x4000 view.
        Bitmap stored = Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888);
        stored.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(stored).drawRect(0, 0, 2000, 3000, red);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            stored.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(picked.getPath());
        // Only the tag is changed; the pixel data stays landscape, so the app must read the
        // orientation itself.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // a mini template is selected: a green frame, 60 pixels wide, around a clear window, and the date
        Bitmap frame = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        green.setStyle(Paint.Style.STROKE);
        // A stroke is centred on the rectangle's edge, so only the inner 60 of its 120 pixels fall
        // inside the bitmap: a band of a tenth of 600 at the sides and 60 of 800 at the top and
        // bottom, with a transparent window inside.
        green.setStrokeWidth(120);
        new Canvas(frame).drawRect(0, 0, 600, 800, green);
        File png = new File(app.getFilesDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row's frame image is the PNG's file URI and its id is "gal-1"; the preferences below
        // name the same id and image, so the selection points at this row.
        CustomFrameEntity row = new CustomFrameEntity(0, Uri.fromFile(png).toString(), CardType.MINI.getRawValue(), new Date(),
                "Shop", false, true, 1, 1, false, true, false, null, null, 0, false, "2099-01-01T00:00:00.0000000Z",
                null, "gal-1", 0, 0, null, null, false, null, null, null, null, null, -1, null);
        InstaxDatabaseClient.Companion.getShared().insertToCustomFrame(row);
        InstaxPreferences.Companion.getShared().setSelectedTemplateID("gal-1");
        InstaxPreferences.Companion.getShared().setSelectedTemplateImage(row.getFrameImage());
        InstaxPreferences.Companion.getShared().setSelectedCardType(CardType.MINI);

        // the camera screen's gallery tab, then its gallery button asks the system picker for an image
        ActivityController<PhotoCaptureActivity> controller = Robolectric.buildActivity(PhotoCaptureActivity.class).setup();
        PhotoCaptureActivity camera = controller.get();
        // Lets the camera screen's delayed start-up work run before the test taps anything.
        idle(1100);
        // The gallery tab must be showing before its gallery button is tapped.
        camera.findViewById(R.id.galleryPreview).performClick();
        camera.findViewById(R.id.galleryButton).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        controller.pause().stop(); // the picker covers the camera screen, then answers with the photo
        // The picker's answer is delivered while the screen is stopped, with the picked file's URI
        // as data, then restart brings it back to resumed.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        controller.restart().start().resume();
        Intent intent = null;
        // Up to 100 rounds of 100 ms looper time until the camera screen starts its next activity.
        // If none starts, intent stays null and the assertion below throws.
        for (int i = 0; i < 100 && intent == null; i++) {
            idle(100);
            intent = shadowOf(camera).getNextStartedActivity();
        }
        assertEquals(FrameEditActivity.class.getName(), intent.getComponent().getClassName());
        FrameEditActivity edit = Robolectric.buildActivity(FrameEditActivity.class, intent).setup().get();
        idle(1100);
        // The crop view inside the UCropView reports the current scale and angle.
        GestureCropImageView crop = ((UCropView) edit.findViewById(R.id.imageView)).getCropImageView();
        // Kept to check that reset returns exactly to the starting zoom.
        float startScale = crop.getCurrentScale();

        edit.findViewById(R.id.buttonRotate).performClick();
        idle(300);
        // -90 is a quarter turn to the left.
        assertEquals(-90f, crop.getCurrentAngle(), 0.01f);
        assertNotEquals(startScale, crop.getCurrentScale(), 0.0001f); // zoomed to cover the card again
        // Reset must undo both the turn and the zoom that came with it.
        edit.findViewById(R.id.buttonReset).performClick();
        idle(300);
        assertEquals(0f, crop.getCurrentAngle(), 0.01f);
        assertEquals(startScale, crop.getCurrentScale(), 0.0001f);

        // The second turn stays in place for the printed image; OK then closes the editor.
        edit.findViewById(R.id.buttonRotate).performClick();
        idle(300);
        edit.findViewById(R.id.okButton).performClick();
        idle(300);
        assertTrue(edit.isFinishing());

        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(PrintPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds a URI string; getPath() turns it into the file path BitmapFactory needs.
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(next.getStringExtra("imagePath")).getPath());
        assertEquals(0.75f, cropped.getWidth() / (float) cropped.getHeight(), 0.01f); // the mini card's 3:4
        // the frame lands on the photo where the template has it, neither shifted nor squeezed: its bands (a tenth of the
        // width at the sides, 60 of 800 at the top and bottom) along each edge, the photo right inside them
        assertFrameBand(cropped, 0.05f, 0.5f, 0.125f, 0.5f);
        assertFrameBand(cropped, 0.95f, 0.5f, 0.875f, 0.5f);
        assertFrameBand(cropped, 0.5f, 0.04f, 0.5f, 0.094f);
        assertFrameBand(cropped, 0.75f, 0.96f, 0.75f, 0.906f);
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class, next).setup().get();
        idle(1100);
        // Tapping the preview opens the enlarged image screen.
        preview.findViewById(R.id.touchBlockingView).performClick();
        Intent enlarge = shadowOf(preview).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), enlarge.getComponent().getClassName());

        // the enlarged image is the print image: the card's 600x800, turned a quarter left: red left, blue right
        Bitmap card = BitmapFactory.decodeFile(Uri.parse(enlarge.getStringExtra("imagePath")).getPath());
        assertEquals(600, card.getWidth());
        assertEquals(800, card.getHeight());
        // x = 100 is just past the left band, which ends at 60, and x = 500 is just before the
        // right band, which starts at 540. Both sit halfway down, at y = 400.
        assertTrue(isRed(card.getPixel(100, 400)));
        assertTrue(isBlue(card.getPixel(500, 400)));
        // y = 20 lies inside the top band, which is 60 pixels deep.
        int border = card.getPixel(300, 20);
        assertTrue("the template's frame", Color.green(border) > 200 && Color.red(border) < 60);
    }
}
