/*
 * Shows a preview of a card frame template and lets the user confirm it, cancel it, or open it for
 * editing. Callers build the launch Intent with start or startIntent. onCreate reads the extras
 * back into fields, decides which buttons to show, and has loadFramePreviewFor place a preview
 * fragment for the card size into the container. The edit button opens FrameImageEditActivity
 * through resultLauncher, and a result code of 100 from that screen is passed back to this
 * screen's own caller along with the frame bundle. The companion's textEditList is static and
 * shared, and every onCreate overwrites it.
 */
package com.elsadex.instaxb2b.ui.frame

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityTemplatePreviewBinding
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.SquareCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragment
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import com.elsadex.instaxb2b.util.qrCode.QRUtil

/**
 * Acts as the host listener for the card preview fragments and reports back to the caller through
 * setResult.
 */
class TemplatePreviewActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {
    companion object {
        /**
         * Public so that other screens can use the same key for the image path.
         */
        const val INTENT_PARAM_IMAGE_PATH = "selectedImagePath"
        private const val INTENT_PARAM_TEMPLATE_TYPE = "currentTemplateType"
        private const val INTENT_PARAM_IS_QR_ENABLED = "isQRCodeEnabled"
        private const val INTENT_PARAM_IS_DATE_ENABLED = "isDateEnabled"
        private const val INTENT_PARAM_QR_POSITION = "qrPosition"
        private const val INTENT_PARAM_DATE_POSITION = "datePosition"
        private const val INTENT_PARAM_QR_POSITION_INDEX = "qrPositionIndex"
        private const val INTENT_PARAM_DATE_POSITION_INDEX = "datePositionIndex"
        private const val INTENT_PARAM_DATE_FORMAT = "dateFormat"
        private const val INTENT_PARAM_QR_IMAGE_PATH = "qrImagePath"
        private const val INTENT_PARAM_CARD_TYPE = "cardType"
        private const val INTENT_PARAM_TEXT_IMAGE_PATH = "textImagePath"
        private const val INTENT_PARAM_IS_FROM_PICKER_SCREEN = "isFromPickerScreen"
        /**
         * Public because callers read it from the returned Intent: true means OK was pressed, and
         * false means cancel or back.
         */
        const val INTENT_PARAM_IS_PREVIEW_SELECTED = "isPreviewSelected"
        private const val INTENT_PARAM_IS_SHARED = "isShared"
        /**
         * Lives in the companion, so it outlives any one instance. onCreate replaces it with the
         * "text_edit_list" extra, or with null when that extra is absent, and the edit button
         * passes it on.
         */
        var textEditList: ArrayList<com.elsadex.instaxb2b.texteditor.model.TextProperties>? = null
        /**
         * onCreate reads this key, but neither builder in this class writes it, so
         * originalFrameSize is only set when a caller adds the extra itself.
         */
        const val INTENT_FRAME_ORIGINAL_SIZE = "frame_original_size"

        /**
         * Builds a shorter Intent than startIntent and starts it without asking for a result. The
         * text path, coordinates models, shared flag, custom frame, text edit list and image list
         * are left out, so onCreate falls back to null, false or an empty list for them.
         */
        fun start(
            context: Context,
            templateType: TemplateType = TemplateType.CREATE,
            isQRCodeEnable: Boolean = false,
            isDateEnable: Boolean = false,
            qrPosition: Int = 0,
            datePosition: Int = 0,
            selectedImagePath: String? = null,
            dateFormat: Int = 0,
            qrImagePath: String? = null,
            cardType: CardType,
        ) {
            val intent = Intent(context, TemplatePreviewActivity::class.java)
            intent.putExtra(INTENT_PARAM_TEMPLATE_TYPE, templateType)
            intent.putExtra(INTENT_PARAM_IS_QR_ENABLED, isQRCodeEnable)
            intent.putExtra(INTENT_PARAM_IS_DATE_ENABLED, isDateEnable)
            // The plain position numbers go under the _INDEX keys, which keeps them apart from
            // INTENT_PARAM_QR_POSITION and INTENT_PARAM_DATE_POSITION; startIntent uses those two
            // keys for the coordinates models.
            intent.putExtra(INTENT_PARAM_QR_POSITION_INDEX, qrPosition)
            intent.putExtra(INTENT_PARAM_DATE_POSITION_INDEX, datePosition)
            intent.putExtra(INTENT_PARAM_IMAGE_PATH, selectedImagePath)
            intent.putExtra(INTENT_PARAM_DATE_FORMAT, dateFormat)
            intent.putExtra(INTENT_PARAM_QR_IMAGE_PATH, qrImagePath)
            intent.putExtra(INTENT_PARAM_CARD_TYPE, cardType)
            context.startActivity(intent)
        }

        /**
         * This API used to returns intent of TemplatePreviewActivity
         */
        @Suppress("UNCHECKED_CAST")
        fun startIntent(
            context: Context,
            templateType: TemplateType = TemplateType.CREATE,
            isQRCodeEnable: Boolean = false,
            isDateEnable: Boolean = false,
            qrPosition: Int = 0,
            datePosition: Int = 0,
            selectedImagePath: String? = null,
            originalImagePath: String? = null,
            textImagePath: String? = null,
            dateFormat: Int = 0,
            qrImagePath: String? = null,
            cardType: CardType,
            qrPositionCoordinatesModel: PositionCoordinatesModel?,
            datePositionCoordinatesModel: PositionCoordinatesModel?,
            isShared: Boolean?,
            customFrameEntity: CustomFrameEntity?, textEditList: ArrayList<TextProperties>?,
            imageList: ArrayList<MultipleImageClass>,
        ): Intent {
            // Returns the Intent instead of starting it, so the caller can launch it for a result.
            // The caller then reads INTENT_PARAM_IS_PREVIEW_SELECTED, or gets code 100 with
            // "frame_date" after an edit.
            val intent = Intent(context, TemplatePreviewActivity::class.java)
            intent.putExtra(INTENT_PARAM_TEMPLATE_TYPE, templateType)
            intent.putExtra(INTENT_PARAM_IS_QR_ENABLED, isQRCodeEnable)
            intent.putExtra(INTENT_PARAM_IS_DATE_ENABLED, isDateEnable)
            intent.putExtra(INTENT_PARAM_QR_POSITION_INDEX, qrPosition)
            intent.putExtra(INTENT_PARAM_DATE_POSITION_INDEX, datePosition)
            intent.putExtra(INTENT_PARAM_IMAGE_PATH, selectedImagePath)
            intent.putExtra(INTENT_PARAM_TEXT_IMAGE_PATH, textImagePath)
            intent.putExtra(INTENT_PARAM_DATE_FORMAT, dateFormat)
            intent.putExtra(INTENT_PARAM_QR_IMAGE_PATH, qrImagePath)
            intent.putExtra(INTENT_PARAM_CARD_TYPE, cardType)
            // The position numbers above have keys of their own; these keys hold the coordinates models.
            intent.putExtra(INTENT_PARAM_QR_POSITION, qrPositionCoordinatesModel)
            intent.putExtra(INTENT_PARAM_DATE_POSITION, datePositionCoordinatesModel)
            // This path is what the edit button sends on as the edit screen's selectedImagePath;
            // selectedImagePath itself is only used for the preview.
            intent.putExtra("frame_image_selected", originalImagePath)
            intent.putExtra(INTENT_PARAM_IS_SHARED, isShared)
            // onCreate reads this extra back with getSerializableExtra and casts it to
            // CustomFrameEntity.
            intent.putExtra("customFrameEntity", customFrameEntity)
            // Both lists are sent as parcelable lists. textEditList may be null, and onCreate then
            // stores null in the companion field.
            intent.putParcelableArrayListExtra("text_edit_list", textEditList)
            intent.putParcelableArrayListExtra("multiple_image", imageList)
            return intent
        }
    }

