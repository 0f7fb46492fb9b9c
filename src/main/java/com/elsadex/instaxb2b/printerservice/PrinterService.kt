/*
 * Connects the app to a Bluetooth printer over either a classic link (BtcConnectionManager) or a
 * BLE link (BleConnectionManager), reports each state change to one caller-supplied callback, and
 * runs print jobs. start must run before anything else, because it creates both lateinit managers
 * and makes this object their listener. Connection events arrive through the
 * BluetoothEventListener overrides, which fill the shared Printer object and then chain
 * initInstax, turnOffAutoPowerOff, getPrinterColor and the getPrinterInfo polling loop in that
 * order. A print goes startPrinting, then sendImage (the transfer, after a 3 s delay), then
 * printImage, with isPollingStopped pausing status polling while a job runs. Every printer task
 * goes through the single InstaxPrinter.instance controller and is started only after its
 * checkReady returns true.
 */
package com.elsadex.instaxb2b.printerservice

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import com.elsadex.instaxb2b.analytics.BtConnectionModeTypes
import com.elsadex.instaxb2b.analytics.BtDisConnectTypes
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.event.EventBus
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.PrinterColor
import com.elsadex.instaxb2b.other.enums.SquarePrinterColor
import com.elsadex.instaxb2b.other.enums.WidePrinterColor
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.ThreeDLutHandler
import com.elsadex.instaxb2b.util.extensions.defaultAdapter
import com.elsadex.instaxb2b.util.extensions.getParcelableExtraVs
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.printer.BluetoothError
import app.printer.BluetoothEventListener
import app.printer.BtcConnectionManager
import app.printer.BluetoothConnection
import app.printer.InitCallback
import app.printer.InstaxPrinter
import app.printer.ObjectTaskCallback
import app.printer.PrinterStatus
import app.printer.PrintCountCallback
import app.printer.ProgressTaskCallback
import ble.gatt.BleConnectionManager
import ble.gatt.GattWriter
import app.printer3.Coordinates
import app.printer3.Dimensions
import app.printer3.InstaxInfo
import app.printer3.PrinterStatus as InstaxPrinterStatus
import printer.instax.PrinterInfoTask
import printer.instax.InstaxPrintTask
import printer.instax.InstaxInfoTask
import printer.instax.ResponseTask
import printer.instax.PrintImageTask
import printer.instax.PrintCountTask
import printer.instax.BaseTask
import device.protocol.ResponseCode
import logging.AppLog

/**
 * Receives events from both connection managers, which start assigns to it. A single instance is
 * reached through shared. Each public method that takes a callback replaces the stored one, so
 * sendStatus reports only to the caller that registered most recently.
 */
class PrinterService : BluetoothEventListener {
    /**
     * Drives doAction's state machine. AUTO_CONNECT reconnects to the stored last device, and
     * INIT_INSTAXB2B re-initialises a live link. MANUAL_CONNECT reaches doAction's empty else
     * branch; it is only recorded in Printer.btConncetionType by connect.
     */
    enum class Action {
        AUTO_CONNECT, MANUAL_CONNECT, INIT_INSTAXB2B
    }

    private var bluetoothDeviceList: ArrayList<BluetoothDevice> = ArrayList()
    internal var action = Action.AUTO_CONNECT
    /**
     * Set by autoConnect, connect, disconnect, startScanning and stopScanning. Until one of them
     * runs it is null, and sendStatus drops every status.
     */
    private var callback: ((PrinterServiceResponse<*>) -> Unit)? = null
    /**
     * Both managers are lateinit, so calling any method that uses them before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var btcService: BtcConnectionManager
    private lateinit var bleService: BleConnectionManager
    internal var ispolling = false
    /**
     * While true, getPrinterInfo only reschedules itself and sends nothing to the printer. stop,
     * onDisconnected, startPrinting and getTotalPrintCount set it. A successful init, the
     * print-failure branches and getTotalPrintCount's completion clear it.
     */
    internal var isPollingStopped = false
    /**
     * Keeps doAction's AUTO_CONNECT branch from starting a second connect while one is pending.
     * onError, onDisconnected and the INIT_INSTAXB2B branch clear it.
     */
    internal var isConnecting = false
    // internal (not public): the explicit getters/setters below would clash with public accessors.
    internal var numberOfPrintRequired = 1
    /**
     * startPrinting and resetIndex set it to 0. printImage's local onCompleted adds 1 on every
     * completion, failures included.
     */
    internal var currentPrintingIndex = 0
    internal var selectedNumberOfCopies = 1
    internal var remainingSheetsAfterMultiPrint = 1
    /**
     * Path of the saved copy of the scaled image without the 3D LUT. startPrinting clears it first
     * and then sets it to the new file.
     */
    internal var printImageSavedPathWithout3DLut: String? = null
    internal var isPrintingInProgress = false
    /**
     * sendImage checks it before and after its 3 s delay, and printImage checks it before starting
     * the print task. A true value ends the job with PRINT_CANCELLED_BY_USER.
     */
    internal var isPrintingCancelledByUser = false

    /**
     * The last task reported through onTaskStarted. cancelPrint cancels it only when it is an
     * InstaxPrintTask, and it resumes polling itself only while this is still null.
     */
    internal var printTask: BaseTask? = null
    /**
     * The coroutine launched by sendImage. cancelJob cancels it, which during its 3 s delay keeps
     * the transfer from ever starting.
     */
    private var sendImageJob: Job? = null

    /**
     * Creates both managers, turns on the BLE manager's useDataServiceLifecycle and makes this
     * object their listener, so onConnected, onError and the other overrides arrive here. It also
     * registers bondStateReceiver on the given context for bond-state changes.
     */
    fun start(context: Context) {
        btcService = BtcConnectionManager(context)
        bleService = BleConnectionManager(context)
        bleService.useDataServiceLifecycle = true
        btcService.listener = this
        bleService.listener = this
        context.registerReceiver(
            bondStateReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        )
    }

