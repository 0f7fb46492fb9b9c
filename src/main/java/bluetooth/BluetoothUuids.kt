package bluetooth

import java.util.UUID

/** Service UUIDs for RFCOMM sockets (written from ConnectThread's use). */
object BluetoothUuids {
    /** The Serial Port Profile (SPP) service. */
    val defaultUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
}
