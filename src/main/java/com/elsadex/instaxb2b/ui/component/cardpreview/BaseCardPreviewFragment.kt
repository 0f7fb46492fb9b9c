/*
 * Shows a card preview in which the user's photo sits in a uCrop view that can be rotated, zoomed
 * and colour-filtered, with optional QR code and date overlays. Subclasses must assign the
 * lateinit views before calling loadImageForUcropView or handleLayoutBasedOnTemplateType. The
 * photo goes in through loadImageForUcropView and is edited by rotateImage, setFilter and
 * setColours. getFilterAppliedImagePath exports it by cropping, re-reading the crop with EXIF
 * orientation, applying the combined colour matrix and writing a temp file, then passing the path
 * to a callback. The host activity must implement CardPreviewFragmentListener or onAttach throws.
 */
package com.elsadex.instaxb2b.ui.component.cardpreview

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.QRSettings
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.home.util.DateDisplayUpdater
import com.elsadex.instaxb2b.util.DatePosition
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.QrCodePosition
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions.rotate
import com.elsadex.instaxb2b.util.qrCode.QRCodeGenerator
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView
import java.io.File
import java.util.Date
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Subclasses supply cardWidgetsView and reloadData. The template entity is loaded once, at
 * construction, from the selected template ID.
 */
abstract class BaseCardPreviewFragment: Fragment() {

    /**
     * When true, mImageListener skips wrapping the image to the crop bounds after each rotate or
     * scale. loadImageForUcropView overwrites it on every load.
     */
    var isFromFrameEditScreen = false
    /**
     * Assigned from the host context in onAttach and cleared in onDetach, so every callback goes
     * through a null-safe call.
     */
    var listener: CardPreviewFragmentListener? = null
    lateinit var frameImageView: ImageView
    /**
     * Hosts the photo. Its cropImageView carries the rotation, scale and colour filter, and the QR
     * and date holders are added to it as children.
     */
    lateinit var imageViewHolder: UCropView
    lateinit var semiTransparentView: ImageView
    lateinit var transparentView: ImageView
    lateinit var qrCodeViewHolder: RelativeLayout
    /**
     * Read once in init and may be null when the database has no entry for the selected ID. Its
     * createdAt is the date shown on the overlay.
     */
    val customFrameModel: CustomFrameEntity?

    //For Date
    lateinit var dateViewHolder: RelativeLayout
    /**
     * Only its clickable flag is changed here, through setImageTouchView.
     */
    lateinit var imageTouchView: View

    /**
     * Adjustment and filter matrices are kept apart so either can be replaced without losing the
     * other. They are combined as adjustment preConcat filter, which runs the filter on each
     * colour first and the adjustment second.
     */
    private var adjustmentMatrix: ColorMatrix? = null
    private var filterMatrix: ColorMatrix? = null
    /**
     * The angle the image was rotated by at load time. The wide-card fallback in
     * getFilteredImagePath undoes it before saving.
     */
    private var currenImageRotationAngle = 0f

    var qrCodeMarginPercent = 0f
    /**
     * The QR margins and size, and the date margins and size below, are fractions of
     * innerCardSideLength. For example, a 1000 px side with qrCodeDimenPercent 0.15 gives a 150 px
     * square.
     */
    var qrCodeMarginHorizontalPercent = 0f
    var qrCodeMarginVerticalPercent = 0f
    var qrCodeDimenPercent = 0f
    var dateMarginPercent = 0f
    var dateMarginHorizontalPercent = 0f
    var dateMarginVerticalPercent = 0f
    var dateWidthPercent = 0f
    var dateHeightPercent = 0f
    /**
     * Elapsed-realtime timestamp of the last click that avoidMultipleClick accepted. Rejected
     * clicks leave it unchanged.
     */
    private var lastClicked: Long = 0
    val QRCodeViewHolder : RelativeLayout  get() = qrCodeViewHolder

    /**
     * The uCrop view's measured width, which is 0 before its first layout. That is why the overlay
     * layout updates are posted to run after layout.
     */
    private val innerCardSideLength: Int
        get() = contentHolder.measuredWidth
    val contentHolder: UCropView get() = imageViewHolder
    abstract val cardWidgetsView: View

