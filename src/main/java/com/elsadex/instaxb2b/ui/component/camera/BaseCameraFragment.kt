/*
 * Runs a CameraX preview and still capture for a fragment, and lays out date-stamp and QR-code
 * overlay images on top of the card area. startCamera resolves the camera provider asynchronously
 * on the main thread. It then fills cameraProvider, imageCapture and camera, which takePhoto,
 * pinch zoom and tap-to-focus all rely on. Subclasses supply previewSize, cameraWidgetsView and
 * getPreviewView, and must assign the three holder layouts and the percent fields before any
 * overlay is added. Overlay sizes and margins are fractions of imageHolder's measured size,
 * applied in a posted block once layout has run.
 */
package com.elsadex.instaxb2b.ui.component.camera

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.util.Rational
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.listeners.CameraReadyListener
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.home.util.DateDisplayUpdater
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.DatePosition
import com.elsadex.instaxb2b.util.QrCodePosition
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions.rotate
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.hide
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import java.io.File
import java.util.UUID

abstract class BaseCameraFragment : Fragment() {
    /**
     * The template lookup runs once, when the fragment is constructed; createMergedImage repeats
     * the lookup at call time instead of using this field.
     */
    val customFrameModel = InstaxDatabaseClient.shared
        .getTemplateDetails(InstaxPreferences.shared.selectedTemplateID)

    /**
     * Assigned in onAttach, which throws if the host context does not implement
     * CameraFragmentListener.
     */
    var listener: CameraFragmentListener? = null
    /**
     * These three stay null until the first provider future in startCamera completes. Until then
     * takePhoto reports a null Uri and focus calls do nothing.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null

    /**
     * The lens startCamera should use; startCamera overwrites it when that lens is missing, and
     * takePhoto uses it to mirror front-camera shots horizontally.
     */
    var isFrontCamera = false
    /**
     * Set to true on each touch-down in the preview and cleared in onResume.
     */
    var isAeafLockEnabled = false
    /**
     * Set to true again at the end of the posted layout block that places each overlay.
     */
    var isQRCodeDrawn: Boolean = true
    var isDateDrawn: Boolean = true
    private var cameraReadyListener: CameraReadyListener? = null
    /**
     * Reports readiness once frames stream; startCamera reports false before binding, so each
     * start produces false and then true.
     */
    private val previewStreamObserver = Observer<PreviewView.StreamState> {
        if (it == PreviewView.StreamState.STREAMING) {
            cameraReadyListener?.OnCameraPreviewReady(true)
        }
    }

    /**
     * Fractions of imageHolder's measured width, e.g. a width of 600 px and dateWidthPercent 0.25
     * give a 150 px wide date image.
     */
    var dateHeightPercent = 0.0f
    var dateWidthPercent = 0.0f
    var dateMarginPercent = 0.0f
    var qrCodeDimenPercent = 0.0f
    var qrCodeMarginPercent = 0.0f

    var dateMarginHorizontalPercent = 0.0f
    var qrCodeMarginHorizontalPercent = 0.0f

    var dateMarginVerticalPercent = 0.0f
    var qrCodeMarginVerticalPercent = 0.0f

    fun getQRCodeViewHolder(): RelativeLayout = qrCodeViewHolder


    /**
     * Must be assigned by the subclass before any overlay call; imageHolder's measured size is the
     * base for every percent-based size.
     */
    lateinit var imageHolder: RelativeLayout
    lateinit var dateViewHolder: RelativeLayout
    lateinit var qrCodeViewHolder: RelativeLayout

    private val contentHolder: RelativeLayout get() = imageHolder

    fun setCameraReadyListener(cameraReadyListener: CameraReadyListener) {
        this.cameraReadyListener = cameraReadyListener
    }

    fun getAeafLockStatus(): Boolean = isAeafLockEnabled

    /**
     * Takes effect only on the next startCamera call.
     */
    fun setDefaultLensFacingCamera(isFrontCamera: Boolean) {
        this.isFrontCamera = isFrontCamera
    }

    /**
     * Its width-to-height ratio becomes the ViewPort, which crops preview and capture alike.
     */
    abstract val previewSize: Size

    interface CameraFragmentListener {
        fun galleryImageViewClick()
    }

