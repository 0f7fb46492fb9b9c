/*
 * Runs a photo capture screen that either shoots a picture through a camera fragment chosen by
 * card type or imports a gallery image, composes it with the selected template frame, and hands
 * the result to the filter, frame edit or print preview screens. onResume builds a fresh camera
 * fragment for the stored card type and posts updateUI, which reloads the template from the
 * database, redraws the frame overlay and switches between camera and gallery controls. A shot
 * flows from captureImage through the fragment's takePhoto and mergeImagesForPrint into the
 * processedUri LiveData, whose observer from onCreate opens the next screen. Gallery picks flow
 * from onGalleryResult through checkViewWidth and startBitmapMerging into FrameEditActivity. Flash
 * mode, camera facing, reflection, timer and template ID live in InstaxPreferences.shared, and
 * every layout access branches on ViewUtil.isTablet because only one of the two bindings is ever
 * inflated.
 */
package com.elsadex.instaxb2b.ui.home

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaActionSound
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.fragment.app.commit
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.AeafLockTypes
import com.elsadex.instaxb2b.analytics.AutoFilterEnabledStatus
import com.elsadex.instaxb2b.analytics.CameraTypes
import com.elsadex.instaxb2b.analytics.DatePrintStatus
import com.elsadex.instaxb2b.analytics.FlashTypes
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.analytics.TemplateEnabledStatus
import com.elsadex.instaxb2b.analytics.TimerSettingTypes
import com.elsadex.instaxb2b.autocorrection.AutoCorrectionService
import com.elsadex.instaxb2b.autocorrection.FaceDetectionManager
import com.elsadex.instaxb2b.autocorrection.OpenCVWrapper
import com.elsadex.instaxb2b.databinding.ActivityPhotoCaptureBinding
import com.elsadex.instaxb2b.databinding.ActivityPhotoCaptureTabBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.listeners.CameraReadyListener
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.other.enums.TimerOption
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.camera.BaseCameraFragment
import com.elsadex.instaxb2b.ui.component.camera.MiniCameraFragment
import com.elsadex.instaxb2b.ui.component.camera.SquareCameraFragment
import com.elsadex.instaxb2b.ui.component.camera.WideCameraFragment
import com.elsadex.instaxb2b.ui.custom_views.multioption_button.ButtonClickListener
import com.elsadex.instaxb2b.ui.custom_views.multioption_button.ButtonModel
import com.elsadex.instaxb2b.ui.custom_views.multioption_button.MultiOptionButton
import com.elsadex.instaxb2b.ui.filter.ImageFilterActivity
import com.elsadex.instaxb2b.ui.filter.ImageFilterActivity.FilterParams
import com.elsadex.instaxb2b.ui.frame.FrameEditActivity
import com.elsadex.instaxb2b.ui.print.PrintPreviewActivity
import com.elsadex.instaxb2b.ui.print_history.PrintHistoryActivity
import com.elsadex.instaxb2b.ui.settings.BluetoothConnectionActivity
import com.elsadex.instaxb2b.ui.settings.CaptureSettingsActivity
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.CustomLoader
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.ThreeDLutHandler
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions.rotate
import com.elsadex.instaxb2b.util.extensions.ViewExtension.disable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enablePressedStateProperty
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import java.util.UUID
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Serves as the camera fragment's listener, with galleryImageViewClick as the callback implemented
 * here, and as the click listener for the camera and gallery preview tabs, which both go through
 * onClick.
 */
class PhotoCaptureActivity : BaseActivity(), BaseCameraFragment.CameraFragmentListener, View.OnClickListener {

    // UI bindings
    private lateinit var photoCaptureTabLayoutBinding: ActivityPhotoCaptureTabBinding
    /**
     * Only the binding that matches ViewUtil.isTablet is set in onCreate; touching the other one
     * throws UninitializedPropertyAccessException, so every UI access must branch on isTablet the
     * same way onCreate does.
     */
    private lateinit var photoCaptureLayoutBinding: ActivityPhotoCaptureBinding
    /**
     * Replaced on every onResume by loadCameraFor, so a view looked up from an earlier fragment is
     * stale after a resume; anything that uses it before the first onResume finds it
     * uninitialised.
     */
    private lateinit var cameraFragment: BaseCameraFragment
    /**
     * Posting a ProcessedImageResult here is what triggers navigation: the observer registered in
     * onCreate opens the filter screen or print preview depending on isImageCorrection. Because
     * setValue is used, posts must come from the main thread.
     */
    private val processedUri = MutableLiveData<ProcessedImageResult>()
    // State
    private var cardType: CardType = CardType.MINI
    /**
     * True while the gallery tab is shown. switchPreview clears it and sets it again for gallery
     * mode; createMergedImage skips mirroring the frame while it is true, and it is passed on to
     * the filter screen.
     */
    var isGallerySelection = false
    /**
     * Which preview tab is active. It starts from the IS_GALLERY_PREVIEW extra in onCreate and is
     * flipped by onClick, or forced to false by checkViewWidth.
     */
    private var isCameraPreview = true
    private var frameImage: ImageView? = null
    /**
     * Template row for the selected template ID, set by updateUI and updateFrame, and null when
     * nothing is selected. Its frame image and its QR, date and expired flags steer merging,
     * analytics and whether the shutter is enabled.
     */
    private var customFrameModel: CustomFrameEntity? = null
    /**
     * Uri string of the image without the template, written by saveCapturedImage for camera shots
     * and by onGalleryResult for picks, and forwarded to the next screen.
     */
    var capturedImageUri: String? = null
    /**
     * Template frame with the QR and date widgets drawn on, saved by createMergedImage; it is null
     * when the template file cannot be decoded or merged.
     */
    var frameCompositUri: Uri? = null
    /**
     * The three-way out/in/in-reflect selector. It is built in setCameraModeButtons, and its
     * clickability follows the fragment's preview-ready callback set in onResume.
     */
    var multiOptionButton: MultiOptionButton? = null
    /**
     * Seeded from preferences by checkFilterSettingsInCache on create and resume, and replaced by
     * whatever the filter screen returns.
     */
    private var filterParams: FilterParams? = null
    private var isFilterApplied: Boolean = false
    private var isAutoCorrectionApplied: Boolean = false
    /**
     * Uri string passed on as the filtered image; the observer falls back to capturedImageUri when
     * a result carries no processed uri.
     */
    private var filteredImage: String? = null
    /**
     * Public counter, reset to 1 each time startTimerAnimation starts a countdown.
     */
    var countDownIndex = 1
    ///Orientation

    var orientationEventListener: OrientationEventListener? = null
    /**
     * Latest angle from the orientation listener, used to counter-rotate the timer overlay.
     * OrientationEventListener reports -1 when the device lies flat, and that value is stored
     * unchanged.
     */
    var orientationAngle: Float = 0f
    /**
     * Set in onPause and cleared in onResume; it is public and not read within this class.
     */
    var isActivityPaused = false
    /**
     * No-op completion callback handed to PrinterService.autoConnect.
     */
    private var callback: (Any?) -> Unit = { }

