/*
 * Routes Bluetooth system broadcasts to a connection manager held in target, choosing the handling
 * by kind. Kind 2 drives a classic-Bluetooth manager: it reports adapter on and off, collects
 * discovered devices, retries discovery, and starts a connection when a wanted device is found or
 * finishes pairing. Kind 3 drives a BLE manager: it reports adapter changes, closes the GATT link
 * when the adapter turns off, and turns a lost bond into a pairing error. Nothing is returned; all
 * results go through the manager's fields, its listener and its own methods.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


import app.printer.BaseBluetoothManager;
import app.printer.BluetoothError;
import app.printer.BtcConnectionManager;
import ble.gatt.BleConnectionManager;
import logging.AppLog;

/**
 * Kinds 2 (BtcConnectionManager) and 3 (BleConnectionManager) of the R8-merged
 * SystemEventReceiver, moved here whole: its other kinds are library receivers (Firebase
 * Analytics, Firebase Messaging, a battery monitor) whose classes can't be had. kind picks the
 * branch in onReceive and fixes the type target must have.
 */
public final class BluetoothEventReceiver extends BroadcastReceiver {
    /**
     * 2 treats target as a BtcConnectionManager and 3 as a BleConnectionManager; any other value
     * makes onReceive ignore every broadcast. A target of the wrong type fails with
     * ClassCastException at the first cast in onReceive, not here.
     */
    public int kind;
    /**
     * The manager whose fields this receiver reads and writes directly, so its state changes while
     * the broadcast is handled.
     */
    public Object target;

    public BluetoothEventReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int switchKey = this.kind;
        String action = null;

