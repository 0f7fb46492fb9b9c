/*
 * Settings screen that turns button presses into option dialogs, links and printer commands.
 * Choices made in dialogs are written straight to InstaxPreferences and reported through
 * InstaxAnalytics. The shown print total is rebuilt from the stored per-format counters whenever
 * they change. Printer work is asynchronous: the auto-sleep read and write set
 * InstaxB2BApplication.isPollingStopped before sending a command, retry on the main looper after
 * 100 ms while the printer answers CONCURRENT_REQUEST, and clear the flag once any other status
 * arrives. The firmware check picks bundled firmware data from the connected device name, compares
 * versions, and returns to the UI thread before showing any dialog.
 */
package com.elsadex.instaxb2b.ui.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.printer.InstaxPrinter
import app.printer.ObjectTaskCallback
import app.printer.PrinterStatus
import app.printer3.PrintCommand
import com.elsadex.instaxb2b.InstaxB2BApplication
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.AutoDeletionOptions
import com.elsadex.instaxb2b.analytics.AutoPowerOffTypes
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.databinding.ActivitySettingsBinding
import com.elsadex.instaxb2b.other.enums.AutoPowerOffModes
import com.elsadex.instaxb2b.other.enums.FirmWareConfiguration
import com.elsadex.instaxb2b.other.enums.PrintHistoryAutoDeletionPeriods
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.other.enums.TimerOption
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.TermsOfUseBaseActivity
import com.elsadex.instaxb2b.ui.startup.TermsOfUseActivity
import com.elsadex.instaxb2b.util.ClipboardUtils
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.ErrorMessageHandling
import com.elsadex.instaxb2b.util.extensions.DateExtensions
import com.elsadex.instaxb2b.util.extensions.ViewExtension
import device.protocol.ResponseCode
import printer.instax.AutoSleepSettingsCommand
import java.util.Date
import logging.AppLog

class SettingsActivity : TermsOfUseBaseActivity() {

    private lateinit var layoutBinding: ActivitySettingsBinding

    /**
     * Read once when the activity object is constructed. A stored value equal to the three- or
     * five-second option value maps to that option, and any other stored value falls back to OFF.
     * The timer dialog later overwrites this field and the preference together.
     */
    private var currentTimerOption: TimerOption = when (InstaxPreferences.shared.cameraTimer) {
        TimerOption.THREE_SECONDS.value -> TimerOption.THREE_SECONDS
        TimerOption.FIVE_SECONDS.value -> TimerOption.FIVE_SECONDS
        else -> TimerOption.OFF
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // layoutBinding must be assigned here, before any listener or setPrintCount touches it,
        // because it is a lateinit property and reading it earlier throws.
        layoutBinding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)

        changeTitle(getString(R.string.settings_screen_title))

        layoutBinding.txtVersionNumber.text = "V 2.3.0"

        showBackButton()

        // Hiding settings icon.
        ViewExtension.gone(layoutBinding.layoutStatusBar.imgSettings)

        // Shows the combined total of the three stored print counters as soon as the screen opens.
        setPrintCount(layoutBinding.printCountTextView)

        layoutBinding.btnBluetoothSettings.setOnClickListener {
            handleStatusBarClick()
        }

        layoutBinding.btnShootingTimer.setOnClickListener {
            // avoidMultipleClick returns false for a repeated tap, so the handler returns early
            // and a second dialog or screen is not opened on top of the first.
            if (!avoidMultipleClick()) return@setOnClickListener
            showTimerOptionDialog()
        }

        layoutBinding.btnPrinterAutoPowerOffSettings.setOnClickListener {
            if (!avoidMultipleClick()) return@setOnClickListener
            onAutoPowerOffButtonClick()
        }

        layoutBinding.btnHowToUse.setOnClickListener {
            if (!avoidMultipleClick()) return@setOnClickListener
            InstaxAnalytics.shared.logSettingsManualEvent()
            val uri = Uri.parse(getString(R.string.how_to_use_URL))
            openUrl(uri)
        }

        layoutBinding.btnFAQ.setOnClickListener {
            if (!avoidMultipleClick()) return@setOnClickListener
            InstaxAnalytics.shared.logSettingsFaqEvent()
            val uri = Uri.parse(getString(R.string.FAQ_URL))
            openUrl(uri)
        }

        layoutBinding.btnVersionUpgrade.setOnClickListener {
            // Same guard written in positive form: the firmware check only runs when
            // avoidMultipleClick returns true.
            if (avoidMultipleClick()) {
                checkAndUpdateFimware()
            }
        }

