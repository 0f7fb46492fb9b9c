/*
 * Produces lazily built values for several owners, with kind choosing the value. They are a
 * DataStore file that is registered as active, a value from another object, the Bluetooth adapter,
 * the BLE scanner, or a list of X509 certificates. Kinds 4 and up share getCertificates, which
 * uses kind again to decide between two certificate sources.
 */
package datastore

import android.bluetooth.BluetoothManager
import androidx.lifecycle.k_2
import androidx.lifecycle.v0_2
import app.printer.BaseBluetoothManager
import ble.gatt.BleConnectionManager
import security.CertificateSource
import java.io.File
import java.security.cert.X509Certificate

/** Lazy initializers for several owners; [kind] selects the value produced from [target]. */
internal class LazyValueSupplier(private val kind: Int, private val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val fileInvoke: File = (this.target as DataStoreCore).produceFile()
                val absolutePath = fileInvoke.absolutePath
                synchronized(DataStoreCore.lock) {
                    val activeFiles = DataStoreCore.activeFiles
                    // The path is added to the shared set under the lock, so a second DataStore on
                    // the same file fails here with an IllegalStateException.
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: $fileInvoke. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                return fileInvoke
            }
            1 -> return k_2.c(this.target as v0_2)
            2 -> {
                val systemService = (this.target as BaseBluetoothManager).context.getSystemService("bluetooth")
                return (systemService as BluetoothManager).adapter
            }
            // The scanner can be null while Bluetooth is off.
            3 -> return (this.target as BleConnectionManager).bluetoothAdapter.bluetoothLeScanner
            4 -> return getCertificates()
            else -> return getCertificates()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getCertificates(): List<X509Certificate> {
        // Kind 4 returns the stored list unchanged, while other kinds read the CertificateSource
        // provider, fail if it is null, and cast each certificate.
        return when (this.kind) {
            4 -> this.target as List<X509Certificate>
            else -> {
                val provider = (this.target as CertificateSource).provider
                provider!!.certificates().map { it as X509Certificate }
            }
        }
    }
}