        switch (switchKey) {
            case 2: // BtcConnectionManager
                // A null intent leaves action null, so the broadcast is ignored.
                if (intent != null) {
                    action = intent.getAction();
                }
                if (action != null) {
                    switch (action) {
                        case "android.bluetooth.adapter.action.STATE_CHANGED":
                            // The broadcast extra is read: STATE_ON notifies onEnabled and only
                            // STATE_OFF notifies onDisabled. Transitional states only log.
                            int newState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                            // If the extra is missing, getIntExtra gives Integer.MIN_VALUE, which
                            // matches no adapter state, so the else branch only logs.
                            if (newState == BluetoothAdapter.STATE_ON) {
                                AppLog.log(Utils.appendTwo(new StringBuilder(), ((BtcConnectionManager) this.target).logTag, " Bluetooth state changed: enabled"));
                                if (((BtcConnectionManager) this.target).listener != null) {
                                    ((BtcConnectionManager) this.target).listener.onEnabled();
                                }
                            } else {
                                AppLog.log(Utils.appendTwo(new StringBuilder(), ((BtcConnectionManager) this.target).logTag, " Bluetooth state changed: disabled"));
                                if (newState == BluetoothAdapter.STATE_OFF && ((BtcConnectionManager) this.target).listener != null) {
                                    ((BtcConnectionManager) this.target).listener.onDisabled();
                                }
                            }
                            break;

                        case "android.bluetooth.device.action.FOUND":
                            // A null device, or one that accepts() rejects, is ignored entirely,
                            // including for auto-connect.
                            BluetoothDevice foundDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            if (foundDevice != null && ((BtcConnectionManager) this.target).accepts(foundDevice)) {
                                // Discovery can report the same device more than once. The
                                // contains check keeps the list free of duplicates, and the
                                // listener is told only when the list actually grows.
                                if (!((BtcConnectionManager) this.target).discoveredDevices.contains(foundDevice)) {
                                    ((BtcConnectionManager) this.target).discoveredDevices.add(foundDevice);
                                    if (((BtcConnectionManager) this.target).listener != null) {
                                        ((BtcConnectionManager) this.target).listener.onDevicesListUpdated();
                                    }
                                }
                                // Auto-connect happens only when the found address equals
                                // pendingAddress and autoConnecting is set. A matching device is
                                // still added to the list above.
                                if (((BtcConnectionManager) this.target).pendingAddress != null &&
                                        kotlin.jvm.internal.Intrinsics.areEqual(((BtcConnectionManager) this.target).pendingAddress, foundDevice.getAddress())) {
                                    BtcConnectionManager mgr = (BtcConnectionManager) this.target;
                                    if (mgr.autoConnecting) {
                                        // Discovery is stopped before connecting because an
                                        // ongoing discovery slows a Bluetooth connection attempt
                                        // on Android.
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
                            // defaultRetries refills scanAttempts each time scanning ends, so the
                            // next scan starts with the full number of attempts.
                            int defaultAttempts = mgr.defaultRetries;

                            if (!wasScanning) {
                                mgr.scanning = false;
                                mgr.scanAttempts = defaultAttempts;
                                if (((BtcConnectionManager) this.target).listener != null) {
                                    ((BtcConnectionManager) this.target).listener.onScanningStopped();
                                }
                            } else {
                                // For example, with attempts left (say 2), discovery simply
                                // restarts and the listener hears nothing. With 0 left, the count
                                // is refilled from defaultRetries and onScanningStopped is sent.
                                if (mgr.scanAttempts > 0) {
                                    ((BtcConnectionManager) this.target).scanForDevices();
                                    return;
                                }
                                mgr.scanning = false;
                                mgr.scanAttempts = defaultAttempts;
                                if (((BtcConnectionManager) this.target).listener != null) {
                                    ((BtcConnectionManager) this.target).listener.onScanningStopped();
                                }

                                // While a wanted address is still pending with auto-connect on, a
                                // new scan starts right after the stop is reported. This keeps
                                // searching until FOUND connects.
                                if (((BtcConnectionManager) this.target).pendingAddress != null && ((BtcConnectionManager) this.target).autoConnecting) {
                                    ((BtcConnectionManager) this.target).scanForDevices();
                                }
                            }
                            break;

                        case "android.bluetooth.device.action.BOND_STATE_CHANGED":
                            BluetoothDevice bondDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            if (bondDevice != null) {
                                AppLog.log(((BtcConnectionManager) this.target).logTag + " Bluetooth device bond state changed: " + bondDevice.getBondState() + ", " + bondDevice.getAddress());
                                // Completed pairing connects only when the bonded address equals
                                // the selected device's address.
                                if (bondDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                                    ((BtcConnectionManager) this.target).bondRequested = false;
                                    // With no selected device, or a different address, completed
                                    // pairing only clears bondRequested.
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
                    // The hash test only narrows the choice. Each branch still confirms with
                    // equals, so an action whose hash collides falls through and does nothing.
                    int hash = action.hashCode();
                    if (hash != -1530327060) {
                        if (hash == 2116862345 && action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                            BluetoothDevice bondDevice = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                            if (bondDevice != null) {
                                AppLog.log(((BleConnectionManager) this.target).logTag + " Bluetooth device bond state changed: " + bondDevice.getBondState() + ", " + bondDevice.getAddress());

                                // Losing the bond while connected or connecting is reported as
                                // REQUESTED_DEVICE_NOT_PAIRED unless reconnecting is set.
                                // reconnecting is cleared either way.
                                if (bondDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                                    BleConnectionManager mgr = (BleConnectionManager) this.target;
                                    // A bond lost while idle only clears reconnecting. The error
                                    // path disconnects first, so the error is raised with the link
                                    // already down.
                                    if ((mgr.connected || mgr.connecting) && !((BleConnectionManager) this.target).reconnecting) {
                                        ((BleConnectionManager) this.target).disconnectDevice();
                                        ((BleConnectionManager) this.target).handleConnectionError(BluetoothError.REQUESTED_DEVICE_NOT_PAIRED);
                                    }
                                    ((BleConnectionManager) this.target).reconnecting = false;
                                }

                                // Setting reconnecting turns the next bond loss into a silent reset
                                // instead of an error.
                                if (bondDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                                    ((BleConnectionManager) this.target).reconnecting = true;
                                }
                            }
                        }
                    } else if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                        int newState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                        // The cast to the base type reaches getBluetoothAdapter. The assignment
                        // compiles only because BleConnectionManager is a BaseBluetoothManager.
                        BaseBluetoothManager mgr = (BleConnectionManager) this.target;

                        // Enabled is decided by the adapter's live state, not by the extra. The
                        // extra is used only to pick out STATE_OFF, so transitional states land in
                        // the else branch.
                        if (mgr.getBluetoothAdapter().isEnabled()) {
                            AppLog.log(Utils.appendTwo(new StringBuilder(), ((BleConnectionManager) this.target).logTag, " Bluetooth state changed: enabled"));
                            if (((BleConnectionManager) this.target).listener != null) {
                                ((BleConnectionManager) this.target).listener.onEnabled();
                            }
                        } else {
                            AppLog.log(Utils.appendTwo(new StringBuilder(), ((BleConnectionManager) this.target).logTag, " Bluetooth state changed: disabled"));
                            // Only STATE_OFF closes the GATT link and notifies onDisabled.
                            // The turning-off state only logs.
                            if (newState == BluetoothAdapter.STATE_OFF) {
                                // Only an established link is closed. A null gatt is skipped, and
                                // a link that is still connecting is left alone.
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

        }
    }
}
