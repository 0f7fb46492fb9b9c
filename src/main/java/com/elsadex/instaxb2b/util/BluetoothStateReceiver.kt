/*
 * When Bluetooth turns on, tries to reconnect to the last connected printer. onReceive acts only
 * on a state change to STATE_ON. On Android 12 (API 31) and above, it also needs both
 * BLUETOOTH_SCAN and BLUETOOTH_CONNECT to be granted. autoConnectDevice hands the stored device
 * and the callback to PrinterService.
 */
package com.elsadex.instaxb2b.util

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.content.ContextCompat
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.printerservice.PrinterServiceResponse
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode
import com.elsadex.instaxb2b.storage.InstaxPreferences

class BluetoothStateReceiver : BroadcastReceiver() {
    private fun autoConnectDevice() {
        // If no device was ever stored, nothing is attempted.
        InstaxPreferences.shared.lastConnectedDevice?.also {
            PrinterService.shared.autoConnect(it, callback)
        }
    }

    fun hasPermissionFor(permission: String, context: Context): Boolean = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
            // A missing extra becomes ERROR, which matches no branch, so nothing happens.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            when (state) {
                BluetoothAdapter.STATE_ON -> {
                    if (SDK_INT >= Build.VERSION_CODES.S) {
                        if (hasPermissionFor(Manifest.permission.BLUETOOTH_SCAN, context) && hasPermissionFor(
                                Manifest.permission.BLUETOOTH_CONNECT, context
                        )
                        ) autoConnectDevice()
                    } else autoConnectDevice()
                }
            }
        }
    }

    /**
     * This is a property set at construction, so it exists before any broadcast reaches onReceive.
     */
    private var callback = { response: PrinterServiceResponse<*> ->
        when (response.status) {
            PrinterServiceStatusCode.PRINTER_CONNECTED -> {
            }
            else -> {
            }
        }
    }
}
