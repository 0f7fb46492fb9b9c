package com.elsadex.instaxb2b.ui.frame

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import app.gesture.CardTouchListener
import app.media.MediaHelper
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.QRSettings
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.Helper
import com.elsadex.instaxb2b.util.qrCode.QRCodeGenerator

// Members used below and declared elsewhere in this class:
//   private fun clearFrameBorder()
//   private fun findImageItemById(id: Int): MultipleImageClass?
//   fun getDimention(f: Float, f1: Float, f2: Float): Float
//   private fun getImageViewPositionRelativeToView(view: ImageView, view1: View): Pair<Int, Int>
//   fun getSelectedFrame(index: Int): MultipleImageClass?
//   private fun isPreviousPositionFound(model: PositionCoordinatesModel?): Boolean
//   private fun loadPreview()
//   private fun moveImageViewByDirection(mode: EditMode, qrImageView: ImageView, dateImageView: ImageView, frameImageView: ImageView?, containerHeight: Int, containerHeight1: Int, frameLayoutHeight: Int, direction: String)
//   private fun saveOriginalPositions(model: PositionCoordinatesModel?, view: ActualSizeImageView)
//   private fun translateFrameToPreviousPosition(imageView: ImageView, animate: Boolean, model: PositionCoordinatesModel?)
//   fun updateFrameBorder(imageView: ImageView)
//   private fun updateFrameBorderDashed(imageView: ImageView)
//   private fun updateResetButtonState()
class FrameImageEditActivity : BaseActivity() , BaseCardPreviewFragment.CardPreviewFragmentListener {

    /**
     * Snapshot of the frame list taken after each small-frame load; each item and its position
     * model are copied, so later edits to the live list do not change it.
     */
    private var savedImageList: java.util.ArrayList<MultipleImageClass>? = null
    var selectedCompositeImageList: java.util.ArrayList<MultipleImageClass>? = null

  var selectedFrame: Int = -1
    var qrPositionCoordinatesModel: PositionCoordinatesModel? = null
    var datePositionCoordinatesModel: PositionCoordinatesModel? = null
    private lateinit var textEditor: TextEditor
    private var verticalMargin = 0f
    private var horizondalMargin = 0f
    private lateinit var editMode: EditMode
    private lateinit var layoutBinding: ActivityFrameImageEditBinding


    private lateinit var currentCardType: CardType


    /**
     * Generates a sample QR code and loads it into qrImageView
     */
    private fun loadQrImage() {

        // Encodes a fixed sample payload so the template shows a QR image of realistic size
        // without real data.
        val qrCodeGenerator = QRCodeGenerator(QRSettings.MODE_TEMPLATE_CREATE)
        val genearteQRCode: Bitmap? =
            qrCodeGenerator.generate("HTTPS://SAMPLE.EXAMPLE/00000000000000000000000000000000", Color.BLACK)
        val fileForQr = genearteQRCode?.let {
            FileSaveUtil.createTempFileForQr(it, this)
        }

        // The QR reaches the view through a temporary file, so the view is given the file's URI
        // instead of the bitmap.
        val uri: Uri = Uri.parse(fileForQr)
        layoutBinding.qrImageView.setImageURI(uri)
    }
    private fun loadSmallFrame(
        bitmapToLoad: Bitmap,
        imageView: ActualSizeImageView,
        frameModel: PositionCoordinatesModel?
    ) {
        clearFrameBorder()
        // A frame with a stored position is moved there before its bitmap is set, so it does not
        // first appear at the default spot.
        if (isPreviousPositionFound(frameModel)) {
            translateFrameToPreviousPosition(imageView, false, frameModel)
        }
        // The listener is set before setImageBitmap so the load-complete callback cannot be
        // missed.
        imageView.setBitmapLoadCompleteListener(object : ActualSizeImageView.BitmapLoadCompleteListener {
            override fun onBitmapLoadComplete(bitmap: Bitmap) {
                // Only a frame with no stored position gets default scaling: its frame's maxScale
                // becomes the temp, fit and current scale, and that state is saved as the
                // original.
                if (!isPreviousPositionFound(frameModel)) {
                    frameModel?.tempScaleFactor = getSelectedFrame(imageView.id)?.maxScale!!;

                    frameModel?.fitScaleFactor = frameModel?.tempScaleFactor;
                    frameModel?.scaleFactor = frameModel?.fitScaleFactor;
                    saveOriginalPositions(frameModel, imageView)
                }
                // With no position model, the view stays at scale 1.
                imageView.scaleX = frameModel?.tempScaleFactor ?: 1.0f
                imageView.scaleY = frameModel?.tempScaleFactor ?: 1.0f
                // Set only on the first load; later loads keep the first scale as the initial
                // value.
                if (frameModel?.initialScaleFactor == null) {
                    frameModel?.initialScaleFactor = frameModel?.tempScaleFactor
                }

                loadPreview()
                savedImageList = selectedCompositeImageList?.map {
                    it.copy(positionCoordinatesModel = it.positionCoordinatesModel?.copy())
                } as java.util.ArrayList<MultipleImageClass>

            }
        })
        imageView.setImageBitmap(bitmapToLoad)
    }