    /**
     * Starts a shot. Analytics are logged only for plain captures; the method then blocks touches,
     * shows the spinner and asks the fragment to photograph with the chosen flash mode.
     * isImageCorrection = true comes from the filter icon and makes the result open the filter
     * screen instead of print preview. Touch is restored by onImageCaptureCompleted on both the
     * success path and the null-uri path.
     */
    internal fun captureImage(isImageCorrection: Boolean) {
        if (!isImageCorrection){
            logCameraShootEventToGa()
        }

        playShutterSound()
        updateWindowTouchable(false)

        if (ViewUtil.isTablet(this)) {
            photoCaptureTabLayoutBinding.imageCaptureProgress.show()
        } else {
            photoCaptureLayoutBinding.imageCaptureProgress.show()
        }

        val shared = InstaxPreferences.shared
        // front and reflection captures always use flash mode 2 (off)
        var flashType = 2

        // Only the rear camera outside reflection mode uses the stored flash setting; e.g. front
        // false, reflection false and stored mode 0 give flashType 0, while front true gives 2
        // whatever is stored.
        if (!shared.isCameraFacingFrontPhotoCapture && !shared.isCameraFacingInReflection) {
            flashType = InstaxPreferences.shared.cameraFlashModePhotoCapture
        }

        // A null uri only ends the busy state: nothing is posted to processedUri, so no screen
        // opens.
        cameraFragment.takePhoto(flashType, cardType) { photoUri ->
            if (photoUri != null) {
                onImageCapturedFromCamera(photoUri, isImageCorrection)
            } else {
                Log.e("PhotoCaptureActivity", "captureImage: saved image uri null")
                onImageCaptureCompleted()
            }
        }
    }

    /**
     * Stores the capture without the template as a temp file and records its uri in
     * capturedImageUri. In reflection mode the bitmap goes through mirrorImage first, just as the
     * final composite does in mergeImagesForPrint.
     */
    private fun saveCapturedImage(bitmap: Bitmap) {
        var bitmapToSave = bitmap
        if (InstaxPreferences.shared.isCameraFacingInReflection){
            bitmapToSave = CompositeImageUtil(this).mirrorImage(cardType, bitmapToSave)
        }
        // The random UUID suffix gives each shot its own file name.
        val uri = FileSaveUtil.saveBitmapToStorage(bitmapToSave, FileSaveUtil.tempDirectory(this), "img_capture_to_print_preview_${UUID.randomUUID()}")
        capturedImageUri = uri.toString()
    }

    /**
     * Runs the print merge and, once it yields a uri, records the auto-correction preference and
     * posts the result, which fires the navigation observer; the busy state is cleared only after
     * that.
     */
    private fun onImageCapturedFromCamera(photoCaptureResultUri: Uri, isImageCorrection: Boolean) {
        mergeImagesForPrint(photoCaptureResultUri) { mergedResultUri ->
            isAutoCorrectionApplied = InstaxPreferences.shared.isAutoCorrectionEnabled
            processedUri.value = ProcessedImageResult(isImageCorrection, mergedResultUri, null)
            onImageCaptureCompleted()
        }
    }

    /**
     * Reverses the busy state from captureImage. updateUI also calls it, so each resume clears a
     * lock left over from an earlier capture.
     */
    private fun onImageCaptureCompleted() {

        this@PhotoCaptureActivity.updateWindowTouchable(true)
        if (ViewUtil.isTablet(this)) {
            photoCaptureTabLayoutBinding.imageCaptureProgress.gone()
        } else {
            photoCaptureLayoutBinding.imageCaptureProgress.gone()
        }
    }

    /**
     * Reconnects to the last remembered printer only when one is stored and no printer is
     * currently connected; otherwise it does nothing.
     */
    private fun autoConnectDevice() {
        val connectedDevice = InstaxPreferences.shared.lastConnectedDevice
        if (connectedDevice != null && !PrinterService.Printer.isConnected) {
            PrinterService.shared.autoConnect(connectedDevice, callback)
        }
    }

    /**
     * The icon counts as on if either manual filtering or auto correction is enabled; e.g. filter
     * off with auto correction on still shows the on icon.
     */
    private fun checkFilterSettingsInCache() {
        filterParams = InstaxPreferences.shared.filterValues
        val isOn = InstaxPreferences.shared.isFilterEnabled || InstaxPreferences.shared.isAutoCorrectionEnabled
        updateFilterIconStatus(isOn)
    }


    /**
     * Builds the live frame overlay. It decodes the template image, lets the fragment draw the QR
     * and date widgets onto it, saves that as frameCompositUri, then shows it in imgFrame through
     * Glide. An undecodable file leaves frameCompositUri null and gives Glide a null model. Any
     * exception is only printed, so the view can keep its previous frame.
     */
    private fun createMergedImage(imagePath: String) {

        try {
            val backgroundBitmap = BitmapFactory.decodeFile(imagePath.toUri().path)
            // Looked up on every call because cameraFragment, and so its widget view, is replaced
            // on each resume.
            val frameImage = cameraFragment.cameraWidgetsView.findViewById<ImageView>(R.id.imgFrame)
            frameImage.invalidate()
            var mergedBitmap = if (backgroundBitmap != null) cameraFragment.createMergedImage(backgroundBitmap) else null
            frameCompositUri = if (mergedBitmap != null) CompositeImageUtil(this).getUriFromBitmap(mergedBitmap, this) else null

            // frameCompositUri was saved before this point, so the stored composite is never
            // mirrored; only the overlay on screen is, and only for reflection camera shots, not
            // gallery mode.
            if (InstaxPreferences.shared.isCameraFacingInReflection
                && !isGallerySelection
            ) {
                mergedBitmap =
                    if (mergedBitmap != null) CompositeImageUtil(this).mirrorImage(
                        cardType,
                        mergedBitmap
                    ) else null
            }
            try {
                frameImage.show()
                Glide.with(this)
                    .asDrawable()
                    .load(mergedBitmap)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(frameImage)
            } catch (ex: Exception) {
                frameImage.gone()
                Log.e("PhotoCaptureActivity", "error parsing image uri. ${ex.message}")
            }
        } catch (ex: Exception) {
            ex.message
            ex.printStackTrace()
        }
    }

