/*
 * Shows the home screen on a phone or tablet layout. It previews the selected template card with
 * its date, QR and filter settings, and routes to capture, template creation and print history. On
 * create it seeds the print-count reset date, may walk the user through migrating stored frames
 * that lack a server template ID, and listens for Bluetooth state changes. On each resume it
 * reloads the selected template from the database, handles a pending deep link and tries to
 * reconnect the last printer. Migration is a chain: migrateTemplate handles one frame, the upload
 * or discard ends in resumeMigration, and resumeMigration moves the shared index on to the next
 * migrateTemplate call.
 */
package com.elsadex.instaxb2b.ui.home

import android.Manifest
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.elsadex.instaxb2b.InstaxB2BApplication
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.analytics.SizeTypes
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.api.helper.TemplateUploadHelper
import com.elsadex.instaxb2b.api.request_model.TemplateCreateRequestModel
import com.elsadex.instaxb2b.api.response_model.TemplateDownloadResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.databinding.ActivityTopScreenBinding
import com.elsadex.instaxb2b.databinding.ActivityTopScreenTabBinding
import com.elsadex.instaxb2b.databinding.DialogMigrationConfirmationBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.other.enums.AppRegion
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.DateFormat
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.SquareCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragment
import com.elsadex.instaxb2b.ui.filter.ImageFilterActivity
import com.elsadex.instaxb2b.ui.print_summary.PrintSummaryActivity
import com.elsadex.instaxb2b.ui.settings.BluetoothConnectionActivity
import com.elsadex.instaxb2b.ui.settings.CaptureSettingsActivity
import com.elsadex.instaxb2b.util.BluetoothStateReceiver
import com.elsadex.instaxb2b.util.DatePosition
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.DialogFactory.createAlertDialogWithPositiveButton
import com.elsadex.instaxb2b.util.DialogFactory.createCustomWarningDialog
import com.elsadex.instaxb2b.util.DialogFactory.showCustomAlertDialog
import com.elsadex.instaxb2b.util.DialogFactory.showMigrationConfirmationDialog
import com.elsadex.instaxb2b.util.DialogFactory.showProgressBar
import com.elsadex.instaxb2b.util.DialogFactory.showWithAdjustedTextSize
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.QrCodePosition
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.ViewUtil.addEndToEndConstraint
import com.elsadex.instaxb2b.util.ViewUtil.addEndToStartConstraint
import com.elsadex.instaxb2b.util.ViewUtil.isTablet
import com.elsadex.instaxb2b.util.extensions.DateExtensions.toUTCStringDateFormat
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import java.util.Date

/**
 * Implements the card preview fragment listener so the preview fragments hosted here can call back
 * into the activity.
 */
