/*
 * Receives GATT events for a GattServiceManager and drives the connection setup. A successful
 * connect posts service discovery, discovery enables notifications on the notify characteristic,
 * and the descriptor write that confirms them leads to an MTU request and then the connected
 * report to BleConnectionManager. Notifications on the notify characteristic are reassembled into
 * whole messages using the GattWriter session's buffer, totalLength and receiving state, then
 * handed to its listener. Each successful characteristic write sends the next queued packet, so
 * writes go out one at a time. Disconnects and failures close the client, clear the manager's gatt
 * and connected state and report a status; other failures may be retried one second apart while
 * retrying is set and fewer than maxRetries attempts have been made.
 */
package ble.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import app.core.Utils;
import app.printer.BasePrinter;
import app.printer.BluetoothError;
import app.printer.BluetoothReaderThread;
import app.printer.GattListener;

import kotlin.jvm.internal.Intrinsics;

import device.protocol.GattUuids;

import util.ChecksumUtil;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import logging.AppLog;

public final class GattCallback extends BluetoothGattCallback {
    /**
     * Shared connection state that every callback reads and updates; its listener is cast to
     * BleConnectionManager wherever the session or status reporting is needed.
     */
    public final GattServiceManager manager;

    public GattCallback(GattServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        try {
            Intrinsics.checkNotNullParameter(gatt, "gatt");
            Intrinsics.checkNotNullParameter(characteristic, "characteristic");
            // Only notifications on the notify characteristic carry printer data; changes on any
            // other characteristic are ignored.
            if (!Intrinsics.areEqual(characteristic.getUuid(), GattUuids.NOTIFY_UUID)) {
                return;
            }

            byte[] byteArray = characteristic.getValue();
            Intrinsics.checkNotNullExpressionValue(byteArray, "byteArray");
            if (!(byteArray.length == 0)) {
                BleConnectionManager callback = (BleConnectionManager) manager.listener;
                callback.getClass();

                GattWriter writer = callback.gattSession;
                // Without a writer session there is nowhere to buffer, so the notification is
                // dropped.
                if (writer != null) {
                    boolean receiving = writer.receiving;
                    ArrayList buffer = writer.buffer;
                    // Continue reassembling a message split over several notifications
                    if (receiving) {
                        // totalLength counts the whole message, header included. Example:
                        // totalLength 50 with 20 bytes buffered and a 20-byte notification gives
                        // 40 < 50, so the bytes are buffered and the method waits for more.
                        if ((buffer.size() + byteArray.length) < writer.totalLength) {
                            buffer.addAll(ChecksumUtil.toByteList(byteArray));
                            return;
                        }

                        // An exact fit completes the message: a 10-byte notification after 40
                        // buffered bytes reaches 50, so receiving is cleared and the full array is
                        // delivered.
                        if ((buffer.size() + byteArray.length) == writer.totalLength) {
                            buffer.addAll(ChecksumUtil.toByteList(byteArray));
                            writer.receiving = false;
                            GattListener listener = writer.callback;
                            if (listener != null) {
                                byte[] completeData = ChecksumUtil.toByteArray(buffer);
                                ((BasePrinter) listener).onDataReceived(completeData);
                            }
                            return;
                        }

                        // When the notification overruns the expected length, appendBytes receives
                        // the current length and returns the new totalLength; reassembly continues
                        // only while it leaves bytes in the buffer.
                        writer.totalLength = BluetoothReaderThread.appendBytes(writer.callback, buffer, byteArray, writer.totalLength);
                        writer.receiving = !buffer.isEmpty();
                        return;
                    }

                    if (byteArray.length < 4) {
                        // header split across notifications: hold the bytes until it is complete
                        buffer.clear();
                        // receiving is set whatever appendBytes leaves, so the next notification
                        // is joined to these bytes through the receiving branch above.
                        writer.totalLength = BluetoothReaderThread.appendBytes(writer.callback, buffer, byteArray, 0);
                        writer.receiving = true;
                        return;
                    }

                    // First packet: skip two header bytes, then read the total message length
                    DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(byteArray));
                    dataInputStream.read(new byte[2], 0, 2);
                    // readUnsignedShort reads bytes 2 and 3 big-endian, so 0x01 0x2C gives 300;
                    // the range is 0 to 65535.
                    writer.totalLength = dataInputStream.readUnsignedShort();
                    // A message that fits in one notification is delivered as is, without touching
                    // the buffer or the receiving flag.
                    if (writer.totalLength == byteArray.length) {
                        GattListener listener = writer.callback;
                        if (listener != null) {
                            ((BasePrinter) listener).onDataReceived(byteArray);
                        }
                        return;
                    }

                    // Any earlier partial message is discarded before appendBytes starts a new one
                    // from this packet.
                    buffer.clear();
                    writer.totalLength = BluetoothReaderThread.appendBytes(writer.callback, buffer, byteArray, 0);
                    writer.receiving = !buffer.isEmpty();
                }
                return;
            }

            AppLog.log("onCharacteristicChanged empty value");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        // A failed write stops the chain: the queue is left untouched and nothing further is sent.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }

        BleConnectionManager callback = (BleConnectionManager) manager.listener;
        GattWriter writer = callback.gattSession;
        if (writer != null) {
            ArrayList writePackets = writer.writePackets;
            if (!writePackets.isEmpty()) {
                // The head of writePackets is sent only after the previous write is confirmed. It
                // is removed before writing so the next callback takes the packet after it, and an
                // empty queue ends the sequence.
                byte[] nextPacket = (byte[]) writePackets.remove(0);
                Intrinsics.checkNotNullExpressionValue(nextPacket, "writePackets.removeAt(0)");
                writer.writePacket(nextPacket);
            }
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");

        AppLog.log(manager.logTag + " onConnectionStateChange: isConnected:" + manager.connected + " , newState:" + newState);

        // Both disconnect paths below report this error; the retry-exhausted path picks its own
        // code.
        BluetoothError error = BluetoothError.GATT_DISCONNECTED_BY_DEVICE;

        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                String myTag = manager.logTag;
                StringBuilder builder = Utils.concatBuilder(myTag, "  device requested:");

                BluetoothDevice device = manager.device;
                String requestedAddress = device != null ? device.getAddress() : null;
                builder.append(requestedAddress);
                builder.append(" , device connected:");
                BluetoothDevice connectedDevice = gatt.getDevice();
                builder.append(connectedDevice != null ? connectedDevice.getAddress() : null);
                AppLog.log(builder.toString());

                // Clearing retryCount and retrying on success means a later failure starts from a
                // fresh retry count.
                manager.connected = true;
                manager.retryCount = 0;
                manager.retrying = false;

                // Discovery is started from the main looper, and onServicesDiscovered continues
                // the setup.
                new Handler(Looper.getMainLooper()).post(() -> gatt.discoverServices());
                return;
            }

            // STATE_CONNECTING and any other intermediate state need no action.
            if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                if (newState == BluetoothProfile.STATE_CONNECTING) {
                    ConnectionListener callback = manager.listener;
                    callback.getClass();
                    return;
                }
                return;
            }

