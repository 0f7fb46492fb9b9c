package app.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context

abstract class BaseBluetoothManager(val context: Context, val deviceType: Int) {
    var device: BluetoothDevice? = null

    var listener: BluetoothEventListener? = null

    /**
     * Looked up once, on first use, then reused.
     */
    val bluetoothAdapter: BluetoothAdapter by lazy {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    }

    /**
     * Rebuilt on every read: a new list of bonded devices that pass accepts().
     */
    val pairedTargetDevices: ArrayList<BluetoothDevice>
         get() {
            val deviceList: MutableSet<BluetoothDevice> = bluetoothAdapter.bondedDevices
            val filtered = ArrayList<BluetoothDevice>()
            // Iterates a copy of the bonded set.
            for (dev in deviceList.toList()) {
                if (accepts(dev)) {
                    filtered.add(dev)
                }
            }
            return filtered
        }

    var pendingAddress: String? = null
    var pending = false
    var connecting = false
    var autoConnecting = false
    val defaultRetries = 3
    /**
     * Starts at 3; connectDevice spends one per bonded connect attempt.
     */
    var retriesLeft = defaultRetries
    val discoveredDevices: ArrayList<BluetoothDevice> = ArrayList()

    abstract fun accepts(device: BluetoothDevice): Boolean
}