    /**
     * Starts the camera and hides the gallery widgets; galleryPreview does the reverse and only
     * unbinds, keeping the provider for a later rebind.
     */
    fun cameraPreview() {
        startCamera()
        cameraWidgetsView.apply {
            findViewById<View>(R.id.backGroundImg1).gone()
            findViewById<View>(R.id.galleryText).gone()
            findViewById<View>(R.id.galleryButton).gone()
            findViewById<View>(R.id.backGroundImg).gone()
        }
    }

    fun galleryPreview() {
        stopCamera()
        cameraWidgetsView.apply {
            findViewById<View>(R.id.galleryButton).show()
            findViewById<View>(R.id.backGroundImg1).show()
            findViewById<View>(R.id.backGroundImg).show()
            findViewById<View>(R.id.galleryText).show()
        }
    }

    /**
     * Must contain backGroundImg1, backGroundImg, galleryText, galleryButton and imgFocus, which
     * are looked up by id here and in initTapToFocus.
     */
    abstract val cameraWidgetsView: View

    /**
     * Function which has implementation for setup a Camera Builder
     */
    fun startCamera() {
        // The listener runs on the main executor, so every field below is written on the main
        // thread, after this method has returned.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(getPreviewView().surfaceProvider)
            // Marks the preview as not ready before the rebinding below; the stream observer later
            // reports true.
            cameraReadyListener?.OnCameraPreviewReady(false)
            getPreviewView().previewStreamState.observe(this, previewStreamObserver)
            imageCapture = ImageCapture.Builder().apply {
                // The target rotation is fixed and does not follow the display rotation.
                setTargetRotation(Surface.ROTATION_90)
            }.build()

            // Both use cases share this viewport, so a previewSize of 1080x1080 crops the captured
            // photo to the same 1:1 framing as the preview.
            val viewPort = ViewPort.Builder(
                Rational(previewSize.width, previewSize.height),
                Surface.ROTATION_0
            ).build()

            // imageCapture was assigned just above, so the non-null assertion holds here.
            val useCaseGroup = UseCaseGroup.Builder()
                .addUseCase(preview)
                .addUseCase(imageCapture!!)
                .setViewPort(viewPort)
                .build()

            // hasBackCamera and hasFrontCamera return null until a provider exists, and "== true"
            // treats null as absent. When the requested lens is missing the other lens is used,
            // and only having neither lens throws, outside the try below.
            val cameraSelector = when {
                hasBackCamera() == true && !isFrontCamera -> CameraSelector.DEFAULT_BACK_CAMERA
                hasFrontCamera() == true && isFrontCamera -> CameraSelector.DEFAULT_FRONT_CAMERA
                hasBackCamera() == true -> {
                    isFrontCamera = false
                    CameraSelector.DEFAULT_BACK_CAMERA
                }
                hasFrontCamera() == true -> {
                    isFrontCamera = true
                    CameraSelector.DEFAULT_FRONT_CAMERA
                }
                else -> throw IllegalStateException("Back and front camera are unavailable")
            }

            // unbindAll drops the previous binding, so a switched selector replaces the old camera
            // instead of adding a second one. Binding to this fragment's lifecycle lets the camera
            // stop and restart with it. Bind failures are only logged.
            try {
                cameraProvider?.unbindAll()
                camera = cameraProvider?.bindToLifecycle(this, cameraSelector, useCaseGroup)
                // Runs after binding because the touch handlers read camera.
                initTapToFocus()
            } catch (ex: Exception) {
                Log.d("cam", "camera fail", ex)
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Returns null while no provider exists, which the selector treats as absent.
     */
    private fun hasBackCamera(): Boolean? {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
    }

    private fun hasFrontCamera(): Boolean? {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
    }

    fun stopCamera() {
        cameraProvider?.unbindAll()
    }

    /**
     * If the flipped lens does not exist, startCamera falls back and flips isFrontCamera back.
     */
    fun switchCamera() {
        isFrontCamera = !isFrontCamera
        startCamera()
    }

    abstract fun getPreviewView(): PreviewView

    /**
     * Function which has implementation for capture image and create a image file
     */
    fun takePhoto(
        flashMode: Int,
        cardType: CardType,
        onImageCaptureCompleted: (Uri?) -> Unit
    ) {
        // Without a bound capture use case, the callback receives null at once and nothing is
        // written.
        val imageCapture = this.imageCapture ?: run {
            onImageCaptureCompleted(null)
            return
        }

        // A device without a flash unit forces FLASH_MODE_OFF. Any other unknown mode throws
        // synchronously, before a file is created.
        val isFlashAvailable = camera?.cameraInfo?.hasFlashUnit() ?: false
        val requestedFlashMode = if (!isFlashAvailable) ImageCapture.FLASH_MODE_OFF else flashMode
        when (requestedFlashMode) {
            ImageCapture.FLASH_MODE_AUTO,
            ImageCapture.FLASH_MODE_ON,
            ImageCapture.FLASH_MODE_OFF -> imageCapture.flashMode = requestedFlashMode
            else -> throw IllegalArgumentException("Invalid flash mode: $requestedFlashMode")
        }

        // A random UUID gives each shot its own file in cacheDir; no code here deletes it.
        val photoFile = File(requireContext().cacheDir, "captured_image_${UUID.randomUUID()}.jpg")
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).setMetadata(
            ImageCapture.Metadata().apply {
                // On wide cards with the reflection preference set, the image is flipped
                // vertically and front-camera mirroring is skipped. In every other case it is
                // mirrored horizontally only for the front camera.
                if (InstaxPreferences.shared.isCameraFacingInReflection && cardType == CardType.WIDE) {
                    isReversedVertical = true
                } else {
                    isReversedHorizontal = isFrontCamera
                }
            }).build()

        // Both callbacks run on the main thread; on success the Uri is built from photoFile rather
        // than read from the results.
        imageCapture.takePicture(
            outputFileOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    Log.e("camera", "OnError: ${exception.message} ", exception)
                    onImageCaptureCompleted(null)
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val savedUri = Uri.fromFile(photoFile)
                    onImageCaptureCompleted(savedUri)
                }
            }
        )
    }

    /**
     * Function which has implementation for setup a Gesture detector
     */
    private fun initTapToFocus() {
        val imgFocus = cameraWidgetsView.findViewById<ImageView>(R.id.imgFocus)
        val previewView = getPreviewView()
        // Null when the fragment has no context, in which case pinch zoom is ignored.
        val scaleGestureDetector =
            context?.let {
                ScaleGestureDetector(it, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    override fun onScale(detector: ScaleGestureDetector): Boolean {
                        // Multiplies the current zoom by the gesture's factor, e.g. a zoom of 2.0
                        // and a scale factor of 1.1 request 2.2.
                        val newZoomRatio = camera!!.cameraInfo.zoomState.value!!.zoomRatio * detector.scaleFactor
                        camera!!.cameraControl.setZoomRatio(newZoomRatio)
                        return true
                    }
                })
            }
        previewView.setOnTouchListener { _, event ->
            scaleGestureDetector?.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    imgFocus.show()
                    isAeafLockEnabled = true
                    // Centres the indicator on the touch point using half its measured size.
                    imgFocus.x = event.x - (imgFocus.measuredWidth / 2)
                    imgFocus.y = event.y - (imgFocus.measuredHeight / 2)
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // Converts view coordinates into a metering point that the camera can use.
                    val afAeafPoint = previewView.meteringPointFactory.createPoint(event.x, event.y)
                    val meteringAction = FocusMeteringAction.Builder(afAeafPoint).build()

                    // Unlocks auto exposure, starts focus and metering once the unlock is applied,
                    // and locks exposure again when metering ends.
                    updateCameraAE(false) { doFocusAndMetering(meteringAction) }

                    // to hide the focus indicator 500ms after re-focusing
                    Handler(Looper.getMainLooper()).postDelayed({ imgFocus.hide() }, 500)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Starts focus and metering and locks auto exposure once it has finished
     */
    private fun doFocusAndMetering(meteringAction: FocusMeteringAction) {
        // The relock runs whenever the metering future completes, whatever its result.
        camera?.cameraControl?.startFocusAndMetering(meteringAction)?.addListener({
            updateCameraAE(true) {}
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Sets the auto exposure lock of the camera and runs [onComplete] once the request is applied
     */
    private fun updateCameraAE(aeLock: Boolean, onComplete: Runnable) {
        Log.d("updateCameraAE", aeLock.toString())
        // Camera2 interop is used to set CONTROL_AE_LOCK directly. With no bound camera nothing is
        // sent and onComplete never runs, so no focus starts.
        val camera2CameraControl = camera?.cameraControl?.let { Camera2CameraControl.from(it) }
        val captureRequestOptions = CaptureRequestOptions.Builder()
            .setCaptureRequestOption(CaptureRequest.CONTROL_AE_LOCK, aeLock)
            .build()
        camera2CameraControl?.setCaptureRequestOptions(captureRequestOptions)
            ?.addListener(onComplete, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Renders the date layout into an image and places it in the date holder at the given position
     * @param position the date position value
     */
    fun addDateToCardView(
        position: Int,
        dateStamp: Int,
    ) {
        // The layout is inflated without a parent, so it is measured with UNSPECIFIED specs and
        // takes its natural content size.
        val binding = LayoutInflater.from(requireContext()).inflate(R.layout.layout_date_display, null)

        DateDisplayUpdater(
            binding,
            dateStamp,
            position,
            InstaxPreferences.shared.selectedCardType == CardType.WIDE
        ).setupDate()

        // A detached view never gets a layout pass, so it must be measured and laid out by hand.
        // Otherwise width and height stay zero and the bitmap cannot be created.
        binding.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        binding.layout(0, 0, binding.measuredWidth, binding.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            binding.width,
            binding.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        binding.draw(canvas)

        // On wide cards the rendered date is rotated by 90 degrees before display.
        val bitmapDrawable = if (InstaxPreferences.shared.selectedCardType == CardType.WIDE) BitmapDrawable(
            resources,
            bitmap.rotate(90F)
        ) else BitmapDrawable(resources, bitmap)

        val dateImageView = ImageView(requireActivity()).apply { setImageDrawable(bitmapDrawable) }

        // Clears any earlier date image so the holder shows only one; the new view stays hidden
        // until updateDateLayout's posted block sizes and reveals it.
        removeDateImageFromHolder()
        addImageViewToDateHolder(dateImageView)
        dateImageView.visibility = View.GONE
        getGravityBasedOnPositionDate(position).let { gravity ->
            updateDateLayout(dateImageView, gravity.first, gravity.second)
        }
    }

    fun addQRCodeToCardView(
        position: Int,
        path: String? = null
    ) {
        val qrCodeImageView = ImageView(requireActivity())
        // A null path falls back to the bundled img_sqar_qr drawable.
        qrCodeImageView.setImageURI(
            path?.let { Uri.fromFile(File(path)) }
                ?: Uri.parse("android.resource://com.elsadex.instaxb2b/drawable/img_sqar_qr")
        )
        // Same sequence as the date image: clear, add hidden, then size and position in a posted
        // block.
        removeQrImageFromHolder()
        addImageViewToQrHolder(qrCodeImageView)
        qrCodeImageView.visibility = View.GONE
        getGravityBasedOnPosition(position).let { gravity ->
            updateQrCodeLayout(qrCodeImageView, gravity.first, gravity.second)
        }
    }

    fun removeQRCodeViewFromCard(view: View) {
        qrCodeViewHolder.removeView(view)
    }

    private var lastClicked = 0L
    /**
     * Accepts a call only if at least delayMillis has passed since the last accepted one. E.g.
     * with the default 1000, accepted at 5000 ms, a call at 5600 returns false and leaves
     * lastClicked at 5000, so a call at 6000 is accepted.
     */
    fun avoidMultipleClick(delayMillis: Int = 1000): Boolean {
        if (SystemClock.elapsedRealtime() - lastClicked < delayMillis) {
            return false
        }
        lastClicked = SystemClock.elapsedRealtime()
        return true
    }

    private fun updateDateLayout(viewToBeUpdate: View, palaceInVerticalPosition: Int, placeInHorizontalPosition: Int) {
        // Posting defers the sizing until after the view is attached and imageHolder has been
        // measured.
        viewToBeUpdate.post {
            // Width and height are both taken from the inner width, e.g. 600 px with 0.3 and 0.08
            // gives 180x48. Each horizontal margin is applied to both sides, and each vertical
            // margin to top and bottom.
            RelativeLayout.LayoutParams(
                (getInnerCardSideLength() * dateWidthPercent).toInt(),
                (getInnerCardSideLength() * dateHeightPercent).toInt(),
            ).also {
                (getInnerCardSideLength() * dateMarginHorizontalPercent).toInt().let { horizontalMargin ->
                    (getInnerCardSideLength() * dateMarginVerticalPercent).toInt().let { verticalMargin ->
                        it.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
                    }
                }
                it.addRule(palaceInVerticalPosition, RelativeLayout.TRUE)
                it.addRule(placeInHorizontalPosition, RelativeLayout.TRUE)
                viewToBeUpdate.layoutParams = it
                viewToBeUpdate.visibility = View.VISIBLE
            }
            isDateDrawn = true
        }
    }

    private fun updateQrCodeLayout(
        viewToBeUpdate: View,
        palaceInVerticalPosition: Int,
        placeInHorizontalPosition: Int
    ) {
        viewToBeUpdate.post {
            // wide cards measure the QR code against the height, other cards against the width
            val qrCodeBaseLength = (if (InstaxPreferences.shared.selectedCardType == CardType.WIDE) getInnerCardSideHeight()
            else getInnerCardSideLength()).toFloat()
            // The width uses the base length, but the height always uses the inner width. E.g. on
            // a wide card 800 wide and 400 high, a qrCodeDimenPercent of 0.2 gives 80x160.
            RelativeLayout.LayoutParams(
                (qrCodeDimenPercent * qrCodeBaseLength).toInt(),
                (getInnerCardSideLength() * qrCodeDimenPercent).toInt()
            ).also { params ->
                with(InstaxPreferences.shared.selectedCardType) {
                    // Mini cards keep the base margin. Square cards add 5 px for left positions.
                    // Wide cards subtract 30 px unless the date is enabled and shares the QR
                    // position.
                    val horizontalMargin = (qrCodeMarginHorizontalPercent * qrCodeBaseLength).toInt()
                        .let { baseMargin ->
                            when (this) {
                                CardType.MINI -> baseMargin
                                CardType.SQUARE -> when (customFrameModel.qrPosition) {
                                    QrCodePosition.TOP_LEFT.value,
                                    QrCodePosition.BOTTOM_LEFT.value -> baseMargin + 5

                                    else -> baseMargin
                                }

                                CardType.WIDE -> when {
                                    customFrameModel.isDateEnabled -> {
                                        when {
                                            customFrameModel.datePosition != customFrameModel.qrPosition -> baseMargin - 30
                                            else -> baseMargin
                                        }
                                    }

                                    else -> baseMargin - 30
                                }
                            }
                        }
                    // When the date sits at the QR position, the plain base margin is used.
                    // Otherwise the date's vertical margin is subtracted and a per-card offset
                    // applied. E.g. a mini card 600 px wide with 0.05 and 0.02 gives 30 − 12 − 8 =
                    // 10 px.
                    val verticalMargin = when (customFrameModel.isDateEnabled) {
                        false -> when (this) {
                            CardType.MINI -> (qrCodeBaseLength * qrCodeMarginVerticalPercent).toInt() - (getInnerCardSideLength().let { it * dateMarginVerticalPercent }.toInt()) - 8
                            CardType.SQUARE -> (qrCodeBaseLength * qrCodeMarginVerticalPercent).toInt() - (getInnerCardSideLength().let { it * dateMarginVerticalPercent }.toInt()) - 8
                            CardType.WIDE -> (qrCodeBaseLength * qrCodeMarginVerticalPercent).toInt() - (getInnerCardSideLength().let { it * dateMarginVerticalPercent }.toInt()) + 40
                        }

                        true -> when {
                            customFrameModel.datePosition != customFrameModel.qrPosition -> when (this) {
                                CardType.MINI -> (qrCodeBaseLength * qrCodeMarginVerticalPercent).toInt() - (getInnerCardSideLength().let { it * dateMarginVerticalPercent }.toInt()) - 8
                                CardType.SQUARE -> (qrCodeBaseLength * qrCodeMarginVerticalPercent).toInt() - (getInnerCardSideLength().let { it * dateMarginVerticalPercent }.toInt()) - 10
                                CardType.WIDE -> (qrCodeBaseLength * qrCodeMarginVerticalPercent).toInt() - (getInnerCardSideLength().let { it * dateMarginVerticalPercent }.toInt()) + 40
                            }

                            else -> (qrCodeBaseLength * qrCodeMarginVerticalPercent).toInt()
                        }
                    }
                    params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
                }
                params.addRule(palaceInVerticalPosition, RelativeLayout.TRUE)
                params.addRule(placeInHorizontalPosition, RelativeLayout.TRUE)
                viewToBeUpdate.layoutParams = params
                viewToBeUpdate.visibility = View.VISIBLE
            }
            isQRCodeDrawn = true
        }
    }

    private fun removeDateImageFromHolder() {
        // A holder that is not yet assigned is skipped here, but the following addImageView call
        // on it would throw.
        if (::dateViewHolder.isInitialized) {
            removeAllChildViews(dateViewHolder)
        }
    }

    private fun removeQrImageFromHolder() {
        if (::qrCodeViewHolder.isInitialized) {
            removeAllChildViews(qrCodeViewHolder)
        }
    }

    /**
     * Reads 0 before imageHolder's first measure, which makes every derived size and margin zero.
     */
    private fun getInnerCardSideLength(): Int = contentHolder.measuredWidth

    private fun getInnerCardSideHeight(): Int = contentHolder.measuredHeight

    /**
     * Plain children are removed, nested groups are emptied recursively but kept, and an
     * AdapterView child is removed whole and ends this level's loop.
     */
    private fun removeAllChildViews(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            when (val childView = viewGroup.getChildAt(i)) {
                is ViewGroup -> {
                    if (childView is AdapterView<*>) {
                        viewGroup.removeView(childView)
                        return
                    }
                    removeAllChildViews(childView)
                }

                else -> {
                    viewGroup.removeView(childView)
                }
            }
        }
    }

    private fun addImageViewToDateHolder(view: View) {
        // Fixed ids give each holder a view that other code can find by R.id.dateView or
        // R.id.qrCodeView.
        view.id = R.id.dateView
        dateViewHolder.addView(view)
    }


    private fun addImageViewToQrHolder(view: View) {
        view.id = R.id.qrCodeView
        qrCodeViewHolder.addView(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CameraFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("Activity must implement BaseEditFragment.BaseEditFragmentListener")
        }
    }

    /**
     * Every resume clears the focus-lock flag and rebinds the camera; startCamera unbinds first,
     * so repeated resumes do not stack bindings.
     */
    override fun onResume() {
        super.onResume()
        isAeafLockEnabled = false
        startCamera()
    }

    /**
     * Converts dp to px with the system density, truncating, e.g. 8 at density 2.75 gives 22.
     */
    fun Int.toPx(): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (this * density).toInt()
    }

    /**
     * TOP_LEFT and TOP_RIGHT align to the top, and every other value to the bottom. BOTTOM_LEFT
     * and TOP_LEFT align left, and all others right, so an unknown value lands bottom-right.
     */
    private fun getGravityBasedOnPositionDate(position: Int): Pair<Int, Int> {
        val verticalRule =
            if (position == DatePosition.TOP_LEFT.value || position == DatePosition.TOP_RIGHT.value) {
                RelativeLayout.ALIGN_PARENT_TOP
            } else {
                RelativeLayout.ALIGN_PARENT_BOTTOM
            }

        val horizontalRule =
            if (position == DatePosition.BOTTOM_LEFT.value || position == DatePosition.TOP_LEFT.value) {
                RelativeLayout.ALIGN_PARENT_LEFT
            } else {
                RelativeLayout.ALIGN_PARENT_RIGHT
            }

        return Pair(verticalRule, horizontalRule)
    }


    /**
     * Same mapping as the date version, but compared against QrCodePosition values.
     */
    private fun getGravityBasedOnPosition(position: Int): Pair<Int, Int> {
        val verticalRule =
            if (position == QrCodePosition.TOP_LEFT.value || position == QrCodePosition.TOP_RIGHT.value) {
                RelativeLayout.ALIGN_PARENT_TOP
            } else {
                RelativeLayout.ALIGN_PARENT_BOTTOM
            }

        val horizontalRule =
            if (position == QrCodePosition.BOTTOM_LEFT.value || position == QrCodePosition.TOP_LEFT.value) {
                RelativeLayout.ALIGN_PARENT_LEFT
            } else {
                RelativeLayout.ALIGN_PARENT_RIGHT
            }

        return Pair(verticalRule, horizontalRule)
    }

    /**
     * Function which has implementation for create a Merged Image
     */
    fun createMergedImage(image: Bitmap): Bitmap? {
        // Re-reads the template at call time, so a template selected after construction is used
        // here.
        val customFrameModel = InstaxDatabaseClient.shared.getTemplateDetails(
            InstaxPreferences.shared.selectedTemplateID
        )
        // Returns null when the fragment has no context.
        return context?.let {
            CompositeImageUtil(it).apply {
                setIsFromCapture(true)

            }.createMergedImageFromCustomFrame(
                image,
                customFrameModel,
                InstaxPreferences.shared.selectedCardType
            )
        }
    }
}