    private lateinit var layoutBinding: ActivityTemplatePreviewBinding
    private var isQRCodeEnabled = false
    private var isDateEnabled = false
    private var qrPosition = 0
    private var datePosition = 0
    private var dateFormat = 0
    private var templateType = TemplateType.CREATE
    private var qrImagePath: String? = null
    private var selectedImagePath: String? = null
    /**
     * MINI is only a default; onCreate always replaces it with the card type extra.
     */
    private var currentCardType = CardType.MINI
    private var isSharedTemplate = false
    private var customFrameEntity: CustomFrameEntity? = null
    private var qrPositionCoordinatesModel: PositionCoordinatesModel? = null
    private var datePositionCoordinatesModel: PositionCoordinatesModel? = null
    private var selectedImageList = arrayListOf<MultipleImageClass>()
    private var originalImagePath: String? = null
    private var textImagePath: String? = null
    private var originalFrameSize: TemplateCreationActivity.FrameSize? = null // Original frame size

    // Forwards the edit screen's result (code 100) or closes the preview
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 100) {
                // If code 100 arrives with no data, nothing is set and this screen stays open.
                val data = result.data
                if (data != null) {
                    // The bundle is copied onto a new Intent under the same key, so the caller
                    // gets exactly what the edit screen returned, including a null bundle.
                    val frameDate = data.getBundleExtra("frame_date")
                    val intent = Intent()
                    intent.putExtra("frame_date", frameDate)
                    setResult(100, intent)
                    finish()
                }
            } else {
                // Any other code, including a cancelled edit, closes the preview without setting a
                // result. No setResult call happens before this point, so the caller receives
                // RESULT_CANCELED.
                finish()
            }
        }

    /**
     * Reads every extra into fields first, then sets up the buttons, and loads the preview last,
     * because the fragment arguments are built from those fields.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityTemplatePreviewBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)
        window.statusBarColor = getColor(R.color.transparencyBlack70)
        //get booleans for display cancel, edit and ok button
        val isFromPickerScreen = intent.getBooleanExtra(INTENT_PARAM_IS_FROM_PICKER_SCREEN, false)
        // The cast assumes the extra is present. Both builders always write it, and a launch
        // without it fails right here; the same holds for the card type below.
        templateType = intent.getSerializableExtra(INTENT_PARAM_TEMPLATE_TYPE) as TemplateType
        isQRCodeEnabled = intent.getBooleanExtra(INTENT_PARAM_IS_QR_ENABLED, false)
        isDateEnabled = intent.getBooleanExtra(INTENT_PARAM_IS_DATE_ENABLED, false)
        qrPosition = intent.getIntExtra(INTENT_PARAM_QR_POSITION_INDEX, 0)
        datePosition = intent.getIntExtra(INTENT_PARAM_DATE_POSITION_INDEX, 0)
        dateFormat = intent.getIntExtra(INTENT_PARAM_DATE_FORMAT, 0)
        qrImagePath = intent.getStringExtra(INTENT_PARAM_QR_IMAGE_PATH)
        selectedImagePath = intent.getStringExtra(INTENT_PARAM_IMAGE_PATH)
        currentCardType = intent.getSerializableExtra(INTENT_PARAM_CARD_TYPE) as CardType
        originalImagePath = intent.getStringExtra("frame_image_selected")
        // When the text image path key is missing, the "text_image_uri" key is tried instead.
        // Neither builder here writes that key.
        textImagePath = intent.getStringExtra(INTENT_PARAM_TEXT_IMAGE_PATH)
            ?: intent.getStringExtra("text_image_uri")
        // The image list extra is optional. If it is absent, an empty list is used.
        selectedImageList =
            intent.getParcelableArrayListExtra<MultipleImageClass>("multiple_image") ?: arrayListOf()
        isSharedTemplate = intent.getBooleanExtra(INTENT_PARAM_IS_SHARED, false)
        textEditList = intent.getParcelableArrayListExtra("text_edit_list")
        /**
         * get Custom Frame Entity
         */
        if (intent.hasExtra("customFrameEntity") && intent.getSerializableExtra("customFrameEntity") != null) {
            customFrameEntity =
                intent.getSerializableExtra("customFrameEntity") as CustomFrameEntity
        }
        /**
         * get QR Code Coordinates
         */
        if (intent.hasExtra(INTENT_PARAM_QR_POSITION) && intent.getSerializableExtra(INTENT_PARAM_QR_POSITION) != null) {
            qrPositionCoordinatesModel =
                intent.getSerializableExtra(INTENT_PARAM_QR_POSITION) as PositionCoordinatesModel
        }
        /**
         * get Date position Coordinates
         */
        if (intent.hasExtra(INTENT_PARAM_DATE_POSITION) && intent.getSerializableExtra(INTENT_PARAM_DATE_POSITION) != null) {
            datePositionCoordinatesModel =
                intent.getSerializableExtra(INTENT_PARAM_DATE_POSITION) as PositionCoordinatesModel
        }
        /**
         * get original frame size
         */
        if (intent.hasExtra(INTENT_FRAME_ORIGINAL_SIZE) && intent.getSerializableExtra(INTENT_FRAME_ORIGINAL_SIZE) != null) {
            originalFrameSize = intent.getSerializableExtra(INTENT_FRAME_ORIGINAL_SIZE) as TemplateCreationActivity.FrameSize
        }

        /**
         * Condition to hide Edit button for shared templates and version 5 frames
         */
        if (isSharedTemplate || QRUtil().isVersion5(customFrameEntity)) {
            if (templateType != TemplateType.DUPLICATE) {
                layoutBinding.editButtonLayout.gone()
            }
        }
        /**** Display cancel, edit and ok button based on the screen selection ****/
        if (isFromPickerScreen) {
            layoutBinding.btnClose.visibility = View.GONE
            layoutBinding.editButtonLayout.gone()
            //OK BUTTON
            layoutBinding.okButton.setOnClickListener {
                val intent = Intent()
                intent.putExtra(INTENT_PARAM_IS_PREVIEW_SELECTED, true)
                setResult(RESULT_OK, intent)
                finish()
            }
            layoutBinding.editButtonLayout.gone()
            layoutBinding.okButton.show()
            layoutBinding.cancelButton.show()
            //CANCEL BUTTON
            layoutBinding.cancelButton.setOnClickListener {
                val intent = Intent()
                intent.putExtra(INTENT_PARAM_IS_PREVIEW_SELECTED, false)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        if (!selectedImagePath.isNullOrEmpty() && !selectedImagePath.equals("null", false)) {
            val originalImageUri = Uri.parse(selectedImagePath)
            loadFramePreviewFor(
                currentCardType, originalImageUri.toString()
            )
        } else if (!textImagePath.isNullOrEmpty() && !textImagePath.equals("null", false)) {
            loadFramePreviewFor(
                currentCardType, Uri.parse(textImagePath).toString()
            )
        } else {
            // With neither path usable, null is passed and the fragment receives an empty image
            // path.
            loadFramePreviewFor(currentCardType, null)
        }
        // Close finishes with no result, so the caller gets RESULT_CANCELED. Back and cancel
        // instead return RESULT_OK with false.
        layoutBinding.btnClose.setOnClickListener { finish() }
        layoutBinding.btnFrameEdit.setOnClickListener {
            // resultLauncher was registered as a field initializer, before onCreate, so it can
            // launch here. The edit screen always gets EDIT, originalImagePath as its image, and
            // selectedImageList as compositeUri.
            resultLauncher.launch(
                FrameImageEditActivity.startIntent(this,
                templateType = TemplateType.EDIT,
                isQRCodeEnabled = isQRCodeEnabled,
                isDateEnabled = isDateEnabled,
                qrPosition = qrPosition,
                datePosition = datePosition,
                selectedImagePath = originalImagePath,
                textImagePath = textImagePath,
                dateFormat = dateFormat,
                qrImagePath = qrImagePath,
                cardType = currentCardType,
                qrPositionModel = qrPositionCoordinatesModel,
                datePositionModel = datePositionCoordinatesModel,
                customFrameEntity = customFrameEntity,
                textEditList = textEditList,
                compositeUri = selectedImageList)
            )
        }
        showHomeButton()
        showBackButton()
    }

    /**
     * Back is handled like the cancel button: RESULT_OK with INTENT_PARAM_IS_PREVIEW_SELECTED set
     * to false.
     */
    override fun onBackPressed() {
        //Close the preview screen without selecting it.
        setResultAndFinish(false)
    }

    private var compositeUri: Uri? = null
    /**
     * Held in a field, so each call to createCombinedImage adds to the bitmaps left there by
     * earlier calls.
     */
    private val bitmapList = ArrayList<Bitmap>()

    /**
     * Decodes each entry's imageUri into a bitmap and skips entries that return null, then
     * overlays the bitmaps for the current card type and saves the result as a Uri. For example,
     * three entries with one failed decode overlay two bitmaps. If the overlay returns null, this
     * method returns null.
     */
    private fun createCombinedImage(imageUriList: List<MultipleImageClass>): Uri? {
        val compositeImageUtil = CompositeImageUtil(this)
        for (i in imageUriList.indices) {
            val imageUri = Uri.parse(imageUriList[i].imageUri)
            val bitmap = ImageUtil.uriToBitmap(imageUri, this)
            if (bitmap != null) {
                bitmapList.add(bitmap)
            }
        }
        val combineBitmap = ImageUtil.overlay(bitmapList, currentCardType)
        return if (combineBitmap != null) {
            compositeImageUtil.getUriFromBitmap(combineBitmap, this)
        } else {
            null
        }
    }

    /**
     * Picks the preview fragment that matches the card size and gives it the current QR, date and
     * template fields. isTemplatePreview is true only for CREATE and isTemplateUpdated only for
     * EDIT, so DUPLICATE passes false for both.
     */
    private fun loadFramePreviewFor(
        cardType: CardType, imageUri: String?,
    ) {
        val newCard: BaseCardPreviewFragment = when (cardType) {
            CardType.WIDE -> WideCardPreviewFragment.newInstance(
                imagePath = imageUri ?: "",
                isTemplatePreview = templateType == TemplateType.CREATE,
                isQrCodeEnabled = isQRCodeEnabled,
                isDateEnabled = isDateEnabled,
                isTemplateUpdated = templateType == TemplateType.EDIT,
                qrPositionValue = qrPosition,
                datePositionValue = datePosition,
                dateFormat = dateFormat,
                qrImagePath = qrImagePath,
                datePositionModel = datePositionCoordinatesModel,
                qrPositionModel = qrPositionCoordinatesModel
            )

            CardType.SQUARE -> SquareCardPreviewFragment.newInstance(
                imagePath = imageUri ?: "",
                isTemplatePreview = templateType == TemplateType.CREATE,
                isQRCodeEnabled = isQRCodeEnabled,
                isDateEnabled = isDateEnabled,
                qrPosition = qrPosition,
                datePosition = datePosition,
                dateFormat = dateFormat,
                qrImagePath = qrImagePath,
                isTemplateUpdated = templateType == TemplateType.EDIT,
                diPosition = datePositionCoordinatesModel,
                qrPositionModel = qrPositionCoordinatesModel
            )

            CardType.MINI -> MiniCardPreviewFragment.newInstance(
                imageUri ?: "",
                isTemplatePreview = templateType == TemplateType.CREATE,
                isQRCodeEnabled = isQRCodeEnabled,
                isDateEnabled = isDateEnabled,
                isTemplateUpdated = templateType == TemplateType.EDIT,
                qrPosition = qrPosition,
                datePosition = datePosition,
                dateFormat = dateFormat,
                qrImagePath = qrImagePath,
                datePositionModel = datePositionCoordinatesModel,
                qrPositionModel = qrPositionCoordinatesModel
            )
        }
        // replace removes any fragment already in the container, so calling this again shows only
        // the newest preview. commit schedules the change instead of running it at once.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.alertPreviewContainer, newCard, "")
        transaction.commit()
    }

    /**
     * Sets RESULT_OK with the chosen flag and closes. Both true and false come back as RESULT_OK,
     * so callers must read the boolean extra.
     */
    private fun setResultAndFinish(isPreviewSelected: Boolean) {
        val intent = Intent()
        intent.putExtra(INTENT_PARAM_IS_PREVIEW_SELECTED, isPreviewSelected)
        this.setResult(RESULT_OK, intent)
        finish()
    }

    override fun resetButtonMiniCardViewClick() {
        TODO("Not yet implemented")
    }

    override fun rotateButtonMiniCardViewClick() {
        TODO("Not yet implemented")
    }

    override fun cardAreaImageViewClick() {

    }

    override fun onImageEditOperationStarted() {
        TODO("Not yet implemented")
    }

    override fun onImageEditOperationCompleted() {
        TODO("Not yet implemented")
    }

    override fun onImageLoadedInCardView() {
    }

    override fun updateTitle(title: String, subTitle: String) {

    }
}
