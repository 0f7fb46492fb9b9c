/*
 * Supplies the shared behaviour for the app's screens: the header bar (settings, home and back
 * buttons plus a Bluetooth status area), permission checks with follow-up dialogs, a Remote Config
 * version check, and error and status dialogs. On every onResume it wires the header click
 * handlers, draws the status bar from the current printer info and subscribes to EventBus for
 * printer info and error events, and onPause disposes both subscriptions. Printer updates go
 * through updateStatusBar, which notifies the optional PrinterStatusListener and redraws the
 * status view. Click debouncing shares one timestamp, and the shouldNavigate flag lets subclass
 * click hooks cancel the default navigation for one click.
 */
package com.elsadex.instaxb2b.ui.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.AppPermissionStatus
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.databinding.InstaxCardSwitchLayoutBinding
import com.elsadex.instaxb2b.databinding.InstaxCardSwitchLayoutTabBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.event.ErrorInfo
import com.elsadex.instaxb2b.event.EventBus
import com.elsadex.instaxb2b.event.PrinterInfoEvent
import com.elsadex.instaxb2b.listeners.PrinterStatusListener
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.permissions.PermissionManager
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.home.TopScreenActivity
import com.elsadex.instaxb2b.ui.settings.BluetoothConnectionActivity
import com.elsadex.instaxb2b.ui.settings.SettingsActivity
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.ErrorMessageHandling
import com.elsadex.instaxb2b.util.Helper
import com.elsadex.instaxb2b.util.StatusBarUpdater
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

import imagepicker.ui.ExtensionGroup
import imagepicker.ui.ImagePickerConfiguration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.metrics.ResultCodeMapper
import app.printer3.PrinterStatus
import app.core.BaseActivity2
import device.protocol.ResponseCode
import logging.AppLog

/**
 * Subclass layouts provide the header view ids. Almost every lookup uses a safe call, so a screen
 * without a given view simply skips it; changeTitle is the exception.
 */
abstract class BaseActivity : BaseActivity2() {

    /**
     * Holds the elapsedRealtime value, in milliseconds, of the last click that avoidMultipleClick
     * accepted, and every debounced action shares it. It starts at 0, so the first call passes
     * once the device has been up longer than the delay.
     */
    private var lastClicked: Long = 0
    /**
     * Created in onResume and disposed in onPause. Each resume replaces the reference with a new
     * subscription.
     */
    private var printerInfoDisposable: Disposable? = null
    private var errorInfoDisposable: Disposable? = null

    /**
     * Only one listener is kept. When it is null, connection changes still redraw the status bar
     * but notify no one.
     */
    private var printerStatusListener : PrinterStatusListener? = null

    /**
     * Written only inside the checkBluetoothPermission permission callback. As a lateinit, reading
     * it before the first assignment throws.
     */
    lateinit var bluetoothPermissionStatus : AppPermissionStatus

    /**
     * A subclass's settingsAndHomeButtonClick or homeButtonClick hook can set this to false to
     * suppress the default navigation. The click handler resets it to true after every click, so
     * the suppression lasts for that one click only.
     */
    var shouldNavigate = true

