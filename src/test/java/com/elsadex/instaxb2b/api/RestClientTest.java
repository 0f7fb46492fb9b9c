/*
 * Exercises the app's REST client classes, called the way the screens call them, against a local
 * REST server started fresh for each test on the port of the instax.api.baseUrl system property.
 * The helpers report through callbacks from IO threads, so await turns each callback into a
 * CompletableFuture while idling the main looper; register runs the suspending authorisation
 * through runBlocking. The preferences and database singletons carry the token, user id and print
 * rows between the calls inside a test. The tests cover token renewal, print upload and summaries,
 * a later resend of unsent prints, template upload, share and download, and expired share tokens.
 */
package com.elsadex.instaxb2b.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper;
import com.elsadex.instaxb2b.api.helper.PrintSummaryDetailsApiHelper;
import com.elsadex.instaxb2b.api.helper.TemplateUploadApiHelper;
import com.elsadex.instaxb2b.api.helper.TemplateUploadHelper;
import com.elsadex.instaxb2b.api.request_model.TemplateCreateRequestModel;
import com.elsadex.instaxb2b.api.response_model.PrintTemplateSummaryResponse;
import com.elsadex.instaxb2b.api.response_model.QrCodeTokenResponse;
import com.elsadex.instaxb2b.api.response_model.SharedCountOfTemplatesByDateResponse;
import com.elsadex.instaxb2b.api.response_model.TemplateCreateResponse;
import com.elsadex.instaxb2b.api.response_model.TemplateDownloadResponse;
import com.elsadex.instaxb2b.api.util.ApiErrorCodes;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.PrintHistoryEntity;
import com.elsadex.instaxb2b.other.enums.TemplateType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.util.Constants;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.InstaxRestServer;

