/*
 * Shows a custom frame template on a card-sized preview and lets the user select it, start
 * shooting, share it through a QR token, duplicate, delete or restore it. onCreate reads the
 * template entity and flags from the intent, sets the title and name/expiry labels, logs
 * analytics, builds a composite bitmap and adds the preview fragment for the card type, then
 * configures the bottom buttons by template type and expired or shared state. In create or edit
 * mode, the fragment's image-loaded callback renders the preview views into a new PNG, writes its
 * path to the database and reloads the entity. Leaving in that mode puts back the last selected
 * template from preferences. The companion's templateType, isFromBackground and isFromDownload are
 * static, so every instance shares the values the latest onCreate wrote.
 */
package com.elsadex.instaxb2b.ui.frame

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.DatePrintStatus
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.analytics.OrgTemplateIdValues
import com.elsadex.instaxb2b.analytics.QrCodeEnabledStatus
import com.elsadex.instaxb2b.analytics.SizeTypes
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.api.response_model.QrCodeTokenResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.databinding.ActivityFramePreviewBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.texteditor.model.ColorSource
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.SquareCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragment
import com.elsadex.instaxb2b.ui.home.PhotoCaptureActivity
import com.elsadex.instaxb2b.ui.print.ImagePreviewActivity
import com.elsadex.instaxb2b.ui.settings.CaptureSettingsActivity
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.CustomLoader
import com.elsadex.instaxb2b.util.DateUtil
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension
import com.elsadex.instaxb2b.util.qrCode.QRCodeGenerationDelegate
import com.elsadex.instaxb2b.util.qrCode.QRCodeGenerationDelegateImpl
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.text.ParseException
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FramePreviewActivity :
    BaseActivity(),
    QRCodeGenerationDelegate,
    BaseCardPreviewFragment.CardPreviewFragmentListener {

    private lateinit var layoutBinding: ActivityFramePreviewBinding
    /**
     * String form of the URI of the composite bitmap built in loadFramePreviewFor. It is null when
     * no composite was produced; the fragment then gets an empty string, and
     * cardAreaImageViewClick falls back to frameImage.
     */
    private var compositUri: String? = null
    /**
     * URI string of the entity's frame image, decoded through its path. In create or edit mode it
     * is reloaded from the database after insertFrameIntoDb stores the merged image.
     */
    private var frameImage: String? = null
    private var isGalleryPreview = false
    /**
     * Sent to template-add analytics as the source template; OrgTemplateIdValues.NONE is logged
     * when it is null.
     */
    private var oldTemplateId: String? = null
    /**
     * Assigned in loadFramePreviewFor. The layout listener, mergeImagesForFrameEdit and
     * cardAreaImageViewClick read its views, so they must run after that assignment.
     */
    lateinit var cardPreviewFragment: BaseCardPreviewFragment
    /**
     * True only for CREATE and EDIT. It decides whether leaving the screen restores the previous
     * selection and whether the image-loaded callback writes the merged frame to the database.
     */
    var isFromTemplateCreationOrEdit = false
    var customFrameEntity: CustomFrameEntity? = null
    var isFromImagePicker = false
    var trashListCount = 0
    /**
     * Merged-image URI text written by insertFrameIntoDb. setTemplateAsSelected uses it as the
     * selected template path in create or edit mode.
     */
    private var imagePathForPreview: String? = null
    /**
     * Token from the last successful QR token response; it is only set when the response status is
     * OK.
     */
    private var qrCodeToken: String? = null
    private val qrCodeDelegate = QRCodeGenerationDelegateImpl()
    private var recentlySelectedTemplatePath: String? = null
    private var recentlySelectedTemplateId: String? = null
    /**
     * Loader shown during the database write in onImageLoadedInCardView and before the share flow
     * requests a token.
     */
    var progressBar: CustomLoader? = null
    /**
     * Root handler for the coroutine launched by getQrCodeToken. Any exception escaping it is
     * printed here instead of reaching the thread's default handler.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    /**
     * Filled from the "multiple_image" extra. Its first three entries feed template-add analytics
     * as the mini, square and wide background sizes.
     */
    private var selectedImageList = ArrayList<MultipleImageClass>()
    /**
     * Each entry produces one text-colour analytics event in logImageWithText.
     */
    private var textEditList: ArrayList<TextProperties>? = null
    private var currentDateFormat: String = "yyyy/MM/dd"
    private var currentCardType: CardType = CardType.MINI

    /**
     * The order of steps matters. templateType must be read before the mode flag, title and
     * analytics. The entity must be read before the labels, logging and preview build.
     * loadFramePreviewFor must assign cardPreviewFragment before the layout listener fires.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding =
            ActivityFramePreviewBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)

        // The non-null cast requires this extra; start always puts it. The value goes into the
        // static companion field, so it stays in place for later screens until the next onCreate.
        templateType = intent.getSerializableExtra(IS_FROM_TEMPLATE_CREATION) as TemplateType
        isFromTemplateCreationOrEdit = templateType == TemplateType.CREATE || templateType == TemplateType.EDIT
        isFromBackground = intent.getBooleanExtra(IS_FROM_BACKGROUND, false)
        isFromDownload = intent.getBooleanExtra(IS_FROM_DOWNLOAD, false)
        // The list is replaced only when the extra is present and non-null. Otherwise it stays
        // empty, and the analytics background sizes are all logged as null.
        if (intent.hasExtra("multiple_image") && intent.getSerializableExtra("multiple_image") != null) {
            selectedImageList =
                intent.getParcelableArrayListExtra<MultipleImageClass>("multiple_image")!!
        }
        if (intent.hasExtra("text_edit_list") && intent.getSerializableExtra("text_edit_list") != null) {
            textEditList = intent.getParcelableArrayListExtra("text_edit_list")
        }
        progressBar = CustomLoader(this)
        showBackButton()
        // Every type other than SELECT and TRASH, including CREATE and EDIT, gets the general
        // preview title.
        val title = when (templateType) {
            TemplateType.SELECT -> getString(R.string.template_selection_preview_screen_title)
            TemplateType.TRASH -> getString(R.string.trash_template_preview_screen_title)
            TemplateType.VIEW -> getString(R.string.template_preview_screen_title)
            else -> getString(R.string.template_preview_screen_title)
        }
        changeTitle(title)
        // The cast requires a non-null entity extra, which start always supplies.
        customFrameEntity = intent.getSerializableExtra(CUSTOM_FRAME) as CustomFrameEntity
        oldTemplateId = intent.getStringExtra(OLD_TEMPLATE_ID)
        frameImage = customFrameEntity?.frameImage
        currentCardType = CardType.parse(customFrameEntity?.cardType)
        setExpiryDateAndTemplateName()
        logTemplateAddSuccessEvent(currentCardType)
        logImageWithText()
        isFromImagePicker = intent.getBooleanExtra(IS_FROM_IMAGE_PICKER, false)
        isGalleryPreview = intent.getBooleanExtra(IS_GALLERY_PREVIEW, false)
        loadFramePreviewFor(currentCardType, frameImage)
        initializeViewsBasedOnTemplateType()
        handleClickEvents()
        checkTemplateStatus()
        // This only registers a listener. The measuring happens after the next layout pass, once
        // the fragment's card view exists.
        adjustFrameNameLayoutGuideLinePercentage()
    }

    /**
     * Positions the guideline for the name and date labels once, after the first layout pass. It
     * aims roughly at the middle of the space below the card, shifted per card type, and expresses
     * that as a fraction of the card container height.
     */
    private fun adjustFrameNameLayoutGuideLinePercentage() {
        layoutBinding.framePreviewContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so later layout passes do not move the
                    // guideline again.
                    layoutBinding.framePreviewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val parentHeight = layoutBinding.framePreviewContainer.measuredHeight
                    val cardViewHeight =
                        cardPreviewFragment.cardWidgetsView.findViewById<RelativeLayout>(R.id.cardView).measuredHeight
                    val cardContainerHeight = layoutBinding.cardContainer.measuredHeight
                    val spaceBetweenCardViewAndParent = parentHeight - cardViewHeight
                    val instructionalTextHeight = layoutBinding.shareAndExpireLayout.measuredHeight
                    // Worked case: a parent of 1000 px, a card of 600 px and a 50 px instruction
                    // row give a space of 400 and a midpoint of 50 + 600 + 200 = 850.
                    val middleOfSpaceBottomOfCardViewAndParent =
                        instructionalTextHeight + cardViewHeight + (spaceBetweenCardViewAndParent / 2)
                    // The pixel offset depends on the card type. SQUARE subtracts nothing, MINI
                    // subtracts 10, and the remaining type (WIDE) adds 30 because the value is
                    // negative.
                    val deducts = when (currentCardType) {
                        CardType.SQUARE -> {
                            0
                        }
                        CardType.MINI -> {
                            10
                        }
                        else -> {
                            -30
                        }
                    }
                    // Continuing the example for MINI: (850 − 10) / 1200 px container = 0.7, so
                    // the guideline sits at 70% of the container height.
                    val percentage =
                        (middleOfSpaceBottomOfCardViewAndParent.toFloat() - deducts) / cardContainerHeight
                    val params =
                        layoutBinding.guideLineForPreviewNameAndDate.layoutParams as ConstraintLayout.LayoutParams
                    params.guidePercent = percentage
                    layoutBinding.guideLineForPreviewNameAndDate.layoutParams = params
                }
            }
        )
    }

    /**
     * The notice row starts hidden and is shown for at most one state. Expired takes precedence
     * over shared.
     */
    private fun checkTemplateStatus() {
        ViewExtension.hide(layoutBinding.shareAndExpireLayout)
        if (customFrameEntity?.isExpired == true) {
            layoutBinding.shareAndExpireIcon.setImageResource(R.drawable.icon_limit)
            layoutBinding.shareAndExpireText.setTextColor(getColor(R.color.expiredTemplateTextColor))
            layoutBinding.shareAndExpireText.setText(R.string.expired_template_text)
            ViewExtension.show(layoutBinding.shareAndExpireLayout)
            val buttons = arrayOf(layoutBinding.btnOk, layoutBinding.btnCapture, layoutBinding.btnShooting)
            // An expired template cannot be selected or used for shooting: OK, capture and
            // shooting are disabled and drawn at half opacity.
            ViewUtil.setEnableOrDisableViews(buttons, false, 0.5f)
        } else if (customFrameEntity?.isShared == true) {
            layoutBinding.shareAndExpireIcon.setImageResource(R.drawable.icon_share_print)
            ViewExtension.show(layoutBinding.shareAndExpireLayout)
            layoutBinding.shareAndExpireText.setText(R.string.share_template_text)
        }
    }
    /**
     * In create or edit mode, the selection is put back to the last selected template from
     * preferences before the user moves to settings or home.
     */
    override fun settingsAndHomeButtonClick(view: View) {
        super.settingsAndHomeButtonClick(view)
        if (isFromTemplateCreationOrEdit) {
            setTemplateAsSelected(false)
        }
        return
    }

    /**
     * Each access copies the "no image" asset for the current card type into the cache directory
     * and returns that file's URI. cardAreaImageViewClick uses it to check whether the frame is
     * the default one.
     */
    private val cardTypeTemplateUri: Uri
        private get() {
            val path: String
            when (currentCardType) {
                CardType.WIDE -> path = getString(R.string.biz_noImage_wide)
                CardType.SQUARE -> path = getString(R.string.biz_noImage_sq)
                else -> path = getString(R.string.biz_noImage_mini)
            }
            return createTempNoImageFrameFile(path, currentCardType)
        }

    /**
     * Reads the whole asset into memory and writes it to a fixed cache file name per card type, so
     * repeated calls overwrite the same file. IOExceptions are only printed. The input stream is
     * closed in finally; the output stream is closed by use.
     */
    private fun createTempNoImageFrameFile(path: String, cardType: CardType): Uri {
        var file: File? = null
        var inputStream: InputStream? = null
        try {
            inputStream = this.assets.open(path)
            val imageBytes: ByteArray = inputStream.readAllBytesAppCompact()
            file = when (cardType) {
                CardType.MINI -> File(this.cacheDir, getString(R.string.temp_mini_noImage_name))
                CardType.WIDE -> File(this.cacheDir, getString(R.string.temp_wide_noImage_name))
                CardType.SQUARE -> File(this.cacheDir, getString(R.string.temp_sq_noImage_name))
            }
            FileOutputStream(file).use { outputStream ->
                outputStream.write(imageBytes)
                outputStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return Uri.fromFile(file)
    }

    override fun generateQRCode(
        context: Context,
        url: String?,
        completion: (Bitmap) -> Unit,
        onFailure: (errorCode: Int) -> Unit
    ) {
        // Passes the call straight to the shared delegate instance without changing it.
        qrCodeDelegate.generateQRCode(context, url, completion, onFailure)
    }

    // Written from its caller QrFailureHandler: the QR-creation failure with its code; OK only closes.
    fun showQRCreationFailedDialog(errorCode: Int) {
        DialogFactory.createAlertDialogWithPositiveButton(
            this, "${getString(R.string.qr_code_creation_failed)} ($errorCode)", positiveCallback = QrFailedDialogNoOpAction
        ).show()
    }

    /**
     * Requests a QR token and calls completion only when the response status equals
     * ApiErrorCodes.OK. A non-OK or missing status shows the token error dialog, and completion is
     * never called.
     */
    private fun generateQRToken(completion: (String?) -> Unit) {
        getQrCodeToken(
            this,
            customFrameEntity?.templateId.toString(),
            completionHandler = { qrCodeRespModel, statusCode ->
                qrCodeRespModel.status?.let {
                    if (it != ApiErrorCodes.OK.value) {
                        DialogFactory.showAlertDialog(
                            this,
                            dialogBuilder = GenerateQrTokenErrorAction(this)
                        )
                    } else {
                        // The token is kept on the activity before being handed to the caller.
                        qrCodeToken = qrCodeRespModel.data
                        completion(qrCodeToken)
                    }
                } ?: kotlin.run {
                    DialogFactory.showAlertDialog(this, dialogBuilder = GenerateQrTokenErrorAction(this))
                }
            }
        )
    }

    /**
     * Wires the six bottom buttons. Whether each one is visible or enabled is set separately by
     * initializeViewsBasedOnTemplateType and checkTemplateStatus.
     */
    private fun handleClickEvents() {
        layoutBinding.btnOk.setOnClickListener { onOkClick(it) }
        layoutBinding.btnShooting.setOnClickListener { onShootingClick(it) }
        layoutBinding.btnEdit.setOnClickListener { onEditClick(it) }
        layoutBinding.btnCapture.setOnClickListener { onCaptureClick(it) }
        layoutBinding.btnRestore.setOnClickListener { onRestoreClick(it) }
        layoutBinding.btnDelete.setOnClickListener { onDeleteClick(it) }
    }

    /**
     * In create or edit mode, it selects the freshly merged preview image. Otherwise it selects
     * this frame and also records it as the last selected template. It then flags the card type as
     * changed for the capture settings screen in the first case only.
     */
    private fun onOkClick(view: View) {
        if (isFromTemplateCreationOrEdit) {
            setTemplateAsSelected()
            CaptureSettingsActivity.isCardTypeChanged = true
        } else {
            InstaxPreferences.shared.selectedCardType = currentCardType
            setSelectedTemplate(frameImage, customFrameEntity?.templateId)
            setLastSelectedTemplate(frameImage, customFrameEntity?.templateId)
        }
        if (isFromBackground) {
            // When the preview was reached from the background flow, capture settings are opened
            // in CREATE mode before this screen finishes.
            CaptureSettingsActivity.startForResult(this, TemplateType.CREATE)
        }
        finish()
    }

    /**
     * Always makes this frame both the selected and last selected template, whatever the mode. It
     * opens capture without finishing this screen.
     */
    private fun onShootingClick(view: View) {
        InstaxPreferences.shared.selectedCardType = currentCardType
        setSelectedTemplate(frameImage, customFrameEntity?.templateId)
        setLastSelectedTemplate(frameImage, customFrameEntity?.templateId)
        PhotoCaptureActivity.start(this, isGalleryPreview)
    }

    /**
     * In create or edit mode, the previous selection is restored first. The options dialog is
     * skipped if the activity is already finishing, so no window is attached to a closing
     * activity.
     */
    private fun onEditClick(view: View) {
        if (isFromTemplateCreationOrEdit) {
            setTemplateAsSelected(false)
        }
        if (!isFinishing) {
            showEditOptionsDialog()
        }
    }

    /**
     * Same selection as OK, except that outside create or edit mode the last selected template is
     * not updated. This screen stays open under the capture screen.
     */
    private fun onCaptureClick(view: View) {
        if (isFromTemplateCreationOrEdit) {
            setTemplateAsSelected()
            CaptureSettingsActivity.isCardTypeChanged = true
        } else {
            InstaxPreferences.shared.selectedCardType = currentCardType
            setSelectedTemplate(frameImage, customFrameEntity?.templateId)
        }
        PhotoCaptureActivity.start(this)
    }

    /**
     * Restoring from trash goes through a confirmation dialog. The confirm and cancel actions are
     * separate callback objects that receive this activity.
     */
    private fun onRestoreClick(view: View) {
        val title = getString(R.string.preview_restore_dialog_confirm_title)
        val buttonTitle = getString(R.string.alert_action_ok)
        val dialog =
            DialogFactory.createConfirmationDialog(
                this,
                title,
                buttonTitle,
                false,
                confirmButtonClickCallback = DeleteTemplateConfirmAction(this),
                cancelButtonClickCallback = DismissDeleteLimitAction
            )
        dialog.show()
    }

    /**
     * Permanent deletion uses its own confirmation dialog. The confirm action receives the
     * activity so it can reach the internal delete helpers.
     */
    private fun onDeleteClick(view: View) {
        val title = getString(R.string.trash_delete_dialog_confirm_title)
        val buttonTitle = getString(R.string.button_delete)
        val dialog =
            DialogFactory.createConfirmationDialog(
                this,
                title,
                buttonTitle,
                true,
                confirmButtonClickCallback = PermanentDeleteAction(this),
                cancelButtonClickCallback = DismissPermanentDeleteAction
            )
        dialog.show()
    }

    /**
     * SELECT removes the normal bar from the layout and shows the selection bar. TRASH hides the
     * normal bar and shows the trash bar. Every other type shows the normal bar and hides the
     * trash bar.
     */
    private fun initializeViewsBasedOnTemplateType() {
        when (templateType) {
            TemplateType.SELECT -> {
                ViewExtension.gone(layoutBinding.bottomView)
                ViewExtension.show(layoutBinding.bottomViewForFrameSelect)
            }
            TemplateType.TRASH -> {
                ViewExtension.hide(layoutBinding.bottomView)
                ViewExtension.show(layoutBinding.bottomTrashView)
            }
            else -> {
                ViewExtension.show(layoutBinding.bottomView)
                ViewExtension.hide(layoutBinding.bottomTrashView)
            }
        }
    }

    /**
     * A null frameImage gives a null source bitmap, which is still passed to the merge. The
     * composite is saved to get a URI string, and the fragment class is chosen by card type.
     */
    private fun loadFramePreviewFor(cardType: CardType, frameImage: String?) {
        val srcBitmap: Bitmap? = frameImage?.let {
            val frameImageUri = Uri.parse(it)
            BitmapFactory.decodeFile(frameImageUri.path)
        }

        val compositeBitmap = CompositeImageUtil(this).createMergedImageFromCustomFrame(srcBitmap, customFrameEntity, cardType)
        compositUri = compositeBitmap?.let { CompositeImageUtil(this).getUriFromBitmap(it, this).toString() }

        cardPreviewFragment = when (cardType) {
            CardType.MINI -> {
                MiniCardPreviewFragment.newInstance(compositUri ?: "", isFromTemplateCreation = isFromTemplateCreationOrEdit)
            }
            CardType.WIDE -> {
                WideCardPreviewFragment.newInstance(compositUri ?: "", isFromTemplateCreation = isFromTemplateCreationOrEdit)
            }
            CardType.SQUARE -> {
                SquareCardPreviewFragment.newInstance(compositUri ?: "", isFromTemplateCreation = isFromTemplateCreationOrEdit)
            }
        }

        (supportFragmentManager.beginTransaction()).apply {
            // The fragment is added under an empty tag. commit schedules the transaction, so the
            // fragment's views exist only after it runs.
            add(R.id.framePreviewContainer, cardPreviewFragment, "")
            commit()
        }
    }

    override fun updateTitle(title: String, subTitle: String) {
        throw NotImplementedError()
    }

    /**
     * Picks what to open in the image preview. If the frame matches the default "no image" asset,
     * the current preview views are rendered into a new merged file. Otherwise it uses the
     * composite URI, and otherwise the frame image string.
     */
    override fun cardAreaImageViewClick() {
        val bitmapUri = when {
            ImageUtil.compareWithDefaultImages(this.cardTypeTemplateUri.toString(), customFrameEntity?.frameImage ?: "") -> {
                mergeImagesForFrameEdit(true)
            }

            compositUri != null -> {
                compositUri
            }

            else -> {
                frameImage
            }
        }

        if (bitmapUri != null) {
            if (customFrameEntity != null) {
                // An entity whose frame image is null or empty never opens the preview, even when
                // a URI was produced above.
                if (customFrameEntity!!.frameImage == null || customFrameEntity?.frameImage.equals(
                        "", false
                    )
                ) {
                    return
                }
            }
            // bitmapUri is a Uri in the first branch and a String in the others, so toString gives
            // a single form for the extra.
            ImagePreviewActivity.start(this, currentCardType, bitmapUri.toString(), isForFrameEdit = true, isForFramePreview = true)
        }
    }

    // Custom frame image, with qr code and/or date
    private fun mergeImagesForFrameEdit(showLoader: Boolean = false): Uri? {
        // Reads the fragment's views, which must already exist because the fragment has been added
        // and laid out.
        val semiTransparentView = cardPreviewFragment.semiTransparentView
        val transparentView = cardPreviewFragment.transparentView
        val imageViewHolder = cardPreviewFragment.imageViewHolder
        val frameImageView = cardPreviewFragment.frameImageView

        // Without the loader flag, only the image holder is captured. This is the path
        // insertFrameIntoDb takes.
        var templateBitmap = ViewUtil.getBitmapFromViews(imageViewHolder, true)
        if (showLoader) {
            if (isFromTemplateCreationOrEdit) {
                // With the flag, the transparent, semi-transparent and image-holder views are
                // flattened into the frame image view, and that view is captured instead.
                frameImageView.setImageBitmap(ViewUtil.getBitmapFromViews(transparentView, true, semiTransparentView, imageViewHolder))
                templateBitmap = ViewUtil.getBitmapFromViews(frameImageView, true)
            } else {
                frameImageView.setImageBitmap(ViewUtil.getBitmapFromViews(transparentView, true, semiTransparentView, imageViewHolder))
                templateBitmap = ViewUtil.getBitmapFromViews(frameImageView, true)
            }
        }

        // The captured bitmap is merged again with the entity's QR and date settings for the
        // current card type.
        val mergedBitmap = CompositeImageUtil(this).createMergedImageFromCustomFrame(templateBitmap, customFrameEntity, currentCardType)

        val directory = FileSaveUtil.frameImageDirectory(
            this,
            "customFrameWithQrDate"
        )
        // Each call writes a new PNG with a random UUID in its name, so earlier files are not
        // overwritten. It returns null when the merge produced no bitmap.
        return if (mergedBitmap != null) {
            FileSaveUtil.saveBitmapToStorage(
                mergedBitmap,
                directory,
                "edited_frame_with_qr_and_date" + UUID.randomUUID() + ".png"
            )
        } else {
            null
        }
    }

    /**
     * Builds the edit options dialog from three lambdas plus a dismiss handler and the entity. The
     * first lambda shares the template through a QR token, the second duplicates it, and the third
     * asks to delete it.
     */
    private fun showEditOptionsDialog() {
        DialogFactory.createEditOptionsDialog(
            this,
            EditOptionsDialogAction(this),
            { alertDialog ->
                alertDialog.dismiss()

                // Online, it syncs print details, then requests a token that is handled by
                // GenerateQrTokenCompletion. Offline, it shows a warning whose message ends with
                // the app's no-internet error code in parentheses.
                if (NetworkUtils.isOnline(this)) {
                    progressBar?.show()
                    PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(this)
                    generateQRToken(GenerateQrTokenCompletion(this))
                } else {
                    val message: String =
                        this.getString(R.string.share_offline_error) + " (" + AppErrorCodes.APP_NO_INTERNET_ERROR.value + ")"
                    val title = getString(R.string.alert_action_ok)
                    DialogFactory.createCustomWarningDialog(
                        this,
                        message,
                        title,
                        false,
                        DismissOfflineWarningAction
                    ).show()
                }
            },
            { alertDialog ->
                this.customFrameEntity?.let { entity ->
                    var count = this.getCardWiseTemplateCount(CardType.parse(this.customFrameEntity?.cardType))
                    // The card type must have fewer than 10 templates: with 9 existing templates
                    // duplication proceeds, and with 10 the limit dialog appears and this screen
                    // stays open.
                    if (count < 10) {
                        // The shared flag is cleared on this in-memory entity before it is passed
                        // as the base for the duplicate.
                        this.customFrameEntity?.isShared = false
                        TemplateCreationActivity.start(
                            this,
                            TemplateType.DUPLICATE,
                            entity,
                            this.customFrameEntity?.qrCoordinate,
                            this.customFrameEntity?.dateCoordinate
                        )
                        alertDialog.dismiss()
                        this.finish()
                    } else {
                        alertDialog.dismiss()
                        this.displayTemplateLimitExceedDialog(
                            this.getString(R.string.template_settings_limit),
                            shouldFinish = false
                        )
                    }
                }
            },
            { alertDialog ->
                alertDialog.dismiss()
                val templateTitle = this.getString(R.string.frame_preview_delete_dialog_confirm_title)
                val deleteConfirmMessage = getString(R.string.template_delete_text)
                // Deletion from the options dialog needs a second confirmation, handled by
                // DeleteTemplateHandler with this activity.
                val dialog = DialogFactory.createConfirmationDialog(
                    this,
                    templateTitle,
                    deleteConfirmMessage,
                    true,
                    confirmButtonClickCallback = DeleteTemplateHandler(this),
                    cancelButtonClickCallback = DismissDeleteCancelHandler
                )
                dialog.show()
            },
            DismissEditDialogHandler,
            this.customFrameEntity

        ).show()
    }

    // Restores the last selected template after going home
    override fun homeButtonClick(view: View) {
        super.homeButtonClick(view)
        // This runs unconditionally, not only in create or edit mode, after the base class handles
        // the click.
        setSelectedTemplate(
            InstaxPreferences.shared.lastSelectedTemplateImage,
            InstaxPreferences.shared.lastSelectedTemplateId
        )
    }

    /**
     * With isNextScreen true in create or edit mode, it selects the merged preview path and saves
     * it as the last selected template. With false, it restores the last selected template from
     * preferences. With true outside that mode, it does nothing.
     */
    private fun setTemplateAsSelected(isNextScreen: Boolean = true) {
        if (isFromTemplateCreationOrEdit && isNextScreen) {
            InstaxPreferences.shared.selectedCardType = currentCardType

            setSelectedTemplate(imagePathForPreview.toString(), customFrameEntity?.templateId)

            setLastSelectedTemplate(imagePathForPreview.toString(), customFrameEntity?.templateId)
            return
        }
        if (!isNextScreen) {
            setSelectedTemplate(
                InstaxPreferences.shared.lastSelectedTemplateImage,
                InstaxPreferences.shared.lastSelectedTemplateId
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The restore happens after the base back handling, while the activity is finishing.
        if (isFromTemplateCreationOrEdit) {
            setTemplateAsSelected(false)
        }
    }

    override fun backClick(view: View) {
        // The previous selection is restored before finish, matching the system back path.
        if (isFromTemplateCreationOrEdit) {
            setTemplateAsSelected(false)
        }
        finish()
        return
    }

    /**
     * A download takes precedence over the template type. Otherwise CREATE logs a detailed add
     * event, EDIT logs an edit event, and any other type logs nothing. Because it runs from
     * onCreate, each opening in these modes logs once.
     */
    private fun logTemplateAddSuccessEvent(cardType: CardType) {
        val templateId = customFrameEntity?.templateId
        val isDateEnabled = customFrameEntity?.isDateEnabled
        val isQREnabled = customFrameEntity?.isQREnabled
        val url = customFrameEntity?.redirectUrl
        val sizeTypes = when (cardType) {
            CardType.MINI -> SizeTypes.MINI
            CardType.WIDE -> SizeTypes.WIDE
            CardType.SQUARE -> SizeTypes.SQ
        }
        if (isFromDownload) {
            InstaxAnalytics.shared.logTemplateDownloadSuccessEvent(templateId)
        } else {
            when (templateType) {
                TemplateType.CREATE -> {
                    // Totals are read from the database at the time this screen opens, so they
                    // include the template just created if it is already stored.
                    val miniTemplateNum = InstaxDatabaseClient.shared.getTotalFrames(CardType.MINI.rawValue)
                    val sqTemplateNum = InstaxDatabaseClient.shared.getTotalFrames(CardType.SQUARE.rawValue)
                    val wideTemplateNum = InstaxDatabaseClient.shared.getTotalFrames(CardType.WIDE.rawValue)

                    var miniBackX: Int? = null
                    var miniBackY: Int? = null
                    var miniBackZ: Int? = null
                    var sqBackX: Int? = null
                    var sqBackY: Int? = null
                    var sqBackZ: Int? = null
                    var wideBackX: Int? = null
                    var wideBackY: Int? = null
                    var wideBackZ: Int? = null

                    // Only list positions 0, 1 and 2 are used, as mini, square and wide. With two
                    // images, the wide values stay null, and entries from index 3 on are ignored.
                    if (selectedImageList.isNotEmpty()) {
                        for ((j, i) in selectedImageList.withIndex()) {
                            if (j == 0) {
                                miniBackX = i.imageWidth
                                miniBackY = i.imageHeight
                                miniBackZ = i.scaleRatio
                            } else if (j == 1) {
                                sqBackX = i.imageWidth
                                sqBackY = i.imageHeight
                                sqBackZ = i.scaleRatio
                            } else if (j == 2) {
                                wideBackX = i.imageWidth
                                wideBackY = i.imageHeight
                                wideBackZ = i.scaleRatio
                            }
                        }
                    }

                    InstaxAnalytics.shared.logTemplateAddSuccessEvent(
                        sizeTypes,
                        templateId ?: "",
                        if (isDateEnabled == true) DatePrintStatus.ON else DatePrintStatus.OFF,
                        if (isQREnabled == true) QrCodeEnabledStatus.ON else QrCodeEnabledStatus.OFF,
                        url?.truncateString() ?: "",
                        oldTemplateId ?: OrgTemplateIdValues.NONE.value,
                        miniTemplateNum, // return num of mini template
                        sqTemplateNum, // return num of sq template
                        wideTemplateNum, // return num of wide template
                        // return date and qr preset patterns
                        if (isDateEnabled == true) TemplateCreationActivity.isDatePositionPreset else "",
                        if (isQREnabled == true) TemplateCreationActivity.isQRPositionPreset else "",
                        miniBackX ?: null,
                        miniBackY ?: null,
                        miniBackZ ?: null,
                        sqBackX ?: null,
                        sqBackY ?: null,
                        sqBackZ ?: null,
                        wideBackX ?: null,
                        wideBackY ?: null,
                        wideBackZ ?: null
                    )
                }
                TemplateType.EDIT -> {
                    InstaxAnalytics.shared.logTemplateEditSuccessEvent(
                        templateId ?: "",
                        if (isDateEnabled == true) DatePrintStatus.ON else DatePrintStatus.OFF,
                        if (isQREnabled == true) QrCodeEnabledStatus.ON else QrCodeEnabledStatus.OFF,
                        url?.truncateString() ?: ""
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Limits analytics URLs to 100 characters. A 150-character URL keeps its first 100, and one of
     * 100 or fewer is returned as is.
     */
    private fun String.truncateString(): String {
        if (length > 100) {
            return substring(0, 100)
        } else {
            return this
        }
    }

    /**
     * Logs one event per text entry. Palette colours map through colorsCode, HSBA colours log
     * "gradient", and any other source logs "dropper".
     */
    private fun logImageWithText() {
        val colorsCode = listOf<String>("no_color", "white", "black", "pink", "red", "orange", "yellow", "green", "cyan", "blue", "violet")
        var type = ""
        textEditList?.let {
            if (it.isNotEmpty()) {
                for (i in it) {
                    when (i.textColorSource) {
                        ColorSource.COLOR_LIST -> {
                            // The index is shifted by one because position 0 is "no_color". Index
                            // −1 gives "no_color" and 0 gives "white", so the index must lie
                            // between −1 and 9.
                            type = colorsCode[i.textColorListIndex + 1]
                        }
                        ColorSource.HSBA_COLOR -> {
                            type = "gradient"
                        }
                        else -> {
                            type = "dropper"
                        }
                    }
                    InstaxAnalytics.shared.logTemplateWithText(type)
                }
            }
        }
    }

    /**
     * An empty name removes the name label. An empty or unparseable expiry hides the date label;
     * otherwise the date replaces the "#date" placeholder in the title string.
     */
    private fun setExpiryDateAndTemplateName() {
        if (customFrameEntity?.templateName.isNullOrEmpty()) {
            ViewExtension.gone(layoutBinding.templateNamePreview)
        } else {
            layoutBinding.templateNamePreview.text = customFrameEntity?.templateName
        }
        if (customFrameEntity?.expiryDate.isNullOrEmpty()) {
            ViewExtension.hide(layoutBinding.expiryDate)
        } else {
            // Reads the date and time as UTC; the fractional seconds and trailing Z are not parsed.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = simpleDateFormat.parse(customFrameEntity?.expiryDate)
                layoutBinding.expiryDate.text = getString(R.string.expiration_date_title).replace("#date", DateUtil.getFormattedDate(date, getString(R.string.expiration_date_format)))
            } catch (e: ParseException) {
                ViewExtension.hide(layoutBinding.expiryDate)
            }
        }
    }

    /**
     * Each call starts a fresh CoroutineScope on Dispatchers.Default. The request is therefore not
     * cancelled when the activity finishes, and retryCount starts at 0 unless given.
     */
    fun getQrCodeToken(
        context: Context,
        templateID: String,
        retryCount: Int = 0,
        completionHandler: (QrCodeTokenResponse, Int) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            requestQrCodeToken(context, templateID, retryCount, completionHandler)
        }
    }

    override fun resetButtonMiniCardViewClick() {
        throw NotImplementedError()
    }

    override fun rotateButtonMiniCardViewClick() {
        throw NotImplementedError()
    }

    /**
     * Only in create or edit mode, it stores the merged frame and reloads the entity by id, so
     * frameImage points at the stored path. The loader is shown and hidden within this single
     * call.
     */
    override fun onImageLoadedInCardView() {
        if (isFromTemplateCreationOrEdit) {
            progressBar?.show()
            insertFrameIntoDb()
            customFrameEntity = InstaxDatabaseClient.shared.getTemplateDetails(customFrameEntity?.templateId)
            frameImage = customFrameEntity?.frameImage
            progressBar?.hide()
        }
    }

    private fun insertFrameIntoDb() {
        // The merge is called without the loader flag, so only the image holder is captured. The
        // returned URI text is also kept for later selection.
        val mergedImagesForFrameEditUri = mergeImagesForFrameEdit()
        imagePathForPreview = mergedImagesForFrameEditUri.toString()
        customFrameEntity?.templateId?.let {
            InstaxDatabaseClient.shared.updateTemplatePath(it, mergedImagesForFrameEditUri.toString())
        }
    }

    /**
     * Sets the delete flag and date for this template id. It does nothing when the entity or its
     * id is null.
     */
    internal fun updateTemplateDeleteFlag(isDeleted: Boolean) {
        customFrameEntity?.templateId?.let { InstaxDatabaseClient.shared.updateTemplateDeleteFlagAndDate(it, isDeleted) }
    }

    override fun onImageEditOperationStarted() {
        throw NotImplementedError()
    }

    override fun onImageEditOperationCompleted() {
        throw NotImplementedError()
    }

    /**
     * Reports the deleted template's size type with the current per-card-type totals read from the
     * database at call time.
     */
    internal fun logTemplateDeleteEvent() {
        val templateId = customFrameEntity?.templateId

        val miniTemplateNum = InstaxDatabaseClient.shared.getTotalFrames(CardType.MINI.rawValue)
        val sqTemplateNum = InstaxDatabaseClient.shared.getTotalFrames(CardType.SQUARE.rawValue)
        val wideTemplateNum = InstaxDatabaseClient.shared.getTotalFrames(CardType.WIDE.rawValue)

        val selectedFrameType = when (currentCardType) {
            CardType.MINI -> SizeTypes.MINI
            CardType.SQUARE -> SizeTypes.SQ
            CardType.WIDE -> SizeTypes.WIDE
        }
        InstaxAnalytics.shared.logTemplateDeleteEvent(selectedFrameType, templateId, miniTemplateNum, sqTemplateNum, wideTemplateNum)
    }

    companion object {
        private const val TAG = "FramePreviewActivity"
        private const val PARAM_CURRENT_CARD_TYPE = "currentCardType"
        private const val MAX_RETRY = 2
        /**
         * Static, so it is shared by all instances and keeps the value from the latest onCreate.
         */
        var isFromBackground = false
        var isFromDownload = false
        private const val CUSTOM_FRAME = "CUSTOM_FRAME"
        private const val IS_FROM_IMAGE_PICKER = "IS_FROM_IMAGE_PICKER"
        private const val TEMPLATE_IMAGE = "TEMPLATE_IMAGE"
        private const val IS_GALLERY_PREVIEW = "IS_GALLERY_PREVIEW"
        private const val IS_FROM_BACKGROUND = "IS_FROM_BACKGROUND"
        private const val IS_FROM_TEMPLATE_CREATION = "IS_FROM_TEMPLATE_CREATION"
        private const val IS_FROM_DOWNLOAD = "IS_FROM_DOWNLOAD"
        private const val OLD_TEMPLATE_ID = "OLD_TEMPLATE_ID"
        /**
         * Static, VIEW until the first onCreate reads the intent. Other screens that read it see
         * the type of the most recently created preview.
         */
        var templateType: TemplateType = TemplateType.VIEW;

        // Starts the frame preview screen
        fun start(
            context: Context,
            customFrameEntity: CustomFrameEntity,
            isFromImagePicker: Boolean,
            templateType: TemplateType,
            isFromBackground: Boolean = false,
            templateImage: String? = null,
            oldTemplateId: String? = null,
            isGalleryPreview: Boolean = false,
            isFromDownload: Boolean = false,
            multipleList: ArrayList<MultipleImageClass>? = null,
            textEditList: ArrayList<TextProperties>? = null
        ) {
            // The template type travels under the IS_FROM_TEMPLATE_CREATION key. Null lists are
            // still put, and onCreate checks for null before reading them.
            val intent = Intent(context, FramePreviewActivity::class.java)
            intent.apply {
                putExtra(CUSTOM_FRAME, customFrameEntity)
                putExtra(IS_FROM_IMAGE_PICKER, isFromImagePicker)
                putExtra(IS_FROM_TEMPLATE_CREATION, templateType)
                putExtra(IS_FROM_BACKGROUND, isFromBackground)
                putExtra(TEMPLATE_IMAGE, templateImage)
                putExtra(OLD_TEMPLATE_ID, oldTemplateId)
                putExtra(IS_GALLERY_PREVIEW, isGalleryPreview)
                putExtra(IS_FROM_DOWNLOAD, isFromDownload)
                putParcelableArrayListExtra("multiple_image", multipleList)
                putParcelableArrayListExtra("text_edit_list", textEditList)
            }
            // Starts the activity with a plain startActivity, without waiting for a result.
            context.startActivity(intent)
        }
    }
}
