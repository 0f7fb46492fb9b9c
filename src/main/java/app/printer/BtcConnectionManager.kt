/*
 * Connects to a Bluetooth device, pairing or scanning first when needed, and retries failed
 * attempts using the base class counters. connectToAddress searches the paired devices that
 * accepts lets through. A match goes to connectDevice; a miss stores pendingAddress and starts
 * discovery. connectDevice either hands a bonded device to DeviceConnector or asks for bonding,
 * and the results come back through ConnectListener to connectSuccess or retryConnection.
 * handleDisconnect and reportError clear the shared state before telling the listener.
 */
package app.printer

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import app.core.DeviceConnector
import app.core.BluetoothEventReceiver
import bluetooth.ConnectListener
import camera.CameraStateUtils
import logging.AppLog

class BtcConnectionManager(context: Context) : BaseBluetoothManager(context, 11), ConnectListener {
  /**
   * Each of the five actions is registered separately, and all of them go to one receiver built
   * with this manager.
   */
  init {
    val receiver = BluetoothEventReceiver(2, this)
    context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED))
    context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
    context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
    context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
  }
    @JvmField val logTag = "BtcConnectionService,"
    @JvmField var callback: BluetoothConnection? = null
    /** Whether the kept connection's socket is open (written from PrinterService's calls). */
    val isConnected: Boolean get() = callback?.socket?.isConnected == true
    @JvmField var scanAttempts = defaultRetries
    @JvmField var bondRequested = false
    @JvmField var scanning = false
    val connector = DeviceConnector(context, this)

    fun connectToAddress(address: String) {
        // Marks the attempt as automatic, which stops retryConnection from removing the bond on
        // its last retry.
        autoConnecting = true
        val deviceList = pairedTargetDevices
        var targetDevice: BluetoothDevice? = null
        for (dev in deviceList) {
            if (dev.address == address) {
                targetDevice = dev
                break
            }
        }
        if (targetDevice != null) {
            AppLog.log("$logTag auto connect connecting: $address")
            connectDevice(targetDevice)
        } else {
            AppLog.log("$logTag auto connect device not paired: $address")
            pendingAddress = address
            // The address stays in pendingAddress until a success, a disconnect or an error clears
            // it.
            scanForDevices()
        }
    }

    override fun accepts(device: BluetoothDevice): Boolean {
      val name = device.name ?: return false
      // This class always passes 11 to the base constructor, so here any device that reports a
      // name is accepted; a device with no name was already rejected above.
      if (deviceType == 11) {
        return true
      }
      val nameFilter = NameFilter(name, 0)

      // Otherwise the name must contain both fixed substrings, ignoring case, and then the branch
      // for the type's ordinal decides; a branch that returns only on a match falls through to
      // false.
      if (nameFilter.matchesName("instax") && nameFilter.matchesName("android")) {
        when (CameraStateUtils.ordinal(deviceType)) {
          0 -> {
            if (!nameFilter.matchesName("cn")) return true
          }
          1 -> {
            return nameFilter.matchesName("cn")
          }
          2 -> {
            if (nameFilter.matchesName("instax-1") || nameFilter.matchesName("instax-0")) return true
          }
          3 -> {
            return nameFilter.matchesName("instax-2")
          }
          4 -> {
            if (nameFilter.matchesName("instax-3") || nameFilter.matchesName("instax-cn-3")) return true
          }
          5 -> {
            return nameFilter.matchesName("instax-4")
          }
          6 -> {
            return nameFilter.matchesName("instax-5")
          }
          7 -> {
            if (nameFilter.matchesName("instax-1") || nameFilter.matchesName("instax-0") || nameFilter.matchesName("instax-4")) return true
          }
          8 -> {
            return nameFilter.matchesName("instax-6")
          }
          9 -> {
            return nameFilter.matchesName("instax-7")
          }
          10 -> {
            return true
          }
          else -> throw NoWhenBranchMatchedException()
        }

        return false
      }
      return false
    }

  @Synchronized
    fun connectDevice(device: BluetoothDevice) {
        // A pending attempt is cancelled first, which restores the full retry count before this
        // call uses one.
        if (pending) {
            pending = false
            connecting = false
            retriesLeft = defaultRetries
            listener?.onCancelled()
        }
        stopScanning()
      this.device = device
      if (device.bondState == BluetoothDevice.BOND_BONDED) {
        // Only bonded devices use up a retry; with three retries, a first connect leaves two.
        retriesLeft--
        connecting = true
        AppLog.log("$logTag Connecting to device: ${device.address}")
        connector.connect(device)
      } else {
        bondRequested = true
        // createBond is posted to the main looper and no connect happens on this path;
        // bondRequested records that pairing was requested.
        Handler(Looper.getMainLooper()).post { device.createBond() }
      }
    }

    /**
     * ConnectThread's success (written from its call): the socket joins the one kept
     * BluetoothConnection (a new reader thread), and the listener is told.
     */
    override fun connectSuccess(device: BluetoothDevice, socket: BluetoothSocket) {
        AppLog.log("$logTag connected to device : ${device.address}")
        connecting = false
        retriesLeft = defaultRetries
        pendingAddress = null
        // apply returns the same instance, so the listener keeps receiving one connection object
        // across reconnects.
        val connection = callback?.apply { connect(socket) } ?: BluetoothConnection(socket)
        callback = connection
        listener?.onConnected(device, connection)
    }

    fun handleDisconnect() {
        AppLog.log("$logTag disconnected")
        connecting = false
        retriesLeft = defaultRetries
        pendingAddress = null
        device = null
        listener?.onDisconnected()
    }

    /**
     * Try bluetooth reconnection as possible.
     */
    override fun retryConnection(error: BluetoothError) {
        // Trace with three retries: the first connect leaves 2, and a failure retries, leaving 1.
        // The next failure removes the bond first unless auto-connecting, then connectDevice
        // decrements again only if the device still reports bonded. Once retriesLeft is 0 or
        // device is null, reportError resets everything.
        if (retriesLeft > 0 && device != null) {
          if (retriesLeft == 1 && !autoConnecting) {
            AppLog.log("$logTag remove pairing : ${device?.address}")
            // Unpair the device through reflection before the last retry
            val method = Class.forName("android.bluetooth.BluetoothDevice")
                .getMethod("removeBond")
            device?.let { method.invoke(it) as Boolean }
          }
          AppLog.log("$logTag retry connection : ${device?.address}")
          device?.let { connectDevice(it) }
        } else {
          reportError(error)
        }
    }

    fun scanForDevices() {
        val bluetoothAdapter = this.bluetoothAdapter
        if (bluetoothAdapter.isDiscovering) {
            // If discovery is already running, it counts as started: attempts are set to two and
            // the listener is told at once.
            scanAttempts = defaultRetries - 1
            listener?.onScanningStarted()
        } else {
            // Each fresh start uses up one attempt.
            scanAttempts--
            val result = bluetoothAdapter.startDiscovery()
            print(result)
        }
    }

    fun stopScanning() {
        val bluetoothAdapter = this.bluetoothAdapter
        if (bluetoothAdapter.isDiscovering) {
            // Attempts are set to zero while cancelling; the listener is told here only when
            // discovery was not running.
            scanAttempts = 0
            bluetoothAdapter.cancelDiscovery()
        } else {
            scanning = false
            listener?.onScanningStopped()
        }
    }

    val systemBluetoothAdapter: BluetoothAdapter
        get() {
          // Unlike bluetoothAdapter, this is looked up again on every read.
          val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
          return bluetoothManager.adapter
        }

  fun reportError(error: BluetoothError) {
        AppLog.log("$logTag connection error : $error")
        // Makes the same resets as handleDisconnect, so a later connect starts with full retries
        // and no stored device.
        connecting = false
        retriesLeft = defaultRetries
        pendingAddress = null
        device = null
        listener?.onError(error)
    }
}