    /**
     * Runs during construction, before attachment, and reads the preferences and the database
     * synchronously on the constructing thread.
     */
    init {
        val instaxPreference = InstaxPreferences.shared
        val selectedTemplateID = instaxPreference.selectedTemplateID
        val customFrameModel = InstaxDatabaseClient.shared.getTemplateDetails(selectedTemplateID)
        this.customFrameModel = customFrameModel
    }




     /**
      * Turns the date layout into a bitmap, puts it in a fresh ImageView in dateViewHolder in
      * place of any earlier one, and keeps it hidden until updateDateLayout has sized and
      * positioned it.
      */
     fun addDateToCardView(
        datePosition: Int,
        dateFormat: Int,
        date: Date? = null,
        rotationAngle: Float =0f
    ) {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_date_display,null)
        val dateDisplayUpdater =
            DateDisplayUpdater(view, dateFormat, datePosition, isWideCard = false, isForCameraPreview = false)
        dateDisplayUpdater.setupDate()
        // UNSPECIFIED specs let the layout take its natural size. The layout call gives the view
        // that size, because createBitmap rejects a zero width or height.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
        view.layout(0,0,view.measuredWidth,view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        // A rotated bitmap is made only for a non-zero angle. Template creation with rotation
        // disabled passes 90.
        val drawable = if(rotationAngle!=0f){
            val rotateBitmap = bitmap.rotate(rotationAngle)
            BitmapDrawable(resources,rotateBitmap)
        }else{
            BitmapDrawable(resources,bitmap)
        }
        val imageView = ImageView(requireActivity())
        imageView.setImageDrawable(drawable)
        // The previous date image is removed first, so repeated calls leave a single overlay.
        removeDateImageFromHolder()
        addImageViewToDateHolder(imageView)
        // Kept GONE so it never shows at its unsized natural layout. updateDateLayout makes it
        // visible 100 ms later.
        imageView.visibility= View.GONE
        val gravity = getGravityBasedOnPositionDate(datePosition)
        updateDateLayout(imageView, gravity.first, gravity.second)
    }

    /**
     * The fixed id lets the overlay be looked up by id inside its holder.
     */
    private fun addImageViewToDateHolder(qrCodeDateImageView: ImageView) {
        qrCodeDateImageView.id = R.id.dateView
        dateViewHolder.addView(qrCodeDateImageView)
    }

    private fun addImageViewToQrHolder(qrCodeImageView: ImageView) {
        qrCodeImageView.id = R.id.qrCodeView
        qrCodeViewHolder.addView(qrCodeImageView)
    }

    /**
     * Shows the saved QR image when a path is given. Without one it generates a placeholder QR
     * from a single space, writes it to a temp file and shows that file instead.
     */
    private fun addQRCodeToCardView(qrCodePosition: Int, qrImagePath: String? = null) {
        val qrCodeImageView = ImageView(requireActivity())
        var qrImageUri: Uri? = qrImagePath?.let { Uri.fromFile(File(it)) }
        if (qrImageUri == null) {
            // No saved QR image: use a placeholder QR code in a temp file
            var tempQrPath: String? = null
            // generate returns a nullable bitmap. When it is null no temp file is written and
            // tempQrPath stays null.
            val qrBitmap = QRCodeGenerator(QRSettings.MODE_TEMPLATE_CREATE).generate(" ", Color.BLACK)
            if (qrBitmap != null) {
                tempQrPath = FileSaveUtil.createTempFileForQr(qrBitmap, requireActivity())
            }
            qrImageUri = Uri.parse(tempQrPath)
        }
        qrCodeImageView.setImageURI(qrImageUri)
        // Clears the earlier QR child so each call leaves one QR image in the holder.
        removeQrImageFromHolder()
        addImageViewToQrHolder(qrCodeImageView)
        qrCodeImageView.visibility = View.GONE
        val gravity = getGravityBasedOnPosition(qrCodePosition)
        updateQrCodeLayout(qrCodeImageView, gravity.first, gravity.second)
    }

