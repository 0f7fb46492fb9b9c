package app.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.android.gms.internal.measurement.aa_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.x_2;

import java.util.ArrayList;

import app.printer.BaseBluetoothManager;
import app.printer.BluetoothError;
import app.printer.BtcConnectionManager;
import ble.gatt.BleConnectionManager;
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
 * AnalyticsService, 5 x_2, 6 and above PowerMonitor. A mismatched pair fails with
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
     * Same as the other constructor, with the arguments in reverse order.
     */
    public SystemEventReceiver(Object source, int kind) {
        this.kind = kind;
        this.target = source;
    }

    /**
     * Kind 6 falls through to the default battery branch.
     */
    public SystemEventReceiver(PowerMonitor source) {
        this(6, source);
    }

    /**
     * Pair this with kind 5. That branch alone handles the connectivity broadcast and later
     * unregisters this receiver.
     */
    public final void registerConnectivity() {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the tag.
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

            // The intent and its action may be null. A null action ignores the broadcast.
            case 2: // BtcConnectionManager
                if (intent != null) {
                    action = intent.getAction();
                }
                if (action != null) {
                    switch (action) {
                        case "android.bluetooth.adapter.action.STATE_CHANGED":
                            // The adapter's current state is read rather than the broadcast extra,
                            // so transitional states are reported as disabled.
                            if (((BtcConnectionManager) this.target).getSystemAdapter().isEnabled()) {
                                ArrayList logList = AppLog.entries;
                                AppLog.log(Utils.appendTwo(new StringBuilder(), ((BtcConnectionManager) this.target).logTag, " Bluetooth state changed: enabled"));
                                if (((BtcConnectionManager) this.target).listener != null) {
                                    ((BtcConnectionManager) this.target).listener.onEnabled();
                                }
                            } else {
                                ArrayList logList = AppLog.entries;
                                AppLog.log(Utils.appendTwo(new StringBuilder(), ((BtcConnectionManager) this.target).logTag, " Bluetooth state changed: disabled"));
                                if (((BtcConnectionManager) this.target).listener != null) {
                                    ((BtcConnectionManager) this.target).listener.onDisabled();
                                }
                            }
                            break;

                        case "android.bluetooth.device.action.FOUND":
                            BluetoothDevice foundDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            // Devices rejected by accepts are ignored entirely, including for
                            // auto-connect.
                            if (foundDevice != null && ((BtcConnectionManager) this.target).accepts(foundDevice)) {
                                // The list holds each device once. The listener is told only when
                                // a new one is added.
                                if (!((BtcConnectionManager) this.target).discoveredDevices.contains(foundDevice)) {
                                    ((BtcConnectionManager) this.target).discoveredDevices.add(foundDevice);
                                    if (((BtcConnectionManager) this.target).listener != null) {
                                        ((BtcConnectionManager) this.target).listener.onDevicesListUpdated();
                                    }
                                }
                                if (((BtcConnectionManager) this.target).pendingAddress != null &&
                                        com.google.firebase.messaging.f_2.e(((BtcConnectionManager) this.target).pendingAddress, foundDevice.getAddress())) {
                                    BtcConnectionManager mgr = (BtcConnectionManager) this.target;
                                    // Discovery is stopped before connecting, because an ongoing
                                    // discovery scan competes with the connection attempt.
                                    if (mgr.autoConnecting) {
                                        mgr.stopScanning();
                                        ((BtcConnectionManager) this.target).connectDevice(foundDevice);
                                    }
                                }
                            }
                            break;

                        case "android.bluetooth.adapter.action.DISCOVERY_STARTED":
                            ((BtcConnectionManager) this.target).scanning = true;
                            if (((BtcConnectionManager) this.target).listener != null) {
                                ((BtcConnectionManager) this.target).listener.onScanningStarted();
                            }
                            break;

                        case "android.bluetooth.adapter.action.DISCOVERY_FINISHED":
                            BtcConnectionManager mgr = (BtcConnectionManager) this.target;
                            boolean wasScanning = mgr.scanning;
                            int defaultAttempts = mgr.defaultRetries;

                            // When scanning is false, the retry count is simply reset and
                            // listeners are told scanning stopped.
                            if (!wasScanning) {
                                mgr.scanning = false;
                                mgr.scanAttempts = defaultAttempts;
                                if (((BtcConnectionManager) this.target).listener != null) {
                                    ((BtcConnectionManager) this.target).listener.onScanningStopped();
                                }
                            } else {
                                // While retries remain, discovery restarts at once and listeners
                                // see no stop event.
                                if (mgr.scanAttempts > 0) {
                                    ((BtcConnectionManager) this.target).scanForDevices();
                                    return;
                                }
                                mgr.scanning = false;
                                // After the last retry the counter returns to defaultRetries. If
                                // an auto-connect address is still pending, a fresh scan cycle
                                // starts right away.
                                mgr.scanAttempts = defaultAttempts;
                                if (((BtcConnectionManager) this.target).listener != null) {
                                    ((BtcConnectionManager) this.target).listener.onScanningStopped();
                                }

                                if (((BtcConnectionManager) this.target).pendingAddress != null && ((BtcConnectionManager) this.target).autoConnecting) {
                                    ((BtcConnectionManager) this.target).scanForDevices();
                                }
                            }
                            break;

                        case "android.bluetooth.device.action.BOND_STATE_CHANGED":
                            BluetoothDevice bondDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            if (bondDevice != null) {
                                ArrayList logList = AppLog.entries;
                                AppLog.log(((BtcConnectionManager) this.target).logTag + " Bluetooth device bond state changed: " + bondDevice.getBondState() + ", " + bondDevice.getAddress());
                                // 12 is BOND_BONDED. Completed pairing connects only when the
                                // bonded address equals the selected device's address.
                                if (bondDevice.getBondState() == 12) {
                                    ((BtcConnectionManager) this.target).bondRequested = false;
                                    if (((BtcConnectionManager) this.target).device != null &&
                                            ((BtcConnectionManager) this.target).device.getAddress().equals(bondDevice.getAddress())) {
                                        ((BtcConnectionManager) this.target).stopScanning();
                                        ((BtcConnectionManager) this.target).connectDevice(bondDevice);
                                    }
                                }
                            }
                            break;
                    }
                }
                break;

            case 3: // BleConnectionManager
                if (intent != null) {
                    action = intent.getAction();
                }
                if (action != null) {
                    // The hashCode is compared first and equals confirms the match, so a hash
                    // collision cannot select a branch by accident.
                    int hash = action.hashCode();
                    if (hash != -1530327060) {
                        if (hash == 2116862345 && action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                            BluetoothDevice bondDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            if (bondDevice != null) {
                                ArrayList logList = AppLog.entries;
                                AppLog.log(((BleConnectionManager) this.target).logTag + " Bluetooth device bond state changed: " + bondDevice.getBondState() + ", " + bondDevice.getAddress());

                                // 10 is BOND_NONE. Losing the bond while connected or connecting
                                // is reported as REQUESTED_DEVICE_NOT_PAIRED unless reconnecting
                                // is set. reconnecting is cleared either way.
                                if (bondDevice.getBondState() == 10) {
                                    BleConnectionManager mgr = (BleConnectionManager) this.target;
                                    if ((mgr.connected || mgr.connecting) && !((BleConnectionManager) this.target).reconnecting) {
                                        ((BleConnectionManager) this.target).disconnectDevice();
                                        ((BleConnectionManager) this.target).handleConnectionError(BluetoothError.REQUESTED_DEVICE_NOT_PAIRED);
                                    }
                                    ((BleConnectionManager) this.target).reconnecting = false;
                                }

                                // 12 is BOND_BONDED. Setting reconnecting turns the next bond loss
                                // into a silent reset instead of an error.
                                if (bondDevice.getBondState() == 12) {
                                    ((BleConnectionManager) this.target).reconnecting = true;
                                }
                            }
                        }
                    } else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                        // Integer.MIN_VALUE marks a missing extra, which never equals the state
                        // checked below.
                        int newState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                        BaseBluetoothManager mgr = (BleConnectionManager) this.target;

                        if (mgr.getBluetoothAdapter2().isEnabled()) {
                            ArrayList logList = AppLog.entries;
                            AppLog.log(Utils.appendTwo(new StringBuilder(), ((BleConnectionManager) this.target).logTag, " Bluetooth state changed: enabled"));
                            if (((BleConnectionManager) this.target).listener != null) {
                                ((BleConnectionManager) this.target).listener.onEnabled();
                            }
                        } else {
                            ArrayList logList = AppLog.entries;
                            AppLog.log(Utils.appendTwo(new StringBuilder(), ((BleConnectionManager) this.target).logTag, " Bluetooth state changed: disabled"));
                            // Only STATE_OFF (10) closes the GATT link and notifies onDisabled.
                            // The turning-off state only logs.
                            if (newState == 10) {
                                if (((BleConnectionManager) this.target).connected) {
                                    BluetoothGatt gatt = ((BleConnectionManager) this.target).gattManager.gatt;
                                    if (gatt != null) {
                                        gatt.disconnect();
                                    }
                                }
                                if (((BleConnectionManager) this.target).listener != null) {
                                    ((BleConnectionManager) this.target).listener.onDisabled();
                                }
                            }
                        }
                    }
                }
                break;

            case 4: // measurement triggers
                // A null intent, null action or unknown action each logs a warning and does
                // nothing else.
                if (intent == null) {
                    AnalyticsLogger log = ((AnalyticsService) this.target).logger;
                    // checkReady runs before each use of the logger or scheduler.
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
                        // Work is posted only when the APP_TRIGGERS flag is on. Otherwise the
                        // broadcast is dropped silently.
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
                // A null target means this branch already ran once, so later broadcasts are
                // ignored.
                if (messagingSvc != null && messagingSvc.b()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    x_2 svc2 = (x_2) this.target;
                    FirebaseMessaging fm = (FirebaseMessaging) svc2.P;
                    fm.getClass();
                    // After starting one sync, the receiver unregisters and drops its target, so a
                    // connectivity change triggers at most one sync.
                    FirebaseMessaging.b(svc2, 0L);
                    ((x_2) this.target).a().unregisterReceiver(this);
                    this.target = null;
                }
                break;

            default: // battery charging state
                // Any other action returns without touching the monitor.
                if (!"android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    return;
                }
                // A missing extra defaults to -1, and 0 means on battery, so both count as
                // unplugged. Any positive plug type counts as plugged.
                int plugged = intent.getIntExtra("plugged", -1);
                unplugged = (plugged <= 0);
                PowerMonitor monitor = (PowerMonitor) this.target;
                // The result is handed to the monitor's handler, so it is processed on that
                // handler's thread rather than inside onReceive.
                monitor.handler.post(new ValueRunnable(this, unplugged, 6));
                break;
        }
    }
}
