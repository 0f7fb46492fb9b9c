/*
 * Opens an RFCOMM connection to one Bluetooth device on its own thread and reports the result to a
 * ConnectListener. The service UUID is set at construction. run first connects through a socket
 * for that service record; if that throws, it closes it and builds a socket by reflection on
 * channel 1. Success passes the open socket to connectSuccess, while failure closes it and calls
 * retryConnection with SOCKET_CONNECT_FAILED.
 */
package bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import app.printer.BluetoothError
import logging.AppLog
import java.io.IOException
import java.lang.reflect.Method
import java.util.UUID

/**
 * Connect to Bluetooth device thread
 *
 * @see eventListener ConnectListener calbacks for receiving connection events
 */
@SuppressLint("MissingPermission")
class ConnectThread(private val device: BluetoothDevice, private val eventListener: ConnectListener) : Thread() {

    private val secure = true
    /**
     * Holds the most recently created socket, so the failure path closes the fallback socket
     * rather than the first one.
     */
    private var socket: BluetoothSocket? = null
    private val serviceUuid: UUID?

    init {
        // If this throws, the listener is asked to retry during construction and serviceUuid stays
        // null.
        serviceUuid = try { // Resolve service UUID
            if (device.uuids == null || device.uuids.isEmpty()) {
                BluetoothUuids.defaultUuid
            } else {
                BluetoothUuids.defaultUuid
            }
        } catch (e: IOException) {
            e.printStackTrace()
            AppLog.log("Error on thread constructor")
            eventListener.retryConnection(BluetoothError.SOCKET_CONNECT_FAILED)
            null
        }
    }

    override fun run() {
        super.run()
        var connected = false

        // Connect socket
        try { // Setup socket and connect to service UUID
            socket = if (secure) {
                device.createRfcommSocketToServiceRecord(serviceUuid)
            } else {
                device.createInsecureRfcommSocketToServiceRecord(serviceUuid)
            }
            socket?.apply {
                connect()
                // Set only after connect() returns without throwing, so a created but unconnected
                // socket never counts as success.
                connected = true
            }
        } catch (connectException: IOException) { // Fallback 1
            // The first socket is closed before a second one is created for the same device.
            try { socket?.close() } catch (closeException: IOException) { closeException.printStackTrace() }
            try {
                val method: Method = if (secure) {
                    device.javaClass.getMethod("createRfcommSocket", Int::class.javaPrimitiveType)
                } else {
                    device.javaClass.getMethod("createInsecureRfcommSocketToServiceRecord", UUID::class.java)
                }

                // Establish new socket
                socket = if (secure) {
                    // Calls createRfcommSocket with channel 1, connecting by channel number
                    // instead of looking up the UUID's service record.
                    method.invoke(device, 1) as BluetoothSocket
                } else {
                    method.invoke(device, serviceUuid) as BluetoothSocket
                }
                socket?.apply {
                    connect()
                    connected = true
                }

            } catch (e: Exception) { // Fallback failed
                // Any exception here, including reflection or cast failures, leaves connected
                // false and falls through to the retry path.
                e.printStackTrace()
            }
        }

        // Notify event reciever
        if (connected) {
            AppLog.info("eventListener success")
            // The listener receives the connected socket, and this thread does not close it
            // afterward.
            socket?.let { eventListener.connectSuccess(device, it) }
        } else { // Connection failed, retry
            AppLog.info("eventListener failed")
            try { socket?.close() } catch (closeException: IOException) { closeException.printStackTrace() }
            eventListener.retryConnection(BluetoothError.SOCKET_CONNECT_FAILED)
        }
    }
}
