/*
 * Holds the state that Bluetooth managers share: the adapter, the chosen device, a listener, retry
 * and auto-connect flags, and a list of found devices. Subclasses decide through accepts which
 * devices count. The paired candidates are worked out again through accepts on every read.
 */
package app.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context

abstract class BaseBluetoothManager(val context: Context, val deviceType: Int) {
    @JvmField var device: BluetoothDevice? = null

    @JvmField var listener: BluetoothEventListener? = null

    /**
     * Looked up on first access and cached, so every later read reuses the same adapter.
     */
    val bluetoothAdapter: BluetoothAdapter by lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    val pairedTargetDevices: ArrayList<BluetoothDevice>
         get() {
            // Rebuilt on every read from the devices bonded at that moment, so a newly paired
            // device shows up without any refresh call.
            val deviceList: MutableSet<BluetoothDevice> = bluetoothAdapter.bondedDevices
            val filtered = ArrayList<BluetoothDevice>()
            for (dev in deviceList.toList()) {
                if (accepts(dev)) {
                    filtered.add(dev)
                }
            }
            return filtered
        }

    @JvmField var pendingAddress: String? = null
    @JvmField var pending = false
    @JvmField var connecting = false
    @JvmField var autoConnecting = false
    /** PrinterService's name for autoConnecting. */
    var isAutoConnectEnable by this::autoConnecting
    /** Set by PrinterService when a new connect replaces a live one (written from its calls). */
    var isDisconnectRequestedManually = false
    @JvmField val defaultRetries = 3
    @JvmField var retriesLeft = defaultRetries
    @JvmField val discoveredDevices: ArrayList<BluetoothDevice> = ArrayList()

    abstract fun accepts(device: BluetoothDevice): Boolean
}
