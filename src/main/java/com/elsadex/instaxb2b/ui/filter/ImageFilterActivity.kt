/*
 * Hosts a card preview with three sliders (brightness, contrast, saturation) and an
 * auto-correction toggle, and returns the chosen edit to the caller through setResult. Each slider
 * change writes its value into filterParams. A user drag also pushes a colour matrix from
 * ColorFilterUtils into the preview fragment. Turning auto-correction on runs
 * AutoCorrectionService on the unfiltered image, swaps the preview image and locks the sliders.
 * Cancel, back and the home buttons compare the current values with the snapshot taken at start-up
 * and with the stored auto-correction flag before asking the user to discard changes. OK either
 * returns the auto-corrected source or has the fragment render a filtered image file, and in both
 * cases writes the choices to InstaxPreferences first.
 */
package com.elsadex.instaxb2b.ui.filter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.animation.ObjectAnimator
import androidx.activity.OnBackPressedCallback
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.autocorrection.AutoCorrectionService
import com.elsadex.instaxb2b.autocorrection.FaceDetectionManager
import com.elsadex.instaxb2b.autocorrection.LabModel
import com.elsadex.instaxb2b.autocorrection.OpenCVWrapper
import com.elsadex.instaxb2b.databinding.ActivityImageFilterBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.Enums
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.SquareCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragmentRotated
import com.elsadex.instaxb2b.util.ColorFilterUtils
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension.disable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enablePressedStateProperty
import com.elsadex.instaxb2b.util.extensions.ViewExtension.hide
import com.elsadex.instaxb2b.util.extensions.ViewExtension.setMinWidthWithText
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import java.io.File
import java.io.Serializable

/**
 * Also acts as the preview fragment's listener, so the fragment calls back into
 * onImageLoadedInCardView once its image is shown.
 */
class ImageFilterActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

    /**
     * Set only in loadCardView, and only when the image-path extra is present, which is why
     * several callers check isInitialized first.
     */
    lateinit var cardPreviewFragment: BaseCardPreviewFragment
    private lateinit var viewBinding: ActivityImageFilterBinding
    /**
     * Live slider values; the seek bar listeners write into this object on every progress change,
     * including programmatic ones.
     */
    internal var filterParams: FilterParams? = null
    private var filterParamHolder: FilterParams? = null
    /**
     * Snapshot of the starting values taken in setInitialSeekBarProgress; isValuesChanged compares
     * against it to decide whether leaving needs a confirmation dialog.
     */
    private var filterParamsCopy: FilterParams? = null
    /**
     * Set to the auto-correction output path when the service finishes, and overwritten with the
     * no-filter extra when OK is pressed without auto-correction.
     */
    internal var autoCorrectedImagePath: String? = null
    private var imagePath: String? = null
    private var capturedImageUri: String? = null
    private var frameCompositUri: String? = null
    private var noFilterImage: String? = null
    private var templateId: String? = null
    /**
     * Starts from the intent extra and is flipped by the auto button; compared with the stored
     * preference to detect an unsaved toggle.
     */
    private var isAutoFilterApplied: Boolean = false
    private var isFromGallery: Boolean = false
    private var currentCardType: CardType = CardType.MINI
    internal lateinit var colorFilterUtils: ColorFilterUtils
    /**
     * Kept so that a running fade can be cancelled before a new one starts or when auto-correction
     * is switched off.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Length of the fade-out of the auto-correction message, in milliseconds.
     */
    private val FADE_DURATION: Long = 1000L

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewBinding = ActivityImageFilterBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        colorFilterUtils = ColorFilterUtils(this)
        // Reserves width for the widest label text so the layout does not shift as values such as
        // "-50" or "5" change length.
        viewBinding.layoutImageFilter.brightnessValue.setMinWidthWithText("999")
        viewBinding.layoutImageFilter.contrastValue.setMinWidthWithText("999")
        viewBinding.layoutImageFilter.saturationValue.setMinWidthWithText("999")

        isAutoFilterApplied = intent.getBooleanExtra(IS_AUTO_CORRECTION_APPLIED, false)
        isFromGallery = intent.getBooleanExtra(IS_FROM_GALLERY, false)

        // The fragment must exist before the slider setup runs, because the listeners and
        // clearFilters call into it.
        loadCardView()
        setStatusBarTitle(getString(R.string.image_effects))
        // Listeners are attached before setInitialSeekBarProgress so that the programmatic
        // progress set there fires them and fills in the value labels.
        setSeekBarListeners()
        setClickListeners()
        showBackButton()
        setInitialSeekBarProgress()
        updateAutoFilterButtonStatus()
        // Runs last so the slider lock state matches the flag read from the intent above.
        handleImageCorrection(isAutoFilterApplied)
    }

    private fun setStatusBarTitle(title: String) {
        viewBinding.layoutStatusBar.printHistoryTxtEventName.text = title
    }

    private fun updateAutoFilterButtonStatus() {
        // The button background is the only visible on/off state of the auto-correction toggle.
        val background = if (isAutoFilterApplied)
            getDrawable(R.drawable.btn_correction_on)
        else
            getDrawable(R.drawable.btn_correction_off)

        viewBinding.iconAutoFilter.background = background
    }

    /**
     * Switches the slider panel between a locked look (auto-correction on) and an editable look.
     * The slider values themselves are kept in both cases.
     */
    private fun handleImageCorrection(isAutoFilterApplied: Boolean) {
        if (isAutoFilterApplied) {
            viewBinding.layoutImageFilter.seekBarBrighness.progressDrawable = getDrawable(R.drawable.seek_bar_progress_auto_correction)
            viewBinding.layoutImageFilter.seekBarContrast.progressDrawable = getDrawable(R.drawable.seek_bar_progress_auto_correction)
            viewBinding.layoutImageFilter.seekBarSaturation.progressDrawable = getDrawable(R.drawable.seek_bar_progress_auto_correction)
            // Tablets get separate knob drawables; the choice is made again on every call.
            if (ViewUtil.isTablet(this)) {
                viewBinding.layoutImageFilter.seekBarBrighness.thumb = getDrawable(R.drawable.slider_knob_disable_tab)
                viewBinding.layoutImageFilter.seekBarContrast.thumb = getDrawable(R.drawable.slider_knob_disable_tab)
                viewBinding.layoutImageFilter.seekBarSaturation.thumb = getDrawable(R.drawable.slider_knob_disable_tab)
            } else {
                viewBinding.layoutImageFilter.seekBarBrighness.thumb = getDrawable(R.drawable.slider_knob_disable)
                viewBinding.layoutImageFilter.seekBarContrast.thumb = getDrawable(R.drawable.slider_knob_disable)
                viewBinding.layoutImageFilter.seekBarSaturation.thumb = getDrawable(R.drawable.slider_knob_disable)
            }
            viewBinding.layoutImageFilter.seekBarBrighness.isEnabled = false
            viewBinding.layoutImageFilter.seekBarContrast.isEnabled = false
            viewBinding.layoutImageFilter.seekBarSaturation.isEnabled = false
            viewBinding.layoutImageFilter.iconUndo.isEnabled = false
            // Dims the whole slider block to show that it is inactive while auto-correction is on.
            viewBinding.layoutImageFilter.frameLayoutImageCorrection.alpha = 0.3f
        } else {
            // Clears any colour filter on the preview and re-syncs the sliders from filterParams.
            // Callers that want the filter shown again, such as the auto button, call updateFilter
            // afterwards.
            clearFilters(filterParams)
            viewBinding.layoutImageFilter.seekBarBrighness.progressDrawable = getDrawable(R.drawable.seek_bar_progress)
            viewBinding.layoutImageFilter.seekBarContrast.progressDrawable = getDrawable(R.drawable.seek_bar_progress)
            viewBinding.layoutImageFilter.seekBarSaturation.progressDrawable = getDrawable(R.drawable.seek_bar_progress)
            if (ViewUtil.isTablet(this)) {
                viewBinding.layoutImageFilter.seekBarBrighness.thumb = getDrawable(R.drawable.slider_knob_tab)
                viewBinding.layoutImageFilter.seekBarContrast.thumb = getDrawable(R.drawable.slider_knob_tab)
                viewBinding.layoutImageFilter.seekBarSaturation.thumb = getDrawable(R.drawable.slider_knob_tab)
            } else {
                viewBinding.layoutImageFilter.seekBarBrighness.thumb = getDrawable(R.drawable.slider_knob)
                viewBinding.layoutImageFilter.seekBarContrast.thumb = getDrawable(R.drawable.slider_knob)
                viewBinding.layoutImageFilter.seekBarSaturation.thumb = getDrawable(R.drawable.slider_knob)
            }
            viewBinding.layoutImageFilter.seekBarBrighness.isEnabled = true
            viewBinding.layoutImageFilter.seekBarContrast.isEnabled = true
            viewBinding.layoutImageFilter.seekBarSaturation.isEnabled = true
            // Undo is re-enabled only if some slider is away from 50, rather than unconditionally.
            updateUndoButtonStatus()
            viewBinding.layoutImageFilter.frameLayoutImageCorrection.alpha = 1.0f
            // Hides the auto-correction message and stops its fade, so a running animation does
            // not keep changing a hidden view.
            viewBinding.tvFlashMsgAuto.hide()
            animator?.cancel()
        }
    }

    /**
     * Reads every path extra and builds the preview fragment that matches the card type. A missing
     * type extra falls back to MINI's raw value.
     */
    private fun loadCardView() {
        imagePath = intent.getStringExtra(INTENT_PARAM_IMAGE_PATH)
        capturedImageUri = intent.getStringExtra(INTENT_PARAM_CAPTURED_IMAGE_URI)
        frameCompositUri = intent.getStringExtra("frameQrDateCompositUri")
        templateId = intent.getStringExtra(INTENT_PARAM_TEMPLATE_ID)
        noFilterImage = intent.getStringExtra(NO_FILTER_IMAGE)

        val cardType = CardType.parse(intent.getIntExtra(INTENT_PARAM_CARD_TYPE, CardType.MINI.rawValue))
        currentCardType = cardType

        // With no image-path extra no fragment is created or shown; the path value itself is not
        // passed on, only capturedImageUri and the composite URI.
        imagePath?.let {
            cardPreviewFragment = when (cardType) {
                CardType.MINI ->
                    MiniCardPreviewFragment.newInstance(capturedImageUri ?: "", frameCompositUri)

                CardType.WIDE ->
                    WideCardPreviewFragmentRotated.newInstance(capturedImageUri ?: "", frameCompositUri)

                CardType.SQUARE ->
                    SquareCardPreviewFragment.newInstance(capturedImageUri ?: "", frameCompositUri)
            }
            // replace, rather than add, leaves only one preview fragment in the container.
            supportFragmentManager.beginTransaction()
                .replace(R.id.cardContainer, cardPreviewFragment, "")
                .commit()
        }
    }

    /**
     * All three listeners share one pattern: label = progress - 50 (progress 70 shows "20", 0
     * shows "-50"), store into filterParams, refresh Undo, and rebuild the matrix only for user
     * drags. Each listener reads the other two sliders' current progress so the matrix always
     * reflects all three values.
     */
    private fun setSeekBarListeners() {
        viewBinding.layoutImageFilter.run {
            seekBarBrighness.setOnSeekBarChangeListener(object : SeekBarListener() {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    brightnessValue.text = (progress - INITIAL_SEEKBAR_PROGRESS).toString()
                    filterParams?.brightness = progress
                    updateUndoButtonStatus()
                    // Programmatic changes (from clearFilters) stop here, so resetting sliders
                    // updates labels and values without reapplying a filter to the preview.
                    if (!fromUser) return
                    cardPreviewFragment.setFilter(colorFilterUtils.getColorFilterMatrix(progress, seekBarContrast.progress, seekBarSaturation.progress))
                }
            })

            seekBarContrast.setOnSeekBarChangeListener(object : SeekBarListener() {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    contrastValue.text = (progress - INITIAL_SEEKBAR_PROGRESS).toString()
                    filterParams?.contrast = progress
                    updateUndoButtonStatus()
                    if (!fromUser) return
                    cardPreviewFragment.setFilter(colorFilterUtils.getColorFilterMatrix(seekBarBrighness.progress, progress, seekBarSaturation.progress))
                }
            })

            seekBarSaturation.setOnSeekBarChangeListener(object : SeekBarListener() {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    saturationValue.text = (progress - INITIAL_SEEKBAR_PROGRESS).toString()
                    filterParams?.saturation = progress
                    updateUndoButtonStatus()
                    if (!fromUser) return
                    cardPreviewFragment.setFilter(colorFilterUtils.getColorFilterMatrix(seekBarBrighness.progress, seekBarContrast.progress, progress))
                }
            })
        }
    }

    /**
     * Wires OK, Cancel, the auto toggle, Undo and system Back, and gives the three main buttons a
     * pressed-state look.
     */
    private fun setClickListeners() {
        viewBinding.run {
            buttonOk.setOnClickListener {
                // OK does nothing until the preview fragment exists, since both branches depend on
                // its image.
                if (::cardPreviewFragment.isInitialized) {
                    if (isAutoFilterApplied) {
                        // The auto branch stores auto-correction as on and the manual filter as
                        // off, but still saves the slider values, so they return if
                        // auto-correction is later turned off.
                        setAutoCorrectionInPreference()
                        InstaxPreferences.shared.isFilterEnabled = false
                        InstaxPreferences.shared.filterValues = filterParams
                        val resultIntent = Intent()
                        resultIntent.putExtra(AUTO_CORRECTION_IMAGE_PATH, capturedImageUri)
                        resultIntent.putExtra(IS_AUTO_CORRECTION_APPLIED, isAutoFilterApplied)
                        resultIntent.putExtra(FILTER_PARAMS, filterParams)
                        // The auto result uses its own result code (1011) and returns
                        // capturedImageUri as the image path, without rendering a filtered file.
                        setResult(AUTO_CORRECTION_SUCCESS_RESULT_CODE, resultIntent)
                        finish()
                    } else {
                        // The fragment writes the filtered image under FILTERED_IMAGE_NAME and
                        // passes its path back. The result and finish() happen inside this
                        // callback, so the activity stays open until rendering completes.
                        cardPreviewFragment.getFilterAppliedImagePath(
                                outputImageName = FILTERED_IMAGE_NAME,
                                isCardTypeWide = currentCardType == CardType.WIDE
                        ) { path ->
                            setFilterValuesInPreference()
                            setAutoCorrectionInPreference()
                            autoCorrectedImagePath = intent.getStringExtra(NO_FILTER_IMAGE)
                            val resultIntent = Intent()
                            resultIntent.putExtra(FILTERED_IMAGE_PATH, path)
                            resultIntent.putExtra(FILTER_PARAMS, filterParams)
                            // isFilterApplied reads the slider positions, so a result whose
                            // sliders are all at 50 reports no filter even though FILTER_PARAMS is
                            // still sent.
                            resultIntent.putExtra(IS_FILTER_APPLIED, isFilterApplied())
                            resultIntent.putExtra(IS_AUTO_CORRECTION_APPLIED, false)
                            setResult(FILTER_SUCCESS_RESULT_CODE, resultIntent)
                            finish()
                        }
                    }
                }
            }
            buttonCancel.setOnClickListener {
                // Leaves at once only when neither the slider values nor the auto-correction flag
                // differ from their starting or stored state; otherwise it asks for confirmation
                // first.
                if (!isValuesChanged(filterParamsCopy, filterParams) && !isAutocorrectionValueChanged()) {
                    finish()
                } else {
                    showCancelPopup()
                }
            }

            iconAutoFilter.setOnClickListener {
                // Turning auto off restores the unfiltered image, unlocks the sliders (which also
                // clears the preview filter), and then reapplies the saved slider values as a
                // colour matrix.
                if (isAutoFilterApplied) {
                    isAutoFilterApplied = false
                    updateAutoFilterButtonStatus()
                    clearAutoFilter()
                    handleImageCorrection(isAutoFilterApplied)
                    updateFilter(filterParams)
                } else {
                    // The button is disabled at once so a second tap cannot start another
                    // correction; enableIconAutoFilter turns it back on when the service calls
                    // back.
                    iconAutoFilter.disable(1f)
                    isAutoFilterApplied = true
                    applyAutoFilter()
                    // Removes the manual colour filter from the preview while keeping the slider
                    // positions, so only the auto-corrected image is shown.
                    clearFilters(filterParams)
                    updateAutoFilterButtonStatus()
                    handleImageCorrection(isAutoFilterApplied)
                    // The message is made fully visible here, and fadeAutoButton fades it out
                    // after the correction finishes.
                    tvFlashMsgAuto.alpha = 1f
                    tvFlashMsgAuto.show()
                }
            }
            layoutImageFilter.iconUndo.setOnClickListener {
                // Called with no argument, so every slider goes back to 50. The listeners then
                // write 50 into filterParams, which resets the stored values as well as the
                // preview.
                clearFilters()
            }
            // System Back is routed through the same change check as the on-screen back button.
            onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackClick()
                }
            })

            listOf<View>(
                buttonOk,
                layoutImageFilter.iconUndo,
                iconAutoFilter
            )
                    .enablePressedStateProperty()

        }
    }

    /**
     * Shared by the toolbar back button and system Back: confirm when anything changed, otherwise
     * finish.
     */
    private fun onBackClick() {
        if (isValuesChanged(filterParamsCopy, filterParams) || isAutocorrectionValueChanged()) {
            showCancelPopup()
        } else {
            finish()
        }
    }

    /**
     * The stored preference is the baseline here, because OK is the only place in this class that
     * writes it.
     */
    private fun isAutocorrectionValueChanged(): Boolean =
            isAutoFilterApplied != InstaxPreferences.shared.isAutoCorrectionEnabled

    private fun setAutoCorrectionInPreference() {
        InstaxPreferences.shared.isAutoCorrectionEnabled = isAutoFilterApplied
    }

    /**
     * Stores whether any slider is off-centre along with the current values; called only from the
     * manual OK path.
     */
    private fun setFilterValuesInPreference() {
        InstaxPreferences.shared.isFilterEnabled = isFilterApplied()
        InstaxPreferences.shared.filterValues = filterParams
    }

    private fun setInitialSeekBarProgress() {
        // From TIRAMISU onward the typed getSerializableExtra overload is used; older versions use
        // the untyped call with a safe cast, so a missing or wrong-typed extra gives null.
        val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.run {
                getSerializableExtra(FILTER_PARAMS, FilterParams::class.java)
            }
        } else {
            intent.getSerializableExtra(FILTER_PARAMS) as? FilterParams
        }

        // A missing extra becomes default params (50, 50, 50), i.e. no adjustment.
        filterParamHolder = params ?: FilterParams()
        filterParams = params ?: FilterParams()
        // The copy is a separate object, so later slider writes into filterParams do not change
        // the baseline used by isValuesChanged.
        filterParamsCopy = filterParams?.copy()
        // Moves the sliders to the passed-in values; the listeners then fill in the labels.
        clearFilters(filterParams)
    }

    /**
     * Runs auto-correction on the unfiltered source image and swaps the result into the preview's
     * crop view. shouldReset is false when called from onImageLoadedInCardView, which skips the
     * fade of the status message.
     */
    private fun applyAutoFilter(shouldReset: Boolean = true) {
        // Only wide cards picked from the gallery get their input passed through
        // checkAndApplyOrientation with -90f before correction; every other case parses the extra
        // directly.
        val inputUri = if (currentCardType == CardType.WIDE && isFromGallery) {
            ImageUtil.checkAndApplyOrientation(intent.getStringExtra(NO_FILTER_IMAGE), this, -90f)
        } else {
            Uri.parse(intent.getStringExtra(NO_FILTER_IMAGE))
        }
        val autoCorrectionService = AutoCorrectionService.getInstance(
                FaceDetectionManager(this),
                OpenCVWrapper.shared,
                this@ImageFilterActivity
        )
        // Uses the template's stored auto-correction components when the template is found,
        // otherwise a default LabModel.
        val labModel = InstaxDatabaseClient.shared.getTemplateDetails(templateId)?.autoCorrectionComponents
                ?: LabModel()
        // If no input URI is produced, nothing runs and the auto button stays as the caller left
        // it.
        if (inputUri != null) {
            disableIconAutoFilter()
            autoCorrectionService.applyAutoCorrection(inputUri.toString(), labModel) { path ->
                enableIconAutoFilter(shouldReset)
                // Wide results go through checkAndApplyOrientation again before display; other
                // card types show the output path as is.
                if (currentCardType == CardType.WIDE) {
                    val uri = ImageUtil.checkAndApplyOrientation(path, this)
                    uri?.let {
                        // Every image swap writes through getOutputPath, which is the same temp
                        // file each time, so a new image replaces the previous one.
                        cardPreviewFragment.imageViewHolder.cropImageView.setImageUri(it, getOutputPath())
                    }
                } else {
                    cardPreviewFragment.imageViewHolder.cropImageView.setImageUri(Uri.parse(path), getOutputPath())
                }
                autoCorrectedImagePath = path.toString()
            }
        }
    }

    /**
     * Puts the unfiltered image back in the preview. Wide cards that were not picked from the
     * gallery go through checkAndApplyOrientation first, the reverse of the gallery condition used
     * in applyAutoFilter.
     */
    private fun clearAutoFilter() {
        if (currentCardType == CardType.WIDE && !isFromGallery) {
            val uri = ImageUtil.checkAndApplyOrientation(noFilterImage, this)
            uri?.let {
                cardPreviewFragment.imageViewHolder.cropImageView.setImageUri(it, getOutputPath())
            }
        } else {
            cardPreviewFragment.imageViewHolder.cropImageView.setImageUri(Uri.parse(noFilterImage), getOutputPath())
        }
    }

    /**
     * Pushes a matrix built from the given values; it does nothing for null params or when no
     * fragment exists.
     */
    private fun updateFilter(filterParams: FilterParams? = null) {
        filterParams?.let {
            if (::cardPreviewFragment.isInitialized) {
                cardPreviewFragment.setFilter(
                        colorFilterUtils.getColorFilterMatrix(it.brightness, it.contrast, it.saturation)
                )
            }
        }
    }

    /**
     * clear all the applied modification and preview only
     * */
    private fun clearFilters(filterParams: FilterParams? = null) {
        // Clears the colour filter on the preview only; the image source is not touched.
        if (::cardPreviewFragment.isInitialized) {
            cardPreviewFragment.clearFilters()
        }
        viewBinding.layoutImageFilter.run {
            // Non-null params move the sliders to those values; null resets all three to 50.
            // Either way the seek bar listeners fire with fromUser false, so labels and
            // filterParams follow without a new matrix.
            if (filterParams != null) {
                seekBarBrighness.progress = filterParams.brightness
                seekBarContrast.progress = filterParams.contrast
                seekBarSaturation.progress = filterParams.saturation
                // Explicit label writes are needed only where the listener may not fire, because a
                // SeekBar reports a change only when its progress actually changes.
                updateProgressText(filterParams)
            } else {
                seekBarBrighness.progress = INITIAL_SEEKBAR_PROGRESS
                seekBarContrast.progress = INITIAL_SEEKBAR_PROGRESS
                seekBarSaturation.progress = INITIAL_SEEKBAR_PROGRESS
            }
        }
    }

    /**
     * Writes a label only for a value of 0, shown as "-50"; all other labels are set by the seek
     * bar listeners.
     */
    @SuppressLint("SetTextI18n")
    private fun updateProgressText(filterParams: FilterParams) {
        viewBinding.layoutImageFilter.run {
            if (filterParams.brightness == 0) {
                brightnessValue.text = (filterParams.brightness - INITIAL_SEEKBAR_PROGRESS).toString()
            }
            if (filterParams.contrast == 0) {
                contrastValue.text = (filterParams.contrast - INITIAL_SEEKBAR_PROGRESS).toString()
            }
            if (filterParams.saturation == 0) {
                saturationValue.text = (filterParams.saturation - INITIAL_SEEKBAR_PROGRESS).toString()
            }
        }
    }

    /**
     * Compares field by field with null-safe access: two nulls count as unchanged, and one null
     * against real params counts as changed.
     */
    private fun isValuesChanged(filterParamsHolder: FilterParams?, filterParams: FilterParams?): Boolean =
            filterParamsHolder?.brightness != filterParams?.brightness ||
                    filterParamsHolder?.contrast != filterParams?.contrast ||
                    filterParamsHolder?.saturation != filterParams?.saturation

    /**
     * Asks the user to confirm discarding changes. On confirm, HOME goes to the top screen,
     * SETTINGS calls navigateHome, any other mode does nothing, and a null mode just finishes this
     * activity.
     */
    private fun showCancelPopup(navigationMode: Enums.NavigationMode? = null) {
        val message = getString(R.string.M_correction_alert_destruction)
        val confirmButton = getString(R.string.M_correction_alert_destruction_btn_ok)
        val cancelButton = getString(R.string.M_correction_alert_destruction_btn_cancel)
        DialogFactory.createCustomDialog(
                this,
                message,
                confirmButton,
                cancelButton,
                positiveButtonCallback = { dialog ->
                    if (::cardPreviewFragment.isInitialized) {
                        if (navigationMode != null) {
                            when (navigationMode) {
                                Enums.NavigationMode.HOME -> {
                                    navigateTopscreen()
                                }

                                Enums.NavigationMode.SETTINGS -> {
                                    navigateHome()
                                }

                                else -> {}
                            }
                        } else {
                            finish()
                        }

                        DialogFactory.dismissSafely(dialog)
                    }

                }
        ).show()
    }

    override fun backClick(view: View) {
        onBackClick()
    }

    /**
     * Shows the dialog and clears the base class's shouldNavigate only when something changed;
     * otherwise shouldNavigate is left as it was.
     */
    override fun homeButtonClick(view: View) {
        if (isValuesChanged(filterParamsCopy, filterParams) || isAutocorrectionValueChanged()) {
            showCancelPopup(Enums.NavigationMode.HOME)
            shouldNavigate = false
        }
    }

    override fun settingsAndHomeButtonClick(view: View) {
        if (isValuesChanged(filterParamsCopy, filterParams) || isAutocorrectionValueChanged()) {
            showCancelPopup(Enums.NavigationMode.SETTINGS)
            shouldNavigate = false
        }
    }

    /**
     * Called by the fragment after its image is shown. With auto-correction on, the correction is
     * rerun without the message fade and the preview filter is cleared; otherwise the saved slider
     * values are applied as a matrix.
     */
    override fun onImageLoadedInCardView() {
        if (isAutoFilterApplied) {
            applyAutoFilter(false)
            clearFilters(filterParams)
            updateAutoFilterButtonStatus()
        } else {
            filterParams?.let {
                cardPreviewFragment.setFilter(
                        colorFilterUtils.getColorFilterMatrix(
                                it.brightness,
                                it.contrast,
                                it.saturation
                        )
                )
            }
        }
    }

    override fun cardAreaImageViewClick() {}

    /**
     * Gives the same temp file URI on every call, so every crop-view load writes to one shared
     * file.
     */
    fun getOutputPath(): Uri {
        val mOutputFile = FileSaveUtil.tempDirectory(this)
        return Uri.fromFile(File(mOutputFile, "tempUCROP.png"))
    }

    /**
     * Raw slider positions in the 0..100 style range, centred at 50, which matches
     * INITIAL_SEEKBAR_PROGRESS and means no adjustment. Serializable so it can travel as an Intent
     * extra.
     */
    data class FilterParams(
            var brightness: Int = 50,
            var contrast: Int = 50,
            var saturation: Int = 50
    ) : Serializable

    /**
     * Reads the slider widgets rather than filterParams; true when any slider is away from 50,
     * e.g. (50, 51, 50) gives true.
     */
    private fun isFilterApplied() = viewBinding.layoutImageFilter.run {
        seekBarBrighness.progress != INITIAL_SEEKBAR_PROGRESS ||
                seekBarContrast.progress != INITIAL_SEEKBAR_PROGRESS ||
                seekBarSaturation.progress != INITIAL_SEEKBAR_PROGRESS

    }

    /**
     * Undo is enabled only while there is something to reset.
     */
    internal fun updateUndoButtonStatus() {
        viewBinding.layoutImageFilter.iconUndo.isEnabled = isFilterApplied()
    }

    /**
     * Posted to the view so the UI change runs on the UI thread.
     */
    private fun disableIconAutoFilter() {
        viewBinding.iconAutoFilter.post {
            viewBinding.iconAutoFilter.disable(1f)
        }
    }

    private fun enableIconAutoFilter(shouldReset: Boolean) {
        viewBinding.iconAutoFilter.post {
            viewBinding.iconAutoFilter.enable()
        }
        if (shouldReset) {
            fadeAutoButton()
        }
    }

    /**
     * Cancels any running fade, shows the message at full alpha, then animates alpha to 0 over
     * FADE_DURATION; runOnUiThread keeps this on the UI thread.
     */
    private fun fadeAutoButton() {
        runOnUiThread {
            animator?.cancel()
            viewBinding.tvFlashMsgAuto.alpha = 1f
            animator = ObjectAnimator.ofFloat(viewBinding.tvFlashMsgAuto, "alpha", 0f).apply {
                duration = FADE_DURATION
                start()
            }
        }
    }

    /**
     * Keys and result codes shared with callers; the result keys are public so the caller can read
     * the returned extras.
     */
    companion object {
        private const val INTENT_PARAM_IMAGE_PATH = "imagePath"
        const val INTENT_PARAM_CAPTURED_IMAGE_URI = "capturedImageUri"
        private const val INTENT_PARAM_TEMPLATE_ID = "templateId"
        private const val INTENT_PARAM_CARD_TYPE = "cardType"
        const val FILTERED_IMAGE_PATH = "filteredImagePath"
        const val IS_FILTER_APPLIED = "isFilterApplied"
        const val AUTO_CORRECTION_IMAGE_PATH = "autoCorrectedImagePath"
        const val IS_AUTO_CORRECTION_APPLIED = "isAutoCorrectionApplied"
        const val FILTER_PARAMS = "filterParams"
        /**
         * Returned by the manual-filter OK path; 1011 below is returned by the auto-correction OK
         * path.
         */
        const val FILTER_SUCCESS_RESULT_CODE = 1010
        const val AUTO_CORRECTION_SUCCESS_RESULT_CODE = 1011
        const val FILTERED_IMAGE_NAME = "temp_filtered_image.png"
        const val NO_FILTER_IMAGE = "noFilterImage"
        /**
         * Slider midpoint; label values are shown relative to it.
         */
        private const val INITIAL_SEEKBAR_PROGRESS = 50
        const val IS_FROM_GALLERY = "isFromGallery"

        /**
         * Builds the launch intent; each key here must match the one read in onCreate,
         * loadCardView or setInitialSeekBarProgress.
         */
        fun getIntent(
                context: Context,
                imagePath: String,
                cardType: CardType,
                templateId: String?,
                filterParams: FilterParams?,
                capturedImageUri: String?,
                frameQrDateCompositUri: String?,
                isAutoCorrectionApplied: Boolean,
                noFilterImage: String,
                isFromGallery: Boolean = false
        ): Intent {
            val intent = Intent(context, ImageFilterActivity::class.java).apply {
                putExtra(INTENT_PARAM_IMAGE_PATH, imagePath)
                putExtra(INTENT_PARAM_CARD_TYPE, cardType.rawValue)
                putExtra(INTENT_PARAM_TEMPLATE_ID, templateId)
                putExtra(FILTER_PARAMS, filterParams)
                putExtra(INTENT_PARAM_CAPTURED_IMAGE_URI, capturedImageUri)
                // Literal key, matching the one read in loadCardView.
                putExtra("frameQrDateCompositUri", frameQrDateCompositUri)
                putExtra(IS_AUTO_CORRECTION_APPLIED, isAutoCorrectionApplied)
                putExtra(NO_FILTER_IMAGE, noFilterImage)
                putExtra(IS_FROM_GALLERY, isFromGallery)
            }
            return intent
        }
    }
}