        layoutBinding.btnOSS.setOnClickListener {
            if (!avoidMultipleClick()) return@setOnClickListener
            // The open-source notices are stored as 35 separate string resources. They are joined
            // in numeric order, with no separators, into one text for the dialog.
            val ossAndAttributions = getString(R.string.OSS1) + getString(R.string.OSS2) + getString(R.string.OSS3) +
                    getString(R.string.OSS4) + getString(R.string.OSS5) + getString(R.string.OSS6) +
                    getString(R.string.OSS7) + getString(R.string.OSS8) + getString(R.string.OSS9) +
                    getString(R.string.OSS10) + getString(R.string.OSS11) + getString(R.string.OSS12) +
                    getString(R.string.OSS13) + getString(R.string.OSS14) + getString(R.string.OSS15) +
                    getString(R.string.OSS16) + getString(R.string.OSS17) + getString(R.string.OSS18) +
                    getString(R.string.OSS19) + getString(R.string.OSS20) + getString(R.string.OSS21) +
                    getString(R.string.OSS22) + getString(R.string.OSS23) + getString(R.string.OSS24) +
                    getString(R.string.OSS25) + getString(R.string.OSS26) + getString(R.string.OSS27) +
                    getString(R.string.OSS28) + getString(R.string.OSS29) + getString(R.string.OSS30) +
                    getString(R.string.OSS31) + getString(R.string.OSS32) + getString(R.string.OSS33) +
                    getString(R.string.OSS34) + getString(R.string.OSS35)
            val ossTitle = getString(R.string.oss_title_text)
            DialogFactory.showOSSAndTermsOfUseDialog(this@SettingsActivity, ossTitle, ossAndAttributions)
        }

        layoutBinding.btnRegionSettings.setOnClickListener {
            if (!avoidMultipleClick()) return@setOnClickListener
            ViewSelectedRegionActivity.start(this)
        }

        layoutBinding.btnTermsOfService.setOnClickListener {
            if (!avoidMultipleClick()) return@setOnClickListener
            TermsOfUseActivity.start(this, true)
        }

        layoutBinding.btnPrivacySettings.setOnClickListener {
            if (!avoidMultipleClick()) return@setOnClickListener
            // The privacy_policy asset folder is handed to the inherited loader. Its result
            // arrives in the lambda as it and is passed on to the privacy settings dialog.
            loadWebviewForCorrespondingPages("file:///android_asset/privacy_policy/") {
                DialogFactory.showPrivacySettingsDialog(this, it)
            }
        }

        layoutBinding.btnPrintHistoryAutoDeleteSettings.setOnClickListener {
            showPrintHistoryDeletionSettingDialog()
        }

        layoutBinding.btnPrintCountSettings.setOnClickListener {
            // The dialog callback supplies a print count. The reset event is logged with that
            // count and a UTC timestamp before the three per-format counters are zeroed. The label
            // is then rebuilt so it shows 0.
            DialogFactory.createCustomLayoutDialogForPrintCount(this) { _, printCount ->
                val sdf = with(DateExtensions) { Date().toUTCStringDateAndTimeFormat() }
                InstaxAnalytics.shared.logSettingsPrintCountResetEvent(sdf, printCount)

                InstaxPreferences.shared.widePrintCount = 0
                InstaxPreferences.shared.miniPrintCount = 0
                InstaxPreferences.shared.sqPrintCount = 0
                setPrintCount(layoutBinding.printCountTextView)
            }.show()
        }

        layoutBinding.btnTrash.setOnClickListener {
            // Opens the capture settings screen for the TRASH template type through its
            // result-returning entry point.
            CaptureSettingsActivity.startForResult(this, TemplateType.TRASH)
        }

