/*
 * Handles each BLE scan result. The connection manager first filters the device. A device not seen
 * before is added to its discovered list, and a list-updated notice is sent. If the address equals
 * the pending address while auto-connect is on and no connection is flagged as under way, the scan
 * is stopped and the device is connected.
 */
package ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import app.printer.BluetoothEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceScanner extends ScanCallback {
    public final BleConnectionManager connection;

    public DeviceScanner(BleConnectionManager connection) {
        this.connection = connection;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        super.onScanResult(callbackType, result);

        BluetoothDevice device = result.getDevice();
        Intrinsics.checkNotNullExpressionValue(device, "result.device");

        BleConnectionManager connection = this.connection;
        if (!connection.accepts(device)) {
            return;
        }

        // The contains check keeps the list free of duplicates, so the listener hears about a
        // device only the first time a scan reports it.
        if (!connection.discoveredDevices.contains(result.getDevice())) {
            connection.discoveredDevices.add(result.getDevice());
            BluetoothEventListener listener = connection.listener;
            if (listener != null) {
                listener.onDevicesListUpdated();
            }
        }

        String pendingAddress = connection.pendingAddress;
        if (pendingAddress != null) {
            BluetoothDevice candidate = result.getDevice();
            Intrinsics.checkNotNullExpressionValue(candidate, "result.device");
            // All three conditions must hold, and the !connecting check skips matches while an
            // attempt is flagged. The scan is stopped before connectDevice is called.
            if (Intrinsics.areEqual(pendingAddress, candidate.getAddress())
                    && connection.autoConnecting
                    && !connection.connecting) {
                connection.stopScanning();
                BluetoothDevice target = result.getDevice();
                Intrinsics.checkNotNullExpressionValue(target, "result.device");
                connection.connectDevice(target, false);
            }
        }
    }
}