            ConnectionListener callback = manager.listener;
            // A disconnect before the link was ever marked connected goes through
            // manager.disconnect, which resets all manager state, and then handleDisconnected.
            if (!manager.connected) {
                manager.disconnect();
                BleConnectionManager bleCallback = (BleConnectionManager) callback;
                bleCallback.handleDisconnected();
                return;
            }

            BleConnectionManager bleCallback = (BleConnectionManager) callback;
            bleCallback.getClass();
            // The writer's listener hears of the error only if the session had been connected, but
            // handleStatus reports it either way.
            if (bleCallback.wasConnected) {
                bleCallback.connected = false;
                GattWriter writer = bleCallback.gattSession;
                if (writer != null) {
                    GattListener listener = writer.callback;
                    if (listener != null) {
                        ((BasePrinter) listener).handleError(error);
                    }
                }
            }
            bleCallback.handleStatus(error);

            // The client is closed and gatt cleared, so a later connectGatt starts from a new
            // object.
            gatt.disconnect();
            gatt.close();
            manager.gatt = null;
            manager.connected = false;
        } else {
            // These statuses mean the link was dropped by the remote device
            if (status == 19 || status == 8) {
                AppLog.log(Utils.concat(manager.logTag, " GATT_DISCONNECTED_BY_DEVICE"));

                ConnectionListener callback = manager.listener;
                BleConnectionManager bleCallback = (BleConnectionManager) callback;
                bleCallback.getClass();
                if (bleCallback.wasConnected) {
                    bleCallback.connected = false;
                    GattWriter writer = bleCallback.gattSession;
                    if (writer != null) {
                        GattListener listener = writer.callback;
                        if (listener != null) {
                            ((BasePrinter) listener).handleError(error);
                        }
                    }
                }
                bleCallback.handleStatus(error);

                // setNotification reads manager.gatt, so it is called only while that field is
                // still set.
                if (manager.gatt != null) {
                    manager.setNotification(false);
                }

                gatt.disconnect();
                gatt.close();
                manager.gatt = null;
                manager.connected = false;
                return;
            }

            // The failed client is closed before a retry opens a new one.
            gatt.close();
            manager.gatt = null;
            manager.connected = false;

            // Retries happen only while retrying is set. With maxRetries 3, a failing device gets
            // at most three further attempts, each posted one second after the failure.
            if (manager.retrying && manager.retryCount < manager.maxRetries) {
                manager.retryCount++;

                StringBuilder builder = Utils.concatBuilder(manager.logTag, " retry connection : ");
                BluetoothDevice device = manager.device;
                builder.append(device != null ? device.getAddress() : null);
                AppLog.log(builder.toString());

                // Case 19 of the R8-merged androidx.activity.d_2: connect again to the same device.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // The device is read when the task runs; if it is null by then, no retry is
                    // made.
                    BluetoothDevice retryDevice = manager.device;
                    if (retryDevice != null) {
                        boolean retrying = manager.retrying;
                        synchronized (manager) {
                            manager.device = retryDevice;
                            manager.retrying = retrying;
                            // connectGatt reuses the same callback with autoConnect true, so the
                            // retried client reports back here. The manager's lock is the one
                            // disconnect is synchronized on.
                            manager.gatt = retryDevice.connectGatt(manager.context, true, manager.gattCallback);
                        }
                    }
                }, 1000L);
                return;
            }

            // When retries are exhausted or not enabled, the count is reset and the failure is
            // reported: status 22 maps to GATT_ISSUE_WITH_BOND, any other status to GATT_ERROR.
            manager.retryCount = 0;

            boolean bool = status == 22;
            BluetoothError errorCode = bool ? BluetoothError.GATT_ISSUE_WITH_BOND : BluetoothError.GATT_ERROR;
            ConnectionListener callback = manager.listener;
            BleConnectionManager bleCallback = (BleConnectionManager) callback;
            bleCallback.handleStatus(errorCode);
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);

        AppLog.log("onDescriptorWrite: " + (descriptor == null ? null : descriptor.getUuid()) + ", " + (descriptor == null ? null : descriptor.getValue()));

        BluetoothGattService service = gatt == null ? null : gatt.getService(GattUuids.SERVICE_UUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(GattUuids.NOTIFY_UUID);
        UUID characteristicUuid = characteristic == null ? null : characteristic.getUuid();

        UUID descriptorCharacteristicUuid = (descriptor == null || (characteristic = descriptor.getCharacteristic()) == null)
                ? null
                : characteristic.getUuid();

        // UUIDs are compared, not objects. If both sides are null the check passes, but the empty
        // value below then stops the method.
        if (!Intrinsics.areEqual(characteristicUuid, descriptorCharacteristicUuid)) {
            return;
        }

        byte[] enableValue = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        if (enableValue == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        byte[] value;
        if (descriptor == null || (value = descriptor.getValue()) == null) {
            value = new byte[0];
        }

        // Only the write that enabled notifications continues setup; the disable write from
        // setNotification(false) stops here.
        if (!Arrays.equals(enableValue, value)) {
            return;
        }

        // If an MTU is already known (mtu > 0), the connection is reported at once with it and
        // high connection priority is requested.
        if (manager.mtu > 0) {
            if (gatt == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            BluetoothDevice device = gatt.getDevice();
            Intrinsics.checkNotNullExpressionValue(device, "gatt!!.device");
            ((BleConnectionManager) manager.listener).onDeviceConnected(device, gatt, manager.mtu);
            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            return;
        }

        if (gatt != null) {
            // Otherwise a 512-byte MTU is requested; the reply arrives in onMtuChanged, which sets
            // manager.mtu for the delayed report below.
            gatt.requestMtu(512);
        }

        // The R8-merged j_2 (case 11) whose body the first commit lacks, judged by use: once the MTU
        // reply has had 1.5 s, the link is reported connected, at the default ATT MTU (23 - 3) if
        // none came.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ((BleConnectionManager) manager.listener).onDeviceConnected(gatt.getDevice(), gatt, manager.mtu > 0 ? manager.mtu : 20);
            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        }, 1500L);
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int newMtu, int status) {
        super.onMtuChanged(gatt, newMtu, status);

        AppLog.log(manager.logTag + " SUPPORTED MTU : " + newMtu);

        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Three bytes of each ATT write go to the opcode and handle, so the payload is newMtu
            // - 3; a 185-byte MTU gives 182. A failed negotiation leaves mtu unchanged.
            manager.mtu = newMtu - 3;
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");

        UUID serviceFFUUID = null;
        UUID characteristicFFUUID = null;
        UUID characteristicFF2UUID = null;

        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Only the printer service is examined. Finding its notify characteristic calls
            // setNotification(true), whose descriptor write resumes setup in onDescriptorWrite.
            for (BluetoothGattService service : gatt.getServices()) {
                Intrinsics.checkNotNullExpressionValue(service, "service");
                if (Intrinsics.areEqual(service.getUuid(), GattUuids.SERVICE_UUID)) {
                    AppLog.log("onServicesDiscovered: ACME_PRINTER_SERVICE_FF Discovered");
                    serviceFFUUID = service.getUuid();

                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        Intrinsics.checkNotNullExpressionValue(characteristic, "characteristic");
                        UUID uuid = characteristic.getUuid();
                        if (Intrinsics.areEqual(uuid, GattUuids.NOTIFY_UUID)) {
                            AppLog.log("onServicesDiscovered: OPRX_FF Discovered");
                            characteristicFFUUID = characteristic.getUuid();
                            manager.setNotification(true);
                        } else if (Intrinsics.areEqual(uuid, GattUuids.COMMAND_UUID)) {
                            AppLog.log("onServicesDiscovered: OPTX_FF Discovered");
                            characteristicFF2UUID = characteristic.getUuid();
                        } else {
                            AppLog.log("onServicesDiscovered: Unknown Chara " + characteristic.getUuid() + " Discovered");
                        }
                    }
                }
            }
        }

        // Setup fails unless the service and both the notify and command characteristics were
        // found. A failed discovery status leaves all three null and also ends here.
        if (serviceFFUUID == null || characteristicFFUUID == null || characteristicFF2UUID == null) {
            manager.disconnect();
            ConnectionListener callback = manager.listener;
            BleConnectionManager bleCallback = (BleConnectionManager) callback;
            bleCallback.handleStatus(BluetoothError.GATT_ERROR);
        }
    }

    // Rethrows checked exceptions from the stream parsing without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