    private fun longClickForMoveImage(direction: String, view: View) {


        // Repeats the move every 100 ms, with the first step after 100 ms, until the finger lifts.
        Handler().apply {
            val runnable: Runnable = object : Runnable {
                override fun run() {
                    val qrImageView: ImageView = layoutBinding.qrImageView
                    val dateImageView: ImageView = layoutBinding.dateImageView

                    // Only frame editing moves a frame view; in QR or date mode the frame argument
                    // is null.
                    val frameImageView: ActualSizeImageView? = if (editMode == EditMode.FRAME_EDIT) {
                        getSelectedFrame(selectedFrame)?.run {
                            findViewById<ActualSizeImageView>(this.viewId)
                        }
                    } else {
                        null
                    }
                    moveImageViewByDirection(
                        editMode, qrImageView, dateImageView, frameImageView,
                        layoutBinding.qrDateContainer.height,
                        layoutBinding.qrDateContainer.height,
                        layoutBinding.multipleFrameLayout.height, direction
                    )

                    // Re-posts itself, so one long press keeps moving the view until the callback
                    // is removed.
                    postDelayed(this, 100)
                }
            }
            postDelayed(runnable, 100)
            // Stops the repeated move once the finger is lifted or the touch is cancelled
            view.setOnTouchListener { v, event -> onLongClickTouch(this, runnable, v, event) }
        }
    }