class TopScreenActivity :
    BaseActivity(),
    BaseCardPreviewFragment.CardPreviewFragmentListener {
    /**
     * Built once in onCreate and reused by the deep-link download, which shows it while the
     * request runs and dismisses it on each failure path handled here.
     */
    var progressDialog: Dialog? = null

    /**
     * onCreate inflates only one of these two bindings, chosen by isTablet. Every later access
     * branches on isTablet the same way, because touching the uninitialized one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var topScreenLayoutBinding: ActivityTopScreenBinding
    private lateinit var topScreenTabLayoutBinding: ActivityTopScreenTabBinding

    /**
     * Loaded in onResume from the selected template ID; setCardDetails reads it and falls back to
     * the default card when it is null or marked deleted.
     */
    private var customFrameModel: CustomFrameEntity? = null

    /**
     * Frames found without a template ID. Together with currentIndex it forms the cursor that
     * migrateTemplate and resumeMigration move through one frame at a time.
     */
    private var customFrameEntitiesToMigrate: ArrayList<CustomFrameEntity> = arrayListOf()

    private var currentIndex: Int = 0
    /**
     * Set by the later button. resumeMigration checks it before advancing, so an upload already in
     * flight still finishes but no further frame is started.
     */
    private var shouldStopTemplateMigration: Boolean = false
    private val bluetoothStateReceiver = BluetoothStateReceiver()
    /**
     * Records whether onCreate registered the receiver, so onDestroy unregisters only after a real
     * registration; unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    private var isBluetoothReceiverRegistered = false
    /**
     * No-op completion passed to each auto-connect attempt.
     */
    private var callback: (Any) -> Unit = {}

    /**
     * Assigned only in setCardDetails when a live template is shown; reading it before that
     * throws.
     */
    private lateinit var cardType: CardType
    /**
     * Set by onActivityResult on return from the Bluetooth connection screen and cleared in
     * onPause, so the onResume that follows skips reloading the card preview.
     */
    private var isActivityResumeFromBluetoothSettings = false

    companion object {
        /**
         * Request code for the Bluetooth permission prompt shown from onCreate.
         */
        private const val REQUEST_BLUETOOTH_PERMISSION = 1
        /**
         * Opens the activity with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, TopScreenActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This choice decides which binding field is usable for the rest of the activity's life.
        if (isTablet(this)) {
            topScreenTabLayoutBinding = ActivityTopScreenTabBinding.inflate(layoutInflater)
            setContentView(topScreenTabLayoutBinding.root)
        } else {
            topScreenLayoutBinding = ActivityTopScreenBinding.inflate(layoutInflater)
            setContentView(topScreenLayoutBinding.root)
        }

        progressDialog = showProgressBar(this)

        // These steps run after setContentView because they read the inflated binding.
        loadTitleLogo()
        setButtonClick()
        hideHomeButton()
        setPrintCountResetDateIfNull()

        // Migration is offered only while the preference flag asks for it. checkForDataMigration
        // then shows its dialog only if some frames still lack a template ID.
        if (InstaxPreferences.shared.shouldResumeMigration) {
            checkForDataMigration()
        }
        checkVersionUpdate()

        // The receiver is registered only when the permission is already granted at this point.
        // When the prompt is shown instead, nothing here registers it, and the flag stays false so
        // onDestroy skips the unregister.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.BLUETOOTH), REQUEST_BLUETOOTH_PERMISSION)
        } else {
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            registerReceiver(bluetoothStateReceiver, filter)
            isBluetoothReceiverRegistered = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guarded by the flag because registration in onCreate is conditional.
        if (isBluetoothReceiverRegistered) {
            unregisterReceiver(bluetoothStateReceiver)
            isBluetoothReceiverRegistered = false
        }
    }

    override fun updateTitle(
        title: String,
        subTitle: String,
    ) {}

    override fun onImageLoadedInCardView() {
    }

    override fun cardAreaImageViewClick() {
    }

    override fun rotateButtonMiniCardViewClick() {
        TODO()
    }

    override fun resetButtonMiniCardViewClick() {
        TODO()
    }

    override fun onImageEditOperationStarted() {
        TODO()
    }

    override fun onImageEditOperationCompleted() {
        TODO()
    }

    override fun onResume() {
        super.onResume()
        // Android delivers onActivityResult before onResume. After coming back from the Bluetooth
        // connection screen the flag is therefore already true, and the preview is left as it was.
        if (!isActivityResumeFromBluetoothSettings) {
            val templateId = InstaxPreferences.shared.selectedTemplateID
            // With no selected ID, customFrameModel keeps its previous value; setCardDetails also
            // requires a non-null ID before it uses the model.
            if (templateId != null) {
                customFrameModel = InstaxDatabaseClient.shared.getTemplateDetails(templateId)
            }
            setCardDetails()
        }

        // A pending deep link is processed on every resume until one of the download paths clears
        // it.
        if (InstaxB2BApplication.receivedDeepLink != null) {
            downloadTemplateFromDynamicLink()
        }
        // Runs on every resume, including the return from the Bluetooth connection screen.
        checkForBluetoothAutoConnect()
    }

    override fun onPause() {
        super.onPause()
        // Reset here so that only the resume directly after onActivityResult is affected.
        isActivityResumeFromBluetoothSettings = false
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this screen's request code marks the resume; results from other screens reload the
        // preview as usual.
        if (requestCode == BluetoothConnectionActivity.REQUEST) {
            isActivityResumeFromBluetoothSettings = true
        }
    }

    /**
     * Builds the upload body for a migrated frame. Card type, QR and date coordinates and
     * auto-correction components come from the entity. The date format, both positions and the
     * remaining literals are fixed values passed positionally in the constructor's order.
     */
    private fun buildTemplateCreateRequestModel(customFrameEntity: CustomFrameEntity): TemplateCreateRequestModel =
        TemplateCreateRequestModel(
            DateFormat.YMD.format,
            DatePosition.BOTTOM_RIGHT.value,
            customFrameEntity.cardType,
            "",
            false,
            QrCodePosition.BOTTOM_RIGHT.value,
            1,
            "",
            "",
            "3",
            customFrameEntity.qrCoordinate,
            customFrameEntity.dateCoordinate,
            customFrameEntity.autoCorrectionComponents,
        )

    /**
     * Reconnects to the printer stored as last connected; with none stored, nothing happens.
     */
    private fun autoConnectDevice() {
        val lastDevice =
            InstaxPreferences.shared.lastConnectedDevice
        lastDevice?.let {
            PrinterService.shared.autoConnect(
                it,
                callback = callback,
            )
        }
    }

    /**
     * From Android 12, Bluetooth scanning and connecting need the runtime permissions
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT, so auto-connect runs only when both are granted. Older
     * versions connect without this check.
     */
    private fun checkForBluetoothAutoConnect() {
        if (isAndroidVersion12AndAbove()) {
            if (hasPermissionFor(Manifest.permission.BLUETOOTH_SCAN) && hasPermissionFor(Manifest.permission.BLUETOOTH_CONNECT)) {
                autoConnectDevice()
            }
        } else {
            autoConnectDevice()
        }
    }

    private fun checkForDataMigration() {
        // The list is read once here and kept in the shared field. The agree callback starts from
        // currentIndex, which is 0 on the first run.
        customFrameEntitiesToMigrate = InstaxDatabaseClient.shared.getAllFramesWithEmptyTemplateIds()
        if (customFrameEntitiesToMigrate.isNotEmpty()) {
            // The agree button starts the chain; the later button sets the stop flag and closes
            // the dialog.
            val confirmationDialog = showMigrationConfirmationDialog(this, agreeButtonCallback = { dialog, binding ->
                if (NetworkUtils.isOnline(this)) {
                    migrateTemplate(customFrameEntitiesToMigrate[currentIndex], dialog, binding)
                } else {
                    dialog.dismiss()
                    // The message is the localized text followed by the app's no-internet error
                    // code in parentheses.
                    val message = getString(R.string.migration_offline_error_message) + " (" + AppErrorCodes.APP_NO_INTERNET_ERROR.value + ")"

                    val positive = getString(R.string.alert_action_ok)
                    val warningDialog = createCustomWarningDialog(this, message, positive, false, {})
                    warningDialog.show()
                }
            }, laterButtonCallback = { dialog ->
                shouldStopTemplateMigration = true
                dialog.dismiss()
            }, {})
            confirmationDialog.show()
        }
    }

    /**
     * Used when a frame fits neither limit. The frame is deleted locally without any upload, and
     * the chain moves on as it does after a successful upload.
     */
    private fun discardMigration(
        customFrameEntity: CustomFrameEntity,
        dialog: Dialog,
        binding: DialogMigrationConfirmationBinding,
    ) {
        InstaxDatabaseClient.shared.deleteNonMigratableTemplate(customFrameEntity)
        resumeMigration(dialog, binding)
    }

    /**
     * Chooses how one frame is migrated by comparing the server count for its card type with the
     * local trashed count for that type. Example: with 9 remote templates the frame uploads as
     * active. With 10 remote and 19 trashed it uploads and is stored as deleted. With 10 remote
     * and 20 trashed it is discarded.
     */
    private fun migrateTemplate(
        customFrameEntity: CustomFrameEntity,
        dialog: Dialog,
        binding: DialogMigrationConfirmationBinding,
    ) {
        // While migration runs, the agree button is relabelled with the later string. The progress
        // text receives the 1-based position and the total, so the first of three frames passes 1
        // and 3.
        binding.btnAgree.text = getString(R.string.migration_permission_later)
        binding.txtDialogDesc.text = String.format(getString(R.string.migration_in_progress_message), currentIndex + 1, customFrameEntitiesToMigrate.size)

        // Counted from local trashed templates of the same card type.
        val matchingLocalCount =
            InstaxDatabaseClient.shared.getTotalTrashedTemplateCount(customFrameEntity.cardType)

        val remoteTemplateCount =
            getCardWiseTemplateCount(CardType.parse(customFrameEntity.cardType))

        // Below the template limit the frame is migrated as active, otherwise it goes to the trash while there is room.
        if (remoteTemplateCount < 10) {
            binding.migrationProgressBar.show()
            migrateTemplateBasedOnLimit(customFrameEntity, dialog, binding = binding)
        } else if (matchingLocalCount < 20) {
            // The true argument becomes isFrameDeleted, which is written to the database only
            // after a successful upload.
            migrateTemplateBasedOnLimit(customFrameEntity, dialog, true, binding)
        } else {
            discardMigration(customFrameEntity, dialog, binding)
        }
    }

    /**
     * Uploads one frame's image as a new template. On success it writes the server template ID and
     * related fields back onto the entity, saves it and advances the chain.
     */
    private fun migrateTemplateBasedOnLimit(
        customFrameEntity: CustomFrameEntity,
        dialog: Dialog,
        isFrameDeleted: Boolean = false,
        binding: DialogMigrationConfirmationBinding,
    ) {
        // frameImage is stored as a URI string; only its path part is handed to the uploader.
        val path = Uri.parse(customFrameEntity.frameImage)?.path
        if (path != null) {
            TemplateUploadHelper().uploadTemplateToServer(
                context = this,
                templatePath = path,
                dialog = dialog,
                templateCreateRequestModel = buildTemplateCreateRequestModel(customFrameEntity),
                onFailure = { _, _ ->
                    runOnUiThread { dialog.dismiss() }
                },
                onCompletion = { templateResponse, _, selectedTemplateId, _ ->
                    if (templateResponse.status != ApiErrorCodes.OK.value) {
                        // A non-OK status shows the server message when one is present. This path
                        // does not call resumeMigration, so no further frame is started from here.
                        templateResponse.message?.let {
                            showErrorMessage(
                                this,
                                it,
                            )
                        }
                    } else {
                        // The entity changes and the database update run on the UI thread, and the
                        // chain continues from there.
                        runOnUiThread {
                            customFrameEntity.templateId = selectedTemplateId
                            // The response data is stored as the frame's expiry date.
                            customFrameEntity.expiryDate = templateResponse.data
                            customFrameEntity.dateFormat = DateFormat.YMD.value
                            customFrameEntity.createdAt = Date()

                            // isFrameDeleted decides whether the migrated frame is saved as active
                            // or as trashed.
                            InstaxDatabaseClient.shared.updateMigratedFrame(
                                customFrameEntity,
                                isFrameDeleted,
                            )

                            resumeMigration(dialog, binding)
                        }
                    }
                },
                entity =
                customFrameEntity,
                templateType = TemplateType.CREATE,
                isMigration = true,
                onAppNoInternetFailure = {
                    val frameCardType = CardType.parse(customFrameEntity.cardType)
                    val sizeTypes =
                        when (frameCardType) {
                            // Maps the card type to an analytics size, with anything other than
                            // MINI or WIDE counted as SQ. The event also carries the card type's
                            // frame width and height and the no-internet code as text.
                            CardType.MINI -> SizeTypes.MINI
                            CardType.WIDE -> SizeTypes.WIDE
                            else -> SizeTypes.SQ
                        }
                    InstaxAnalytics.shared.logTemplateAddFailureEvent(
                        sizeTypes,
                        frameCardType.frameSize.width,
                        frameCardType.frameSize.height,
                        AppErrorCodes.APP_NO_INTERNET_ERROR.value.toString(),
                    )
                },
            )
        }
    }

    /**
     * Called after each frame is migrated or discarded. At the last index it closes the dialog and
     * shows the completion alert. Otherwise, unless later was pressed, it moves the index forward
     * and migrates the next frame. Example: for three frames, finishing index 2 matches size - 1
     * and ends the run.
     */
    private fun resumeMigration(
        dialog: Dialog,
        binding: DialogMigrationConfirmationBinding,
    ) {
        // This check comes before the stop flag, so a frame finishing at the last index still
        // shows the completion alert even after later was pressed.
        if (currentIndex == customFrameEntitiesToMigrate.size - 1) {
            dialog.dismiss()
            val dialogView = showCustomAlertDialog(this, "", getString(R.string.migration_completed), getString(R.string.alert_action_ok))
            dialogView.show()
        } else if (!shouldStopTemplateMigration) {
            currentIndex = currentIndex.inc()
            migrateTemplate(customFrameEntitiesToMigrate[currentIndex], dialog, binding)
        }
    }

    /**
     * Runs on every create but writes only when no reset date is stored, so the first launch fixes
     * the start date of the print count.
     */
    private fun setPrintCountResetDateIfNull() {
        if (InstaxPreferences.shared.printCountResetDate == null) {
            InstaxPreferences.shared.printCountResetDate =
                Date().toUTCStringDateFormat(getString(R.string.app_print_counter_date_format))
            // The format pattern is saved next to the date string, so the stored text can later be
            // parsed with the same pattern.
            InstaxPreferences.shared.printCountDateFormat = getString(R.string.app_print_counter_date_format)
        }
    }

    /**
     * Loads the logo drawable through Glide into the title view of whichever layout is inflated.
     */
    private fun loadTitleLogo() {
        val imageView =
            if (isTablet(this)) {
                topScreenTabLayoutBinding.imageViewAppName
            } else {
                topScreenLayoutBinding.imageViewAppName
            }

        Glide
            .with(this)
            .load(R.drawable.logo)
            .into(imageView)
    }

    /**
     * Wires the same three actions on either layout: camera capture, template creation started for
     * a result, and print history.
     */
    private fun setButtonClick() {
        if (isTablet(this)) {
            topScreenTabLayoutBinding.layoutCamera.setOnClickListener {
                PhotoCaptureActivity.start(
                    this,
                )
            }
            topScreenTabLayoutBinding.layoutTemplateCreate.setOnClickListener {
                CaptureSettingsActivity.startForResult(
                    this,
                    TemplateType.CREATE,
                )
            }
            topScreenTabLayoutBinding.layoutPrintHistory.setOnClickListener {
                if (NetworkUtils.isOnline(
                        this,
                    )
                ) {
                    // When online, pending print details are synced before the summary opens. When
                    // offline, the summary opens without syncing.
                    PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(
                        this,
                    )
                }
                PrintSummaryActivity.start(this)
            }
        } else {
            topScreenLayoutBinding.layoutCamera.setOnClickListener {
                PhotoCaptureActivity.start(
                    this,
                )
            }
            topScreenLayoutBinding.layoutTemplateCreate.setOnClickListener {
                CaptureSettingsActivity.startForResult(
                    this,
                    TemplateType.CREATE,
                )
            }
            topScreenLayoutBinding.layoutPrintHistory.setOnClickListener {
                if (NetworkUtils.isOnline(
                        this,
                    )
                ) {
                    PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(
                        this,
                    )
                }
                PrintSummaryActivity.start(this)
            }
        }
    }

    /**
     * Fills the preview and the settings texts. A template is shown only when a selected ID
     * exists, the model has loaded and it is not marked deleted. Otherwise the card type from
     * preferences is previewed with no image, and the date and QR settings read off. The tablet
     * and phone branches do the same work, each on its own binding.
     */
    private fun setCardDetails() {
        if (isTablet(this)) {
            if (InstaxPreferences.shared.selectedTemplateID != null && customFrameModel != null && customFrameModel?.isFrameDeleted == false) {
                // Card type strings that match none of the three raw values, including null, fall
                // back to MINI.
                cardType =
                    when (customFrameModel?.cardType) {
                        CardType.MINI.rawValue -> {
                            CardType.MINI
                        }

                        CardType.WIDE.rawValue -> {
                            CardType.WIDE
                        }

                        CardType.SQUARE.rawValue -> {
                            CardType.SQUARE
                        }

                        else -> {
                            CardType.MINI
                        }
                    }

                // The image with the QR code and date already drawn in is preferred. The plain
                // frame image is used only when that one is null or empty.
                if (customFrameModel?.frameImageWithQrDate.isNullOrEmpty()) {
                    loadFramePreviewFor(cardType, customFrameModel?.frameImage)
                } else {
                    loadFramePreviewFor(cardType, customFrameModel?.frameImageWithQrDate)
                }

                topScreenTabLayoutBinding.txtPrevCardName.text =
                    when (customFrameModel?.cardType) {
                        CardType.SQUARE.rawValue -> getString(R.string.card_type_sq)
                        CardType.WIDE.rawValue -> getString(R.string.card_type_wide)
                        else -> getString(R.string.card_type_mini)
                    }
                // An empty name shows the default name; a null name sets the text to null.
                topScreenTabLayoutBinding.txtTemplateName.text =
                    customFrameModel?.templateName?.let { if (it.isEmpty()) getString(R.string.default_template_name) else it }
                topScreenTabLayoutBinding.txtDateSetting.text =
                    if (customFrameModel?.isDateEnabled == true) getString(R.string.top_screen_effect_state_on) else getString(R.string.top_screen_effect_state_off)
                topScreenTabLayoutBinding.txtQrSetting.text =
                    if (customFrameModel?.isQREnabled == true) getString(R.string.top_screen_effect_state_on) else getString(R.string.top_screen_effect_state_off)
            } else {
                loadFramePreviewFor(InstaxPreferences.shared.selectedCardType, "")
                topScreenTabLayoutBinding.txtPrevCardName.text = InstaxPreferences.shared.selectedCardType.cardName
                topScreenTabLayoutBinding.txtTemplateName.text = getString(R.string.default_template_name)
                topScreenTabLayoutBinding.txtDateSetting.text = getString(R.string.top_screen_effect_state_off)
                topScreenTabLayoutBinding.txtQrSetting.text = getString(R.string.top_screen_effect_state_off)
            }

            // The manual filter takes precedence over auto correction. Only the manual case shows
            // the brightness, contrast and saturation values.
            if (this.isFilterEnabled()) {
                topScreenTabLayoutBinding.txtFilterSetting.text = getString(R.string.top_screen_effect_state_on)
                topScreenTabLayoutBinding.txtFilterSettingsValues.visibility = View.VISIBLE
                // When no filter values are stored, the values view is made visible but its text
                // is left unchanged.
                getFilterSettingsValues()?.let { setFilterValues(topScreenTabLayoutBinding.txtFilterSettingsValues, it) }
            } else if (this.isAutoFilterEnabled()) {
                topScreenTabLayoutBinding.txtFilterSetting.text = getString(R.string.top_screen_effect_state_auto)
                topScreenTabLayoutBinding.txtFilterSettingsValues.visibility = View.GONE
            } else {
                topScreenTabLayoutBinding.txtFilterSetting.text = getString(R.string.top_screen_effect_state_off)
                topScreenTabLayoutBinding.txtFilterSettingsValues.visibility = View.GONE
            }
        } else {
            // Same selection and fallback as the tablet branch, applied to the phone binding.
            if (InstaxPreferences.shared.selectedTemplateID != null && customFrameModel != null && customFrameModel?.isFrameDeleted == false) {
                cardType =
                    when (customFrameModel?.cardType) {
                        CardType.MINI.rawValue -> {
                            CardType.MINI
                        }

                        CardType.WIDE.rawValue -> {
                            CardType.WIDE
                        }

                        CardType.SQUARE.rawValue -> {
                            CardType.SQUARE
                        }

                        else -> {
                            CardType.MINI
                        }
                    }

                if (customFrameModel?.frameImageWithQrDate.isNullOrEmpty()) {
                    loadFramePreviewFor(cardType, customFrameModel?.frameImage)
                } else {
                    loadFramePreviewFor(cardType, customFrameModel?.frameImageWithQrDate)
                }

                topScreenLayoutBinding.txtPrevCardName.text =
                    when (customFrameModel?.cardType) {
                        CardType.SQUARE.rawValue -> getString(R.string.card_type_sq)
                        CardType.WIDE.rawValue -> getString(R.string.card_type_wide)
                        else -> getString(R.string.card_type_mini)
                    }
                topScreenLayoutBinding.txtTemplateName.text =
                    customFrameModel?.templateName?.let { if (it.isEmpty()) getString(R.string.default_template_name) else it }
                topScreenLayoutBinding.txtDateSetting.text =
                    if (customFrameModel?.isDateEnabled == true) getString(R.string.top_screen_effect_state_on) else getString(R.string.top_screen_effect_state_off)
                topScreenLayoutBinding.txtQrSetting.text =
                    if (customFrameModel?.isQREnabled == true) getString(R.string.top_screen_effect_state_on) else getString(R.string.top_screen_effect_state_off)
            } else {
                loadFramePreviewFor(InstaxPreferences.shared.selectedCardType, "")
                topScreenLayoutBinding.txtPrevCardName.text = InstaxPreferences.shared.selectedCardType.cardName
                topScreenLayoutBinding.txtTemplateName.text = getString(R.string.default_template_name)
                topScreenLayoutBinding.txtDateSetting.text = getString(R.string.top_screen_effect_state_off)
                topScreenLayoutBinding.txtQrSetting.text = getString(R.string.top_screen_effect_state_off)
            }

            if (this.isFilterEnabled()) {
                topScreenLayoutBinding.txtFilterSetting.text = getString(R.string.top_screen_effect_state_on)
                topScreenLayoutBinding.txtFilterSettingsValues.visibility = View.VISIBLE
                getFilterSettingsValues()?.let { setFilterValues(topScreenLayoutBinding.txtFilterSettingsValues, it) }
            } else if (this.isAutoFilterEnabled()) {
                topScreenLayoutBinding.txtFilterSetting.text = getString(R.string.top_screen_effect_state_auto)
                topScreenLayoutBinding.txtFilterSettingsValues.visibility = View.GONE
            } else {
                topScreenLayoutBinding.txtFilterSetting.text = getString(R.string.top_screen_effect_state_off)
                topScreenLayoutBinding.txtFilterSettingsValues.visibility = View.GONE
            }
        }
    }

    /**
     * Formats the three filter values as offsets from 50, joined by slashes. Example: brightness
     * 70, contrast 50 and saturation 35 give "+20 / 0 / -15".
     */
    private fun setFilterValues(
        textView: TextView,
        data: ImageFilterActivity.FilterParams,
    ) {
        val text =
            (getSignedValue(data.brightness - 50)) +
                " / " + (getSignedValue(data.contrast - 50)) +
                " / " + (getSignedValue(data.saturation - 50))
        textView.text = text
    }

    /**
     * Positive values get an explicit plus sign. Zero and negatives keep their default form, so 0
     * prints as "0".
     */
    private fun getSignedValue(value: Int): String =
        if (value > 0) {
            "+$value"
        } else {
            value.toString()
        }

    private fun getFilterSettingsValues(): ImageFilterActivity.FilterParams? = InstaxPreferences.shared.filterValues

    private fun isFilterEnabled(): Boolean = InstaxPreferences.shared.isFilterEnabled

    private fun isAutoFilterEnabled(): Boolean = InstaxPreferences.shared.isAutoCorrectionEnabled

    /**
     * Hides all three preview containers, then commits a fresh preview fragment for the given card
     * type into its container, shows it and constrains the print detail section against it. A null
     * path reaches the fragment as an empty string. Card types outside the three handled cases
     * leave every container hidden.
     */
    private fun loadFramePreviewFor(
        cardType: CardType,
        imagePath: String?,
    ) {
        if (isTablet(this)) {
            ViewUtil.setVisibilityOfViews(
                arrayOf<View>(
                    topScreenTabLayoutBinding.miniTemplatePreviewContainer,
                    topScreenTabLayoutBinding.squareTemplatePreviewContainer,
                    topScreenTabLayoutBinding.wideTemplatePreviewContainer,
                ),
                View.GONE,
            )

            when (cardType) {
                CardType.MINI -> {
                    val fragmentManager = supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    // replace swaps out any earlier preview fragment in this container, so
                    // repeated resumes do not stack fragments.
                    MiniCardPreviewFragment.newInstance(imagePath ?: "").apply {
                        fragmentTransaction.replace(
                            R.id.miniTemplatePreviewContainer,
                            this,
                            "",
                        )
                    }
                    fragmentTransaction.commit()
                    topScreenTabLayoutBinding.miniTemplatePreviewContainer.show()

                    // These constraints tie the print detail section to the visible preview
                    // container. Only the mini case also ties it to miniTrailingGuideLine.
                    addEndToStartConstraint(
                        topScreenTabLayoutBinding.printDetailSection,
                        topScreenTabLayoutBinding.miniTemplatePreviewContainer,
                        topScreenTabLayoutBinding.templateDetailSection,
                    )

                    addEndToEndConstraint(
                        topScreenTabLayoutBinding.printDetailSection,
                        topScreenTabLayoutBinding.miniTrailingGuideLine,
                        topScreenTabLayoutBinding.miniTemplatePreviewContainer,
                    )
                }

                CardType.WIDE -> {
                    val fragmentManager = supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    WideCardPreviewFragment.newInstance(imagePath ?: "").apply {
                        fragmentTransaction.replace(
                            R.id.wideTemplatePreviewContainer,
                            this,
                            "",
                        )
                    }
                    fragmentTransaction.commit()
                    topScreenTabLayoutBinding.wideTemplatePreviewContainer.show()

                    addEndToStartConstraint(
                        topScreenTabLayoutBinding.printDetailSection,
                        topScreenTabLayoutBinding.wideTemplatePreviewContainer,
                        topScreenTabLayoutBinding.templateDetailSection,
                    )
                }

                CardType.SQUARE -> {
                    val fragmentManager = supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    SquareCardPreviewFragment.newInstance(imagePath ?: "").apply {
                        fragmentTransaction.replace(
                            R.id.squareTemplatePreviewContainer,
                            this,
                            "",
                        )
                    }
                    fragmentTransaction.commit()
                    topScreenTabLayoutBinding.squareTemplatePreviewContainer.show()

                    addEndToStartConstraint(
                        topScreenTabLayoutBinding.printDetailSection,
                        topScreenTabLayoutBinding.squareTemplatePreviewContainer,
                        topScreenTabLayoutBinding.templateDetailSection,
                    )
                }
                else -> {
                }
            }

            // Match the template name text size to the card name once it is laid out.
            topScreenTabLayoutBinding.txtPrevCardName.post {
                // The textSize getter returns pixels while the setter takes sp, so dividing by
                // scaledDensity keeps the sizes equal. For example, 48 px at a scaled density of 2
                // becomes 24 sp.
                topScreenTabLayoutBinding.txtTemplateName.textSize =
                    topScreenTabLayoutBinding.txtPrevCardName.textSize / topScreenTabLayoutBinding.txtTemplateName.resources.displayMetrics.scaledDensity
            }
        } else {
            // The phone branch repeats the same container and constraint steps without the text
            // size adjustment.
            ViewUtil.setVisibilityOfViews(
                arrayOf<View>(
                    topScreenLayoutBinding.miniTemplatePreviewContainer,
                    topScreenLayoutBinding.squareTemplatePreviewContainer,
                    topScreenLayoutBinding.wideTemplatePreviewContainer,
                ),
                View.GONE,
            )

            when (cardType) {
                CardType.MINI -> {
                    val fragmentManager = supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    MiniCardPreviewFragment.newInstance(imagePath ?: "").apply {
                        fragmentTransaction.replace(
                            R.id.miniTemplatePreviewContainer,
                            this,
                            "",
                        )
                    }
                    fragmentTransaction.commit()
                    topScreenLayoutBinding.miniTemplatePreviewContainer.show()

                    addEndToStartConstraint(
                        topScreenLayoutBinding.printDetailSection,
                        topScreenLayoutBinding.miniTemplatePreviewContainer,
                        topScreenLayoutBinding.templateDetailSection,
                    )

                    addEndToEndConstraint(
                        topScreenLayoutBinding.printDetailSection,
                        topScreenLayoutBinding.miniTrailingGuideLine,
                        topScreenLayoutBinding.miniTemplatePreviewContainer,
                    )
                }

                CardType.WIDE -> {
                    val fragmentManager = supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    WideCardPreviewFragment.newInstance(imagePath ?: "").apply {
                        fragmentTransaction.replace(
                            R.id.wideTemplatePreviewContainer,
                            this,
                            "",
                        )
                    }
                    fragmentTransaction.commit()
                    topScreenLayoutBinding.wideTemplatePreviewContainer.show()

                    addEndToStartConstraint(
                        topScreenLayoutBinding.printDetailSection,
                        topScreenLayoutBinding.wideTemplatePreviewContainer,
                        topScreenLayoutBinding.templateDetailSection,
                    )
                }

                CardType.SQUARE -> {
                    val fragmentManager = supportFragmentManager
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    SquareCardPreviewFragment.newInstance(imagePath ?: "").apply {
                        fragmentTransaction.replace(
                            R.id.squareTemplatePreviewContainer,
                            this,
                            "",
                        )
                    }
                    fragmentTransaction.commit()
                    topScreenLayoutBinding.squareTemplatePreviewContainer.show()

                    addEndToStartConstraint(
                        topScreenLayoutBinding.printDetailSection,
                        topScreenLayoutBinding.squareTemplatePreviewContainer,
                        topScreenLayoutBinding.templateDetailSection,
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Reads the token and appRegion from the pending deep link and downloads only when the region
     * is compatible. Otherwise it clears the link, closes the progress dialog and warns about a
     * different region.
     */
    private fun downloadTemplateFromDynamicLink() {
        progressDialog?.show()
        val deepLink = Uri.parse(InstaxB2BApplication.receivedDeepLink.toString())
        val token = deepLink.getQueryParameter("token")
        // A missing appRegion matches none of the comparisons below and leads to the region
        // warning.
        val appRegion = deepLink.getQueryParameter("appRegion")

        // US and OTHERS accept each other's templates; any other region must match exactly.
        if (((
                InstaxPreferences.shared.currentAppRegion == AppRegion.US ||
                    InstaxPreferences.shared.currentAppRegion ==
                    AppRegion.OTHERS
            ) &&
                (
                    appRegion == AppRegion.US.value.toString() ||
                        appRegion ==
                        AppRegion.OTHERS.value.toString()
                )
            ) ||
            appRegion ==
            InstaxPreferences.shared.currentAppRegion.value.toString()
        ) {
            // Example: with the current region US and a link whose appRegion equals the OTHERS
            // value, the first group matches and the download starts.
            downloadTemplate(token)
        } else {
            // Clearing the link stops the next onResume from processing it again.
            InstaxB2BApplication.receivedDeepLink = null
            progressDialog?.dismiss()
            val message = getString(R.string.different_region_warning)
            val positiveButtonText = getString(R.string.alert_action_ok)

            val dialog =
                DialogFactory.createAlertDialogWithPositiveButton(
                    this,
                    message,
                    null,
                    false,
                    null,
                    positiveButtonText,
                    {},
                )
            showWithAdjustedTextSize(dialog)
        }
    }

    /**
     * A null token clears the link and reports the template as not found, on the UI thread. For a
     * non-null token, every response goes to TemplateDownloadHandler, which clears the link first.
     */
    private fun downloadTemplate(token: String?) {
        if (token != null) {
            TemplateUploadHelper().templateDownload(
                this,
                token,
                completion = TemplateDownloadHandler(this),
            )
        } else {
            runOnUiThread {
                InstaxB2BApplication.receivedDeepLink = null
                progressDialog?.dismiss()

                val message = getString(R.string.qr_template_not_found)
                val positive = getString(R.string.alert_action_ok)

                val dialog =
                    createAlertDialogWithPositiveButton(
                        this,
                        message,
                        null,
                        cancelable = false,
                        null,
                        positive,
                        {},
                    )

                showWithAdjustedTextSize(dialog)
            }
        }
    }

    /**
     * Reports a failed download response. It switches to the UI thread itself, so it can be called
     * from any thread.
     */
    fun showErrorDialog(response: TemplateDownloadResponse) {
        this@TopScreenActivity.runOnUiThread {
            // Expired and invalid tokens share the expired message and analytics event, and every
            // message ends with the numeric status.
            val isExpired =
                response.status == ApiErrorCodes.TEMPLATE_DOWNLOAD_TOKEN_EXPIRED.value ||
                    response.status == ApiErrorCodes.TEMPLATE_TOKEN_INVALID.value
            val message =
                if (isExpired) {
                    InstaxAnalytics.shared.logTemplateQRExpired(response.data?.templateId)
                    getString(R.string.qr_token_expired) + " " + response.status
                } else {
                    // Any other status is logged as a download failure with the status as text,
                    // then shown as either template not found or a generic download failure.
                    InstaxAnalytics.shared.logTemplateDownloadFailure(
                        response.data?.templateId,
                        response.status.toString(),
                    )
                    if (response.status == ApiErrorCodes.TEMPLATE_NOT_EXIST.value) {
                        getString(R.string.qr_template_not_found) + " " + response.status
                    } else {
                        getString(R.string.download_failed) + " " + response.status
                    }
                }

            val positive = getString(R.string.alert_action_ok)

            // The progress dialog stays up until the user taps OK on this alert.
            val dialog =
                createAlertDialogWithPositiveButton(
                    this,
                    message,
                    null,
                    cancelable = false,
                    null,
                    positive,
                    { progressDialog?.dismiss() },
                )

            showWithAdjustedTextSize(dialog)
        }
    }

    private fun logPermissionStatusToGa() {
        InstaxAnalytics.shared.logAppPermissionEvent(
            checkPhotoAccessPermission(),
            checkNotificationPermission(),
            checkBluetoothPermission(),
            checkCameraAccessPermission(),
        )
    }
}
