package app.printer;

import android.bluetooth.BluetoothDevice;

import ble.gatt.GattWriter;

/**
 * Callbacks for Bluetooth adapter state, scanning, connection over either transport, cancel, error
 * and disconnect.
 */
public interface BluetoothEventListener {

    void onDevicesListUpdated();

    /**
     * The two onConnected overloads match BasePrinter's two transports, a GATT writer and a socket
     * connection.
     */
    void onConnected(BluetoothDevice device, GattWriter mGattWriter);

    void onConnected(BluetoothDevice device, BluetoothConnection connection);

    void onCancelled();

    void onError(BluetoothError error);

    void onScanningStarted();

    void onScanningStopped();

    void onEnabled();

    void onDisabled();

    void onDisconnected();
}
