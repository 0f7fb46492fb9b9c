/*
 * Drives the photo capture screen under Robolectric, with CameraStandIn installed in place of the
 * device camera, and checks what the shutter produces. A test may first store a template row and
 * point the shared preferences at it through selectTemplate. It then opens the screen with
 * openCamera, which waits until the camera is bound, presses the shutter, and calls nextScreen,
 * which runs the main looper until the print preview is started. The assertions decode the images
 * named in that intent's extras and test single pixels, and they count the captures that
 * CameraStandIn recorded.
 */
package com.elsadex.instaxb2b.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.camera.view.PreviewView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.component.camera.BaseCameraFragment;
import com.elsadex.instaxb2b.ui.home.PhotoCaptureActivity;
import com.elsadex.instaxb2b.ui.print.PrintPreviewActivity;
import com.elsadex.instaxb2b.ui.settings.SettingsActivity;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.camera.CameraStandIn;

/** The shutter takes a photo through CameraX (camera stand-in), framed by the selected template. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraStandIn.PreviewSurface.class)
public class CaptureTest {

    /**
     * Every permission the manifest requests is granted before each test, so the camera screen
     * never stops at a permission prompt. CameraStandIn is installed for each test and uninstalled
     * in tearDown, so its counters are read only within one test.
     */
    @Before
    public void setUp() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pm.getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        CameraStandIn.install();
    }

    @After
    public void tearDown() throws Exception {
        CameraStandIn.uninstall();
    }

    /** Selects a template of the card type whose frame is a red border around a clear window. */
    private static void selectTemplate(CardType type, boolean expired) throws Exception {
        // The frame bitmap takes the card type's own frame size, so the composed print can be
        // checked against that size.
        int w = type.getFrameSize().getWidth(), h = type.getFrameSize().getHeight();
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // The clear window starts an eighth of each side in and ends an eighth before the far
        // side. For a 1260 by 840 frame, w/8 is 157 and h/8 is 105, so the transparent area covers
        // x 157 to 1102 and y 105 to 734, and everything outside it stays red.
        for (int y = h / 8; y < h - h / 8; y++) {
            for (int x = w / 8; x < w - w / 8; x++) frame.setPixel(x, y, Color.TRANSPARENT);
        }
        // The frame is written as a lossless PNG into the app's files dir, and its file URI is
        // what both the row and the preferences carry. Every call overwrites the same frame.png.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row gets the card type's raw value and the id "cam-1", which the preferences select
        // below. The expired argument goes in both as a flag and as the expiry timestamp, which is
        // either long past or far ahead.
        CustomFrameEntity row = new CustomFrameEntity(0, Uri.fromFile(png).toString(), type.getRawValue(), new Date(),
                "Shop", true, true, 1, 1, false, true, expired, null, null, 0, false,
                expired ? "2020-01-01T00:00:00.0000000Z" : "2099-01-01T00:00:00.0000000Z",
                null, "cam-1", 0, 0, null, null, false, null, null, null, null, null, -1, null);
        InstaxDatabaseClient.Companion.getShared().insertToCustomFrame(row);
        // The selected id, the frame image URI and the card type all point at the row just
        // inserted.
        InstaxPreferences.Companion.getShared().setSelectedTemplateID("cam-1");
        InstaxPreferences.Companion.getShared().setSelectedTemplateImage(row.getFrameImage());
        InstaxPreferences.Companion.getShared().setSelectedCardType(type);
    }

    /** Opens the camera screen and waits until CameraX has bound the camera (it starts on its own threads). */
    private static PhotoCaptureActivity openCamera() throws InterruptedException {
        // setup() takes the activity through create, start and resume. The 1100 ms of main-looper
        // time then lets the screen's delayed work run.
        PhotoCaptureActivity camera = Robolectric.buildActivity(PhotoCaptureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // CameraX binds on its own executors, so real time has to pass. The loop runs up to 200
        // rounds of a 50 ms sleep, about 10 seconds, and after each sleep it runs whatever those
        // threads posted to the main looper. It ends when CameraStandIn reports a session or when
        // the rounds run out, and the activity is returned in both cases.
        for (int i = 0; i < 200 && CameraStandIn.inSession == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return camera;
    }

    @Test
    public void shutterFramesThePhotoAndOpensPrintPreview() throws Exception {
        selectTemplate(CardType.WIDE, false);
        PhotoCaptureActivity camera = openCamera();

        // The click starts the whole capture: the photo from CameraStandIn, the merge with the
        // frame, and the print preview launch that nextScreen waits for.
        camera.findViewById(R.id.btnCapture).performClick();
        Intent next = nextScreen(camera);

        assertEquals(1, CameraStandIn.captures);
        assertEquals(PrintPreviewActivity.class.getName(), next.getComponent().getClassName());
        Bitmap printed = BitmapFactory.decodeFile(Uri.parse(next.getStringExtra(PrintPreviewActivity.INTENT_PARAM_IMAGE_PATH)).getPath());
        assertEquals(1260, printed.getWidth());
        assertEquals(840, printed.getHeight());
        // With the 1260 by 840 print, x 630 is the middle column. The pixel (630,20) lies in the
        // top red band above y 105, so it must be the frame. The pixel (630,420) lies inside the
        // clear window, so it must show the photo.
        int frame = printed.getPixel(630, 20);
        assertTrue("the template's frame", Color.red(frame) > 200 && Color.green(frame) < 60 && Color.blue(frame) < 60);
        int photo = printed.getPixel(630, 420);
        assertTrue("the camera's photo shows in the window", Color.blue(photo) > 60 && Color.red(photo) > 60);
        // The pixel (45,575) lies in the left red band, left of x 157, and yet it must be near
        // white. This shows the QR is drawn over the frame with its margin there.
        int qr = printed.getPixel(45, 575);
        assertTrue("the QR's white margin, bottom left", Color.red(qr) > 200 && Color.green(qr) > 200 && Color.blue(qr) > 200);
        // the frameless photo goes along, for the filter and reprints
        Bitmap photoOnly = BitmapFactory.decodeFile(Uri.parse(next.getStringExtra("noFilterImage")).getPath());
        // The frameless image has the same width as the print. At (630,20), where the print is
        // red, a green value above 60 shows the scene rather than the frame.
        assertEquals(1260, photoOnly.getWidth());
        assertTrue("no frame on it", Color.green(photoOnly.getPixel(630, 20)) > 60);
    }

    @Test
    public void withNoTemplateSelectedTheCameraShowsNoFrameQrOrDateAndTheShutterOpensPrintPreview() throws Exception {
        // as fresh from onboarding: the default card, no template selected
        PhotoCaptureActivity camera = openCamera();

        // With no template selected, the screen still binds the camera and hides the frame view.
        // The fragment also adds no children to its QR and date holders.
        assertTrue("the camera is bound", CameraStandIn.inSession > 0);
        assertEquals(View.GONE, camera.findViewById(R.id.imgFrame).getVisibility());
        BaseCameraFragment fragment = (BaseCameraFragment) camera.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseCameraFragment).findFirst().get();
        assertEquals("no QR", 0, fragment.getQRCodeViewHolder().getChildCount());
        assertEquals("no date", 0, fragment.dateViewHolder.getChildCount());

        camera.findViewById(R.id.btnCapture).performClick();
        Intent next = nextScreen(camera);

        assertEquals(1, CameraStandIn.captures);
        assertEquals(PrintPreviewActivity.class.getName(), next.getComponent().getClassName());
        // The expected size comes from whichever card type the preferences hold by default, so the
        // test follows the app's default card.
        CardType card = InstaxPreferences.Companion.getShared().getSelectedCardType();
        Bitmap printed = BitmapFactory.decodeFile(Uri.parse(next.getStringExtra(PrintPreviewActivity.INTENT_PARAM_IMAGE_PATH)).getPath());
        assertEquals(card.getFrameSize().getWidth(), printed.getWidth());
        assertEquals(card.getFrameSize().getHeight(), printed.getHeight());
        // The pixel is five pixels below the top edge in the middle column. With no frame, the
        // photo fills the card, so blue or green above 60 marks the scene rather than a border.
        int edge = printed.getPixel(printed.getWidth() / 2, 5);
        assertTrue("the photo reaches the card's edge", Color.blue(edge) > 60 || Color.green(edge) > 60);
    }

    @Test
    public void frontCameraWithTheThreeSecondTimerTakesAMirroredPhoto() throws Exception {
        selectTemplate(CardType.WIDE, false);
        // The timer is set through the settings screen as a user would set it. The 1100 ms of
        // looper time lets that screen finish setting up before the button is pressed.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        settings.findViewById(R.id.btnShootingTimer).performClick();
        Dialog timer = ShadowDialog.getLatestDialog();
        ((RadioButton) ((RadioGroup) timer.findViewById(R.id.optionRadioGroup)).getChildAt(1)).setChecked(true); // 3 s
        // The OK button stores the chosen option, the second radio button, before the camera
        // screen is opened.
        timer.findViewById(R.id.buttonOk).performClick();
        // A 3000 ms media info is registered for the countdown sound's resource URI, so
        // Robolectric's media player shadow has data to prepare and play for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication()
                .getPackageName() + "/" + R.raw.three_seconds), new ShadowMediaPlayer.MediaInfo(3000, 0)); // the countdown's sound
        PhotoCaptureActivity camera = openCamera();
        PreviewView preview = camera.findViewById(R.id.viewFinder);
        // The switch button reacts only once the preview streams. The loop therefore waits for the
        // stream state to become STREAMING, for up to 200 rounds of 50 ms.
        for (int i = 0; i < 200 && preview.getPreviewStreamState().getValue() != PreviewView.StreamState.STREAMING; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // the switch button answers once the preview streams: out -> in (front)
        camera.findViewById(R.id.btnSwitchCamera).dispatchTouchEvent(
                MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // The facing is read back from the preferences right after the touch. The following 1100
        // ms of looper time lets the screen rebind before the shutter is pressed.
        assertTrue(InstaxPreferences.Companion.getShared().isCameraFacingFrontPhotoCapture());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        camera.findViewById(R.id.btnCapture).performClick();
        // The 2000 ms of looper time plus 500 ms of real time stays under the 3 s countdown, so no
        // capture may have happened yet. nextScreen then runs the rest of the countdown and the
        // capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Thread.sleep(500);
        assertEquals("the 3 s countdown runs first", 0, CameraStandIn.captures);
        Intent next = nextScreen(camera);

        assertEquals(1, CameraStandIn.captures);
        assertEquals(PrintPreviewActivity.class.getName(), next.getComponent().getClassName());
        // the front camera's photo is mirrored: the scene's orange corner (top left) comes out on the right,
        // which the wide card's turn brings to the top left
        Bitmap photo = BitmapFactory.decodeFile(Uri.parse(next.getStringExtra("noFilterImage")).getPath());
        // The frameless image is checked, so the frame's red border cannot be mistaken for the
        // scene's corner at (20,20).
        int corner = photo.getPixel(20, 20);
        assertTrue("mirrored", Color.red(corner) > 200 && Color.blue(corner) < 80);
    }

    /** Runs the screen (and the timer, the capture and the merge on their threads) until it opens the next one. */
    private static Intent nextScreen(PhotoCaptureActivity camera) throws InterruptedException {
        // Each round runs 100 ms of looper time, takes the next started activity off the queue,
        // and then sleeps 50 ms so the timer, capture and merge threads can progress. The 200
        // rounds give about 10 seconds of real waiting before assertNotNull fails.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(camera).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertNotNull("no next screen", next);
        return next;
    }

    @Test
    public void anExpiredTemplateKeepsTheShutterOff() throws Exception {
        selectTemplate(CardType.MINI, true);
        PhotoCaptureActivity camera = openCamera();

        View shutter = camera.findViewById(R.id.btnCapture);
        // The expired MINI template must leave the shutter disabled and drawn at exactly half
        // alpha. The test never presses it.
        assertFalse(shutter.isEnabled());
        assertEquals(0.5f, shutter.getAlpha(), 0f);
    }
}
