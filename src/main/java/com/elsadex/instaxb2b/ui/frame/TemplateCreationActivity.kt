/*
 * Drives the screen where a photo-card template is created, edited or duplicated. The user picks a
 * card type, adds images through the image picker, and sets optional date and QR code stamps with
 * their corner positions. The images are layered into a composite bitmap that is shown in a card
 * preview fragment. Tapping the preview opens TemplatePreviewActivity, and its result brings back
 * moved coordinates, a text layer and the updated image list. On submit the composite is built,
 * face detection extracts LabModel values, the template is uploaded, and the server response is
 * written to the local database before FramePreviewActivity is opened and this screen finishes.
 * Most methods read and write the shared fields imageList, the two coordinate models and the
 * companion preset flags, so their call order matters.
 */
package com.elsadex.instaxb2b.ui.frame

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.getSystemService
import androidx.core.net.toUri
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.analytics.SizeTypes
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.api.helper.TemplateUploadHelper
import com.elsadex.instaxb2b.api.request_model.TemplateCreateRequestModel
import com.elsadex.instaxb2b.api.response_model.TemplateCreateResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.autocorrection.AutoCorrectionService
import com.elsadex.instaxb2b.autocorrection.FaceDetectionManager
import com.elsadex.instaxb2b.autocorrection.LabModel
import com.elsadex.instaxb2b.autocorrection.OpenCVWrapper
import com.elsadex.instaxb2b.databinding.ActivityTemplateCreationBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.DateFormat
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.SquareCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.scroll_view.NestedScrollViewWithUserScrollCallback
import com.elsadex.instaxb2b.ui.frame.adapter.FrameImagesAdapter
import com.elsadex.instaxb2b.ui.frame.adapter.FrameListAdapterCallback
import com.elsadex.instaxb2b.ui.imagepicker.ImageAndVideoSelectActivity
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.CustomLoader
import com.elsadex.instaxb2b.util.DatePosition
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.FrameUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.QrCodePosition
import com.elsadex.instaxb2b.util.StringUtil
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension
import com.elsadex.instaxb2b.util.extensions.ViewExtension.doOnGlobalLayout
import com.elsadex.instaxb2b.util.extensions.getParcelableArrayListVs
import com.elsadex.instaxb2b.util.extensions.log
import com.elsadex.instaxb2b.util.qrCode.QRUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.Date
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also acts as the click listener for the four QR tiles and the four date tiles; onClick routes
 * each tile to updateSelectedPositions. The preview fragment reports back through
 * CardPreviewFragmentListener.
 */
class TemplateCreationActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener,
    View.OnClickListener {

    /**
     * Starts as YMD for a new template and is replaced from the entity in updateUI; the spinner
     * index and the request's dateFormat string are both derived from it.
     */
    private var currentDateFormat: DateFormat = DateFormat.YMD
    /**
     * Preset corner for the date stamp; when printing is enabled, calculateDatePosition turns it
     * into pixel coordinates for the current card type.
     */
    private var currentDatePosition: DatePosition = DatePosition.BOTTOM_RIGHT
    /**
     * Set to the picked image, or to the entity's frameImage when editing or duplicating, and
     * reset to null when the template uses the default no-image asset. It takes part in the check
     * that decides whether that default asset is uploaded.
     */
    private var currentImagePath: String? = null
    private var currentRedirectUrl: String? = null
    private var currentQRPosition: QrCodePosition = QrCodePosition.BOTTOM_RIGHT
    /**
     * Read from the intent in onCreate; it decides the CREATE, EDIT or DUPLICATE branches in
     * updateUI, in submission, and in how coordinates and QR sizes are computed.
     */
    internal var currentTemplateType: TemplateType = TemplateType.CREATE
    /**
     * Position and size of the date stamp. calculateDatePosition creates it lazily at the card
     * margins when it is null, the preview result replaces it, and it is saved with the template
     * through getDatePosition.
     */
    private var datePositionCoordinatesModel: PositionCoordinatesModel? = null
    private var frame1IsVisible = false
    private var frame2IsVisible = false
    /**
     * Created in setUpRecyclerView, which onCreate runs before anything calls updateFrameImages; a
     * fresh adapter is built again whenever the card type is reset.
     */
    private lateinit var frameImagesAdapter: FrameImagesAdapter

    /**
     * Set to true once an image is picked or an existing template is loaded, and cleared by
     * clearSelectedImageFromFrameView.
     */
    private var isImageAdded = false
    /**
     * URI of the last successfully picked image. A null value, together with no text layer and an
     * empty imageList, makes submission upload the default no-image asset instead of a composite.
     */
    private var imageUri: Uri? = null
    /**
     * Mirrors the date switch; it decides whether the date stamp is drawn in the preview
     * composite, recalculated on a card-type change, and stored in the request.
     */
    private var isDatePrintEnabled: Boolean = false
    private var isQRPrintEnabled: Boolean = false
    /**
     * Read from the intent; the back callback finishes directly when it is true and otherwise
     * reopens the frame preview of the stored template.
     */
    private var isFromCreate: Boolean = false
    /**
     * Auto-correction values produced by face detection; it is stored with the template except
     * when a shared template is edited, where getLab keeps the entity's own values.
     */
    private var labModel: LabModel? = null
    /**
     * templateId of the opened template, captured before any change and passed to
     * FramePreviewActivity after a new template is created.
     */
    private var oldTemplateId: String? = null
    private var previouslySelectedImage: String? = null
    private lateinit var layoutBinding: ActivityTemplateCreationBinding

    /**
     * Loader to show the rotating ball icon when overlay process is happening
     */
    private var progressBar: CustomLoader? = null
    /**
     * Position and size of the QR stamp, kept in the same way as the date model. It is created
     * lazily by calculateQRPosition and replaced by the preview result.
     */
    private var qrPositionCoordinatesModel: PositionCoordinatesModel? = null

    /**
     * Text layers returned by the preview screen; cleared on a card-type change and passed on to
     * the preview and to FramePreviewActivity.
     */
    private var textEditList: ArrayList<TextProperties>? = null
    /**
     * Image list from the last preview result. It keeps its value between results, so
     * onFrameResult restores it even when a later bundle lacks the key.
     */
    private var updatedImageList: ArrayList<MultipleImageClass?>? = null

    /**
     * Temp image path returned from the frame layout
     */
    private var selectedImagePath: String? = null
    /**
     * URI of the rendered text layer returned by the preview; createCompositeUri draws it over the
     * layered images. It is cleared when the card type changes.
     */
    private var textImagePath: String? = null
    /**
     * Card type used to size images, pick the preview fragment and choose preset coordinates. It
     * comes from the intent when creating and from the entity otherwise.
     */
    var currentCardType: CardType = CardType.MINI

    /**
     * Template entity to fetch the template details
     */
    var customFrameEntity: CustomFrameEntity? = null
    /**
     * List slot that the next picked image is stored in. It equals imageList.size when adding and
     * the tapped row when replacing; onResultLauncherResult replaces any image already holding
     * this slot.
     */
    var currentCardPosition: Int = 0
    /**
     * Draw order given to the next picked image; a higher layer is drawn later, on top, in
     * createCompositeUri.
     */
    var layerValue: Int = 0
    private var clickCount = 0
    private var faceDetectionManager: FaceDetectionManager? = null
    private val frameAddFailureErrorCode = 1022
    /**
     * Width and height that are reapplied to the date coordinates each time they are recalculated
     * or saved.
     */
    private var dateDefaultSize = CompositeImageUtil(this).dateSize

    /**
     * To store the all the image details in an array
     */
    var imageList: ArrayList<MultipleImageClass?> = arrayListOf()
    /**
     * Scratch list that createCompositeUri clears and refills on each call, so the bitmaps of an
     * earlier composite are not layered again.
     */
    private val bitmapList: ArrayList<Bitmap> = arrayListOf()
    /**
     * handleAddMoreButtonVisibility hides the add button once imageList.size is greater than this
     * value.
     */
    private val MAXIMUM_IMAGE_SELECTION_COUNT = 2
    private val requiredClicks = 2

    /**
     * Registered at construction, as the activity result API requires, before the activity starts;
     * it receives what TemplatePreviewActivity returns.
     */
    private var resultLauncherFrame: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFrameResult(result)
        }
    /**
     * Receives the image chosen in ImageAndVideoSelectActivity and passes it to
     * onResultLauncherResult.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onResultLauncherResult(result)
        }


    /**
     * Forwards to the dispatcher, so the callback registered in onBackPressListener handles both
     * the system back and any direct call to this method.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * This method will update the frames button select and deselect state based on card type
     */
    private fun setSelected() {
        // All three borders are hidden first so that only the border of currentCardType is left
        // visible.
        layoutBinding.borderMini.visibility = View.GONE
        layoutBinding.borderSquare.visibility = View.GONE
        layoutBinding.borderWide.visibility = View.GONE

        when (currentCardType) {
            CardType.MINI -> {
                ViewExtension.show(layoutBinding.borderMini)
            }

            CardType.SQUARE -> {
                ViewExtension.show(layoutBinding.borderSquare)
            }

            CardType.WIDE -> {
                ViewExtension.show(layoutBinding.borderWide)
            }

            else -> Unit
        }
    }

    /**
     * Marks the chosen date tile by showing its border. The other three are set to INVISIBLE
     * rather than GONE, so the tile layout keeps its size.
     */
    private fun setSelectedDate(position: DatePosition) {
        ViewUtil.setVisibilityOfViews(
            arrayOf<View>(
                layoutBinding.dateFrameBottomRight,
                layoutBinding.dateFrameBottomLeft,
                layoutBinding.dateFrameTopLeft,
                layoutBinding.dateFrameTopRight
            ), View.INVISIBLE
        )

        when (position) {
            DatePosition.BOTTOM_RIGHT -> {
                ViewExtension.show(layoutBinding.dateFrameBottomRight)
            }

            DatePosition.BOTTOM_LEFT -> {
                ViewExtension.show(layoutBinding.dateFrameBottomLeft)
            }

            DatePosition.TOP_LEFT -> {
                ViewExtension.show(layoutBinding.dateFrameTopLeft)
            }

            DatePosition.TOP_RIGHT -> {
                ViewExtension.show(layoutBinding.dateFrameTopRight)
            }
        }
    }

    /**
     * Hides all four date borders. It is used when the date sits at custom coordinates that match
     * none of the preset corners.
     */
    private fun clearDateSelection() {
        ViewExtension.hide(layoutBinding.dateFrameTopLeft)
        ViewExtension.hide(layoutBinding.dateFrameTopRight)
        ViewExtension.hide(layoutBinding.dateFrameBottomLeft)
        ViewExtension.hide(layoutBinding.dateFrameBottomRight)
    }

    /**
     * This method will update qr code position button select and deselect state based on qr position type enabled
     */
    private fun setSelectedQR(position: QrCodePosition) {
        // The QR borders are made INVISIBLE first, as with the date tiles, and then only the
        // chosen corner is shown.
        ViewUtil.setVisibilityOfViews(
            arrayOf<View>(
                layoutBinding.borderBottomLeft,
                layoutBinding.borderBottomRight,
                layoutBinding.borderTopLeft,
                layoutBinding.borderTopRight
            ), View.INVISIBLE
        )

        when (position) {
            QrCodePosition.BOTTOM_RIGHT -> {
                ViewExtension.show(layoutBinding.borderBottomRight)
            }

            QrCodePosition.BOTTOM_LEFT -> {
                ViewExtension.show(layoutBinding.borderBottomLeft)
            }

            QrCodePosition.TOP_LEFT -> {
                ViewExtension.show(layoutBinding.borderTopLeft)
            }

            QrCodePosition.TOP_RIGHT -> {
                ViewExtension.show(layoutBinding.borderTopRight)
            }
        }
    }

    /**
     * This method will clear the selected state of all qr code position buttons
     */
    private fun clearQRSelection() {
        ViewExtension.hide(layoutBinding.borderTopLeft)
        ViewExtension.hide(layoutBinding.borderTopRight)
        ViewExtension.hide(layoutBinding.borderBottomLeft)
        ViewExtension.hide(layoutBinding.borderBottomRight)
    }

    /**
     * This method will disable the card type buttons while editing a template
     */
    private fun updateFrameAlphaInEdit() {
        // The card-type tiles are disabled at half opacity, and the click handlers also ignore
        // card changes in EDIT, so an edited template keeps its card size.
        ViewUtil.setEnableOrDisableViews(
            arrayOf<View>(
                layoutBinding.constraintLayoutMini,
                layoutBinding.constraintLayoutSquare,
                layoutBinding.constraintLayoutWide
            ),
            false,
            0.5f
        )
    }

    /**
     * Holds the keys shared by the intent extras and by the result bundle of the preview screen,
     * plus the two preset flags.
     */
    companion object {
        private const val CURRENT_TEMPLATE_TYPE = "currentTemplateType"
        private const val CURRENT_CARD_TYPE = "currentCardType"
        private const val IS_FROM_CREATE = "isFromCreate"
        const val CUSTOM_FRAME_ENTITY = "customFrameEntity"
        const val QR_POSITION = "qrPosition"
        const val DATE_POSITION = "datePosition"
        const val FRAME_DATA = "frame_date"
        /**
         * onFrameResult accepts a preview result only when its result code equals this value;
         * RESULT_OK is not checked there.
         */
        const val TEMPLATE_PREVIEW_REQUEST_CODE = 100
        const val FRAME_ORIGINAL_IMAGE_URI = "frame_image_selected"
        const val FRAME_EDIT_IMAGE_URI = "frame_edit_image_uri"
        const val FRAME_EDIT_IMAGE_URI1 = "frame_edit_image_uri1"
        const val FRAME_EDIT_IMAGE_URI2 = "frame_edit_image_uri2"
        const val IMAGE_LIST_MULTIPLE = "multiple_image"
        const val TEXT_IMAGE_URI = "text_image_uri"
        const val TEXT_EDIT_LIST_VALUE = "text_edit_list"
        const val MULTIPLE_IMAGE_LIST = "multiple_image_list"
        /**
         * Holds "preset" while the QR sits at one of the four corner presets and "custom" after it
         * was moved elsewhere; calculateDatePosition only re-places the QR while the text contains
         * "preset". Because it lives in the companion, every instance shares the value.
         */
        var isQRPositionPreset = "preset"
        /**
         * Date counterpart of isQRPositionPreset; onDateSwitchChecked, updateSelectedPositions,
         * onFrameResult and updateUI set it to "preset" or "custom".
         */
        var isDatePositionPreset = "preset"

        /**
         * This is the entry point for Template Creation activity
         * @param context -> calling context
         * @param templateType -> Template type helps to decide whether it is create or edit template
         * @param customFrameEntity -> Custom frame entity of the template to open
         * @param qrPositionCoordinatesModel -> qrcode position coordinates entity object
         * @param datePositionCoordinatesModel -> date position coordinates entity object
         */
        fun start(
            context: Context,
            templateType: TemplateType,
            customFrameEntity: CustomFrameEntity?,
            qrPositionCoordinatesModel: PositionCoordinatesModel?,
            datePositionCoordinatesModel: PositionCoordinatesModel?
        ) {
            // No card type is put in this intent, so onCreate takes it from the entity; this path
            // fits EDIT and DUPLICATE, where the entity is read.
            val startIntent =
                Intent(context, TemplateCreationActivity::class.java)
            startIntent.putExtra(CURRENT_TEMPLATE_TYPE, templateType)
            startIntent.putExtra(CUSTOM_FRAME_ENTITY, customFrameEntity)
            startIntent.putExtra(QR_POSITION, qrPositionCoordinatesModel)
            startIntent.putExtra(DATE_POSITION, datePositionCoordinatesModel)
            context.startActivity(startIntent)
        }

        /**
         * Helper method to start new frame
         */
        fun startTemp(
            context: Context,
            templateType: TemplateType,
            cardType: CardType,
            isFromCreate: Boolean
        ) {
            // Used when creating a template from scratch: no entity is passed, so
            // customFrameEntity stays null and the card type comes from this intent.
            val intent = Intent(context, TemplateCreationActivity::class.java)
            intent.putExtra(CURRENT_TEMPLATE_TYPE, templateType)
            intent.putExtra(CURRENT_CARD_TYPE, cardType)
            intent.putExtra(IS_FROM_CREATE, isFromCreate)
            context.startActivity(intent)
        }
    }

    /**
     * To get the events from click listener
     */
    override fun onClick(v: View?) {
        // A QR tile passes isQR = true and a date tile passes false; updateSelectedPositions uses
        // only the position that matches the flag, so the other argument just mirrors the same
        // corner.
        when (v?.id) {
            R.id.constraintLayoutQRBottomLeft -> updateSelectedPositions(true, QrCodePosition.BOTTOM_LEFT, DatePosition.BOTTOM_LEFT)
            R.id.constraintLayoutQRBottomRight -> updateSelectedPositions(true, QrCodePosition.BOTTOM_RIGHT, DatePosition.BOTTOM_RIGHT)
            R.id.constraintLayoutQRTopLeft -> updateSelectedPositions(true, QrCodePosition.TOP_LEFT, DatePosition.TOP_LEFT)
            R.id.constraintLayoutQRTopRight -> updateSelectedPositions(true, QrCodePosition.TOP_RIGHT, DatePosition.TOP_RIGHT)
            R.id.dateLayoutBottomLeft -> updateSelectedPositions(false, QrCodePosition.BOTTOM_LEFT, DatePosition.BOTTOM_LEFT)
            R.id.dateLayoutBottomRight -> updateSelectedPositions(false, QrCodePosition.BOTTOM_RIGHT, DatePosition.BOTTOM_RIGHT)
            R.id.dateLayoutTopLeft -> updateSelectedPositions(false, QrCodePosition.TOP_LEFT, DatePosition.TOP_LEFT)
            R.id.dateLayoutTopRight -> updateSelectedPositions(false, QrCodePosition.TOP_RIGHT, DatePosition.TOP_RIGHT)
        }
        // Refreshes the status bar with the current printer info after each tile click.
        updateStatusBar(PrinterService.Printer.printerInfo)

    }

    /**
     * This method will display the preview overlay of the selected images
     */
    internal fun loadFramePreviewFor(
        currentCardType: CardType,
        imageList: ArrayList<MultipleImageClass?>?
    ) {
        val imageUris: ArrayList<String?> = ArrayList()
        imageList?.forEach { image ->
            image?.imageUri?.let { imageUris.add(it) }
        }
        Log.e("InstaxB2BApplication", "loadFramePreviewFor: $imageList")
        // The composite is rendered with template = true, so date and QR stamps are left out of
        // this preview image. A null list, or a composite that could not be built, gives an empty
        // frame URI, as resetData relies on.
        val frameUri = imageList?.let { createCompositeUri(it, true) } ?: ""
        // Each card type has its own preview fragment subclass, each given the same composite URI.
        val fragment: BaseCardPreviewFragment = when (currentCardType) {
            CardType.MINI -> {
                MiniCardPreviewFragment.newInstance(frameUri)
            }

            CardType.SQUARE -> {
                SquareCardPreviewFragment.newInstance(frameUri)
            }

            CardType.WIDE -> {
                WideCardPreviewFragment.newInstance(frameUri)
            }
        }

        // replace removes any earlier preview fragment, so the container holds one preview at a
        // time.
        supportFragmentManager.commit {
            replace(R.id.templatePreviewContainer, fragment, "")
        }
    }

    /**
     * This method will inflate the xml and initializes the views
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityTemplateCreationBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)
        faceDetectionManager = FaceDetectionManager(this)

        // The cast needs the extra to be present; both start helpers put it.
        currentTemplateType =
            intent.getSerializableExtra(CURRENT_TEMPLATE_TYPE) as TemplateType
        // QR coordinates from the intent are taken only when the extra exists and holds a value;
        // an entity read further down overrides them.
        if (intent.hasExtra(QR_POSITION)) {
            if (intent.getSerializableExtra(QR_POSITION) != null) {
                qrPositionCoordinatesModel =
                    intent.getSerializableExtra(QR_POSITION) as PositionCoordinatesModel
            }
        }
        if (intent.hasExtra(DATE_POSITION)) {
            if (intent.getSerializableExtra(DATE_POSITION) != null) {
                datePositionCoordinatesModel =
                    intent.getSerializableExtra(DATE_POSITION) as PositionCoordinatesModel
            }
        }

        progressBar = CustomLoader(this)

        if (ViewUtil.isTablet(this)) {
            val params = layoutBinding.btnUpdate.layoutParams as ConstraintLayout.LayoutParams
            // On tablets the update button's constraint ratio is set to 800:125, width to height.
            params.dimensionRatio = "800:125"
        }

        /**
         * Location to implement condition based implementation for Edit and Create template
         */
        if (intent.hasExtra(CUSTOM_FRAME_ENTITY)) {
            if (intent.getSerializableExtra(CUSTOM_FRAME_ENTITY) != null) {
                customFrameEntity =
                    if (currentTemplateType != TemplateType.CREATE) intent.getSerializableExtra(
                        CUSTOM_FRAME_ENTITY
                    ) as CustomFrameEntity else null
            }
        }
        //saving the qr and date coordinates model to cache from db
        if (customFrameEntity != null) {
            // Coordinates stored in the entity replace those from the intent, so the saved
            // positions win when a template is edited or duplicated.
            qrPositionCoordinatesModel = customFrameEntity?.qrCoordinate
            datePositionCoordinatesModel = customFrameEntity?.dateCoordinate
        }


        oldTemplateId = customFrameEntity?.templateId
        //The card type comes from the template unless a new template is being created
        currentCardType = if (currentTemplateType != TemplateType.CREATE) {
            // CardType.parse turns the stored raw card type back into the enum.
            CardType.parse(customFrameEntity?.cardType)
        } else {
            intent.getSerializableExtra(CURRENT_CARD_TYPE) as CardType
        }
        //isFromCreate is true when the user comes from create new template; it decides whether back navigation opens the frame preview
        isFromCreate = intent.getBooleanExtra(IS_FROM_CREATE, false)
        // setUpRecyclerView runs before updateUI so that the lateinit frameImagesAdapter exists
        // before updateFrameImages can be reached.
        dummyLayoutVisibility()
        setUpRecyclerView()
        //Updating layout and other components based on template type
        updateUI()
        // Called after updateUI, so the switch states copied from an existing template are set
        // before the change listeners are attached and do not trigger position recalculation.
        setOnClickListener()
        populateDateFormatDropDown()
        setSelected()
        templateNameInputListener()
        // Update Template / Create Template
        layoutBinding.btnUpdate.setOnClickListener { onSubmitClick(it) }
        // Add more frames
        layoutBinding.btnAddMoreFrame.setOnClickListener { onAddFrameClick(it) }
        showHomeButton()
        showBackButton()
        onBackPressListener()

        val constraintLayout = layoutBinding.parentLayout

        // Get the view tree observer
        val viewTreeObserver: ViewTreeObserver = constraintLayout.getViewTreeObserver()

        // Add an OnGlobalLayoutListener to the view tree observer
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Get the height of ConstraintLayout
                val constraintLayoutHeight: Int = constraintLayout.height

                // Calculate 13.3% of the height
                val desiredHeight: Int = (0.133 * constraintLayoutHeight).toInt()


                // Set the height of the target view
                val layoutParams =
                    layoutBinding.constraintLayoutCardPreview.getLayoutParams() as ConstraintLayout.LayoutParams
                // For example, a parent 1200 px tall gives (0.133 * 1200).toInt() = 159 px for the
                // card preview row.
                layoutParams.height = desiredHeight
                layoutBinding.constraintLayoutCardPreview.setLayoutParams(layoutParams)

                // Remove the listener to prevent multiple callbacks
                constraintLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Nested scrolling is off, so the frame list scrolls together with the outer scroll view
        // instead of on its own.
        layoutBinding.frameListRecyclerView.isNestedScrollingEnabled = false

        // With a threshold of 0, any scroll started by the user dismisses the keyboard and clears
        // focus from the name and URL fields.
        layoutBinding.scrollView.setUserScrollListener(threshold = 0, object: NestedScrollViewWithUserScrollCallback.UserScrollListener {
          override fun onScrolledByUser() {
              dismissKeyboardAndClearFocus()
          }
      })
    }

    /**
     * Builds the request model sent to the server for creating or updating the template
     */
    private fun TemplateCreateRequestModel(labModel: LabModel?): TemplateCreateRequestModel {
        // As a side effect this stores the given value in labModel, which getLab returns below
        // unless a shared template is being edited.
        this.labModel = labModel
        // The redirect URL is sent only while QR printing is on; otherwise an empty string is
        // sent.
        val redirectUrl = if (isQRPrintEnabled) {
            layoutBinding.urlContent.text.trim().toString().ifEmpty { "" }
        } else {
            ""
        }
        val templateName = layoutBinding.templateName.text.toString().ifEmpty { "" }
        // The QR version is "3" for new templates and for duplicates. Only an existing template
        // with an empty qrVersion that is not being duplicated sends "", so its stored version is
        // kept blank.
        val qrVersion = if (customFrameEntity != null) {
            if (customFrameEntity?.qrVersion.isNullOrEmpty() && currentTemplateType != TemplateType.DUPLICATE) "" else "3"
        } else {
            "3"
        }
        // When a version-5 template is edited, both coordinate fields are sent as null instead of
        // the local models.
        val qrCoordinate = if (QRUtil().isVersion5(customFrameEntity) && currentTemplateType == TemplateType.EDIT) {
            null
        } else {
            qrPositionCoordinatesModel
        }
        val dateCoordinate = if (QRUtil().isVersion5(customFrameEntity) && currentTemplateType == TemplateType.EDIT) {
            null
        } else {
            datePositionCoordinatesModel
        }
        // qrSelection is inverted: it is 0 when QR printing is enabled and 1 when disabled, and
        // addOrUpdateTemplateDetailsToDb reads it back with equals(0).
        return TemplateCreateRequestModel(
            currentDateFormat.format,
            currentDatePosition.value,
            currentCardType.rawValue,
            "",
            isDatePrintEnabled,
            currentQRPosition.value,
            if (isQRPrintEnabled) 0 else 1,
            redirectUrl,
            templateName,
            qrVersion,
            qrCoordinate,
            dateCoordinate,
            getLab()
        )
    }

    /**
     * This method will create an overlay and returns the overlaid image temp uri
     */
    private fun createCompositeUri(
        imageList: ArrayList<MultipleImageClass?>, template: Boolean? = false
    ): String? {
        var compositeUriPath: String? = null
        // Clearing first keeps bitmaps from an earlier call out of this composite, since
        // bitmapList is a field.
        bitmapList.clear()
        val compositeImageUtil = CompositeImageUtil(this)
        // Null entries are skipped and images are drawn in layer order, lowest first. An edited
        // screenshot, when present, is used instead of the original image.
        val sortedImageUris = imageList.filterNotNull()
            .sortedWith(LayerComparator())
            .map { it.screenshotUri ?: it.imageUri }
        // A decoded image is enlarged through drawEnlargedImage when it exceeds the card's
        // enlargement limit, and otherwise resized for the card type; an image that fails to
        // decode is skipped.
        sortedImageUris.forEach { uriString ->
            val frameBitmapImage = ImageUtil.uriToBitmap(Uri.parse(uriString), this)?.let {
                if (compositeImageUtil.isEnlargementLimitExceeds(it, currentCardType) == true) {
                    compositeImageUtil.drawEnlargedImage(it, currentCardType)
                } else {
                    ImageUtil.getResizedBitmapForCardType(currentCardType, it)
                }
            }
            frameBitmapImage?.let { bitmapList.add(it) }
        }
        // The bitmaps are overlaid in the layer order sorted above; the text layer is decoded
        // separately and merged on top in the next step.
        val ovelayedBitmap = ImageUtil.overlay(bitmapList, currentCardType)
        val rawBitmap: Bitmap? = textImagePath?.let { ImageUtil.uriToBitmap(Uri.parse(it), this) }

        // A duplicate is composited without the source entity, so entity-specific settings are not
        // applied to the copy.
        if (currentTemplateType != TemplateType.DUPLICATE) {
            compositeImageUtil.setCustomFrame(customFrameEntity)
        }
        // Passing template = true turns off both the date and the QR stamp. For example,
        // onPreviewClick passes false, so the stamps are drawn, while submission passes true and
        // gets a clean frame.
        val templateFinalBitmap = compositeImageUtil.createMergedImage1(
            ovelayedBitmap,
            rawBitmap,
            currentCardType,
            if (template == true) {
                false
            } else {
                isDatePrintEnabled
            },
            datePositionCoordinatesModel,
            currentDatePosition.value,
            currentDateFormat.value,
            if (template == true) {
                false
            } else {
                isQRPrintEnabled
            },
            qrPositionCoordinatesModel,
            currentQRPosition.value,
            isCopy = true
        )
        // The merged bitmap is saved through a new CompositeImageUtil; the result is null when
        // merging produced no bitmap.
        compositeUriPath =
            templateFinalBitmap?.let { x -> CompositeImageUtil(this).getUriFromBitmap(x, this).toString() }
        return compositeUriPath
    }

    /**
     * Scales the bitmap into a new bitmap of the given size
     */
    private fun createResizedBitmap(bitmap: Bitmap, width: Float, height: Float): Bitmap {
        val scaleX = width / bitmap.width
        val scaleY = height / bitmap.height
        val matrix = Matrix()
        matrix.postScale(scaleX, scaleY)
        val resizedBitmap = Bitmap.createBitmap(width.roundToInt(), height.roundToInt(), Bitmap.Config.ARGB_8888)
        Canvas(resizedBitmap).drawBitmap(bitmap, matrix, null)
        return resizedBitmap
    }

    /**
     * Maps the bitmap size from card pixels to the size of the dummy frame layout
     */
    private fun getCalculatedFrameSize(bitmap: Bitmap): Pair<Float, Float> {
        val width = layoutBinding.dummyFrameLayout.width.toFloat() / currentCardType.frameSize.width * bitmap.width.toFloat()
        val height = layoutBinding.dummyFrameLayout.height.toFloat() / currentCardType.frameSize.height * bitmap.height.toFloat()
        return Pair(width, height)
    }

    private fun loadEnlargedImage(bitmap: Bitmap): Bitmap {
        val calculatedFrameSize = getCalculatedFrameSize(bitmap)
        return createResizedBitmap(bitmap, calculatedFrameSize.first, calculatedFrameSize.second)
    }


    /**
     * To set the click listeners for view
     */
    private fun setOnClickListener() {
        // The switches are set from the flags before listeners are attached, so these initial
        // states do not run the change callbacks.
        layoutBinding.btnSwitchDate.isChecked = isDatePrintEnabled
        layoutBinding.btnSwitchQR.isChecked = isQRPrintEnabled
        layoutBinding.btnSwitchDate.setOnCheckedChangeListener { buttonView, isChecked ->
            onDateSwitchChecked(buttonView, isChecked)
        }
        layoutBinding.btnSwitchQR.setOnCheckedChangeListener { buttonView, isChecked ->
            onQrSwitchChecked(buttonView, isChecked)
        }
        layoutBinding.cardPreviewClickableView.setOnClickListener { onPreviewClick(it) }

        val constraintLayoutList = listOf(
            R.id.constraintLayoutMini,
            R.id.constraintLayoutSquare,
            R.id.constraintLayoutWide,
            R.id.constraintLayoutQRBottomLeft,
            R.id.constraintLayoutQRBottomRight,
            R.id.constraintLayoutQRTopLeft,
            R.id.constraintLayoutQRTopRight
        )

        val dateLayoutList = listOf(
            R.id.dateLayoutBottomRight,
            R.id.dateLayoutBottomLeft,
            R.id.dateLayoutTopLeft,
            R.id.dateLayoutTopRight
        )

        (dateLayoutList + constraintLayoutList).forEach { viewID ->
            findViewById<View>(viewID).setOnClickListener(this)
        }

        // These replace the listener set on the card-type tiles just above, so card-type taps go
        // to their own handlers and never reach onClick.
        layoutBinding.constraintLayoutSquare.setOnClickListener { onSquareCardClick(it) }
        layoutBinding.constraintLayoutMini.setOnClickListener { onMiniCardClick(it) }
        layoutBinding.constraintLayoutWide.setOnClickListener { onWideCardClick(it) }
    }

    /**
     * Width and height of an image frame.
     */
    data class FrameSize(
        var frameWidth: Int,
        var frameHeight: Int
    ) : Serializable

    /**
     * This method returns the preset coordinates of the current date position
     */
    private fun getSelectedPositionCoOrdinates(
        currentCardType: CardType
    ): PositionCoordinatesModel {
        // The indices 0 to 3 each call getDatePosition with that index; any other value yields
        // null, and the !! then throws.
        return when (currentDatePosition.value) {
            0 -> {
                CompositeImageUtil(this).getDatePosition(
                    0,
                    currentCardType,
                    datePositionCoordinatesModel
                )
            }

            1 -> {
                CompositeImageUtil(this).getDatePosition(
                    1,
                    currentCardType,
                    datePositionCoordinatesModel
                )
            }

            2 -> {
                CompositeImageUtil(this).getDatePosition(
                    2,
                    currentCardType,
                    datePositionCoordinatesModel
                )
            }

            3 -> {
                CompositeImageUtil(this).getDatePosition(
                    3,
                    currentCardType,
                    datePositionCoordinatesModel
                )
            }

            else -> null
        }!!
    }

    /**
     * To get the preset coordinates of the current qr code position
     */
    private fun getSelectedQRPositionCoOrdinates(
        currentCardType: CardType,
        datePositionCoordinatesModel: PositionCoordinatesModel?
    ): PositionCoordinatesModel {
        val compositeImageUtil = CompositeImageUtil(this)
        // Outside duplication the util is given the entity, so the stored template's settings are
        // taken into account when placing the QR.
        if (currentTemplateType != TemplateType.DUPLICATE) {
            compositeImageUtil.setCustomFrame(customFrameEntity)
        }
        // The date model passed as a parameter is used only for the preset match check; the field
        // copy is what getQRcodePosition receives as the date coordinates. Values outside 0 to 3
        // make the !! throw.
        return when (currentQRPosition.value) {
            0 -> {
                compositeImageUtil.getQRcodePosition(
                    0,
                    currentCardType,
                    qrPositionCoordinatesModel,
                    this@TemplateCreationActivity.datePositionCoordinatesModel,
                    isDatePrintEnabled,
                    currentDatePosition.value,
                    currentQRPosition.value,
                    isMatchingSelectedDatePosition(datePositionCoordinatesModel)
                )
            }

            1 -> {
                compositeImageUtil.getQRcodePosition(
                    1,
                    currentCardType,
                    qrPositionCoordinatesModel,
                    this@TemplateCreationActivity.datePositionCoordinatesModel,
                    isDatePrintEnabled,
                    currentDatePosition.value,
                    currentQRPosition.value,
                    isMatchingSelectedDatePosition(datePositionCoordinatesModel)
                )
            }

            2 -> {
                compositeImageUtil.getQRcodePosition(
                    2,
                    currentCardType,
                    qrPositionCoordinatesModel,
                    this@TemplateCreationActivity.datePositionCoordinatesModel,
                    isDatePrintEnabled,
                    currentDatePosition.value,
                    currentQRPosition.value,
                    isMatchingSelectedDatePosition(datePositionCoordinatesModel)
                )
            }

            3 -> {
                compositeImageUtil.getQRcodePosition(
                    3,
                    currentCardType,
                    qrPositionCoordinatesModel,
                    this@TemplateCreationActivity.datePositionCoordinatesModel,
                    isDatePrintEnabled,
                    currentDatePosition.value,
                    currentQRPosition.value,
                    isMatchingSelectedDatePosition(datePositionCoordinatesModel)
                )
            }

            else -> null
        }!!
    }

    /**
     * This method will check whether the given date coordinates match the preset date position
     * @param datePositionCoordinatesModel-> to get the position details of date
     * @return -> status
     */
    private fun isMatchingSelectedDatePosition(datePositionCoordinatesModel: PositionCoordinatesModel?): Boolean {
        // The preset corner for the current date position is computed fresh; only x and y are
        // compared with the given model, and width and height are ignored.
        val datePosition = getSelectedPositionCoOrdinates(currentCardType)

        return datePosition.xPosition == datePositionCoordinatesModel?.xPosition && datePosition.yPosition == datePositionCoordinatesModel?.yPosition
    }

    /**
     * This method will check whether the given QR coordinates match the preset QR position
     */
    private fun isMatchingSelectedQRPosition(
        qrPositionCoordinatesModel: PositionCoordinatesModel?,
        datePositionCoordinatesModel: PositionCoordinatesModel?
    ): Boolean {
        // The preset QR position is computed using the given date coordinates, and only its x and
        // y are compared with the given QR model.
        val qrPosition =
            getSelectedQRPositionCoOrdinates(currentCardType, datePositionCoordinatesModel)

        return qrPosition.xPosition == qrPositionCoordinatesModel?.xPosition && qrPosition.yPosition == qrPositionCoordinatesModel?.yPosition
    }

    private fun isURLValid(url: String): Boolean {
        return Regex("(http://|https://|www\\.).+").matches(url)
    }

    /**
     * This method will select the data currentDatePosition and update the selectedData position border
     */
    private fun onDateSwitchChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // The flag is set before calculateDatePosition, because that call may go on to
        // calculateQRPosition, which reads isDatePrintEnabled to place the QR around the date.
        isDatePrintEnabled = isChecked
        setSelectedDate(currentDatePosition)
        calculateDatePosition(currentCardType, currentDatePosition)
        updateLayoutVisibilityForDate(isChecked)
        // Toggling the switch returns the date to its preset corner.
        isDatePositionPreset = "preset"
    }

    /**
     * This method update the layout visibility based on enabled status
     */
    internal fun updateLayoutVisibilityForDate(isChecked: Boolean) {
        // Shows or hides the date settings section with the slide animation.
        layoutBinding.dateEditSection.let { updateLayoutVisibility(it, isChecked) }
    }

    /**
     * This method will calculate the date currentDatePosition can be placed on the frame based on the deteCoordinateModel stored
     */
    private fun calculateDatePosition(
        currentCardType: CardType,
        currentDatePosition: DatePosition
    ) {
        // The margin is the starting point only when no date model exists yet; getDatePosition
        // then supplies the preset coordinates for the chosen corner.
        val margin = CompositeImageUtil(this).getContentMargin(currentCardType)
        if (datePositionCoordinatesModel == null) {
            datePositionCoordinatesModel =
                PositionCoordinatesModel(margin.horizontalMargin, margin.verticalMargin)
        }
        // The default date size is applied before the position is computed, so the computed
        // coordinates fit the standard stamp size.
        datePositionCoordinatesModel?.width = dateDefaultSize.width
        datePositionCoordinatesModel?.height = dateDefaultSize.height
        CompositeImageUtil(this).getDatePosition(
            currentDatePosition.value,
            currentCardType,
            datePositionCoordinatesModel
        ).let { PositionCoordinates ->
            datePositionCoordinatesModel?.xPosition = PositionCoordinates.xPosition
            datePositionCoordinatesModel?.yPosition = PositionCoordinates.yPosition
            // Initial positions are set equal to the current ones; checkQRDateIsEdited later
            // compares them to tell whether the stamp was moved in the preview.
            datePositionCoordinatesModel?.initialXPosition = PositionCoordinates.xPosition
            datePositionCoordinatesModel?.initialYPosition = PositionCoordinates.yPosition
        }
        // The QR is re-placed only while it sits at a preset, because its position depends on
        // where the date is; a QR moved to custom coordinates is left as it is.
        if (isQRPositionPreset.contains("preset")) {
            calculateQRPosition(currentCardType, currentQRPosition)
        }
    }

    /**
     * This method will select the qr code currentQRPosition and place it on the frame based on the QRCoordinateModel stored
     */
    private fun onQrSwitchChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // The QR coordinates are recalculated even when the switch is turned off, so turning it
        // back on starts from the preset corner.
        setSelectedQR(currentQRPosition)
        calculateQRPosition(currentCardType, currentQRPosition)
        updateLayoutVisibilityForQR(isChecked)
        isQRPrintEnabled = isChecked
        isQRPositionPreset = "preset"
    }

    /**
     * This method update the layout visibility based on enabled status
     */
    internal fun updateLayoutVisibilityForQR(isChecked: Boolean) {
        layoutBinding.qrEditSection.let { updateLayoutVisibility(it, isChecked) }
    }

    /**
     * This method will calculate the qr currentQRPosition can be placed on the frame based on the qrCoordinateModel stored
     */
    private fun calculateQRPosition(
        currentCardType: CardType,
        currentQRPosition: QrCodePosition
    ) {
        val margin = CompositeImageUtil(this).getContentMargin(currentCardType)
        if (qrPositionCoordinatesModel == null) {
            qrPositionCoordinatesModel =
                PositionCoordinatesModel(margin.horizontalMargin, margin.verticalMargin)
        }
        // The QR box is 180 by 180 for a version-5 template that is not being duplicated, and 148
        // by 148 otherwise; getQRPosition applies the same rule when saving.
        qrPositionCoordinatesModel?.width = if (QRUtil().isVersion5(customFrameEntity) &&
            currentTemplateType != TemplateType.DUPLICATE
        ) {
            180F

        } else {
            148F
        }
        qrPositionCoordinatesModel?.height = if (QRUtil().isVersion5(customFrameEntity) &&
            currentTemplateType != TemplateType.DUPLICATE
        ) {
            180F

        } else {
            148F
        }

        val compositeImageUtil = CompositeImageUtil(this)
        if (currentTemplateType != TemplateType.DUPLICATE)
            compositeImageUtil.setCustomFrame(customFrameEntity)

        // When the QR and date corner values are equal, the util is also told whether the date
        // sits at its preset, so it can place the QR relative to it. For example, both at
        // BOTTOM_RIGHT takes this branch, while QR TOP_LEFT with date BOTTOM_RIGHT takes the
        // shorter call.
        val PositionCoordinates = if (this.currentQRPosition.value == currentDatePosition.value) {
            compositeImageUtil.getQRcodePosition(
                currentQRPosition.value,
                currentCardType,
                qrPositionCoordinatesModel,
                datePositionCoordinatesModel,
                isDatePrintEnabled,
                currentDatePosition.value,
                this.currentQRPosition.value,
                isMatchingSelectedDatePosition(datePositionCoordinatesModel)
            )
        } else {
            compositeImageUtil.getQRcodePosition(
                currentQRPosition.value,
                currentCardType,
                qrPositionCoordinatesModel,
                datePositionCoordinatesModel,
                isDatePrintEnabled,
                currentDatePosition.value,
                this.currentQRPosition.value
            )
        }
        // Current and initial positions are set together, as for the date, so a later move in the
        // preview can be detected.
        qrPositionCoordinatesModel?.xPosition = PositionCoordinates.xPosition
        qrPositionCoordinatesModel?.yPosition = PositionCoordinates.yPosition
        qrPositionCoordinatesModel?.initialXPosition = PositionCoordinates.xPosition
        qrPositionCoordinatesModel?.initialYPosition = PositionCoordinates.yPosition
        // If QR and date share a corner while the date is enabled but has no model yet, a date
        // model is created at the margins with the default size.
        if (this.currentQRPosition.value == currentDatePosition.value) {
            if (datePositionCoordinatesModel == null && isDatePrintEnabled) {
                datePositionCoordinatesModel =
                    PositionCoordinatesModel(margin.horizontalMargin, margin.verticalMargin)
                datePositionCoordinatesModel?.width = dateDefaultSize.width
                datePositionCoordinatesModel?.height = dateDefaultSize.height
            }
        }
    }

    /**
     * This method will populate the date format from string xml to spinner
     */
    private fun populateDateFormatDropDown() {
        // The string array's order must match dateFormatList (YMD, DMY, MDY), since the spinner
        // index is used directly as a list index.
        val items = resources.getStringArray(R.array.event_settings_event_selection_list);
        val dateFormatList = listOf(DateFormat.YMD, DateFormat.DMY, DateFormat.MDY)
        val adapter = ArrayAdapter(
            this,
            R.layout.simple_spinner_layout, items
        )
        layoutBinding.spinner.adapter = adapter
        // The spinner starts on the current format; in EDIT and DUPLICATE, updateUI has already
        // parsed it from the entity by this point.
        layoutBinding.spinner.setSelection(dateFormatList.indexOf(currentDateFormat))
        layoutBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                currentDateFormat = dateFormatList[position]
            }

            // Restores the spinner to the current format; the loop runs over the string array's
            // indices, so that array must not be longer than the three-entry format list.
            override fun onNothingSelected(parent: AdapterView<*>) {
                for (i in items.indices) {
                    if ((dateFormatList[i].value == currentDateFormat.value)) {
                        layoutBinding.spinner.setSelection(i)
                    }

                }
            }
        }
    }


    /**
     * This method will listen to the onclick event to show the preview page
     */
    private fun onPreviewClick(view: View?) {
        dismissKeyboardAndClearFocus()
        // A stored QR image is passed only for an existing template with QR enabled; a new
        // template sends none.
        val qrimage = when (currentTemplateType) {
            TemplateType.CREATE -> {
                null
            }

            else -> {
                if (customFrameEntity?.isQREnabled == true) {
                    customFrameEntity?.qrImage
                } else {
                    null
                }
            }
        }

        // This composite includes the date and QR stamps (template = false), because the preview
        // screen shows the card as it will print.
        val frameBitmap = createCompositeUri(imageList, false)

        // The preview's result returns through resultLauncherFrame to onFrameResult. A duplicate
        // is sent without its source entity, in line with how compositing treats duplicates.
        resultLauncherFrame.launch(
            TemplatePreviewActivity.startIntent(
                this@TemplateCreationActivity,
                currentTemplateType,
                isQRPrintEnabled,
                isDatePrintEnabled,
                currentQRPosition.value,
                currentDatePosition.value,
                frameBitmap,
                selectedImagePath,
                textImagePath,
                currentDateFormat.value,
                qrimage,
                currentCardType,
                qrPositionCoordinatesModel,
                datePositionCoordinatesModel,
                isShared = customFrameEntity?.isShared,
                customFrameEntity = if (currentTemplateType == TemplateType.DUPLICATE) null else customFrameEntity,
                textEditList = textEditList,
                (imageList as ArrayList<MultipleImageClass>)
            )
        )
    }

    /**
     * This method will listen to the onclick event that will update the Ui when mini card is clicked
     */
    private fun onMiniCardClick(view: View) {
        // Tapping the tile of the current card type does nothing, and the card type cannot change
        // while editing.
        if (currentCardType != CardType.MINI && currentTemplateType != TemplateType.EDIT) {
            resetData(CardType.MINI)
            changeFrameImageView(CardType.MINI)
        }
    }

    /**
     * This method will listen to the onclick event to update the UI when square button is selected
     */
    private fun onSquareCardClick(view: View) {
        if (currentCardType != CardType.SQUARE && currentTemplateType != TemplateType.EDIT) {
            resetData(CardType.SQUARE)
            changeFrameImageView(CardType.SQUARE)
        }
    }

    /**
     * This method will listen to the onclick event to update the UI when wide card is clicked
     */
    private fun onWideCardClick(view: View) {
        if (currentCardType != CardType.WIDE && currentTemplateType != TemplateType.EDIT) {
            resetData(CardType.WIDE)
            changeFrameImageView(CardType.WIDE)
        }
    }

    /**
     * This method will reset the selected images, texts and the date and qr positions for the given card type
     */
    private fun resetData(currentCardType: CardType) {
        // Changing the card type drops the text layer, the images and the selected image, because
        // their sizes were made for the previous card.
        selectedImagePath = null
        textImagePath = null
        this.currentCardType = currentCardType
        // Enabled stamps are re-placed for the new card size before the preview reloads, so the
        // preset coordinates fit the new frame.
        if (isDatePrintEnabled) {
            calculateDatePosition(currentCardType, currentDatePosition)
        }
        if (isQRPrintEnabled) {
            calculateQRPosition(currentCardType, currentQRPosition)
        }
        changeFrameImageView(currentCardType)
        setSelectedDate(currentDatePosition)
        setSelectedQR(currentQRPosition)
        textEditList?.clear()
        // A null list gives an empty frame URI, so the preview shows an empty card of the new
        // type.
        loadFramePreviewFor(currentCardType, null)
        imageList.clear()
        bitmapList.clear()
        // The adapter is rebuilt, because it is bound to the card type; frameDeleted then resets
        // the next slot and layer to 0 and hides the add-more row.
        setUpRecyclerView()
        frameDeleted()
        dummyLayoutVisibility()
    }

    /**
     * This method will listen to the onclick event of submit button and call the update template method
     */
    private fun onSubmitClick(view: View) {
        // Taps are filtered through avoidMultipleClick before anything is validated or uploaded.
        if (avoidMultipleClick()) {
            // The redirect URL is checked only while the QR switch is on; an invalid URL shows an
            // error and stops the submission.
            if (layoutBinding.btnSwitchQR.isChecked) {
                val redirectUrlEditText = layoutBinding.urlContent
                val redirectUrl = redirectUrlEditText.text.trim().toString()
                if (!isURLValid(redirectUrl)) {
                    val error_message = getString(R.string.qr_redirect_url_error)
                    showErrorMessage(this@TemplateCreationActivity, error_message)
                    return
                }
            }
            // Pending print details are synced before the template is created or updated.
            PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(this@TemplateCreationActivity)
            when (currentTemplateType) {
                TemplateType.EDIT -> {
                    // A non-shared template is always offered for update; a shared one only when
                    // QR is enabled, and a shared template without QR gets no action.
                    if (customFrameEntity?.isShared == false) {
                        updateTemplate()
                    } else if (customFrameEntity?.isShared == true && customFrameEntity?.isQREnabled == true) {
                        updateTemplate()
                    }
                }

                else -> {
                    // Create and duplicate are limited per card type: with 9 templates of that
                    // type the tenth is allowed, while with 10 the limit dialog is shown.
                    val noOfTemplatesInCardType = getCardWiseTemplateCount(currentCardType)
                    if (noOfTemplatesInCardType < 10) {
                        templateCreateOrUpdate(true)
                    } else {
                        val templateErrorMessage = getString(R.string.template_settings_limit)
                        displayTemplateLimitExceedDialog(templateErrorMessage, false)
                    }
                }
            }
        }
    }

    /**
     * This method will dismiss the keyboard and focus shift when tapped outside
     */
    private fun dismissKeyboardAndClearFocus() {
        val view = currentFocus
        // Only acts when a view has focus; the keyboard is hidden using that view's window token.
        view?.let {
            val imm = getSystemService<InputMethodManager>()
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
            it.clearFocus()
        }
    }

    /**
     * This method will listen to the onclick event to add more frames listener and launch the multiple file picker
     */
    private fun onAddFrameClick(view: View) {
        // A new image goes into the next free slot on the top layer; for example, with one image
        // in the list it gets position 1 and layer 1.
        currentCardPosition = imageList.size
        layerValue = imageList.size
        openImagePicker()
    }

    private fun openImagePicker() {
        dismissKeyboardAndClearFocus()

        // The picker is launched only from the permission callback, so nothing opens until media
        // access is granted.
        checkMediaPermission {
            val imageConfig = getImagePickerConfig()
            resultLauncher.launch(
                ImageAndVideoSelectActivity.startIntent(
                    this,
                    imageConfig,
                    true,
                    false,
                    currentCardType,
                    currentCardPosition
                )
            )
        }
    }

    /**
     * This method will updated the scaleRatio of the selected image file based on ratio details
     */
    private fun onResultLauncherResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            // The picker returns a path string under "dataImagePickUri"; a missing value leads to
            // the unsupported-file error below.
            val resultUri = data?.getStringExtra("dataImagePickUri")
            val uriFromPath = ImageUtil.getUriFromPath(resultUri)
            val orientation = ImageUtil.getExifOrientationFromMediaStoreImage(
                this,
                uriFromPath.toString()
            )
            val originalBitmap = uriFromPath?.let { ImageUtil.uriToBitmap(it, this) }
            // An image that cannot be decoded is reported and not added.
            if (originalBitmap == null) {
                showUnsupportedFileError()
                return
            }
            // An image smaller than the card's maximum in both dimensions is kept as it is;
            // otherwise it is resized against 1600 for WIDE or 1024 for the other types. For
            // example, a 3000 by 2000 picture on a mini card is passed to resizeBitmap with 1024
            // and 1024.
            val imageBitmap =
                if (originalBitmap.width < FrameUtil.INSTANCE.maxSize(currentCardType) && originalBitmap.height < FrameUtil.INSTANCE.maxSize(
                        currentCardType
                    )
                ) {
                    originalBitmap
                } else {
                    ImageUtil.resizeBitmap(
                        originalBitmap,
                        if (currentCardType == CardType.WIDE) 1600 else 1024,
                        if (currentCardType == CardType.WIDE) 1600 else 1024
                    )
                }

            // The resized bitmap is written to a temp file first, so the EXIF orientation read
            // from the original can be applied to a file URI.
            val resizedUri = Uri.parse(
                FileSaveUtil.saveBitmapToStorage(
                    imageBitmap,
                    FileSaveUtil.tempDirectory(this@TemplateCreationActivity),
                    System.currentTimeMillis().toString() + "resized_frame.png"
                ).toString()
            )

            val rotatedBitmap =
                ImageUtil.applyOrientationToBitmap(resizedUri, orientation)

            val uriImage = rotatedBitmap?.let {
                FileSaveUtil.saveBitmapToStorage(
                    it,
                    FileSaveUtil.tempDirectory(this),
                    System.currentTimeMillis().toString() + "resized_frame.png"
                )
            }
            // Only a file that passes isValidBitmap is added; otherwise the result is only logged.
            uriImage?.let { fileUri ->
                if (ImageUtil.isValidBitmap(fileUri).first == true) {
                    isImageAdded = true
                    imageUri = Uri.parse(fileUri.toString())

                    // The new entry takes the target slot and layer; its position model starts
                    // empty and is filled in by the preview screen.
                    val multiFrameObject = MultipleImageClass(
                        imageUri.toString(),
                        currentCardPosition,
                        layerValue,
                        null,
                        0,
                        PositionCoordinatesModel(),
                        0,
                        null,
                        0f,
                        0f,
                        0,
                        0,
                        false
                    )

                    // The scale ratio is stored as a percentage, truncated; for example, a ratio
                    // of 0.25 becomes 25, and the enlargement-limit case of 10 becomes 1000.
                    multiFrameObject.scaleRatio =
                        (calculateImageScaleRatio(uriFromPath.toString()) * 100).toInt()
                    // The size is taken from the original bitmap, before resizing and rotation.
                    multiFrameObject.imageWidth = originalBitmap.width
                    multiFrameObject.imageHeight = originalBitmap.height
                    multiFrameObject.originalFrameSize = FrameSize(multiFrameObject.imageWidth, multiFrameObject.imageHeight)

                    // An entry already holding the target slot is replaced, so picking again from
                    // a list row swaps that image instead of adding one.
                    var positionFound = -1
                    for (i in imageList.indices) {
                        if (imageList[i]?.currentPosition == currentCardPosition) {
                            positionFound = i
                            break
                        }
                    }

                    if (positionFound != -1) {
                        imageList[positionFound] = multiFrameObject // Replace existing object
                    } else {
                        imageList.add(multiFrameObject) // Add new object
                    }
                    Log.e("InstaxB2BApplication", "ImageList $imageList")
                    updateFrameImages()

                    selectedImagePath = imageUri?.toString()
                    currentImagePath = selectedImagePath
                    // Preview loading runs inside withContext(Dispatchers.Main), so the fragment
                    // transaction takes place on the main thread.
                    CoroutineScope(Dispatchers.IO).launch {
                        withContext(Dispatchers.Main) {
                            loadFramePreviewFor(currentCardType, imageList)
                        }
                    }

                } else {
                    Log.d("InstaxB2BApplication", "isNotValidBitmap $fileUri")
                    return@let
                }
            }
        }
    }


    /**
     * This method will calculate the Ratio value for the selected image file
     */
    internal fun calculateImageScaleRatio(uriPath: String): Float {
        var scaleRatio = 0f
        // The file is decoded from its path; the !! throws if it cannot be decoded.
        val bitmap = BitmapFactory.decodeFile(uriPath.toUri().path)!!
        if (CompositeImageUtil(this).isEnlargementLimitExceeds(bitmap, currentCardType) == true) {
            scaleRatio = 10F

        } else {
            // The ratio fits the image inside the card frame. For example, a frame of 800 by 600
            // and an image of 1600 by 1000 give min(0.5, 0.6) = 0.5.
            scaleRatio = min(currentCardType.frameSize.width.toFloat() / bitmap.width, currentCardType.frameSize.height.toFloat() / bitmap.height)
        }
        return scaleRatio
    }

    /**
     * Decodes the file at the given URI path and stores its pixel width and height, plus a
     * FrameSize copy of them, on the given entry.
     */
    internal fun calculateImageSize(uriPath: String, multiFrameObject: MultipleImageClass) {
        val bitmap =
            BitmapFactory.decodeFile(uriPath.toUri().path)

        multiFrameObject.imageWidth = bitmap.width
        multiFrameObject.imageHeight = bitmap.height
        multiFrameObject.originalFrameSize = FrameSize(multiFrameObject.imageWidth, multiFrameObject.imageHeight)
    }

    /**
     * This method will return the max size bases on the card type
     */
    private fun maxSize() = if (currentCardType == CardType.WIDE) 1600 else 1024

    /**
     * This method will handle the back button press and navigate based on from create template request or edit template request
     */
    private fun onBackPressListener() {
        // The callback is bound to this activity's lifecycle and enabled from the start, so it
        // handles every back press while the screen is shown.
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(
                true
            ) {
            override fun handleOnBackPressed() {
                if (!isFromCreate()) {
                    // When not coming from create, the stored template is reloaded from the
                    // database by its ID and shown again in view mode before this screen closes.
                    FramePreviewActivity.start(
                        this@TemplateCreationActivity,
                        customFrameEntity = InstaxDatabaseClient.shared.getTemplateDetails(
                            customFrameEntity?.templateId
                        ),
                        isFromImagePicker = false,
                        TemplateType.VIEW
                    )
                    finish()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * This method will update the selected date position or qr position
     */
    private fun updateSelectedPositions(
        isQR: Boolean,
        qrPosition: QrCodePosition,
        datePosition: DatePosition
    ) {
        // Choosing a tile puts that stamp back at a preset corner and recalculates its
        // coordinates; only the position matching isQR is used.
        if (isQR) {
            currentQRPosition = qrPosition
            setSelectedQR(currentQRPosition)
            isQRPositionPreset = "preset"
            calculateQRPosition(currentCardType, currentQRPosition)
        } else {
            currentDatePosition = datePosition
            setSelectedDate(currentDatePosition)
            isDatePositionPreset = "preset"
            calculateDatePosition(currentCardType, currentDatePosition)
        }
    }

    /**
     * This method handles the result returned from the template preview screen
     */
    private fun onFrameResult(result: ActivityResult) {
        // The preview screen reports success with TEMPLATE_PREVIEW_REQUEST_CODE as its result
        // code; any other code, RESULT_OK included, leaves the state unchanged.
        if (result.resultCode == TEMPLATE_PREVIEW_REQUEST_CODE) {
            val data: Intent? = result.data
            if (data != null) {
                data.getBundleExtra(FRAME_DATA)?.let { bundle ->
                    if (bundle.containsKey(QR_POSITION)) {
                        val tempPositionCoordinatesModel = bundle.getSerializable(QR_POSITION) as? PositionCoordinatesModel

                        val tempDatePositionCoordinatesModel = bundle.getSerializable(DATE_POSITION) as? PositionCoordinatesModel
                        // A QR that was not moved and still matches the preset keeps its tile
                        // highlighted; one that was moved, or sits off the preset, is marked
                        // "custom" and all QR tiles are cleared.
                        if (checkQRDateIsEdited(qrPositionCoordinatesModel, tempPositionCoordinatesModel)) {
                            if (isMatchingSelectedQRPosition(tempPositionCoordinatesModel, tempDatePositionCoordinatesModel)) {
                                setSelectedQR(currentQRPosition)
                                isQRPositionPreset = "preset"
                            } else {
                                clearQRSelection()
                                isQRPositionPreset = "custom"
                            }
                        } else {
                            isQRPositionPreset = "custom"
                            clearQRSelection()
                        }
                        // The returned model replaces the local one in every case, including a
                        // null value from a failed cast.
                        qrPositionCoordinatesModel = tempPositionCoordinatesModel
                    }

                    if (bundle.containsKey(DATE_POSITION)) {
                        val tempDatePositionCoordinatesModel = bundle.getSerializable(DATE_POSITION) as? PositionCoordinatesModel
                        // Same decision for the date: not moved and on the preset keeps "preset",
                        // otherwise "custom" with the date tiles cleared.
                        if (checkQRDateIsEdited(datePositionCoordinatesModel, tempDatePositionCoordinatesModel)) {
                            if (isMatchingSelectedDatePosition(tempDatePositionCoordinatesModel)) {
                                setSelectedDate(currentDatePosition)
                                isDatePositionPreset = "preset"
                            } else {
                                clearDateSelection()
                                isDatePositionPreset = "custom"
                            }
                        } else {
                            isDatePositionPreset = "custom"
                            clearDateSelection()
                        }
                        datePositionCoordinatesModel = tempDatePositionCoordinatesModel
                    }

                    if (bundle.containsKey(FRAME_ORIGINAL_IMAGE_URI)) {
                        selectedImagePath = bundle.getString(FRAME_ORIGINAL_IMAGE_URI)
                    }
                    // The text layer is overwritten on every result and becomes null when the
                    // bundle has no text image.
                    textImagePath = bundle.getString(TEXT_IMAGE_URI, null)

                    if (bundle.containsKey(TEXT_EDIT_LIST_VALUE)) {
                        textEditList = bundle.getParcelableArrayListVs(TEXT_EDIT_LIST_VALUE, TextProperties::class.java)
                    }

                    if (bundle.containsKey(MULTIPLE_IMAGE_LIST)) {
                        updatedImageList = bundle.getParcelableArrayList(MULTIPLE_IMAGE_LIST)
                    }

                    updatedImageList.log()

                    // The scale ratio of each image is recomputed from the scale factor chosen in
                    // the preview and stored as a percentage; the !! requires every entry and its
                    // scale factor to be non-null.
                    updatedImageList?.forEach { image ->
                        val multiImageClassImageSize = Size(image!!.imageWidth, image.imageHeight)
                        val maxLimit = FrameUtil.INSTANCE.getResizeLimit(currentCardType, multiImageClassImageSize)
                        image.scaleRatio = (FrameUtil.INSTANCE.getMappedScaleFactor(multiImageClassImageSize,
                            maxLimit.toFloat(),
                            image.positionCoordinatesModel?.scaleFactor!!) * 100)
                            .toInt()
                    }
                }

                // imageList is rebuilt from updatedImageList, which may still hold the list of an
                // earlier result, and then both the list and the preview are refreshed.
                imageList.clear()
                updatedImageList?.let { imageList.addAll(it) }
                updateFrameImages()
                loadFramePreviewFor(currentCardType, imageList)
            }
        }
    }

    /**
     * Returns true when the first model's initial x and y equal the second model's current x and
     * y, meaning the stamp was not moved. For example, initial (20, 30) and returned (20, 30) give
     * true; both models being null also gives true.
     */
    private fun checkQRDateIsEdited(tempPositionCoordinatesModel: PositionCoordinatesModel?, tempDatePositionCoordinatesModel: PositionCoordinatesModel?): Boolean {
        return tempPositionCoordinatesModel?.initialXPosition == tempDatePositionCoordinatesModel?.xPosition
                && tempPositionCoordinatesModel?.initialYPosition == tempDatePositionCoordinatesModel?.yPosition

    }


    /**
     * This method will update the layout visibility based on the status with a slide animation
     */
    private fun updateLayoutVisibility(layout: View, isVisible: Boolean) {
        // The final visibility is set before the animation starts, and the end listener sets it
        // again once the animation finishes.
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        layout.visibility = visibility
        // Showing slides the section up from its own height to its place; hiding slides it down by
        // its height. The animation runs 200 ms, and fillAfter keeps the end state.
        val animation: Animation = TranslateAnimation(
            0f,
            0f,
            if (isVisible) layout.height.toFloat() else 0f,
            if (isVisible) 0f else layout.height.toFloat()
        )
        animation.duration = 200
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                layout.visibility = visibility
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        layout.startAnimation(animation)
    }

    /**
     * This method will provide the visibility of the layout in runtime
     */
    private fun dummyLayoutVisibility() {
        // Only the dummy frame of the current card type is hidden while still taking part in
        // layout; the other two are removed from layout.
        ViewExtension.hide(layoutBinding.dummyFrameLayout)
        ViewExtension.gone(layoutBinding.dummyMiniFrame)
        ViewExtension.gone(layoutBinding.dummySquareFrame)
        ViewExtension.gone(layoutBinding.dummyWideFrame)

        when (currentCardType) {
            CardType.MINI -> {
                ViewExtension.hide(layoutBinding.dummyMiniFrame)
            }

            CardType.SQUARE -> {
                ViewExtension.hide(layoutBinding.dummySquareFrame)
            }

            CardType.WIDE -> {
                ViewExtension.hide(layoutBinding.dummyWideFrame)
            }

            else -> Unit
        }
    }

    /**
     * This method will select the given card type and update UI based on the selection
     */
    private fun changeFrameImageView(cardType: CardType) {
        // The image state is cleared before the UI reloads, so the preview of the new card type
        // starts empty.
        currentCardType = cardType
        setSelected()
        clearSelectedImageFromFrameView()
        // Create reruns the full updateUI; edit and duplicate only reload the preview.
        if (currentTemplateType == TemplateType.CREATE) {
            updateUI()
        } else {
            updateUIForTemplateDuplication()
        }
    }

    /**
     * This method will reset the image and frames on frames
     */
    private fun clearSelectedImageFromFrameView() {
        imageUri = null
        isImageAdded = false
        currentImagePath = null
        imageList.clear()
    }

    /**
     * This method will set the UI of the Screen based on the selected template type in runtime
     */
    private fun updateUI() {
        // Both settings sections start hidden, and updateUI then shows the ones whose stamps are
        // enabled.
        ViewUtil.setVisibilityOfViews(
            arrayOf<View>(
                layoutBinding.qrEditSection, layoutBinding.dateEditSection
            ), View.GONE
        )
        // The caution label is hidden only for a shared template; new and non-shared templates
        // show it.
        customFrameEntity?.let {
            if (it.isShared) ViewExtension.gone(layoutBinding.frameEditCautionLabel) else ViewExtension.show(layoutBinding.frameEditCautionLabel)
        } ?: ViewExtension.show(layoutBinding.frameEditCautionLabel)

        when (currentTemplateType) {
            TemplateType.CREATE -> {
                layoutBinding.btnUpdate.text = getString(R.string.template_create_button)
                layoutBinding.layoutStatusBar.txtEventName.text = getText(R.string.template_create_navigation_title)
                if (isQRPrintEnabled) {
                    ViewExtension.show(layoutBinding.qrEditSection)
                }
                if (isDatePrintEnabled) {
                    ViewUtil.setVisibilityOfViews(
                        arrayOf<View>(
                            layoutBinding.dateEditSection
                        ), View.VISIBLE
                    )
                }
                loadFramePreviewFor(currentCardType, imageList)
            }

            TemplateType.EDIT, TemplateType.DUPLICATE -> {
                isImageAdded = true
                imageUri = null
                currentImagePath = customFrameEntity?.frameImage

                previouslySelectedImage = customFrameEntity?.frameImage

                customFrameEntity?.let { entity ->
                    layoutBinding.templateName.setText(entity.templateName)

                    // Only a custom frame image is loaded back: it becomes imageUri and is added
                    // once the dummy frame layout has been laid out. The default no-image asset is
                    // treated as no image.
                    if (!ImageUtil.compareWithDefaultImages(
                            getCardTypeTemplateUri().toString(),
                            entity.frameImage
                        )
                    ) {
                        imageUri = Uri.parse(entity.frameImage)
                        selectedImagePath = entity.frameImage
                        layoutBinding.dummyFrameLayout.doOnGlobalLayout(AddCustomFrameImageAction(entity, this))
                    } else {
                        currentImagePath = null
                        loadFramePreviewFor(currentCardType, imageList)
                        updateLayoutVisibilityForQR(entity.isQREnabled)
                        updateLayoutVisibilityForDate(entity.isDateEnabled)
                    }

                    // When called from onCreate these switch changes happen before the listeners
                    // are attached, so they do not fire the change callbacks.
                    layoutBinding.btnSwitchQR.isChecked = entity.isQREnabled
                    layoutBinding.btnSwitchDate.isChecked = entity.isDateEnabled
                    currentQRPosition =
                        QrCodePosition.parse(entity.qrPosition)
                    currentDatePosition =
                        DatePosition.parse(entity.datePosition)
                    currentDateFormat =
                        DateFormat.parse(entity.dateFormat)
                    layoutBinding.urlContent.setText(entity.redirectUrl)
                    currentRedirectUrl = entity.redirectUrl
                    isQRPrintEnabled = entity.isQREnabled
                    isDatePrintEnabled = entity.isDateEnabled
                }

                // When a version-5 template is duplicated, its stored coordinates are dropped, so
                // both stamps are recalculated for the copy.
                val dbDatePositionCoordinatesModel = if ((currentTemplateType == TemplateType.DUPLICATE) && QRUtil().isVersion5(customFrameEntity)) {
                    null
                } else {
                    customFrameEntity?.dateCoordinate
                }
                // Without stored coordinates, calculateDatePosition fills the field, and the local
                // variable then refers to that same model.
                val datePositionCoordinatesModel = dbDatePositionCoordinatesModel
                    ?: run {
                        calculateDatePosition(
                            CardType.parse(customFrameEntity?.cardType),
                            DatePosition.parse(customFrameEntity!!.datePosition)
                        )
                        this@TemplateCreationActivity.datePositionCoordinatesModel
                    }

                val dbQrPositionCoordinatesModel = if ((currentTemplateType == TemplateType.DUPLICATE) && QRUtil().isVersion5(customFrameEntity)) {
                    null
                } else {
                    customFrameEntity?.qrCoordinate
                }


                // The QR model follows the same rule as the date: stored coordinates are used,
                // otherwise the field is computed and reused.
                val qrPositionCoordinatesModel = dbQrPositionCoordinatesModel
                    ?: run {
                        calculateQRPosition(
                            CardType.parse(customFrameEntity?.cardType),
                            QrCodePosition.parse(customFrameEntity!!.qrPosition)
                        )
                        this@TemplateCreationActivity.qrPositionCoordinatesModel
                    }

                // An unmoved QR that matches its preset is highlighted as "preset"; otherwise the
                // QR is marked "custom", and the field's initial position is reset to the stored
                // coordinates so later edit checks start from them.
                if (checkQRDateIsEdited(this.qrPositionCoordinatesModel, qrPositionCoordinatesModel)) {
                    if (isMatchingSelectedQRPosition(qrPositionCoordinatesModel, this.datePositionCoordinatesModel)) {
                        setSelectedQR(currentQRPosition)
                        isQRPositionPreset = "preset"
                    } else {
                        clearQRSelection()
                        isQRPositionPreset = "custom"
                    }
                } else {
                    clearQRSelection()
                    isQRPositionPreset = "custom"
                    this.qrPositionCoordinatesModel?.initialXPosition = qrPositionCoordinatesModel?.xPosition
                    this.qrPositionCoordinatesModel?.initialYPosition = qrPositionCoordinatesModel?.yPosition

                }

                // The date goes through the same preset or custom decision, with its initial
                // position reset in the custom case.
                if (checkQRDateIsEdited(this.datePositionCoordinatesModel, datePositionCoordinatesModel)) {
                    if (isMatchingSelectedDatePosition(datePositionCoordinatesModel)) {
                        setSelectedDate(currentDatePosition)
                        isDatePositionPreset = "preset"
                    } else {
                        clearDateSelection()
                        isDatePositionPreset = "custom"
                    }
                } else {
                    clearDateSelection()
                    isDatePositionPreset = "custom"
                    this.datePositionCoordinatesModel?.initialXPosition = datePositionCoordinatesModel?.xPosition
                    this.datePositionCoordinatesModel?.initialYPosition = datePositionCoordinatesModel?.yPosition

                }
                // Editing keeps the card type fixed. A shared template also disables every
                // setting, and only re-highlights the tiles of enabled stamps that still sit at
                // their presets.
                if (currentTemplateType == TemplateType.EDIT) {
                    updateFrameAlphaInEdit()
                    layoutBinding.btnUpdate.text = getString(R.string.template_edit_button)
                    layoutBinding.layoutStatusBar.txtEventName.text = getText(R.string.template_edit_navigation_title)

                    if (customFrameEntity?.isShared == true) {
                        disableViewsForSharedTemplate()
                        if (customFrameEntity?.isQREnabled == true && isMatchingSelectedQRPosition(
                                this.qrPositionCoordinatesModel,
                                this.datePositionCoordinatesModel,
                            )
                        ) {
                            setSelectedQR(QrCodePosition.parse(customFrameEntity!!.qrPosition))
                        }
                        if (customFrameEntity?.isDateEnabled == true && isMatchingSelectedDatePosition(
                                this.datePositionCoordinatesModel,
                            )
                        ) {
                            setSelectedDate(DatePosition.parse(customFrameEntity!!.datePosition))
                        }
                    }

                } else {
                    // A duplicate is saved as a new template, so it gets the create labels and
                    // highlights the stored corners of enabled stamps that match their presets.
                    layoutBinding.btnUpdate.text = getString(R.string.template_create_button)
                    layoutBinding.layoutStatusBar.txtEventName.text = getText(R.string.template_create_navigation_title)
                    if (isQRPrintEnabled && isMatchingSelectedQRPosition(
                            this.qrPositionCoordinatesModel,
                            this.datePositionCoordinatesModel,
                        )
                    ) {
                        setSelectedQR(QrCodePosition.parse(customFrameEntity!!.qrPosition))
                    }
                    if (isDatePrintEnabled && isMatchingSelectedDatePosition(
                            this.datePositionCoordinatesModel
                        )
                    ) {
                        setSelectedDate(DatePosition.parse(customFrameEntity!!.datePosition))
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * This method will reload the preview for the current card type
     */
    private fun updateUIForTemplateDuplication() {
        // Reloads the preview for the current card type with the current image list.
        loadFramePreviewFor(currentCardType, imageList)
    }

    /**
     * This method will return the temp file uri of selected instax card type template
     */
    private fun getCardTypeTemplateUri(): Uri {
        // Each card type maps to a no-image frame asset whose name comes from string resources;
        // the asset is copied to the cache so it can be used as a file URI.
        val instaxTemplateName: String = when (currentCardType) {
            CardType.MINI -> {
                getString(R.string.biz_noImage_mini)
            }
            CardType.SQUARE -> {
                getString(R.string.biz_noImage_sq)
            }
            CardType.WIDE -> {
                getString(R.string.biz_noImage_wide)
            }
            else -> {
                getString(R.string.biz_noImage_mini)
            }
        }
        return createTempNoImageFrameFile(instaxTemplateName, currentCardType)
    }

    /**
     * This method will copy the no image frame asset of the card type into a temp file in the cache directory
     */
    private fun createTempNoImageFrameFile(assetFrame: String, cardType: CardType): Uri {
        var inputStream: InputStream? = null
        var tempFile: File? = null
        try {
            inputStream = assets.open(assetFrame)
            val buffer = inputStream.readAllBytesAppCompact()
            // Each card type writes to its own fixed cache file name, so each call overwrites the
            // previous copy.
            tempFile = when (cardType) {
                CardType.MINI -> {
                    File(
                        cacheDir,
                        getString(R.string.temp_mini_noImage_name)
                    )
                }
                CardType.SQUARE -> {
                    File(
                        cacheDir,
                        getString(R.string.temp_sq_noImage_name)
                    )
                }
                CardType.WIDE -> {
                    File(
                        cacheDir,
                        getString(R.string.temp_wide_noImage_name)
                    )
                }
            }
            val fos = FileOutputStream(tempFile)
            fos.write(buffer)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return Uri.fromFile(tempFile!!)
    }

    /** This method will disable all the views, frames when user tries to edit shared template
     */
    private fun disableViewsForSharedTemplate() {
        // Everything that could change a shared template is disabled at half opacity, including
        // the image list and the add-more button.
        ViewUtil.setEnableOrDisableViews(
            arrayOf<View>(
                layoutBinding.templateName,
                layoutBinding.btnSwitchQR,
                layoutBinding.btnSwitchDate,
                layoutBinding.constraintLayoutQRBottomLeft,
                layoutBinding.constraintLayoutQRBottomRight,
                layoutBinding.constraintLayoutQRTopLeft,
                layoutBinding.constraintLayoutQRTopRight,
                layoutBinding.spinner,
                layoutBinding.dateLayoutBottomRight,
                layoutBinding.dateLayoutBottomLeft,
                layoutBinding.dateLayoutTopLeft,
                layoutBinding.dateLayoutTopRight,
                layoutBinding.constraintLayoutMini,
                layoutBinding.constraintLayoutSquare,
                layoutBinding.constraintLayoutWide,
                layoutBinding.btnAddMoreFrame,
                layoutBinding.frameListRecyclerView
            ), false, 0.5f
        )
    }

    /**
     * This method will build the template image and send a request to upload it to the server
     * @param isCreate false to update template
     */
    private fun templateCreateOrUpdate(
        isCreate: Boolean,
    ) {
        val path: String?
        if (imageUri == null && textImagePath == null && imageList.isEmpty() && (customFrameEntity == null || currentImagePath == null)) {
            path =
                getCardTypeTemplateUri().toString().toUri().path
        } else if (imageUri == null && textImagePath == null && imageList.isEmpty()) {
            path =
                getCardTypeTemplateUri().toString().toUri().path
        } else {
            path = Uri.parse(createCompositeUri(imageList, true)).path
        }
        path?.let {
            // Offline, no upload is tried: the loader is dismissed, an error with the network
            // failure code is shown, and the failure is logged.
            if (NetworkUtils.isOnline(this)) {
                progressBar?.show()
                // The upload goes ahead whether or not face detection succeeds; only success
                // stores the extracted LabModel, which the request builder then sends.
                doFaceDetectionProcess(path,
                    { mLabValues ->
                        "Inside Success $mLabValues".log()
                        labModel = mLabValues
                        templateUpload(
                            path,
                            { response, requestModel, filePath, frameImageUrl ->
                                addOrUpdateTemplateDetailsToDb(response, requestModel, filePath, isCreate, frameImageUrl = frameImageUrl)
                            },
                            customFrameEntity,
                            currentTemplateType, isCreate
                        )
                    },
                    {
                        templateUpload(
                            path,
                            { response, requestModel, filePath, frameImageUrl ->
                                addOrUpdateTemplateDetailsToDb(response, requestModel, filePath, isCreate, frameImageUrl = frameImageUrl)
                            },
                            customFrameEntity,
                            currentTemplateType, isCreate
                        )

                    }
                )
            } else {
                progressBar?.dismiss()
                showErrorMessage(
                    this@TemplateCreationActivity,
                    getString(R.string.no_internet_error) + " (${ApiErrorCodes.NETWORK_CONNECTION_FAILED.value})"
                )
                logTemplateAddOrEditFailure(
                    isCreate,
                    ApiErrorCodes.NETWORK_CONNECTION_FAILED.value
                )
            }
        }
    }

    private fun doFaceDetectionProcess(
        uriPath: String,
        onFaceDetected: (LabModel) -> Unit,
        onError: (LabModel?) -> Unit
    ) {
        val bitmap =
            BitmapFactory.decodeFile(uriPath)
        // The bitmap is decoded from the upload path, and auto-correction runs with a new
        // FaceDetectionManager; its callbacks decide how the upload continues.
        AutoCorrectionService.getInstance(
            FaceDetectionManager(this),
            OpenCVWrapper.shared,
            this
        ).extractLabValues(bitmap!!, onFaceDetected, onError)
    }

    /**
     * Invoke the method to upload the template to cloud
     */
    private fun templateUpload(
        updatedImageUriPath: String,
        templateCreateResponse: (TemplateCreateResponse, TemplateCreateRequestModel, String?, String?) -> Unit,
        customFrameEntity: CustomFrameEntity?,
        currentTemplateType: TemplateType,
        isCreatedTemplate: Boolean
    ) {
        // The request model is built only at this moment, so it carries the labModel set by a
        // successful face detection just before.
        TemplateUploadHelper().uploadTemplateToServer(
            this,
            updatedImageUriPath,
            progressBar,
            TemplateCreateRequestModel(labModel),
            { errorCode, _ ->
                runOnUiThread {
                    getProgressBar()?.dismiss()
                    val code = errorCode ?: AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
                    DialogFactory.showWithAdjustedTextSize(
                        DialogFactory.createAlertDialogWithPositiveButton(
                            this@TemplateCreationActivity,
                            getString(R.string.upload_failed) + " ($code)"
                        ) {}
                    )
                    logTemplateAddOrEditFailure(isCreatedTemplate, code)
                }
            },
            { response, requestModel, filePath, frameImageUrl ->
                templateCreateResponse(response, requestModel, filePath, frameImageUrl)
            },
            customFrameEntity,
            currentTemplateType
        ) {
            // This trailing callback logs the no-internet error code for the failed create or
            // edit.
            logTemplateAddOrEditFailure(
                isCreatedTemplate,
                AppErrorCodes.APP_NO_INTERNET_ERROR.value
            )
        }
    }

    /**
     * Reapplies the QR size rule (180 for a version-5 template outside duplication, 148 otherwise)
     * to the current QR model and returns it for saving.
     */
    private fun getQRPosition(): PositionCoordinatesModel? {
        qrPositionCoordinatesModel?.height = if (QRUtil().isVersion5(customFrameEntity) &&
            currentTemplateType != TemplateType.DUPLICATE
        ) 180F else 148F
        qrPositionCoordinatesModel?.width = if (QRUtil().isVersion5(customFrameEntity) &&
            currentTemplateType != TemplateType.DUPLICATE
        ) 180F else 148F
        return qrPositionCoordinatesModel
    }

    /**
     * Reapplies the default date size to the current date model and returns it for saving.
     */
    private fun getDatePosition(): PositionCoordinatesModel? {
        datePositionCoordinatesModel?.height = dateDefaultSize.height
        datePositionCoordinatesModel?.width = dateDefaultSize.width
        return datePositionCoordinatesModel
    }

    /**
     * Shared templates keep their own auto correction values while being edited
     */
    private fun getLab(): LabModel? {
        // A shared template keeps its stored auto-correction values when edited; every other case
        // uses the values from this session's face detection.
        if (currentTemplateType == TemplateType.EDIT && customFrameEntity?.isShared == true) {
            return customFrameEntity?.autoCorrectionComponents
        }
        return labModel
    }

    /**
     * Adds the newly created template to the database or updates the edited one
     * @param response response model from server in Success case
     * @param model request model sent to the server
     * @param filePath created composite file path
     */
    internal fun addOrUpdateTemplateDetailsToDb(
        response: TemplateCreateResponse,
        model: TemplateCreateRequestModel,
        filePath: String?,
        isCreatedTemplate: Boolean,
        backgroundImage: String? = null,
        frameImageUrl: String?
    ) {
        // The frame image is chosen with the same rule as in templateCreateOrUpdate; the composite
        // branch renders and saves a new file.
        val imageURi =
            if (imageUri == null && textImagePath == null && imageList.isEmpty() && (customFrameEntity == null || currentImagePath == null)) {
                getCardTypeTemplateUri().toString()
            } else if (imageUri == null && textImagePath == null && imageList.isEmpty()) {
                getCardTypeTemplateUri().toString()
            } else {
                Uri.parse(createCompositeUri(imageList, true)).toString()
            }
        if (isCreatedTemplate) {
            // The same QR version rule as the request model is applied to the stored entity.
            val qrVersion = if (customFrameEntity != null) {
                if (customFrameEntity?.qrVersion.isNullOrEmpty() && currentTemplateType != TemplateType.DUPLICATE) "" else "3"
            } else {
                "3"
            }

            // The stored entity copies the request fields. QR counts as enabled when qrSelection
            // is 0, backgroundImage defaults to null when callers omit it, the server's data
            // becomes the expiry date, and filePath becomes the template ID.
            val entity = CustomFrameEntity(
                0,
                imageURi,
                model.frameType!!,
                Date(),
                model.templateName,
                model.qrSelection?.equals(0) ?: false,
                model.isDateDisplay!!,
                model.qrPosition!!,
                model.datePosition!!,
                false,
                false,
                false,
                qrImage = backgroundImage, model.redirectUrl,
                when (model.dateFormat) {
                    // The server date format string is mapped back to the enum value; an unknown
                    // string is stored as YMD.
                    DateFormat.MDY.format -> DateFormat.MDY.value
                    DateFormat.YMD.format -> DateFormat.YMD.value
                    DateFormat.DMY.format -> DateFormat.DMY.value
                    else -> DateFormat.YMD.value
                },
                false,
                expiryDate = response.data,
                templateId = filePath,
                shortendTemplateId = frameImageUrl,
                qrVersion = qrVersion,
                qrCoordinate = getQRPosition(),
                dateCoordinate = getDatePosition(),
                autoCorrectionComponents = labModel
            )
            // The new template becomes the selected one before it is inserted and shown in
            // FramePreviewActivity; the loader is closed and this screen finishes.
            setSelectedTemplate(entity.frameImage, entity.templateId)

            InstaxDatabaseClient.shared.insertToCustomFrame(entity)

            FramePreviewActivity.start(
                this,
                entity,
                false,
                TemplateType.CREATE,
                false,
                null,
                oldTemplateId,
                false, false,
                (imageList as ArrayList<MultipleImageClass>),
                textEditList
            )

            progressBar?.dismiss()
            finish()
        } else {
            // For an update, the current screen state is copied onto the existing entity; the
            // redirect URL and the QR image are cleared when QR printing is off.
            customFrameEntity?.cardType = currentCardType.rawValue
            customFrameEntity?.frameImage = imageURi
            customFrameEntity?.isQREnabled = isQRPrintEnabled
            customFrameEntity?.isDateEnabled = isDatePrintEnabled
            customFrameEntity?.qrPosition = currentQRPosition.value
            customFrameEntity?.datePosition = currentDatePosition.value
            customFrameEntity?.dateFormat = currentDateFormat.value
            customFrameEntity?.qrCoordinate = getQRPosition()
            customFrameEntity?.dateCoordinate = getDatePosition()
            customFrameEntity?.redirectUrl = if (isQRPrintEnabled) layoutBinding.urlContent.text.trim().toString() else ""
            customFrameEntity?.templateName =
                layoutBinding.templateName.text.ifEmpty { "" }.toString()
            customFrameEntity?.qrImage = if (isQRPrintEnabled) backgroundImage else ""
            // Editing a shared template keeps its stored auto-correction values, as in getLab;
            // duplicates and non-shared edits take the new values.
            if (currentTemplateType == TemplateType.EDIT) {
                if ((customFrameEntity?.isShared == false)) {
                    customFrameEntity?.autoCorrectionComponents = labModel
                }
            } else {
                customFrameEntity?.autoCorrectionComponents = labModel

            }
            // The updated entity is saved and selected, then shown in FramePreviewActivity in EDIT
            // mode together with the current images and text.
            InstaxDatabaseClient.shared.updateCustomFrame(customFrameEntity)

            setSelectedTemplate(customFrameEntity?.frameImage, customFrameEntity?.templateId)


            customFrameEntity?.let {
                FramePreviewActivity.start(
                    this@TemplateCreationActivity,
                    it,
                    false,
                    TemplateType.EDIT,
                    multipleList = (imageList as ArrayList<MultipleImageClass>),
                    textEditList = textEditList
                )
            }

            progressBar?.dismiss()
            finish()
        }


    }

    /***
     * This method will log the template creation failure and template Edit failure to analytics
     * @param isCreatedTemplate true when a template is created and false when it is edited
     * @param responseCode to log the error code in analytics
     */
    private fun logTemplateAddOrEditFailure(
        isCreatedTemplate: Boolean,
        responseCode: Int
    ) {
        // Create failures are logged with the card size type and frame size; MINI and WIDE map
        // directly, and any other type is logged as SQ.
        if (isCreatedTemplate) {
            val sizeType = when (currentCardType) {
                CardType.MINI -> SizeTypes.MINI
                CardType.WIDE -> SizeTypes.WIDE
                else -> SizeTypes.SQ
            }
            InstaxAnalytics.shared.logTemplateAddFailureEvent(
                sizeType,
                currentCardType.frameSize.width,
                currentCardType.frameSize.height,
                responseCode.toString()
            )
        } else {
            // Edit failures are logged against the template ID, which the !! requires to be
            // present.
            InstaxAnalytics.shared.logTemplateEditFailureEvent(
                customFrameEntity?.templateId!!,
                responseCode.toString()
            )
        }
    }

    override fun updateTitle(title: String, subTitle: String) {}

    override fun homeButtonClick(view: View) {
        // After the base handling, the template last saved in preferences becomes the selected
        // template again.
        super.homeButtonClick(view)
        setSelectedTemplate(
            InstaxPreferences.shared.lastSelectedTemplateImage,
            InstaxPreferences.shared.lastSelectedTemplateId
        )
    }

    override fun onImageEditOperationCompleted() {
        TODO()
    }

    override fun onImageEditOperationStarted() {
        TODO()
    }

    override fun resetButtonMiniCardViewClick() {
        TODO()
    }

    override fun rotateButtonMiniCardViewClick() {
        TODO()
    }

    /**
     * Lets the upload error callback close the same loader that templateCreateOrUpdate showed.
     */
    fun getProgressBar(): CustomLoader? {
        return progressBar
    }

    fun setProgressBar(progressBar: CustomLoader?) {
        this.progressBar = progressBar
    }

    /**
     * This method will replace the current image frame and according remove the unused frames
     */
    private fun frameDeleted() {
        // After any removal the next free slot and layer equal the list size. For example, with
        // one image left they become 1, and with none left the add-more row is hidden.
        val imageListSize = imageList.size
        imageUri = null
        currentCardPosition = imageListSize
        layerValue = imageListSize
        layoutBinding.addMoreFrame.visibility =
            if (imageListSize == 0) View.GONE else View.VISIBLE
        swapAndUpdateFrameImage(imageListSize)
    }


    /**
     * This method allows to update the current image frame and according remove the unused frames
     */
    private fun swapAndUpdateFrameImage(count: Int) {
        // Rows are renumbered from 0 for lists of one or two entries; for example, a remaining
        // image at position 1 moves to 0.
        if (count == 1) {
            imageList[0]?.currentPosition = 0
        } else if (count == 2) {
            imageList[0]?.currentPosition = 0
            imageList[1]?.currentPosition = 1
        }
        adjustLayerValue(imageList, layerValue)
        updateFrameImages()
    }

    /**
     * This method will adjust the frame layers after an image is removed
     */
    private fun adjustLayerValue(imageList: ArrayList<MultipleImageClass?>, layerValue: Int) {
        // If no image is on layer 0 any more, every layer is shifted down by one. Then the image
        // on layerValue, if any, moves down one. For example, layers {0, 2} with layerValue 2
        // become {0, 1}, and a single image on layer 1 becomes layer 0.
        val baseLayerImage = imageList.firstOrNull { it?.mLayer == 0 }
        if (baseLayerImage == null) {
            imageList.forEach { image ->
                image?.mLayer = image?.mLayer?.minus(1)
            }
        }
        imageList.firstOrNull { it?.mLayer == layerValue }?.let { image ->
            image.mLayer = image.mLayer?.minus(1)
        }
    }

    /**
     * This method is to replace the images with updated image list
     */
    internal fun updateFrameImages() {
        Log.i("xxy", "updateFrameImages imageList:$imageList")
        // The adapter gets the current card type and list, and then the add-more row is shown or
        // hidden to match.
        frameImagesAdapter.updateData(currentCardType, (imageList as ArrayList<MultipleImageClass>))
        handleAddMoreButtonVisibility()
    }

    /**
     * This method is to hide the add more button when no image or more than the maximum images are selected
     */
    private fun handleAddMoreButtonVisibility() {
        // Sizes 1 and 2 show the add-more row; an empty list and a list of 3 or more hide it.
        if (imageList.isEmpty()) {
            ViewExtension.gone(layoutBinding.addMoreFrame)
        } else if (imageList.size > MAXIMUM_IMAGE_SELECTION_COUNT) {
            ViewExtension.gone(layoutBinding.addMoreFrame)
        } else {
            ViewExtension.show(layoutBinding.addMoreFrame)
        }
    }

    private fun setUpRecyclerView() {
        // The adapter is bound to the current card type and list, and it is told whether the
        // template is shared.
        frameImagesAdapter = FrameImagesAdapter(
            this@TemplateCreationActivity,
            currentCardType,
            (imageList as ArrayList<MultipleImageClass>),
            object : FrameListAdapterCallback {
                override fun onItemClickedAt(position: Int) {
                    if (avoidMultipleClick()) {
                        // A negative position leaves the target slot unchanged; otherwise the
                        // tapped row becomes the slot, and its layer is kept, falling back to the
                        // row index.
                        if (position >= 0) {
                            currentCardPosition = position
                            layerValue = imageList[position]?.mLayer ?: position
                        }
                        // Images can be replaced when creating, duplicating, or editing a
                        // non-shared template; for a shared edit the tap does nothing.
                        val imageEnable =
                            currentTemplateType == TemplateType.EDIT && customFrameEntity?.isShared == false
                                    || currentTemplateType == TemplateType.CREATE || currentTemplateType == TemplateType.DUPLICATE
                        if (imageEnable) {
                            openImagePicker()

                        }
                    }
                }

                override fun onItemRemoveAt(position: Int) {
                    if (avoidMultipleClick()) {
                        // Removal always asks for confirmation first.
                        showDeleteFrameAlert(position)
                    }
                }
            }, customFrameEntity?.isShared ?: false)

        layoutBinding.frameListRecyclerView.layoutManager = LinearLayoutManager(this)
        layoutBinding.frameListRecyclerView.adapter = frameImagesAdapter
    }

    /**
     * In this method we will open a dialog for confirmation from the user to delete image
     * The selected image from the index is deleted
     * @param deletionIndex -> the index at which the delete operation happens
     */
    private fun showDeleteFrameAlert(deletionIndex: Int) {
        val factory = DialogFactory
        factory.createCustomDialog(
            this, getString(R.string.M_frame_image_deletion_alert),
            getString(R.string.frame_image_deletion_button_ok),
            getString(R.string.M_edit_template_alert_action_cancel),
            0,
            { dialog ->
                DialogFactory.dismissSafely(dialog)
                // Images are removed by their currentPosition, not by list index; frameDeleted
                // then renumbers the remaining rows and layers.
                val updatedUri = imageList.filterNot { it?.currentPosition == deletionIndex }
                imageList.clear()
                imageList.addAll(updatedUri)
                updateFrameImages()
                loadFramePreviewFor(currentCardType, imageList)
                frameDeleted()
            },
            true
        ).show()

    }

    private fun showUnsupportedFileError() {
        showErrorMessage(this, getString(R.string.image_does_not_support))
    }

    /**
     * This method will ask for confirmation from user weather to update details of a template
     */
    private fun updateTemplate() {
        // The update starts only after the user confirms; templateCreateOrUpdate(false) then runs
        // the upload as an edit.
        DialogFactory.createConfirmationDialog(
            this,
            getString(R.string.edit_confirmation_alert_message),
            getString(R.string.template_edit_button),
            false,
            R.drawable.alert,
            {
                templateCreateOrUpdate(false)
                it.dismiss()
            },
            { dialog ->
                DialogFactory.dismissSafely(dialog)
            }
        ).show()
    }

    /**
     * This method is to add text for edit text inputs
     */
    private fun templateNameInputListener() {
        layoutBinding.templateName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Pressing Done scrolls to the frame title; returning false lets the keyboard's
                // default Done handling continue.
                layoutBinding.scrollView.post {
                    layoutBinding.scrollView.scrollTo(0, layoutBinding.selectedFrameTitle.bottom)
                }
            }
            false
        }

        layoutBinding.templateName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // countCharacters returns a count first and the truncated text second; once the
                // count reaches 26, the field is replaced with the truncated text.
                val totalCharacters = StringUtil.countCharacters(s.toString(), 26)
                if (totalCharacters.first >= 26) {
                    val truncatedText = StringUtil.countCharacters(s.toString(), 26).second
                    // The watcher is removed while the text is replaced, so setText does not call
                    // afterTextChanged again, and the cursor is moved to the end.
                    layoutBinding.templateName.removeTextChangedListener(this)
                    layoutBinding.templateName.setText(truncatedText)
                    layoutBinding.templateName.setSelection(truncatedText.length)
                    layoutBinding.templateName.addTextChangedListener(this)
                    layoutBinding.templateName.requestFocus()
                }
            }
        })
    }

    /**
     * Read by the back callback to choose between finishing directly and returning to the frame
     * preview.
     */
    fun isFromCreate(): Boolean {
        return isFromCreate
    }

    /**
     * Lets other code change which back route the callback takes.
     */
    fun setFromCreate(fromCreate: Boolean) {
        isFromCreate = fromCreate
    }


    override fun cardAreaImageViewClick() {

    }

    override fun onImageLoadedInCardView() {

    }

}
