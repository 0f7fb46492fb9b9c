/*
 * Tests the fine layout editor by walking the real chain of screens under Robolectric. A MINI
 * template is built on the creation screen, the preview is built from the creation screen's launch
 * intent, and the editor is built from the preview's launch intent. Every launch intent is first
 * passed through a Parcel, as the system would deliver it. Results travel back the same way in
 * backToCreation, to the preview first and then to the creation screen. openEditor fills the
 * fields creation, preview, toPreview and toEditor, and backToCreation and submit read them, so
 * openEditor must run first. Uploads go to an InstaxRestServer that is started for each test.
 */
package com.elsadex.instaxb2b.create;

import static com.elsadex.instaxb2b.create.TemplateCreationTest.idle;
import static com.elsadex.instaxb2b.create.TemplateCreationTest.pickImage;
import static com.elsadex.instaxb2b.create.TemplateCreationTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.model.PositionCoordinatesModel;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.other.enums.TemplateType;
import com.elsadex.instaxb2b.texteditor.model.TextProperties;
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment;
import com.elsadex.instaxb2b.ui.frame.FrameImageEditActivity;
import com.elsadex.instaxb2b.ui.frame.TemplateCreationActivity;
import com.elsadex.instaxb2b.ui.frame.TemplatePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;

import stubs.server.InstaxRestServer;

