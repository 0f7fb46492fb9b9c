package com.elsadex.instaxb2b.ui.frame

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.gesture.CardTouchListener
import metrics.roundedSize
import font.TypefaceLoader
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.texteditor.TextStyleBuilder
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

private var customFrameEntity: CustomFrameEntity? = null
private var dateFormat: Int = 0
private var datePosition: Int = 0
var datePositionCoordinatesModel: PositionCoordinatesModel? = null
private var horizondalMargin: Float = 0f
private var isDateEnabled: Boolean = false
private var isQRCodeEnabled: Boolean = false
lateinit var layoutBinding: ActivityFrameImageEditBinding
private var qrPosition: Int = 0
var qrPositionCoordinatesModel: PositionCoordinatesModel? = null
var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null
lateinit var textEditor: TextEditor
private lateinit var touchListener: CardTouchListener
private var verticalMargin: Float = 0f
lateinit var currentCardType: CardType
lateinit var editMode: EditMode

/** Enables smooth drag for QR/Date; blocks overlap during drag */
private fun enableDragForQrAndDate(
    view: ImageView,
    otherView: ImageView,
    label: TextView,
    mode: EditMode
) {
    var dX = 0f
    var dY = 0f
    var validEdit = false

    view.setOnTouchListener { v, event ->

        // Only react while the matching edit mode is active
        if (editMode != mode) {
            return@setOnTouchListener false
        }

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                // Stores the finger's offset from the view's top-left so the view does not jump
                // under the finger on the first MOVE.
                dX = event.rawX - v.x
                dY = event.rawY - v.y
                // MOVE and UP are ignored unless this listener saw the DOWN, so a gesture begun
                // while another mode was active cannot drag the view.
                validEdit = true
                true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!validEdit) return@setOnTouchListener false

                // Saved so the move can be undone when the new spot overlaps the other view.
                val oldX = view.x
                val oldY = view.y

                // Temporarily move the view
                view.x = event.rawX - dX
                view.y = event.rawY - dY

                // --- PREVENT OVERLAP DURING DRAG ---
                if (checkOverlap()) {
                    // Revert to old safe position
                    view.x = oldX
                    view.y = oldY
                    Toast.makeText(
                        this@FrameImageEditActivity,
                        getString(R.string.txt_qr_date_overlap_msg),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnTouchListener true
                }

                true
            }

            MotionEvent.ACTION_UP -> {
                if (!validEdit) return@setOnTouchListener false

                // After 1 second, turn off edit mode unless the views overlap
                view.postDelayed({
                    if (checkOverlap()) {
                        Toast.makeText(
                            this@FrameImageEditActivity,
                            getString(R.string.txt_qr_date_overlap_msg),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Position is valid, turn off edit mode
                        editMode = EditMode.NONE
                        updateButtonState()
                    }
                }, 1000)

                true
            }

            else -> false
        }
    }
}

/** Calculates layout margins dynamically */
private fun calculateBuffer() {
    layoutBinding.templateContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed on the first callback so the margins are computed once, after the container
            // has its real size.
            layoutBinding.templateContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Converts the margin from frame units to container pixels. For example, a margin of
            // 20 on a frame 400 wide, shown in an 800 px container, gives 40 px.
            horizondalMargin =
                CompositeImageUtil(this@FrameImageEditActivity).getContentMargin(currentCardType).horizontalMargin /
                        currentCardType.frameSize.width * layoutBinding.templateContainer.width
            verticalMargin =
                CompositeImageUtil(this@FrameImageEditActivity).getContentMargin(currentCardType).verticalMargin /
                        currentCardType.frameSize.height * layoutBinding.templateContainer.height
        }
    })
}

/**
 * The boxes count as overlapping only when they intersect and the overlap is more than 1 px on
 * each axis. Strict comparisons mean shared edges never count. For example, QR spanning x 0..100
 * and date at x 99..150 overlap by 1 px, so qrRight - dateLeft = 1 fails the > 1 test and no
 * overlap is reported. Positions are truncated to Int first.
 */
