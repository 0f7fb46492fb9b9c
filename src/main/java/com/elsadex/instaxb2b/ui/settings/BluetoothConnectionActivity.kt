/*
 * Lists supported Bluetooth printers and lets the user connect to one, switch to another, or
 * disconnect. A single callback lambda receives every PrinterService response used here, updates a
 * three-state connection status, and calls updateConnectionStatus and reloadList, which both do
 * their UI work through runOnUiThread. The row binder reads that status, the connectingDevice
 * address and the service's connected printer to choose each button label. Its click handler
 * issues disconnect, connect or stopScanning with the same callback. Auto-connect is off while the
 * screen is resumed and back on when it pauses.
 */
package com.elsadex.instaxb2b.ui.settings

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.BtDisConnectTypes
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.databinding.ActivityBluetoothConnectionBinding
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.printerservice.PrinterServiceResponse
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.home.TopScreenActivity
import app.sections.AdapterBinder
import app.sections.FontSelectAdapter
import java.util.regex.Pattern

class BluetoothConnectionActivity : BaseActivity() {
    /**
     * This is registered as a property initializer, so it happens during construction, before the
     * activity starts, as AndroidX requires. The result lambda is empty, so the screen refreshes
     * only through callback responses or its own updateConnectionStatus calls.
     */
    var bluetoothEnableResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> }

    /**
     * The status describes only the device whose address is in connectingDevice. The row of the
     * printer the service reports as connected is labeled from the service instead.
     */
    enum class ConnectionStatus {
        NOT_CONNECTED, CONNECTING, CONNECTED
    }

    private var bluetoothManager: BluetoothManager? = null
    private lateinit var layoutBinding: ActivityBluetoothConnectionBinding
    private val bluetoothDevices: ArrayList<BluetoothDevice> = ArrayList()
    private var adapter: FontSelectAdapter<BluetoothDevice>? = null
    /**
     * This holds the address of the last device whose connect button was tapped. It is empty until
     * then, so no row matches it.
     */
    private var connectingDevice = ""
    private var currentDeviceStatus = ConnectionStatus.NOT_CONNECTED
    /**
     * Every PrinterService call on this screen receives this lambda. It touches views only through
     * runOnUiThread or helpers that use it, so it can be invoked from any thread.
     */
    private val callback: (PrinterServiceResponse<*>) -> Unit = { response: PrinterServiceResponse<*> ->
        when (response.status) {
            PrinterServiceStatusCode.BLUETOOTH_ENABLED -> {
                updateConnectionStatus()
            }
            PrinterServiceStatusCode.BLUETOOTH_DISABLED -> {
                currentDeviceStatus = ConnectionStatus.NOT_CONNECTED
                updateConnectionStatus()
            }
            PrinterServiceStatusCode.SCANNING_STARTED -> {
                runOnUiThread { layoutBinding.deviceSearchingIndicator.visibility = View.VISIBLE }
                reloadList()
            }
            PrinterServiceStatusCode.SCANNING_STOPPED -> {
                runOnUiThread {
                    layoutBinding.deviceSearchingIndicator.visibility = View.GONE
                }
            }
            PrinterServiceStatusCode.BLUETOOTH_DEVICES_LIST_UPDATED -> {
                reloadList()
            }
            PrinterServiceStatusCode.PRINTER_CONNECTED -> {
                currentDeviceStatus = ConnectionStatus.CONNECTED
                updateConnectionStatus()
                reloadList()
            }
            PrinterServiceStatusCode.PRINTER_DISCONNECTED -> {
                InstaxAnalytics.shared.logBtDisconnectEvent(BtDisConnectTypes.APP_DISCONNECT.value)
                updateConnectionStatus()
                // Switching printers calls disconnect and then sets CONNECTING before connect, in
                // the click handler below. Keeping CONNECTING here stops that disconnect response
                // from cancelling the pending connection. Example: connected to A, tap B; when
                // PRINTER_DISCONNECTED arrives, B's row stays disabled as Connecting.
                if (currentDeviceStatus != ConnectionStatus.CONNECTING) currentDeviceStatus = ConnectionStatus.NOT_CONNECTED
                reloadList()
            }
            PrinterServiceStatusCode.ERR_BLUETOOTH_NOT_ENABLED -> {
                runOnUiThread { layoutBinding.deviceSearchingIndicator.visibility = View.GONE }
            }
            // A lost or failed connection resets the status, so the connectingDevice row returns
            // to the Connect label.
            PrinterServiceStatusCode.CONNECTION_LOST -> {
                currentDeviceStatus = ConnectionStatus.NOT_CONNECTED
                updateConnectionStatus()
                reloadList()
            }
            PrinterServiceStatusCode.CONNECTION_FAILED -> {
                currentDeviceStatus = ConnectionStatus.NOT_CONNECTED
                updateConnectionStatus()
                reloadList()
            }
            else -> {}
        }
    }
    var isFromStartup = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityBluetoothConnectionBinding.inflate(
            layoutInflater
        )
        setContentView(layoutBinding.root)
        // The extra defaults to the field's current value, which is false, when the intent lacks
        // it.
        isFromStartup = intent.getBooleanExtra(INTENT_PARAM_ISFROM_STARTUP, isFromStartup)
        bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        setUpDevicesList()
        // Scanning starts whether or not Bluetooth is on. The updateConnectionStatus call at the
        // end of onCreate stops it again if the adapter is off.
        PrinterService.shared.startScanning(callback)
        layoutBinding.btnClose.setOnClickListener {
            if (isFromStartup) {
                // finish() runs at once, and the posted block runs 500 ms later. It stores the
                // connected printer's card type only when one is known, then opens
                // TopScreenActivity, using this finished activity as the Context.
                Handler(Looper.getMainLooper()).postDelayed({
                    PrinterService.Printer.connectedPrinterCardType?.let {
                        InstaxPreferences.shared.selectedCardType = it
                    }
                    TopScreenActivity.start(this@BluetoothConnectionActivity)
                }, 500)
            }
            finish()

            // This logs how many devices are listed at the moment of closing.
            InstaxAnalytics.shared.logBtSearchEvent(bluetoothDevices.size)
        }

        layoutBinding.bluetoothSettingsStatus.setOnClickListener {
            // On Android 13 and above the system enable-Bluetooth request is shown only when
            // BLUETOOTH_CONNECT is granted; without it the screen just closes. Older versions
            // switch the adapter on directly.
            if (isAndroidVersionIs13AndAbove()) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                when {
                    ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED -> finish()
                    else -> bluetoothEnableResultLauncher.launch(enableBtIntent)
                }
            } else {
                bluetoothManager?.adapter?.enable()
            }
        }

        layoutBinding.btnSearch.setOnClickListener {
            PrinterService.shared.startScanning(callback)
        }

        // This renders the initial name and Bluetooth state, and stops scanning if the adapter is
        // off.
        updateConnectionStatus()
    }

    /**
     * reloadList and updateConnectionStatus change bluetoothDevices in place and then call
     * notifyDataSetChanged on this adapter.
     */
    private fun setUpDevicesList() {
        adapter = FontSelectAdapter(bluetoothDevices, R.layout.device_unit_cell,
            object : AdapterBinder<BluetoothDevice> {
                override fun onBindModel(itemView: View, model: BluetoothDevice, position: Int) {
                    val deviceName= itemView.findViewById<TextView>(R.id.deviceName)
                    val connectButton = itemView.findViewById<Button>(R.id.btnConnect)
                    // A null or blank name falls back to the MAC address. The "(ANDROID)" and
                    // "(BLE)" markers are then removed, so "INSTAX(BLE)" is shown as "INSTAX".
                    deviceName.text = if (model.name.isNullOrBlank()) model.address else model.name
                    deviceName.text = deviceName.text.toString().replace("(ANDROID)", "")
                    deviceName.text = deviceName.text.toString().replace("(BLE)", "")
                    // Recycled row views may still be disabled from an earlier Connecting row, so
                    // each bind re-enables the button first.
                    connectButton.isEnabled = true
                    // Label priority is: the service's connected printer shows Disconnect.
                    // Otherwise the connectingDevice row follows currentDeviceStatus, with
                    // CONNECTING disabling the button and CONNECTED showing Disconnect. Every
                    // other row shows Connect.
                    if (PrinterService.Printer.isConnected && model.address == PrinterService.Printer.connectedDevice?.second) {
                        connectButton.setText(R.string.settings_bluetooth_disconnect_button)
                    } else if (connectingDevice == model.address) {
                        when (currentDeviceStatus) {
                            ConnectionStatus.NOT_CONNECTED -> connectButton.setText(R.string.settings_bluetooth_connect_button)
                            ConnectionStatus.CONNECTING -> {
                                connectButton.isEnabled = false
                                connectButton.setText(R.string.settings_bluetooth_connecting_button)
                            }
                            else -> connectButton.setText(R.string.settings_bluetooth_disconnect_button)
                        }
                    } else {
                        connectButton.setText(R.string.settings_bluetooth_connect_button)
                    }

                    connectButton.setOnClickListener {
                        val printer = PrinterService.shared
                        // The copy count is reset to 1 on every connect or disconnect tap.
                        printer.setSelectedNumberOfCopies( 1)
                        // There are three cases. Tapping the connected printer only disconnects
                        // it. Tapping another device while connected disconnects, then marks and
                        // connects the new one. With nothing connected, scanning is stopped before
                        // connecting.
                        if (PrinterService.Printer.isConnected) {
                            if (model.address == PrinterService.Printer.connectedDevice?.second) {
                                printer.disconnect(callback)
                            } else {
                                printer.disconnect(callback)
                                connectingDevice = model.address
                                currentDeviceStatus = ConnectionStatus.CONNECTING
                                printer.connect(model, callback)
                            }
                        } else {
                            printer.stopScanning(callback)
                            connectingDevice = model.address
                            currentDeviceStatus = ConnectionStatus.CONNECTING
                            printer.connect(model, callback)
                        }
                        // Rebinding every row right away shows the Connecting label before any
                        // callback arrives.
                        adapter?.notifyDataSetChanged()
                    }

                }

                // Row taps do nothing; only the row's button acts.
                override fun onClickedAt(position: Int) {

                }
            })
        layoutBinding.deviceListRecyclerView.setLayoutManager(LinearLayoutManager(this))
        layoutBinding.deviceListRecyclerView.setAdapter(adapter)
    }

    private fun updateConnectionStatus() {
        runOnUiThread {
            val printerName: String?
            printerName = if (PrinterService.Printer.isConnected) {
                val printerInfo = PrinterService.Printer.connectedDevice
                if (printerInfo != null && printerInfo.first != null) {
                    // Strip the connection-type suffix from the printer name
                    val pattern = Pattern.compile("\\(ANDROID\\)|\\(BLE\\)")
                    val matcher = pattern.matcher(printerInfo.first)
                    matcher.replaceAll("")
                } else {
                    printerInfo?.first
                }
            } else {
                "- - -"
            }
            layoutBinding.bluetoothSettingsCameraName.text = printerName
            val bluetoothManager = applicationContext.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
            // Each call made while Bluetooth is on calls startScanning again, including calls from
            // PRINTER_CONNECTED and the other callback cases. The status text then becomes plain,
            // black and non-clickable, and search is enabled.
            if (bluetoothManager.adapter.isEnabled) {
                layoutBinding.bluetoothSettingsStatus.text = getString(R.string.settings_bluetooth_on)
                PrinterService.shared.startScanning(callback)
                layoutBinding.bluetoothSettingsStatus.setTextColor(ContextCompat.getColor(
                    this@BluetoothConnectionActivity, android.R.color.black))
                // Only the underline bit is cleared from the paint flags; the other flags are
                // kept.
                layoutBinding.bluetoothSettingsStatus.paintFlags = layoutBinding.bluetoothSettingsStatus.getPaintFlags() and Paint.UNDERLINE_TEXT_FLAG.inv()
                layoutBinding.bluetoothSettingsStatus.isEnabled = false
                layoutBinding.btnSearch.isEnabled = true
            } else {
                // With Bluetooth off, scanning stops and the status becomes an underlined blue
                // link that requests Bluetooth. Search is disabled and the device list is emptied.
                val content = SpannableString(getString(R.string.turn_on_bluetooth))
                PrinterService.shared.stopScanning(callback)
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                layoutBinding.bluetoothSettingsStatus.setTextColor(Color.BLUE)
                layoutBinding.bluetoothSettingsStatus.setText(content)
                layoutBinding.bluetoothSettingsStatus.isEnabled = true
                layoutBinding.btnSearch.isEnabled = false
                bluetoothDevices.clear()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun reloadList() {
        runOnUiThread {
            // The list is replaced only on an OK result; any other status leaves the previous list
            // on screen. An OK result must carry non-null data, and null entries are dropped.
            val listResult = PrinterService.shared.getSupportedDevices()
            if (listResult.status === PrinterServiceStatusCode.OK) {
                bluetoothDevices.clear()
                bluetoothDevices.addAll(listResult.data!!.filterNotNull())
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Auto-connect is turned back on whenever this screen pauses, including when it finishes.
        PrinterService.shared.autoConnectEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Auto-connect stays off while this screen is in the foreground.
        PrinterService.shared.autoConnectEnabled(false)
    }

    companion object {
        /**
         * startForResult passes this request code, so a caller's onActivityResult can recognise
         * results from this screen.
         */
        val REQUEST = 1003

        private const val TAG = "BluetoothConnectionActivity"

        /**
         * This is the extra key onCreate reads into isFromStartup.
         */
        const val INTENT_PARAM_ISFROM_STARTUP = "isFromStartup"
        fun startForResult(context: Activity, isFromStartup: Boolean) {
            val intent = getIntent(context, isFromStartup)
            context.startActivityForResult(intent, REQUEST)
        }

        /**
         * This builds the same intent startForResult uses, for callers that start the activity
         * themselves.
         */
        fun getIntent(context: Context, isFromStartup: Boolean): Intent {
            return Intent(context, BluetoothConnectionActivity::class.java).apply {
                putExtra(INTENT_PARAM_ISFROM_STARTUP, isFromStartup)
            }
        }
    }
}