        // Copy Smartphone ID to the clipboard
        layoutBinding.txtVersionNumber.setOnLongClickListener {

            val smartphoneID = InstaxPreferences.shared.smartPhoneId
            // The copied text is a fixed prefix followed directly by the stored smartphone ID. The
            // string resource is passed as the confirmation message for the copy.
            val appVersion = "com.example.printapp_2.3.0(91)_" + smartphoneID
            ClipboardUtils.copyTextToClipboard(this, appVersion, getString(R.string.M_setting_toast_copy))
            // Returning true marks the long press as consumed.
            true
        }

    }

    /**
     * Needs a connected printer; without one, an alert with an empty title is shown and nothing is
     * sent. Otherwise the current sleep time is read from the printer first so the dialog can
     * preselect an option: 0 preselects DISABLED, any other value ENABLED. On OK, the ENABLED
     * index sends setCurrentAutoSleepSetting(false) and any other index sends true, each after an
     * analytics event.
     */
    private fun onAutoPowerOffButtonClick() {
        if (!PrinterService.Printer.isConnected) {
            DialogFactory.showAlertDialog(this) {
                setTitle("")
                setMessage(getString(R.string.auto_power_off_no_printer_connected))
            }
            return
        }

        getCurrentAutoSleepSetting { autoSleepTime ->
            val selectedItem = if (autoSleepTime == 0) AutoPowerOffModes.DISABLED else AutoPowerOffModes.ENABLED

            val autoPowerOffItems: Array<String> = arrayOf(
                getString(R.string.auto_power_off_radio_option_power_off),
                getString(R.string.auto_power_off_radio_option_power_off_do_not_power_off)
            )
            val dialog = DialogFactory.createOptionDialog(
                context = this,
                title = getString(R.string.auto_power_off_title_text),
                content = "",
                optionsList = autoPowerOffItems,
                bottomText = "",
                positiveButtonString = getString(R.string.settings_dialog_ok_button),
                negativeButtonString = getString(R.string.settings_dialog_cancel_button),
                positiveCallback = { selectedIndex, dialog ->

                    if (selectedIndex == AutoPowerOffModes.ENABLED.value) {
                        // Auto Power off enabled state
                        InstaxAnalytics.shared.logSettingsAutoPowerOffEvent(AutoPowerOffTypes.ON)
                        setCurrentAutoSleepSetting(false)
                    } else {
                        // Auto Power off disabled state
                        InstaxAnalytics.shared.logSettingsAutoPowerOffEvent(AutoPowerOffTypes.OFF)
                        setCurrentAutoSleepSetting(true)
                    }

                    dialog.dismiss()
                },
                preSelectedIndex = selectedItem.value
            )
            // The dialog's description view is hidden because this dialog passes empty content.
            ViewExtension.gone(dialog.findViewById<View>(R.id.textDesciption))
            dialog.show()
        }
    }

    /**
     * Adds the square, wide and mini counters, puts the total in place of #arg in the template,
     * and bolds the first place where the number's digits appear. For example, counts 4, 5 and 1
     * give 10. If the substituted title were "Printed 10", indexOf returns 8 and the bold span
     * covers indices 8 to 10.
     */
    fun setPrintCount(printCountTextView: TextView) {
        val printCount = InstaxPreferences.shared.sqPrintCount +
                InstaxPreferences.shared.widePrintCount +
                InstaxPreferences.shared.miniPrintCount

        val initialTitle = getString(R.string.settings_print_count)
        val updatedTitle = initialTitle.replace("#arg", "$printCount")
        val printCountStr = printCount.toString()

        val textWithStyle = SpannableString(updatedTitle)
        val startIndex = updatedTitle.indexOf(printCountStr)
        textWithStyle.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            startIndex + printCountStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        printCountTextView.text = textWithStyle
    }

    /**
     * Offers off, three seconds and five seconds, in that order. The stored cameraTimer value is
     * passed directly as the preselected index. On OK, the index is matched against the
     * TimerOption values, and any index that is neither OFF nor THREE_SECONDS becomes
     * FIVE_SECONDS. The choice is saved to both currentTimerOption and the preferences.
     */
    private fun showTimerOptionDialog() {

        val autoDeletionOptionItems: Array<String> = arrayOf(
            getString(R.string.shooting_timer_option_off),
            getString(R.string.shooting_timer_option_three_sec),
            getString(R.string.shooting_timer_option_five_sec)
        )

        val dialog = DialogFactory.createOptionDialog(
            context = this@SettingsActivity,
            title = getString(R.string.shooting_timer_settings_title),
            content = getString(R.string.shooting_timer_settings_description),
            optionsList = autoDeletionOptionItems,
            bottomText = "",
            positiveButtonString = getString(R.string.settings_dialog_ok_button),
            negativeButtonString = getString(R.string.settings_dialog_cancel_button),
            positiveCallback = { selectedIndex, dialog ->
                currentTimerOption = when (selectedIndex) {
                    TimerOption.OFF.value -> TimerOption.OFF
                    TimerOption.THREE_SECONDS.value -> TimerOption.THREE_SECONDS
                    else -> TimerOption.FIVE_SECONDS
                }
                InstaxPreferences.shared.cameraTimer = currentTimerOption.value
                dialog.dismiss()
            },
            preSelectedIndex = InstaxPreferences.shared.cameraTimer
        )

        dialog.show()
    }

    /**
     * Options are listed as off, one day, one week and delete immediately. The chosen index is
     * mapped back through the PrintHistoryAutoDeletionPeriods index values, and any unmatched
     * index is treated as ONE_WEEK. The period is logged and then saved with an enabled flag that
     * is false only for index 0, so choosing off both stores OFF and disables deletion. The stored
     * period's index is preselected.
     */
    private fun showPrintHistoryDeletionSettingDialog() {
        val autoDeletionOptionItems: Array<String> = arrayOf(
            getString(R.string.auto_deletion_option_auto_delection_off),
            getString(R.string.auto_deletion_option_auto_delection_1day),
            getString(R.string.auto_deletion_option_auto_delection_1week),
            getString(R.string.auto_deletion_option_auto_delection_0day)
        )

        val dialog = DialogFactory.createOptionDialog(
            context = this@SettingsActivity,
            title = getString(R.string.settings_print_history_auto_delete),
            content = getString(R.string.auto_deletion_settings_description),
            optionsList = autoDeletionOptionItems,
            bottomText = getString(R.string.auto_deletion_settings_caution),
            positiveButtonString = getString(R.string.settings_dialog_ok_button),
            negativeButtonString = getString(R.string.settings_dialog_cancel_button),
            positiveCallback = { selectedIndex, dialog ->

                // Log analytics event
                val autoDeletionPeriod: PrintHistoryAutoDeletionPeriods = when (selectedIndex) {
                    PrintHistoryAutoDeletionPeriods.OFF.index -> PrintHistoryAutoDeletionPeriods.OFF
                    PrintHistoryAutoDeletionPeriods.ONE_DAY.index -> PrintHistoryAutoDeletionPeriods.ONE_DAY
                    PrintHistoryAutoDeletionPeriods.DELETE_IMMEDIATELY.index -> PrintHistoryAutoDeletionPeriods.DELETE_IMMEDIATELY
                    else -> PrintHistoryAutoDeletionPeriods.ONE_WEEK
                }
                logAutoDeleteOptionToGa(autoDeletionPeriod)

                // Disable option selection is considered as disabling auto print history deletion
                InstaxPreferences.shared.isPrintHistoryAutoDeleteEnabled = (selectedIndex != 0)

                InstaxPreferences.shared.printHistoryDeletionPeriod = autoDeletionPeriod
                dialog.dismiss()
            },
            preSelectedIndex = InstaxPreferences.shared.printHistoryDeletionPeriod.index,
            false,
            false
        )

        dialog.show()
    }

    /**
     * Maps each stored period one-to-one onto the matching analytics option. ONE_WEEK and any
     * other value go through the else branch.
     */
    private fun logAutoDeleteOptionToGa(autoDeleteOption: PrintHistoryAutoDeletionPeriods) {
        when (autoDeleteOption) {
            PrintHistoryAutoDeletionPeriods.OFF -> {
                InstaxAnalytics.shared.logSettingsAutoDeleteEvent(AutoDeletionOptions.OFF)
            }
            PrintHistoryAutoDeletionPeriods.ONE_DAY -> {
                InstaxAnalytics.shared.logSettingsAutoDeleteEvent(AutoDeletionOptions.ONE_DAY)
            }
            PrintHistoryAutoDeletionPeriods.DELETE_IMMEDIATELY -> {
                InstaxAnalytics.shared.logSettingsAutoDeleteEvent(AutoDeletionOptions.DELETE_IMMEDIATELY)
            }
            else -> {
                InstaxAnalytics.shared.logSettingsAutoDeleteEvent(AutoDeletionOptions.ONE_WEEK)
            }
        }
    }

    /**
     * Requires a connected printer and a known device firmware revision; without the revision it
     * only writes a log line and shows nothing. The bundled version for the connected model comes
     * from getFirmwareAssetPath. When both versions match, the total print count is fetched and
     * logged, and then either the status error or a dialog with version and count is shown. When
     * they differ, an update-required dialog names both versions, and its positive button opens
     * the FAQ page.
     */
    private fun checkAndUpdateFimware() {
        if (!PrinterService.Printer.isConnected) {
            DialogFactory.showAlertDialog(this) {
                setTitle("")
                setMessage(getString(R.string.auto_power_off_no_printer_connected))
            }
            return
        }

        val deviceFwVersion = InstaxPrinter.instance.model?.fwRevision
        if (deviceFwVersion != null) {
            getFirmwareAssetPath { appFwVersion, path ->
                if (deviceFwVersion == appFwVersion) {
                    // Both dialogs below are built inside runOnUiThread, so they reach the main
                    // thread no matter which thread delivers this callback.
                    PrinterService.shared.getTotalPrintCount { totalPrintCount, status, instaxError ->
                        logFirmwareUpdateCheckEvent(deviceFwVersion, appFwVersion, totalPrintCount)

                        runOnUiThread {
                            // A non-null status is treated as a failure. The error text is built
                            // from its code and the returned error, and the success dialog is
                            // skipped.
                            if (status != null) {
                                DialogFactory.showAlertDialog(this@SettingsActivity) {
                                    setTitle("")
                                    setMessage(ErrorMessageHandling.getErrorString(context, status.code, instaxError))
                                    setCancelable(true)
                                }
                                return@runOnUiThread
                            }
                            val updatedFirmwareDescription1 = getString(R.string.firmware_version_number).replace("#arg", appFwVersion)
                            val updatedFirmwareDescription2 = getString(R.string.total_print_count).replace("#arg", totalPrintCount.toString())

                            DialogFactory.showAlertDialog(this@SettingsActivity) {
                                setTitle(getString(R.string.firmware_version_updated))
                                setMessage(updatedFirmwareDescription1 + " \n" + updatedFirmwareDescription2)
                            }
                        }
                    }
                } else {
                    // In this branch no count has been fetched yet, so
                    // logFirmwareUpdateRequiredEvent requests one itself before logging.
                    logFirmwareUpdateRequiredEvent(deviceFwVersion, appFwVersion)
                    var updatedFirmwareDescription = getString(R.string.firmware_version_updation_required)
                    // #arg1 is replaced first, and #arg2 afterwards. The device version goes into
                    // the first placeholder and the bundled version into the second.
                    updatedFirmwareDescription = updatedFirmwareDescription.replace("#arg1", deviceFwVersion)
                    updatedFirmwareDescription = updatedFirmwareDescription.replace("#arg2", appFwVersion)
                    DialogFactory.showAlertDialog(this@SettingsActivity) {
                        setTheme(R.style.AlertDialogCustom)
                        setTitle(getString(R.string.firmware_version_upto_date_alert))
                        setMessage(updatedFirmwareDescription)
                            .setPositiveButton(getString(R.string.firmware_version_set_button)) { _, _ ->
                                val uri = Uri.parse(getString(R.string.FAQ_URL))
                                openUrl(uri)
                            }
                            .setNegativeButton(getString(R.string.firmware_version_later), null)
                    }
                }
            }

        } else {
            AppLog.log("checkForFirmwareUpdate : instaxInfo?.fwRevision is not available")
        }
    }

    /**
     * Requests the total print count and logs the update-check event only when a non-null count
     * comes back. The model-and-serial argument is null when the printer model is null.
     */
    fun logFirmwareUpdateRequiredEvent(deviceFwVersion: String, appFwVersion: String) {
        PrinterService.shared.getTotalPrintCount { totalPrintCount, _, _ ->
            if (totalPrintCount != null) {
                InstaxAnalytics.shared.logSettingsFwUpdateCheckEvent(
                    InstaxPrinter.instance.model?.getModelAndSerial(),
                    deviceFwVersion,
                    appFwVersion,
                    totalPrintCount
                )
            }
        }
    }

    /**
     * Logs the same event for a count the caller already holds. A null count skips logging.
     */
    fun logFirmwareUpdateCheckEvent(deviceFwVersion: String, appFwVersion: String, totalPrintCount: Int?) {
        if (totalPrintCount != null) {
            InstaxAnalytics.shared.logSettingsFwUpdateCheckEvent(
                InstaxPrinter.instance.model?.getModelAndSerial(),
                deviceFwVersion,
                appFwVersion,
                totalPrintCount
            )
        }
    }

    /**
     * Any exception from starting the view intent is caught and only printed, such as
     * ActivityNotFoundException when no app handles the URI. In that case the tap does nothing
     * visible.
     */
    fun openUrl(uri: Uri) {

        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tries Chrome first, in a new task. If Chrome is missing, the package restriction is cleared
     * and the same intent is started for any app that handles it.
     */
    private fun openUrlWithBrowser(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setPackage("com.android.chrome")
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // Chrome is not available, so let the system choose a browser instead
            intent.setPackage(null)
            startActivity(intent)
        }
    }

    /**
     * Picks the bundled firmware version and path by testing whether the connected device's name
     * contains each printer type id. The order is BOD, LINK_WIDE, LINK_2, SQUARE_LINK, LINK_3, and
     * the first match wins, so the order matters if one id contains another. With no connected
     * device or no match, the callback is never called.
     */
    private fun getFirmwareAssetPath(callback: (version: String, path: String) -> Unit) {
        val printerName = PrinterService.Printer.connectedDevice?.first

        if (printerName != null && printerName.contains(PrinterService.PrinterType.BOD.id)) {
            callback(FirmWareConfiguration.BOD.version, FirmWareConfiguration.BOD.path)
        } else if (printerName != null && printerName.contains(PrinterService.PrinterType.LINK_WIDE.id)) {
            callback(FirmWareConfiguration.BO22.version, FirmWareConfiguration.BO22.path)
        } else if (printerName != null && printerName.contains(PrinterService.PrinterType.LINK_2.id)) {
            callback(FirmWareConfiguration.BO23.version, FirmWareConfiguration.BO23.path)
        } else if (printerName != null && printerName.contains(PrinterService.PrinterType.SQUARE_LINK.id)) {
            callback(FirmWareConfiguration.BO17.version, FirmWareConfiguration.BO17.path)
        } else if (printerName != null && printerName.contains(PrinterService.PrinterType.LINK_3.id)) {
            callback(FirmWareConfiguration.BO33.version, FirmWareConfiguration.BO33.path)
        }
    }

    /**
     * Stops polling, sends PrintCommand(1) and captures the value delivered to onObjectReceived.
     * On CONCURRENT_REQUEST the whole call is reposted after 100 ms with polling still stopped,
     * and the repost starts from a fresh local set to 0. Any other status resumes polling and
     * delivers the captured time on the UI thread, so 0 is delivered if no object arrived.
     */
    private fun getCurrentAutoSleepSetting(callback: (autoSleepTime: Int) -> Unit) {
        InstaxB2BApplication.isPollingStopped = true
        var autoSleepTime = 0
        InstaxPrinter.instance.startTask(PrintCommand(1), object : ObjectTaskCallback<PrintCommand, AutoSleepSettingsCommand> {
            override fun onObjectReceived(model: PrintCommand) {
                autoSleepTime = model.x // the reply's first short (PrintCommand.x) is the sleep time
            }

            override fun onTaskStarted(task: AutoSleepSettingsCommand) {
            }

            override fun onCompleted(resultStatus: PrinterStatus, responseCode: ResponseCode?) {

                if (resultStatus == PrinterStatus.CONCURRENT_REQUEST) {
                    // Printer is busy; retry shortly
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ getCurrentAutoSleepSetting(callback) }, 100)
                    return
                }
                InstaxB2BApplication.isPollingStopped = false
                runOnUiThread { callback(autoSleepTime) }
            }

            override fun onProcessingErrorOccured() {
            }
        })
    }

    /**
     * Works like the read: polling is stopped, the boolean goes out through sendCommand, and a
     * CONCURRENT_REQUEST reply reposts the same call after 100 ms. Any other completion status
     * resumes polling. Nothing about the outcome is passed back to the caller.
     */
    fun setCurrentAutoSleepSetting(isAutoSleepOff: Boolean) {
        InstaxB2BApplication.isPollingStopped = true
        InstaxPrinter.instance.sendCommand(isAutoSleepOff, object : ObjectTaskCallback<PrintCommand, AutoSleepSettingsCommand> {
            override fun onObjectReceived(model: PrintCommand) {
            }

            override fun onTaskStarted(task: AutoSleepSettingsCommand) {
            }

            override fun onCompleted(resultStatus: PrinterStatus, responseCode: ResponseCode?) {
                if (resultStatus == PrinterStatus.CONCURRENT_REQUEST) {
                    // Printer is busy; retry shortly
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ setCurrentAutoSleepSetting(isAutoSleepOff) }, 100)
                    return
                }
                InstaxB2BApplication.isPollingStopped = false
            }

            override fun onProcessingErrorOccured() {
            }
        })
    }

    companion object {

        private const val TAG = "SettingsActivity"
        const val ATTACHED_FW_PATH = "Firmware/FW_F013.DAT"

        /**
         * Launches the settings screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, SettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

}
