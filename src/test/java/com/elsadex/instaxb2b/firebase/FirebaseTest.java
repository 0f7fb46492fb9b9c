/*
 * Checks three paths under Robolectric. Analytics events reach r_2.s only while analytics is
 * enabled. A minimum version code written into Remote Config's activated cache makes
 * TopScreenActivity show a non-cancelable update dialog. A data message handled by
 * InstaxMessagingService posts a notification whose tap resolves to a SplashScreenActivity in this
 * package, and the splash then moves on to TopScreenActivity. The Remote Config test clears the
 * static cache in its finally block, so test classes run later in the same JVM do not see the
 * raised minimum.
 */
package com.elsadex.instaxb2b.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.elsadex.instaxb2b.R;
import com.elsadex.instaxb2b.StartTest;
import com.elsadex.instaxb2b.analytics.InstaxAnalytics;
import com.elsadex.instaxb2b.history.PrintSummaryTest;
import com.elsadex.instaxb2b.storage.InstaxPreferences;
import com.elsadex.instaxb2b.ui.home.TopScreenActivity;
import com.elsadex.instaxb2b.ui.startup.SplashScreenActivity;
import com.elsadex.instaxb2b.util.InstaxMessagingService;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rc.r_2;

/** Analytics consent, the forced update prompt and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() throws Exception {
        PackageManager pm = app.getPackageManager();
        // Grants every permission the manifest requests, as the other screen tests do.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void eventsAreSentOnlyWhileTheUserOptsIn() {
        InstaxAnalytics analytics = InstaxAnalytics.Companion.getShared();
        r_2.s = null; // the PostHog stand-in's singleton from an earlier test in this JVM
        analytics.enableAnalytics(true, app);
        analytics.logAppStartEvent("icon", "");
        // r_2.s was set to null above, so a non-null value here was set during this test.
        r_2 postHog = r_2.s;
        assertNotNull(postHog);
        // One logged app start gives exactly one captured event.
        assertEquals(1, postHog.getCaptured().size());
        assertEquals("app_start", postHog.getCaptured().get(0).getEvent());

        // After opting out, the same call must add nothing: the count stays at 1.
        analytics.enableAnalytics(false, app);
        analytics.logAppStartEvent("icon", "");
        assertEquals(1, postHog.getCaptured().size());
    }

    @Test
    public void minimumVersionAboveTheAppsForcesTheUpdate() throws Exception {
        // the activated Remote Config, as a fetch from the server would have left it (here the fetch fails: no network)
        String appId = FirebaseApp.getInstance().getOptions().getApplicationId();
        // The activated values live in the storage file "frc_<appId>_firebase_activate.json";
        // Runnable::run makes the cache client run its work on the calling thread.
        ConfigCacheClient activated = ConfigCacheClient.getInstance(Runnable::run,
                ConfigStorageClient.getInstance(app, "frc_" + appId + "_firebase_activate.json"));
        // Sets only the minimum version code key, to "95", which the test name takes to be above
        // the app's own version code. The following loop waits until the write completes.
        com.google.android.gms.tasks.Task<?> put = activated.put(ConfigContainer.newBuilder()
                .replaceConfigsWith(Collections.singletonMap("android_app_minimum_version_code", "95")).build());
        while (!put.isComplete()) Thread.sleep(10);

        AlertDialog dialog = null;
        try {
            // setup() creates, starts and resumes the top screen, which reads the activated
            // config.
            Robolectric.buildActivity(TopScreenActivity.class).setup();
            // Up to 400 rounds: each runs the pending main-looper tasks, then sleeps 50 ms if no
            // AlertDialog is showing yet, about 20 s in all.
            for (int i = 0; i < 400 && dialog == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (ShadowDialog.getLatestDialog() instanceof AlertDialog) dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                else Thread.sleep(50);
            }
        } finally {
            activated.clear(); // the cache is static: later test classes in this JVM would see the update too
        }
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.app_update_content), shadowOf(dialog).getMessage().toString());
        // A non-cancelable dialog cannot be dismissed with back or an outside tap.
        assertFalse(shadowOf(dialog).isCancelable());
        // The negative button is either absent or hidden, so the prompt offers no way to skip the
        // update.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE) == null
                || dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
    }

    @Test
    public void dataMessagePostsANotificationWhoseTapOpensTheSplash() throws Exception {
        // Prepares the user and network state that the splash's later step to TopScreenActivity
        // depends on.
        StartTest.returningUser();
        PrintSummaryTest.online(true);

        // create() runs the service's onCreate before the message arrives, as the system would.
        InstaxMessagingService service = Robolectric.buildService(InstaxMessagingService.class).create().get();
        // A data-only message with no notification payload, so the notification's text can only
        // come from the "title" and "desc" data, and the start type from "event_type".
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "New films").addData("desc", "Now in stock").addData("event_type", "campaign").build());

        NotificationManager nm = (NotificationManager) app.getSystemService(NotificationManager.class);
        // Exactly one notification, so the message is not posted twice.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // From Android 8 on, a notification whose channel is not registered is not shown.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        assertEquals("New films", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Now in stock", n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());

        // the tap: the notification's intent is started as the system starts it, and must resolve to an activity
        shadowOf(app).checkActivities(true);
        // checkActivities(true) above makes starting an intent that resolves to no activity throw,
        // so sending the pending intent also checks it resolves.
        n.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(tap, 0);
        assertNotNull("the tap resolves to no activity", target);
        assertEquals(app.getPackageName(), target.activityInfo.packageName);
        // Builds whichever class the resolve points to, with the tap intent, so the splash sees
        // the extras the notification carried.
        SplashScreenActivity splash = Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(SplashScreenActivity.class), tap).setup().get();
        // Three seconds of looper time cover the splash's delayed move to the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(TopScreenActivity.class.getName(), StartTest.nextScreen(splash));
        // the splash took the start as one from a push of that event type (kept until the walk-through is done)
        assertEquals(Collections.singletonMap("notification", "campaign"), InstaxPreferences.Companion.getShared().getAppStartType());
    }
}
