// Stand-in for the app's REST server (what api/api_interface/UserApiInterface.java calls) and for the
// short-link service of api/api_interface/BaiduService.java, which can't be had here. Written from the app's
// client code (request/response models, ApiErrorCodes); all state lives in memory for the server's lifetime.
// Errors of the API come as HTTP 200 with the code in the body's "status" (401 for a missing or unknown
// token), which is what the app's helpers read; the blob URLs answer with HTTP codes (403 = expired).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class InstaxRestServer {
    // Codes of api/util/ApiErrorCodes.java
    static final int OK = 0, TOKEN_EXPIRED = 401, BLOB_EXPIRED = 403, ID_NOT_EXIST = 1002,
            TEMPLATE_ALREADY_DELETED = 32004, DOWNLOAD_TOKEN_EXPIRED = 7004, TOKEN_INVALID = 7005,
            TEMPLATE_NOT_EXIST = 42003, BAD_REQUEST = 400;
    static final DateTimeFormatter SERVER_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter SUMMARY_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    public volatile Clock clock = Clock.systemUTC();
    public volatile Duration uploadUrlLifetime = Duration.ofMinutes(15), blobUrlLifetime = Duration.ofHours(1),
            shareTokenLifetime = Duration.ofDays(7), templateLifetime = Duration.ofDays(365);

    private static final class Print { String userId, templateId, printerId; int count; Instant printedAt; }
    private static final class Template {
        String id, shortId, ownerId, uploadSig, redirectUrl;
        byte[] pendingBlob, blob; JsonObject details; Instant uploadSigExpiry, created, expires;
        boolean shared; int qrAccessCount; final Map<String, Instant> readSigs = new HashMap<>();
    }
    private static final class Expiring { final String value; final Instant expires;
        Expiring(String value, Instant expires) { this.value = value; this.expires = expires; } }

    private final Map<String, String> users = new HashMap<>();          // userId -> country
    private final Map<String, String> tokens = new HashMap<>();         // token -> userId
    private final List<Print> prints = new ArrayList<>();
    private final Map<String, Template> templates = new LinkedHashMap<>();
    private final Map<String, Expiring> shareTokens = new HashMap<>();  // token -> templateId
    private final Map<String, Expiring> shortLinks = new HashMap<>();   // code -> long URL
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public InstaxRestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() { server.start(); }
    public void stop() { server.stop(0); }
    /** e.g. http://127.0.0.1:port/ (with the trailing slash Retrofit's baseUrl needs). */
    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }
    /** The image stored for a template (its last accepted upload), or null. */
    public synchronized byte[] blob(String templateId) {
        Template t = templates.get(templateId);
        return t == null ? null : t.blob;
    }
    /** The template downloads asked for so far (GET api/templates/download), whatever their answer. */
    public volatile int downloadRequests;
    /** The copies of a template's prints stored so far (POST api/prints). */
    public synchronized int printCount(String templateId) {
        return prints.stream().filter(pr -> templateId.equals(pr.templateId)).mapToInt(pr -> pr.count).sum();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String m = ex.getRequestMethod(), p = ex.getRequestURI().getPath();
            synchronized (this) {
                if (p.endsWith("/short-urls") && m.equals("POST")) { shortUrls(ex, body); return; }
                if (p.startsWith("/s/") && m.equals("GET")) { redirect(ex, shortLinks.get(p.substring(3))); return; }
                if (p.startsWith("/qr/") && m.equals("GET")) { qrRedirect(ex, p.substring(4)); return; }
                if (p.startsWith("/blobs/")) { blob(ex, m, p.substring(7), body); return; }
                if (p.equals("/api/users") && m.equals("POST")) { register(ex, body); return; }
                if (!p.startsWith("/api/")) { send(ex, 404, "text/plain", "not found".getBytes()); return; }
                String user = authorizedUser(ex);
                if (user == null) { reply(ex, TOKEN_EXPIRED, "Unauthorized", null); return; }
                switch (m + " " + p) {
                    case "DELETE /api/users": deleteUser(ex, user); break;
                    case "POST /api/prints": addPrints(ex, user, body); break;
                    case "POST /api/prints/summaries": templateSummaries(ex, user, body); break;
                    case "POST /api/prints/summaries/date": sharedCountByDate(ex, user, body); break;
                    case "POST /api/prints/details/date": dateDetails(ex, user, body); break;
                    case "POST /api/prints/details/template": templateDetails(ex, user); break;
                    case "GET /api/templates": uploadUrl(ex, user); break;
                    case "PUT /api/templates": createTemplate(ex, user, body); break;
                    case "POST /api/templates": sharedStatus(ex, body); break;
                    case "GET /api/templates/share-token": shareToken(ex, user); break;
                    case "GET /api/templates/download": download(ex); break;
                    default: send(ex, 404, "text/plain", "not found".getBytes());
                }
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- users ----
    private String authorizedUser(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
    }

    private void register(HttpExchange ex, byte[] body) throws IOException {
        JsonObject rq = json(body).getAsJsonObject();
        String userId = str(rq, "userId");
        if (userId == null || !users.containsKey(userId)) { userId = newId(); }
        users.put(userId, str(rq, "country"));
        final String id = userId;
        tokens.values().removeIf(id::equals); // a new token replaces the user's old one
        String token = newId().replace("-", "") + newId().replace("-", "");
        tokens.put(token, userId);
        reply(ex, OK, "Success", Map.of("userId", userId, "token", token));
    }

    private void deleteUser(HttpExchange ex, String user) throws IOException {
        prints.removeIf(pr -> pr.userId.equals(user));
        templates.values().removeIf(t -> t.ownerId.equals(user));
        tokens.values().removeIf(user::equals);
        users.remove(user);
        reply(ex, OK, "Success", 0); // data: the app's UserDeleteStatus (0 success, 5000 partial, 5001 failed)
    }

    // ---- prints and summaries ----
    private void addPrints(HttpExchange ex, String user, byte[] body) throws IOException {
        List<Print> added = new ArrayList<>();
        for (JsonElement e : json(body).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Print pr = new Print();
            pr.userId = user; pr.templateId = str(o, "templateId"); pr.printerId = str(o, "printerId");
            pr.count = o.has("printCount") && !o.get("printCount").isJsonNull() ? o.get("printCount").getAsInt() : 1;
            pr.printedAt = utc(str(o, "printedDateTime"));
            if (pr.printedAt == null) { reply(ex, BAD_REQUEST, "printedDateTime missing or invalid", null); return; }
            added.add(pr);
        }
        prints.addAll(added);
        reply(ex, OK, "Success", String.valueOf(added.size()));
    }

    /** Prints of the template by users other than the caller, by local date (yyyy/MM/dd) at the offset. */
    private TreeMap<String, Integer> othersByDate(String user, String templateId, ZoneOffset offset, boolean others) {
        TreeMap<String, Integer> byDate = new TreeMap<>();
        for (Print pr : prints) {
            if (templateId.equals(pr.templateId) && (!others || !pr.userId.equals(user))) {
                byDate.merge(SUMMARY_DATE.format(pr.printedAt.atOffset(offset)), pr.count, Integer::sum);
            }
        }
        return byDate;
    }

    private int othersTotal(String user, String templateId) {
        return othersByDate(user, templateId, ZoneOffset.UTC, true).values().stream().mapToInt(i -> i).sum();
    }

    private Map<String, Object> templateSummary(String user, String templateId) {
        Map<String, Object> m = new LinkedHashMap<>();
        Template t = templates.get(templateId);
        m.put("templateId", templateId);
        m.put("otherUsersTotalPrintCount", othersTotal(user, templateId));
        // -1: no QR redirect (SummaryByTemplateDetailsActivity shows M_print_no_qr for it; nothing else sets -1)
        m.put("redirectQrAccessCount", t == null || t.redirectUrl == null || t.redirectUrl.isEmpty() ? -1 : t.qrAccessCount);
        return m;
    }

    private void templateSummaries(HttpExchange ex, String user, byte[] body) throws IOException {
        List<Object> data = new ArrayList<>();
        for (JsonElement e : json(body).getAsJsonArray()) {
            if (!e.isJsonNull()) data.add(templateSummary(user, e.getAsString()));
        }
        reply(ex, OK, "Success", data);
    }

    private void sharedCountByDate(HttpExchange ex, String user, byte[] body) throws IOException {
        ZoneOffset offset = offset(ex);
        TreeMap<String, Integer> total = new TreeMap<>();
        for (String id : idList(json(body).getAsJsonObject().get("templateIdList"))) {
            othersByDate(user, id, offset, true).forEach((d, c) -> total.merge(d, c, Integer::sum));
        }
        List<Object> data = new ArrayList<>();
        total.forEach((d, c) -> data.add(Map.of("date", d, "otherUsersTotalPrintCount", c)));
        reply(ex, OK, "Success", data);
    }

    private void dateDetails(HttpExchange ex, String user, byte[] body) throws IOException {
        JsonObject rq = json(body).getAsJsonObject();
        Instant start = utc(str(rq, "startDate")), end = utc(str(rq, "endDate"));
        if (start == null || end == null) { reply(ex, BAD_REQUEST, "startDate/endDate missing or invalid", null); return; }
        List<Object> perTemplate = new ArrayList<>();
        int total = 0;
        for (String id : idList(rq.get("templateIdList"))) {
            int c = 0;
            for (Print pr : prints) {
                if (id.equals(pr.templateId) && !pr.userId.equals(user)
                        && !pr.printedAt.isBefore(start) && !pr.printedAt.isAfter(end)) c += pr.count;
            }
            if (c > 0) perTemplate.add(Map.of("templateId", id, "otherUsersTotalPrintCount", c));
            total += c;
        }
        // The range is one local day in UTC; its middle lies on that day for any offset within +-12 h.
        Instant middle = start.plus(Duration.between(start, end).dividedBy(2));
        reply(ex, OK, "Success", Map.of("date", SUMMARY_DATE.format(middle.atOffset(ZoneOffset.UTC)),
                "otherUsersTotalPrint", total, "rsGetSummariesByTemplates", perTemplate));
    }

    private void templateDetails(HttpExchange ex, String user) throws IOException {
        String id = ex.getRequestHeaders().getFirst("TemplateId");
        if (id == null || !templates.containsKey(id)) { reply(ex, TEMPLATE_ALREADY_DELETED, "Template not found", null); return; }
        ZoneOffset offset = offset(ex);
        TreeMap<String, Integer> all = othersByDate(user, id, offset, false);
        TreeMap<String, Integer> others = othersByDate(user, id, offset, true);
        List<Object> days = new ArrayList<>();
        // printCount: other users' prints that day; totalPrintCount: the caller's own (SummaryByDateFragment puts it in
        // the own-count slot for days it has no local rows of)
        all.forEach((d, c) -> days.add(Map.of("date", d, "printCount", others.getOrDefault(d, 0),
                "totalPrintCount", c - others.getOrDefault(d, 0))));
        Map<String, Object> data = templateSummary(user, id);
        data.put("rsDateWiseSummaryDetailsByTemplate", days);
        reply(ex, OK, "Success", data);
    }

    // ---- templates ----
    private Template owned(String user, String id) {
        Template t = id == null ? null : templates.get(id);
        return t != null && t.ownerId.equals(user) ? t : null;
    }

    private void uploadUrl(HttpExchange ex, String user) throws IOException {
        String id = ex.getRequestHeaders().getFirst("TemplateId");
        Template t;
        if (id == null || id.isEmpty()) {
            t = new Template();
            t.id = newId(); t.ownerId = user;
            do { t.shortId = Long.toString(random.nextLong() >>> 23, 36); } while (shortIdTaken(t.shortId));
            templates.put(t.id, t);
        } else if ((t = owned(user, id)) == null) {
            reply(ex, TEMPLATE_NOT_EXIST, "Template not found", null); return;
        }
        t.uploadSig = newId();
        t.uploadSigExpiry = clock.instant().plus(uploadUrlLifetime);
        reply(ex, OK, "Success", Map.of("imageUploadUrl", baseUrl() + "blobs/" + t.id + "?sig=" + t.uploadSig,
                "templateId", t.id, "shortendTemplateId", t.shortId));
    }

    private boolean shortIdTaken(String shortId) {
        return templates.values().stream().anyMatch(x -> shortId.equals(x.shortId));
    }

    private void createTemplate(HttpExchange ex, String user, byte[] body) throws IOException {
        Template t = owned(user, ex.getRequestHeaders().getFirst("TemplateId"));
        if (t == null) { reply(ex, TEMPLATE_NOT_EXIST, "Template not found", null); return; }
        JsonObject details = json(body).getAsJsonObject();
        byte[] blob = t.pendingBlob != null ? t.pendingBlob : t.blob;
        if (blob == null) { reply(ex, BAD_REQUEST, "No image uploaded", null); return; }
        byte[] md5;
        try { md5 = MessageDigest.getInstance("MD5").digest(blob); } catch (Exception e) { throw new IllegalStateException(e); }
        String sum = str(details, "imageChecksum");
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) hex.append(String.format("%02x", b));
        if (sum == null || !(sum.equals(Base64.getEncoder().encodeToString(md5)) || sum.equalsIgnoreCase(hex.toString()))) {
            reply(ex, BAD_REQUEST, "imageChecksum does not match the uploaded image", null); return;
        }
        Instant now = clock.instant().truncatedTo(ChronoUnit.SECONDS);
        t.blob = blob; t.pendingBlob = null; t.details = details; t.redirectUrl = str(details, "redirectUrl");
        if (t.created == null) t.created = now;
        t.expires = now.plus(templateLifetime);
        reply(ex, OK, "Success", SERVER_DATE.format(t.expires));
    }

    private void sharedStatus(HttpExchange ex, byte[] body) throws IOException {
        List<Object> data = new ArrayList<>();
        for (JsonElement e : json(body).getAsJsonArray()) {
            Template t = e.isJsonNull() ? null : templates.get(e.getAsString());
            if (t != null && t.details != null) {
                data.add(Map.of("templateId", t.id, "isTemplateshared", t.shared,
                        "redirectUrl", t.redirectUrl == null ? "" : t.redirectUrl));
            }
        }
        if (data.isEmpty()) reply(ex, ID_NOT_EXIST, "Template id does not exist", null);
        else reply(ex, OK, "Success", data);
    }

    private void shareToken(HttpExchange ex, String user) throws IOException {
        Template t = owned(user, ex.getRequestHeaders().getFirst("TemplateId"));
        if (t == null || t.details == null) { reply(ex, TEMPLATE_NOT_EXIST, "Template not found", null); return; }
        String token = newId();
        shareTokens.put(token, new Expiring(t.id, clock.instant().plus(shareTokenLifetime)));
        t.shared = true;
        reply(ex, OK, "Success", token);
    }

    private void download(HttpExchange ex) throws IOException {
        downloadRequests++;
        Expiring share = shareTokens.get(String.valueOf(ex.getRequestHeaders().getFirst("Token")));
        Instant now = clock.instant();
        if (share == null) { reply(ex, TOKEN_INVALID, "Invalid token", null); return; }
        Template t = templates.get(share.value);
        if (t == null || t.details == null) { reply(ex, TEMPLATE_NOT_EXIST, "Template not found", null); return; }
        if (now.isAfter(share.expires) || now.isAfter(t.expires)) { reply(ex, DOWNLOAD_TOKEN_EXPIRED, "Token expired", null); return; }
        String sig = newId();
        t.readSigs.put(sig, now.plus(blobUrlLifetime));
        JsonObject data = t.details.deepCopy();
        data.remove("imageChecksum");
        data.addProperty("createdDateTime", SERVER_DATE.format(t.created));
        data.addProperty("expirationDateTime", SERVER_DATE.format(t.expires));
        data.addProperty("templateBlobUrl", baseUrl() + "blobs/" + t.id + "?sig=" + sig);
        data.addProperty("templateId", t.id);
        data.addProperty("shortendTemplateId", t.shortId);
        reply(ex, OK, "Success", data);
    }

    private void blob(HttpExchange ex, String method, String id, byte[] body) throws IOException {
        Template t = templates.get(id);
        String sig = query(ex.getRequestURI(), "sig");
        Instant now = clock.instant();
        if (method.equals("PUT")) {
            if (t == null || sig == null || !sig.equals(t.uploadSig) || now.isAfter(t.uploadSigExpiry)) {
                send(ex, 403, "text/plain", "upload URL expired or not valid".getBytes()); return;
            }
            if (!"BlockBlob".equals(ex.getRequestHeaders().getFirst("x-ms-blob-type"))) {
                send(ex, 400, "text/plain", "x-ms-blob-type must be BlockBlob".getBytes()); return;
            }
            t.pendingBlob = body;
            send(ex, 201, "text/plain", new byte[0]);
        } else if (method.equals("GET")) {
            Instant until = t == null || sig == null ? null : t.readSigs.get(sig);
            if (until == null || now.isAfter(until) || t.blob == null) { send(ex, 403, "text/plain", "blob URL expired or not valid".getBytes()); return; }
            // Whatever Content-Type the PUT sent is not kept, so a read here always answers
            // application/octet-stream, unlike Azure Blob Storage, which gives back the content
            // type stored with the blob at upload.
            send(ex, 200, "application/octet-stream", t.blob);
        } else {
            send(ex, 405, "text/plain", new byte[0]);
        }
    }

    /** The template QR's redirect (QRRedirectUrl + templateId or shortened id): counts the access. */
    private void qrRedirect(HttpExchange ex, String id) throws IOException {
        for (Template t : templates.values()) {
            if ((id.equals(t.id) || id.equals(t.shortId)) && t.redirectUrl != null && !t.redirectUrl.isEmpty()) {
                t.qrAccessCount++;
                redirect(ex, new Expiring(t.redirectUrl, null)); return;
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes());
    }

    // ---- short links (Baidu dwz v3 form: Code / ErrMsg / ShortUrls) ----
    private void shortUrls(HttpExchange ex, byte[] body) throws IOException {
        String token = ex.getRequestHeaders().getFirst("dwz-token");
        // Any non-empty Dwz-Token is accepted here and never checked against an account, unlike
        // the Baidu short-link service, which answers with an error code for a token it does not
        // know.
        if (token == null || token.isEmpty()) { sendJson(ex, Map.of("Code", -1, "ErrMsg", "missing Dwz-Token")); return; }
        List<Object> urls = new ArrayList<>();
        for (JsonElement e : json(body).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String longUrl = str(o, "LongUrl"), validity = str(o, "TermOfValidity");
            if (longUrl == null || !(longUrl.startsWith("http://") || longUrl.startsWith("https://"))) {
                sendJson(ex, Map.of("Code", -2, "ErrMsg", "LongUrl is not valid")); return;
            }
            Instant expires = "long-term".equals(validity) ? null : clock.instant().plus(Duration.ofDays(365));
            String code = Long.toString(random.nextLong() >>> 23, 36);
            shortLinks.put(code, new Expiring(longUrl, expires));
            urls.add(Map.of("ShortUrl", baseUrl() + "s/" + code, "LongUrl", longUrl));
        }
        sendJson(ex, Map.of("Code", 0, "ErrMsg", "", "ShortUrls", urls));
    }

    private void redirect(HttpExchange ex, Expiring link) throws IOException {
        if (link == null || (link.expires != null && clock.instant().isAfter(link.expires))) {
            send(ex, 404, "text/plain", "not found".getBytes()); return;
        }
        ex.getResponseHeaders().set("Location", link.value);
        ex.sendResponseHeaders(302, -1);
    }

    // ---- plumbing ----
    private void reply(HttpExchange ex, int status, String message, Object data) throws IOException {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        if (data != null) m.put("data", data);
        sendJson(ex, m);
    }

    private void sendJson(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    private static JsonElement json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static List<String> idList(JsonElement e) {
        List<String> ids = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : (JsonArray) e) if (!x.isJsonNull()) ids.add(x.getAsString());
        return ids;
    }

    /** "yyyy-MM-dd'T'HH:mm:ss[.fraction]" in UTC, with or without a trailing Z; null if missing or invalid. */
    private static Instant utc(String s) {
        try {
            return s == null ? null : LocalDateTime.parse(s.endsWith("Z") ? s.substring(0, s.length() - 1) : s).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Header LocalUtcTimeDifference, e.g. "+05:30"; UTC when missing or invalid. */
    private static ZoneOffset offset(HttpExchange ex) {
        try {
            return ZoneOffset.of(ex.getRequestHeaders().getFirst("LocalUtcTimeDifference"));
        } catch (RuntimeException e) {
            return ZoneOffset.UTC;
        }
    }

    private static String query(URI uri, String name) {
        if (uri.getQuery() != null) for (String kv : uri.getQuery().split("&")) {
            if (kv.startsWith(name + "=")) return kv.substring(name.length() + 1);
        }
        return null;
    }

    private String newId() {
        return UUID.randomUUID().toString();
    }
}
