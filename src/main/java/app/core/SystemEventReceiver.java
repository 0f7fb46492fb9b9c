/*
 * Receives system broadcasts for several unrelated owners and hands each one to its owner
 * according to kind. The owner is held in target. For the messaging kind, target is cleared after
 * one successful sync, so later broadcasts are ignored. That kind starts listening through
 * registerConnectivity(), while kind 0 is registered by BaseReceiver.register().
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.android.gms.internal.measurement.aa_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.x_2;

import java.util.ArrayList;

import callbacks.ValueRunnable;
import logging.AppLog;
import measurement.AnalyticsLogger;
import measurement.AnalyticsService;
import measurement.FeatureFlags;
import measurement.TaskScheduler;
import power.PowerMonitor;

/**
 * One receiver class serves several targets. kind picks the branch in onReceive and fixes the type
 * target must have: 0 BaseReceiver, 2 BtcConnectionManager, 3 BleConnectionManager, 4
 * AnalyticsService, 5 x_2, 6 and above PowerMonitor (kinds 2 and 3 now stand in
 * BluetoothEventReceiver). A mismatched pair fails with
 * ClassCastException on the first broadcast.
 */
public final class SystemEventReceiver extends BroadcastReceiver {
    public int kind;
    public Object target;

    public SystemEventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fills the same fields as the (int, Object) constructor with the arguments in the other
     * order; BaseReceiver.register() uses this one.
     */
    public SystemEventReceiver(Object source, int kind) {
        this.kind = kind;
        this.target = source;
    }

    /**
     * Battery monitoring uses kind 6, which falls to the default branch of onReceive.
     */
    public SystemEventReceiver(PowerMonitor source) {
        this(6, source);
    }

    /**
     * Fits only a target of type x_2, as for kind 5; the receiver registers itself on the object
     * returned by target.a().
     */
    public final void registerConnectivity() {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        x_2 context = (x_2) this.target;
        context.a().registerReceiver(this, filter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int switchKey = this.kind;
        boolean unplugged = true;
        String action = null;

        switch (switchKey) {
            case 0: // BaseReceiver
                ((BaseReceiver) this.target).refresh();
                break;

            case 1:
                Utils.rejectNonNull(this.target);
                throw null;

            // Kinds 2 and 3 (the printer connection managers) are in BluetoothEventReceiver.
            case 4: // measurement triggers
                // A null intent, a missing action and any action other than TRIGGERS_AVAILABLE
                // each only log a warning. The trigger work is posted to the scheduler only for
                // that action and only while the APP_TRIGGERS flag is enabled.
                if (intent == null) {
                    AnalyticsLogger log = ((AnalyticsService) this.target).logger;
                    AnalyticsService.checkReady(log);
                    log.warning.log("App receiver called with null intent");
                } else {
                    String actionStr = intent.getAction();
                    if (actionStr == null) {
                        AnalyticsLogger log = ((AnalyticsService) this.target).logger;
                        AnalyticsService.checkReady(log);
                        log.warning.log("App receiver called with null action");
                    } else if (!actionStr.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        AnalyticsLogger log = ((AnalyticsService) this.target).logger;
                        AnalyticsService.checkReady(log);
                        log.warning.log("App receiver called with unknown action");
                    } else {
                        AnalyticsService service = (AnalyticsService) this.target;
                        aa_2.a();
                        if (service.config.isEnabled(null, FeatureFlags.APP_TRIGGERS)) {
                            AnalyticsLogger log = service.logger;
                            AnalyticsService.checkReady(log);
                            log.verbose.log("App receiver notified triggers are available");
                            TaskScheduler task = service.scheduler;
                            AnalyticsService.checkReady(task);
                            task.post(new androidx.activity.d_2(22, service));
                        }
                    }
                }
                break;

            case 5: // Messaging receiver
                x_2 messagingSvc = (x_2) this.target;
                // The sync starts only when target.b() returns true. target is null after the
                // first sync below, so later connectivity broadcasts do nothing.
                if (messagingSvc != null && messagingSvc.b()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    x_2 svc2 = (x_2) this.target;
                    FirebaseMessaging fm = (FirebaseMessaging) svc2.P;
                    // getClass() makes a null P fail here with NullPointerException before the
                    // sync starts.
                    fm.getClass();
                    FirebaseMessaging.b(svc2, 0L);
                    ((x_2) this.target).a().unregisterReceiver(this);
                    this.target = null;
                }
                break;

            default: // battery charging state
                if (!"android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    return;
                }
                // A missing plugged extra reads as -1, so both it and 0 count as unplugged, and
                // any positive value counts as plugged in. The result goes to the monitor's
                // handler rather than being handled in onReceive.
                int plugged = intent.getIntExtra("plugged", -1);
                unplugged = (plugged <= 0);
                PowerMonitor monitor = (PowerMonitor) this.target;
                monitor.handler.post(new ValueRunnable(this, unplugged, 6));
                break;
        }
    }
}
