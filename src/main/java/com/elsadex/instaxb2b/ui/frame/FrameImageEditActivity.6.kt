package com.elsadex.instaxb2b.ui.frame

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.net.toUri
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.SquareCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.ui.home.util.DateDisplayUpdater
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions.rotate
import common.ConnectedDevice

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

    lateinit var currentCardType: CardType
    private var templateType: TemplateType? = null
    private var qrImagePath: String? = null

    private var qrPosition: Int = 0

    private var isDateEnabled: Boolean = false
    private var dateFormat: Int = 0
    private var datePosition: Int = 0

    lateinit var layoutBinding: ActivityFrameImageEditBinding

    private var fragment: BaseCardPreviewFragment? = null

    private var isQRCodeEnabled: Boolean = false

    lateinit var textEditor: TextEditor
    private var textEditList: ArrayList<TextProperties>? = null

    var datePositionCoordinatesModel: PositionCoordinatesModel? = null
    var qrPositionCoordinatesModel: PositionCoordinatesModel? = null

    private var savedTextList: ArrayList<TextProperties>? = null
    private var savedImageList: ArrayList<MultipleImageClass>? = null

    private var savedQRModel: PositionCoordinatesModel? = null

    var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null

    private fun loadPreviewAfterLayout() {
        val targetLayout = layoutBinding.frameTextLayout
        val uri = createTempLayoutScreenshotFile(targetLayout)
        val compositeUri = createCompositUri(uri.toString())
        // A null composite URI is passed on as an empty path.
        loadFramePreviewFor(currentCardType, compositeUri ?: "")
    }

    private fun loadFramePreviewFor(type: CardType, path: String?) {
        val isQREnabled = isQRCodeEnabled
        val isDateEnabled = isDateEnabled
        val qrPosition = qrPosition
        val datePosition = datePosition
        val dateFormat = dateFormat
        val qrPath = qrImagePath

        // CREATE opens the fragment in preview mode and EDIT in edit mode. Any other template type
        // leaves both false.
        val isPreview = templateType == TemplateType.CREATE
        val isEdit = templateType == TemplateType.EDIT

        fragment = when (type) {
            CardType.MINI -> {
                MiniCardPreviewFragment.newInstance(
                    path ?: "", isPreview = isPreview, isEdit = isEdit,
                    qrCodeEnabled = isQREnabled, dateEnabled = isDateEnabled,
                    qrPosition = qrPosition, datePosition = datePosition,
                    dateFormat = dateFormat, qrImagePath = qrPath,
                    datePositionCoordinatesModel = datePositionCoordinatesModel, qrPositionCoordinatesModel = qrPositionCoordinatesModel
                )
            }
            CardType.SQUARE -> {
                SquareCardPreviewFragment.newInstance(
                    path ?: "", isPreview = isPreview, isEdit = isEdit,
                    qrCodeEnabled = isQREnabled, dateEnabled = isDateEnabled,
                    qrPosition = qrPosition, datePosition = datePosition,
                    dateFormat = dateFormat, qrImagePath = qrPath,
                    datePositionCoordinatesModel = datePositionCoordinatesModel, qrPositionCoordinatesModel = qrPositionCoordinatesModel
                )
            }
            CardType.WIDE -> {
                WideCardPreviewFragment.newInstance(
                    path ?: "", isPreview = isPreview, isEdit = isEdit,
                    qrCodeEnabled = isQREnabled, dateEnabled = isDateEnabled,
                    qrPosition = qrPosition, datePosition = datePosition,
                    dateFormat = dateFormat, qrImagePath = qrPath,
                    datePositionCoordinatesModel = datePositionCoordinatesModel, qrPositionCoordinatesModel = qrPositionCoordinatesModel
                )
            }
        }

        // Committing after the activity state is saved throws IllegalStateException. The preview
        // is then skipped instead of crashing.
        try {
            supportFragmentManager.beginTransaction().also {
                it.replace(R.id.alertPreviewContainer, fragment!!, "")
            }.commit()
        } catch (alreadySaved: IllegalStateException) {
            alreadySaved.printStackTrace()
        }
    }

    private fun loadMultipleFrameInOrder(list: ArrayList<MultipleImageClass>) {
        list.forEach {
            // Entries without an image URI are skipped. The button state is updated once after all
            // frames are loaded.
            if (it.imageUri != null) {
                val imageView = findViewById<ActualSizeImageView>(it.viewId)
                loadFrameImage(uriPath = it.imageUri!!, imageView = imageView, positionCoordinatesModel = it.positionCoordinatesModel)
            }
        }
        updateButtonState()
    }

    /**
     * Draws the date layout into a bitmap and shows it in the date image view.
     * @param rotationAngle rotation angle
     */
    private fun loadDate(measuredSize: Int, dateSize: Int, rotationAngle: Float = 0f) {
        val inflaterView: View = LayoutInflater.from(this).inflate(R.layout.layout_date_display, null)
        DateDisplayUpdater(inflaterView, dateSize, measuredSize, false, false).setupDate()
        // UNSPECIFIED lets the date view take its natural size. The layout call then gives it a
        // non-zero width and height for createBitmap.
        inflaterView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        inflaterView.layout(0, 0, inflaterView.measuredWidth, inflaterView.measuredHeight)
        val bitmap = Bitmap.createBitmap(inflaterView.width, inflaterView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        inflaterView.draw(canvas)
        val drawable: BitmapDrawable = if (rotationAngle != 0f) {
            // Create Bitmap rotated by certain angle
            val rotatedBitmap: Bitmap = bitmap.rotate(rotationAngle)
            // Create Drawable of the rotated bitmap
            BitmapDrawable(resources, rotatedBitmap)
        } else {
            // Inflated view has been drawn on the bitmap, now create Drawable
            BitmapDrawable(resources, bitmap)
        }

        layoutBinding.dateImageView.setImageDrawable(drawable)
    }

    private fun loadEnlargedImage(bitmap: Bitmap, device: ConnectedDevice): Bitmap {
        // The device's x and y are used as the target width and height.
        return createResizedBitmap(bitmap, device.x.toFloat(), device.y.toFloat())
    }

    /**
     * Load frame image from the given URI.
     *
     * @param uriPath the image frame URI
     * @param imageView the view to hold image
     * @param rotationDegree the image frame rotation value
     */
    private fun loadFrameImage(
        uriPath: String, imageView: ActualSizeImageView,
        rotationDegree: Float = 0f, isInitialLoad: Boolean = false,
        positionCoordinatesModel: PositionCoordinatesModel?
    ) {

        val bitmap = BitmapFactory.decodeFile(uriPath.toUri().path)

        val rotatedBitmap = if (rotationDegree != 0f) {
            // Create Bitmap rotated by certain angle
            bitmap.rotate(rotationDegree)
        } else {
            bitmap
        }

        val canvasSize = getCalculatedFrameSize(rotatedBitmap)
        val enlargedBitmap = loadEnlargedImage(bitmap, canvasSize)
        // Both sides are multiplied by ten before comparing with the card frame size. A 60x80
        // bitmap counts as 600x800, so only frames under a tenth of the card frame in both
        // dimensions take the small-frame path.
        val bitmapWidth = bitmap.width * 10
        val bitmapHeight = bitmap.height * 10

        // Frames far smaller than the card frame are loaded as small frames
        if (bitmapWidth < currentCardType.frameSize.width && bitmapHeight < currentCardType.frameSize.height) {
            loadSmallFrame(enlargedBitmap, imageView, positionCoordinatesModel)
        } else {
            loadFrameAndCalculateScaleFactor(bitmapToLoad = enlargedBitmap, imageView = imageView, frameModel = positionCoordinatesModel)
        }
    }

    private fun isQrEdited(context: FrameImageEditActivity): Boolean =
        context.isQRCodeEnabled && (context.savedQRModel?.xPosition != (context.intent.getSerializableExtra("qrPosition") as PositionCoordinatesModel).xPosition || context.savedQRModel?.yPosition != (context.intent.getSerializableExtra("qrPosition") as PositionCoordinatesModel).yPosition)

    private fun isOriginalImageEdited(mic: MultipleImageClass): Boolean {
        val previousMic = savedImageList?.firstOrNull { it.viewId == mic.viewId }

        if (previousMic != null) {
            // Saved initial position and fit scale are compared with the current position and
            // scale. A view id with no saved entry counts as unedited.
            return previousMic.positionCoordinatesModel?.initialXPosition != mic.positionCoordinatesModel?.xPosition ||
                    previousMic.positionCoordinatesModel?.initialYPosition != mic.positionCoordinatesModel?.yPosition ||
                    previousMic.positionCoordinatesModel?.fitScaleFactor != mic.positionCoordinatesModel?.scaleFactor
        }
        return false
    }

    private fun isFrameEdited(context: FrameImageEditActivity): Boolean {
        if (context.selectedCompositeImageList?.isNotEmpty() == true) {
            context.savedImageList?.forEachIndexed { index, model ->
                val current = context.selectedCompositeImageList!![index]
                if (model.positionCoordinatesModel?.xPosition != current.positionCoordinatesModel?.xPosition ||
                    model.positionCoordinatesModel?.yPosition != current.positionCoordinatesModel?.yPosition ||
                    model.positionCoordinatesModel?.scaleFactor != current.positionCoordinatesModel?.scaleFactor
                ) {
                    return true
                }
            }
        }
        return false
    }

    private fun isTextEdited(context: FrameImageEditActivity): Boolean {
        // Text counts as edited only when some text exists and the current properties differ from
        // the saved list. Wrapping in ArrayList makes the comparison element by element.
        return (context.getAddedTextCount() != 0 ||
                !context.textEditList.isNullOrEmpty()) &&
                ArrayList(context.textEditor.textProperties) != context.savedTextList
    }

    private fun isPreviousPositionFound(positionCoordinatesModel: PositionCoordinatesModel?) =
        positionCoordinatesModel?.scaleFactor != null

    private fun loadFrameAndCalculateScaleFactor(bitmapToLoad: Bitmap?, imageView: ActualSizeImageView, frameModel: PositionCoordinatesModel?) {
        clearFrameBorder()
        calculateMinAndMaxScaleFactor(mic = getSelectedFrame(imageView.id))
        // A saved scale means this frame was placed before. Its old position is restored before
        // the bitmap is assigned below.
        if (isPreviousPositionFound(frameModel)) {
            translateFrameToPreviousPosition(imageView = imageView, isRotationEnabled = false, model = frameModel)
        }
        imageView.setBitmapLoadCompleteListener(object : ActualSizeImageView.BitmapLoadCompleteListener {
            override fun onBitmapLoadComplete(bitmap: Bitmap) {
                // Only a frame without a saved scale gets the fit scale. Setting scaleFactor here
                // makes later loads take the restore path above.
                if (!isPreviousPositionFound(frameModel)) {
                    // The fit scale is the smaller of the two container-to-view ratios, so the
                    // whole view fits. For example, a 1000x800 container and a 500x200 view give
                    // min(2.0, 4.0) = 2.0, and temp, fit and current scale all start at 2.0.
                    frameModel?.tempScaleFactor = minOf(layoutBinding.templateContainer.width.toFloat() / imageView.width, layoutBinding.templateContainer.height.toFloat() / imageView.height)
                    frameModel?.fitScaleFactor = frameModel?.tempScaleFactor
                    frameModel?.scaleFactor = frameModel?.fitScaleFactor

                    saveOriginalPositions(model = frameModel, imageView = imageView)
                }

                if (bitmapToLoad != null) {
                    imageView.apply {
                        scaleX = frameModel?.tempScaleFactor ?: 1f
                        scaleY = frameModel?.tempScaleFactor ?: 1f
                    }

                    // Set only once, so the first fit scale stays as the initial value on later
                    // loads.
                    if (frameModel != null && frameModel.initialScaleFactor == null) frameModel.initialScaleFactor = frameModel.tempScaleFactor
                    loadPreview()
                }

                // Each position model is copied as well, so later moves of the live list do not
                // change this snapshot, which the edit checks compare against.
                savedImageList = selectedCompositeImageList?.map { mic ->
                    mic.copy(positionCoordinatesModel = mic.positionCoordinatesModel?.copy())
                } as ArrayList<MultipleImageClass>
            }
        })

        imageView.setImageBitmap(bitmapToLoad)
    }

    private fun loadPreview() {
        // Posting defers the screenshot until after the pending layout pass, so frameTextLayout
        // has its measured size.
        layoutBinding.frameTextLayout.post { loadPreviewAfterLayout() }
    }

}