    /**
     * Returns null for a null bitmap. With no matrix set it saves the bitmap unchanged. Otherwise
     * it uses adjustment-then-filter, the filter alone or the adjustment alone, so the saved file
     * matches what setColours and setFilter showed on screen.
     */
    private fun applyFilterAndSaveImageTemporarily(
        context: Context,
        bitmap: Bitmap?,
        fileName: String = "temp_filtered_image.png",
    ): Uri? {
        bitmap ?: return null
        val combinedMatrix = when {
            // clearFilters resets the matrices to identity rather than nulling them. After a
            // clear, this still takes the copy-and-draw branch, with an identity matrix.
            adjustmentMatrix != null -> adjustmentMatrix?.let { adjustment ->
                ColorMatrix(adjustment).apply { filterMatrix?.let { preConcat(it) } }
            }
            filterMatrix != null -> filterMatrix
            else -> null
        }
        return if(combinedMatrix==null){
            FileSaveUtil.saveBitmapToStorage(bitmap, FileSaveUtil.tempDirectory(context), fileName)
        }else{
            // copy returns a new mutable bitmap, which is then drawn over itself through a Paint
            // carrying the colour filter.
            val mutableBitmap = bitmap.copy(Bitmap.Config.RGB_565, true)
            Canvas(mutableBitmap).apply {
                drawBitmap(mutableBitmap, 0f, 0f, Paint().apply {
                    colorFilter = ColorMatrixColorFilter(combinedMatrix)
                })
            }
            FileSaveUtil.saveBitmapToStorage(mutableBitmap, FileSaveUtil.tempDirectory(context), fileName)
        }
    }

     /**
      * Returns false for calls within interval ms of the last accepted one. With interval 1000 and
      * lastClicked 5000, a call at 5600 returns false and a call at 6100 returns true, setting
      * lastClicked to 6100.
      */
     fun avoidMultipleClick(interval:Int=1000): Boolean {
        if (SystemClock.elapsedRealtime() - lastClicked < interval){
            return false
        }
        lastClicked = SystemClock.elapsedRealtime()
        return true
    }

    /**
     * Resets both matrices to identity and removes the view's colour filter. The isInitialized
     * guard makes it callable before the subclass has assigned the view.
     */
    fun clearFilters() {
        filterMatrix?.reset()
        adjustmentMatrix?.reset()
        if (::imageViewHolder.isInitialized)
            imageViewHolder.cropImageView.clearColorFilter()
    }

    /**
     * Runs asynchronously through uCrop's cropAndSaveImage and reports through onComplete: the
     * filtered file path, or null when nothing could be produced. An unassigned view gives null at
     * once.
     */
    fun getFilterAppliedImagePath(
        compressQuality: Int = 100,
        compressFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
        outputImageName: String,
        isCardTypeWide: Boolean = false,
        onComplete: (String?) -> Unit
    ) {
        if (::imageViewHolder.isInitialized) {
            imageViewHolder.cropImageView.cropAndSaveImage(
                compressFormat,
                compressQuality,
                object : BitmapCropCallback {

                    override fun onBitmapCropped(
                        resultUri: Uri,
                        offsetX: Int,
                        offsetY: Int,
                        imageWidth: Int,
                        imageHeight: Int,
                    ) {
                        val result = getFilteredImagePath(resultUri.path, outputImageName, isCardTypeWide)
                        onComplete(result)
                    }

                    override fun onCropFailure(t: Throwable) {
                        // A failed crop still goes through getFilteredImagePath with no input, so
                        // wide cards can fall back to the displayed drawable.
                        val result = getFilteredImagePath(null, outputImageName, isCardTypeWide)
                        onComplete(result)
                    }
                },
            )

        } else {
            onComplete(null)
        }


    }