    /**
     * Handles Click on BACK button in [BaseActivity] widget.
     *
     * @param [view] will be the BACK Button to which click should be handled.
     */
    open fun backClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /** All the stream's bytes: InputStream.readAllBytes from API 33, the Kotlin read before (the screens call it as inputStream.readAllBytesAppCompact()). */
    fun java.io.InputStream.readAllBytesAppCompact(): ByteArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) readAllBytes() else readBytes()

    /**
     * Accepts a click only when at least mDelay ms have passed since the last accepted one, and
     * records the time only on acceptance, so rejected taps do not extend the window. Example:
     * accepted at 5000, a tap at 5400 gives 400 < 1000 and returns false; a tap at 6000 gives
     * 1000, which is not < 1000, so it returns true and stores 6000. elapsedRealtime is monotonic,
     * so wall-clock changes do not affect the result.
     */
    fun avoidMultipleClick(mDelay : Int = 1000): Boolean {
        return if(SystemClock.elapsedRealtime() - lastClicked < mDelay){
            false
        } else {
            lastClicked = SystemClock.elapsedRealtime()
            true
        }
    }

    /**
     * Replaces any earlier listener. The last screen to call this receives the connect and
     * disconnect callbacks.
     */
    fun setPrinterStatusListener(printerStatusListener: PrinterStatusListener) {
        this.printerStatusListener = printerStatusListener
    }

    /**
     * A null printerInfo counts as disconnected. The listener is called on every update, not just
     * when the state changes, so its handlers must tolerate repeated calls. Runs from onResume
     * with the cached printer info and again for each PrinterInfoEvent.
     */
    fun updateStatusBar(printerInfo: PrinterStatus?) {
        if (printerInfo == null) {
            printerDisconnected()
        } else {
            printerConnected()
        }
        findViewById<View>(R.id.layoutBtConnectionStatus)?.also {
            StatusBarUpdater(this, printerInfo, it).updateStatusBar()
        }
    }

    private fun printerConnected() {
        printerStatusListener?.onPrinterConnected()
    }

    private fun printerDisconnected() {
        printerStatusListener?.onPrinterDisconnected()
    }

    /**
     * Uses !!, so the current layout must contain txtEventName or this throws. Subclasses can
     * override it to set the title differently.
     */
    open fun changeTitle(title: String) {
        findViewById<TextView>(R.id.txtEventName)!!.text = title
    }

    /**
     * Runs on every onResume. setOnClickListener keeps a single listener per view, so repeated
     * calls replace the handlers rather than stacking them. Settings, home and the status area are
     * blocked while a print is running and show the print-in-progress alert instead; the back area
     * is never blocked.
     */
    private fun setStatusBarClickListener() {
        findViewById<ImageView>(R.id.imgSettings)?.setOnClickListener { view ->
            if(!PrinterService.shared.isPrintingInProgress()){
                // The subclass hook runs before navigation so that it can clear shouldNavigate
                // first.
                settingsAndHomeButtonClick(view)
                if (shouldNavigate) {
                    // navigateHome starts SettingsActivity on top of this screen without finishing
                    // it.
                    navigateHome()
                }
                shouldNavigate = true
            }else{
                showPrintInprogressAlert()
            }
        }
        findViewById<View>(R.id.imgHome)?.setOnClickListener { view ->
            if(!PrinterService.shared.isPrintingInProgress()){
                homeButtonClick(view)
                if (shouldNavigate) {
                    navigateTopscreen()
                    // The stored shouldResumeMigration flag is cleared only when the home
                    // navigation actually happens.
                    InstaxPreferences.shared.shouldResumeMigration = false
                }
                shouldNavigate = true
            }else{
                showPrintInprogressAlert()
            }
        }
        findViewById<View>(R.id.viewBackBtnArea)?.setOnClickListener { view ->
            backClick(view)
        }
        findViewById<View>(R.id.layoutBtConnectionStatus)?.setOnClickListener {
            if(!PrinterService.shared.isPrintingInProgress()){
                handleStatusBarClick()
            }else{
                showPrintInprogressAlert()
            }
        }
    }

    /** Opens the Bluetooth connection screen once the required permissions are available. */
    fun handleStatusBarClick() {
        // Debouncing comes before the permission flow, so a double tap cannot open two permission
        // requests or two connection screens.
        if (avoidMultipleClick()) {
            checkSettingsPermission {
                BluetoothConnectionActivity.startForResult(this, false)
            }
        }
    }

    /**
     * Empty hook that the settings icon calls before its default navigation. Override it to add
     * work or to set shouldNavigate to false.
     */
    open fun settingsAndHomeButtonClick(view: View) {

    }

    /**
     * Empty hook that the home icon calls before it returns to the top screen. Works the same way
     * as settingsAndHomeButtonClick.
     */
    open fun homeButtonClick(view: View) {

    }

    fun navigateHome() {
        SettingsActivity.start(this)
    }

    /**
     * finishAffinity closes this activity and the activities below it in the task that share its
     * affinity, so the top screen is left as the only screen of the flow.
     */
    fun navigateTopscreen() {
        TopScreenActivity.start(this)
        finishAffinity()
    }

    /**
     * Hides the back icon together with viewBackBtnArea, which is the view that carries the back
     * click listener, so the hidden button cannot be tapped.
     */
    fun hideBackButton() {
        findViewById<ImageView>(R.id.imgBack)?.gone()
        findViewById<View>(R.id.viewBackBtnArea)?.gone()
    }

    fun showBackButton() {
        findViewById<ImageView>(R.id.imgBack)?.show()
        findViewById<View>(R.id.viewBackBtnArea)?.show()
    }

    fun showHomeButton() {
        findViewById<ImageView>(R.id.imgHome)?.show()
    }

    fun hideHomeButton() {
        findViewById<ImageView>(R.id.imgHome)?.gone()
    }

    // region Bluetooth scanning stuff

    fun checkSettingsPermission(completion: () -> Unit) {
        PermissionManager.checkPermissions(this, *getRequiredBluetoothPermissionsList()) { granted, _ ->
            if (granted) {
                if(!isAndroidVersion12AndAbove()){
                    if (!Helper.isGPSEnabled(this@BaseActivity)) {
                        DialogFactory.showCustomGPSPermissionRequiredDialog(this@BaseActivity) {
                            completion()
                        }
                    } else {
                        completion()
                    }
                }else{
                    completion()
                }
            } else {
                // The wording is chosen by OS level to match the permission set requested for that
                // level.
                val messageText = if (isAndroidVersion12AndAbove()) {
                    getString(R.string.media_and_location_permission_required_dialog_content_aboveAndroid12)
                } else {
                    getString(R.string.media_and_location_permission_required_dialog_content)
                }
                val settingButtonTitle = getString(R.string.go_to_settings_btn_permission_required_dialog)
                val createAlertDialog = DialogFactory.createAlertDialogWithPositiveButton(
                    this,
                    messageText,
                    cancelable = false,
                    positiveButtonText = settingButtonTitle
                ) {
                    PermissionManager.openAppSettingsPage(this)
                }
                DialogFactory.showWithAdjustedTextSize(createAlertDialog)
            }
        }
    }

    /**
     * Requests CAMERA. The result starts as false and is whatever the callback has written by the
     * time checkPermissions returns. On denial, a non-cancelable dialog offers Cancel or a jump to
     * the app settings.
     */
    fun checkCameraPermission(): Boolean {
        var permissionStatus :Boolean = false
        PermissionManager.checkPermissions(this, Manifest.permission.CAMERA) { granted, _ ->
            if (granted) {
                permissionStatus = true
            }
            else {
                permissionStatus = false
                val messageText = getString(R.string.camera_permission_required_dialog_content)

                val settingButtonTitle = getString(R.string.go_to_settings_btn_permission_required_dialog)
                val cancelButtonTitle = getString(R.string.alert_action_cancel)
                val createAlertDialog = DialogFactory.createAlertDialogWithPositiveButton(
                    this,
                    messageText,
                    cancelable = false,
                    negativeButtonText = cancelButtonTitle,
                    positiveButtonText = settingButtonTitle
                ) {
                    PermissionManager.openAppSettingsPage(this)
                }
                DialogFactory.showWithAdjustedTextSize(createAlertDialog)
            }
        }
        return permissionStatus
    }

    /**
     * Media Permissions for below and above android version 13
     * Show permission dialog if given permission not granted already
     * */
    fun checkMediaPermission(completion: () -> Unit){
        // Unlike checkSettingsPermission, the denial dialog here also has a Cancel button.
        // completion runs only after a grant.
        PermissionManager.checkPermissions(this, *getMediaPermissionsList()) { granted, _ ->
            if (granted) {
                completion()
            } else {
                val messageText = if (isAndroidVersion12AndAbove()) {
                    getString(R.string.media_and_location_permission_required_dialog_content_aboveAndroid12)
                } else {
                    getString(R.string.media_and_location_permission_required_dialog_content)
                }
                val settingButtonTitle = getString(R.string.go_to_settings_btn_permission_required_dialog)
                val cancelButtonTitle = getString(R.string.alert_action_cancel)
                val createAlertDialog = DialogFactory.createAlertDialogWithPositiveButton(
                    this,
                    messageText,
                    cancelable = false,
                    negativeButtonText = cancelButtonTitle,
                    positiveButtonText = settingButtonTitle
                ) {
                    PermissionManager.openAppSettingsPage(this)
                }
                DialogFactory.showWithAdjustedTextSize(createAlertDialog)
            }
        }
    }

    /**
     * From API 33, READ_MEDIA_IMAGES is the permission that covers reading images;
     * READ_EXTERNAL_STORAGE applies only below that level.
     */
    private fun getMediaPermissionsList(): Array<String> {
        return if (isAndroidVersionIs13AndAbove()) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Setting minimumFetchIntervalInSeconds to 0 means each call fetches from the server instead
     * of reusing a cached fetch. Both defaults equal the hard-coded current code 91, so with no
     * server values neither dialog appears. The fetch starts only after the defaults have been
     * stored, and the comparison runs whether the fetch succeeded or not, using whatever values
     * are active at that point.
     */
    fun checkVersionUpdate() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        val remoteConfigDefaults: MutableMap<String, Any> = HashMap()
        remoteConfigDefaults["android_app_minimum_version_code"] = 91
        remoteConfigDefaults["android_app_latest_version_code"] = 91

        remoteConfig.setDefaultsAsync(remoteConfigDefaults).addOnSuccessListener {
            remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    remoteConfig.activate()
                }
                // Values are read as strings and parsed, so a non-numeric value throws
                // NumberFormatException; it is caught here and no dialog is shown.
                try {
                    // current app version code
                    val appVersionCode = 91
                    val latestAppVersionCode = remoteConfig.getString("android_app_latest_version_code").toInt()
                    val minimumAppVersionCode = remoteConfig.getString("android_app_minimum_version_code").toInt()

                    // The minimum is checked first, so a forced dialog wins. Example: minimum 95
                    // and latest 100 give 91 < 95, a forced dialog. Minimum 80 and latest 100 give
                    // 91 < 100, an optional dialog. Minimum 80 and latest 91 give no dialog.
                    if (appVersionCode < minimumAppVersionCode)
                        showUpdateAvailableDialog(true)
                    else if (appVersionCode < latestAppVersionCode)
                        showUpdateAvailableDialog(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * From API 31, scanning and connecting need the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT
     * permissions. Below that, scanning needs fine location, which is also why
     * checkSettingsPermission checks GPS there.
     */
    private fun getRequiredBluetoothPermissionsList(): Array<String> {
        return if (isAndroidVersion12AndAbove()) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
    }

    /** Requests the Bluetooth permissions and returns the stored permission status. */
    fun checkBluetoothPermission(): AppPermissionStatus {
        // The callback sets the field to GRANTED or DENIED, and the method returns the field as it
        // stands when checkPermissions returns.
        PermissionManager.checkPermissions(
            this, *getRequiredBluetoothPermissionsList()
        ) { granted, _ ->
            bluetoothPermissionStatus = if (granted) {
                AppPermissionStatus.GRANTED
            } else {
                AppPermissionStatus.DENIED
            }
        }
        return bluetoothPermissionStatus
    }

    /**
     * Shown when settings, home or the status area is tapped while a print is running. The dialog
     * has an empty title and can be dismissed.
     */
    fun showPrintInprogressAlert() {
        DialogFactory.showAlertDialog(this) {
            setTitle("")
            setMessage(getString(R.string.M_photo_preview_toast_print))
            setCancelable(true)
        }
    }

    /**
     * forceUpdate is passed as createAlertDialog's last argument. The positive action opens the
     * market details URI and then finishes this activity; the negative action does nothing.
     */
    fun showUpdateAvailableDialog(forceUpdate:Boolean) {
        val titleText = getString(R.string.app_update_title)
        val messageText = getString(R.string.app_update_content)

        DialogFactory.createAlertDialog(
            this,
            titleText,
            messageText,
            getString(R.string.app_update_ok_button),
            getString(R.string.cancel),
            {
                browseUrl(Uri.parse("market://details?id=com.example.photoprinter"))
                finish()
            },
            {

            },
            forceUpdate
        ).show()
    }

    /**
     * Any failure to start the activity, such as no app handling the URI, is caught and printed.
     * The caller carries on, so the update dialog's finish() still runs.
     */
    fun browseUrl(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cuts text into consecutive chunks of size characters; only the last chunk can be shorter.
     * Example: "abcdefg" with size 3 gives ["abc", "def", "g"]. An empty text gives an empty
     * array. size must be positive, otherwise start never advances.
     */
    fun splitToNChar(text: String, size: Int): Array<String> {
        val ret = ArrayList<String>()
        val length = text.length
        var start = 0
        while (start < length) {
            val end = start + size
            ret.add(text.substring(start, minOf(end, length)))
            start = end
        }
        return ret.toTypedArray()
    }

    /**
     * Besides answering, this clears the stored server token when the code matches the
     * expired-token value. A null code never matches.
     */
    fun isTokenExpiredError(errorCode: Int?): Boolean {
        if (errorCode == ApiErrorCodes.TOKEN_EXPIRED.value) {
            InstaxPreferences.shared.updateServerToken(null)
            return true
        }
        return false
    }

    /**
     * The dialog uses the app name as its title, cannot be cancelled, and OK only dismisses it.
     * Codes that getMessage does not map produce an empty message.
     */
    fun showAlertStatusCode(printerServiceStatusCode: PrinterServiceStatusCode) {
        val message = printerServiceStatusCode.getMessage()
        AlertDialog.Builder(this).setTitle(R.string.app_name)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    /**
     * @return the localized message corresponding to the status code.
     */
    fun PrinterServiceStatusCode.getMessage(): String {
        // Declared as a member extension because it needs this activity's getString, so it can be
        // used only inside BaseActivity and its subclasses. Any status code not listed maps to an
        // empty string.
        return when (this) {
            PrinterServiceStatusCode.OK -> getString(R.string.status_code_ok)
            PrinterServiceStatusCode.ERR_DEVICE_NOT_CONNECTED -> getString(R.string.status_code_err_device_not_connected)
            PrinterServiceStatusCode.PREPARING_IMAGE -> getString(R.string.status_code_preparing_image)
            PrinterServiceStatusCode.PRINT_ERROR -> getString(R.string.status_code_print_error)
            PrinterServiceStatusCode.PRINT_ERROR_NO_PAPER -> getString(R.string.status_code_print_error_no_paper)
            PrinterServiceStatusCode.PRINT_ERROR_LOW_BATTERY -> getString(R.string.status_code_print_error_low_battery)
            PrinterServiceStatusCode.TRANSFERRING_IMAGE -> getString(R.string.status_code_transferring_image)
            PrinterServiceStatusCode.PRINTING_IMAGE -> getString(R.string.status_code_printing_image)
            PrinterServiceStatusCode.PRINT_OK -> getString(R.string.status_code_print_ok)
            PrinterServiceStatusCode.SCANNING_STARTED -> getString(R.string.status_code_scanning_started)
            PrinterServiceStatusCode.SCANNING_STOPPED -> getString(R.string.status_code_scanning_stoped)
            PrinterServiceStatusCode.CONNECTION_FAILED -> getString(R.string.status_code_connection_failed)
            PrinterServiceStatusCode.PRINTER_CONNECTED -> getString(R.string.status_code_printer_connected)
            PrinterServiceStatusCode.PRINTER_DISCONNECTED -> getString(R.string.status_code_printer_disconnected)
            PrinterServiceStatusCode.ERR_BLUETOOTH_NOT_ENABLED -> getString(R.string.status_code_err_bluetooth_not_enabled)
            else -> ""
        }
    }

    /**
     * Stores the template image name and ID as a pair in the shared preferences store.
     * getSelectedTemplate reads back the image name, and createMergedImage uses the ID.
     */
    fun setSelectedTemplate(fileName: String?, id: String?) {
        InstaxPreferences.shared.selectedTemplateImage = fileName
        InstaxPreferences.shared.selectedTemplateID = id
    }

    /**
     * Written to separate preference keys, so it does not change the current selection that
     * setSelectedTemplate stores.
     */
    fun setLastSelectedTemplate(
        fileName: String?,
        id: String?
    ) {
        InstaxPreferences.shared.lastSelectedTemplateImage = fileName
        InstaxPreferences.shared.lastSelectedTemplateId = id

    }

    fun getSelectedTemplate(): String? {
        return InstaxPreferences.shared.selectedTemplateImage
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33; below that the status is
     * reported as GRANTED. This only reads the status and never prompts.
     */
    fun checkNotificationPermission(): AppPermissionStatus {
        return if (isAndroidVersionIs13AndAbove()) {
            if(hasPermissionFor(Manifest.permission.POST_NOTIFICATIONS))
                AppPermissionStatus.GRANTED
            else
                AppPermissionStatus.DENIED
        }else{
            AppPermissionStatus.GRANTED
        }
    }

    /**
     * Reports the current grant state without prompting, unlike checkCameraPermission.
     */
    fun checkCameraAccessPermission(): AppPermissionStatus {
        return if(hasPermissionFor(Manifest.permission.CAMERA))
            AppPermissionStatus.GRANTED
        else
            AppPermissionStatus.DENIED
    }

    /**
     * Checks the same permission that getMediaPermissionsList would request at this OS level,
     * without prompting.
     */
    fun checkPhotoAccessPermission(): AppPermissionStatus {
        return if(isAndroidVersionIs13AndAbove()){
            if(hasPermissionFor(Manifest.permission.READ_MEDIA_IMAGES))
                AppPermissionStatus.GRANTED
            else
                AppPermissionStatus.DENIED
        }else{
            if(hasPermissionFor(Manifest.permission.READ_EXTERNAL_STORAGE))
                AppPermissionStatus.GRANTED
            else
                AppPermissionStatus.DENIED
        }
    }

    /**
     * The dialog cannot be cancelled and is passed an empty title. Tapping OK finishes this
     * activity only when shouldFinish is true.
     */
    fun displayTemplateLimitExceedDialog(message :String,shouldFinish:Boolean = false) {
        val okBtnTitle = resources.getString(R.string.settings_dialog_ok_button)
        val createAlertDialog = DialogFactory.createAlertDialogWithPositiveButton(
            this,
            message,
            "",
            cancelable = false,
            positiveButtonText = okBtnTitle){
            if (shouldFinish) {
                finish()
            }
        }
        DialogFactory.showWithAdjustedTextSize(createAlertDialog)
    }

    /**
     * All three tabs are first reset to the light background so that the previously chosen tab
     * does not stay dark. Then the selected tab gets the dark background with white tint and text,
     * and the other two get summaryScreenCountTextColor.
     */
    fun updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutBinding: InstaxCardSwitchLayoutBinding,
                                                cardType: CardType) {
        cardSwitchLayoutBinding.printHistorySwitchMini.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
        cardSwitchLayoutBinding.printHistorySwitchSquare.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
        cardSwitchLayoutBinding.printHistorySwitchWide.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
        when (cardType) {
            CardType.MINI -> {
                cardSwitchLayoutBinding.printHistorySwitchMini.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                cardSwitchLayoutBinding.miniCard.backgroundTintList = getColorStateList(R.color.white)
                cardSwitchLayoutBinding.squareCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.wideCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.miniCardText.setTextColor(getColor(R.color.white))
                cardSwitchLayoutBinding.squareCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                cardSwitchLayoutBinding.wideCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
            }
            CardType.SQUARE -> {
                cardSwitchLayoutBinding.printHistorySwitchSquare.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                cardSwitchLayoutBinding.squareCard.backgroundTintList = getColorStateList(R.color.white)
                cardSwitchLayoutBinding.miniCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.wideCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.squareCardText.setTextColor(getColor(R.color.white))
                cardSwitchLayoutBinding.miniCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                cardSwitchLayoutBinding.wideCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
            }
            CardType.WIDE -> {
                cardSwitchLayoutBinding.printHistorySwitchWide.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                cardSwitchLayoutBinding.wideCard.backgroundTintList = getColorStateList(R.color.white)
                cardSwitchLayoutBinding.squareCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.miniCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.wideCardText.setTextColor(getColor(R.color.white))
                cardSwitchLayoutBinding.miniCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                cardSwitchLayoutBinding.squareCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
            }
        }
    }

    /**
     * Same logic as the overload above. The phone and tablet layouts produce distinct binding
     * classes, so any change to one overload must be repeated in the other.
     */
    fun updateCardSwitchLayoutBasedOnSelection(cardSwitchLayoutBinding: InstaxCardSwitchLayoutTabBinding,
                                               cardType: CardType) {
        cardSwitchLayoutBinding.printHistorySwitchMini.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
        cardSwitchLayoutBinding.printHistorySwitchSquare.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
        cardSwitchLayoutBinding.printHistorySwitchWide.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
        when (cardType) {
            CardType.MINI -> {
                cardSwitchLayoutBinding.printHistorySwitchMini.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                cardSwitchLayoutBinding.miniCard.backgroundTintList = getColorStateList(R.color.white)
                cardSwitchLayoutBinding.squareCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.wideCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.miniCardText.setTextColor(getColor(R.color.white))
                cardSwitchLayoutBinding.squareCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                cardSwitchLayoutBinding.wideCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
            }
            CardType.SQUARE -> {
                cardSwitchLayoutBinding.printHistorySwitchSquare.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                cardSwitchLayoutBinding.squareCard.backgroundTintList = getColorStateList(R.color.white)
                cardSwitchLayoutBinding.miniCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.wideCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.squareCardText.setTextColor(getColor(R.color.white))
                cardSwitchLayoutBinding.miniCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                cardSwitchLayoutBinding.wideCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
            }
            CardType.WIDE -> {
                cardSwitchLayoutBinding.printHistorySwitchWide.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                cardSwitchLayoutBinding.wideCard.backgroundTintList = getColorStateList(R.color.white)
                cardSwitchLayoutBinding.squareCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.miniCard.backgroundTintList = getColorStateList(R.color.summaryScreenCountTextColor)
                cardSwitchLayoutBinding.wideCardText.setTextColor(getColor(R.color.white))
                cardSwitchLayoutBinding.miniCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
                cardSwitchLayoutBinding.squareCardText.setTextColor(getColor(R.color.summaryScreenCountTextColor))
            }
        }
    }

    /**
     * Picks the startup permission set by OS level: API 33 and above adds POST_NOTIFICATIONS and
     * uses READ_MEDIA_IMAGES; API 31–32 uses the new Bluetooth permissions with
     * READ_EXTERNAL_STORAGE; lower levels use storage write, fine location and BLUETOOTH_ADMIN.
     * CAMERA is in all three sets.
     */
    fun getStartUpPermissionsList(): Array<String> {
        return if (isAndroidVersionIs13AndAbove()) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA,
                Manifest.permission.POST_NOTIFICATIONS)
        } else if(isAndroidVersion12AndAbove()){
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
        }else{
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.CAMERA)
        }
    }

    /**
     * The picker allows a single image, hides the camera, and uses one title for both the photos
     * and folders headers.
     */
    fun getImagePickerConfig() = ImagePickerConfiguration().also {
        it.headerTextGallery = getString(R.string.moments)
        it.headerTextAlbum = getString(R.string.my_albums)
        it.headerTextCancel = getString(R.string.cancel)
        val photosTitle = getString(R.string.photos)
        it.headerTextPhotos = photosTitle
        it.headerTextFolders = photosTitle
        it.showCamera = false
        it.autoDownloadWhenOriginalSelected = false
        it.imageLimit = 1
        it.extensionGroup = ExtensionGroup.BASIC1
    }

    /**
     * Currently the same settings as getImagePickerConfig. It is kept as a separate method so the
     * frame-edit picker can be changed on its own.
     */
    fun getImagePickerConfigFrameEdit() = ImagePickerConfiguration().also {
        it.headerTextGallery = getString(R.string.moments)
        it.headerTextAlbum = getString(R.string.my_albums)
        it.headerTextCancel = getString(R.string.cancel)
        val photosTitle = getString(R.string.photos)
        it.headerTextPhotos = photosTitle
        it.headerTextFolders = photosTitle
        it.showCamera = false
        it.autoDownloadWhenOriginalSelected = false
        it.imageLimit = 1
        it.extensionGroup = ExtensionGroup.BASIC1
    }

    /**
     * Looks up the template details for the stored selected template ID in the database. It then
     * merges them with the image according to the stored card type, and the result may be null.
     */
    fun createMergedImage(image: Bitmap) : Bitmap? {
        val templateDetails = InstaxDatabaseClient.shared.getTemplateDetails(InstaxPreferences.shared.selectedTemplateID)
        return CompositeImageUtil(this).createMergedImageFromCustomFrame(
            image,
            templateDetails,
            InstaxPreferences.shared.selectedCardType
        )
    }

    /**
     * Casts each view to TextView, so passing any other view type throws ClassCastException.
     * Auto-size uses a step of 2 sp, so min 10 and max 16 allow the sizes 10, 12, 14 and 16 sp.
     */
    fun changeTextSizeForTablet(views : Array<View>, minSize: Int, maxSize: Int){
        for (view in views) {
            (view as TextView).setAutoSizeTextTypeUniformWithConfiguration(
                minSize,
                maxSize,
                2,
                TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

    /**
     * TIRAMISU is API 33.
     */
    fun isAndroidVersionIs13AndAbove() : Boolean{
        return  Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * S is API 31.
     */
    fun isAndroidVersion12AndAbove() : Boolean{
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    /**
     * Reads the current grant state only and never shows the system prompt.
     */
    fun hasPermissionFor(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this@BaseActivity, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Counts the stored frames for the card type's rawValue, defaulting to MINI.
     */
    fun getCardWiseTemplateCount(cardType : CardType= CardType.MINI): Int {
        return InstaxDatabaseClient.shared.getTotalFrames(cardType.rawValue)
    }

    /**
     * Statuses 0 and 1 are ignored, and 1007 shows the optional update dialog. Any other status
     * shows an error dialog built from the status and the printer ResponseCode, and
     * onDismissCallback runs when that dialog is dismissed. Every dialog is skipped once the
     * activity is finishing or destroyed, because a dialog cannot be attached to a window that is
     * going away.
     */
    fun handleError(status : Int, instaxError : ResponseCode?, onDismissCallback: (() -> Unit)? = null) {
        when (status) {
            0 -> {
                /*Do Nothing*/
            }
            1 -> {
                /*Do Nothing*/
            }
            // app update required
            1007 -> {
                AppLog.i("App update required compare with client device information and device information $status")
                if (!(this@BaseActivity.isFinishing || this@BaseActivity.isDestroyed)) {
                    showUpdateAvailableDialog(false)
                }
            }
            else -> {
                AppLog.i("Connection error $status")
                if (!(this@BaseActivity.isFinishing || this@BaseActivity.isDestroyed)) {
                    this?.also {
                        DialogFactory.showAlertDialog(it) {
                            setTitle("")
                            setMessage(ErrorMessageHandling.getErrorString(context, status, instaxError))
                            setCancelable(true)
                            setOnDismissListener {
                                onDismissCallback?.invoke()
                            }
                        }
                    }
                }
                // device disconnected
                if (status == 1003) {
                    AppLog.i("Connection error $status")
                    PrinterService.shared.onDisconnected()
                }
            }
        }
    }

    fun showErrorMessage(context: Context, errorMessage : String) {
        val okButtonTitle = getString(R.string.alert_action_ok)
        DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(context, errorMessage, positiveButtonText = okButtonTitle){
        } )
    }

    /**
     * Order matters here: the click handlers are wired first, then the status bar is drawn at once
     * from the cached printer info, which covers any changes made while the screen was paused, and
     * only then do the subscriptions start. Because they are created here and disposed in onPause,
     * only the screen in the foreground reacts to events.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarClickListener()
        updateStatusBar(PrinterService.Printer.printerInfo)

        // listen for printer and error events on the main thread
        printerInfoDisposable = EventBus.publisher
            .filter { it is PrinterInfoEvent }
            .map { it as PrinterInfoEvent }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateStatusBar(it.printerInfo)
            }
        errorInfoDisposable = EventBus.publisher
            .filter { it is ErrorInfo }
            .map { it as ErrorInfo }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { info ->
                val responseCode = info.response.instaxServiceStatus
                // An empty dismiss callback, so the error dialog's dismissal triggers no further
                // action.
                val completion = {

                }
                // A null service status shows the generic connection-lost dialog instead of going
                // through handleError. The `?: run` branch runs only in that case, because also
                // returns its non-null receiver.
                responseCode?.also {

                    // The payload must be an Int or null; this cast throws for any other type.
                    // When it is present, it is converted into the printer ResponseCode that is
                    // passed to handleError.
                    val payloadData: Int? = info.response.data as Int?
                    var printerError : ResponseCode? = null

                    if(payloadData != null) {
                        printerError = ResultCodeMapper.toResponseCode(payloadData)
                    }
                    handleError(it.code, printerError, completion)
                }?:
                run {
                    DialogFactory.showAlertDialog(this) {
                        setTitle("")
                        setMessage(getString(R.string.connection_lost_error))
                        setCancelable(true)
                    }
                }
            }
    }

    /**
     * Disposing here stops event handling while the screen is not in the foreground. The disposed
     * references stay in place until the next onResume replaces them.
     */
    override fun onPause() {
        super.onPause()
        printerInfoDisposable?.dispose()
        errorInfoDisposable?.dispose()
    }
}