/** The fine layout editor, opened from the template preview while a template is created. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private InstaxRestServer server;

    @Before
    public void setUp() throws Exception {
        PackageManager pm = app.getPackageManager();
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The server listens on the port of the base URL system property, so the app's API calls
        // reach it. stopServer shuts it down after each test.
        server = new InstaxRestServer(URI.create(System.getProperty("instax.api.baseUrl")).getPort());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * These fields are set by openEditor and are needed by backToCreation and submit. The two
     * IntentForResult values keep the launches whose results are routed back later.
     */
    private TemplateCreationActivity creation;
    private ShadowActivity.IntentForResult toPreview, toEditor;
    private TemplatePreviewActivity preview;

    /** A new MINI template with the images, the date and a QR; its preview's frame edit button opens the editor. */
    private FrameImageEditActivity openEditor(File... images) throws Exception {
        // The creation screen opens in CREATE mode for a MINI card and is flagged as started from
        // create.
        Intent intent = new Intent(app, TemplateCreationActivity.class).putExtra("currentTemplateType", TemplateType.CREATE)
                .putExtra("currentCardType", CardType.MINI).putExtra("isFromCreate", true);
        creation = Robolectric.buildActivity(TemplateCreationActivity.class, intent).setup().get();
        idle(1100);
        // Each file goes through the image picker in turn, so the images are stacked in the order
        // given. The layer-order test relies on the second image being on top.
        for (File image : images) pickImage(creation, image);
        ((CompoundButton) creation.findViewById(R.id.btnSwitchDate)).setChecked(true);
        ((CompoundButton) creation.findViewById(R.id.btnSwitchQR)).setChecked(true);
        ((EditText) creation.findViewById(R.id.urlContent)).setText("https://shop.example/");
        // The card preview tap starts the preview for a result. That launch is kept in toPreview
        // so the preview's result can later be handed back to it.
        creation.findViewById(R.id.cardPreviewClickableView).performClick();
        toPreview = shadowOf(creation).getNextStartedActivityForResult();
        preview = Robolectric.buildActivity(TemplatePreviewActivity.class, parceled(toPreview.intent)).setup().get();
        preview.findViewById(R.id.btnFrameEdit).performClick();
        toEditor = shadowOf(preview).getNextStartedActivityForResult();
        // The editor is built from the parceled launch intent of the preview's frame edit button.
        // The 1100 ms of looper time lets it lay out its card before the tests read view
        // positions.
        FrameImageEditActivity editor = Robolectric.buildActivity(FrameImageEditActivity.class, parceled(toEditor.intent)).setup().get();
        idle(1100);
        return editor;
    }

    /** The intent as the system hands it to the other activity: parceled (Robolectric passes the same objects). */
    private static Intent parceled(Intent intent) {
        // Writing the intent into a Parcel and reading it back gives a copy whose extras are
        // unmarshalled anew. Serializable and Parcelable extras therefore reach the next screen as
        // new objects, not as the sender's instances.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // A Bundle unparcels its contents on first access, so the copy's extras get the test's
        // class loader, which can also load the app's model classes.
        copy.setExtrasClassLoader(FrameEditorTest.class.getClassLoader());
        return copy;
    }

    /** The editor's result handed back through the preview to the creation screen, as the system hands results on. */
    private void backToCreation(FrameImageEditActivity editor) {
        // The editor's result reaches the preview with code 100 before the preview's own result
        // intent is parceled for the creation screen, so the two lines must stay in this order.
        shadowOf(preview).receiveResult(toEditor.intent, 100, parceled(shadowOf(editor).getResultIntent()));
        shadowOf(creation).receiveResult(toPreview.intent, 100, parceled(shadowOf(preview).getResultIntent()));
    }

    /** The creation screen's submit: the template's stored row once the upload is done. */
    private CustomFrameEntity submit() throws Exception {
        while (shadowOf(creation).getNextStartedActivity() != null) ; // the launches so far
        // The loop above empties the started-activity queue, so nextScreen sees only what the
        // submit starts. The idle then lets pending work run before the click.
        idle(1100);
        creation.findViewById(R.id.btnUpdate).performClick();
        // nextScreen waits up to about 15 seconds for the upload and the next screen. The template
        // is then read as the first stored row, which in these tests is the only one.
        TemplateCreationTest.nextScreen(creation);
        return InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB().get(0);
    }

    private static void drag(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        // The touch starts 5 pixels inside the view's position in its parent. The DOWN, MOVE and
        // UP events are 50 ms apart, and the MOVE and UP carry the same offset. The 1100 ms of
        // looper time afterwards lets the editor process the gesture.
        float x = view.getX() + 5, y = view.getY() + 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(1100);
    }

    @Test
    public void movingTheQrOntoTheDateIsRefused() throws Exception {
        // One 600 by 800 red photo is enough, because only the QR and date overlays are moved.
        FrameImageEditActivity editor = openEditor(png("photo.png", 600, 800, Color.RED));
        View qr = editor.findViewById(R.id.qrImageView), date = editor.findViewById(R.id.dateImageView);
        float x = qr.getX(), y = qr.getY();
        assertTrue("the QR starts on the card", x + qr.getWidth() <= editor.findViewById(R.id.templateContainer).getWidth());
        // The QR icon is clicked before the drag, so the drag acts on the QR overlay.
        editor.findViewById(R.id.qrIcon).performClick();

        // The offset is the date's position minus the QR's, so the drag would put the QR exactly
        // on the date.
        drag(qr, date.getX() - x, date.getY() - y);

        // The refusal must restore both coordinates exactly, with zero tolerance, and show the
        // overlap message as the latest toast.
        assertEquals(x, qr.getX(), 0);
        assertEquals(y, qr.getY(), 0);
        assertEquals(editor.getString(R.string.txt_qr_date_overlap_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEditReturnsPositionsScaleAndTextThatTheTemplateKeeps() throws Exception {
        FrameImageEditActivity editor = openEditor(png("photo.png", 600, 800, Color.RED));
        // opened from the preview's frame edit button, the editor's card preview is in edit mode
        assertTrue(editor.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof BaseCardPreviewFragment && f.requireArguments().getBoolean("isTemplateUpdated")));
        View zoomIn = editor.findViewById(R.id.zoomInIcon); // the image is selected at the start
        long t = SystemClock.uptimeMillis();
        // The zoom icon gets a raw DOWN and UP at (1,1) in its own coordinates, 50 ms apart,
        // rather than performClick.
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        zoomIn.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        View date = editor.findViewById(R.id.dateImageView);
        editor.findViewById(R.id.dateIcon).performClick();
        drag(date, 10 - date.getX(), 10 - date.getY()); // to the top left corner
        // The text is added through the text button, the add button and the input dialog. The
        // short idle lets that dialog finish before okBtn closes the editor.
        editor.findViewById(R.id.addTextBtn).performClick();
        editor.findViewById(R.id.btnTextAdd).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.inputEditText)).setText("Grand opening");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        idle(100);
        editor.findViewById(R.id.okBtn).performClick();

        // The editor's result code must be 100, and its FRAME_DATA bundle carries the date
        // position, the text list and the text image URI.
        assertEquals(100, shadowOf(editor).getResultCode());
        Bundle result = shadowOf(editor).getResultIntent().getBundleExtra(TemplateCreationActivity.FRAME_DATA);
        PositionCoordinatesModel moved = (PositionCoordinatesModel) result.getSerializable(TemplateCreationActivity.DATE_POSITION);
        // The expected x is 10 on-screen pixels scaled by 600 over the container's width, in
        // integer arithmetic, with a tolerance of 1. For example, a container 300 pixels wide
        // gives 10 * 600 / 300 = 20.
        assertEquals(10 * 600 / editor.findViewById(R.id.templateContainer).getWidth(), moved.getXPosition(), 1);
        assertEquals("Grand opening", ((TextProperties) result.getParcelableArrayList(TemplateCreationActivity.TEXT_EDIT_LIST_VALUE).get(0)).getTextValue());
        assertNotNull(result.getString(TemplateCreationActivity.TEXT_IMAGE_URI));
        backToCreation(editor);
        assertEquals(100, shadowOf(preview).getResultCode());
        // The scale factor is read from the creation screen's first image once the result has come
        // back. A value above 1 shows the zoom survived both hand-offs.
        assertTrue("the zoomed image's scale", creation.getImageList().get(0).getPositionCoordinatesModel().getScaleFactor() > 1f);
        // the preview opened again hands the text image on to the next edit
        creation.findViewById(R.id.cardPreviewClickableView).performClick();
        // A second preview is built from the creation screen's next launch. Its frame edit button
        // must pass the first edit's text image URI on as textImagePath.
        TemplatePreviewActivity again = Robolectric.buildActivity(TemplatePreviewActivity.class,
                parceled(shadowOf(creation).getNextStartedActivityForResult().intent)).setup().get();
        again.findViewById(R.id.btnFrameEdit).performClick();
        assertEquals(result.getString(TemplateCreationActivity.TEXT_IMAGE_URI),
                shadowOf(again).getNextStartedActivityForResult().intent.getStringExtra("textImagePath"));

        // The stored row's date coordinate must equal the editor's returned position exactly, so
        // the submit keeps it unchanged.
        CustomFrameEntity row = submit();
        assertEquals(moved.getXPosition(), row.getDateCoordinate().getXPosition(), 0);
        assertEquals(moved.getYPosition(), row.getDateCoordinate().getYPosition(), 0);
    }

    /** The editor's card as drawn on screen: the colour at its middle. */
    private static int middleOf(View card) {
        // The card is drawn into an ARGB bitmap of its own size, which captures what the screen
        // shows, dimming included. This is why the test compares channels rather than exact
        // colours.
        Bitmap drawn = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(drawn));
        return drawn.getPixel(card.getWidth() / 2, card.getHeight() / 2);
    }

    @Test
    public void theLayerOrderSetInTheEditorIsTheSavedOrder() throws Exception {
        // The lower image is 600 by 800 red and the upper one is 300 by 300 blue, so the card's
        // middle is covered by both.
        FrameImageEditActivity editor = openEditor(png("below.png", 600, 800, Color.RED), png("above.png", 300, 300, Color.BLUE));
        View card = editor.findViewById(R.id.templateContainer);
        int before = middleOf(card), after; // the editor shows the card dimmed
        assertTrue("the second image on top", Color.blue(before) > Color.red(before));
        editor.findViewById(R.id.layerIcon).performClick(); // the selected image, the upper one, goes below
        idle(100);
        after = middleOf(card);
        assertTrue("the first image on top", Color.red(after) > Color.blue(after));
        editor.findViewById(R.id.okBtn).performClick();
        backToCreation(editor);

        // The saved frame's middle must be exactly red. This shows the order set in the editor,
        // not the picking order, decided the saved image.
        Bitmap saved = BitmapFactory.decodeFile(Uri.parse(submit().getFrameImage()).getPath());
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
    }
}