private fun checkOverlap(): Boolean {
    // Get the position of QR code image view relative to the template container
    val qrImageView = layoutBinding.qrImageView
    val qrPosition = getImageViewPositionRelativeToView(qrImageView, layoutBinding.templateContainer)
    val qrLeft = qrPosition.x.toInt()
    val qrTop = qrPosition.y.toInt()

    // Get the position of Date image view relative to the template container
    val dateImageView = layoutBinding.dateImageView
    val datePosition = getImageViewPositionRelativeToView(dateImageView, layoutBinding.templateContainer)
    val dateLeft = datePosition.x.toInt()
    val dateTop = datePosition.y.toInt()

    // Get the sizes of QR code and Date image views
    val qrWidth = layoutBinding.qrImageView.width
    val qrHeight = layoutBinding.qrImageView.height
    val dateWidth = layoutBinding.dateImageView.width
    val dateHeight = layoutBinding.dateImageView.height

    // Calculate right and bottom edges
    val qrRight = qrLeft + qrWidth
    val qrBottom = qrTop + qrHeight
    val dateRight = dateLeft + dateWidth
    val dateBottom = dateTop + dateHeight

    // Check if the bounds overlap - date should not be inside or touch QR
    return (qrLeft < dateRight && qrRight > dateLeft &&
            qrTop < dateBottom && qrBottom > dateTop) &&
            // Additional check: the overlap must be more than one pixel on each axis
            (qrRight - dateLeft > 1 && dateRight - qrLeft > 1 &&
                    qrBottom - dateTop > 1 && dateBottom - qrTop > 1)
}

private fun createCompositUri(url: String?, isOkay: Boolean? = false): String? {
    val bm = url?.let { url ->
        ImageUtil.uriToBitmap(Uri.parse(url), this@FrameImageEditActivity)
    }

    val mergedImage = CompositeImageUtil(this).run {
        customFrame = customFrameEntity
        createMergedImage1(
            bm,
            null,
            currentCardType,
            if (isOkay == true) false else isDateEnabled,
            datePositionCoordinatesModel,
            datePosition,
            dateFormat,
            if (isOkay == true) false else isQRCodeEnabled,
            qrPositionCoordinatesModel,
            qrPosition,
            baseBitmapGenrated = true
        )
    }
    // Returns null when the merge produces no bitmap. A null url passes a null base bitmap to the
    // merge.
    return mergedImage?.let { bmp ->
        CompositeImageUtil(this).getUriFromBitmap(bmp, this).toString()
    }

}

private fun enableDateEdit() {
    editMode = EditMode.DATE_EDIT
    updateButtonState()
    layoutBinding.bottomMenuContainer.okBtn.text = getString(R.string.M_layout_btn_ok)
    layoutBinding.bottomMenuContainer.FrameImageEditBottomMenuControls.show()
    updateMenuSelectionFor(
        layoutBinding.bottomMenuContainer.dateIcon,
        layoutBinding.bottomMenuContainer.dateLabel,
        layoutBinding.dateImageView,
    )
    layoutBinding.btnTextAdd.gone()
    // This replaces the QR view's drag listener, so dragging QR needs the drag listener installed
    // again after date editing.
    layoutBinding.qrImageView.setOnTouchListener { v, event -> ignoreDateEditTouch(v, event) }
    disableFrameTouchClick()
}

/** Removes borders from all frame images */
private fun clearFrameBorder() {
    selectedCompositeImageList?.forEach { model ->
        findViewById<ActualSizeImageView>(model.viewId).foreground = null
    }
}

private fun enableDragForFrame(dragImageView: ActualSizeImageView) {
    touchListener.draggedView = dragImageView
}

private fun calculateMinAndMaxScaleFactor(model: MultipleImageClass?) {
    if (model == null || model.originalFrameSize == null) return
    // Returns early for a null model or frame size, leaving the scales unchanged. For example,
    // with frameWidth 600 and x 1200, minScale = 0.01 * 600 / 1200 = 0.005.
    model.minScale =
        0.01f * model.originalFrameSize!!.frameWidth / getOriginalFrameSize((model.imageUri)).x.toFloat()
    model.maxScale =
        10.0f * model.originalFrameSize!!.frameWidth / getOriginalFrameSize((model.imageUri)).y.toFloat()
}

/** Disables touch effect for frame images */
private fun disableFrameTouchClick() {
    selectedCompositeImageList?.forEach { model ->
        findViewById<ActualSizeImageView>(model.viewId).apply {
            // Frame images stop responding to clicks, and their touch listener is replaced so they
            // cannot be dragged.
            isClickable = false
            setOnTouchListener { v, event -> ignoreFrameTouch(v, event) }
        }
    }
}