/** The app's REST client (InstaxRestService and api/helper, as the screens call them) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {
    /**
     * The status value the helpers and server report for success, compared with each response's
     * status.
     */
    private static final int OK = ApiErrorCodes.OK.getValue();
    private final Application app = RuntimeEnvironment.getApplication();
    private final InstaxPreferences prefs = InstaxPreferences.Companion.getShared();
    private InstaxRestServer server;

    @Before
    public void setUp() throws Exception {
        // The property must be set: without it URI.create receives null and setUp fails before any
        // test runs.
        server = new InstaxRestServer(URI.create(System.getProperty("instax.api.baseUrl")).getPort());
        server.start();
    }

    @After
    public void tearDown() {
        // Stopping after each test frees the port for the next setUp.
        server.stop();
    }

    /** Waits for a helper's completion, which comes from an IO thread. */
    private static <T> T await(Consumer<CompletableFuture<T>> start) throws Exception {
        // The caller's start function receives this future and completes it from the helper's
        // callback.
        CompletableFuture<T> done = new CompletableFuture<>();
        start.accept(done);
        // 600 rounds of 50 ms wait about 30 seconds. Each round idles the main looper, since a
        // callback may be posted to the main thread.
        for (int i = 0; i < 600 && !done.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // On timeout getNow returns null, so the caller's next assertion fails.
        return done.getNow(null);
    }

    private static int register() throws Exception {
        // The lambda stands in for a Kotlin suspend function, taking the scope and the
        // continuation; the boxed result is the status code.
        return (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> TemplateUploadApiHelper.INSTANCE.authorizeWithServerAndGetUserID(false, cont));
    }

    private PrintTemplateSummaryResponse summaryByTemplate(String templateId) throws Exception {
        // The callback gets the response and a second value; returning Unit satisfies the Kotlin
        // function type.
        return await(f -> PrintSummaryDetailsApiHelper.INSTANCE.getTemplateWisePrintSummaryResponse(app, List.of(templateId), 0,
                (r, n) -> { f.complete(r); return Unit.INSTANCE; }));
    }

    @Test
    public void registerStoresTokenAndUserIdAndAnUnknownTokenReRegisters() throws Exception {
        // A successful register stores both the user id and the server token in the preferences.
        assertEquals(OK, register());
        String userId = prefs.getUserID(), token = prefs.getServerToken();
        assertNotNull(userId);
        assertNotNull(token);

        // With a token the server does not know, the summary call still has to succeed, which
        // requires the client to register again and retry. It keeps the same user id but gets a
        // token that differs from both the fake token and the first one.
        prefs.updateServerToken("unknown-token");
        assertEquals(OK, (int) summaryByTemplate("t-1").getStatus());
        assertEquals(userId, prefs.getUserID());
        assertNotEquals("unknown-token", prefs.getServerToken());
        assertNotEquals(token, prefs.getServerToken());
    }

    @Test
    public void uploadedPrintsShowInTheSummariesByTemplateAndByDate() throws Exception {
        assertEquals(OK, register());
        Date printed = new Date();
        InstaxDatabaseClient db = InstaxDatabaseClient.Companion.getShared();
        // Two rows for the same template whose counts, 2 and 3, add up to the 5 asserted below;
        // neither row is uploaded yet.
        db.insertToPrintHistory(new PrintHistoryEntity(0, "a.png", 0, printed, 2, "t-shop", "p-1", false, false, false, 0));
        db.insertToPrintHistory(new PrintHistoryEntity(0, "b.png", 0, printed, 3, "t-shop", "p-1", false, false, false, 0));
        PrintDetailsUploadHelper.INSTANCE.syncAndUploadPrintDetailsToServer(app);
        // The upload runs in the background, so this polls up to 200 times at 50 ms, about ten
        // seconds, until no row is left unsent.
        for (int i = 0; i < 200 && !db.getPrintDetailsNotUploadedToServer().isEmpty(); i++) Thread.sleep(50);
        assertTrue("prints not marked uploaded", db.getPrintDetailsNotUploadedToServer().isEmpty());

        // The summaries count other users' prints only: none for the uploader, all for a second user.
        assertEquals(0, summaryByTemplate("t-shop").getData().get(0).getOtherUsersTotalPrintCount());
        // Clearing the token and user id makes register create a second user, who then sees the
        // first user's 5 prints as other users' prints.
        prefs.updateServerToken(null);
        prefs.setUserID(null);
        assertEquals(OK, register());
        PrintTemplateSummaryResponse byTemplate = summaryByTemplate("t-shop");
        assertEquals(OK, (int) byTemplate.getStatus());
        assertEquals(5, byTemplate.getData().get(0).getOtherUsersTotalPrintCount());
        SharedCountOfTemplatesByDateResponse byDate = await(f -> PrintSummaryDetailsApiHelper.INSTANCE
                .getSharedCountOfTemplatesByDate(app, List.of("t-shop"), 0, (r, n) -> { f.complete(r); return Unit.INSTANCE; }));
        assertEquals(OK, (int) byDate.getStatus());
        assertEquals(1, byDate.getData().size());
        // The date is formatted as yyyy/MM/dd in the default time zone, so a print made now falls
        // on today's entry.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(printed), byDate.getData().get(0).getDate());
        assertEquals(5, byDate.getData().get(0).getOtherUsersTotalPrintCount());
    }

    @Test
    public void printsNotSentWhileTheServerIsDownAreSentByALaterSync() throws Exception {
        // With the server down, the refused connection fails the upload at once and the row stays
        // unsent.
        server.stop();
        InstaxDatabaseClient db = InstaxDatabaseClient.Companion.getShared();
        db.insertToPrintHistory(new PrintHistoryEntity(0, "a.png", 0, new Date(), 2, "t-shop", "p-1", false, false, false, 0));
        PrintDetailsUploadHelper.INSTANCE.syncAndUploadPrintDetailsToServer(app);
        Thread.sleep(1000); // the refused connection comes back at once

        // A new server on the same port. The sync is repeated every 50 ms until the row is marked,
        // so the test does not depend on the helper retrying by itself.
        server = new InstaxRestServer(URI.create(System.getProperty("instax.api.baseUrl")).getPort());
        server.start();
        for (int i = 0; i < 200 && !db.getPrintDetailsNotUploadedToServer().isEmpty(); i++) {
            PrintDetailsUploadHelper.INSTANCE.syncAndUploadPrintDetailsToServer(app);
            Thread.sleep(50);
        }
        assertTrue("prints not marked uploaded", db.getPrintDetailsNotUploadedToServer().isEmpty());
    }

    /**
     * Both fields are set by uploadAndShareTemplate and read by the tests that call it.
     */
    private byte[] png;
    private String templateId;

    /** Uploads a template as TemplateCreationActivity does and shares it as FramePreviewActivity does: the share token. */
    private String uploadAndShareTemplate() throws Exception {
        assertEquals(OK, register());
        File file = new File(app.getFilesDir(), "template.png");
        // A 60 by 90 green image saved as PNG; its bytes are kept so the download can be compared
        // with them byte for byte.
        Bitmap bitmap = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        png = Files.readAllBytes(file.toPath());
        TemplateCreateRequestModel model = new TemplateCreateRequestModel("yyyy/MM/dd", 1, 0, null, true, 1, 1, "",
                "Shop card", "3", null, null, null);
        // Failure and success callbacks complete the same future: on failure done[0] holds the
        // code, and the cast below then fails; on success it holds the response and done[1] the
        // template id.
        Object[] done = await(f -> new TemplateUploadHelper().uploadTemplateToServer(app, file.getPath(), null, model,
                (code, n) -> { f.complete(new Object[] {code}); return Unit.INSTANCE; },
                (r, m, id, shortId) -> { f.complete(new Object[] {r, id}); return Unit.INSTANCE; },
                null, TemplateType.CREATE, false, () -> Unit.INSTANCE));
        TemplateCreateResponse created = (TemplateCreateResponse) done[0];
        assertEquals(OK, (int) created.getStatus());
        // The response data is parsed as an ISO instant and has to lie more than 300 days ahead.
        assertTrue(Instant.parse(created.getData()).isAfter(Instant.now().plus(Duration.ofDays(300))));
        templateId = (String) done[1];

        // The share token comes from a second suspending call on the service's shared instance.
        QrCodeTokenResponse share = (QrCodeTokenResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> InstaxRestService.Companion.getInstance().qrCodeTokenGenerate(templateId, cont));
        assertEquals(OK, (int) share.getStatus());
        return share.getData();
    }

    private Object[] download(String shareToken) throws Exception {
        // The callback's second value is compared with Constants.MAX_RETRY_COUNT in the last test.
        return await(f -> new TemplateUploadHelper().templateDownload(app, shareToken, 0,
                (r, n) -> { f.complete(new Object[] {r, n}); return Unit.INSTANCE; }));
    }

    @Test
    public void uploadedTemplateDownloadsTheSameByItsShareToken() throws Exception {
        String shareToken = uploadAndShareTemplate();
        TemplateDownloadResponse got = (TemplateDownloadResponse) download(shareToken)[0];
        assertEquals(OK, (int) got.getStatus());
        assertEquals(templateId, got.getData().getTemplateId());
        assertEquals("Shop card", got.getData().getTemplateName());
        // Turning a failure into "failed " plus its code lets both outcomes complete the future,
        // with success giving the saved file's path.
        String path = await(f -> InstaxRestService.Companion.getInstance().downloadFileAndSave(
                got.getData().getTemplateBlobUrl(), app, (code, p) -> { f.complete(code == OK ? p : "failed " + code); return Unit.INSTANCE; }));
        // The saved file must match the uploaded PNG byte for byte.
        assertArrayEquals(png, Files.readAllBytes(new File(path).toPath()));

        // With the server stopped, the same download has to report a failure through the callback
        // rather than never calling back.
        server.stop(); // unreachable: the failure comes back too
        String failed = await(f -> InstaxRestService.Companion.getInstance().downloadFileAndSave(
                got.getData().getTemplateBlobUrl(), app, (code, p) -> { f.complete(code == OK ? p : "failed " + code); return Unit.INSTANCE; }));
        // String.valueOf turns a timeout's null into "null", so the assertion fails instead of
        // throwing.
        assertTrue(String.valueOf(failed).startsWith("failed "));
    }

    @Test
    public void expiredShareTokenEndsWith7004AfterTheRetries() throws Exception {
        String shareToken = uploadAndShareTemplate();
        // Moving the server's clock eight days ahead makes the share token issued just now count
        // as expired.
        server.clock = Clock.offset(Clock.systemUTC(), Duration.ofDays(8));
        Object[] got = download(shareToken);
        assertEquals(ApiErrorCodes.TEMPLATE_DOWNLOAD_TOKEN_EXPIRED.getValue(), (int) ((TemplateDownloadResponse) got[0]).getStatus());
        // The second callback value equals the retry limit, so the helper retried up to that limit
        // before it reported the error.
        assertEquals(Constants.MAX_RETRY_COUNT, got[1]);
    }
}
