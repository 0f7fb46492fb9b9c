/*
 * Holds one session's outgoing packet queue and incoming reassembly state (buffer, totalLength,
 * receiving), both driven by GattCallback. reset binds the session to a client and connection id
 * and empties both. writePacket sends one packet to the command characteristic without response,
 * and reports GATT_ERROR to the listener when it cannot.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import app.printer.BasePrinter;
import app.printer.BluetoothError;
import app.printer.GattListener;

import device.protocol.GattUuids;

import java.util.ArrayList;

public final class GattWriter {

    /**
     * Bytes of a partly received message, filled by onCharacteristicChanged until totalLength is
     * reached.
     */
    public final ArrayList buffer;
    /**
     * Packets waiting to be sent; onCharacteristicWrite takes the head after each successful
     * write.
     */
    public final ArrayList writePackets;
    public BluetoothGatt gatt;
    public GattListener callback;
    public int connectionId;
    public boolean receiving;
    public int totalLength;

    public GattWriter(BluetoothGatt gatt, int connectionId) {
        this.gatt = gatt;
        this.connectionId = connectionId;
        this.buffer = new ArrayList();
        this.writePackets = new ArrayList();
        callback = null;
        // reset is reused so construction and later reuse start from the same cleared lists and
        // reassembly fields.
        reset(this.gatt, this.connectionId);
    }

    public final void reset(BluetoothGatt serviceGatt, int newConnectionId) {
        gatt = serviceGatt;
        connectionId = newConnectionId;
        buffer.clear();
        totalLength = 0;
        receiving = false;
        writePackets.clear();
    }

    public final void writePacket(byte[] packet) {
        BluetoothGatt currentGatt = gatt;
        if (currentGatt != null) {
            BluetoothGattService service = currentGatt.getService(GattUuids.SERVICE_UUID);
            if (service != null) {
                BluetoothGattCharacteristic characteristic =
                        service.getCharacteristic(GattUuids.COMMAND_UUID);
                Boolean result;
                if (characteristic != null) {
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    characteristic.setValue(packet);
                    BluetoothGatt gatt2 = gatt;
                    if (gatt2 != null) {
                        result = Boolean.valueOf(gatt2.writeCharacteristic(characteristic));
                    } else {
                        result = null;
                    }
                } else {
                    result = null;
                }
                // A write the stack refuses (false) is reported as an error like a missing characteristic.
                if (Boolean.TRUE.equals(result)) {
                    return;
                }
            }
        }

        // Also reached when there is no client or service; with no listener set the failure goes
        // unreported.
        BluetoothError error = BluetoothError.GATT_ERROR;
        GattListener listener = callback;
        if (listener != null) {
            ((BasePrinter) listener).handleError(error);
        }
    }
}