    /**
     * First tries the cropped file: decode it with EXIF orientation, apply the colour matrices and
     * save it. If that yields no path and the card is wide, it saves the view's current drawable
     * instead. Otherwise it returns null.
     */
    private fun getFilteredImagePath(
        inputImageAbsolutePath: String?,
        outputImageName: String,
        isCardTypeWide: Boolean,
    ): String? {
        val imagePath = if (inputImageAbsolutePath != null) {
            // The EXIF orientation is applied so the pixels are upright before the filter is drawn
            // and the file is saved.
            val bitmap = ImageUtil.getBitmapApplyingExifOrientation(File(inputImageAbsolutePath))
            val outputFileUri =
                applyFilterAndSaveImageTemporarily(imageViewHolder.context, bitmap, outputImageName)

            outputFileUri?.path

        } else {
            null
        }
        if (imagePath != null) return imagePath
        else if (isCardTypeWide) {
            try {
                // The fallback takes the drawable as displayed and rotates it by the negative
                // load-time angle. An image loaded at 90 is rotated by -90. Any exception is
                // printed, and the method then returns null.
                val finalCropBitmap = imageViewHolder.cropImageView.drawable.let { it.toBitmap() }
                val resetRotatedBitmap = finalCropBitmap.rotate(-currenImageRotationAngle)
                val outputFileUri =
                    FileSaveUtil.saveBitmapToStorage(
                        resetRotatedBitmap,
                        FileSaveUtil.tempDirectory(imageViewHolder.context),
                        outputImageName
                    )
                return outputFileUri.path
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * Maps a QR position value to vertical and horizontal RelativeLayout alignment rules. Unknown
     * values fall back to bottom-right.
     */
    private fun getGravityBasedOnPosition(qrCodePosition: Int): Pair<Int, Int> {
        val gravity: Pair<Int, Int>
        gravity = if (qrCodePosition==QrCodePosition.BOTTOM_RIGHT.value){
            Pair(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT)
        } else if (qrCodePosition==QrCodePosition.TOP_RIGHT.value){
            Pair(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT)
        } else if (qrCodePosition==QrCodePosition.TOP_LEFT.value){
            Pair(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT)
        } else if (qrCodePosition==QrCodePosition.BOTTOM_LEFT.value){
            Pair(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT)
        } else {
            Pair(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT)
        }
        return gravity
    }

    /**
     * Same mapping for date positions, also falling back to bottom-right.
     */
    private fun getGravityBasedOnPositionDate(datePosition: Int): Pair<Int, Int> {
        val gravity: Pair<Int, Int>
        gravity = if (datePosition==DatePosition.BOTTOM_RIGHT.value){
            Pair(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT)
        } else if (datePosition==DatePosition.TOP_RIGHT.value){
            Pair(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT)
        } else if (datePosition==DatePosition.TOP_LEFT.value){
            Pair(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT)
        } else if (datePosition==DatePosition.BOTTOM_LEFT.value){
            Pair(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT)
        } else {
            Pair(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT)
        }
        return gravity
    }

    /**
     * Clamps uCrop's minimum scale to at least 0 before resetScaling zooms to it.
     */
    private fun getScaleForResetting(): Float {
        val minScale = imageViewHolder.cropImageView.minScale
        return if (minScale<=0){
            0f
        }else{
            minScale
        }
    }

    /**
     * Adds the QR and date holders to the image view and fills them only when enabled and the
     * template was not updated. A view can have only one parent, so the holders must not already
     * be attached elsewhere.
     */
    fun handleLayoutBasedOnTemplateType(isQRCodeEnabled: Boolean = false, isDateEnabled: Boolean = false,
                                        isRotationDisabled:Boolean = false, qrCodePosition: Int = 0,
                                        datePosition: Int = 0, dateFormat: Int = 0, isTemplateUpdated: Boolean = false,
                                        isFromTemplateCreation: Boolean = false,
                                        qrImagePath: String? = null, ) {
        if (isQRCodeEnabled && !isTemplateUpdated){
            imageViewHolder.addView(qrCodeViewHolder)
            if (isFromTemplateCreation){
                // During template creation the stored position is shifted one corner clockwise:
                // TOP_LEFT to TOP_RIGHT, TOP_RIGHT to BOTTOM_RIGHT, BOTTOM_RIGHT to BOTTOM_LEFT,
                // and any other value to TOP_LEFT.
                val newQRPosition = when (qrCodePosition) {
                    QrCodePosition.TOP_LEFT.value -> QrCodePosition.TOP_RIGHT
                    QrCodePosition.TOP_RIGHT.value -> QrCodePosition.BOTTOM_RIGHT
                    QrCodePosition.BOTTOM_RIGHT.value -> QrCodePosition.BOTTOM_LEFT
                    else -> QrCodePosition.TOP_LEFT
                }
                addQRCodeToCardView(newQRPosition.value,qrImagePath)
            }else{
                addQRCodeToCardView(qrCodePosition,qrImagePath)
            }
        }
        if (isDateEnabled && !isTemplateUpdated){
            imageViewHolder.addView(dateViewHolder)
            if (isFromTemplateCreation){
                val newDatePostion = when(datePosition){
                    DatePosition.TOP_LEFT.value -> DatePosition.TOP_RIGHT
                    DatePosition.TOP_RIGHT.value -> DatePosition.BOTTOM_RIGHT
                    DatePosition.BOTTOM_RIGHT.value -> DatePosition.BOTTOM_LEFT
                    else -> DatePosition.TOP_LEFT
                }
                // With rotation disabled, no date is passed and the date bitmap is turned 90
                // degrees. Otherwise it passes the template's createdAt, or the current time when
                // there is none.
                addDateToCardView(newDatePostion.value,dateFormat,if(isRotationDisabled) null else customFrameModel?.createdAt ?: Date(),if (isRotationDisabled) 90.0f else 0f)
            }else{
                addDateToCardView(datePosition,dateFormat,if (isRotationDisabled) null else customFrameModel?.createdAt ?: Date())
            }
        }
    }

    /**
     * Decodes the file synchronously on the calling thread; decodeFile gives null for an
     * unreadable path. Rotates only for a non-zero angle, then shows the result through Glide with
     * disk caching off and fitCenter scaling.
     */
    fun loadFrameImage( imagePath: String, imageView: ImageView, rotationAngle: Float =0f) {
        val parsedImageUri: Bitmap? = BitmapFactory.decodeFile(Uri.parse(imagePath).path)
        val scaledUri: Bitmap? = if (rotationAngle!=0f) parsedImageUri?.rotate(rotationAngle) else parsedImageUri
        Glide.with(this)
            .load(scaledUri)
            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()
            .into(imageView)
    }

     /**
      * Same as loadFrameImage but without fitCenter. Any exception is logged instead of thrown.
      */
     fun loadImage( imagePath: String, imageView: ImageView, rotationAngle: Float =0f) {
        try {
            val parsedImageUri: Bitmap? = BitmapFactory.decodeFile(Uri.parse(imagePath).path)
            val scaledUri: Bitmap? = if (rotationAngle!=0f) parsedImageUri?.rotate(rotationAngle) else parsedImageUri
            Glide.with(this)
                .load(scaledUri)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
        } catch (e: Exception) {
            Log.e(TAG, "error parsing image uri. " + e.message)
        }
    }
    /**
     * Hides uCrop's overlay, grid and frame and sets the crop aspect ratio by card type: mini
     * 0.75, square 1.0, wide 0.6666667. It then loads the image, either pre-rotated or through the
     * card-type orientation helpers.
     */
    fun loadImageForUcropView( cardType: CardType, imagePath: String, rotationAngle: Float =0f, addOrientation: Boolean = false,isFromFrameEditScreen:Boolean = false) {
        try {
            imageViewHolder.overlayView.setPadding(0, 0, 0, 0)
            imageViewHolder.overlayView.setShowCropFrame(false)
            imageViewHolder.overlayView.setShowCropGrid(false)

            imageViewHolder.cropImageView.setTransformImageListener(mImageListener)
            imageViewHolder.overlayView.visibility = View.INVISIBLE
            imageViewHolder.cropImageView.apply {
                setImageToWrapCropBoundsAnimDuration(WRAP_BOUNDS_ANIM_DURATION_IN_MS)
                val targetRatio = when(cardType){
                    CardType.MINI -> 0.75f
                    CardType.SQUARE -> 1.0f
                    CardType.WIDE -> 0.6666667f
                }
                setTargetAspectRatio(targetRatio)
                // Reports touch down and up to the listener so the host can follow edit gestures.
                setOnTouchListener { _, event ->
                    when(event.action){
                        MotionEvent.ACTION_DOWN -> {
                            this@BaseCardPreviewFragment.listener?.onImageEditOperationStarted()
                        }
                        MotionEvent.ACTION_UP -> {
                            this@BaseCardPreviewFragment.listener?.onImageEditOperationCompleted()
                        }
                    }
                    // Returning false leaves the event unconsumed, so uCrop still handles the
                    // drag, pinch and rotate.
                    false
                }
            }
        } catch (e: Exception) {
            Log.e("ucrop load error", "error parsing image uri. " + e.message)
        }
        // Stored outside the try, so the angle and flag are kept even when the view setup above
        // throws.
        currenImageRotationAngle = rotationAngle
        this.isFromFrameEditScreen = isFromFrameEditScreen
        // With an empty path only the view setup runs, and no image is loaded.
        if (imagePath.isNotEmpty()) {
            when {
                // A non-zero angle decodes and rotates the file directly and sets the bitmap,
                // bypassing the orientation helpers and setImageUri.
                currenImageRotationAngle != 0f -> {
                    val parsedImageUri = BitmapFactory.decodeFile(Uri.parse(imagePath).path)
                    val scaledUri = parsedImageUri.rotate(rotationAngle)
                    imageViewHolder.cropImageView.setImageBitmap(scaledUri)
                }

                else -> {
                    // The cache-dir file that uCrop uses as its output URI for this image.
                    val tempCroppedImageUri = Uri.fromFile(File(requireContext().cacheDir, "temp_u_crop.png"))
                    // Posted so the orientation helpers, which are given imageViewHolder, run
                    // after the view's queued work rather than during this call.
                    imageViewHolder.post {
                        val uri = when {
                            // When addOrientation is true the path is used exactly as given.
                            !addOrientation -> {
                                when(cardType){
                                    CardType.MINI -> ImageUtil.changeImageOrientationForMiniCardView(
                                        Uri.parse(imagePath),
                                        imageViewHolder
                                    )
                                    CardType.SQUARE -> ImageUtil.changeImageOrientationForCardViewSquare(
                                        Uri.parse(imagePath),
                                        imageViewHolder
                                    )
                                    else -> ImageUtil.changeImageOrientationForCardViewWide(
                                        Uri.parse(imagePath),
                                        imageViewHolder
                                    )
                                }
                            }
                            else -> Uri.parse(imagePath)
                        }
                        // A further 20 ms delay before handing the URI to uCrop.
                        Handler(
                            Looper.getMainLooper()
                        ).postDelayed({
                            imageViewHolder.cropImageView.setImageUri(uri, tempCroppedImageUri)
                        }, 20)
                    }
                }
            }
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement the listener
        // interface.
        if (context !is CardPreviewFragmentListener) {
            throw RuntimeException("$context must implement CardPreviewFragmentListener")
        } else {
            listener = context
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called for retain instance to work
        retainInstance = true
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Subclasses rebuild their content from the JSON string they are given.
     */
    abstract fun reloadData(jsonString:String)

     /**
      * Guarded so it can be called before the date holder is assigned.
      */
     fun removeDateImageFromHolder(){
        if (::dateViewHolder.isInitialized)
            removeAllChildViews(dateViewHolder)
    }

    fun removeQRCodeViewFromCard(view: View) {
        qrCodeViewHolder.removeView(view)
    }

    /**
     * Guarded so it can be called before the QR holder is assigned.
     */
    fun removeQrImageFromHolder(){
        if (::qrCodeViewHolder.isInitialized)
            removeAllChildViews(qrCodeViewHolder)
    }

    /**
     * Recursively removes child views; stops once an AdapterView has been removed.
     */
    private fun removeAllChildViews(view: ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is ViewGroup) {
                if (child is AdapterView<*>) {
                    view.removeView(child)
                    return
                } else {
                    removeAllChildViews(child)
                }
            } else {
                view.removeView(child)
            }
        }
    }

    /**
     * Rotates back to 0 degrees by the negative of the current angle, so a current 30 gives
     * postRotate(-30). It then wraps to the bounds with animation and resets the zoom.
     */
    fun resetImageview() {
        val defaultRotationAngle = 0.0
        try {
            imageViewHolder.cropImageView.postRotate((defaultRotationAngle - imageViewHolder.cropImageView.currentAngle).toFloat())
            imageViewHolder.cropImageView.setImageToWrapCropBounds(true)
            resetScaling()

        } catch (e: Exception) {
            Log.e("ucrop load error", "error parsing image uri. " + e.message)
        }
    }

    /**
     * Records startScale the first time if onLoadComplete has not already set it, then zooms to
     * the clamped minimum scale and wraps without animation.
     */
    private fun resetScaling() {
        try {
            if (startScale==null){
                startScale = imageViewHolder.cropImageView.currentScale
            }
            val cropImageView = imageViewHolder.cropImageView
            cropImageView.zoomInImage(getScaleForResetting())
            cropImageView.setImageToWrapCropBounds(false)

        } catch (e: Exception) {
            Log.e("ucrop load error", "error parsing image uri. " + e.message)
        }
    }

     /**
      * A slider value from 0 to 100 maps to -180 to +180 degrees, with 50 at 0: 75 gives 90 and 20
      * gives -108. Subtracting the current angle makes the target absolute, so at 30 degrees a
      * value of 75 posts a 60-degree rotation.
      */
     fun rotateImage(value: Int) {
        var rotationAngle = 0f
        rotationAngle = if (value < 50) {
            0 - (3.6f * (50 - value))
        } else {
            3.6f * (value - 50)
        }
        rotationAngle -= imageViewHolder.cropImageView.currentAngle
        imageViewHolder.cropImageView.postRotate(rotationAngle)
        wrapImageToBounds()
    }

     /**
      * Rotates relative to the current angle, unlike rotateImage, then animates the image back
      * inside the crop bounds.
      */
     fun rotateImageView(degrees: Float) {
        try {
            imageViewHolder.cropImageView.postRotate(degrees)
            imageViewHolder.cropImageView.setImageToWrapCropBounds(true)
        } catch (e: Exception) {
            Log.e("ucrop load error", "error parsing image uri. " + e.message)
        }

    }

    /**
     * Stores a copy of the adjustment and shows it combined with any current filter, so the filter
     * is kept.
     */
    fun setColours(colorFilter: ColorMatrix) {
        adjustmentMatrix = ColorMatrix(colorFilter)
        val combinedMatrix = ColorMatrix(colorFilter)
        filterMatrix?.let { combinedMatrix.preConcat(it) }
        if (::imageViewHolder.isInitialized)
            imageViewHolder.cropImageView.colorFilter = ColorMatrixColorFilter(combinedMatrix)
    }

     /**
      * A null matrix clears the filter. If an adjustment exists it is still shown alone, otherwise
      * the view's colour filter is set to null.
      */
     fun setFilter(matrix: ColorMatrix?) {
        filterMatrix = matrix?.let { ColorMatrix(it) }
        var combinedMatrix = matrix
        adjustmentMatrix?.let {
            combinedMatrix = ColorMatrix(it).apply { matrix?.let { filter -> preConcat(filter) } }
        }
        if (::imageViewHolder.isInitialized)
            imageViewHolder.cropImageView.colorFilter = combinedMatrix?.let { ColorMatrixColorFilter(it) }
    }

    /**
     * Converts dp to px with the system density, truncating. For example, 10 at density 2.75 gives
     * 27.
     */
    fun toPx(value: Int): Int {
        return (value * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun wrapImageToBounds(animate:Boolean = true) {
        val cropImageView = imageViewHolder.cropImageView
        cropImageView.setImageToWrapCropBounds(animate)
    }

    /**
     * Once layout has run, sizes the date image from the percentages and applies both alignment
     * rules; -1 is RelativeLayout.TRUE. With a 1000 px side, width 0.3, height 0.08 and margins
     * 0.05, it is 300 by 80 px with 50 px margins.
     */
    private fun updateDateLayout(qrCodeDateImageView: ImageView, ruleVal: Int, ruleVal1: Int) {
        // Visibility comes 100 ms later, after the posted resize, so the image does not flash at
        // its unsized natural layout.
        Handler(Looper.getMainLooper()).postDelayed({ qrCodeDateImageView.visibility = View.VISIBLE } ,100)
        qrCodeDateImageView.post {
            val updatedLayoutParam = RelativeLayout.LayoutParams(
                (innerCardSideLength * dateWidthPercent).toInt(),
                (innerCardSideLength * dateHeightPercent).toInt()
            )
            val dateMarginH = (innerCardSideLength * dateMarginHorizontalPercent).toInt()
            val dateMarginV = (innerCardSideLength * dateMarginVerticalPercent).toInt()
            updatedLayoutParam.setMargins(dateMarginH, dateMarginV, dateMarginH, dateMarginV)
            updatedLayoutParam.addRule(ruleVal,-1)
            updatedLayoutParam.addRule(ruleVal1,-1)
            qrCodeDateImageView.layoutParams = updatedLayoutParam
        }
    }

    /**
     * QR counterpart of updateDateLayout. It uses qrCodeDimenPercent for both sides, so the QR
     * image is always square.
     */
    private fun updateQrCodeLayout(qrCodeDateImageView: ImageView, ruleVal: Int, ruleVal1: Int) {
        Handler(Looper.getMainLooper()).postDelayed({ qrCodeDateImageView.visibility = View.VISIBLE } ,100)
        qrCodeDateImageView.post {
            val updatedLayoutParam = RelativeLayout.LayoutParams(
                (innerCardSideLength * qrCodeDimenPercent).toInt(),
                (innerCardSideLength * qrCodeDimenPercent).toInt()
            )
            val qrMarginH = (innerCardSideLength * qrCodeMarginHorizontalPercent).toInt()
            val qrMarginV = (innerCardSideLength * qrCodeMarginVerticalPercent).toInt()
            updatedLayoutParam.setMargins(qrMarginH,qrMarginV,qrMarginH,qrMarginV)
            updatedLayoutParam.addRule(ruleVal,-1)
            updatedLayoutParam.addRule(ruleVal1,-1)
            qrCodeDateImageView.layoutParams = updatedLayoutParam
        }
    }

    /**
     * The scale first seen after a load or a reset. It is set only while null.
     */
    var startScale:Float? = null
    /**
     * uCrop's wrap-bounds animation length. onLoadComplete waits this value minus 100 before
     * notifying.
     */
    val WRAP_BOUNDS_ANIM_DURATION_IN_MS : Long = 200
    /**
     * Keeps the image covering the crop area after each rotate or scale, except on the frame edit
     * screen. Also reports when loading finishes.
     */
    private val mImageListener = object : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {
            if (!isFromFrameEditScreen)
                imageViewHolder.cropImageView.setImageToWrapCropBounds(false)
        }

        override fun onScale(currentScale: Float) {
            if (!isFromFrameEditScreen)
                imageViewHolder.cropImageView.setImageToWrapCropBounds(false)
        }

        override fun onLoadComplete() {
            // Fades the holder to full opacity over 100 ms once uCrop has the image.
            imageViewHolder.animate().alpha(1f).setDuration(100).interpolator = AccelerateInterpolator()
            // After 100 ms it records the first scale and tells the listener the image is ready.
            Handler().postDelayed({
                if (startScale==null) {
                    startScale = imageViewHolder.cropImageView.currentScale
                }
                listener?.onImageLoadedInCardView()
            }, WRAP_BOUNDS_ANIM_DURATION_IN_MS - 100)
        }

        // Load failures are ignored, so onImageLoadedInCardView is not called for them.
        override fun onLoadFailure(e: Exception) {}

    }

    fun setImageTouchView(value: Boolean) {
        imageTouchView.isClickable= value
    }

    /**
     * Only cardAreaImageViewClick has no default, so implementers must provide it. The rest
     * default to empty bodies.
     */
    interface CardPreviewFragmentListener {
        fun rotateButtonMiniCardViewClick(){}
        fun resetButtonMiniCardViewClick(){}
        fun cardAreaImageViewClick()
        fun updateTitle(title: String, subTitle: String){}
        fun onImageEditOperationStarted(){}
        fun onImageEditOperationCompleted(){}
        fun onImageLoadedInCardView(){}
    }

    /**
     * Tag for logging plus the argument keys used to configure preview fragments.
     */
    companion object {
        const val TAG = "BaseCardPreviewFragment"

        const val INTENT_PARAM_QR_POSITION = "qrPosition"
        const val INTENT_PARAM_DATE_POSITION = "datePosition"
        const val INTENT_PARAM_DATE_FORMAT = "dateFormat"
        const val INTENT_PARAM_QR_IMAGE_PATH = "qrImagePath"
        const val INTENT_PARAM_IS_QR_CODE_ENABLED = "isQRCodeEnabled"
        const val INTENT_PARAM_IS_FOR_PRINT_PREVIEW = "isForPrintPreview"
        const val INTENT_PARAM_IS_FROM_TEMPLATE_CREATION = "isFromTemplateCreation"
        const val INTENT_PARAM_IS_FROM_TEMPLATE_PREVIEW = "isFromTempPreview"
        const val INTENT_PARAM_IS_FROM_FRAME_EDIT = "isForFrameEdit"
        const val INTENT_PARAM_IS_TOUCH_BLOCKED = "isTouchBlocked"
        const val INTENT_PARAM_IS_TEMPLATE_UPDATED = "isTemplateUpdated"
        const val INTENT_PARAM_FRAME_PATH = "framePath"
        const val INTENT_PARAM_IS_DATE_ENABLED = "isDateEnabled"
        const val INTENT_PARAM_IMAGE_PATH = "imagePath"
        const val INTENT_PARAM_IS_FROM_PRINT_HISTORY = "isFromPrintHistory"
        const val INTENT_PARAM_IS_TEMPLATE_PREVIEW = "isTemplatePreview"

    }

}
