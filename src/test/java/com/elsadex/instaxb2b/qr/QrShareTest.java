/*
 * Robolectric tests that run the template share flow end to end against a local InstaxRestServer
 * on the port from the instax.api.baseUrl system property. One install registers a user, uploads a
 * template, opens it through the list, preview, Edit and Share screens, and decodes the QR it
 * shows. The database and preferences are then cleared to act as a second install, which imports
 * the template either by feeding the decoded text to the scanner's handler or by opening it as an
 * ACTION_VIEW link. Tests read and change the server's clock and request counts between steps.
 * Because replies arrive on background threads, the helpers poll the main looper until the
 * expected screen or dialog appears.
 */
package com.elsadex.instaxb2b.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.InstaxB2BApplication;
import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.StartTest;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.history.PrintSummaryTest;
import com.elsadex.instaxb2b.other.enums.AppRegion;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.other.enums.TemplateType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.frame.FramePreviewActivity;
import com.elsadex.instaxb2b.ui.frame.QRShareActivity;
import com.elsadex.instaxb2b.ui.home.TopScreenActivity;
import com.elsadex.instaxb2b.ui.settings.CaptureSettingsActivity;
import com.elsadex.instaxb2b.ui.startup.SplashScreenActivity;
import com.elsadex.instaxb2b.util.BuildConstants;
import com.elsadex.instaxb2b.util.DynamicLinkUtil;
import com.elsadex.instaxb2b.util.qrCode.QRScanActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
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
import org.robolectric.shadows.ShadowDialog;

import stubs.server.InstaxRestServer;

