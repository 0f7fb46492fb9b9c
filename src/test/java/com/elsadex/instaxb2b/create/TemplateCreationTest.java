/*
 * Walks template creation from the template list through the image picker to the upload, and
 * checks the rules around it: a limit of ten templates per card type, and editing, renaming and
 * duplicating templates that already exist on the server. Each test starts an InstaxRestServer
 * with a fixed clock, so the expiry the server assigns can be predicted. The static helpers idle,
 * nextScreen, png and pickImage are also used by FrameEditorTest. Templates reach the database
 * either directly through storeTemplate, or in uploadedTemplate first through the server's HTTP
 * API by call, as another client would make them, and then locally.
 */
package com.elsadex.instaxb2b.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.other.enums.TemplateType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.frame.FramePreviewActivity;
import com.elsadex.instaxb2b.ui.frame.TemplateCreationActivity;
import com.elsadex.instaxb2b.ui.imagepicker.ImageAndVideoSelectActivity;
import com.elsadex.instaxb2b.ui.settings.CaptureSettingsActivity;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Date;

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

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.server.InstaxRestServer;

/** Create a template, upload it, and its rules (limit of 10, editing a shared template). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateCreationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private InstaxRestServer server;

    @Before
    public void setUp() throws Exception {
        PackageManager pm = app.getPackageManager();
        // Every requested permission is granted so no prompt interrupts the screens. The server
        // listens on the port of the base URL system property.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        server = new InstaxRestServer(URI.create(System.getProperty("instax.api.baseUrl")).getPort());
        // The fixed clock makes the expiry date the server assigns predictable. The first test
        // asserts the exact value that follows from it.
        server.clock = Clock.fixed(Instant.parse("2026-03-04T05:06:07Z"), ZoneOffset.UTC);
        server.start();
        InstaxPreferences.Companion.getShared().setTemplateAddMini(true); // the guidance was seen
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Only looper time advances: tasks posted to the main looper and due within ms run, and no
     * real time passes for other threads.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next screen the activity opens; uploads answer from other threads, so this waits. */
    static Intent nextScreen(Activity activity) throws InterruptedException {
        // Each of the 300 rounds idles 10 ms, checks the queue and then sleeps 50 ms, for about 15
        // seconds in all. Intents without a component are taken off the queue and skipped, so only
        // an explicit screen launch is returned.
        for (int i = 0; i < 300; i++) {
            idle(10);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no screen opened");
    }

    static File png(String name, int w, int h, int color) throws Exception {
        // The file goes into the cache dir under the given name, so an equal name overwrites it. A
        // PNG at quality 100 is lossless, so decoding gives back exactly the colour.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Stores a MINI template; with a QR when qrShortId (the server's short id) is given. */
    static CustomFrameEntity storeTemplate(String id, String name, String qrShortId) throws Exception {
        boolean qr = qrShortId != null;
        // The image is a 60 by 90 red PNG named after the id, and the id is also stored as the
        // template id. The QR flag and the redirect URL are set only when qrShortId is given. The
        // expiry lies far ahead, so the template stays valid.
        CustomFrameEntity frame = new CustomFrameEntity(0, Uri.fromFile(png(id + ".png", 60, 90, Color.RED)).toString(),
                CardType.MINI.getRawValue(), new Date(), name, qr, false, 1, 1, false, true, false, null,
                qr ? "https://shop.example/" : null, 1, false, "2099-01-01T00:00:00.0000000Z", null, id, 0, 0, null, null,
                false, qrShortId, "3", null, null, null, -1, null);
        InstaxDatabaseClient.Companion.getShared().insertToCustomFrame(frame);
        return frame;
    }

    private static CaptureSettingsActivity openList() {
        // The extra opens the list in its template-creation mode, which the tests use to reach the
        // "+" tile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureSettingsActivity.class)
                .putExtra(CaptureSettingsActivity.PARAM_IS_FOR_TEMPLATE_CREATE, TemplateType.CREATE);
        CaptureSettingsActivity list = Robolectric.buildActivity(CaptureSettingsActivity.class, intent).setup().get();
        idle(1100);
        return list;
    }

    /** The list's tiles after layout; tile 0 is the "+" tile. */
    private static RecyclerView tiles(Activity list) {
        RecyclerView tiles = list.findViewById(R.id.frameList);
        // A RecyclerView creates its child views only after measure and layout. Exact specs of
        // 1080 by 4000 give room for many tiles, so with no scrolling, child index 0 is the first
        // tile.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 4000);
        return tiles;
    }

    private static boolean listShows(Activity list, String name) {
        RecyclerView tiles = tiles(list);
        // Only tiles that have been laid out are searched, and tiles without a templateName view
        // are skipped by the null check.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView label = tiles.getChildAt(i).findViewById(R.id.templateName);
            if (label != null && name.contentEquals(label.getText())) return true;
        }
        return false;
    }

    /** Taps the "+" tile and opens the creation screen it starts. */
    private static TemplateCreationActivity openCreation(CaptureSettingsActivity list) {
        // One 10 ms idle after the tap lets the list post its launch before the queue is read.
        tiles(list).getChildAt(0).performClick();
        idle(10);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TemplateCreationActivity.class.getName(), next.getComponent().getClassName());
        TemplateCreationActivity creation = Robolectric.buildActivity(TemplateCreationActivity.class, next).setup().get();
        idle(1100);
        return creation;
    }

    /** A list's rows after layout (the picker's lists get no size under Robolectric). */
    private static RecyclerView laidOut(RecyclerView list) {
        // The same exact 1080 by 4000 measure and layout is used, because without it the picker's
        // lists have no children to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * "Add frame", then in the image picker the album "DCIM" and in it the picked image, which the phone's camera has
     * just put in the MediaStore (Robolectric's); the picker's result goes back to the creation screen.
     */
    static void pickImage(TemplateCreationActivity creation, File picked) throws Exception {
        // The image is inserted into the MediaStore under DCIM/Camera, with the current time as
        // its date taken. Its bytes are then copied through the resolver, so the picker lists it
        // as the newest image of that album.
        ContentResolver resolver = creation.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, picked.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera"); // the album DCIM
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis()); // the newest comes first
        Uri image = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(image)) {
            Files.copy(picked.toPath(), out);
        }
        creation.findViewById(R.id.btnAddMoreFrame).performClick();
        // The picker launch is recorded both as a launch for a result and as a plain start. Both
        // entries are taken here, so later nextScreen calls do not find the picker.
        ShadowActivity.IntentForResult launch = shadowOf(creation).getNextStartedActivityForResult();
        shadowOf(creation).getNextStartedActivity(); // the same launch, in the other list
        assertNotNull("no image picker", launch);
        ImageAndVideoSelectActivity picker = Robolectric.buildActivity(ImageAndVideoSelectActivity.class, launch.intent)
                .setup().get();
        idle(100);
        RecyclerView albums = laidOut(picker.findViewById(R.id.recyclerView));
        View album = null;
        // The album clicked is the last visible row titled DCIM, and rows with hidden titles are
        // skipped. The assertion fails if there is none.
        for (int i = 0; i < albums.getChildCount(); i++) {
            TextView title = albums.getChildAt(i).findViewById(R.id.txtTitle);
            if (title.getVisibility() == View.VISIBLE && "DCIM".contentEquals(title.getText())) album = albums.getChildAt(i);
        }
        assertNotNull("no album DCIM in the picker", album);
        album.performClick();
        idle(100);
        // After the album opens, the same RecyclerView lists its images, and row 0 is the newest
        // one, the image just inserted.
        laidOut(picker.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        idle(100);

        assertTrue("the picker closes with the image", picker.isFinishing());
        // The picker's result code and intent are handed to the creation screen for the recorded
        // launch. The 100 ms of looper time then lets it add the image.
        shadowOf(creation).receiveResult(launch.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
    }

    @Test
    public void templateWithTwoImagesDateAndQrIsUploadedAndListed() throws Exception {
        TemplateCreationActivity creation = openCreation(openList());
        // The red 600 by 800 image is picked first and the blue 300 by 300 one second, which sets
        // the stacking that is checked below.
        pickImage(creation, png("red.png", 600, 800, Color.RED));
        pickImage(creation, png("blue.png", 300, 300, Color.BLUE));
        ((EditText) creation.findViewById(R.id.templateName)).setText("Shop card");
        ((CompoundButton) creation.findViewById(R.id.btnSwitchDate)).setChecked(true);
        ((CompoundButton) creation.findViewById(R.id.btnSwitchQR)).setChecked(true);
        ((EditText) creation.findViewById(R.id.urlContent)).setText("https://shop.example/");
        idle(1100);

        // The submit uploads the template. nextScreen waits for the upload threads and for the
        // screen that is opened afterwards.
        creation.findViewById(R.id.btnUpdate).performClick();
        Intent preview = nextScreen(creation);

        assertEquals(FramePreviewActivity.class.getName(), preview.getComponent().getClassName());
        CustomFrameEntity row = InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB().get(0);
        assertEquals("Shop card", row.getTemplateName());
        assertTrue(row.isQREnabled() && row.isDateEnabled());
        assertEquals("https://shop.example/", row.getRedirectUrl());
        // the stand-in accepts the details only when imageChecksum is the MD5 of the uploaded image
        assertEquals("2027-03-04T05:06:07.0000000Z", row.getExpiryDate());
        assertNotNull(row.getTemplateId());
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(Uri.parse(row.getFrameImage()).getPath());
        // The pixel (300,400) must be exactly the blue image, while (300,60), near the top, is
        // still the red image underneath.
        assertEquals("the second image on top of the first", Color.BLUE, saved.getPixel(300, 400));
        assertEquals(Color.RED, saved.getPixel(300, 60));
        // A fresh list is opened so it reads the database again and shows the new template.
        assertTrue(listShows(openList(), "Shop card"));
    }

    @Test
    public void anEleventhTemplateOfOneCardTypeIsRefused() throws Exception {
        // Nine rows are stored before the list opens, so the "+" tile still lets the creation
        // screen open.
        for (int i = 0; i < 9; i++) storeTemplate("t" + i, "Card " + i, null);
        TemplateCreationActivity creation = openCreation(openList());
        // The tenth row arrives after the screen has opened, so the limit must be checked again at
        // submit. The limit dialog shows and the row count stays at ten.
        storeTemplate("t9", "Card 9", null); // the tenth arrives while the screen is open
        creation.findViewById(R.id.btnUpdate).performClick();
        idle(100);

        assertEquals(app.getString(R.string.template_settings_limit),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(10, InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB().size());

        // A fresh list with ten rows is opened, and tapping its "+" tile shows the same limit
        // dialog.
        tiles(openList()).getChildAt(0).performClick(); // the "+" tile refuses at 10 too
        assertEquals(app.getString(R.string.template_settings_limit),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** One call to the stand-in as another client would make it: the reply's "data" (null for a blob PUT). */
    private static JsonElement call(String method, String url, String bearer, String templateId, byte[] body) throws Exception {
        // Each call opens a new connection. The bearer and TemplateId headers are sent only when
        // they are given, and x-ms-blob-type is sent on every call.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
        if (templateId != null) c.setRequestProperty("TemplateId", templateId);
        c.setRequestProperty("x-ms-blob-type", "BlockBlob");
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body);
        }
        // getInputStream throws an IOException on an error status, so a refused call fails the
        // test. An empty reply, as from the blob PUT, gives null instead of a parse error.
        byte[] reply = c.getInputStream().readAllBytes();
        return reply.length == 0 ? null : JsonParser.parseString(new String(reply, StandardCharsets.UTF_8)).getAsJsonObject().get("data");
    }

    /** The user's template as another install of theirs uploaded it (the DB stores it, not knowing it is shared). */
    private String uploadedTemplate(String name, boolean shared) throws Exception {
        String base = server.baseUrl();
        // A new user is registered for a country. Its token and user id go into the preferences,
        // so the app's own calls later act as the same user.
        JsonObject user = call("POST", base + "api/users", null, null, "{\"country\":\"US\"}".getBytes()).getAsJsonObject();
        String token = user.get("token").getAsString();
        InstaxPreferences.Companion.getShared().setToken(token);
        InstaxPreferences.Companion.getShared().setUserID(user.get("userId").getAsString());
        // The GET answers with the template id, the blob upload URL and the short id that
        // storeTemplate stores for the QR.
        JsonObject upload = call("GET", base + "api/templates", token, null, null).getAsJsonObject();
        String id = upload.get("templateId").getAsString();
        byte[] image = Files.readAllBytes(png("uploaded.png", 60, 90, Color.RED).toPath());
        // The image blob is uploaded before the details, because the details carry that image's
        // checksum.
        call("PUT", upload.get("imageUploadUrl").getAsString(), null, null, image);
        // The checksum is the Base64 of the 16-byte MD5 digest of exactly the bytes uploaded.
        String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(image));
        // The details are sent for the template id in the TemplateId header, with frameType 0,
        // qrSelection 0, the redirect URL and the name.
        call("PUT", base + "api/templates", token, id, ("{\"frameType\":0,\"imageChecksum\":\"" + md5 + "\",\"qrSelection\":0,"
                + "\"redirectUrl\":\"https://shop.example/\",\"templateName\":\"" + name + "\"}").getBytes());
        // Only a shared template asks for a share token, and it is this request that makes the
        // template shared on the server.
        if (shared) call("GET", base + "api/templates/share-token", token, id, null);
        // The local row keeps the server's template id and short id, so the app's edit screens can
        // find the template on the server.
        storeTemplate(id, name, upload.get("shortendTemplateId").getAsString());
        return id;
    }

    /** The list's first template, its preview, the edit options and the given option's screen. */
    private static TemplateCreationActivity openFromPreview(int option) throws Exception {
        CaptureSettingsActivity list = openList();
        // Child 1 is the first template after the "+" tile. nextScreen takes the list's launch of
        // the preview off the queue and returns it.
        tiles(list).getChildAt(1).performClick();
        FramePreviewActivity preview = Robolectric.buildActivity(FramePreviewActivity.class, nextScreen(list)).setup().get();
        preview.findViewById(R.id.btnEdit).performClick();
        // The edit options appear in a dialog, and option is the id of the button pressed there.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        Intent next = nextScreen(preview);
        assertEquals(TemplateCreationActivity.class.getName(), next.getComponent().getClassName());
        TemplateCreationActivity creation = Robolectric.buildActivity(TemplateCreationActivity.class, next).setup().get();
        idle(1100);
        return creation;
    }

    @Test
    public void editingASharedTemplateChecksItsStatusAndLocksItsSettings() throws Exception {
        // A shared template is stored locally without its shared status.
        String id = uploadedTemplate("Shared card", true);

        TemplateCreationActivity creation = openFromPreview(R.id.editButton);
        // The row was stored without the shared status, so a true isShared here shows the screen
        // asked the server and stored the answer. The name, QR switch and add-frame button must
        // then be locked.
        assertTrue("the shared status is stored", InstaxDatabaseClient.Companion.getShared().getTemplateDetails(id).isShared());
        assertFalse(creation.findViewById(R.id.templateName).isEnabled());
        assertFalse(creation.findViewById(R.id.btnSwitchQR).isEnabled());
        assertFalse(creation.findViewById(R.id.btnAddMoreFrame).isEnabled());

        // The update goes through a confirmation dialog whose positive button proceeds.
        creation.findViewById(R.id.btnUpdate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(FramePreviewActivity.class.getName(), nextScreen(creation).getComponent().getClassName());
        CustomFrameEntity row = InstaxDatabaseClient.Companion.getShared().getTemplateDetails(id);
        assertTrue(row.isShared() && row.isQREnabled());
        // The update keeps the QR enabled and changes the existing row in place, so exactly one
        // row remains.
        assertEquals(1, InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB().size());
    }

    /** The stored file's and the uploaded blob's middle pixel. */
    private void assertImageIsRed(CustomFrameEntity row) {
        // Both the stored file and the blob the server holds for the template id must have an
        // exactly red middle pixel, like the 60 by 90 PNG that was uploaded.
        Bitmap stored = android.graphics.BitmapFactory.decodeFile(Uri.parse(row.getFrameImage()).getPath());
        assertEquals("the stored image", Color.RED, stored.getPixel(stored.getWidth() / 2, stored.getHeight() / 2));
        byte[] blob = server.blob(row.getTemplateId());
        Bitmap uploaded = android.graphics.BitmapFactory.decodeByteArray(blob, 0, blob.length);
        assertEquals("the uploaded image", Color.RED, uploaded.getPixel(uploaded.getWidth() / 2, uploaded.getHeight() / 2));
    }

    @Test
    public void editingOnlyTheNameOrDuplicatingKeepsTheTemplatesImage() throws Exception {
        // A template that is not shared, so its name can be edited.
        String id = uploadedTemplate("My card", false);

        TemplateCreationActivity edit = openFromPreview(R.id.editButton);
        ((EditText) edit.findViewById(R.id.templateName)).setText("Renamed card");
        // The rename is confirmed with the positive button of the dialog, then nextScreen waits
        // for the update to finish.
        edit.findViewById(R.id.btnUpdate).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        nextScreen(edit);
        CustomFrameEntity renamed = InstaxDatabaseClient.Companion.getShared().getTemplateDetails(id);
        assertEquals("Renamed card", renamed.getTemplateName());
        assertImageIsRed(renamed);

        // Duplicating goes straight from btnUpdate to nextScreen, with no confirmation dialog
        // pressed.
        TemplateCreationActivity duplicate = openFromPreview(R.id.duplicateAndCreateButton);
        ((EditText) duplicate.findViewById(R.id.templateName)).setText("Copied card");
        duplicate.findViewById(R.id.btnUpdate).performClick();
        nextScreen(duplicate);
        CustomFrameEntity copy = null;
        // The copy is the row whose template id differs from the original's. With two rows, this
        // is the new one.
        for (CustomFrameEntity row : InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB()) {
            if (!id.equals(row.getTemplateId())) copy = row;
        }
        assertEquals("Copied card", copy.getTemplateName());
        // The copy's own blob on the server must still hold the original's red image, not an empty
        // or new picture.
        assertImageIsRed(copy);
    }
}
