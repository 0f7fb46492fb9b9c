// Stand-in for the instax printer model that talks Bluetooth LE (INSTAX-7, mini Link 3: PrinterService picks
// BLE for a name containing "BLE"), a device that can't be had here. Under Robolectric's Bluetooth shadows it is
// a bonded LE device named "INSTAX-7...(BLE)", a scan result of the LE scanner, and on connectGatt it offers
// the GATT service of device/protocol/GattUuids (a write characteristic for requests, a notify characteristic
// with its 0x2902 descriptor for replies). Request frames written to the command characteristic (split by the
// app to its MTU) are reassembled and answered by InstaxPrinterStandIn's request handling, from that printer's
// state (this.printer), as notifications of at most the negotiated MTU.
// Set-up: InstaxBlePrinterStandIn.install(context, lutSupport); close() stops it. Tests reach the current link
// through gatt (e.g. ShadowBluetoothGatt.setWriteCharacteristicResult to make writes fail).
package stubs.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import device.protocol.GattUuids;
import device.protocol.ResponseCode;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public final class InstaxBlePrinterStandIn {
    /** The printer's state and request handling (its RFCOMM socket is not served: this model has none). */
    public final InstaxPrinterStandIn printer;
    public final BluetoothDevice device;
    /** The current GATT link, or null before the first connectGatt. */
    public volatile BluetoothGatt gatt;
    private final ExecutorService notifier = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "instax-ble-printer-stand-in");
        t.setDaemon(true);
        return t;
    });

    private InstaxBlePrinterStandIn(Context context, boolean lutSupport) throws IOException {
        printer = InstaxPrinterStandIn.install(context, InstaxPrinterStandIn.Model.MINI_LINK_3, lutSupport);
        printer.close();
        device = printer.device;
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(printer.model.namePrefix + printer.serialNumber.substring(1) + "(BLE)");
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setUuids(null);
        shadowDevice.setGattConnectionInterceptor(this::onConnectGatt);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, null, -50, 0));
    }

    /** Makes the BLE printer appear (bonded, in LE scans, Bluetooth on) and answer its GATT service. */
    public static InstaxBlePrinterStandIn install(Context context, boolean lutSupport) throws IOException {
        return new InstaxBlePrinterStandIn(context, lutSupport);
    }

    public void close() {
        notifier.shutdownNow();
    }

    // A new link: the printer's service, the app's callback wrapped so that writes reach the printer, then the
    // connection reported from the main looper as the stack would (after connectGatt has returned).
    private void onConnectGatt(BluetoothGatt newGatt) {
        BluetoothGattService service = new BluetoothGattService(GattUuids.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(GattUuids.COMMAND_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(GattUuids.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notify.addDescriptor(new BluetoothGattDescriptor(GattUuids.CLIENT_CONFIG_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(command);
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new Link(shadow, shadow.getGattCallback(), notify));
        gatt = newGatt;
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /** The app's side of one link: passes every callback on, and feeds the command writes to the printer. */
    private final class Link extends BluetoothGattCallback {
        final ShadowBluetoothGatt shadow;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notify;
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        volatile int mtu = 20;

        Link(ShadowBluetoothGatt shadow, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.shadow = shadow;
            this.app = app;
            this.notify = notify;
        }

        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int state) { app.onConnectionStateChange(g, status, state); }
        @Override public void onServicesDiscovered(BluetoothGatt g, int status) { app.onServicesDiscovered(g, status); }
        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { app.onDescriptorWrite(g, d, status); }
        @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) { app.onCharacteristicChanged(g, c); }

        @Override public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) mtu = newMtu - 3;
            app.onMtuChanged(g, newMtu, status);
        }

        // The bytes are taken before the app hears of the write, since its callback writes the next chunk.
        @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (GattUuids.COMMAND_UUID.equals(c.getUuid())) received(g, c.getValue());
            app.onCharacteristicWrite(g, c, status);
        }

        private synchronized void received(BluetoothGatt g, byte[] chunk) {
            pending.write(chunk, 0, chunk.length);
            byte[] data = pending.toByteArray();
            int used = 0;
            while (data.length - used >= 4) {
                int length = Math.max(7, ((data[used + 2] & 0xFF) << 8) | (data[used + 3] & 0xFF));
                if (data.length - used < length) break;
                byte[] req = Arrays.copyOfRange(data, used, used + length);
                used += length;
                notifier.execute(() -> reply(g, req));
            }
            pending.reset();
            pending.write(data, used, data.length - used);
        }

        // Answers on the stand-in's thread (the stack calls back from its own threads), in MTU-sized notifications.
        private void reply(BluetoothGatt g, byte[] req) {
            byte[] reply;
            try {
                reply = printer.answer(req);
            } catch (IndexOutOfBoundsException e) { // a body shorter than its command needs
                reply = InstaxPrinterStandIn.reply(req[4] & 0xFF, req[5] & 0xFF, ResponseCode.PARAMETER_ERROR, new byte[0]);
            }
            BluetoothGattDescriptor cccd = notify.getDescriptor(GattUuids.CLIENT_CONFIG_DESCRIPTOR_UUID);
            for (int i = 0; i < reply.length; i += mtu) {
                if (shadow.isClosed() || !Arrays.equals(cccd.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) return;
                notify.setValue(Arrays.copyOfRange(reply, i, Math.min(reply.length, i + mtu)));
                app.onCharacteristicChanged(g, notify);
            }
        }
    }
}
