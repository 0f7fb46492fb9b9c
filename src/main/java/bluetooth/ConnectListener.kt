package bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import app.printer.BluetoothError

/** What ConnectThread reports to (written from its calls): the connected socket, or a failure to retry. */
interface ConnectListener {
    fun connectSuccess(device: BluetoothDevice, socket: BluetoothSocket)

    fun retryConnection(error: BluetoothError)
}