    /**
     * Restarts scanning with the current callback when the device being connected finishes
     * bonding. Nothing happens unless a callback was already set and Printer.connectedDevice is
     * non-null.
     */
    private val bondStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                val device: BluetoothDevice? =
                    intent.getParcelableExtraVs(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                // Only LE or dual-mode devices count, because bonding matters here for the BLE
                // path.
                if (device != null && Printer.connectedDevice != null && (device.type == BluetoothDevice.DEVICE_TYPE_LE || device.type == BluetoothDevice.DEVICE_TYPE_DUAL)) {
                    // connectedDevice.second holds the address, as onConnected builds Pair(name,
                    // address). For example, a bond reaching BOND_BONDED on the same address calls
                    // startScanning.
                    if (device.address == Printer.connectedDevice?.second && device.bondState == BluetoothDevice.BOND_BONDED) callback?.let {
                        startScanning(it)
                    }
                }
            }
        }
    }

    /**
     * Pauses polling and turns off auto-connect on both managers, so doAction's AUTO_CONNECT
     * branch stops reconnecting. Scanning is stopped only on the classic manager.
     */
    fun stop() {
        isPollingStopped = true
        btcService.isAutoConnectEnable = false
        btcService.stopScanning()
        bleService.isAutoConnectEnable = false
    }

    /**
     * Starts from the classic manager's discovered list and edits that list in place, inserting
     * the connected device at index 0 if it is missing. That keeps the current printer listed even
     * when the scan did not find it.
     */
    fun getSupportedDevices(): PrinterServiceResponse<ArrayList<BluetoothDevice>> {
        val currentDevices = btcService.discoveredDevices
        Printer.connectedDevice?.let { device ->
            try {
                if (currentDevices.none {
                        it.address == device.second
                    }) {
                    // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException for an
                    // invalid address; the catch logs it and the list stays unchanged.
                    currentDevices.add(
                        0, bleService.defaultAdapter.getRemoteDevice(device.second)
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Keeps a device only if its name contains one of the five PrinterType ids and also
        // "android" or "BLE", all compared case-insensitively. For example, "INSTAX-41234567(BLE)"
        // contains "instax-4" and "ble" and is kept. "INSTAX-41234567(IOS)" matches an id but
        // neither suffix, so it is dropped.
        val supportedDevices = currentDevices.filter {
            // A device without a name matches nothing
            fun nameContains(text: String): Boolean {
                return try {
                    it.name.contains(text, ignoreCase = true)
                } catch (e: NullPointerException) {
                    false
                }
            }
            (nameContains(
                PrinterType.BOD.id.lowercase(Locale.ROOT)
            ) || nameContains(
                PrinterType.LINK_2.id.lowercase(Locale.ROOT)
            ) || nameContains(PrinterType.LINK_WIDE.id.lowercase(Locale.ROOT)) || nameContains(
                PrinterType.SQUARE_LINK.id.lowercase(Locale.ROOT)
            ) || nameContains(PrinterType.LINK_3.id.lowercase(Locale.ROOT))) && (nameContains(
                "android"
            ) || nameContains("BLE"))
        }
        // The filtered result is copied into a new ArrayList, so the caller's list is separate
        // from the manager's discoveredDevices.
        return PrinterServiceResponse(PrinterServiceStatusCode.OK, ArrayList(supportedDevices))
    }

    /**
     * INSTANCE is created when HOLDER is first accessed, which happens through the lazy shared
     * property.
     */
    object HOLDER {
        val INSTANCE = PrinterService()
    }

    /**
     * The ids are name fragments. getSupportedDevices and getConnectedDeviceType match them with
     * contains, while getClientInfo matches them as lowercased prefixes and doAction as a prefix.
     */
    enum class PrinterType(val id: String) {
        BOD("INSTAX-1"),
        LINK_WIDE("INSTAX-2"),
        LINK_2("INSTAX-4"),
        SQUARE_LINK("INSTAX-5"),
        LINK_3("INSTAX-7")
    }

    /**
     * Process-wide connection state. Outside this module it is read-only, except printerColor.
     * onDisconnected clears most of it, and onConnected and the task callbacks fill it.
     */
    object Printer {
        var isConnected = false
            internal set
        /**
         * first is the device name and second its address. It is null whenever no link is up.
         */
        var connectedDevice: Pair<String, String>? = null
            internal set
        var connectedBleDevice: BluetoothDevice? = null
            internal set
        var printerAddInfo: Coordinates? = null
            internal set
        var printerInfo: InstaxPrinterStatus? = null
            internal set
        var connectedPrinterCardType: CardType? = null
            internal set
        var instaxInfo: InstaxInfo? = null
            internal set
        /**
         * AUTO_CONNECT when doAction or autoConnect started the link, MANUAL_CONNECT when connect
         * did. onError logs a failure event only for MANUAL_CONNECT, and logPrinterDetailsToGA
         * reports the mode.
         */
        var btConncetionType: Action = Action.MANUAL_CONNECT
            internal set
        /**
         * Reset to UNKNOWN on disconnect and before each automatic reconnect. getPrinterColor's
         * callbacks set it from Coordinates.y.
         */
        var printerColor: Int? = PrinterColor.UNKNOWN.value
    }

    companion object {
        val shared by lazy { HOLDER.INSTANCE }
        const val TAG = "InstaxBluetoothService"
    }

    fun isPrintingInProgress(): Boolean {
        return isPrintingInProgress
    }

    /**
     * Only the index is reset; numberOfPrintRequired keeps the value from the last startPrinting.
     */
    fun resetIndex() {
        currentPrintingIndex = 0
    }

    fun getCurrentPrintingIndex(): Int {
        return currentPrintingIndex
    }

    fun getNumberOfPrintRequired(): Int {
        return numberOfPrintRequired
    }

    fun getSelectedNumberOfCopies(): Int {
        return selectedNumberOfCopies
    }

    fun getRemainingSheetsAfterMultiPrint(): Int {
        return remainingSheetsAfterMultiPrint
    }

    fun setSelectedNumberOfCopies(numberOfCopies: Int) {
        selectedNumberOfCopies = numberOfCopies
    }

    fun setRemainingSheetsAfterMultiPrint(numberOfSheets: Int) {
        remainingSheetsAfterMultiPrint = numberOfSheets
    }

    fun setNumberOfPrintRequired(numberOfPrintRequired: Int) {
        this.numberOfPrintRequired = numberOfPrintRequired
    }

    fun setPrintingInProgress(printingInProgress: Boolean) {
        isPrintingInProgress = printingInProgress
    }

    fun setPrintingCancelledByUser(printingCancelled: Boolean) {
        isPrintingCancelledByUser = printingCancelled
    }

    fun isPrintingCancelledByUser(): Boolean {
        return isPrintingCancelledByUser
    }

    fun getPrintImageSavedPathWithout3DLut(): String? {
        return printImageSavedPathWithout3DLut
    }

    fun setPrintImageSavedPathWithout3DLut(path: String?) {
        printImageSavedPathWithout3DLut = path
    }

    /**
     * Looks up the card type from the connected name by substring, checking the ids in the order
     * written. For example, "INSTAX-41234(BLE)" contains "INSTAX-4" and gives MINI. It returns
     * null when nothing is connected or no id matches. Unlike getClientInfo, it does not use
     * Printer.connectedPrinterCardType.
     */
    fun getConnectedDeviceType(): CardType? {
        if (Printer.isConnected) {
            val deviceName = Printer.connectedDevice?.first
            if (deviceName?.contains(PrinterType.BOD.id) == true || deviceName?.contains(PrinterType.LINK_2.id) == true) {
                return CardType.MINI
            }
            if (deviceName?.contains(PrinterType.LINK_WIDE.id) == true) {
                return CardType.WIDE
            }
            if (deviceName?.contains(PrinterType.SQUARE_LINK.id) == true) {
                return CardType.SQUARE
            }
            if (deviceName?.contains(PrinterType.LINK_3.id) == true) {
                return CardType.MINI
            }
        }
        return null
    }

    override fun onEnabled() {
        sendStatus(PrinterServiceStatusCode.BLUETOOTH_ENABLED)
    }

    /**
     * Runs stop and onConnectionLoseOccured before BLUETOOTH_DISABLED, so the callback first
     * receives CONNECTION_LOST and then BLUETOOTH_DISABLED.
     */
    override fun onDisabled() {
        Printer.isConnected = false
        stop()
        onConnectionLoseOccured()
        sendStatus(PrinterServiceStatusCode.BLUETOOTH_DISABLED)
    }

    /**
     * Handles a failed connect. It logs analytics only for a manual connect and resets the
     * connection flags. It then runs doAction in AUTO_CONNECT, which may retry the stored device,
     * and reports CONNECTION_FAILED after that.
     */
    override fun onError(error: BluetoothError) {
        if (Printer.btConncetionType == Action.MANUAL_CONNECT) {
            InstaxAnalytics.shared
                .logBtConnectFailureEvent(ApiErrorCodes.FAIL_TO_CONNECT.value.toString())
        }
        val device = InstaxPreferences.shared.lastConnectedDevice
        // A stored BLE device whose pairing is gone is forgotten. The doAction call below then
        // finds no stored device and calls stop instead of retrying it.
        if (device?.first?.contains("(BLE)") == true && error == BluetoothError.REQUESTED_DEVICE_NOT_PAIRED) {
            InstaxPreferences.shared.lastConnectedDevice = null
        }
        Printer.isConnected = false
        Printer.connectedDevice = null
        isConnecting = false
        ispolling = false
        // Since Printer.isConnected is now false, doAction goes straight to its reconnect branch
        // rather than to INIT_INSTAXB2B.
        action = Action.AUTO_CONNECT
        doAction()
        sendStatus(PrinterServiceStatusCode.CONNECTION_FAILED)
        isPrintingInProgress = false
    }

    override fun onDevicesListUpdated() {
        sendStatus(PrinterServiceStatusCode.BLUETOOTH_DEVICES_LIST_UPDATED)
    }

    override fun onScanningStarted() {
        sendStatus(PrinterServiceStatusCode.SCANNING_STARTED)
    }

    override fun onScanningStopped() {
        sendStatus(PrinterServiceStatusCode.SCANNING_STOPPED)
    }

    override fun onCancelled() {
        sendStatus(PrinterServiceStatusCode.CONNECTION_CANCELLED)
    }

    /**
     * Clears all Printer connection state and turns off auto-connect on both managers, so doAction
     * will not reconnect by itself. PRINTER_DISCONNECTED is sent before printerInfo and the other
     * fields are cleared. broadcastPrintInfo then posts the cleared, null printerInfo.
     */
    override fun onDisconnected() {
        isPollingStopped = true
        Printer.isConnected = false
        Printer.connectedDevice = null
        Printer.connectedBleDevice = null
        sendStatus(PrinterServiceStatusCode.PRINTER_DISCONNECTED)
        Printer.printerInfo = null
        Printer.printerAddInfo = null
        Printer.connectedPrinterCardType = null
        Printer.printerColor = PrinterColor.UNKNOWN.value
        btcService.isAutoConnectEnable = false
        bleService.isAutoConnectEnable = false
        broadcastPrintInfo()
        ispolling = false
        isConnecting = false
    }

    /**
     * Classic link established. It wires the socket connection and its reader thread to the
     * controller in both directions and stores the Dimensions from getClientInfo, which also sets
     * connectedPrinterCardType. It persists the device for later auto-connects, enables classic
     * auto-connect, then starts initInstax.
     */
    override fun onConnected(
        device: BluetoothDevice, dataService: BluetoothConnection
    ) {
        val controller = InstaxPrinter.instance
        val clientInfo = getClientInfo(device.name)
        controller.connection = dataService
        dataService.listener = controller
        dataService.readerThread?.let {
            it.listener = controller
        }
        controller.lastModel = clientInfo
        controller.disconnected = false
        // Classic links use splitPackets false and BLE links use true; sendImage passes this flag
        // to InstaxPrintTask.
        controller.splitPackets = false
        controller.isInitializing = false

        val connectedDevice = Pair(device.name, device.address)
        Printer.isConnected = true
        Printer.connectedDevice = connectedDevice
        InstaxPreferences.shared.lastConnectedDevice = connectedDevice
        btcService.isAutoConnectEnable = true
        initInstax()
    }

    /**
     * BLE link established. With a null GattWriter the controller keeps its previous settings and
     * model, but the device is still recorded as connected and initInstax still runs.
     */
    override fun onConnected(device: BluetoothDevice, dataService: GattWriter?) {
        val controller = InstaxPrinter.instance
        dataService?.let {
            val clientInfo = getClientInfo(device.name)
            controller.settings = it
            it.callback = controller
            controller.lastModel = clientInfo
            controller.disconnected = false
            controller.splitPackets = true
            controller.isInitializing = false
        }

        val connectedDevice = Pair(device.name, device.address)
        Printer.connectedDevice = connectedDevice
        Printer.isConnected = true
        InstaxPreferences.shared.lastConnectedDevice = connectedDevice
        bleService.isAutoConnectEnable = true
        initInstax()
    }

    /**
     * Sends the init task whose callback stores the InstaxInfo reply. On OK it re-enables polling,
     * calls turnOffAutoPowerOff (which leads to getPrinterColor and then polling) and reports
     * PRINTER_CONNECTED. Any other status reports CONNECTION_FAILED. When checkReady returns
     * false, nothing more happens here.
     */
    private fun initInstax() {
        val controller = InstaxPrinter.instance
        val printImageCallback = object : ObjectTaskCallback<InstaxInfo, InstaxInfoTask> {
            override fun onObjectReceived(model: InstaxInfo) {
                Printer.instaxInfo = model
            }

            override fun onTaskStarted(task: InstaxInfoTask) {
                Log.e(TAG, "onTaskStarted: ")
            }

            override fun onCompleted(status: PrinterStatus, responseCode: ResponseCode?) {
                Log.e(TAG, "onCompleted: $status and $responseCode")
                if (status == PrinterStatus.OK) {
                    isPollingStopped = false
                    turnOffAutoPowerOff()
                    sendStatus(PrinterServiceStatusCode.PRINTER_CONNECTED)
                } else {
                    sendStatus(PrinterServiceStatusCode.CONNECTION_FAILED)
                }
            }

            override fun onProcessingErrorOccured() {
                Log.e(TAG, "onProcessingErrorOccured: ")
            }
        }

        val proceedWithSendInit = controller.checkReady(printImageCallback)
        if (proceedWithSendInit) {
            // The same callback is kept on the controller as initCallback and is also wrapped in
            // the InitCallback the task reports to.
            controller.initCallback = printImageCallback
            val task = InstaxInfoTask(
                controller,
                InitCallback(
                    controller,
                    printImageCallback
                )
            )
            controller.task = task
            // Both onConnected overrides reset isInitializing to false before this sets it to true
            // for the running init.
            controller.isInitializing = true
            task.execute()
        }
    }

    /**
     * Matches the lowercased name against prefixes. The first matching branch sets Dimensions
     * fields and, as a side effect, Printer.connectedPrinterCardType. Fields that are not assigned
     * keep Dimensions' defaults. For example, "INSTAX-51234(BLE)" starts with "instax-5", giving
     * width 2 and SQUARE. A name matching no prefix returns default Dimensions and leaves the card
     * type unchanged.
     */
    private fun getClientInfo(deviceName: String): Dimensions {
        val dimensions = Dimensions()
        when {
            deviceName.lowercase(Locale.ROOT)
                .startsWith("instax-0") || deviceName.lowercase(Locale.ROOT)
                .startsWith("instax-cn-0") -> Printer.connectedPrinterCardType =
                CardType.MINI

            deviceName.lowercase(Locale.ROOT).startsWith(PrinterType.BOD.id.lowercase(Locale.ROOT)) -> Printer.connectedPrinterCardType =
                CardType.MINI
            deviceName.lowercase(Locale.ROOT).startsWith(PrinterType.LINK_WIDE.id.lowercase(Locale.ROOT)) -> {
                dimensions.width = 1
                Printer.connectedPrinterCardType =
                    CardType.WIDE
            }

            // Names starting "instax-3" or "instax-cn-3" set both height and width to 1 and MINI.
            deviceName.lowercase(Locale.ROOT)
                .startsWith("instax-3") || deviceName.lowercase(Locale.ROOT).startsWith("instax-cn-3") -> {
                dimensions.height = 1
                dimensions.width = 1
                Printer.connectedPrinterCardType = CardType.MINI
            }

            deviceName.lowercase(Locale.ROOT).startsWith(PrinterType.LINK_2.id.lowercase(Locale.ROOT)) -> {
                dimensions.width = 1
                Printer.connectedPrinterCardType = CardType.MINI
            }

            deviceName.lowercase(Locale.ROOT).startsWith(PrinterType.SQUARE_LINK.id.lowercase(Locale.ROOT)) -> {
                dimensions.width = 2
                Printer.connectedPrinterCardType = CardType.SQUARE
            }

            // LINK_3 names set height 0 explicitly and width 2.
            deviceName.lowercase(Locale.ROOT).startsWith(PrinterType.LINK_3.id.lowercase(Locale.ROOT)) -> {
                dimensions.height = 0
                dimensions.width = 2
                Printer.connectedPrinterCardType = CardType.MINI
            }
        }
        return dimensions
    }

    /**
     * Reconnect and re-init state machine. Each branch recurses at most once, because
     * Printer.isConnected does not change between the calls: a connected AUTO_CONNECT becomes
     * INIT_INSTAXB2B, and a disconnected INIT_INSTAXB2B becomes AUTO_CONNECT.
     */
    internal fun doAction() {
        // Only the classic manager's flag is checked here. With it off, the pending-connect and
        // polling flags are cleared before the branch runs.
        if (!btcService.isAutoConnectEnable) {
            isConnecting = false
            ispolling = false
        }
        when (action) {
            Action.AUTO_CONNECT -> {
                if (Printer.isConnected) {
                    action = Action.INIT_INSTAXB2B
                    doAction()
                } else {
                    ispolling = false
                    // Reconnects to the stored device, over BLE when its name starts with the
                    // LINK_3 id and over classic otherwise. Each path runs only when that
                    // manager's auto-connect is enabled and no connect is pending. With no stored
                    // device it calls stop.
                    InstaxPreferences.shared.lastConnectedDevice?.let {
                        if (!isConnecting) {
                            if (it.first.startsWith(PrinterType.LINK_3.id)) {
                                if (bleService.isAutoConnectEnable) {
                                    isConnecting = true
                                    Printer.printerColor = PrinterColor.UNKNOWN.value
                                    bleService.autoConnect(it.second)
                                    Printer.btConncetionType = Action.AUTO_CONNECT
                                }
                            } else {
                                if (btcService.isAutoConnectEnable) {
                                    isConnecting = true
                                    Printer.printerColor = PrinterColor.UNKNOWN.value
                                    btcService.connectToAddress(it.second)
                                    Printer.btConncetionType = Action.AUTO_CONNECT
                                }
                            }
                        }
                    } ?: run {
                        stop()
                    }
                }
            }

            // With a live link it marks polling on and re-runs the init sequence. Without one it
            // falls back to reconnecting.
            Action.INIT_INSTAXB2B -> {
                isConnecting = false
                if (Printer.isConnected) {
                    ispolling = true
                    initInstax()
                } else {
                    action = Action.AUTO_CONNECT
                    doAction()
                }
            }

            else -> {}
        }
    }

    /**
     * Status polling loop. While isPollingStopped is set it re-checks every 1 s without talking to
     * the printer. Otherwise it queries status, and PrinterInfoCallback schedules the next query
     * 1 s after an OK. Every call starts its own chain on the main looper.
     */
    internal fun getPrinterInfo() {
        if (isPollingStopped) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                getPrinterInfo()
            }, 1000)
            return
        }
        // Lets that callback schedule the next query only once, even if onCompleted fires more
        // than once.
        var called = false
        val controller = InstaxPrinter.instance
        val instaxPrinterInfoCallbackHolder = object : ObjectTaskCallback<InstaxPrinterStatus, PrinterInfoTask> {
            override fun onObjectReceived(info: InstaxPrinterStatus) {
                Printer.printerInfo = info
            }

            override fun onTaskStarted(task: PrinterInfoTask) {

            }

            override fun onCompleted(status: PrinterStatus, responseCode: ResponseCode?) {
                if (!called) {
                    called = true
                    broadcastPrintInfo()

                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        getPrinterInfo()
                    }, 3000)
                }
            }

            override fun onProcessingErrorOccured() {
            }
        }

        // The query reports to PrinterInfoCallback, the fullest form of the callback above: it
        // also retries a busy controller and handles a lost connection (then auto-connects).
        val printerInfoCallback = PrinterInfoCallback(Ref.ObjectRef(), this)
        if (controller.checkReady(printerInfoCallback)) {
            controller.task = PrinterInfoTask(
                controller.model!!,
                controller,
                printerInfoCallback
            )
            controller.beginTask(printerInfoCallback)
        }
    }

    /**
     * Does nothing except replace the callback when already connected. It requires a stored last
     * device, because the !! throws on null. The transport is chosen by the stored name containing
     * the LINK_3 id, but the connection goes to device.second, the passed pair's address.
     * Auto-connect is enabled on both managers first, so later doAction retries are allowed.
     */
    fun autoConnect(device: Pair<String, String>, callback: (PrinterServiceResponse<*>) -> Unit) {
        this.callback = callback
        if (!Printer.isConnected) {
            val connectedDevice = InstaxPreferences.shared.lastConnectedDevice!!
            if (connectedDevice.first.contains(PrinterType.LINK_3.id)) {
                if (!bleService.defaultAdapter.isEnabled) {
                    sendStatus(PrinterServiceStatusCode.ERR_BLUETOOTH_NOT_ENABLED)
                    return
                }

                autoConnectEnabled(true)
                bleService.autoConnect(device.second)
                Printer.btConncetionType = Action.AUTO_CONNECT
            } else {
                if (!btcService.defaultAdapter.isEnabled) {
                    sendStatus(PrinterServiceStatusCode.ERR_BLUETOOTH_NOT_ENABLED)
                    return
                }

                autoConnectEnabled(true)
                btcService.connectToAddress(device.second)
                Printer.btConncetionType = Action.AUTO_CONNECT
            }
        }
    }

    fun autoConnectEnabled(value: Boolean) {
        btcService.isAutoConnectEnable = value
        bleService.isAutoConnectEnable = value
    }

    /**
     * Manual connect. A device with no name fails at once with CONNECTION_FAILED. A name
     * containing "BLE" (case-sensitive) goes to the BLE manager and any other name to the classic
     * one. If that manager already has a link, isDisconnectRequestedManually is set before the new
     * device is connected.
     */
    fun connect(device: BluetoothDevice, callback: (PrinterServiceResponse<*>) -> Unit) {
        this.callback = callback
        if (device.name == null) {
            sendStatus(PrinterServiceStatusCode.CONNECTION_FAILED)
            return
        }

        if (device.name.contains("BLE", ignoreCase = false)) {
            if (!bleService.defaultAdapter.isEnabled) {
                sendStatus(PrinterServiceStatusCode.ERR_BLUETOOTH_NOT_ENABLED)
                return
            }
            val isConnected = bleService.connected
            if (isConnected) {
                if (isConnected) {
                    bleService.isDisconnectRequestedManually = true
                } else {
                    bleService.listener?.onCancelled()
                }
            }
            bleService.connectDevice(device, false)
            Printer.btConncetionType = Action.MANUAL_CONNECT
        } else {
            if (!btcService.defaultAdapter.isEnabled) {
                sendStatus(PrinterServiceStatusCode.ERR_BLUETOOTH_NOT_ENABLED)
                return
            }
            val isConnected = btcService.isConnected
            if (isConnected) {
                if (isConnected) {
                    btcService.isDisconnectRequestedManually = true
                } else {
                    btcService.listener?.onCancelled()
                }
            }
            btcService.connectDevice(device)
            Printer.btConncetionType = Action.MANUAL_CONNECT
        }
    }

    /**
     * Forgets the stored device first, so no auto-connect target remains, and disables classic
     * auto-connect. It closes the classic socket if it is still open and runs handleDisconnect
     * either way, then disconnects BLE.
     */
    fun disconnect(callback: (PrinterServiceResponse<*>) -> Unit) {
        InstaxPreferences.shared.lastConnectedDevice = null
        this.callback = callback
        AppLog.log("${btcService.logTag} disconnecting")
        btcService.isAutoConnectEnable = false
        val dataService = btcService.callback
        if (dataService != null) {
            if (dataService.socket.isConnected) {
                dataService.socket.close()
            }
            btcService.handleDisconnect()
        } else {
            btcService.handleDisconnect()
        }
        bleService.disconnectDevice()
    }

    /**
     * Resets the discovered list to the paired target devices, so already-paired printers appear
     * before any scan result. The listener call, which is this object, sends
     * BLUETOOTH_DEVICES_LIST_UPDATED before the scan starts. Only the classic adapter is checked.
     */
    fun startScanning(callback: (PrinterServiceResponse<*>) -> Unit) {
        this.callback = callback
        if (!btcService.defaultAdapter.isEnabled) {
            sendStatus(PrinterServiceStatusCode.ERR_BLUETOOTH_NOT_ENABLED)
            return
        }

        val discoveredDevices = btcService.discoveredDevices
        discoveredDevices.clear()
        discoveredDevices.addAll(btcService.pairedTargetDevices)
        btcService.listener?.onDevicesListUpdated()
        btcService.scanForDevices()
    }

    fun stopScanning(callback: (PrinterServiceResponse<*>) -> Unit) {
        this.callback = callback
        if (!btcService.defaultAdapter.isEnabled) {
            sendStatus(PrinterServiceStatusCode.ERR_BLUETOOTH_NOT_ENABLED)
            return
        }

        btcService.stopScanning()
    }

    /**
     * Marks the link down and posts null printer info to EventBus subscribers, then logs the loss
     * and reports CONNECTION_LOST. connectedDevice and the stored last device are left as they
     * are.
     */
    internal fun onConnectionLoseOccured() {
        Printer.isConnected = false
        Printer.printerInfo = null
        EventBus.postPrinterInfo(null)
        InstaxAnalytics.shared.logBtDisconnectEvent(BtDisConnectTypes.CONNECTION_LOST.value)
        sendStatus(PrinterServiceStatusCode.CONNECTION_LOST)
    }

    /**
     * Posts the current printerInfo, which is null after a disconnect or connection loss.
     */
    internal fun broadcastPrintInfo() {
        EventBus.postPrinterInfo(Printer.printerInfo)
    }

    /**
     * Sends the connection details to analytics once the colour step finishes. The colour-name
     * parser is chosen by getConnectedDeviceType: MINI and WIDE have their own, and SQUARE or a
     * null type both use SquarePrinterColor. Counts missing from Printer default to 0.
     */
    internal fun logPrinterDetailsToGA() {
        val connectionMode = when (Printer.btConncetionType) {
            Action.AUTO_CONNECT -> BtConnectionModeTypes.AUTO
            else -> BtConnectionModeTypes.MANUAL
        }
        val modelName = Printer.instaxInfo?.modelNumber
        val firmwareVersion = InstaxPrinter.instance.model?.fwRevision
        val printerColorName = when (getConnectedDeviceType()) {
            CardType.MINI -> Printer.printerColor?.let { PrinterColor.parseColorNameForGA(it) }
            CardType.WIDE -> Printer.printerColor?.let { WidePrinterColor.parseColorNameForGA(it) }
            else -> Printer.printerColor?.let { SquarePrinterColor.parseColorNameForGA(it) }
        }
        // Coordinates' other field (y is the colour, as PrinterColorCallback reads it).
        val addInfoCount = Printer.printerAddInfo?.x ?: 0
        val remainingCount = Printer.printerInfo?.errorCount ?: 0
        InstaxAnalytics.shared.logBtConnectSuccess(
            connectionMode,
            modelName,
            firmwareVersion,
            printerColorName,
            addInfoCount,
            remainingCount
        )
    }

    /**
     * Prepares and sends one print job. The bitmap is scaled to frameSize even when Bluetooth is
     * off. With the classic adapter enabled, it pauses polling, marks printing in progress, clears
     * the cancel flag, reports PREPARING_IMAGE and resets the copy counters. It then compresses
     * the image, saves an uncompressed-colour copy for later use and hands the bytes to sendImage.
     */
    fun startPrinting(
        context: Context,
        bitmap: Bitmap,
        quality: Int,
        reprintID: Boolean,
        printerCount: Int,
        frameSize: Size,
        callback: (PrinterServiceResponse<*>) -> Unit
    ) {
        // Reset saved path initially.
        printImageSavedPathWithout3DLut?.let { path ->
            printImageSavedPathWithout3DLut = null
        }

        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, frameSize.width, frameSize.height, true)

        if (btcService.defaultAdapter.isEnabled) {
            isPollingStopped = true
            isPrintingInProgress = true
            broadcastPrintInfo()
            isPrintingCancelledByUser = false
            callback(PrinterServiceResponse(PrinterServiceStatusCode.PREPARING_IMAGE, null))
            this.numberOfPrintRequired = printerCount
            currentPrintingIndex = 0

            // quality is passed on as compressBitmap's size limit in KB, not as a JPEG quality.
            val baos = compressBitmap(scaledBitmap, quality)
            // decodeByteArray returns null for bytes it cannot decode, and the !! below would then
            // throw.
            val bitmapWithoutLutApplied = BitmapFactory.decodeByteArray(baos, 0, baos.size)
            // When reprintID is true, the 3D LUT is applied to the scaled bitmap and the result is
            // compressed again. Otherwise the plain JPEG bytes are sent. The same flag becomes
            // sendImage's is3DLutApplied.
            val compressedLutApplied = if (reprintID) {
                val bitmapWithLutApplied = ThreeDLutHandler.shared.processLUT(context, scaledBitmap)
                compressBitmap(bitmapWithLutApplied, quality)
            } else {
                baos
            }

            val path = FileSaveUtil.saveBitmapToStorage(
                bitmapWithoutLutApplied!!,
                FileSaveUtil.tempDirectory(context),
                "print_img_without_3d_lut${UUID.randomUUID()}"
            )
            printImageSavedPathWithout3DLut = path.toString()

            sendImage(compressedLutApplied, reprintID, callback)
        } else {
            callback(PrinterServiceResponse(PrinterServiceStatusCode.ERR_BLUETOOTH_NOT_ENABLED, null))
        }
    }

    private fun apply3dLut(printImage: Bitmap): Bitmap {
        return printImage
    }

    /**
     * Second stage, run after the transfer is accepted. A cancel flag set by then ends the job
     * with PRINT_CANCELLED_BY_USER and resumes polling. Otherwise PrintImageTask reports to
     * PrintImageProgressCallback. The local object below is used only when the controller has no
     * model, and it then reports ERR_NOT_INITIALIZED, adds 1 to currentPrintingIndex and calls
     * cancelPrint.
     */
    internal fun printImage(callback: (PrinterServiceResponse<*>) -> Unit) {
        isPrintingInProgress = true
        if (isPrintingCancelledByUser) {
            callback(PrinterServiceResponse(PrinterServiceStatusCode.PRINT_CANCELLED_BY_USER, null))
            isPollingStopped = false
            isPrintingInProgress = false
            return
        }
        val controller = InstaxPrinter.instance
        val instaxRequestCallback = object : ProgressTaskCallback<PrintImageTask> {
            override fun onProgress(progress: Int) {
            }

            override fun onTaskStarted(task: PrintImageTask) {
                printTask = task
            }

            override fun onCompleted(status: PrinterStatus, responseCode: ResponseCode?) {
                isPrintingInProgress = false
                currentPrintingIndex += 1

                when (status) {
                    PrinterStatus.OK -> {
                        when (responseCode) {
                            ResponseCode.ACCEPTED -> {
                                callback(
                                    PrinterServiceResponse(
                                        PrinterServiceStatusCode.REQUEST_SENT_TO_PRINTER,
                                        null
                                    )
                                )

                                // After an accepted print, polling stays paused and the job stays
                                // marked in progress until later events change it.
                                isPrintingInProgress = true
                                isPollingStopped = true
                                broadcastPrintInfo()
                            }

                            else -> {
                                callback(
                                    PrinterServiceResponse(
                                        PrinterServiceStatusCode.UNEXPECTED_RESPONSE,
                                        responseCode
                                    )
                                )
                                cancelPrint()
                            }
                        }
                    }

                    // A concurrent request is reported as PRINTER_POLLING, and polling is resumed
                    // before the job is cancelled.
                    PrinterStatus.CONCURRENT_REQUEST -> {
                        callback(
                            PrinterServiceResponse(
                                PrinterServiceStatusCode.PRINTER_POLLING,
                                status,
                                responseCode
                            )
                        )
                        isPollingStopped = false
                        cancelPrint()
                    }

                    // This branch requires a non-null responseCode; mapInstaxError turns it into a
                    // low-battery, no-paper or generic print error.
                    PrinterStatus.INSTAX_ERROR -> {
                        callback(
                            PrinterServiceResponse(
                                mapInstaxError(responseCode!!),
                                status,
                                responseCode
                            )
                        )
                        cancelPrint()
                    }

                    PrinterStatus.NOT_INITIALIZE -> {
                        callback(
                            PrinterServiceResponse(
                                PrinterServiceStatusCode.ERR_NOT_INITIALIZED,
                                status,
                                responseCode
                            )
                        )
                        cancelPrint()
                    }

                    PrinterStatus.NOT_SUPPORTED -> {
                        callback(
                            PrinterServiceResponse(
                                PrinterServiceStatusCode.PRINTER_NOT_SUPPORTED,
                                status,
                                responseCode
                            )
                        )
                        isPollingStopped = false
                        cancelPrint()
                    }

                    else -> {
                        callback(
                            PrinterServiceResponse(
                                PrinterServiceStatusCode.CONNECTION_LOST,
                                status,
                                responseCode
                            )
                        )
                        onConnectionLoseOccured()
                        isPollingStopped = false
                        cancelPrint()
                    }
                }
            }

            override fun onProcessingErrorOccured() {}
        }

        // The print task's callback is PrintImageProgressCallback (the compiled PrinterService$printImage$1: its
        // retries, copies, counter and PRINT_OK); the object above never reported PRINT_OK, so no print was recorded.
        val progressCallback = PrintImageProgressCallback(this, callback)
        if (controller.checkReady(progressCallback)) {
            val instaxInfo = controller.model
            if (instaxInfo == null) {
                instaxRequestCallback.onCompleted(PrinterStatus.NOT_INITIALIZE, null)
            } else {
                controller.task = PrintImageTask(instaxInfo, progressCallback, controller)
                controller.beginTask(progressCallback)
            }
        }
    }

    /**
     * First stage of a print. It refuses at once if the job was cancelled. Otherwise it launches
     * on GlobalScope, which runs on Dispatchers.Default and is tied to no lifecycle, waits 3 s and
     * checks the cancel flag again. It then sends InstaxPrintTask. An accepted transfer reports
     * TRANSFERRING_IMAGE and continues with printImage using the same callback.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun sendImage(
        byteArray: ByteArray,
        is3DLutApplied: Boolean,
        callback: (PrinterServiceResponse<*>) -> Unit
    ) {
        if (isPrintingCancelledByUser) {
            callback(PrinterServiceResponse(PrinterServiceStatusCode.PRINT_CANCELLED_BY_USER, null))
            isPollingStopped = false
            isPrintingInProgress = false
            return
        }
        sendImageJob = GlobalScope.launch {
            // delay can be cancelled, so cancelJob during these 3 s ends the coroutine before any
            // task is created.
            delay(3000)
            if (isPrintingCancelledByUser()) {
                callback(PrinterServiceResponse(PrinterServiceStatusCode.PRINT_CANCELLED_BY_USER, null))
                isPollingStopped = false
                setPrintingInProgress(false)
                return@launch
            }
            val controller = InstaxPrinter.instance
            // Tells the printer task which kind of bytes it receives: 2 for the LUT-processed
            // image, 1 for the plain one.
            val imageType = if (is3DLutApplied) 2 else 1
            val instaxRequestCallback = object : ProgressTaskCallback<InstaxPrintTask> {
                override fun onProgress(progress: Int) {
                }

                override fun onTaskStarted(task: InstaxPrintTask) {
                    printTask = task
                }

                override fun onCompleted(printerStatus: PrinterStatus, responseCode: ResponseCode?) {
                    when (printerStatus) {
                        PrinterStatus.OK -> {
                            when (responseCode) {
                                ResponseCode.ACCEPTED -> {
                                    callback(
                                        PrinterServiceResponse(
                                            // The app's status for a finished transfer (IMAGE_SENT is no status the screens know).
                                            PrinterServiceStatusCode.TRANSFERRING_IMAGE,
                                            null
                                        )
                                    )
                                    printImage(callback)
                                }

                                else -> {
                                    callback(
                                        PrinterServiceResponse(
                                            PrinterServiceStatusCode.UNEXPECTED_RESPONSE,
                                            responseCode
                                        )
                                    )
                                    cancelPrint()
                                }
                            }
                        }

                        PrinterStatus.CONCURRENT_REQUEST -> {
                            callback(
                                PrinterServiceResponse(
                                    PrinterServiceStatusCode.PRINTER_POLLING,
                                    printerStatus,
                                    responseCode
                                )
                            )
                            isPollingStopped = false
                            cancelPrint()
                        }

                        PrinterStatus.INSTAX_ERROR -> {
                            callback(
                                PrinterServiceResponse(
                                    mapInstaxError(responseCode!!),
                                    printerStatus,
                                    responseCode
                                )
                            )
                            cancelPrint()
                        }

                        PrinterStatus.NOT_INITIALIZE -> {
                            callback(
                                PrinterServiceResponse(
                                    PrinterServiceStatusCode.ERR_NOT_INITIALIZED,
                                    printerStatus,
                                    responseCode
                                )
                            )
                            cancelPrint()
                        }

                        PrinterStatus.NOT_SUPPORTED -> {
                            callback(
                                PrinterServiceResponse(
                                    PrinterServiceStatusCode.PRINTER_NOT_SUPPORTED,
                                    printerStatus,
                                    responseCode
                                )
                            )
                            isPollingStopped = false
                            cancelPrint()
                        }

                        PrinterStatus.CONNECTION_LOSE -> {
                            callback(
                                PrinterServiceResponse(
                                    PrinterServiceStatusCode.CONNECTION_LOST,
                                    printerStatus,
                                    responseCode
                                )
                            )
                            onConnectionLoseOccured()
                            isPollingStopped = false
                            cancelPrint()
                        }

                        else -> {
                            isPollingStopped = false
                            cancelPrint()
                        }
                    }
                }

                override fun onProcessingErrorOccured() {}
            }

            // When checkReady returns false, this coroutine reports nothing itself.
            if (controller.checkReady(instaxRequestCallback)) {
                val instaxInfo = controller.model
                if (instaxInfo == null) {
                    instaxRequestCallback.onCompleted(PrinterStatus.NOT_INITIALIZE, null)
                } else {
                    controller.task = InstaxPrintTask(
                        byteArray,
                        imageType,
                        instaxInfo,
                        controller.lastModel!!,
                        controller.splitPackets,
                        instaxRequestCallback,
                        controller
                    )
                    controller.beginTask(instaxRequestCallback)
                }
            }
        }
    }

    /**
     * Cancels the sendImage coroutine only; it has no effect on a task that has already begun.
     */
    fun cancelJob() {
        sendImageJob?.cancel()
    }

    /**
     * Only an InstaxPrintTask is cancelled; a recorded PrintImageTask is left running. Polling is
     * resumed here only when no task was ever recorded, so callers that need polling back set
     * isPollingStopped themselves.
     */
    fun cancelPrint(isPrintingCancelledByUser: Boolean = true) {
        // The failure branches call this with the default, so isPrintingCancelledByUser stays true
        // after any failed job until the next startPrinting clears it.
        this.isPrintingCancelledByUser = isPrintingCancelledByUser
        printTask?.let {
            if (it is InstaxPrintTask) it.cancel()
        } ?: run {
            isPollingStopped = false
        }
        isPrintingInProgress = false
        broadcastPrintInfo()
    }

    /**
     * printQuality is a size limit in KB. JPEG quality starts at 100 and drops by 5 until the
     * output is strictly below printQuality * 1024 bytes, which means 20 attempts at most (100
     * down to 5). For example, with a limit of 100 (102400 bytes), 150000 bytes at 100 and 98000
     * at 95 returns the quality-95 bytes. A limit of 0 or less is never met, so it ends at the
     * full-quality fallback.
     */
    fun compressBitmap(bitmap: Bitmap, printQuality: Int): ByteArray {
        val maxSizeKB = printQuality
        var quality = 100

        // Start with maximum quality
        val baos = ByteArrayOutputStream()

        // Loop to reduce quality step by step
        while (quality > 0) {
            baos.reset() // Clear the previous output before compressing
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            val compressedSize = baos.toByteArray().size

            // If the size is within the limit, return the compressed byte array
            if (compressedSize < maxSizeKB * 1024) {
                Log.i("INSTAX_ID_ISSUANCE", "Compression success")
                return baos.toByteArray()
            }

            // Reduce quality step by step
            quality -= 5
        }

        // No quality fits the limit, so fall back to full quality
        baos.reset()
        // Recompressed at 100, so the result can be larger than the limit.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * Sends the power-setting command. getPrinterColor runs whatever status comes back, so the
     * post-connect chain continues even if the command fails.
     */
    private fun turnOffAutoPowerOff() {
        InstaxPrinter.instance.sendCommand(true, object : ObjectTaskCallback<Any, Any> {
            override fun onObjectReceived(o: Any) {
            }

            override fun onTaskStarted(task: Any) {
            }

            override fun onCompleted(status: PrinterStatus, responseCode: ResponseCode?) {
                getPrinterColor()
            }

            override fun onProcessingErrorOccured() {
            }
        })
    }

    /**
     * Pauses polling, waits 500 ms on the main looper, then sends PrintCountTask. Completion
     * resumes polling and calls onComplete(count, null, null) on OK, or (null, status, code)
     * otherwise. When checkReady refuses, this method neither calls onComplete nor clears
     * isPollingStopped.
     */
    fun getTotalPrintCount(onComplete: (Int?, PrinterStatus?, ResponseCode?) -> Unit) {
        isPollingStopped = true
        var totalprintcount = 0
        val delayMillis = 500
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            {
                val controller = InstaxPrinter.instance
                val printCountCallback = object : PrintCountCallback<PrintCountTask> {
                    override fun onPrintCountReceived(count: Int) {
                        totalprintcount = count
                    }

                    override fun onTaskStarted(task: PrintCountTask) {
                    }

                    override fun onCompleted(status: PrinterStatus, responseCode: ResponseCode?) {
                        isPollingStopped = false
                        // Its callers (SettingsActivity, TotalPrintCountCallback) take (count, status, code)
                        // with a status only on failure; this called them as (status, code, count).
                        if (status == PrinterStatus.OK) onComplete(totalprintcount, null, null) else onComplete(null, status, responseCode)
                    }

                    override fun onProcessingErrorOccured() {
                    }
                }
                if (controller.checkReady(printCountCallback)) {
                    // Requires controller.model; a null model throws here.
                    controller.task = PrintCountTask(controller.model!!, controller, printCountCallback)
                    controller.beginTask(printCountCallback)
                }
            },
            delayMillis.toLong()
        )
    }

    /**
     * Model codes SP-4, FI023, BO-22, FI017 and FI033 pass the first check, but only the last four
     * in the second check get a color task. PrinterColorCallback takes every outcome: OK and
     * NOT_SUPPORTED start polling, any other status (a busy controller too) asks again after 1 s.
     */
    internal fun getPrinterColor() {
        val instaxController = InstaxPrinter.instance
        // ResponseTask reports Coordinates (colour in y), not an Int: typed Int, the first reply threw
        // ClassCastException, and printerAddInfo, which logPrinterDetailsToGA reads, was never set.
        val callback = object : ObjectTaskCallback<Coordinates, ResponseTask> {
            override fun onObjectReceived(color: Coordinates) {
                Printer.printerAddInfo = color
                Printer.printerColor = color.y
            }

            override fun onTaskStarted(task: ResponseTask) {
            }

            override fun onCompleted(status: PrinterStatus, responseCode: ResponseCode?) {
                logPrinterDetailsToGA()
                broadcastPrintInfo()
                getPrinterInfo()
            }

            override fun onProcessingErrorOccured() {
            }
        }
        // The request reports to PrinterColorCallback, the fullest form of the callback above: a
        // printer without the colour (NOT_SUPPORTED) leaves the colour no longer UNKNOWN, so
        // PrinterInfoCallback's poll does not ask for it again at once.
        val printerColorCallback = PrinterColorCallback(this)
        // checkReady and the model list are checked first, and the task is created afterwards,
        // only when this flag was set.
        var proceedWithSendPrinterColorInfo = false
        if (instaxController.checkReady(printerColorCallback)) {
            val instaxInfo = instaxController.model
            if (instaxInfo == null) {
                // A missing model is reported as NOT_INITIALIZE, which PrinterColorCallback
                // answers by asking again after 1 s.
                printerColorCallback.onCompleted(PrinterStatus.NOT_INITIALIZE, null)
            } else if (instaxInfo.modelNumber == "SP-4" || instaxInfo.modelNumber == "FI023"
                || instaxInfo.modelNumber == "BO-22" || instaxInfo.modelNumber == "FI017"
                || instaxInfo.modelNumber == "FI033"
            ) {
                proceedWithSendPrinterColorInfo = true
            } else {
                printerColorCallback.onCompleted(PrinterStatus.NOT_SUPPORTED, null)
            }
        }
        if (proceedWithSendPrinterColorInfo) {
            val modelCode = instaxController.model?.modelNumber
            if (modelCode == "FI023" || modelCode == "FI017" || modelCode == "BO-22" || modelCode == "FI033") {
                instaxController.task = ResponseTask(instaxController, printerColorCallback)
                instaxController.beginTask(printerColorCallback)
            } else {
                printerColorCallback.onCompleted(PrinterStatus.NOT_SUPPORTED, null)
            }
        }
    }

    /**
     * Only the ordinal of responseCode is compared, so adding or reordering ResponseCode entries changes
     * which codes map to which status.
     */
    internal fun mapInstaxError(responseCode: ResponseCode): PrinterServiceStatusCode {
        // Matched by ordinal: 10 is the low battery code, 19 and 20 are the out-of-film codes
        return when (responseCode.ordinal) {
            // Any other ordinal, including ones added later, maps to PRINT_ERROR.
            10 -> PrinterServiceStatusCode.PRINT_ERROR_LOW_BATTERY
            19, 20 -> PrinterServiceStatusCode.PRINT_ERROR_NO_PAPER
            else -> PrinterServiceStatusCode.PRINT_ERROR
        }
    }

    /**
     * Sends a status with no payload to the current callback, on whichever thread the triggering
     * event arrived. It does nothing while no callback is set.
     */
    internal fun sendStatus(statusCode: PrinterServiceStatusCode) {
        callback?.let {
            it(PrinterServiceResponse(statusCode, null))
        }
    }
}
