package com.elsadex.instaxb2b.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment;
import com.elsadex.instaxb2b.ui.home.TopScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Date;

import com.elsadex.instaxb2b.InstaxB2BApplication;
import com.elsadex.instaxb2b.other.enums.AppRegion;
import com.elsadex.instaxb2b.ui.frame.FramePreviewActivity;
import android.app.Dialog;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;
import stubs.server.InstaxRestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the home screen previews the selected template with its settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void grantPermissions() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pm.getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Stores a MINI template whose frame is a PNG file and returns it. */
    static CustomFrameEntity storeTemplate(String id, String name, CardType type, boolean deleted) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), id + ".png");
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CustomFrameEntity frame = new CustomFrameEntity(0, Uri.fromFile(png).toString(), type.getRawValue(), new Date(),
                name, true, true, 1, 1, false, true, false, null, null, 0, deleted, "2099-01-01T00:00:00.0000000Z",
                null, id, 0, 0, null, null, false, null, null, null, null, null, -1, null);
        InstaxDatabaseClient.Companion.getShared().insertToCustomFrame(frame);
        return frame;
    }

    @Test
    public void homeShowsTheSelectedTemplatesPreviewAndSettings() throws Exception {
        CustomFrameEntity frame = storeTemplate("t-home", "Shop card", CardType.MINI, false);
        InstaxPreferences.Companion.getShared().setSelectedTemplateID("t-home");
        InstaxPreferences.Companion.getShared().setSelectedTemplateImage(frame.getFrameImage());

        TopScreenActivity home = Robolectric.buildActivity(TopScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, home.findViewById(R.id.miniTemplatePreviewContainer).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.wideTemplatePreviewContainer).getVisibility());
        MiniCardPreviewFragment preview = (MiniCardPreviewFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.miniTemplatePreviewContainer);
        assertNotNull(preview);
        assertEquals(frame.getFrameImage(), preview.getImagePath());
        assertEquals("Shop card", ((TextView) home.findViewById(R.id.txtTemplateName)).getText().toString());
        String on = home.getString(R.string.top_screen_effect_state_on);
        assertEquals(on, ((TextView) home.findViewById(R.id.txtDateSetting)).getText().toString());
        assertEquals(on, ((TextView) home.findViewById(R.id.txtQrSetting)).getText().toString());

        home.findViewById(R.id.layoutCamera).performClick();
        assertEquals("com.elsadex.instaxb2b.ui.home.PhotoCaptureActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.layoutTemplateCreate).performClick();
        assertEquals("com.elsadex.instaxb2b.ui.settings.CaptureSettingsActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.layoutPrintHistory).performClick();
        assertEquals("com.elsadex.instaxb2b.ui.print_summary.PrintSummaryActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private InstaxRestServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        InstaxB2BApplication.Companion.setReceivedDeepLink(null);
    }

    /** One call to the stand-in: the JSON reply's "data", or null for a blob PUT. */
    private static String call(String method, String url, String bearer, String templateId, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (bearer != null) c.setRequestProperty("Authorization", "Bearer " + bearer);
        if (templateId != null) c.setRequestProperty("TemplateId", templateId);
        c.setRequestProperty("x-ms-blob-type", "BlockBlob");
        c.setRequestProperty("Content-Type", "application/json");
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body);
        }
        byte[] reply = c.getInputStream().readAllBytes();
        if (reply.length == 0) return null;
        JsonObject o = JsonParser.parseString(new String(reply, StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(o.toString(), 0, o.get("status").getAsInt());
        return o.get("data").toString();
    }

    /** Another user stores a MINI template on the stand-in through its API and shares it: the share token. */
    private String shareTemplateOnServer() throws Exception {
        server = new InstaxRestServer(URI.create(System.getProperty("instax.api.baseUrl")).getPort());
        server.start();
        String base = server.baseUrl();
        String token = JsonParser.parseString(call("POST", base + "api/users", null, null,
                "{\"country\":\"US\"}".getBytes())).getAsJsonObject().get("token").getAsString();
        JsonObject upload = JsonParser.parseString(call("GET", base + "api/templates", token, null, null)).getAsJsonObject();
        String id = upload.get("templateId").getAsString();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        call("PUT", upload.get("imageUploadUrl").getAsString(), null, null, png.toByteArray());
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(png.toByteArray())) md5.append(String.format("%02x", b));
        call("PUT", base + "api/templates", token, id, ("{\"dateFormat\":\"yyyy/MM/dd\",\"datePosition\":1,\"frameType\":0,"
                + "\"imageChecksum\":\"" + md5 + "\",\"isDateDisplay\":true,\"qrPosition\":1,\"qrSelection\":1,"
                + "\"redirectUrl\":\"\",\"templateName\":\"Shared card\",\"qrVersion\":\"3\"}").getBytes());
        return JsonParser.parseString(call("GET", base + "api/templates/share-token", token, id, null)).getAsString();
    }

    /** The next screen the activity opens; the download answers from other threads, so this waits. */
    private static Intent nextScreen(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next; // other screens' implicit intents are skipped
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void shareLinkImportsTheTemplateAndOpensItsPreview() throws Exception {
        String shareToken = shareTemplateOnServer();
        InstaxPreferences.Companion.getShared().setCurrentAppRegion(AppRegion.US);
        InstaxB2BApplication.Companion.setReceivedDeepLink("https://instax.example/template?token=" + shareToken + "&appRegion=1");

        TopScreenActivity home = Robolectric.buildActivity(TopScreenActivity.class).setup().get();
        Intent next = nextScreen(home);

        assertNotNull("no preview opened", next);
        assertEquals(FramePreviewActivity.class.getName(), next.getComponent().getClassName());
        CustomFrameEntity stored = InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB().get(0);
        assertEquals("Shared card", stored.getTemplateName());
        assertTrue(new File(Uri.parse(stored.getFrameImage()).getPath()).length() > 0);
        assertEquals(stored.getTemplateId(), InstaxPreferences.Companion.getShared().getSelectedTemplateID());
        assertEquals(null, InstaxB2BApplication.Companion.getReceivedDeepLink());
        FramePreviewActivity preview = Robolectric.buildActivity(FramePreviewActivity.class, next).setup().get();
        assertEquals("Shared card", ((TextView) preview.findViewById(R.id.templateNamePreview)).getText().toString());
    }

    @Test
    public void linkOfAnotherRegionShowsTheRegionWarning() throws Exception {
        InstaxPreferences.Companion.getShared().setCurrentAppRegion(AppRegion.EU);
        InstaxB2BApplication.Companion.setReceivedDeepLink("https://instax.example/template?token=t&appRegion=1");

        TopScreenActivity home = Robolectric.buildActivity(TopScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.different_region_warning),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB().size());
        assertEquals(null, InstaxB2BApplication.Companion.getReceivedDeepLink());
    }
}
