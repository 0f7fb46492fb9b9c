/*
 * Starts an InstaxRestServer on the base URL's port, registers two users on it and records prints
 * for both, then checks the counts PrintSummaryActivity and its detail screens show. The first
 * user's prints are stored locally through PrintHistoryTest.print and sent by
 * PrintDetailsUploadHelper. The second user's prints are posted straight to api/prints with that
 * user's token. row, texts, header and awaitRow lay out a screen's list and poll it until the
 * expected counts appear. A counted row reads as own count, other users' count with a star, then
 * the total; an unshared template shows only own and total.
 */
package com.elsadex.instaxb2b.history;

import static com.elsadex.instaxb2b.history.PrintHistoryTest.print;
import static com.elsadex.instaxb2b.history.PrintHistoryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper;
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient;
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.other.enums.CardType;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.print_summary.PrintSummaryActivity;
import com.elsadex.instaxb2b.util.DateUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.server.InstaxRestServer;

/**
 * The statistics by template and by date, and their details, show the prints stored on the REST stand-in:
 * this user's prints of a shared template "Cafe" (2 yesterday, 1 today) and of "Shop" (1 yesterday), uploaded by
 * the app, and another user's prints of "Cafe" (3 two days ago, 4 yesterday, 5 today).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintSummaryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The system property instax.api.baseUrl, when set, replaces the default; the server binds
     * this URL's port and call prefixes relative paths with it.
     */
    private final String base = System.getProperty("instax.api.baseUrl", "http://127.0.0.1:18080/");
    private InstaxRestServer server;
    /**
     * now is read once per instance, so every print date and expected date string comes from the
     * same instant.
     */
    private final long day = Duration.ofDays(1).toMillis(), now = System.currentTimeMillis();
    /**
     * These initializers use now and day, so they must stay declared after them; the yyyy/MM/dd
     * pattern gives the exact text the date rows are compared with.
     */
    private final String today = DateUtil.INSTANCE.getFormattedDate(new Date(now), "yyyy/MM/dd"),
            yesterday = DateUtil.INSTANCE.getFormattedDate(new Date(now - day), "yyyy/MM/dd"),
            twoDaysAgo = DateUtil.INSTANCE.getFormattedDate(new Date(now - 2 * day), "yyyy/MM/dd");

    @Before
    public void printTwoTemplatesOverTwoDays() throws Exception {
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        online(true);
        server = new InstaxRestServer(URI.create(base).getPort());
        server.start();
        // me becomes the app's server token, so the app's uploads count as own prints; other posts
        // only through call.
        String me = register(), other = register();
        InstaxPreferences.Companion.getShared().updateServerToken(me);
        // Cafe is shared and Shop is not; the last argument is the count stored in the local
        // template row and matches the local prints below: 2 + 1 = 3 for Cafe, 1 for Shop.
        String cafe = template(me, "Cafe", true, 3), shop = template(me, "Shop", false, 1);
        print(app, CardType.MINI, cafe, new Date(now - day), 2);
        print(app, CardType.MINI, shop, new Date(now - day), 1);
        print(app, CardType.MINI, cafe, new Date(now), 1);
        PrintDetailsUploadHelper.INSTANCE.syncAndUploadPrintDetailsToServer(app); // as the home screen's entry does
        // Setup blocks until no print detail is left un-uploaded, so the server holds all own
        // prints before any screen opens.
        waitFor(() -> InstaxDatabaseClient.Companion.getShared().getPrintDetailsNotUploadedToServer().isEmpty());
        // other's Cafe entries are 3 two days ago, 4 yesterday and 5 today, 12 in all.
        call("POST", "api/prints", other, null, ("[" + entry(cafe, now - 2 * day, 3) + "," + entry(cafe, now - day, 4)
                + "," + entry(cafe, now, 5) + "]").getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void statisticsByTemplateAndByDateAndTheirDetailsCountOwnAndOtherUsersPrints() throws Exception {
        // Expected by template: Cafe has own 2 + 1 = 3, others 3 + 4 + 5 = 12, total 15; Shop is
        // unshared, so it has no starred column and reads 1 1.
        PrintSummaryActivity summary = Robolectric.buildActivity(PrintSummaryActivity.class).setup().get();
        // own, other users' (shared template only), total
        awaitRow(summary, R.id.templateName, "Cafe", "3 12* 15", R.id.templatePrintCount, R.id.templateSharePrintCount, R.id.totalPrintCountValue);
        awaitRow(summary, R.id.templateName, "Shop", "1 1", R.id.templatePrintCount, R.id.totalPrintCountValue);
        Activity byTemplate = open(summary, row(summary, R.id.templateName, "Cafe"));
        assertEquals("Cafe 3 12* 15", header(byTemplate,
                R.id.templateName, R.id.templatePrintCount, R.id.templateSharePrintCount, R.id.totalPrintCountValue));
        // Per day for Cafe: today 1 + 5 = 6, yesterday 2 + 4 = 6, and two days ago 0 + 3 = 3,
        // because the app recorded nothing that day.
        awaitRow(byTemplate, R.id.date, today, "1 5* 6", R.id.printCount, R.id.totalPrintCount, R.id.totalPrintCountValue);
        awaitRow(byTemplate, R.id.date, yesterday, "2 4* 6", R.id.printCount, R.id.totalPrintCount, R.id.totalPrintCountValue);
        awaitRow(byTemplate, R.id.date, twoDaysAgo, "0 3* 3", R.id.printCount, R.id.totalPrintCount, R.id.totalPrintCountValue);

        waitFor(() -> summary.findViewById(R.id.printSummaryDate).isEnabled()); // enabled once the date counts came
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // On the date tab the rows add up all templates of a day, so yesterday is own 2 Cafe + 1
        // Shop = 3, with 4 from others, for a total of 7.
        summary.findViewById(R.id.printSummaryDate).performClick();
        awaitRow(summary, R.id.date, today, "1 5* 6", R.id.printCount, R.id.totalPrintCount, R.id.totalPrintCountValue);
        awaitRow(summary, R.id.date, yesterday, "3 4* 7", R.id.printCount, R.id.totalPrintCount, R.id.totalPrintCountValue);
        awaitRow(summary, R.id.date, twoDaysAgo, "0 3* 3", R.id.printCount, R.id.totalPrintCount, R.id.totalPrintCountValue);
        Activity byDate = open(summary, row(summary, R.id.date, yesterday));
        awaitRow(byDate, R.id.templateName, "Cafe", "2 4* 6", R.id.templatePrintCount, R.id.templateSharePrintCount, R.id.totalPrintCountValue);
        awaitRow(byDate, R.id.templateName, "Shop", "1 1", R.id.templatePrintCount, R.id.totalPrintCountValue);
        assertEquals(yesterday + " 3 4* 7", header(byDate,
                R.id.dateTitle, R.id.templatePrintCount, R.id.templateSharePrintCount, R.id.totalPrintCountValue));
    }

    @Test
    public void offlineTheSharedCountsShowADash() throws Exception {
        // With no network, Cafe's total of 3 counts only own prints.
        online(false);
        PrintSummaryActivity summary = Robolectric.buildActivity(PrintSummaryActivity.class).setup().get();
        awaitRow(summary, R.id.templateName, "Cafe", "3 - 3", R.id.templatePrintCount, R.id.templateSharePrintCount, R.id.totalPrintCountValue);
    }

    // ---- helpers ----

    /** The device's network: Wi-Fi, or none. */
    public static void online(boolean online) {
        // Builds new capabilities on each call: online adds only the Wi-Fi transport, offline
        // leaves none. They replace those of the active network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
    }

    /** The row of the screen's list whose view keyId shows key; null while there is none. */
    private static View row(Activity screen, int keyId, String key) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The fixed measure and layout make the RecyclerView create its row views; only laid-out
        // children are searched, and the first match wins.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView k = list.getChildAt(i).findViewById(keyId); // null while the other tab's list is still shown
            if (k != null && key.equals(k.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static String texts(View in, int... ids) {
        StringBuilder s = new StringBuilder();
        // Each id must name a TextView inside the row; the texts are joined by single spaces in id
        // order, e.g. 3, 12* and 15 give "3 12* 15".
        for (int id : ids) s.append(s.length() == 0 ? "" : " ").append(((TextView) in.findViewById(id)).getText());
        return s.toString();
    }

    /** The texts of the details screen's own views (its list's rows hold views of the same ids). */
    private static String header(Activity screen, int... ids) {
        // Only direct children of the root layout are read, so same-id views inside list rows
        // never match. The output follows the order of ids; a missing id adds nothing, and an id
        // present twice adds both texts.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder s = new StringBuilder();
        for (int id : ids) for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) s.append(s.length() == 0 ? "" : " ").append(((TextView) root.getChildAt(i)).getText());
        }
        return s.toString();
    }

    /** Waits until the row shows the expected texts (the counts come from other threads), then asserts them. */
    private static void awaitRow(Activity screen, int keyId, String key, String expected, int... ids) throws Exception {
        for (int i = 0; i < 100; i++) {
            View row = row(screen, keyId, key);
            if (row != null && expected.equals(texts(row, ids))) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        View row = row(screen, keyId, key);
        // After the last poll, the assertion uses the key as its message and reports "no row" when
        // the row never appeared.
        assertEquals(key, expected, row == null ? "no row" : texts(row, ids));
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Activity from, View row) throws Exception {
        row.performClick();
        // getNextStartedActivity removes the intent the click started from Robolectric's queue;
        // the detail activity is built with that same intent, so it receives its extras.
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private String call(String method, String path, String token, String templateId, byte[] body) throws Exception {
        // Absolute URLs, such as the imageUploadUrl the server returns, are used as given; any
        // other path is resolved against base.
        HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : base + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("x-ms-blob-type", "BlockBlob");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (templateId != null) c.setRequestProperty("TemplateId", templateId);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(body); }
        }
        // HttpURLConnection throws from getInputStream on an error status, so a failed request
        // fails setup instead of returning a body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private JsonObject data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    private String register() throws Exception {
        return data(call("POST", "api/users", null, null, "{\"country\":\"US\"}".getBytes())).get("token").getAsString();
    }

    /** A template uploaded (and shared) on the stand-in as TemplateUploadHelper does, and stored locally with its print count. */
    private String template(String token, String name, boolean shared, int printed) throws Exception {
        // GET reserves a template id and an upload URL. The image bytes are PUT to that URL
        // without a token. Their MD5, Base64-encoded, is then PUT as imageChecksum under the
        // template id. A shared template also requests a share token.
        JsonObject upload = data(call("GET", "api/templates", token, null, null));
        String id = upload.get("templateId").getAsString();
        byte[] image = name.getBytes(StandardCharsets.UTF_8);
        call("PUT", upload.get("imageUploadUrl").getAsString(), null, null, image);
        String md5 = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(image));
        call("PUT", "api/templates", token, id, ("{\"imageChecksum\":\"" + md5 + "\"}").getBytes());
        if (shared) call("GET", "api/templates/share-token", token, id, null);
        // The local row carries the name, shared flag, server template id and the printed count
        // passed in.
        InstaxDatabaseClient.Companion.getShared().insertToCustomFrame(new CustomFrameEntity(0, "", CardType.MINI.getRawValue(),
                new Date(), name, false, false, 0, 0, shared, true, false, null, null, 0, false, null,
                null, id, printed, 0, null, null, false, null, null, null, null, null, -1, null));
        return id;
    }

    /** One entry of POST api/prints as PrintDetailsUploadHelper sends it. */
    private static String entry(String templateId, long at, int copies) {
        // UTC with milliseconds and a literal Z: at = 0 gives 1970-01-01T00:00:00.000Z.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        return "{\"templateId\":\"" + templateId + "\",\"printerId\":\"2\",\"printCount\":" + copies
                + ",\"printedDateTime\":\"" + utc.format(new Date(at)) + "\"}";
    }
}