/**
 * Share a template as a QR, import one by scanning it, and open its share link, install to install
 * through one server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrShareTest {
    /**
     * Created in start() and stopped in stop() for each test; tests move its clock and read its
     * download request count.
     */
    private InstaxRestServer server;

    @Before
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Grants every permission the manifest requests, so the permission checks in the
        // activities under test see them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(pm.getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The port comes from the same base URL the app calls, so the app's requests reach this
        // server; URI.getPort returns -1 when the property names no port.
        server = new InstaxRestServer(URI.create(System.getProperty("instax.api.baseUrl")).getPort());
        server.start();
    }

    @After
    public void stop() {
        server.stop();
        // The received deep link is held on the application's companion and outlives the test, so
        // it is cleared here to keep one test's link from being handled in the next.
        InstaxB2BApplication.Companion.setReceivedDeepLink(null);
    }

    @Test
    public void templateSharedInChinaIsImportedByScanningInAnotherInstall() throws Exception {
        assertImportedByScan(AppRegion.CN);
    }

    @Test
    public void templateSharedInTheUsIsImportedByScanningInAnotherInstall() throws Exception {
        assertImportedByScan(AppRegion.US);
    }

    @Test
    public void expiredShareTokenShowsTheExpiredMessage() throws Exception {
        String qr = shareAsQr(AppRegion.US);
        // Set after the share is made, so the token in the QR is created under the real clock but
        // checked one day past its lifetime: with a lifetime of N days, the server sees now plus
        // N+1 days.
        server.clock = Clock.offset(Clock.systemUTC(), server.shareTokenLifetime.plusDays(1));
        freshInstall(AppRegion.US);

        Activity scan = scan(qr);

        // The expected text is the localized expiry message followed by a space and the code 7004,
        // as the app shows it.
        assertEquals(scan.getString(R.string.qr_token_expired) + " 7004", shownMessage());
        // Nothing was imported: the fresh install's frame table is still empty.
        assertEquals(0, InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB().size());
    }

    @Test
    public void shortLinkThatCannotBeReachedEndsInADialogThatClosesTheScan() throws Exception {
        freshInstall(AppRegion.CN);
        // With the server down, the short link under the base URL's s/ path cannot be resolved, so
        // the app's long-URL lookup fails.
        server.stop();

        Activity scan = scan(System.getProperty("instax.api.baseUrl") + "s/abc");

        assertEquals("Long URL parsing failed", shownMessage());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
    }

    /** The Dynamic Link the app made, opened outside the app (a browser, a chat) in another install. */
    @Test
    public void templateSharedInTheUsOpensFromItsShareLinkInAnotherInstall() throws Exception {
        Uri link = Uri.parse(shareAsQr(AppRegion.US));
        // The US QR text is a link on the dynamic link domain's host, not on the API server.
        assertEquals(Uri.parse(BuildConstants.FIREBASE_DYNAMIC_LINK_DOMAIN_URI_PREFIX).getHost(), link.getHost());
        assertImportedFromLink(AppRegion.US, link);
    }

    /** In China, the short link leads to the region's web page, which hands the long link on under the app's scheme. */
    @Test
    public void templateSharedInChinaOpensFromItsCustomSchemeLinkInAnotherInstall() throws Exception {
        // redirectOf follows one hop by hand; the long link's scheme is then swapped for the app's
        // custom deep link scheme, the form the region's web page passes on.
        Uri longLink = Uri.parse(redirectOf(shareAsQr(AppRegion.CN)));
        assertImportedFromLink(AppRegion.CN, longLink.buildUpon().scheme(DynamicLinkUtil.deepLinkCustomURIScheme).build());
    }

    @Test
    public void shareLinkOfAnotherRegionShowsTheRegionWarning() throws Exception {
        Uri link = Uri.parse(shareAsQr(AppRegion.US));
        // An EU install opens a link created under the US region.
        freshInstall(AppRegion.EU);

        TopScreenActivity home = openLink(link).get();
        // Lets the home screen's deep link handling post its dialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.different_region_warning),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB().size());
        // After the warning the deep link is consumed, so it is not handled again on a later
        // return home.
        assertNull(InstaxB2BApplication.Companion.getReceivedDeepLink());
    }

    @Test
    public void expiredShareLinkShowsItsErrorOnceNotOnEveryReturnHome() throws Exception {
        Uri link = Uri.parse(shareAsQr(AppRegion.US));
        server.clock = Clock.offset(Clock.systemUTC(), server.shareTokenLifetime.plusDays(1));
        freshInstall(AppRegion.US);

        ActivityController<TopScreenActivity> home = openLink(link);
        assertEquals(home.get().getString(R.string.qr_token_expired) + " 7004", shownMessage());
        // Counts taken after the first error serve as the baseline for the checks after the screen
        // returns.
        int requests = server.downloadRequests, dialogs = ShadowDialog.getShownDialogs().size();

        home.pause().stop().restart().resume(); // back from another screen
        // Real time for any request started by resume to reach the server before the counts are
        // compared.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("asked the server again", requests, server.downloadRequests);
        assertEquals("showed another dialog", dialogs, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Second install of the same region: the link must lead through splash and home to the preview
     * with the template stored, its image downloaded, selected, and the deep link cleared.
     */
    private void assertImportedFromLink(AppRegion region, Uri link) throws Exception {
        freshInstall(region);
        TopScreenActivity home = openLink(link).get();
        Intent next = waitForNextScreen(home);

        assertEquals(FramePreviewActivity.class.getName(), next.getComponent().getClassName());
        CustomFrameEntity stored = InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB().get(0);
        assertEquals("Shop card", stored.getTemplateName());
        // The stored frame image is a file URI whose file must hold downloaded bytes.
        assertTrue(new File(Uri.parse(stored.getFrameImage()).getPath()).length() > 0);
        assertEquals(stored.getTemplateId(), InstaxPreferences.Companion.getShared().getSelectedTemplateID());
        assertNull(InstaxB2BApplication.Companion.getReceivedDeepLink());
        FramePreviewActivity preview = Robolectric.buildActivity(FramePreviewActivity.class, next).setup().get();
        assertEquals("Shop card", ((TextView) preview.findViewById(R.id.templateNamePreview)).getText().toString());
    }

    /**
     * A returning user of an online install opens the link: ACTION_VIEW with no component, resolved through the package
     * manager as the system resolves it; the splash it starts reads the link and opens home.
     */
    private static ActivityController<TopScreenActivity> openLink(Uri link) throws Exception {
        // The returning-user and online state are set through the shared test helpers before the
        // splash runs.
        StartTest.returningUser();
        PrintSummaryTest.online(true);

        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY returns only activities whose filter declares CATEGORY_DEFAULT, so
        // the link's scheme, host and the browsable category must all match a manifest filter, or
        // assertNotNull fails.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("the link resolves to no activity", target);
        // Starts whichever activity the manifest resolved, not a fixed class; the next line checks
        // that it is the splash.
        Activity splash = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), view)
                .setup().get();
        assertTrue(splash instanceof SplashScreenActivity);
        // Advances looper time three seconds so the splash's delayed work runs before its next
        // screen is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = waitForNextScreen(splash);
        assertEquals(TopScreenActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TopScreenActivity.class, next).setup();
    }

    /** Where the stand-in's short link leads (its 302's Location), as a browser would follow it. */
    private static String redirectOf(String shortLink) throws Exception {
        // Redirects are not followed, so the 302 itself is seen and its Location header returned
        // instead of the page it points to.
        HttpURLConnection c = (HttpURLConnection) new URL(shortLink).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String location = c.getHeaderField("Location");
        c.disconnect();
        return location;
    }

    private void assertImportedByScan(AppRegion region) throws Exception {
        String qr = shareAsQr(region);
        freshInstall(region);

        Activity scan = scan(qr);
        Intent next = waitForNextScreen(scan);

        assertEquals(FramePreviewActivity.class.getName(), next.getComponent().getClassName());
        CustomFrameEntity imported = InstaxDatabaseClient.Companion.getShared().getAllFramesFromDB().get(0);
        assertEquals("Shop card", imported.getTemplateName());
        // The import leaves the region preference as set for the second install, the same region
        // the template was shared under.
        assertEquals(region, InstaxPreferences.Companion.getShared().getCurrentAppRegion());
    }

    /** The first install: its template on the server and in its list; Edit, Share; the text of the QR shown. */
    private String shareAsQr(AppRegion region) throws Exception {
        // Set first so the app's later calls in this install use this region.
        InstaxPreferences.Companion.getShared().setCurrentAppRegion(region);
        String base = server.baseUrl();
        // Registers a user directly on the server; the reply's data carries the token and userId,
        // stored so the app then acts as that user.
        JsonObject user = JsonParser.parseString(call("POST", base + "api/users", null, null,
                "{\"country\":\"JP\"}".getBytes())).getAsJsonObject();
        String token = user.get("token").getAsString();
        InstaxPreferences.Companion.getShared().setUserID(user.get("userId").getAsString());
        InstaxPreferences.Companion.getShared().updateServerToken(token);
        // The reply holds the new templateId, the imageUploadUrl and the shortendTemplateId used
        // below.
        JsonObject upload = JsonParser.parseString(call("GET", base + "api/templates", token, null, null)).getAsJsonObject();
        String id = upload.get("templateId").getAsString();
        // A 60 by 90 solid red PNG serves as the template image, so the upload and the local file
        // are never empty.
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        call("PUT", upload.get("imageUploadUrl").getAsString(), null, null, png.toByteArray());
        StringBuilder md5 = new StringBuilder();
        // Hex MD5 of the exact uploaded bytes, each byte as two lowercase digits (0x0a gives
        // "0a"), 32 characters in all, sent as imageChecksum with the metadata.
        for (byte b : MessageDigest.getInstance("MD5").digest(png.toByteArray())) md5.append(String.format("%02x", b));
        call("PUT", base + "api/templates", token, id, ("{\"dateFormat\":\"yyyy/MM/dd\",\"datePosition\":1,\"frameType\":0,"
                + "\"imageChecksum\":\"" + md5 + "\",\"isDateDisplay\":true,\"qrPosition\":1,\"qrSelection\":1,"
                + "\"redirectUrl\":\"\",\"templateName\":\"Shop card\",\"qrVersion\":\"3\"}").getBytes());
        // The local copy sits in the files directory; the frame row points at it by file URI.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
        }
        // The row makes the template appear in the list under the name tapTile looks for and
        // carries the server's templateId and shortened id.
        InstaxDatabaseClient.Companion.getShared().insertToCustomFrame(new CustomFrameEntity(0, Uri.fromFile(file).toString(),
                CardType.MINI.getRawValue(), new Date(), "Shop card", true, true, 1, 1, false, true, false, null, null, 0,
                false, "2099-01-01T00:00:00.0000000Z", null, id, 0, 0, null, null, false,
                upload.get("shortendTemplateId").getAsString(), "3", null, null, null, -1, null));

        CaptureSettingsActivity list = openList();
        tapTile(list, "Shop card");
        FramePreviewActivity preview = Robolectric.buildActivity(FramePreviewActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Advances looper time past one second before tapping Edit, the same wait openList uses
        // before its first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        preview.findViewById(R.id.btnEdit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.shareButton).performClick();
        Intent shown = waitForNextScreen(preview);
        assertEquals(QRShareActivity.class.getName(), shown.getComponent().getClassName());

        QRShareActivity share = Robolectric.buildActivity(QRShareActivity.class, shown).setup().get();
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.qrToShare)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing's reader decodes the shown bitmap; HybridBinarizer thresholds the ARGB pixels, and
        // decode throws if it finds no QR, failing the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
    }

    /** Another install on the same server: its database and preferences emptied through the app's own clients. */
    private static void freshInstall(AppRegion region) {
        // Only local state is cleared; the server keeps the user and template uploaded by the
        // first install.
        InstaxDatabaseClient.Companion.getShared().clearAllTables();
        InstaxPreferences.Companion.getShared().clearPreferences();
        InstaxPreferences.Companion.getShared().setCurrentAppRegion(region);
    }

    /** Template settings, QR read; the scanner's view reports the decoded text as BarcodeView does. */
    private static Activity scan(String text) throws Exception {
        CaptureSettingsActivity list = openList();
        list.findViewById(R.id.qrCodeReadLayout).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(QRScanActivity.class.getName(), next.getComponent().getClassName());
        QRScanActivity scan = Robolectric.buildActivity(QRScanActivity.class, next).setup().get();
        BarcodeView view = ((DecoratedBarcodeView) scan.findViewById(R.id.barcodeView)).getBarcodeView();
        // Reflection reads BarcodeView's private resultHandler; posting zxing_decode_succeeded
        // with a BarcodeResult delivers the text along the path a camera decode takes, with no
        // camera involved. A renamed field makes getDeclaredField throw NoSuchFieldException.
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        ((Handler) handler.get(view)).obtainMessage(com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                new BarcodeResult(new com.google.zxing.Result(text, null, null, com.google.zxing.BarcodeFormat.QR_CODE), null))
                .sendToTarget();
        // The handler runs on the main looper, so idling delivers the result to the scan screen.
        shadowOf(Looper.getMainLooper()).idle();
        return scan;
    }

    private static CaptureSettingsActivity openList() {
        // The list is opened in template-create mode, the mode both the share and scan paths start
        // from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureSettingsActivity.class)
                .putExtra(CaptureSettingsActivity.PARAM_IS_FOR_TEMPLATE_CREATE, TemplateType.CREATE);
        CaptureSettingsActivity list = Robolectric.buildActivity(CaptureSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return list;
    }

    private static void tapTile(Activity list, String name) {
        RecyclerView tiles = list.findViewById(R.id.frameList);
        // The RecyclerView has no child views until measured and laid out; an exact 1080 by 4000
        // size gives it room, and only tiles laid out within that height are searched.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 4000);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.templateName)).getText().toString())) {
                tile.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** Replies come on other threads: run the main looper until the activity starts its next screen. */
    private static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda hand the found intent out.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so a started intent with no
        // component is dropped and polling moves on.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** The message of the dialog the app shows (replies come on other threads, so this waits for it). */
    private static String shownMessage() throws InterruptedException {
        // Waits for a dialog that is showing and has the standard message view, since replies post
        // it later.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // At most 300 rounds of idling plus 50 ms sleep, about 15 seconds; ok keeps the last
        // check, so the assertion fails only if the condition never held.
        for (int i = 0; i < 300 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", ok);
    }

    /** One call to the stand-in's API as the user of the first install: the JSON reply's "data". */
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
        // An empty reply gives null; otherwise the "data" member is returned as JSON text, with
        // string values still quoted.
        return reply.length == 0 ? null : JsonParser.parseString(new String(reply, StandardCharsets.UTF_8))
                .getAsJsonObject().get("data").toString();
    }
}
