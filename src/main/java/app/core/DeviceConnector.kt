package app.core

import android.bluetooth.BluetoothDevice
import android.content.Context
import bluetooth.ConnectListener
import bluetooth.ConnectThread

/**
 * The Bluetooth half of an R8-merged class (the other half is appcompat's TwilightManager, which
 * TwilightSource and androidx.activity.d_2 use): written from BtcConnectionManager's calls.
 */
class DeviceConnector(val context: Context, private val listener: ConnectListener) {
    /** Opens the RFCOMM socket on its own thread; the result goes to the listener. */
    fun connect(device: BluetoothDevice) {
        ConnectThread(device, listener).start()
    }
}
