/*
 * Filters scanned devices by name for the current deviceType, opens a GATT connection to one of
 * them, and turns the outcome into calls on the registered listener. A connection starts either in
 * autoConnect, which schedules connectDevice on the main looper after 500 ms, or in connectDevice
 * directly, which stops scanning and hands the device to gattManager under its lock.
 * onDeviceConnected, handleStatus, handleDisconnected and handleConnectionError take the outcome,
 * and each of them clears connecting. The GattWriter in gattSession is created on the first
 * connection, reset on later ones, and dropped on disconnect or connection error.
 */
package ble.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import app.core.BluetoothEventReceiver
import logging.AppLog
import app.printer.BaseBluetoothManager
import app.printer.BluetoothError
import app.printer.NameFilter
import camera.CameraStateUtils

class BleConnectionManager(context: Context) : BaseBluetoothManager(context, 10), ConnectionListener {

    /**
     * Kept across connections so onDeviceConnected can reset it rather than build a new one; it is
     * set to null after a disconnect or a connection error.
     */
    @JvmField var gattSession: GattWriter? = null
    @JvmField var connected = false
    @JvmField var reconnecting = false
    /**
     * handleConnectionError reads this to choose between forwarding the real error and reporting a
     * disconnect before connection followed by a full disconnectDevice.
     */
    @JvmField var wasConnected = false
    /** Set by PrinterService.start (written from its call); nothing here reads it. */
    var useDataServiceLifecycle = false
    @JvmField val logTag = "BleConnectionService,"
    @JvmField val gattManager = GattServiceManager(context, this)
    /**
     * Holds the delayed connect attempt from autoConnect, so autoConnect and disconnectDevice can
     * cancel it by clearing all of its callbacks.
     */
    private val connectHandler = Handler(Looper.getMainLooper())
    /**
     * Read lazily, on the first stopScanning call, instead of at construction.
     */
    private val bleScanner by lazy { bluetoothAdapter.bluetoothLeScanner }

