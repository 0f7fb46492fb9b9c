// Stand-in for the service side of the served firebase-dynamic-links 18.0.0 client: the class its registrar
// (FirebaseDynamicLinkRegistrar) creates as FirebaseDynamicLinks and that DynamicLink.Builder.buildShortDynamicLink and
// DynamicLink.getUri call (zza, zzb). The Dynamic Links service can't be reached here, so short links are kept in the
// short-link store of the app's configured server (system property instax.api.baseUrl: POST short-urls, GET s/<code>
// answering 302 with the long link, as the REST stand-in serves them) and named under the link's domain, e.g.
// https://links.example/<code>; getDynamicLink looks the code up there and hands back the long link's "link" parameter.
package com.google.firebase.dynamiclinks.internal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class zze extends FirebaseDynamicLinks {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public zze(FirebaseApp app, AnalyticsConnector analytics) {
    }

    @Override
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return intent.getData() == null ? Tasks.forResult(null) : getDynamicLink(intent.getData());
    }

    /** A link that is not a stored short link gives null, as the service does. */
    @Override
    public Task<PendingDynamicLinkData> getDynamicLink(Uri shortLink) {
        return Tasks.call(EXECUTOR, () -> {
            HttpURLConnection c = (HttpURLConnection) new URL(store() + "s/" + shortLink.getLastPathSegment()).openConnection();
            c.setInstanceFollowRedirects(false);
            String longLink = c.getResponseCode() / 100 == 3 ? c.getHeaderField("Location") : null;
            c.disconnect();
            if (longLink == null) return null;
            return new PendingDynamicLinkData(new DynamicLinkData(longLink,
                    Uri.parse(longLink).getQueryParameter("link"), 0, System.currentTimeMillis(), null, null));
        });
    }

    @Override
    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** The short link of the builder's bundle. */
    public Task<ShortDynamicLink> zza(Bundle bundle) {
        zzb(bundle);
        return Tasks.call(EXECUTOR, () -> {
            Uri longLink = longLink(bundle);
            HttpURLConnection c = (HttpURLConnection) new URL(store() + "short-urls").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("dwz-token", bundle.getString("apiKey"));
            try (OutputStream out = c.getOutputStream()) {
                out.write(new JSONArray().put(new JSONObject().put("LongUrl", longLink.toString())
                        .put("TermOfValidity", "long-term")).toString().getBytes(StandardCharsets.UTF_8));
            }
            JSONObject reply = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            if (reply.optInt("Code", -1) != 0) throw new IOException("short link not made: " + reply.optString("ErrMsg"));
            String code = Uri.parse(reply.getJSONArray("ShortUrls").getJSONObject(0).getString("ShortUrl")).getLastPathSegment();
            Uri link = longLink.buildUpon().clearQuery().appendPath(code).build();
            return new ShortDynamicLink() {
                @Override public Uri getShortLink() { return link; }
                @Override public Uri getPreviewLink() { return link.buildUpon().appendQueryParameter("d", "1").build(); }
                @Override public List<? extends Warning> getWarnings() { return Collections.emptyList(); }
            };
        });
    }

    /** As the client checks: a domain or a long link must be set. */
    public static void zzb(Bundle bundle) {
        if (TextUtils.isEmpty(bundle.getString("domainUriPrefix")) && bundle.getParcelable("dynamicLink") == null) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
    }

    /** The long link as DynamicLink.getUri makes it: the domain with the parameters as query. */
    private static Uri longLink(Bundle bundle) {
        Uri link = bundle.getParcelable("dynamicLink");
        if (link != null) return link;
        Uri.Builder b = Uri.parse(bundle.getString("domainUriPrefix")).buildUpon();
        Bundle parameters = bundle.getBundle("parameters");
        for (String key : parameters.keySet()) {
            Object value = parameters.get(key);
            if (value != null) b.appendQueryParameter(key, value.toString());
        }
        return b.build();
    }

    private static String store() throws IOException {
        String base = System.getProperty("instax.api.baseUrl");
        if (base == null) throw new IOException("no short-link store: instax.api.baseUrl is not set");
        return base.endsWith("/") ? base : base + "/";
    }
}
