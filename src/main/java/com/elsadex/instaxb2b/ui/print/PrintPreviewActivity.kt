/*
 * Shows the photo handed over in the intent on a card preview fragment for the card type, lets the
 * user open the filter screen and pick a copy count, and sends the final image to the printer.
 * Intent extras are read first, then the preview is loaded, either directly or after an
 * asynchronous auto-correction. On print, getOutputImage builds the image file (filter,
 * auto-correction or frame merge) and startPrintService hands it to PrinterService. createImage
 * meanwhile saves a history copy, which the print callbacks record through
 * insertPrintedImageToDBOnMultiPrintFailure and insertPrintedDataToDB. State is shared through the
 * companion's static flags and through fields on PrinterService.shared, such as the copy count,
 * the sheets left and the saved history path.
 */
package com.elsadex.instaxb2b.ui.print

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.ListPopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.animation.doOnEnd
import androidx.core.graphics.toColorInt
import androidx.core.net.toFile
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.adapter.FilmCountDropdownAdapter
import com.elsadex.instaxb2b.analytics.AutoFilterEnabledStatus
import com.elsadex.instaxb2b.analytics.DatePrintStatus
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.analytics.SizeTypes
import com.elsadex.instaxb2b.analytics.TemplateEnabledStatus
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.api.request_model.PrintDetailsRequestModel
import com.elsadex.instaxb2b.api.response_model.PrintDetailsResponse
import com.elsadex.instaxb2b.autocorrection.AutoCorrectionService
import com.elsadex.instaxb2b.autocorrection.FaceDetectionManager
import com.elsadex.instaxb2b.autocorrection.LabModel
import com.elsadex.instaxb2b.autocorrection.OpenCVWrapper
import com.elsadex.instaxb2b.databinding.ActivityPrintPreviewBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.db.entity.PrintHistoryEntity
import com.elsadex.instaxb2b.listeners.PrinterStatusListener
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.PrintHistoryAutoDeletionPeriods
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.SquareCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragmentRotated
import com.elsadex.instaxb2b.ui.filter.ImageFilterActivity
import com.elsadex.instaxb2b.ui.filter.ImageFilterActivity.FilterParams
import com.elsadex.instaxb2b.ui.frame.FrameEditActivity
import com.elsadex.instaxb2b.ui.home.PhotoCaptureActivity
import com.elsadex.instaxb2b.ui.settings.BluetoothConnectionActivity
import com.elsadex.instaxb2b.util.ColorFilterUtils
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.CustomLoader
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.ThreeDLutHandler
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions
import com.elsadex.instaxb2b.util.extensions.DateExtensions
import com.elsadex.instaxb2b.util.extensions.ViewExtension.disable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enablePressedStateProperty
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/*
 * Class: PrintPreviewActivity
 * Description: Activity for the print preview screen.
 */
class PrintPreviewActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener,
    PrinterStatusListener {

    /**
     * Holds the GlobalScope job that transferAndPrintImage starts to run createImage. The transfer
     * dialog's cancel button cancels it before the print itself is cancelled.
     */
    internal var printingJob: Job? = null

    /**
     * Inflated at the start of onCreate and used for every view access, so no method that touches
     * views may run before onCreate.
     */
    internal lateinit var layoutBinding: ActivityPrintPreviewBinding

    /*
         * Flag to keep track copy dropdown status.
    */

    private var isPopupShowing: Boolean = false

    /**
     * The last popup that was shown. It is kept so that a second tap on the dropdown layout, while
     * isPopupShowing is true, can dismiss that same popup instead of opening another.
     */
    private var countPopupWindow: ListPopupWindow? = null

    /**
     * captured image URI
     */
    private var capturedImageUri: String? = null
    /**
     * Read from INTENT_PARAM_IMAGE_PATH. It is passed to ImagePreviewActivity in print-history
     * mode, and it is what getFilterAppliedImage returns when there is no frame to merge with.
     */
    internal var imagePath: String? = null
    /**
     * Frame overlay file from the intent. Every merge in this class sits in a let block on it, so
     * a null value skips merging entirely.
     */
    private var frameCompositUri: String? = null
    /**
     * Filled with toString() in getValuesFromIntent, so a missing extra becomes the text "null"
     * rather than null. It is passed on to the filter screen.
     */
    private var noFilterImage: String? = null
    /**
     * Path of the most recent colour-filtered file, written both by the filter screen's result and
     * by getFilterAppliedImage.
     */
    private var filterAppliedImagePath : String? = null;

    /**
     * Fragment show for each card type (SquareCard,MiniCard , WideCard)
     */
    lateinit var cardPreviewFragment: BaseCardPreviewFragment

    /**
     * Re-read from the intent by loadCardView and loadCardViewAutoCorrection. It falls back to
     * MINI when the extra is missing.
     */
    private var currentCardType: CardType = CardType.MINI

    /**
     * Holds the upward slide that playAnimation adds. The transfer dialog's cancel path cancels it
     * before cancelAnimation slides the card back.
     */
    internal val animatorSet = AnimatorSet()
    /**
     * Slides the card back down in cancelAnimation. onPrintFailed waits for its end before
     * re-enabling the print button when the user cancelled.
     */
    private val animatorSetDown = AnimatorSet()
    internal var isAnimationStarted: Boolean = false
    /**
     * Set in insertPrintedDataToDB before getPrintHistoryEntity and printDetailsRequestModel read
     * it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var printDate: Date
    /**
     * Template row loaded by updatePrintCountInDB, whose stored total print count is increased
     * after each print.
     */
    private var customFrameModel: CustomFrameEntity? = null
    /**
     * Created lazily by showLoader on its first call and reused afterwards.
     */
    private var progressDialog: Dialog? = null
    /**
     * The transfer progress dialog. It is dismissed on completion in onPrintCompleted, or directly
     * when the user cancels.
     */
    var printingDialog: Dialog? = null

    private var STATUS_PRINT_FAILURE = 0
    private val STATUS_PRINT_SUCCESS = 1

    /**
     * Brightness, contrast and saturation. The intent value is read first, and
     * checkFilterSettingsInCache then replaces it with the cached preference value during
     * onCreate. Null parameters default to 50 when printing and logging, but to 0 in
     * onImageLoadedInCardView.
     */
    private var filterParams: FilterParams? = null

    /**
     * Set only from result code 1010; it decides whether the preview is reloaded from the original
     * image or from the filtered file.
     */
    private var isFilterApplied: Boolean = false
    /**
     * True while applyAutoCorrection waits for its corrected image. The print button and card taps
     * return early while it is set.
     */
    private var isImageProcessInprogress: Boolean = false

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires. Result codes 1010 and 1011 are handled, and any other code
     * is ignored.
     */
    private val imageFilterActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        val data: Intent? = result.data
        when (resultCode) {
            // Filter values changed in the filter screen
            1010 -> {
                // With no data the flags stay as they were, and only the copy count text below is
                // refreshed.
                if(data != null)
                {
                    isFilterApplied = data.getBooleanExtra("isFilterApplied", false)
                    isAutoCorrectionApplied = data.getBooleanExtra("isAutoCorrectionApplied", false);
                    updateFilterIconStatus(isFilterApplied)

                    // With neither filter nor auto-correction on, the preview goes back to the
                    // unfiltered original from getOriginalImage.
                    if (!isFilterApplied && !isAutoCorrectionApplied) {
                        loadCardView(getOriginalImage())
                    } else {
                        val filterredPath = data.getStringExtra("filteredImagePath");
                        if (filterredPath != null) {
                            filterAppliedImagePath = filterredPath
                            // The file scheme is needed because mergeImagesForPrint calls toFile()
                            // on this URI, and that call accepts only file URIs. The preview is
                            // reloaded only when a frame composite exists.
                            val fileUri = "file://$filterredPath"
                            frameCompositUri?.let {
                                CompositeImageUtil(this).mergeImagesForPrint(
                                    Uri.parse(fileUri),
                                    currentCardType,
                                    it
                                ) { mergedUri ->
                                    loadCardView(mergedUri.toString())
                                };
                            }
                        }
                    }

                    // Handle filter parameters
                    val previousParams = filterParams
                    val currentParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra("filterParams", FilterParams::class.java)
                    } else {
                        // Below API 33 this cast needs the extra to be present, because a null
                        // value cannot be cast to the non-null FilterParams type.
                        data.getSerializableExtra("filterParams") as FilterParams
                    }
                    filterParams = currentParams
                    // When any of the three values changed, the next print writes a new history
                    // row instead of being treated as already recorded.
                    checkNewPrintDBRequired(previousParams, currentParams)
                }
                // Runs for every 1010 result, even without data, so the label matches the shared
                // copy count after returning from the filter screen.
                layoutBinding.countDropdown.text = PrinterService.shared.selectedNumberOfCopies.toString()
            }
            // Auto correction switched on or off in the filter screen
            1011 -> {
                data?.let {
                    isAutoCorrectionApplied = it.getBooleanExtra("isAutoCorrectionApplied", false)
                    // Here the icon follows only the auto-correction flag, while in the 1010
                    // branch it follows the filter flag.
                    updateFilterIconStatus(isAutoCorrectionApplied) // Update the icon

                    if (isAutoCorrectionApplied) {
                        applyAutoCorrection() // Apply auto-correction
                    } else {
                        // Clearing the static path stops getAutofilterAppliedImage and
                        // loadCardView from reusing a corrected image from an earlier run.
                        autoCorrectedImagePath = null
                        loadCardView(getOriginalImage()) // Reset to the original image
                    }

                    // Handle filter parameters
                    val previousParams = filterParams
                    val currentParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializableExtra("filterParams", FilterParams::class.java)
                    } else {
                        it.getSerializableExtra("filterParams") as FilterParams
                    }
                    filterParams = currentParams

                    checkNewPrintDBRequired(previousParams, currentParams)
                }
            }
        }
    }

    /**
     * Set from the intent, then from filter-screen results. In onCreate it selects the
     * asynchronous auto-correction load, and in loadCardView it selects the auto-corrected path as
     * the fragment's image.
     */
    private var isAutoCorrectionApplied: Boolean = false

    /**
     * Resets isPrintAddedToDB only when isValuesChanged reports a difference; otherwise the flag
     * keeps its value.
     */
    private fun checkNewPrintDBRequired(
        previousParams: FilterParams?,
        currentParams: FilterParams?
    ) {
        if(isValuesChanged(previousParams,currentParams))
        {
            isPrintAddedToDB = false
        }
    }

    /**
     * Compares the three values null-safely. Two null params count as unchanged, but null against
     * params holding 50 counts as changed, because null != 50.
     */
    private fun isValuesChanged(
        previousParams: FilterParams?,
        currentParams: FilterParams?
    ): Boolean {

        val isBrightnessChanged = previousParams?.brightness != currentParams?.brightness;
        val isContrastChanged = previousParams?.contrast != currentParams?.contrast;
        val isSaturationChanged = previousParams?.saturation != currentParams?.saturation;

        return (isBrightnessChanged || isContrastChanged || isSaturationChanged);

    }

    private fun updateFilterIconStatus(isApplied: Boolean) {
        if (isApplied) {
            layoutBinding.filterIcon.setImageDrawable(getDrawable(R.drawable.btn_effect_on)) // Filter applied icon
        } else {
            layoutBinding.filterIcon.setImageDrawable(getDrawable(R.drawable.btn_effect_off)) // No filter icon
        }
    }


    /**
     * These fields are static, so they outlive any one activity instance and are shared by every
     * launch until a start method sets them again.
     */
    companion object {
        const val INTENT_PARAM_CARD_TYPE = "cardType"
        const val INTENT_PARAM_TEMPLATE_ID = "templateId"
        const val INTENT_PARAM_CAPTURED_IMAGE_URI = "capturedImageUri"
        const val INTENT_PARAM_FRAME_COMPOSIT_URI = "frameQrDateCompositUri"
        const val INTENT_PARAM_IMAGE_PATH = "imagePath"
        private const val TAG = "PrintPreviewActivity"
        /**
         * Not stored in the intent. It is set by start or getStartIntent, stays set for later
         * launches, and goes back to false if the process is restarted.
         */
        internal var isFromPrintHistory = false
        internal var isFromFrameEdit: Boolean = false
        /**
         * Static, so a corrected path survives from one activity instance to the next unless a
         * reset path sets it to null.
         */
        private var autoCorrectedImagePath: String? = null;

        /**
         * The flags are set after startActivity, which still works because startActivity returns
         * before the new activity's onCreate runs on the main thread.
         */
        fun start(context: Context, imagePath: String,
                  cardType: CardType, templateId: String?,
                  isFromHistory:Boolean = false,
                  isFromFrameEdit:Boolean = false,
                  originalImageUri: String? = null,
                  frameAppliedCompositUri: String? = null,
                  filterParams: FilterParams? = null,
                  isAutoCorrectionApplied:Boolean,
                  noFilterImage: String
        ) {
            val intent = Intent(context, PrintPreviewActivity::class.java).apply {
                putExtra(INTENT_PARAM_IMAGE_PATH, imagePath)
                putExtra(INTENT_PARAM_CARD_TYPE, cardType.rawValue)
                putExtra(INTENT_PARAM_TEMPLATE_ID, templateId)
                putExtra(INTENT_PARAM_CAPTURED_IMAGE_URI, originalImageUri)
                putExtra(INTENT_PARAM_FRAME_COMPOSIT_URI, frameAppliedCompositUri)
                // Stored as a Serializable extra; null is allowed and is read back as null in
                // getValuesFromIntent.
                putExtra("filterParams", filterParams)
                putExtra("isAutoCorrectionApplied", isAutoCorrectionApplied)
                putExtra("noFilterImage", noFilterImage)
            }
            context.startActivity(intent)
            setFromPrintHistory(isFromHistory)
            setFromFrameEdit(isFromFrameEdit)
        }

        /**
         * The static flags are set when the intent is built, not when it is launched. Building an
         * intent and never launching it still changes them for any running instance.
         */
        fun getStartIntent(context: Context,
                           imagePath: String,
                           cardType: CardType,
                           templateId: String?,
                           isFromHistory:Boolean = false,
                           isFromFrameEdit:Boolean = false,
                           originalImageUri: String? = null,
                           frameAppliedCompositUri: String? = null,
                           filterParams: FilterParams? = null,
                           isAutoCorrectionApplied:Boolean,
                           noFilterImage:String
        ) = Intent(context, PrintPreviewActivity::class.java).also {
            it.putExtra(INTENT_PARAM_IMAGE_PATH, imagePath)
            it.putExtra(INTENT_PARAM_CARD_TYPE, cardType.rawValue)
            it.putExtra(INTENT_PARAM_TEMPLATE_ID, templateId)
            it.putExtra(INTENT_PARAM_CAPTURED_IMAGE_URI, originalImageUri)
            it.putExtra(INTENT_PARAM_FRAME_COMPOSIT_URI, frameAppliedCompositUri)
            it.putExtra("filterParams", filterParams)
            it.putExtra("isAutoCorrectionApplied", isAutoCorrectionApplied)
            it.putExtra("noFilterImage", noFilterImage)
        }.apply {
            setFromPrintHistory(isFromHistory)
            setFromFrameEdit(isFromFrameEdit)
        }

        fun isFromPrintHistory(): Boolean {
            return isFromPrintHistory
        }

        fun setFromPrintHistory(v: Boolean) {
            isFromPrintHistory = v
        }

        fun setFromFrameEdit(v: Boolean) {
            isFromFrameEdit = v
        }

        fun isFromFrameEdit() = isFromFrameEdit
    }

    /**
     * Called when the activity is first created. This is where you should do all of your normal static
     * set up: create views, bind data to lists, and so on.  This method is passed a Bundle object
     * containing the activity's previous state, if that state was captured. Otherwise, it is null.
     *
     * @param savedInstanceState if the activity is being re-initialized after previously being shut
     * down then this variable contains the data the activity most recently supplied in
     * [onSaveInstanceState]. <b>Note: Otherwise it is null.</b>
     *
     * @see [BaseActivity onCreate]
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is changed before setContentView, so the constraint and scale-type changes
        // below are in place at the first layout.
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityPrintPreviewBinding.inflate(layoutInflater)

        // On non-tablets the filter layout is constrained to 25.92% of the root's width and 4.523%
        // of its height, and the icon is aligned to the end.
        if (!ViewUtil.isTablet(this)) {
            layoutBinding.filterIcon.scaleType = ImageView.ScaleType.FIT_END
            val rootLayout = layoutBinding.root
            val headerLayout = layoutBinding.bottomOptionFilterLayout

            ConstraintSet().apply {
                clone(rootLayout)
                constrainPercentWidth(headerLayout.id, 0.2592f)
                constrainPercentHeight(headerLayout.id, 0.04523f)
                applyTo(rootLayout)
            }
        }

        // The order matters: checkFilterSettingsInCache runs second, so the cached filter values
        // replace the ones from the intent.
        getValuesFromIntent()
        checkFilterSettingsInCache()

        setContentView(layoutBinding.root)

        // The auto-correction path loads asynchronously behind a loader. The plain path shows
        // getImagePath, which adds a file scheme in history mode.
        if(isAutoCorrectionApplied)
        {
            loadCardViewAutoCorrection();
        }
        else
        {
            loadCardView(getImagePath())
        }


        showBackButton()
        setPrinterStatusListener(this)

        // Text sizes scale with the screen width. For a width of 1080 px, the count gets 4.5%
        // (48.6 px) and the label gets 2.1% (22.68 px).
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels


        layoutBinding.countDropdown.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ((4.5 * screenWidth) / 100).toFloat())
        }

        layoutBinding.sheetsLabel.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, ((screenWidth * 2.1) / 100).toFloat())
            // The top padding is 16 raw pixels, not dp.
            setPadding(0,16,0,0)
        }

        if (PrinterService.Printer.isConnected) {
            // This field starts at 1 and is updated only by the popup, so a fresh screen shows 1
            // until a count is chosen.
            layoutBinding.countDropdown.text = selectedNumberOfCopies.toString()
        }


        listOf(layoutBinding.btnPrint).enablePressedStateProperty()
        layoutBinding.btnPrint.setOnClickListener {
            // Set before the click throttle, so even a throttled tap suppresses the cancel
            // analytics in backClick until onResume clears it.
            isPrintButtonClicked = true
            if (avoidMultipleClick()) {
                // Printing is blocked while auto-correction is still producing its image, because
                // getOutputImage would read a stale path.
                if (isImageProcessInprogress) {
                    return@setOnClickListener
                }
                if (PrinterService.shared.isPrintingInProgress) {
                    showPrintInprogressAlert()
                } else {
                    startPrinting()
                    if (PrinterService.Printer.isConnected && PrinterService.Printer.printerInfo != null) {
                        // Sheets left after this job are calculated once printing has started. For
                        // example, 10 remaining with 3 copies gives 7. The dropdown reads this
                        // value while printing is in progress.
                        PrinterService.shared.remainingSheetsAfterMultiPrint =
                            PrinterService.Printer.printerInfo?.let {
                                it.errorCount - PrinterService.shared.selectedNumberOfCopies
                            } ?: 0
                    }
                }
            }
        }

        layoutBinding.btnCamera.setOnClickListener {
            // Reshoot resets the shared copy count to 1. While a print runs, the button only
            // closes this screen.
            if (!PrinterService.shared.isPrintingInProgress) {
                PrinterService.shared.selectedNumberOfCopies = 1
                // The gallery flag selects the capture screen's mode and is then cleared, so the
                // choice applies once.
                if (FrameEditActivity.isFromGallery) {
                    PhotoCaptureActivity.start(this, true)
                    FrameEditActivity.isFromGallery = false
                } else {
                    PhotoCaptureActivity.start(this)
                }
            } else {
                finish()
            }
        }

        layoutBinding.countDropdownLayout.setOnClickListener { view ->
            val remainingSheets = if (PrinterService.shared.isPrintingInProgress) {
                PrinterService.shared.remainingSheetsAfterMultiPrint
            } else {
                PrinterService.Printer.printerInfo?.errorCount ?: 0
            }
            if (PrinterService.Printer.isConnected) {
                checkRemainingSheetsUpdateDropDown()
            } else {
                disableDropDown()
            }
            // Copy counts from the remaining sheets down to 1
            val countDropdownItems = (1..remainingSheets).map { it.toString() }.reversed().toTypedArray()
            val selectedIndex =
                countDropdownItems.indexOf(PrinterService.shared.selectedNumberOfCopies.toString())
            val adapter = FilmCountDropdownAdapter(view.context, countDropdownItems, selectedIndex)
            adapter.setAnchor(layoutBinding.countDropdownLayout)
            val popupWindow = ListPopupWindow(view.context)
            // A colour of -1 is opaque white in ARGB, and each corner has a 10 px radius.
            popupWindow.setBackgroundDrawable(CurvedColorDrawable(-1, 10f, 10f, 10f, 10f))
            popupWindow.anchorView = layoutBinding.dropdownSpace
            popupWindow.setAdapter(adapter)
            popupWindow.setOnDismissListener { isPopupShowing = false }
            popupWindow.setOnItemClickListener { _, _, position, _ ->
                selectedNumberOfCopies = countDropdownItems[position].toInt()
                PrinterService.shared.selectedNumberOfCopies = selectedNumberOfCopies
                layoutBinding.countDropdown.text = PrinterService.shared.selectedNumberOfCopies.toString()
                adapter.setSelectedPosition(position)
                adapter.notifyDataSetChanged()
                popupWindow.dismiss()
                isPopupShowing = false
            }
            // A tap while the popup is open closes the old one; the new popup built above is never
            // shown in that case.
            if (isPopupShowing) {
                countPopupWindow?.dismiss()
            } else {
                popupWindow.verticalOffset = 0
                if (adapter.count == 1) {
                    // With a single item, the popup is raised by 1.8 times dropdownSpace's y
                    // position.
                    popupWindow.verticalOffset = -(layoutBinding.dropdownSpace.y * 1.8).toInt()
                }
                popupWindow.show()
                countPopupWindow = popupWindow
            }
            // isPopupShowing follows whether the popup is showing. Any dismissal, including an
            // item click, resets it to false.
            isPopupShowing = popupWindow.isShowing
        }

        setClickListeners()

        // Print-history mode uses its own title, shows delete, and hides reshoot and filter
        // controls.
        if (isFromPrintHistory) {
            layoutBinding.layoutStatusBar.printHistoryTxtEventName.text =
                getString(R.string.print_history_preview_screen_title)
            layoutBinding.printHistoryPreviewDeleteButton.visibility = View.VISIBLE
            layoutBinding.deleteTextView.visibility = View.VISIBLE
            layoutBinding.btnCamera.gone()
            layoutBinding.reshootTextview.gone()
            layoutBinding.filterIcon.gone()

        } else {
            layoutBinding.layoutStatusBar.txtEventName.text = getString(R.string.print_preview_screen_title)
            layoutBinding.filterIcon.show()
        }
        // The frame-edit flag brings the reshoot controls back, even after history mode hid them.
        if(isFromFrameEdit())
        {
            layoutBinding.btnCamera.show()
            layoutBinding.reshootTextview.show()
        }

        layoutBinding.printHistoryPreviewDeleteButton.setOnClickListener {
            if (avoidMultipleClick()) {
                DialogFactory.createCustomDialog(
                    this,
                    getString(R.string.print_history_preview_delete_dialog_confirm_title),
                    getString(R.string.settings_dialog_ok_button),
                    getString(R.string.settings_dialog_cancel_button),
                    // The delete callback (row, file, analytics, dismiss) is DeleteHistoryItemCallback.
                    positiveButtonCallback = DeleteHistoryItemCallback(this),
                ).apply { setCancelable(true) }.show()
            }
        }

    }

    /**
     * Makes sure each print is recorded once. It is set to true after the history insertion and
     * reset when the filter values change.
     */
    internal var isPrintAddedToDB : Boolean = false;

    /**
     * Reset in onResume, so the cancel analytics in backClick consider only taps made since the
     * screen last resumed.
     */
    private var isPrintButtonClicked = false;

    /**
     * Applies the colour matrix built from filterParams to the bitmap, with 50 for each missing
     * value, saves it as a temp file, and merges it with the frame. The merged path is returned
     * because mergeImagesForPrint invokes its callback before returning. Without a frame,
     * imagePath is returned instead.
     */
    private fun getFilterAppliedImage(bitmap: Bitmap): String {
        var filterAppliedImage = imagePath;
        val filterAppliedImageUri =  applyFilterAndSaveImageTemporarily( this,
            bitmap,
            null,
            ColorFilterUtils(this).getColorFilterMatrix(filterParams?.brightness ?: 50, filterParams?.contrast ?: 50, filterParams?.saturation ?: 50))
        filterAppliedImagePath = filterAppliedImageUri.toString();
        val fileUri = "file://$filterAppliedImageUri"
        frameCompositUri?.let { it ->
            mergeImagesForPrint(
                Uri.parse(fileUri),
                currentCardType,
                it,
                true,
                !isFromFrameEdit
            ) { mergedUri ->
                filterAppliedImage = mergedUri?.toString();
            };
        }
        Log.e("","");
        return filterAppliedImage ?: "";
    }


    /**
     * Merges path with the frame composite, and applyPadding reaches mergeImagesForPrint as z1. It
     * returns the merged file, the input path when there is no frame, or "" when both are null.
     */
    private fun getMergedImage(path: String? = null, applyPadding: Boolean): String {
        var filterAppliedImage = path;
        val fileUri = path
        frameCompositUri?.let { it ->
            mergeImagesForPrint(
                Uri.parse(fileUri),
                currentCardType,
                it,
                true,
                applyPadding
            ) { mergedUri ->
                filterAppliedImage = mergedUri?.toString();
            };
        }
        Log.e("","");
        return filterAppliedImage ?: "";
    }

    /**
     * Builds the copy kept for print history, without 3D LUT. The steps are: take the image that is
     * printed (getOutputImage), scale to the card's frame size, round-trip through compressBitmap,
     * then save to the temp folder. insertPrintedImageToDBOnMultiPrintFailure reads the saved path,
     * and records nothing while that path is null.
     */
    private fun createImage() {
        // Called from a background coroutine during normal printing, and directly on the main
        // thread in the no-paper branch of startPrinting.
        val compressionSize = CardType.compressionSize(currentCardType)
        val cardType = currentCardType
        val templateId = InstaxPreferences.shared.selectedTemplateID

        // The printed image is rebuilt by getOutputImage and scaled to the card's frame width and
        // height before compression.
        val wModelScaledBitmap = Bitmap.createScaledBitmap(
            BitmapFactory.decodeFile(Uri.parse(getOutputImage()).path),
            (cardType.frameSize).width,
            (cardType.frameSize).height,
            true
        )


        // Decoding the compressed bytes makes the history copy carry the same compression loss as
        // the data sent to the printer.
        val compressedBitmap =
            PrinterService.shared.compressBitmap( wModelScaledBitmap, compressionSize)
        val decodedBitmap = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.size)


        // Stored on the shared service, because the print callbacks read it from there.
        // insertPrintedImageToDBOnMultiPrintFailure does nothing while it is null.
        PrinterService.shared.printImageSavedPathWithout3DLut = FileSaveUtil.saveBitmapToStorage(
            decodedBitmap,
            FileSaveUtil.tempDirectory(this),
            "print_img_without_3d_lut" + UUID.randomUUID()
        ).toString()
    }


    var selectedNumberOfCopies = 1;


    /**
     * Shows "-" and an empty label, blocks the dropdown, and resets the shared copy count to 1.
     */
    private fun disableDropDown() {
        layoutBinding.countDropdown.text = "-"
        layoutBinding.sheetsLabel.text = ""
        layoutBinding.countDropdownLayout.disable()
        PrinterService.shared.selectedNumberOfCopies = 1
    }


    /**
     * Function to start the printing if the printer is connected.
     */
    private fun startPrinting() {
        // Resets the service's print index first, because the history rows and analytics read
        // currentPrintingIndex.
        PrinterService.shared.resetIndex()
        if (PrinterService.Printer.isConnected) {
            updatePrintButtonState(false)
            if (!isPrintSupportedWithConnectedPrinter()) {
                onPrintFailed()
                return
            }
            val remainingSheets = PrinterService.Printer.printerInfo?.errorCount ?: 0
            // With no sheets left, a failed print is recorded straight away. createImage runs
            // first so that the history path exists before the insert reads it.
            if (remainingSheets == 0 && !isFinishing && !isDestroyed) {
                onPrintFailed()
                createImage()
                insertPrintedImageToDBOnMultiPrintFailure(false,
                    currentCardType, InstaxPreferences.shared.selectedTemplateID, true, isPrintAddedToDB, 0)
                DialogFactory.showAlertDialog(
                    this,
                    dialogBuilder = NoPaperAlert
                )
                return
            }

            // Block device screen
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Transfer and print image
            transferAndPrintImage()
        } else {
            // With no printer connected, the Bluetooth connection screen opens once
            // checkSettingsPermission calls back.
            checkSettingsPermission {
                startActivity(BluetoothConnectionActivity.getIntent(this, false))
            }
        }
    }


    /**
     * Function to check the printer is supported or not
     */
    private fun isPrintSupportedWithConnectedPrinter(): Boolean {
        return true
    }


    /**
     * Transfer the image to printer and print the image.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun transferAndPrintImage() {
        // On cancel, the print is stopped, the button state is restored, the upward slide is
        // stopped, the service job is cancelled, and the card slides back.
        val dialog = createMultiPrintTransferDialog(
            onCancelClick = {
                PrinterService.shared.cancelPrint()
                onPrintFailed()
                animatorSet.cancel()
                PrinterService.shared.cancelJob()
                cancelAnimation(true)
            }
        )

        printingDialog = dialog
        dialog?.let { DialogFactory.showSafely(it) }

        // The output image must decode; a null bitmap here throws at the non-null assertion.
        val imgPath = getOutputImage()
        val path = Uri.parse(imgPath).path
        val bitmap = BitmapFactory.decodeFile(path)!!
        startPrintService(bitmap)

        // Prepare the image kept for the print history while printing
        printingJob = GlobalScope.launch {
            createImage()
        }
    }

    /**
     * Function to initialize the printer service callback
     */
    private fun initB2bPrinterServiceCallback(
        cardType: CardType, templateId: String?
    ): (Boolean) -> Unit =
        { isPrintSuccess: Boolean ->
            if (isPrintSuccess) {
                logPrintSuccessEventToGa()
            } else {
                onPrintFailed()
            }
            insertPrintedImageToDBOnMultiPrintFailure(
                false, cardType, templateId, !isPrintSuccess, isPrintAddedToDB,
                PrinterService.shared.currentPrintingIndex
            )
        }


    /**
     * Function to start the print service
     */
    private fun startPrintService(imgBitmap: Bitmap) {
        // Snapshots the card type and template ID, so the response callback records the values as
        // they were at the start of printing.
        val compressionSize = CardType.compressionSize(
            currentCardType
        )
        val cardType = currentCardType
        val selectedTemplateID =
            InstaxPreferences.shared.selectedTemplateID
        PrinterService.shared.startPrinting(
            this,
            imgBitmap,
            compressionSize,
            get3DLutEnabledSettings(),
            PrinterService.shared.selectedNumberOfCopies,
            currentCardType.frameSize,
            // The printer's progress and result (transfer animation, history rows, errors) go to
            // PrinterServiceResponseCallback, the callback startPrinting takes.
            PrinterServiceResponseCallback(this, cardType, selectedTemplateID)
        )
    }

    /**
     * Function to start the loader UI while processing the images
     */
    private fun showLoader(isToShow: Boolean) {
        // show custom loader if not initialized yet
        if (progressDialog == null) {
            progressDialog = CustomLoader(this)
        }

        if (isToShow) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }


    /**
     * onResume function to implement operations
     */
    override fun onResume() {
        super.onResume()

        // Refreshes the dropdown on every return, because sheets or connection state may have
        // changed while this screen was hidden.
        updateDropdownInitialValue()

        isPrintButtonClicked = false;

        val connectedCardType = PrinterService.shared.getConnectedDeviceType()
        // A null type means no printer is known, and the button stays available. A printer for a
        // different card type hides it and blanks the count.
        if (connectedCardType == currentCardType || connectedCardType == null) {
            showPrintButton()

        } else {
            hidePrintButton()
            layoutBinding.countDropdown.text = "-"
            layoutBinding.sheetsLabel.text = ""

        }
    }

    override fun onBackPressed() {
        // While printing, back shows the in-progress alert instead of leaving the screen.
        if (PrinterService.shared.isPrintingInProgress) {
            showPrintInprogressAlert()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun backClick(view: View) {
        super.backClick(view)
        // The copy count is kept while a print runs, so a job still in progress keeps its count.
        if (!PrinterService.shared.isPrintingInProgress) {
            PrinterService.shared.selectedNumberOfCopies = 1
        }
        if (!isPrintButtonClicked) {
            if (isFromFrameEdit) {
                InstaxAnalytics.shared.logStoragePrintPreviewCancel()
            } else {
                InstaxAnalytics.shared.logPrintPreviewCancel()
            }
        }
    }

    override fun cardAreaImageViewClick() {
        // Ignored while auto-correction is running. In history mode the stored image is shown;
        // otherwise the output image is built first.
        if (isImageProcessInprogress) {
            return
        }
        if (isFromPrintHistory) {
            ImagePreviewActivity.start(this, currentCardType, imagePath, isFromFrameEdit, false)
        } else {
            loadEnlargedImage()
        }
    }

    private fun loadEnlargedImage() {
        // Builds the print image on the main thread, including any filter or frame merge, before
        // opening the enlarged view.
        val outputImage = getOutputImage()
        ImagePreviewActivity.start(this, currentCardType, outputImage, isFromFrameEdit, false)
    }

    override fun updateTitle(title: String, subTitle: String) {
    }

    /**
     * Function to update initial value of the dropdown
     */
    private fun updateDropdownInitialValue() {
        // Connected printers get a sheet check; otherwise the dropdown is disabled and the count
        // resets to 1.
        if (PrinterService.Printer.isConnected) {
            checkRemainingSheetsUpdateDropDown()
        } else {
           disableDropDown()
        }
    }

    private fun createMultiPrintTransferDialog(onCancelClick: () -> Unit): Dialog? {
        // Sheets and copies are read once, when the dialog is created.
        val remainingSheets = PrinterService.Printer.printerInfo?.errorCount ?: 0
        val totalSheets = PrinterService.shared.selectedNumberOfCopies

        val transferProgressDialog = DialogFactory.createPrintTransferDialog(
            this,
            remainingSheets,
            totalSheets,
            // The +/- copy stepper is TransferDialogCallback. The card animation starts on
            // TRANSFERRING_IMAGE in the print callback (isAnimationStarted, playAnimation).
            TransferDialogCallback(remainingSheets, this),
            { transferDialog ->
                transferDialog.dismiss()
                // Stops the history-image coroutine before the print itself is cancelled.
                printingJob?.cancel()

                // Terminate image transfer
                onCancelClick()
            }
        )

        return transferProgressDialog
    }

    /**
     * Function for handling the UI updates after print completion.
     */
    internal fun onPrintCompleted(shouldDeleteFile: Boolean, isCopiesDialogShowing: Boolean = false) {
        // Wrapped in runOnUiThread because the printer callbacks may arrive off the main thread.
        runOnUiThread {
            if (!PrinterService.shared.isPrintingInProgress) {
                updatePrintButtonState(true)
            }
            // The dialog is dismissed and the screen finished only for a deleting completion
            // outside history mode without a copies dialog.
            // insertPrintedImageToDBOnMultiPrintFailure passes isCopiesDialogShowing as true, so
            // its completions keep the activity open.
            if (shouldDeleteFile) {
                printingDialog?.let { DialogFactory.dismissSafely(it) }
                if (!isFromPrintHistory && !isCopiesDialogShowing) {
                    finish()
                }
            }
            // Puts the card back in place whatever the animation left.
            layoutBinding.cardContainer.translationY = 0f
            isAnimationStarted = false

            // Unblock screen
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    internal fun onPrintFailed() {
        runOnUiThread {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            if (PrinterService.shared.isPrintingCancelledByUser) {
                // After a user cancel, the button is re-enabled only when the slide-down animation
                // ends.
                animatorSetDown.doOnEnd {
                    updatePrintButtonState(true)
                }
            } else {
                updatePrintButtonState(true)
            }
            isAnimationStarted = false
        }
    }

    internal fun playAnimation() {
        // Slides the card up by its measured height; for a height of 800 px it ends at
        // translationY -800. A user cancel freezes the position, because updates are then skipped.
        val animator = ValueAnimator.ofFloat(0f, layoutBinding.cardContainer.measuredHeight.toFloat())
        animator.addUpdateListener {
            val animatedValue = it.animatedValue as Float
            if (!PrinterService.shared.isPrintingCancelledByUser) {
                layoutBinding.cardContainer.translationY = -animatedValue
            }
        }
        animatorSet.play(animator)
        val interpolator = AccelerateInterpolator(2f)
        // Lasts 3000 ms with an accelerate factor of 2, so the motion starts slowly and speeds up.
        animatorSet.duration = 3000
        animatorSet.interpolator = interpolator
        animatorSet.start()
    }

    /**
     * Function to update the print button enable status
     */
    internal fun updatePrintButtonState(shouldEnable: Boolean) {
        layoutBinding.btnPrint.isEnabled = shouldEnable
    }


    /**
     * Function to insert print history data to local DB
     */

    internal fun insertPrintedDataToDB(
        savedPrintedUri: String,
        cardType: CardType,
        templateId: String?, isPrintFailed: Boolean, printedCount: Int, onInsertionDone: () -> Unit,
        ) {
        // History mode reuses the stored image path from the intent. Otherwise the saved file is
        // copied into the printed-images folder under a random name.
        val newPrintedImage: Uri?
        if(isFromPrintHistory)
        {
            newPrintedImage = Uri.parse(intent.getStringExtra(INTENT_PARAM_IMAGE_PATH))
        }
        else
        {
            newPrintedImage = FileSaveUtil.copyImageToPrintedImagesFolder(this,"printed_image_" + UUID.randomUUID()+".jpg" ,  Uri.parse(savedPrintedUri));
        }
        // printDate must be set here, before the entity and the upload model read it.
        printDate = Date()
        updatePrintCountInDB(printedCount)

        // Uploads only when online and the intent carries a template ID. The row is then written
        // in the upload callback, with the upload flag set from the online check on success and
        // false on failure.
        if (NetworkUtils.isOnline(this) && !getTemplateId().isNullOrEmpty()) {
            uploadPrintDetails(
                { _: PrintDetailsResponse ->
                    if(InstaxPreferences.shared.printHistoryDeletionPeriod != PrintHistoryAutoDeletionPeriods.DELETE_IMMEDIATELY)
                    {
                        insertPrintHistoryDataToDb(newPrintedImage, NetworkUtils.isOnline(this), false, cardType, templateId, isPrintFailed)

                    } else {
                        insertPrintHistoryDataToDb(null, NetworkUtils.isOnline(this), true, cardType, templateId, isPrintFailed)
                    }
                }, { _: Int? ->
                    if(InstaxPreferences.shared.printHistoryDeletionPeriod != PrintHistoryAutoDeletionPeriods.DELETE_IMMEDIATELY)
                    {
                        insertPrintHistoryDataToDb(newPrintedImage, false, false, cardType, templateId, isPrintFailed)
                    }
                    else
                    {
                        insertPrintHistoryDataToDb(null, false, true, cardType, templateId, isPrintFailed)
                    }
                }
            )
            // Cleared so later callbacks find no path and skip recording. onInsertionDone runs
            // before the upload callback writes the row.
            PrinterService.shared.printImageSavedPathWithout3DLut = null;
            onInsertionDone()
            return
        }

        // Offline, or with no template, the row is written at once with the upload flag false.
        if(InstaxPreferences.shared.printHistoryDeletionPeriod != PrintHistoryAutoDeletionPeriods.DELETE_IMMEDIATELY)
        {
            insertPrintHistoryDataToDb(newPrintedImage, false, false, cardType, templateId, isPrintFailed)

        } else {
            insertPrintHistoryDataToDb(null, false, true, cardType, templateId, isPrintFailed)
        }

        PrinterService.shared.printImageSavedPathWithout3DLut = null;

        onInsertionDone()
    }

    /**
     * A user cancel only dismisses the dialog. Otherwise a saved history path is needed, and the
     * print is recorded only outside history mode and only once.
     */
    internal fun insertPrintedImageToDBOnMultiPrintFailure(
        isPrintCancelByUser: Boolean,
        cardType: CardType,
        templateId: String?, isRemainingLowAndNotWarning: Boolean, isPrintAddedToDB : Boolean, copy:Int
    ) {
        if(isPrintCancelByUser) {
            printingDialog?.let { DialogFactory.dismissSafely(it) }
            return
        }
        PrinterService.shared.printImageSavedPathWithout3DLut?.let {
            // The isPrintAddedToDB parameter shadows the field here, so the callback writes the
            // field through this.
            if (!isFromPrintHistory && !isPrintCancelByUser && !isPrintAddedToDB) {
                insertPrintedDataToDB(
                    it,
                    cardType,
                    templateId,
                    (PrinterService.shared.currentPrintingIndex <= 0), copy
                ){
                    this.isPrintAddedToDB = true;
                    onPrintCompleted(true, !isPrintCancelByUser);
                }
            } else {
                onPrintCompleted(true, !isPrintCancelByUser);
            }
        }

    }

    /**
     * Function to update print history values to local and online DB
     */
    private fun insertPrintHistoryDataToDb(
        filterImageUri: Uri?,
        savedToGallery: Boolean,
        isToPrivateStorage: Boolean = false, cardType: CardType,
        templateId: String?, isPrintFailed: Boolean
    ) {

        // The row is inserted first, so the count checked below includes it.
        val printHistory = getPrintHistoryEntity(
            filterImageUri,
            savedToGallery,
            isToPrivateStorage, cardType,
            templateId, isPrintFailed
        )
        InstaxDatabaseClient.shared.insertToPrintHistory(printHistory)
        // Outside history mode, more than 60 active rows of one card type removes the oldest row
        // and its file. A count of 61 removes one, and each call removes at most one.
        if (!isFromPrintHistory && InstaxDatabaseClient.shared.getActivePrintHistoryCount(cardType.rawValue) > 60) {
            val oldestPath =
                InstaxDatabaseClient.shared.getFirstPrintHistoryData(cardType.rawValue) ?: return
            InstaxDatabaseClient.shared.deleteSingleItemFromPrintHistory(oldestPath)
            deleteFileFromDirectory(oldestPath)
        }

    }

    /**
     * Function to update print history entity
     */
    private fun getPrintHistoryEntity(
        filterImageUri: Uri?,
        savedToGallery: Boolean,
        isToPrivateStorage: Boolean, cardType: CardType,
        templateId: String?, isPrintFailed: Boolean
    ) = PrintHistoryEntity(
        // Named as the PrintHistory table's columns: the upload flag is the second argument, and
        // the DELETE_IMMEDIATELY flag (third) keeps the row out of the history list. The table
        // has no column for a failed print (STATUS_PRINT_FAILURE / STATUS_PRINT_SUCCESS).
        image = filterImageUri.toString(),
        cardType = cardType.rawValue,
        printDate = printDate,
        printCount = PrinterService.shared.currentPrintingIndex,
        templateId = if (isFromPrintHistory) getTemplateId() else templateId,
        printerId = if (isFromPrintHistory) getPrinterId() else PrinterService.Printer.instaxInfo?.deviceInfoVersion.toString(),
        isPrintUploaded = savedToGallery,
        isDoNotKeep = isToPrivateStorage
    )

    /**
     * Function to upload print details to online DB
     */
    private fun uploadPrintDetails(
        onSuccess: (PrintDetailsResponse) -> Unit,
        onFailure: (Int?) -> Unit
    ) {
        // Both results are switched to the UI thread. A null response goes to onFailure with the
        // error code, which may itself be null.
        PrintDetailsUploadHelper.uploadPrintDetailsToServer(
            this,
            printDetailsRequestModel = printDetailsRequestModel()
        ) { response: PrintDetailsResponse?, errorCode: Int? ->
            runOnUiThread {
                if (response != null) {
                    onSuccess(response)
                } else {
                    onFailure(errorCode)
                }
            }
        }
    }

    /**
     * Function to update values to print details entity
     */
    private fun printDetailsRequestModel(): List<PrintDetailsRequestModel> {
        // Always a one-element list, carrying the template, printer, current print index and
        // printDate as a UTC timestamp.
        return arrayListOf<PrintDetailsRequestModel>().apply {
            add(
                PrintDetailsRequestModel(
                    getTemplateId(),
                    PrinterService.Printer.instaxInfo?.deviceInfoVersion?.toString(),
                    PrinterService.shared.currentPrintingIndex,
                    with(DateExtensions) { printDate.toUTCStringTimeStampForPrintUpload() }
                )
            )
        }
    }

    /**
     * Function to log the print success events
     */
    internal fun logPrintSuccessEventToGa() {

        val printerId = PrinterService.Printer.instaxInfo?.deviceInfoVersion?.toString()
        val printedNumber = PrinterService.shared.currentPrintingIndex
        // The when must cover every CardType, so a new card type needs a SizeTypes mapping here.
        val sizeType = when (currentCardType) {
            CardType.MINI -> SizeTypes.MINI
            CardType.WIDE -> SizeTypes.WIDE
            CardType.SQUARE -> SizeTypes.SQ
        }
        // Produces a 14-digit local timestamp that uses Locale.US digits.
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
        val printedDate = format.format(Date())

        val templateId = intent.getStringExtra(INTENT_PARAM_TEMPLATE_ID)
        val brightness = filterParams?.brightness ?: 50
        val saturation = filterParams?.saturation ?: 50
        val contrast = filterParams?.contrast ?: 50


        val isDateEnabled: DatePrintStatus
        val isTemplateEnabled: TemplateEnabledStatus

        // A template ID marks the template as used and reads its date setting from the database.
        // Without one, both statuses are off.
        if(!templateId.isNullOrEmpty())
        {
            isDateEnabled = if (InstaxDatabaseClient.shared.getTemplateDetails(templateId).isDateEnabled) {
                DatePrintStatus.ON
            } else {
                DatePrintStatus.OFF
            }
            isTemplateEnabled = TemplateEnabledStatus.YES
        }
        else
        {
            isDateEnabled = DatePrintStatus.OFF
            isTemplateEnabled = TemplateEnabledStatus.NO
        }

       // History prints log only the basic fields. The other branches add filter data, which is
       // null when the auto-correction preference is on.
       if (isFromPrintHistory) {
           InstaxAnalytics.shared.logPrintHistoryPrintSuccessEvent(printerId, printedNumber, printedDate, sizeType, isDateEnabled, isTemplateEnabled, templateId)

       } else if (isFromFrameEdit)
        {
            // Gallery images
            InstaxAnalytics.shared.logStoragePrintSuccessEvent(printerId, printedNumber, printedDate, sizeType, isDateEnabled, isTemplateEnabled, templateId,
                if(InstaxPreferences.shared.isAutoCorrectionEnabled) AutoFilterEnabledStatus.ON else AutoFilterEnabledStatus.OFF,
                if(InstaxPreferences.shared.isAutoCorrectionEnabled) null else brightness,
                if(InstaxPreferences.shared.isAutoCorrectionEnabled) null else contrast,
                if(!InstaxPreferences.shared.isAutoCorrectionEnabled) saturation else null
            )
       }
        else {
           InstaxAnalytics.shared.logPrintSuccessEvent(printerId,
               printedNumber, printedDate, sizeType, isDateEnabled, isTemplateEnabled, templateId,
               if(InstaxPreferences.shared.isAutoCorrectionEnabled) AutoFilterEnabledStatus.ON else AutoFilterEnabledStatus.OFF,
               if(InstaxPreferences.shared.isAutoCorrectionEnabled) null else brightness,
               if(InstaxPreferences.shared.isAutoCorrectionEnabled) null else contrast,
               if(!InstaxPreferences.shared.isAutoCorrectionEnabled) saturation else null
           )
       }
    }

    private fun getTemplateId(): String? {
        return intent.getStringExtra(INTENT_PARAM_TEMPLATE_ID)
    }

    private fun getPrinterId(): String? {
        // When a non-empty ID is stored for the image path, the currently connected printer's
        // version is returned, not the stored value. Otherwise the result is null.
        var printerId: String? = null
        val storedPrinterId = intent.getStringExtra(INTENT_PARAM_IMAGE_PATH)?.let {
            InstaxDatabaseClient.shared.getPrinterId(it)
        }
        if (!storedPrinterId.isNullOrEmpty()) {
            printerId = PrinterService.Printer.instaxInfo?.deviceInfoVersion.toString()
        }
        return printerId
    }

    /**
     * Function to update the print count in local DB for the current template id
     */
    private fun updatePrintCountInDB(currentSheetsWritten: Int) {
        // Increases the template's stored total by the copies just written; for example 12 plus 3
        // gives 15. Nothing changes without a template ID.
        getTemplateId()?.let {
            customFrameModel = InstaxDatabaseClient.shared.getTemplateDetails(it)
        }
        customFrameModel?.let {
            it.templateId?.let { id ->
                InstaxDatabaseClient.shared.updatePrintCountForTemplate(
                    id, it.totalPrintCount + currentSheetsWritten
                )
            }
        }
    }

    /**
     * Function to check and return whether the 3D Lut is enabled for the current selected printer
     */
    private fun get3DLutEnabledSettings(): Boolean {
        // If printer function supports 3D LUT
        val threeDLutPrinterFunctionValue = PrinterService.Printer.instaxInfo?.printerFuncInfoVersion
        // Reads the lowest byte and tests the bit with value 8; for example 0x0C gives 8 and
        // passes, while 0x04 gives 0. A null value means no support.
        val supportsThreeDLut = threeDLutPrinterFunctionValue != null &&
            (threeDLutPrinterFunctionValue.toByte().toLong() and 8L) >= 1L
        if (supportsThreeDLut) {
            // If 3D LUT file was loaded properly
            if (ThreeDLutHandler.isLicenseOrLoadErrorOccurred) {
                return false
            }
            // Finally check whether the 3D LUT is loaded
            return ThreeDLutHandler.shared.isLoaded()
        }
        return false
    }

    override fun onPrinterConnected() {
        val connectedCardType = PrinterService.shared.getConnectedDeviceType()
        // A printer for another card type disables the dropdown, while a matching or unknown type
        // enables it.
        if (connectedCardType != currentCardType && connectedCardType != null) {
            disableDropDown()
        } else {
            layoutBinding.countDropdownLayout.enable()
            if (PrinterService.shared.selectedNumberOfCopies != 1) {
                layoutBinding.countDropdown.text = PrinterService.shared.selectedNumberOfCopies.toString()
            } else {
                // Keeps the count at 1 and lets the sheet check write the label, which becomes "0"
                // and disabled when there are no sheets.
                PrinterService.shared.selectedNumberOfCopies = 1
                checkRemainingSheetsUpdateDropDown()
            }
            // The placeholder "#arg" is removed, leaving the label text without a number.
            layoutBinding.sheetsLabel.text = getString(R.string.M_photo_preview_sheets).replace("#arg", "")
        }

    }

    override fun onPrinterDisconnected() {
        disableDropDown()
    }

    /**
     * getValuesFromIntent function will read the values from intent which is passed from camera screen
     */
    private fun getValuesFromIntent() {
        // toString() turns missing extras into the text "null" for these two fields.
        // frameCompositUri and imagePath stay null.
        noFilterImage = intent.getStringExtra("noFilterImage").toString()
        capturedImageUri = intent.getStringExtra(INTENT_PARAM_CAPTURED_IMAGE_URI).toString()
        frameCompositUri = intent.getStringExtra(INTENT_PARAM_FRAME_COMPOSIT_URI)
        imagePath = intent.getStringExtra(INTENT_PARAM_IMAGE_PATH)
        isAutoCorrectionApplied = intent.getBooleanExtra("isAutoCorrectionApplied", false)
        // The extra is read twice, once to check it and once to cast it, so a missing or null
        // value gives null params.
        filterParams = if (intent.hasExtra("filterParams") && intent.getSerializableExtra("filterParams") != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("filterParams", FilterParams::class.java)
            } else {
                intent.getSerializableExtra("filterParams") as FilterParams
            }
        } else {
            null
        }
    }

    /**
     * Function to load corresponding card view on UI
     */
    internal fun loadCardView(capturedImage: String? = null) {
        currentCardType = CardType.parse(
            intent.getIntExtra(INTENT_PARAM_CARD_TYPE, CardType.MINI.rawValue)
        )

        // The argument replaces capturedImageUri only in history mode; otherwise the fragment uses
        // the captured image from the intent or the corrected path.
        if (isFromPrintHistory) {
            capturedImageUri = capturedImage
        }

        // Need to rotate from portrait to landscape only during auto correction
        // during gallery image selection in auto filter, image become rotated and mis aligned
        if(isAutoCorrectionApplied && currentCardType == CardType.WIDE && !FrameEditActivity.isFromGallery)
        {
            // For wide cards under auto-correction, except gallery picks, the captured image's
            // orientation is corrected on every call.
            capturedImageUri = ImageUtil.checkAndApplyOrientation(capturedImageUri, this)?.toString()
        }

        val newCardPreviewFragment: BaseCardPreviewFragment = when (currentCardType) {
            // Auto-correction selects the static corrected path, with an empty string when it is
            // still null. Otherwise the captured image is used, or an empty string.
            CardType.MINI -> MiniCardPreviewFragment.newInstance(
                imagePath = if(isAutoCorrectionApplied) autoCorrectedImagePath.orEmpty() else (capturedImageUri ?: ""),
                framePath = frameCompositUri,
                isForFrameEdit = isFromFrameEdit,
                isForPrintPreview = true,
                isFromPrintHistory = isFromPrintHistory
            )
            CardType.WIDE -> WideCardPreviewFragmentRotated.newInstance(
                imagePath = if(isAutoCorrectionApplied) autoCorrectedImagePath.orEmpty() else (capturedImageUri ?: ""),
                framePath = frameCompositUri,
                isForFrameEdit = isFromFrameEdit,
                isForPrintPreview = true,
                isFromPrintHistory = isFromPrintHistory
            )
            // The square fragment gets no frame-edit argument, unlike the mini and wide ones.
            CardType.SQUARE -> SquareCardPreviewFragment.newInstance(
                imagePath = if(isAutoCorrectionApplied) autoCorrectedImagePath.orEmpty() else (capturedImageUri ?: ""),
                framePath = frameCompositUri,
                isForPrintPreview = true,
                isFromPrintHistory = isFromPrintHistory
            )
        }
        cardPreviewFragment = newCardPreviewFragment
        // Skips the commit when the fragment manager is already destroyed, for example when an
        // asynchronous callback arrives after the activity has closed.
        if(!supportFragmentManager.isDestroyed) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.cardContainer, cardPreviewFragment, "")
                .commit()
        }
    }

    private fun loadCardViewAutoCorrection() {
        // The loader stays up until the correction callback has loaded the card view.
        showLoader(true)
        currentCardType = CardType.parse(
            intent.getIntExtra(INTENT_PARAM_CARD_TYPE, CardType.MINI.rawValue)
        )
        // Wide frame-edit images are rotated -90 degrees before correction. Afterwards the
        // orientation check is applied again for wide cards.
        val autoCorrectedPathUri = if (currentCardType == CardType.WIDE && isFromFrameEdit) {
            ImageUtil.checkAndApplyOrientation(getOriginalImage(), this, -90.0f)
        } else {
            Uri.parse(getOriginalImage())
        }

        val templateLab = getTemplateLab();

        autoCorrectedPathUri?.let {
            doAutoCorrection(it.toString(), templateLab) { autoCorrectedPath ->
                autoCorrectedImagePath = if (currentCardType == CardType.WIDE) {
                    ImageUtil.checkAndApplyOrientation(autoCorrectedPath, this@PrintPreviewActivity)
                        .toString()
                } else {
                    autoCorrectedPath
                }
                // Called without an argument, so the fragment reads the static corrected path set
                // just above.
                loadCardView()
                showLoader(false)
            }
        }
    }

    private fun doAutoCorrection(path: String, labModel: LabModel, onCorrected: (String?) -> Unit) {
        // A new FaceDetectionManager is created for each call and passed to the shared service
        // instance.
        AutoCorrectionService.getInstance(FaceDetectionManager(this), OpenCVWrapper.shared, this)
            .applyAutoCorrection(path, labModel) { correctedPath ->
                onCorrected(correctedPath)
            }
    }

    private fun checkRemainingSheetsUpdateDropDown() {
        layoutBinding.sheetsLabel.text = getString(R.string.M_photo_preview_sheets).replace("#arg", "")
        // While printing, the post-job estimate replaces the live sheet count.
        val remainingSheets = if (PrinterService.shared.isPrintingInProgress) {
            PrinterService.shared.remainingSheetsAfterMultiPrint
        } else {
            PrinterService.Printer.printerInfo?.errorCount ?: 0
        }
        // No sheets shows "0", blocks the dropdown and resets the count to 1. Otherwise the label
        // is changed only when the count is already 1, so another chosen count stays visible.
        if (remainingSheets == 0) {
            layoutBinding.countDropdown.text = "0"
            layoutBinding.countDropdownLayout.disable()
            PrinterService.shared.selectedNumberOfCopies = 1
        } else {

            layoutBinding.countDropdownLayout.enable()
            if (PrinterService.shared.selectedNumberOfCopies == 1) {
                layoutBinding.countDropdown.text = "1"
            }
        }
    }

    /**
     * Function to update the visibility of print button for printer connection status
     */
    private fun showPrintButton() {
        // Hides the error and restores full opacity. The filter icon is left hidden in history
        // mode.
        layoutBinding.textViewErrorMessage.gone()
        if(!isFromPrintHistory)
        {
            layoutBinding.filterIcon.show()
        }

        layoutBinding.btnPrint.isEnabled = true
        layoutBinding.btnPrint.alpha = 1f
    }

    /**
     * Function to update the visibility of print button to hide for different printer connection status.
     */
    private fun hidePrintButton() {
        // The button is greyed to 20% opacity and the count can't be changed.
        layoutBinding.textViewErrorMessage.show()
        layoutBinding.btnPrint.isEnabled = false
        layoutBinding.btnPrint.alpha = 0.2f
        layoutBinding.countDropdownLayout.disable()
    }

    /**
     * Function to set the click listener of the filter icon.
     */
    private fun setClickListeners() {

        // Sends the current paths, parameters and flags to the filter screen; its result comes
        // back through imageFilterActivityResultLauncher.
        layoutBinding.filterIcon.setOnClickListener {
            val filterIntent = ImageFilterActivity.getIntent(
                this,
                getImagePath(),
                currentCardType,
                getTemplateId(),
                filterParams,
                capturedImageUri,
                frameCompositUri,
                isAutoCorrectionApplied,
                noFilterImage.toString(),
                isFromFrameEdit
            )
            imageFilterActivityResultLauncher.launch(filterIntent)
        }
    }

    private fun checkFilterSettingsInCache() {
        // Overwrites filterParams from the cache. The icon shows "on" when the cached filter
        // setting or auto-correction is on.
        filterParams = InstaxPreferences.shared.filterValues;
        updateFilterIconStatus(InstaxPreferences.shared.isFilterEnabled || isAutoCorrectionApplied);
    }


    internal fun deleteFileFromDirectory(uri: String): Boolean {
        // Only the file name of the URI is used, so the file removed is the one with that name
        // inside the printed-images folder. The external files directory must be available.
        val directory = getExternalFilesDir(".Images/PrintedImages/")!!
        return if (directory.exists()) {
            val fileName = File(uri).name
            val fileToDelete = File(directory, fileName)
            fileToDelete.delete()
        } else false
    }

    override fun onImageLoadedInCardView() {
        super.onImageLoadedInCardView()
        // History previews are shown as stored, with no live filter.
        if (isFromPrintHistory) return

        // The live filter is applied only when the filter is on and auto-correction is off.
        // Missing values default to 0 here, not 50.
        if (InstaxPreferences.shared.isFilterEnabled && !InstaxPreferences.shared.isAutoCorrectionEnabled && filterParams != null) {
            val colorFilterMatrix = ColorFilterUtils(this).getColorFilterMatrix(
                filterParams?.brightness ?: 0,
                filterParams?.contrast ?: 0,
                filterParams?.saturation ?: 0
            )
            cardPreviewFragment.setFilter(colorFilterMatrix)
        }
    }

    fun getOutputPath(): Uri {
        // Always the same temp file name, so each call points at a file that is overwritten.
        val directory = FileSaveUtil.tempDirectory(this)
        return Uri.fromFile(File(directory, "tempUCROP.png"))
    }

    /**
     * Merges the captured image with the frame composite and returns the saved image through the callback.
     */
    fun mergeImagesForPrint(
        capturedImageUri: Uri,
        currentCardType: CardType,
        frameCompositUri: String,
        z: Boolean = false,
        z1: Boolean = false,
        onMergingCompleted: (Uri?) -> Unit
    ) {
        // Decodes with EXIF orientation applied. When decoding fails, the callback receives the
        // input URI unchanged.
        ImageUtil.getBitmapApplyingExifOrientation(capturedImageUri.toFile())?.let { orientedBitmap ->
            val bitmap = if (currentCardType == CardType.WIDE && !z1) {
                BitmapExtensions.rotate(orientedBitmap, -90.0f)
            } else {
                orientedBitmap
            }
            val width = currentCardType.frameSize.width
            val height = currentCardType.frameSize.height
            val mergedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mergedBitmap)
            canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true), 0f, 0f, null)
            // The frame is drawn only when a template is selected. For a W×H wide frame, the file
            // is scaled to H×W and rotated so that it covers W×H.
            if (!getSelectedTemplate().isNullOrEmpty()) {
                val frameBitmap = BitmapFactory.decodeFile(Uri.parse(frameCompositUri).path)
                val scaledFrameBitmap = if (currentCardType == CardType.WIDE) {
                    BitmapExtensions.rotate(Bitmap.createScaledBitmap(frameBitmap, height, width, true), -90.0f)
                } else {
                    Bitmap.createScaledBitmap(frameBitmap, width, height, true)
                }
                canvas.drawBitmap(scaledFrameBitmap, 0f, 0f, null)
            }
            // The callback runs before this method returns, which is what getMergedImage and
            // getFilterAppliedImage rely on. Each merge writes a new file with a random name.
            onMergingCompleted(
                FileSaveUtil.saveBitmapToStorage(
                    mergedBitmap,
                    FileSaveUtil.tempDirectory(this),
                    "img_capture_to_print_preview_" + UUID.randomUUID()
                )
            )
        } ?: onMergingCompleted(capturedImageUri)
    }


    private fun cancelAnimation(shouldCloseForResult: Boolean) {
        val cardContainer = layoutBinding.cardContainer
        val translationAnimator = ValueAnimator.ofFloat(cardContainer.translationY, 0f)
        translationAnimator.addUpdateListener {
            cardContainer.translationY = it.animatedValue as Float
        }

        // Reuses the first child animator when there is one, retargeted from the current offset to
        // 0; otherwise the new animator is added.
        val existingAnimator = animatorSetDown.childAnimations.firstOrNull() as? ValueAnimator
        if (existingAnimator != null) {
            existingAnimator.setFloatValues(cardContainer.translationY, 0f)
        } else {
            animatorSetDown.play(translationAnimator)
        }
        animatorSetDown.duration = 2000
        // The keep-on flag is cleared after the same 2000 ms that the slide takes.
        Handler(Looper.getMainLooper()).postDelayed({
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }, animatorSetDown.duration)

        animatorSetDown.start()
    }

    private fun applyFilterAndSaveImageTemporarily(
        context: Context,
        originalBitmap: Bitmap?,
        brightAndSaturationMatrix: ColorMatrix?,
        rgbMatrix: ColorMatrix?,
        tempFileName: String = "temp_filtered_image.png"
    ): Uri? {

        // A null bitmap gives a null URI, and nothing is written.
        if (originalBitmap == null) return null

        val colorMatrix = when {
            // postConcat changes the first matrix in place, so the caller's object then holds the
            // combined matrix.
            brightAndSaturationMatrix != null && rgbMatrix != null -> {
                brightAndSaturationMatrix.apply {
                    postConcat(rgbMatrix)
                }
            }
            brightAndSaturationMatrix != null -> brightAndSaturationMatrix
            rgbMatrix != null -> rgbMatrix
            else -> null
        }

        val filteredBitmap = if (colorMatrix != null) {
            // The RGB_565 copy drops alpha. The filter is applied by drawing the copy onto itself
            // through the filtered paint.
            val outputBitmap = originalBitmap.copy(Bitmap.Config.RGB_565, true)
            Canvas(outputBitmap).apply {
                val paint = Paint().apply {
                    colorFilter = ColorMatrixColorFilter(colorMatrix)
                }
                drawBitmap(outputBitmap, 0f, 0f, paint)
            }

            // The default name is fixed, so each call without a name overwrites the same temp
            // file.
            FileSaveUtil.saveBitmapToStorage(outputBitmap, FileSaveUtil.tempDirectory(context), tempFileName)
        } else {
            FileSaveUtil.saveBitmapToStorage(originalBitmap, FileSaveUtil.tempDirectory(context), tempFileName)
        }

        return filteredBitmap
    }

    private fun getImagePath(): String {
        val imagePath = (intent.getStringExtra(INTENT_PARAM_IMAGE_PATH) ?: "")
        // Stored history paths are plain file paths, so the file scheme is added for them.
        return if (isFromPrintHistory()) "file://$imagePath" else imagePath
    }

    private fun getOriginalImage(): String {
        // History mode uses the unfiltered image extra; otherwise the captured image extra. A
        // missing value becomes the text "null".
        return if (isFromPrintHistory) {
            intent.getStringExtra("noFilterImage").toString()
        } else {
            intent.getStringExtra(INTENT_PARAM_CAPTURED_IMAGE_URI).toString()
        }
    }

    private fun getOriginalImageRotated(isAutoFilterApplied: Boolean): String {

        var path = ""

        // Only new captures on wide cards get their orientation corrected here. Frame-edit and
        // history images are used as they are.
        if (isFromFrameEdit()) {
            path = getOriginalImage()
        } else if (isFromPrintHistory()) {
            path = getOriginalImage()
        } else {
            path = if (currentCardType == CardType.WIDE) {
                ImageUtil.checkAndApplyOrientation(getOriginalImage(), this).toString()
            } else {
                getOriginalImage()
            }
        }
        // The flag reaches mergeImagesForPrint as z1, which skips the -90 degree wide rotation
        // when it is true.
        var finalPath = getMergedImage(path,isAutoFilterApplied)
        return finalPath
    }

    private fun applyAutoCorrection() {
        if (isAutoCorrectionApplied) {
            // Cleared first, so a print started during correction builds its image through
            // createAutoAppliedImage instead of reusing the old one.
            autoCorrectedImagePath = null
            val autoCorrectedUri = if (currentCardType == CardType.WIDE && isFromFrameEdit) {
                ImageUtil.checkAndApplyOrientation(getOriginalImage(), this, -90.0f)
            } else {
                Uri.parse(getOriginalImage())
            }

            val templateLab = getTemplateLab();

            autoCorrectedUri?.let { originalUri ->
                isImageProcessInprogress = true;
                doAutoCorrection(originalUri.toString(), templateLab) { autoCorrectedPath ->
                    if (::cardPreviewFragment.isInitialized) {
                        // Removes any live colour filter, so the corrected image isn't filtered a
                        // second time.
                        cardPreviewFragment.clearFilters()
                    }

                    val correctedImage: Any? = if (currentCardType == CardType.WIDE) {
                        ImageUtil.checkAndApplyOrientation(autoCorrectedPath, this)
                    } else {
                        autoCorrectedPath
                    }

                    // Shows the corrected image in the crop view, with getOutputPath as its output
                    // file.
                    cardPreviewFragment.imageViewHolder.cropImageView.setImageUri(
                        Uri.parse(correctedImage.toString()), getOutputPath()
                    )

                    autoCorrectedImagePath = correctedImage.toString();
                    isImageProcessInprogress = false;
                }
            }
        }

    }



    private fun getTemplateLab(): LabModel {
        val templateId: String? = intent.getStringExtra(INTENT_PARAM_TEMPLATE_ID);

        // Falls back to a default LabModel when there is no template or the template has no
        // correction values.
        var templateLab: LabModel = LabModel();
        val templateEntity: CustomFrameEntity? = InstaxDatabaseClient.shared.getTemplateDetails(templateId)

        if (templateEntity != null) {
            val targetTemplateLab: LabModel? = templateEntity.autoCorrectionComponents;

            if (targetTemplateLab != null) {
                templateLab = targetTemplateLab
            }
        }
        return templateLab;
    }

    private fun createAutoAppliedImage(): String {
        val autoCorrectedUri = if (currentCardType == CardType.WIDE && isFromFrameEdit) {
            ImageUtil.checkAndApplyOrientation(getOriginalImage(), this, -90.0f)
        } else {
            Uri.parse(getOriginalImage())
        }
        val templateId: String? = intent.getStringExtra(INTENT_PARAM_TEMPLATE_ID);
        val templateEntity: CustomFrameEntity? = InstaxDatabaseClient.shared.getTemplateDetails(templateId)
        val templateLab: LabModel = templateEntity?.autoCorrectionComponents ?: LabModel()
        // Starts as the uncorrected URI text. It holds the merged corrected image only if
        // doAutoCorrection calls back before this method returns.
        var autoAppliedPath: String = autoCorrectedUri.toString()
        autoCorrectedUri?.let { originalUri ->
            doAutoCorrection(originalUri.toString(), templateLab) { autoCorrectedPath ->
                val correctedImage: Any? = if (currentCardType == CardType.WIDE) {
                    ImageUtil.checkAndApplyOrientation(autoCorrectedPath, this)
                } else {
                    autoCorrectedPath
                }
                autoAppliedPath = getMergedImage(correctedImage.toString(),!isFromFrameEdit);
            }
        }
        return autoAppliedPath;
    }

    //Merged if frame applied

    private fun getOutputImage(isAutoFilterApplied: Boolean = false): String {

        // The priority is history, then the auto-correction preference, then the filter
        // preference, then the plain original. It follows the stored preferences, not the flags
        // returned by the filter screen.
        return  if (isFromPrintHistory)  {
            getOriginalImageRotated(isAutoFilterApplied) }
            else if(InstaxPreferences.shared.isAutoCorrectionEnabled) {
               getAutofilterAppliedImage();
            }
            else if (InstaxPreferences.shared.isFilterEnabled) {
               // The filter path always starts from the unfiltered original, so filters are never
               // stacked.
               val bitmap = BitmapFactory.decodeFile(Uri.parse(getOriginalImage()).path)
                getFilterAppliedImage(bitmap)
            }
            else getOriginalImageRotated(isAutoFilterApplied)

    }

    private fun getAutofilterAppliedImage(): String {

        return if(autoCorrectedImagePath != null)
        {
            // For wide cards the EXIF orientation is reset before merging. The merge, with z1
            // false, then applies the -90 degree rotation itself.
            if (currentCardType == CardType.WIDE) {
                Uri.parse(autoCorrectedImagePath).path?.let {
                    setExifRotationToZero(it)
                }
            }
            getMergedImage(autoCorrectedImagePath,false);
        }
        else
        {
            // With no corrected image yet, correction is run again, and its result is merged
            // inside createAutoAppliedImage.
            createAutoAppliedImage();
        }

    }

    private fun setExifRotationToZero(imagePath: String){
        val options: BitmapFactory.Options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options);
        try {
            val exif = ExifInterface(imagePath)
            // Orientation 1 is the EXIF value for normal orientation. Write errors are printed and
            // the file is left as it was.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1")
            exif.saveAttributes()
        }
        catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * Fills a rounded rectangle with one colour over a blurred grey shadow of the same shape.
     * Radii are given for each corner, starting top-left and going clockwise.
     */
    class CurvedColorDrawable(
        private val color: Int,
        private val topLeftRadius: Float,
        private val topRightRadius: Float,
        private val bottomRightRadius: Float,
        private val bottomLeftRadius: Float
    ) : Drawable() {

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun draw(canvas: Canvas) {
            // The path is rebuilt from the current bounds on every draw, so size changes are
            // followed.
            val path = Path()

            // Create a rectangle that matches the bounds of the drawable
            val rect = RectF(bounds)

            // Draw rounded path using the custom radii for each corner
            path.addRoundRect(
                rect, floatArrayOf(
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
                ), Path.Direction.CW
            )


            // With zero offsets and a 10 px blur, the shadow shows as a halo around every edge.
            val shadowColor = "#b8b8b8".toColorInt()

// Create a Paint object for the shadow
            val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.color = shadowColor
                style = Paint.Style.FILL
                // Apply a blur mask filter for the shadow effect
                maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
            }

// Draw just the shadow by using the same path and offset
            val shadowOffsetX = 0f  // Change to set horizontal shadow offset
            val shadowOffsetY = 0f  // Change to set vertical shadow offset

// Save the canvas state, apply the offset, and draw the shadow path
            canvas.save()
            canvas.translate(shadowOffsetX, shadowOffsetY)
            canvas.drawPath(path, shadowPaint) // Draw only the shadow
            canvas.restore()

// Now draw the main shape on top
            paint.color = color
            canvas.drawPath(path, paint) // Draw the main content
        }

        /**
         * Only the main fill uses this alpha; the shadow paint is created afresh on every draw.
         */
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int {
            // Translucent, because the rounded corners and the shadow leave pixels that are partly
            // or fully transparent.
            return PixelFormat.TRANSLUCENT
        }
    }

}