    /**
     * One receiver takes both adapter state changes and bond state changes, registered with the
     * manager as its handler.
     */
    init {
        val systemEventReceiver = BluetoothEventReceiver(3, this)
        context.registerReceiver(systemEventReceiver, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"))
        context.registerReceiver(systemEventReceiver, IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"))
    }

    val scanCallback = DeviceScanner(this)

    /**
     * Returns false for devices with no name and for names lacking either shared marker; otherwise
     * the deviceType ordinal selects which numbered name fragments are accepted. For example,
     * ordinal 2 accepts a name containing both markers and "instax-0", but rejects one containing
     * only "instax-2".
     */
    override fun accepts(device: BluetoothDevice): Boolean {
        val name = device.name
        if (name != null) {
            // Device type 11 accepts any named device
            if (deviceType == 11) {
                return true
            }
            val nameFilter = NameFilter(name, 1)
            if (nameFilter.matchesName("instax") && nameFilter.matchesName("BLE")) {
                // Ordinals 0 and 1 split devices on whether the name contains "cn"; ordinal 10
                // accepts any name that has both markers.
                when (CameraStateUtils.ordinal(deviceType)) {
                    0 -> if (!nameFilter.matchesName("cn")) {
                        return true
                    }
                    1 -> return nameFilter.matchesName("cn")
                    2 -> if (nameFilter.matchesName("instax-1") || nameFilter.matchesName("instax-0")) {
                        return true
                    }
                    3 -> return nameFilter.matchesName("instax-2")
                    4 -> if (nameFilter.matchesName("instax-3") || nameFilter.matchesName("instax-cn-3")) {
                        return true
                    }
                    5 -> return nameFilter.matchesName("instax-4")
                    6 -> return nameFilter.matchesName("instax-5")
                    7 -> if (nameFilter.matchesName("instax-1") || nameFilter.matchesName("instax-0") || nameFilter.matchesName("instax-4")) {
                        return true
                    }
                    8 -> return nameFilter.matchesName("instax-6")
                    9 -> return nameFilter.matchesName("instax-7")
                    10 -> return true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        return false
    }

    /**
     * Records the target even while a connection is in progress, so pendingAddress and
     * autoConnecting stay set for later use while no new attempt is scheduled.
     */
    fun autoConnect(address: String) {
        this.autoConnecting = true
        this.pendingAddress = address
        if (!this.connecting) {
            val remoteDevice = bluetoothAdapter.getRemoteDevice(address)
            if (remoteDevice != null) {
                AppLog.log("$logTag auto connect to Remote device: $remoteDevice")
                // The connect attempt is posted to the main looper and runs 500 ms later (the
                // R8-merged j_2, case 10, whose body the first commit lacks: connectDevice as in
                // DeviceScanner's auto-connect).
                connectHandler.removeCallbacksAndMessages(null)
                connectHandler.postDelayed({ connectDevice(remoteDevice, false) }, 500L)
            }
        }
    }

    fun connectDevice(device: BluetoothDevice, retrying: Boolean) {
        stopScanning()
        this.device = device
        this.connecting = true
        val gattManager = this.gattManager
        // The lock keeps device, retrying and the new gatt handle consistent for any code that
        // reads them under the same monitor; connectGatt is called with its autoConnect flag set
        // to true.
        synchronized(gattManager) {
            gattManager.device = device
            gattManager.retrying = retrying
            gattManager.gatt = device.connectGatt(gattManager.context, true, gattManager.gattCallback)
        }
    }

    /**
     * Cancels any scheduled connect attempt first, so a delayed connectDevice cannot reopen the
     * link after this call.
     */
    fun disconnectDevice() {
        AppLog.log("$logTag disconnecting")
        connectHandler.removeCallbacksAndMessages(null)
        this.pendingAddress = null
        this.autoConnecting = false
        this.connected = false
        this.connecting = false
        this.gattManager.disconnect()
    }

    /**
     * On success the retry counter goes back to defaultRetries, and device and pendingAddress are
     * cleared, so a later failure does not refer to this device.
     */
    fun onDeviceConnected(device: BluetoothDevice, gatt: BluetoothGatt, mtu: Int) {
        AppLog.log("$logTag connected to device : ${device.address} MTU=$mtu")
        this.connected = true
        this.connecting = false
        val gattWriter = this.gattSession
        if (gattWriter == null) {
            this.gattSession = GattWriter(gatt, mtu)
        } else {
            gattWriter.reset(gatt, mtu)
        }
        val connectionListener = this.listener
        if (connectionListener != null) {
            connectionListener.onConnected(device, this.gattSession)
        }
        this.pendingAddress = null
        this.device = null
        this.retriesLeft = defaultRetries
    }

    /**
     * Error ordinal 6 goes through the full connection error path, ordinals 7 and 10 only
     * disconnect, and any other ordinal removes the stored bond and forgets the device.
     */
    fun handleStatus(error: BluetoothError) {
        val iOrdinal = error.ordinal
        if (iOrdinal == 6) {
            handleConnectionError(error)
        } else if (iOrdinal == 7) {
            disconnectDevice()
        } else if (iOrdinal != 10) {
            val bluetoothDevice = this.device
            AppLog.log("$logTag remove pairing : ${bluetoothDevice?.address}")
            // removeBond is hidden from the public API, so it is called through reflection
            val method = Class.forName("android.bluetooth.BluetoothDevice").getMethod("removeBond")
            val bluetoothDevice2 = this.device
            if (bluetoothDevice2 != null) {
                // The Boolean result of removeBond is not checked; if device is null, nothing is
                // unpaired.
                method.invoke(bluetoothDevice2) as Boolean
            }
            this.pendingAddress = null
            this.device = null
        } else {
            disconnectDevice()
        }
        this.connecting = false
    }

    fun handleDisconnected() {
        AppLog.log("$logTag disconnected")
        this.connecting = false
        this.connected = false
        this.retriesLeft = defaultRetries
        this.pendingAddress = null
        this.device = null
        val gattWriter = this.gattSession
        if (gattWriter != null) {
            gattWriter.reset(null, 0)
        }
        this.gattSession = null
        val connectionListener = this.listener
        if (connectionListener != null) {
            connectionListener.onDisconnected()
        }
    }

    /**
     * Stops the BLE scan and notifies the listener only while the adapter is enabled; classic
     * discovery is cancelled separately, whenever it is running.
     */
    fun stopScanning() {
        val bluetoothAdapter2 = bluetoothAdapter
        if (bluetoothAdapter2.isEnabled) {
            (bleScanner as BluetoothLeScanner).stopScan(this.scanCallback)
            val connectionListener = this.listener
            if (connectionListener != null) {
                connectionListener.onScanningStopped()
            }
        }
        if (bluetoothAdapter2.isDiscovering) {
            bluetoothAdapter2.cancelDiscovery()
        }
    }

    fun handleConnectionError(error: BluetoothError) {
        AppLog.log("$logTag connection error : $error")
        this.connecting = false
        this.connected = false
        this.retriesLeft = defaultRetries
        this.pendingAddress = null
        this.device = null
        val gattWriter = this.gattSession
        if (gattWriter != null) {
            gattWriter.reset(null, 0)
        }
        this.gattSession = null
        // A failure on a device that was never connected is reported as a disconnect before
        // connection, and the link is then torn down; otherwise the original error is forwarded
        // and disconnectDevice is not called.
        if (!this.wasConnected) {
            val connectionListener = this.listener
            if (connectionListener != null) {
                connectionListener.onError(BluetoothError.GATT_DISCONNECTED_BY_DEVICE_BEFORE_CONNECTION)
            }
            disconnectDevice()
            return
        }
        val connectionListener2 = this.listener
        if (connectionListener2 != null) {
            connectionListener2.onError(error)
        }
    }
}