    /**
     * Only creates the listener; onResume and onPause enable and disable it, so orientationAngle
     * stops changing while the screen is paused.
     */
    internal fun detectOrientationChange() {
        orientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                orientationAngle = orientation.toFloat()
            }

        }
    }

    /**
     * Sends the status bar back area through the printing check, so back cannot leave while a
     * print is running; it is rebound in onCreate, onPause and onResume.
     */
    private fun disableBackClick() {
        val backClickArea = if (ViewUtil.isTablet(this)) {
            photoCaptureTabLayoutBinding.layoutStatusBar.viewBackBtnArea
        } else {
            photoCaptureLayoutBinding.layoutStatusBar.viewBackBtnArea
        }
        backClickArea.setOnClickListener {
            if(PrinterService.shared.isPrintingInProgress){
                showPrintInprogressAlert()
            }else{
                backClick(it)
            }
        }
    }

    /**
     * Shows the filter button. Tapping it takes a real photo with isImageCorrection = true, so the
     * filter screen opens from a fresh shot rather than from the live preview.
     */
    private fun enableFilterOption() {
        if (ViewUtil.isTablet(this)) {
            photoCaptureTabLayoutBinding.bottomOptionFilterLayout.visibility = View.VISIBLE
            photoCaptureTabLayoutBinding.filterIcon.setOnClickListener {
                captureImage(true)
            }
        } else {
            photoCaptureLayoutBinding.bottomOptionFilterLayout.visibility = View.VISIBLE
            photoCaptureLayoutBinding.filterIcon.setOnClickListener {
                captureImage(true)
            }
        }

    }

    /**
     * Applies settings returned from ImageFilterActivity. Code 1010 reads both flags but sets the
     * icon from the filter flag only; 1011 sets the icon from the auto-correction flag and also
     * saves filterParams to preferences, which 1010 does not. Any other code, including a cancel,
     * changes nothing. The older-API branch casts to a non-null FilterParams, so it needs the
     * extra to be present.
     */
    private fun onImageFilterResult(result: ActivityResult) {
        // 1010: filter settings returned, 1011: auto correction settings returned
        when (result.resultCode) {
            1010 -> {
                val returnedIntent = result.data
                if (returnedIntent != null) {
                    Log.e("", "")
                    isFilterApplied = returnedIntent.getBooleanExtra("isFilterApplied", false)
                    isAutoCorrectionApplied = returnedIntent.getBooleanExtra("isAutoCorrectionApplied", false)
                    updateFilterIconStatus(isFilterApplied)
                    // getSerializableExtra with a Class argument exists only from API 33; older
                    // releases need the untyped call and a cast.
                    val filterParams: FilterParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        returnedIntent.getSerializableExtra("filterParams", FilterParams::class.java)
                    } else {
                        returnedIntent.getSerializableExtra("filterParams") as FilterParams
                    }
                    this.filterParams = filterParams
                }
            }
            1011 -> {
                val returnedIntent = result.data
                if (returnedIntent != null) {
                    val autoCorrectionApplied = returnedIntent.getBooleanExtra("isAutoCorrectionApplied", false)
                    isAutoCorrectionApplied = autoCorrectionApplied

                    updateFilterIconStatus(isAutoCorrectionApplied)
                    val autoCorrectedImagePath = returnedIntent.getStringExtra("autoCorrectedImagePath")
                    val filterParams: FilterParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        returnedIntent.getSerializableExtra("filterParams", FilterParams::class.java)
                    } else {
                        returnedIntent.getSerializableExtra("filterParams") as FilterParams
                    }
                    this.filterParams = filterParams
                    InstaxPreferences.shared.filterValues = this.filterParams
                }
            }
            else -> {

            }
        }
    }

    /**
     * Calls AutoCorrectionService.getInstance with a new face detector, the shared OpenCV wrapper
     * and this activity, and discards the return value, so any effect comes from inside that call.
     */
    private fun initMLKit() {
        AutoCorrectionService.getInstance(
            FaceDetectionManager(this), OpenCVWrapper.shared, this
        )
    }

    ///Utils
    private fun invalidateTemplatePreview() {
        // Template changes from the camera-mode selector go through a full updateUI refresh.
        updateUI()
    }

    /**
     * Reads only the front-camera flag; reflection mode is kept in a separate preference.
     */
    private fun isInMode(): Boolean {
        return InstaxPreferences.shared.isCameraFacingFrontPhotoCapture
    }

    /**
     * Creates a new fragment for the card type, swaps it into cameraContainer and sets its default
     * lens, which is front for both front and reflection modes. commit is asynchronous, so the
     * fragment's views are not ready when this returns; onResume runs updateUI later through
     * root.post.
     */
    private fun loadCameraFor(cardType: CardType) {
        this.cardType = cardType
        // The when is an expression with no else branch, so it covers every CardType value; a new
        // card type will not compile until a fragment is added here.
        cameraFragment = when (cardType) {
            CardType.MINI -> {
                MiniCameraFragment.newInstance()
            }
            CardType.WIDE -> {
                WideCameraFragment.newInstance()
            }
            CardType.SQUARE -> {
                SquareCameraFragment.newInstance()
            }
        }

        supportFragmentManager.commit {
            replace(R.id.cameraContainer, cameraFragment, "")
        }
        cameraFragment.setDefaultLensFacingCamera(
            InstaxPreferences.shared.isCameraFacingFrontPhotoCapture || InstaxPreferences.shared.isCameraFacingInReflection)
    }

    private fun loadFrameImage(imagePath: String) {
        var bitmap = BitmapFactory.decodeFile(imagePath.toUri().path)
        if (cardType == CardType.WIDE) {
            bitmap = bitmap!!.rotate(90F)
        }
        val frameImage = cameraFragment.cameraWidgetsView.findViewById<ImageView>(R.id.imgFrame)
        try {
            frameImage.show()
            Glide.with(this)
                .asDrawable()
                .load(bitmap)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(frameImage)
        } catch (ex: Exception) {
            frameImage.gone()
            Log.e("PhotoCaptureActivity", "error parsing image uri. ${ex.message}")
        }
    }

    private fun loadImageFromBitmap(bitmap: Bitmap?) {
        photoCaptureLayoutBinding.btnCapture.setImageBitmap(bitmap)
    }

    /**
     * Reports one shot to analytics, taking each field from preferences and the current template.
     * Reflection wins over front when both flags are set, and any non-rear camera reports flash
     * OFF whatever is stored. Slider values default to 50 when no filterParams exist.
     */
    private fun logCameraShootEventToGa() {
        val instaxPreferences = InstaxPreferences.shared
        var cameraType = CameraTypes.REAR

        if (instaxPreferences.isCameraFacingInReflection){
            cameraType = CameraTypes.INREFLECTION
        } else {
            if (instaxPreferences.isCameraFacingFrontPhotoCapture){
                cameraType = CameraTypes.FRONT
            }
        }

        // flash modes: 1 = on, 2 = off, others = auto
        var flashType = if (cameraType != CameraTypes.REAR){
            FlashTypes.OFF
        }else{
            when(instaxPreferences.cameraFlashModePhotoCapture){
                1         -> FlashTypes.ON
                2         -> FlashTypes.OFF
                else -> FlashTypes.AUTO
            }
        }

        // Only OFF and the three-second option map to their own values; e.g. the five-second
        // option, or any other stored value, logs LONG.
        var timerSettings = when(instaxPreferences.cameraTimer){
            TimerOption.OFF.value                   -> TimerSettingTypes.OFF
            TimerOption.THREE_SECONDS.value         -> TimerSettingTypes.SHORT
            else -> TimerSettingTypes.LONG
        }

        // Follows the current template only; with no template selected it logs OFF.
        var dateStatus = if (customFrameModel?.isDateEnabled == true){ DatePrintStatus.ON }else{ DatePrintStatus.OFF}

        var aeafLock = if (cameraFragment.getAeafLockStatus()){ AeafLockTypes.ON }else{ AeafLockTypes.OFF }

        var template = if (getSelectedTemplate().isNullOrEmpty()){ TemplateEnabledStatus.NO }else{ TemplateEnabledStatus.YES}

        val brightness = filterParams?.brightness ?: 50
        val saturation = filterParams?.saturation ?: 50
        val contrast = filterParams?.contrast ?: 50
        val autoFilter = if (instaxPreferences.isAutoCorrectionEnabled){
            AutoFilterEnabledStatus.ON
        }
        else{
            AutoFilterEnabledStatus.OFF
        }

        // filter values are not reported while auto correction is on
        InstaxAnalytics.shared.logCameraShootEvent(
            flashType,
            cameraType,
            timerSettings,
            aeafLock,
            dateStatus,
            template,
            autoFilter,
            if (instaxPreferences.isAutoCorrectionEnabled) null else brightness,
            if (instaxPreferences.isAutoCorrectionEnabled) null else contrast,
            if (instaxPreferences.isAutoCorrectionEnabled) null else saturation
        )
    }



    /**
     * Decodes the current template image, has the fragment draw the QR and date widgets onto it,
     * and saves the result under a fixed temp file name. It needs a customFrameModel whose frame
     * image decodes; otherwise Uri.parse or the !! assertions throw.
     */
    private fun mergeImagesForFrameEdit(): Uri {
        val qrCodeViewHolder = cameraFragment.getQRCodeViewHolder()
        val dateViewHolder = cameraFragment.dateViewHolder

        if (frameImage == null) {
            frameImage = cameraFragment.cameraWidgetsView.findViewById(R.id.imgFrame)
        }



        val backgroundBitmap =
            BitmapFactory.decodeFile(Uri.parse(customFrameModel?.frameImage).path)

        return FileSaveUtil.saveBitmapToStorage(
            cameraFragment.createMergedImage(backgroundBitmap!!)!!,
            FileSaveUtil.tempDirectory(this),
            "edited_frame_with_qr_and_date.png"
        )
    }

    /**
     * Builds the final print image at the card's frame size. It decodes the capture with EXIF
     * orientation applied, rotates wide shots -90°, stretches the image to exactly
     * cardWidth×cardHeight and saves that version without the frame. It then draws the template on
     * top, applies mirrorImage for reflection mode and saves again. If the capture cannot be
     * decoded, onComplete gets the original uri unchanged. Everything runs on the caller's thread.
     */
    private fun mergeImagesForPrint(photocaptureResultUri: Uri, onComplete: (Uri) -> Unit) {
        ImageUtil.getBitmapApplyingExifOrientation(photocaptureResultUri.toFile())
            ?.let { bitmap ->
                val backgroundBitmap = if (cardType == CardType.WIDE) {
                    bitmap.rotate(-90F)
                } else {
                    bitmap
                }
                val cardWidth = cardType.frameSize.width
                val cardHeight = cardType.frameSize.height
                val combinedBitmap =
                    Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(combinedBitmap)
                val capturedOverlay =
                    Bitmap.createScaledBitmap(backgroundBitmap, cardWidth, cardHeight, true)
                canvas.drawBitmap(capturedOverlay, 0f, 0f, null)
                // Saved before the overlay is drawn, so capturedImageUri holds the photo without
                // the template.
                saveCapturedImage(combinedBitmap)
                val selectedTemplateImage = getSelectedTemplate()
                if (!selectedTemplateImage.isNullOrEmpty()) {
                    // The frame is rebuilt from the template file through mergeImagesForFrameEdit
                    // on each shot rather than taken from the overlay on screen.
                    var frameOverlay =
                        BitmapFactory.decodeFile(Uri.parse(mergeImagesForFrameEdit().toString()).path)
                    // For wide cards the frame is scaled with width and height swapped and then
                    // rotated; e.g. for a 1000×600 canvas it is scaled to 600×1000 and rotated
                    // back to 1000×600, matching the canvas.
                    if (cardType == CardType.WIDE) {
                        frameOverlay = Bitmap.createScaledBitmap(
                            frameOverlay,
                            cardHeight,
                            cardWidth,
                            true
                        ).rotate(-90.0F)
                    } else {
                        frameOverlay =
                            Bitmap.createScaledBitmap(frameOverlay, cardWidth, cardHeight, true)
                    }
                    // In reflection mode mirrorImage is applied to the frame here and again to the
                    // whole canvas below, so the frame passes through it twice and the photo once.
                    canvas.drawBitmap(
                        if (InstaxPreferences.shared.isCameraFacingInReflection) {
                            CompositeImageUtil(this).mirrorImage(
                                cardType,
                                frameOverlay
                            )
                        } else frameOverlay,
                        0f,
                        0f,
                        null
                    )
                }
                val resultBitmap = if (InstaxPreferences.shared.isCameraFacingInReflection) {
                    CompositeImageUtil(this).mirrorImage(cardType, combinedBitmap)
                } else {
                    combinedBitmap
                }
                val savedFileUri = FileSaveUtil.saveBitmapToStorage(
                    resultBitmap,
                    FileSaveUtil.tempDirectory(this),
                    "img_capture_to_print_preview_${UUID.randomUUID()}"
                )
                onComplete(savedFileUri)
            } ?: onComplete(photocaptureResultUri)
    }

    /**
     * Rebuilds the overlay only when the selected template has a frame image; it does nothing
     * otherwise.
     */
    private fun mergeTemplateWithQRDate() {
        customFrameModel?.frameImage?.let {
            createMergedImage(it)
        }
    }

    /**
     * Moves the stored mode one step and refreshes the icon; e.g. stored 2, or any unknown value,
     * becomes 0.
     */
    private fun onFlashButtonClick() {
        val shared = InstaxPreferences.shared
        // flash modes cycle: 0 (auto) -> 1 (on) -> 2 (off) -> 0
        val selectedFlashMode = when (shared.cameraFlashModePhotoCapture) {
            0 -> 1
            1 -> 2
            else -> 0
        }
        shared.cameraFlashModePhotoCapture = selectedFlashMode
        updateFlashIcon()
    }



    /**
     * The front flag is flipped first so the icon updates read the new value; only then is the
     * fragment told to switch lenses.
     */
    private fun onSwitchCameraBtnClick() {
        InstaxPreferences.shared.isCameraFacingFrontPhotoCapture.let {
            InstaxPreferences.shared.isCameraFacingFrontPhotoCapture = !it
        }
        updateSwitchCameraIcon()
        updateFlashIcon()
        cameraFragment.switchCamera()
    }

    /**
     * Plays the click through the shared MediaActionSound from a GlobalScope coroutine, so the
     * caller does not wait for playback.
     */
    @OptIn(DelicateCoroutinesApi::class)
    private fun playShutterSound(){
        GlobalScope.launch {
            mediaActionSound.play(MediaActionSound.SHUTTER_CLICK)
        }
    }

    /**
     * Receives the image picked from the system chooser opened by galleryImageViewClick.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onGalleryResult(result)
        }
    /**
     * Result from FrameEditActivity; an OK result opens the image chooser again.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        onStartForResult(result)
    }
    /**
     * All three launchers are property initialisers, so they are registered before the activity
     * starts, which registerForActivityResult requires.
     */
    private val imageFilterActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        onImageFilterResult(it)
    }
    private fun onStartForResult(result: ActivityResult) {
        when (result.resultCode) {
            RESULT_OK -> {
                galleryImageViewClick()
            }
        }
    }
    /**
     * Prepares a picked image for frame editing. It shows a loader, decodes the uri, fills
     * transparent areas with white, resizes for the card type and saves the result. It then
     * applies the EXIF orientation read from the MediaStore source and saves again. Both temp
     * files use fixed names rather than the UUID names used for camera shots. Non-OK results are
     * ignored.
     */
    private fun onGalleryResult(result: ActivityResult) {
            if (result.resultCode == RESULT_OK) {
                // Clearing these flags makes startBitmapMerging keep polling until the fragment
                // sets them true again.
                if (customFrameModel?.isQREnabled == true) {
                    cameraFragment.isQRCodeDrawn = false
                }
                if (customFrameModel?.isDateEnabled == true) {
                    cameraFragment.isDateDrawn = false
                }

                val progressDialog = CustomLoader(this)
                progressDialog.show()

                val intent = result.data

                var bitmap: Bitmap? = null
                if (intent?.data != null) {
                    bitmap = ImageUtil.uriToBitmap(intent.data!!, this)
                }

                bitmap = if (bitmap != null) ImageUtil.fillTransparentAreasWithWhite(bitmap) else null

                val orientation = ImageUtil.getExifOrientationFromMediaStoreImage(this, intent?.data.toString())
                bitmap = if (bitmap != null) ImageUtil.getCardTypeResize(cardType, bitmap) else null

                val uri =
                    if (bitmap != null) FileSaveUtil.saveBitmapToStorage(
                        bitmap,
                        FileSaveUtil.tempDirectory(this),
                        "resized_image_to_print_preview"
                    ) else null
                val imageUri = Uri.parse(uri.toString())
                var bitmapToSave = ImageUtil.applyOrientationToBitmap(imageUri, orientation)
                val saveUri =
                    if (bitmapToSave != null) FileSaveUtil.saveBitmapToStorage(
                        bitmapToSave,
                        FileSaveUtil.tempDirectory(this),
                        "resized_image_to_print_preview.jpg"
                    ) else null
                capturedImageUri = saveUri.toString()
                if (cardType == CardType.WIDE) {
                    ImageUtil.saveImageExifForWide(saveUri, orientation)
                }
                checkViewWidth(saveUri, progressDialog)
            }
    }


    /**
     * Waits for layout before merging. If neither the background view nor the frame view has a
     * positive measured width, it switches to the gallery preview once, guarded by
     * isCameraPreview, and checks again every 5 ms on the main looper. As soon as either width is
     * positive, merging starts.
     */
    private fun checkViewWidth(uri: Uri?, progressDialog: Dialog) {
        val backViewController =
            cameraFragment.cameraWidgetsView.findViewById<ImageView>(R.id.backGroundImg)
        if (backViewController.measuredWidth <= 0) {
            val frameViewController =
                cameraFragment.cameraWidgetsView.findViewById<ImageView>(R.id.imgFrame)
            if (frameViewController.measuredWidth <= 0) {
                if (isCameraPreview) {
                    isCameraPreview = false
                    switchPreview()
                    setSelected()
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    checkViewWidth(
                        uri,
                        progressDialog
                    )
                }, 5L)
            } else {
                startBitmapMerging(uri, progressDialog)
            }
        } else {
            startBitmapMerging(uri, progressDialog)
        }
    }

    /**
     * Polls every 500 ms until the fragment reports both QR and date drawn. It then opens
     * FrameEditActivity with the picked image, a freshly saved template composite (an empty string
     * when no template is selected), frameCompositUri and the filter state, and dismisses the
     * loader. The screen is started through startForResult, so its OK result comes back to
     * onStartForResult.
     */
    private fun startBitmapMerging(uri: Uri?, progressDialog: Dialog) {
        if (cameraFragment.isQRCodeDrawn && cameraFragment.isDateDrawn) {
            FrameEditActivity.start(
                this, uri.toString(),
                cardType,
                (if (getSelectedTemplate()
                        .isNullOrEmpty()
                ) "" else mergeImagesForFrameEdit()).toString(),
                frameCompositUri.toString(),
                startForResult,
                filterParams,
                InstaxPreferences.shared.isAutoCorrectionEnabled
            )

            progressDialog.dismiss()
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                startBitmapMerging(
                    uri,
                    progressDialog
                )
            }, 500L)
        }
    }

    /**
     * Builds the selector from preferences with exactly one button marked selected: reflection
     * first, then front, otherwise rear; e.g. reflection true and front true selects only the
     * in-reflect button.
     */
    private fun setCameraModeButtons() {
        var outSelected = false
        var inSelected = false
        var reflectiveInSelected = false
        val cameraFacingInReflection = InstaxPreferences.shared.isCameraFacingInReflection
        if (cameraFacingInReflection) {
            reflectiveInSelected = true
        } else {
            if (InstaxPreferences.shared.isCameraFacingFrontPhotoCapture) {
                inSelected = true
            } else {
                outSelected = true
            }
        }

        multiOptionButton = if (ViewUtil.isTablet(this)) {
            photoCaptureTabLayoutBinding.btnSwitchCamera
        } else {
            photoCaptureLayoutBinding.btnSwitchCamera
        }
        // Create a new ArrayList for buttons
        val buttons = ArrayList<ButtonModel>()

        // Add initial button details to the ArrayList
        buttons.add(
            ButtonModel(
                R.id.button_out_mode,
                resources.getString(R.string.M_photo_capture_btn_switch_camera_out),
                R.drawable.btn_cameraswitchi_out,
                outSelected
            )
        )
        buttons.add(
            ButtonModel(
                R.id.button_in_mode,
                resources.getString(R.string.M_photo_capture_btn_switch_camera_in),
                R.drawable.btn_cameraswitchi_in,
                inSelected
            )
        )
        buttons.add(
            ButtonModel(
                R.id.button_in_reflect_mode,
                resources.getString(R.string.M_photo_capture_btn_switch_camera_in_reflect),
                R.drawable.btn_cameraswitch_in_reflect,
                reflectiveInSelected
            )
        )
        if (ViewUtil.isTablet(this)) {
            multiOptionButton?.setTitleTextView(photoCaptureTabLayoutBinding.txtLabelCamSwitch)
        } else {
            multiOptionButton?.setTitleTextView(photoCaptureLayoutBinding.txtLabelCamSwitch)
        }
        multiOptionButton?.setButtons(buttons)
    }



    /**
     * Wires the shutter, flash, template, history and camera-mode controls; the tablet and phone
     * branches bind the same behaviour to their own binding. The shutter acts only when the
     * debounce check and the camera permission check both pass. With the timer off it captures at
     * once; otherwise it locks touch and starts the countdown animation instead.
     */
    private fun setClickListener() {
        if (ViewUtil.isTablet(this)) {
            val btns: List<View> = listOf(
                photoCaptureTabLayoutBinding.btnCapture,
                photoCaptureTabLayoutBinding.btnFlash,
                photoCaptureTabLayoutBinding.btnHistory,
                photoCaptureTabLayoutBinding.btnTemplate,
                photoCaptureTabLayoutBinding.btnSwitchCamera
            )
            btns.enablePressedStateProperty()
            photoCaptureTabLayoutBinding.btnCapture.setOnClickListener {
                if (ViewUtil.avoidMultipleClick() && checkCameraPermission()) {
                    if (InstaxPreferences.shared.cameraTimer == TimerOption.OFF.value) {
                        // Resets FrameEditActivity's static isFromGallery flag before a camera
                        // shot.
                        FrameEditActivity.isFromGallery = false
                        captureImage(false)
                    } else {
                        this.updateWindowTouchable(false)
                        startTimerAnimation()
                    }
                }
            }
            photoCaptureTabLayoutBinding.btnSwitchCamera.setOnClickListener(object :
                ButtonClickListener {
                // Choosing reflect only sets the reflection flag and refreshes the mirrored
                // preview, without switching the camera. Any other button clears reflection and
                // switches the camera only when the stored front flag differs from the button pressed.
                override fun OnButtonClicked(button: ButtonModel) {
                    if (isReflectMode(button)) {
                        InstaxPreferences.shared.isCameraFacingInReflection = true
                        showMirroredTemplatePreview()
                    } else {
                        // Example: stored front true and button_in_mode pressed compare equal, so
                        // the lens already matches and only reflection is cleared; stored front
                        // false and button_in_mode pressed differ, so the camera is switched.
                        if (isInMode() == (button.buttonId == R.id.button_in_mode)) {
                            InstaxPreferences.shared.isCameraFacingInReflection = false
                            invalidateTemplatePreview()
                            updateSwitchCameraIcon()
                        } else {
                            InstaxPreferences.shared.isCameraFacingInReflection = false
                            invalidateTemplatePreview()
                            onSwitchCameraBtnClick()
                        }
                    }
                }
            })
            photoCaptureTabLayoutBinding.btnFlash.setOnClickListener {
                if (ViewUtil.avoidMultipleClick()) {
                    onFlashButtonClick()
                }
            }
            photoCaptureTabLayoutBinding.btnTemplate.setOnClickListener {
                if (ViewUtil.avoidMultipleClick()) {
                    // The last argument passes whether the gallery tab is active.
                    CaptureSettingsActivity.startForResult(
                        this@PhotoCaptureActivity,
                        TemplateType.SELECT, false, !isCameraPreview
                    )
                }
            }
            photoCaptureTabLayoutBinding.btnHistory.setOnClickListener {
                // History, like back navigation, is blocked while a print is running.
                if(PrinterService.shared.isPrintingInProgress){
                    showPrintInprogressAlert()
                }else{
                    if (ViewUtil.avoidMultipleClick()) {
                        PrintHistoryActivity.start(this@PhotoCaptureActivity)
                    }
                }
            }
            // Both preview tabs share onClick, which picks the mode from the view id.
            photoCaptureTabLayoutBinding.cameraPreview.setOnClickListener(this)
            photoCaptureTabLayoutBinding.galleryPreview.setOnClickListener(this)
        } else {
            val btns: List<View> = listOf(
                photoCaptureLayoutBinding.btnCapture,
                photoCaptureLayoutBinding.btnFlash,
                photoCaptureLayoutBinding.btnHistory,
                photoCaptureLayoutBinding.btnTemplate,
                photoCaptureLayoutBinding.btnSwitchCamera
            )
            btns.enablePressedStateProperty()

            photoCaptureLayoutBinding.btnCapture.setOnClickListener {
                if (ViewUtil.avoidMultipleClick() && checkCameraPermission()) {
                    if (InstaxPreferences.shared.cameraTimer == TimerOption.OFF.value) {
                        FrameEditActivity.isFromGallery = false
                        captureImage(false)
                    } else {
                        this.updateWindowTouchable(false)
                        startTimerAnimation()
                    }
                }
            }
            photoCaptureLayoutBinding.btnSwitchCamera.setOnClickListener(object :
                ButtonClickListener {
                // Choosing reflect only sets the reflection flag and refreshes the mirrored
                // preview, without switching the camera. Any other button clears reflection and
                // switches the camera only when the stored front flag differs from the button pressed.
                override fun OnButtonClicked(button: ButtonModel) {
                    if (isReflectMode(button)) {
                        InstaxPreferences.shared.isCameraFacingInReflection = true
                        showMirroredTemplatePreview()
                    } else {
                        // Same decision as in the tablet branch: the lens is switched only when
                        // the stored front flag differs from the pressed button.
                        if (isInMode() == (button.buttonId == R.id.button_in_mode)) {

                            InstaxPreferences.shared.isCameraFacingInReflection = false
                            invalidateTemplatePreview()
                            updateSwitchCameraIcon()
                        } else {
                            InstaxPreferences.shared.isCameraFacingInReflection = false
                            invalidateTemplatePreview()
                            onSwitchCameraBtnClick()
                        }
                    }
                }
            })
            photoCaptureLayoutBinding.btnFlash.setOnClickListener {
                if (ViewUtil.avoidMultipleClick()) {
                    onFlashButtonClick()
                }
            }
            photoCaptureLayoutBinding.btnTemplate.setOnClickListener {
                if (ViewUtil.avoidMultipleClick()) {
                    CaptureSettingsActivity.startForResult(
                        this@PhotoCaptureActivity,
                        TemplateType.SELECT, false, !isCameraPreview
                    )
                }
            }
            photoCaptureLayoutBinding.btnHistory.setOnClickListener {
                if(PrinterService.shared.isPrintingInProgress){
                    showPrintInprogressAlert()
                }else{
                    if (ViewUtil.avoidMultipleClick()) {
                        PrintHistoryActivity.start(this@PhotoCaptureActivity)
                    }
                }
            }
            photoCaptureLayoutBinding.cameraPreview.setOnClickListener(this)
            photoCaptureLayoutBinding.galleryPreview.setOnClickListener(this)
        }
    }

    fun isReflectMode(button: ButtonModel): Boolean {
        return button.buttonId == R.id.button_in_reflect_mode
    }

    /**
     * Paints the active tab dark and the inactive one light, and swaps the camera and gallery
     * icons to match isCameraPreview; call it after isCameraPreview changes.
     */
    private fun setSelected() {
        if (ViewUtil.isTablet(this)) {
            if (isCameraPreview) {
                photoCaptureTabLayoutBinding.cameraPreview.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                photoCaptureTabLayoutBinding.cameraImage.setBackgroundResource(R.drawable.icon_camera_1)
                photoCaptureTabLayoutBinding.galleryImage.setBackgroundResource(R.drawable.icon_file_1)
                photoCaptureTabLayoutBinding.galleryPreview.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
            } else {
                photoCaptureTabLayoutBinding.galleryPreview.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                photoCaptureTabLayoutBinding.galleryImage.setBackgroundResource(R.drawable.icon_file_2)
                photoCaptureTabLayoutBinding.cameraImage.setBackgroundResource(R.drawable.icon_camera_2)
                photoCaptureTabLayoutBinding.cameraPreview.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
            }
        } else {
            if (isCameraPreview) {
                photoCaptureLayoutBinding.cameraPreview.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                photoCaptureLayoutBinding.cameraImage.setBackgroundResource(R.drawable.icon_camera_1)
                photoCaptureLayoutBinding.galleryImage.setBackgroundResource(R.drawable.icon_file_1)
                photoCaptureLayoutBinding.galleryPreview.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
            } else {
                photoCaptureLayoutBinding.galleryPreview.setBackgroundResource(R.drawable.drawable_rounded_corner_box_dark)
                photoCaptureLayoutBinding.galleryImage.setBackgroundResource(R.drawable.icon_file_2)
                photoCaptureLayoutBinding.cameraImage.setBackgroundResource(R.drawable.icon_camera_2)
                photoCaptureLayoutBinding.cameraPreview.setBackgroundResource(R.drawable.drawable_rounded_corner_box_light)
            }
        }
    }

    /**
     * Reflection needs only a rebuilt overlay, because createMergedImage mirrors it by itself when
     * the gallery tab is not active.
     */
    private fun showMirroredTemplatePreview() {
        mergeTemplateWithQRDate()
    }

    /**
     * Plays the countdown GIF over the preview and hands the MediaPlayer, loaded with the five- or
     * three-second sound, to the listener. Any timer value other than FIVE_SECONDS uses the
     * three-second assets. The overlay is counter-rotated, e.g. an angle of 90 sets rotation -90.
     * Memory and disk caching are skipped, so the GIF is decoded anew for each countdown.
     */
    private fun startTimerAnimation() {//press timer as per selection
        countDownIndex = 1
        val mediaPlayer = MediaPlayer.create(
            this,
            if (InstaxPreferences.shared.cameraTimer == TimerOption.FIVE_SECONDS.value) R.raw.five_seconds else R.raw.three_seconds
        )
        val timerProgress = cameraFragment.cameraWidgetsView.findViewById<ImageView>(R.id.timerProgress)
            timerProgress.rotation = orientationAngle * -1
        timerProgress.show()
            Glide.with(this)
                .asGif()
                .apply(
                    RequestOptions()
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                )
                .load(if (InstaxPreferences.shared.cameraTimer == TimerOption.FIVE_SECONDS.value) R.drawable.timer_10 else R.drawable.timer_3)
                // The timer listener captures when the GIF ends.
                .listener(PhotoCaptureActivityStartTimerAnimation1(this, mediaPlayer, timerProgress))
                .into(timerProgress)
    }

    /**
     * Applies isCameraPreview to the whole screen. It sets overlay transparency and reloads the
     * frame, then either starts the camera preview with capture controls shown or enters gallery
     * mode with them hidden. In gallery mode isGallerySelection becomes true and updateFrame runs
     * a second time, so the overlay is rebuilt without the reflection mirror.
     */
    private fun switchPreview() {
        updateFrameAlphaValue()
        this.isGallerySelection = false
        updateFrame()
        if (isCameraPreview) {
            cameraFragment.cameraPreview()

            if (ViewUtil.isTablet(this)) {
                photoCaptureTabLayoutBinding.btnCapture.show()
                photoCaptureTabLayoutBinding.btnFlash.show()
                photoCaptureTabLayoutBinding.btnSwitchCamera.show()
                photoCaptureTabLayoutBinding.txtLabelCamFlash.show()
                photoCaptureTabLayoutBinding.txtLabelCamSwitch.show()
                photoCaptureTabLayoutBinding.filterIcon.show()
            } else {
                photoCaptureLayoutBinding.btnCapture.show()
                photoCaptureLayoutBinding.btnFlash.show()
                photoCaptureLayoutBinding.btnSwitchCamera.show()
                photoCaptureLayoutBinding.txtLabelCamFlash.show()
                photoCaptureLayoutBinding.txtLabelCamSwitch.show()
                photoCaptureLayoutBinding.filterIcon.show()
            }
        } else {
            this.isGallerySelection = true
            updateFrame()

            val galleryButton =
                cameraFragment.cameraWidgetsView.findViewById<ImageView>(R.id.galleryButton)
            val galleryText =
                cameraFragment.cameraWidgetsView.findViewById<TextView>(R.id.galleryText)

            galleryText.show()
            // An expired template leaves the gallery button and text disabled, with 0.5f passed to
            // setEnableOrDisableViews.
            if (customFrameModel?.isExpired == true) {
                ViewUtil.setEnableOrDisableViews(arrayOf<View>(galleryButton, galleryText), false, 0.5f)
            } else {
                ViewUtil.setEnableOrDisableViews(arrayOf<View>(galleryButton, galleryText), true)
            }
            cameraFragment.galleryPreview()

            if (ViewUtil.isTablet(this)) {
                photoCaptureTabLayoutBinding.btnCapture.gone()
                photoCaptureTabLayoutBinding.btnFlash.gone()
                photoCaptureTabLayoutBinding.btnSwitchCamera.gone()
                photoCaptureTabLayoutBinding.txtLabelCamFlash.gone()
                photoCaptureTabLayoutBinding.txtLabelCamSwitch.gone()
                photoCaptureTabLayoutBinding.filterIcon.gone()
            } else {
                photoCaptureLayoutBinding.btnCapture.gone()
                photoCaptureLayoutBinding.btnFlash.gone()
                photoCaptureLayoutBinding.btnSwitchCamera.gone()
                photoCaptureLayoutBinding.txtLabelCamFlash.gone()
                photoCaptureLayoutBinding.txtLabelCamSwitch.gone()
                photoCaptureLayoutBinding.filterIcon.gone()
            }
        }
    }

    // blocks all touches on the window while a capture is running
    private fun updateWindowTouchable(touchable: Boolean) {
        // runOnUiThread runs at once on the main thread and posts otherwise, so this is also safe
        // to call from capture callbacks on other threads.
        runOnUiThread {
            if (touchable) {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            } else {
                window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }
        }
    }

    /**
     * Only the icon changes here; the filter flags themselves are kept in preferences and the
     * fields above.
     */
    private fun updateFilterIconStatus(isOn: Boolean) {
        if (ViewUtil.isTablet(this)) {
            if (isOn) {
                photoCaptureTabLayoutBinding.filterIcon.setImageDrawable(getDrawable(R.drawable.btn_effect_on))
            } else {
                photoCaptureTabLayoutBinding.filterIcon.setImageDrawable(getDrawable(R.drawable.btn_effect_off))
            }
        } else {
            if (isOn) {
                photoCaptureLayoutBinding.filterIcon.setImageDrawable(getDrawable(R.drawable.btn_effect_on))
            } else {
                photoCaptureLayoutBinding.filterIcon.setImageDrawable(getDrawable(R.drawable.btn_effect_off))
            }
        }
    }

    /**
     * Maps the stored mode to an icon. With the front camera the button and label are disabled and
     * the off icon is forced, but the stored mode is kept, so switching back to rear restores it.
     * Only the front flag is checked here; reflection mode alone does not disable flash.
     */
    private fun updateFlashIcon() {
        val instance = InstaxPreferences.shared

        var flashIconResId = when (instance.cameraFlashModePhotoCapture) {
            0 -> R.drawable.btn_flash_auto
            1 -> R.drawable.btn_flash_on
            else -> R.drawable.btn_flash_off
        }
        
        if (ViewUtil.isTablet(this)) {
            if (InstaxPreferences.shared.isCameraFacingFrontPhotoCapture) {
                photoCaptureTabLayoutBinding.btnFlash.disable()
                photoCaptureTabLayoutBinding.txtLabelCamFlash.disable()
                flashIconResId = R.drawable.btn_flash_off
            } else {
                photoCaptureTabLayoutBinding.btnFlash.enable()
                photoCaptureTabLayoutBinding.txtLabelCamFlash.enable()
            }
            photoCaptureTabLayoutBinding.btnFlash.setImageResource(flashIconResId)
        } else {
            if (instance.isCameraFacingFrontPhotoCapture) {
                photoCaptureLayoutBinding.btnFlash.disable()
                photoCaptureLayoutBinding.txtLabelCamFlash.disable()
                flashIconResId = R.drawable.btn_flash_off
            } else {
                photoCaptureLayoutBinding.btnFlash.enable()
                photoCaptureLayoutBinding.txtLabelCamFlash.enable()
            }
            photoCaptureLayoutBinding.btnFlash.setImageResource(flashIconResId)
        }
    }

    /**
     * Gallery mode shows the semi-transparent layer and sets QR and date opacity to 0.5; camera
     * mode hides the layer and restores full opacity.
     */
    private fun updateFrameAlphaValue() {
        val semiTransView =
            cameraFragment.cameraWidgetsView.findViewById<ImageView>(R.id.semiTransparentView)
        val qrView = cameraFragment.getQRCodeViewHolder()
        val dateView = cameraFragment.dateViewHolder
        if (isCameraPreview) {
            semiTransView.gone()
            qrView.alpha = 1.0f
            dateView.alpha = 1.0f
        } else {
            semiTransView.show()
            qrView.alpha = 0.5f
            dateView.alpha = 0.5f
        }
    }

    /**
     * Reflection takes precedence over front, in the same order as setCameraModeButtons.
     */
    private fun updateSwitchCameraIcon() {
        val shared = InstaxPreferences.shared
        val switchCameraIcon = when {
            shared.isCameraFacingInReflection -> R.drawable.btn_cameraswitch_in_reflect
            shared.isCameraFacingFrontPhotoCapture -> R.drawable.btn_cameraswitchi_in
            else -> R.drawable.btn_cameraswitchi_out
        }
        if (ViewUtil.isTablet(this)) {
            photoCaptureTabLayoutBinding.btnSwitchCamera.setImageResource(switchCameraIcon)
        } else {
            photoCaptureLayoutBinding.btnSwitchCamera.setImageResource(switchCameraIcon)
        }
    }

    /**
     * Full refresh from stored state. It reloads the template, rebuilds or hides the overlay,
     * enables or dims the shutter for expired templates, refreshes the flash and camera icons,
     * reapplies the preview mode and clears any busy state. It reads the fragment's views, so it
     * must run after loadCameraFor's commit has been carried out.
     */
    private fun updateUI() {
        var customFrame: CustomFrameEntity? =
            InstaxDatabaseClient.shared.getTemplateDetails(InstaxPreferences.shared.selectedTemplateID)
        this.customFrameModel = customFrame

        val frameImagePath = customFrame?.frameImage
        if (frameImagePath != null) {
            createMergedImage(frameImagePath)
        } else {
            val view = cameraFragment.cameraWidgetsView.findViewById<View>(R.id.imgFrame)
            view.gone()
        }
        if (InstaxPreferences.shared.isCameraFacingInReflection) {
            showMirroredTemplatePreview()
        }

        if (customFrameModel?.isExpired == true) {
            val shutter = if (ViewUtil.isTablet(this)) {
                photoCaptureTabLayoutBinding.btnCapture
            } else {
                photoCaptureLayoutBinding.btnCapture
            }
            ViewUtil.setEnableOrDisableViews(arrayOf<View>(shutter), false, 0.5f)
        } else {
            val shutter = if (ViewUtil.isTablet(this)) {
                photoCaptureTabLayoutBinding.btnCapture
            } else {
                photoCaptureLayoutBinding.btnCapture
            }
            ViewUtil.setEnableOrDisableViews(arrayOf<View>(shutter), true)
        }

        updateFlashIcon()
        updateSwitchCameraIcon()
        switchPreview()
        setSelected()
        onImageCaptureCompleted()
    }

    /**
     * Fragment callback: once checkMediaPermission runs its block, it opens the system chooser for
     * any image type, and the pick returns to onGalleryResult.
     */
    override fun galleryImageViewClick() {
        checkMediaPermission {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            resultLauncher.launch(intent)
        }
    }

    /**
     * Takes the size class from the screenLayout mask and returns true only for LARGE, since
     * XLARGE and above fail the second test.
     */
    fun isFablet():Boolean{
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) and
                (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK < Configuration.SCREENLAYOUT_SIZE_XLARGE)
    }

    ///onActivity Result

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1002: returning from printer connection
        if (requestCode == 1002) {
            // Reached for request code 1002. When a connected printer's type differs from the
            // selected card type, a dialog offers to open Bluetooth settings; a null device type
            // shows nothing.
            val connectedDeviceType = PrinterService.shared.getConnectedDeviceType()
            if (connectedDeviceType != InstaxPreferences.shared.selectedCardType && connectedDeviceType != null) {
                DialogFactory.createCustomDialog(
                    this,
                    resources.getString(R.string.photo_capture_cannot_print_dialog_title),
                    resources.getString(R.string.settings_bluetooth_title),
                    resources.getString(R.string.photo_capture_cannot_print_dialog_button_close),
                    positiveButtonCallback = { dialog: Dialog ->
                        startActivity(BluetoothConnectionActivity.getIntent(this, false))
                        DialogFactory.dismissSafely(dialog)
                    }
                ).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * System back is blocked while a print is running; otherwise it goes to the dispatcher.
     */
    override fun onBackPressed() {
        if(PrinterService.shared.isPrintingInProgress){
            showPrintInprogressAlert()
        }else{
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Any view other than cameraPreview, including galleryPreview or a null view, switches to
     * gallery mode.
     */
    override fun onClick(view: View?) {
        isCameraPreview = (view?.id == R.id.cameraPreview)
        switchPreview()
        setSelected()
    }

    /**
     * The binding has to be inflated before disableBackClick and setClickListener touch it.
     * processedUri is observed with this lifecycle, so navigation happens only while the activity
     * is at least started. cameraFragment does not exist yet; onResume creates it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ViewUtil.isTablet(this)) {
            photoCaptureTabLayoutBinding = ActivityPhotoCaptureTabBinding.inflate(layoutInflater)
            setContentView(photoCaptureTabLayoutBinding.root)
        } else {
            photoCaptureLayoutBinding = ActivityPhotoCaptureBinding.inflate(layoutInflater)
            setContentView(photoCaptureLayoutBinding.root)
        }

        disableBackClick()
        changeTitle("")
        checkCameraPermission()
        setClickListener()
        checkFilterSettingsInCache()
        // Without the extra the screen opens in camera mode.
        isCameraPreview = !intent.getBooleanExtra(IS_GALLERY_PREVIEW, false)
        ThreeDLutHandler.shared.init(this)
        // From Android 12, auto-connect needs both the Bluetooth scan and connect runtime
        // permissions; without them no reconnection is tried.
        if (isAndroidVersion12AndAbove()) {
            if (hasPermissionFor(Manifest.permission.BLUETOOTH_SCAN) && hasPermissionFor(
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                autoConnectDevice()
            }
        } else {
            autoConnectDevice()
        }
        detectOrientationChange()
        showBackButton()
        setSelected()
        setCameraModeButtons()
        enableFilterOption()
        this.isAutoCorrectionApplied =
            InstaxPreferences.shared.isAutoCorrectionEnabled

        processedUri.observe(this) { processedImageResult ->
            filteredImage = processedImageResult.processedImageUri?.toString() ?: capturedImageUri
            // isImageCorrection is true only for captures started from the filter icon; the print
            // preview path is given false for both of its boolean flags.
            if (processedImageResult.isImageCorrection) {
                imageFilterActivityResultLauncher.launch(
                    ImageFilterActivity.getIntent(
                        this@PhotoCaptureActivity,
                        processedImageResult.savedImageUri.toString(),
                        cardType,
                        getSelectedTemplate(),
                        filterParams,
                        filteredImage.toString(),
                        frameCompositUri.toString(),
                        isAutoCorrectionApplied, capturedImageUri.toString(), isGallerySelection
                    )
                )
            } else {
                PrintPreviewActivity.start(
                    this@PhotoCaptureActivity,
                    processedImageResult.savedImageUri.toString(),
                    cardType,
                    InstaxPreferences.shared.selectedTemplateID,
                    false,
                    false,
                    filteredImage.toString(),
                    frameCompositUri.toString(),
                    filterParams,
                    isAutoCorrectionApplied,
                    capturedImageUri.toString()
                )
            }
        }
        initMLKit()
    }

    /**
     * Orientation events stop here until onResume enables them again.
     */
    override fun onPause() {
        super.onPause()
        disableBackClick()
        isActivityPaused = true
        orientationEventListener?.disable()
    }

    /**
     * Recreates the camera fragment on every resume for the stored card type, so a card type
     * changed elsewhere takes effect on return. The mode selector becomes clickable only once the
     * fragment reports its preview ready. updateUI is posted to the root view so it runs after
     * this method returns and after the fragment commit queued just before it.
     */
    override fun onResume() {
        super.onResume()
        disableBackClick()
        checkFilterSettingsInCache()
        isActivityPaused = false
        orientationEventListener?.enable()
        loadCameraFor(InstaxPreferences.shared.selectedCardType)
        cameraFragment.setCameraReadyListener(object : CameraReadyListener {
            override fun OnCameraPreviewReady(isReady: Boolean) {
                multiOptionButton?.setClickEnabled(isReady)
            }
        })
        if(ViewUtil.isTablet(this)){
            photoCaptureTabLayoutBinding.root.post {
                updateUI()
            }
        }else{
            photoCaptureLayoutBinding.root.post {
                updateUI()
            }
        }

    }

    /**
     * Template part of updateUI: reloads the selected template, rebuilds or hides the overlay and
     * enables the shutter unless the template has expired. It is public, and switchPreview calls
     * it on every mode change.
     */
    fun updateFrame() {
        var customFrame: CustomFrameEntity? =
            InstaxDatabaseClient.shared.getTemplateDetails(InstaxPreferences.shared.selectedTemplateID)
        this.customFrameModel = customFrame

        val frameImagePath = customFrame?.frameImage
        if (frameImagePath != null) {
            createMergedImage(frameImagePath)
        } else {
            val view = cameraFragment.cameraWidgetsView.findViewById<View>(R.id.imgFrame)
            view.gone()
        }
        if (InstaxPreferences.shared.isCameraFacingInReflection) {
            showMirroredTemplatePreview()
        }

        if (customFrameModel?.isExpired == true) {
            val shutter = if (ViewUtil.isTablet(this)) {
                photoCaptureTabLayoutBinding.btnCapture
            } else {
                photoCaptureLayoutBinding.btnCapture
            }
            ViewUtil.setEnableOrDisableViews(arrayOf<View>(shutter), false, 0.5f)
        } else {
            val shutter = if (ViewUtil.isTablet(this)) {
                photoCaptureTabLayoutBinding.btnCapture
            } else {
                photoCaptureLayoutBinding.btnCapture
            }
            ViewUtil.setEnableOrDisableViews(arrayOf<View>(shutter), true)
        }

    }

    companion object {
        private const val TAG = "PhotoCaptureActivity"
        private const val IS_GALLERY_PREVIEW = "IS_GALLERY_PREVIEW"
        /**
         * Held in the companion object, so every instance and every relaunch of the activity
         * shares one sound player.
         */
        val mediaActionSound = MediaActionSound()

        /**
         * Launches the screen, opening the gallery tab when isGalleryPreview is true through the
         * IS_GALLERY_PREVIEW extra.
         */
        fun start(context: Context, isGalleryPreview: Boolean = false) {
            val intent = Intent(context, PhotoCaptureActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra(IS_GALLERY_PREVIEW, isGalleryPreview)
            context.startActivity(intent)
        }
    }

    /**
     * Payload posted to processedUri: whether to open the filter screen, the merged print image,
     * and an optional processed image that the observer replaces with capturedImageUri when it is
     * null.
     */
    data class ProcessedImageResult(val isImageCorrection: Boolean, val savedImageUri: Uri, val processedImageUri: Uri?)
}