private fun createTempLayoutScreenshotFileFrames(containerId: Int, containerId2: Int): Uri? {
    val rootView: View? =
        findViewById(containerId)
    val rootView2: View? =
        findViewById(containerId2)

    if (rootView == null || rootView2 == null) return null
    // createBitmap throws for a zero width or height, so capture waits until layout has run.
    if (rootView.width == 0 || rootView.height == 0) return null // Not laid out yet

    var file: File? = null
    try {

        val textViews = ArrayList<View>()

        rootView.findViewsWithText(textViews, "", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Other views are hidden before drawing so only the wanted content lands in the capture.
        // They are shown again after the file is written.
        hideOtherViews(rootView as ViewGroup, containerId2)
        // Create bitmap
        val bitmap =
            Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)

        // Draw everything
        val canvas = Canvas(bitmap)
        rootView.draw(canvas)

        // Save file
        val filename =
            "temp_layout_screenshot${System.currentTimeMillis()}.png"
        file = File(cacheDir, filename)
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()

        // Restore visibility after capturing
        showAllViews(rootView)


    } catch (e: IOException) {
        e.printStackTrace()
    }

    return file?.let { Uri.fromFile(it) }
}


private fun createTempLayoutScreenshotFile(view: View): Uri {
    var file: File? = null
    with(layoutBinding) {
        try {
            // Clears the selection borders so they do not appear in the captured image.
            qrImageView.foreground = null
            dateImageView.foreground = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    try {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        val filename = "temp_layout_screenshot${System.currentTimeMillis()}.png"
        val cacheDir = cacheDir
        file = File(cacheDir, filename)
        val fos = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return Uri.fromFile(file)
}


private fun createTextview(textProperties: TextProperties, text: String) {
    val styledText = TextStyleBuilder().apply {
        withTextColor(textProperties.textColor)
        withBackgroundColor(textProperties.backgroundColor)
        withGravity(textProperties.alignment)
        try {
            // A font that fails to load is skipped, and the text is still added with the default
            // font.
            TypefaceLoader.loadTypeface(this@FrameImageEditActivity, textProperties.typeface)?.let { font ->
                withTextFont(font)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (textProperties.hasShadow) withShadow()
    }
    // Add text to TextEditor
    textEditor.addText(text, styledText, textProperties)
}

private fun calculateTextviewPosition(properties: TextProperties, frame: FrameLayout?) {
    // Posted so it runs after the next layout pass, when the text container's measured and actual
    // sizes are set.
    layoutBinding.templateContainer.post { adjustTextSizeOnSelectedCard(this, properties, frame) }
}

private fun convertIntToPx(dp: Int): Int {
    // Uses the system display metrics, not this activity's resources, and truncates the result.
    // For example, 10 dp at density 1.5 gives 15 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
private fun createResizedBitmap(original: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
    // The two axes scale independently, so the aspect ratio can change. For example, 200x100
    // resized to 100x100 gives scaleX 0.5 and scaleY 1.
    val scaleX = newWidth / original.width.toFloat()
    val scaleY = newHeight / original.height.toFloat()

    val matrix = Matrix()
    matrix.postScale(scaleX, scaleY)

    return Bitmap.createBitmap(
        newWidth.roundedSize(),
        newHeight.roundedSize(),
        Bitmap.Config.ARGB_8888
    ).also { resized ->
        Canvas(resized).drawBitmap(original, matrix, null)
    }
}

companion object {

    /** Ensures pressing the QR view does nothing in DATE_EDIT mode */
    private fun ignoreDateEditTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        // Returning false leaves the touch unconsumed, so the QR view takes no drag action while
        // the date is being edited.
        return false
    }

    /** Ensures pressing frame views does nothing while they are disabled */
    private fun ignoreFrameTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        return false
    }

    /** Positions the text layout on the selected card */
    private fun adjustTextSizeOnSelectedCard(
        activity: FrameImageEditActivity,
        textProperties: TextProperties,
        frameLayout: FrameLayout?,
    ) {
        // Stays 0 on an axis whose position is null, which puts the text at the container's left
        // or top edge.
        var x0 = 0f
        var y0 = 0f

        // --> X Position Calculation <--
        textProperties.xPosition?.let { x ->
            x0 = activity.getDimention(
                activity.layoutBinding.textContainer.measuredWidth.toFloat(),
                x.toFloat(),
                activity.currentCardType.frameSize.width
            )
        }
        // --> Y Position Calculation <--
        textProperties.yPosition?.let { y ->
            y0 = activity.getDimention(
                activity.layoutBinding.textContainer.measuredHeight.toFloat(),
                y.toFloat(),
                activity.currentCardType.frameSize.height
            )
        }
        // Scales from frame units to container pixels, using the container width over the card's
        // frame width.
        val left = (activity.layoutBinding.textContainer.width.toFloat() / activity.currentCardType.frameSize.width) * x0
        val top = (activity.layoutBinding.textContainer.height.toFloat() / activity.currentCardType.frameSize.height) * y0
        frameLayout?.x = left
        frameLayout?.y = top
    }

}
}