    private fun onLongClickTouch(handler: Handler, runnable: Runnable, view: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(runnable)
        }
        // Returns false so the event is not consumed and the button still handles its own press
        // and click.
        return false
    }

    internal fun modifyCurrentEditorText(view: View?, text: String) {
        textEditor.editText(view, text)
    }

    /*
     * Moves any view with animate
     * Snap back to boundry if view goes outside
     */

    private fun moveImageView(imageView: ImageView? = null, delta: Float, direction: String) {
        try {
            // animate() returns the same animator for a view each time, so this listener also
            // covers the steps started below.
            imageView?.animate()?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    updateFrameBorder(imageView)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    updateFrameBorderDashed(imageView)
                    // When a move ends, the new position is written into the model for the current
                    // mode, so a saved template keeps it.
                    when (editMode) {

                        EditMode.FRAME_EDIT -> {
                            // Without a composite list there is no frame item to update, and the
                            // move is not recorded.
                            val foundItem = if (selectedCompositeImageList != null) {
                                findImageItemById(imageView.id)
                            } else {
                                null
                            }
                            foundItem?.positionCoordinatesModel?.apply {
                                xPosition = getDimention(
                                    layoutBinding.templateContainer.measuredHeight.toFloat(),
                                    imageView.x,
                                    currentCardType.frameSize.height.toFloat()
                                )
                            }
                            foundItem?.positionCoordinatesModel?.apply {
                                yPosition = getDimention(
                                    layoutBinding.templateContainer.measuredHeight.toFloat(),
                                    imageView.y,
                                    currentCardType.frameSize.height.toFloat()
                                )
                            }
                            foundItem?.apply { imageEdited = true }
                        }

                        EditMode.QR_EDIT -> {
                            // QR and date positions are measured relative to templateContainer,
                            // not to the view's direct parent.
                            qrPositionCoordinatesModel?.apply {


                                xPosition = getDimention(
                                    layoutBinding.templateContainer.measuredWidth.toFloat(),
                                    getImageViewPositionRelativeToView(
                                        imageView,
                                        layoutBinding.templateContainer
                                    ).first.toFloat(),
                                    currentCardType.frameSize.width.toFloat()
                                )
                            }
                            qrPositionCoordinatesModel?.apply {


                                yPosition = getDimention(
                                    layoutBinding.templateContainer.measuredHeight.toFloat(),
                                    getImageViewPositionRelativeToView(
                                        imageView,
                                        layoutBinding.templateContainer
                                    ).second.toFloat(),
                                    currentCardType.frameSize.height.toFloat()
                                )
                            }
                        }

                        EditMode.DATE_EDIT -> {
                            datePositionCoordinatesModel?.apply {


                                xPosition = getDimention(
                                    layoutBinding.templateContainer.measuredWidth.toFloat(),
                                    getImageViewPositionRelativeToView(
                                        imageView,
                                        layoutBinding.templateContainer
                                    ).first.toFloat(),
                                    currentCardType.frameSize.width.toFloat()
                                )
                            }
                            datePositionCoordinatesModel?.apply {

                                yPosition = getDimention(
                                    layoutBinding.templateContainer.measuredHeight.toFloat(),
                                    getImageViewPositionRelativeToView(
                                        imageView,
                                        layoutBinding.templateContainer
                                    ).second.toFloat(),
                                    currentCardType.frameSize.height.toFloat()
                                )
                            }


                        }
                        else -> {}
                    }
                    // Runs after every finished move in every mode, so the reset button follows
                    // each change.
                    updateResetButtonState()
                }

            })

            // Size of one step; each step animates over 200 ms.
            val deltaDp: Float = Helper.pxtodp(0.8f)
            val sizeProfile = CompositeImageUtil(this@FrameImageEditActivity).getContentMargin(currentCardType)


            // The parent must be a ConstraintLayout; otherwise, or when imageView is null, the
            // cast throws, the catch below takes it and nothing moves.
            val superParent = imageView?.parent as ConstraintLayout
            imageView?.run {
                // Negative when the scaled view is larger than its parent. Example: parent 1000,
                // view 800 at scale 1.5 gives 1000 - 1200 = -200.
                val heightDiff = superParent.height - (this.height * MediaHelper.getImageScale(this))
                val widthDiff = superParent.width - (this.width * MediaHelper.getImageScale(this))
                val draggedId = CardTouchListener.draggedViewId
                // Only "up", "down", "left" and "right" move the view; any other string does
                // nothing.
                when (direction) {
                    "up" -> {
                        // Inside the margin a normal step is taken; y already includes the current
                        // translation.
                        if (y - deltaDp >= verticalMargin) {

                            animate().translationYBy(-deltaDp)
                                .setDuration(200)
                                .start()
                        } else {
                            // A frame may pass the margin and keep panning until its translation
                            // reaches the limit. Example: heightDiff -200 gives excludePadding
                            // 1000 + 100 = 1100; with a margin of 50 the limit is -1050.
                            if (editMode == EditMode.FRAME_EDIT) {
                                var extraSpace = sizeProfile.verticalMargin
                                val excludePadding = superParent.height -
                                        (if (heightDiff == 0f) heightDiff else heightDiff / 2)
                                val boundaryLimit = -(excludePadding - extraSpace)
                                if ((translationY > boundaryLimit)) {
                                    animate().translationYBy(-deltaDp)
                                        .setDuration(200)
                                        .start()
                                }
                            } else {
                                // QR and date views snap exactly to the margin instead. Example: y
                                // 10 with margin 16 moves by +6, so y becomes 16.
                                val verticalMarginCurrent = y - verticalMargin
                                animate().translationYBy(-verticalMarginCurrent)
                                    .setDuration(200)
                                    .start()
                            }
                        }
                    }

                    "down" -> {
                        // A parent that is not a View counts as height 0, so the step then always
                        // falls to the else branch.
                        if (y + deltaDp + height <= ((parent as? View)?.height
                                ?: 0) - (verticalMargin)
                        ) {

                            animate().translationYBy(deltaDp)
                                .setDuration(200)
                                .start()
                        } else {
                            if (editMode == EditMode.FRAME_EDIT) {
                                val extraSpace =sizeProfile.verticalMargin
                                val excludePadding = superParent.height -
                                        (if (heightDiff == 0f) heightDiff else heightDiff / 2)
                                // Mirror of the upward limit: positive translation is allowed up
                                // to excludePadding minus the margin.
                                val boundaryLimit = excludePadding - extraSpace
                                if ((translationY < boundaryLimit)) {
                                    animate().translationYBy(deltaDp)
                                        .setDuration(200)
                                        .start()
                                }
                            } else {
                                // Moves the bottom edge onto parent height minus the margin.
                                // Example: parent 500, y 400, height 90, margin 16 gives -6.
                                val deltaDpAdjust = ((parent as? View)?.height
                                    ?: 0) - this.y - this.height - (verticalMargin)
                                animate().translationYBy(deltaDpAdjust)
                                    .setDuration(200)
                                    .start()
                            }
                        }
                    }

                    "left" -> {

                        // Same rule as vertical moves, using the horizontal margin.
                        if (x - deltaDp >= horizondalMargin) {
                            animate().translationXBy(-deltaDp)
                                .setDuration(200)
                                .start()
                        } else {
                            if (editMode == EditMode.FRAME_EDIT) {
                                val extraSpace = sizeProfile.horizontalMargin
                                val excludePadding = superParent.width -
                                        (if (widthDiff == 0f) widthDiff else widthDiff / 2)

                                    val leftBoundaryLimit = -(excludePadding - extraSpace)

                                    val hasOverflowOnLeft =( x < 0 && (this@run.width > ((parent as? View)?.width?:0)))

                                when {

                                    (translationX > leftBoundaryLimit)  -> {
                                        animate().translationXBy(-deltaDp)
                                            .setDuration(200)
                                            .start()
                                    }

                                }
                            } else {
                                // Snaps the left edge onto horizondalMargin.
                                animate().translationXBy(-(x - horizondalMargin))
                                    .setDuration(200)
                                    .start()
                            }
                        }
                    }

                    "right" -> {

                        // A parent that is not a View counts as width 0 here.
                        if (x + deltaDp + width <= (((parent as? View)?.width
                                ?: 0) - horizondalMargin)) {

                            animate().translationXBy(deltaDp)
                                .setDuration(200)
                                .start()
                        } else {

                            if (editMode == EditMode.FRAME_EDIT) {
                                val extraSpace = sizeProfile.horizontalMargin
                                val excludePadding = superParent.width -
                                        (if (widthDiff == 0f) widthDiff else widthDiff / 2)
                                    val rightBoundaryLimit = excludePadding - extraSpace
                                when {
                                    (translationX < rightBoundaryLimit)
                                    -> {
                                        animate().translationXBy(deltaDp)
                                            .setDuration(200)
                                            .start()
                                    }
                                }
                            } else {
                                // Moves the right edge onto parent width minus the margin.
                                val deltaDpAdjust = ((parent as? View)?.width
                                    ?: 0) - x - width - horizondalMargin

                                animate().translationXBy(deltaDpAdjust)
                                    .setDuration(200)
                                    .start()
                            }
                        }
                    }
                }

            }
        } catch (e: Exception) {
            // A failure during a move is only logged, so the view stays where it was.
            e.printStackTrace()
        }
    }

}
