/*
 * Holds the state of one GATT client connection, shared with the GattCallback it creates. That
 * state is the context, listener, current client, usable payload size, retry counters and target
 * device. disconnect tears it all down and notifies BleConnectionManager. setNotification turns
 * notifications on the notify characteristic on or off through its client config descriptor.
 */
package ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import device.protocol.GattUuids;


import logging.AppLog;

public final class GattServiceManager {

    public final Context context;
    public final ConnectionListener listener;
    public final String logTag;
    public final GattCallback gattCallback;
    /**
     * Usable bytes per write (newMtu minus 3); 0 means no MTU has been negotiated on this
     * connection.
     */
    public int mtu;
    public BluetoothGatt gatt;
    public final int maxRetries;
    public boolean retrying;
    public boolean connected;
    public BluetoothDevice device;
    public int retryCount;

    public GattServiceManager(Context context, ConnectionListener eventListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");

        this.context = context;
        this.listener = eventListener;

        // A failed connection is followed by up to three reconnect attempts while retrying is set.
        this.maxRetries = 3;
        this.logTag = "BleGattServiceManager,";

        this.gattCallback = new GattCallback(this);
    }

    public final synchronized void disconnect() {
        // Notifications are disabled first because setNotification needs gatt still set;
        // afterwards the client is closed and every field is reset.
        setNotification(false);
        BluetoothGatt currentGatt = gatt;
        if (currentGatt != null) {
            currentGatt.close();
        }
        mtu = 0;
        gatt = null;
        connected = false;
        retryCount = 0;
        retrying = false;
        ((BleConnectionManager) listener).handleDisconnected();
    }

    public final void setNotification(boolean enabled) {
        BluetoothGattCharacteristic characteristic = null;
        BluetoothGatt currentGatt = gatt;
        if (currentGatt != null) {
            BluetoothGattService service = currentGatt.getService(GattUuids.SERVICE_UUID);
            if (service != null) {
                characteristic = service.getCharacteristic(GattUuids.NOTIFY_UUID);
            }
            if (characteristic != null) {
                // Nothing happens unless a client exists and exposes the notify characteristic.
                // The local flag does not reach the device, so the config descriptor is also
                // written, and its completion arrives in onDescriptorWrite.
                currentGatt.setCharacteristicNotification(characteristic, enabled);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(GattUuids.CLIENT_CONFIG_DESCRIPTOR_UUID);
                if (descriptor != null) {
                    AppLog.log("setNotification: enabling notification on descriptor " + descriptor.getUuid());
                    descriptor.setValue(enabled
                            ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    currentGatt.writeDescriptor(descriptor);
                }
            }
        }
    }
}
