/*
 * Runs a card template editor that places frame images, a QR code, a date stamp and text boxes on
 * a card of type currentCardType, then returns the edits to the caller. Positions are kept in card
 * frame units and turned into on-screen pixels by the ratio of templateContainer's size to
 * currentCardType.frameSize. getDimention converts them back after every drag, arrow step or zoom.
 * editMode decides which element reacts to touches, and each enable…Edit method swaps the touch
 * listeners of the other elements so only one kind moves at a time. onCreate reads the intent,
 * builds the views and picks a starting mode. Done packs models and screenshots into the result
 * through setFrameData.
 */
package com.elsadex.instaxb2b.ui.frame

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.gesture.CardTouchListener
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.texteditor.InputDialog
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.texteditor.TextEditorBottomMenu
import com.elsadex.instaxb2b.texteditor.TextStyleBuilder
import com.elsadex.instaxb2b.texteditor.components.GuidelineView
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.extensions.ViewExtension
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.elsadex.instaxb2b.util.CompositeImageUtil
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import android.os.Bundle
import android.util.Size
import com.elsadex.instaxb2b.util.Helper
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.qrCode.QRUtil
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import androidx.core.net.toUri
import com.elsadex.instaxb2b.ui.component.cardpreview.MiniCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.SquareCardPreviewFragment
import com.elsadex.instaxb2b.ui.component.cardpreview.WideCardPreviewFragment
import com.elsadex.instaxb2b.ui.home.util.DateDisplayUpdater
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions.rotate
import android.os.Handler
import app.media.MediaHelper
import com.elsadex.instaxb2b.other.enums.QRSettings
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.qrCode.QRCodeGenerator
import android.content.Intent
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import com.elsadex.instaxb2b.ui.custom_views.touch.ContinuousLongClickListener
import app.gesture.DragScaleListener
import android.widget.LinearLayout
import android.graphics.PorterDuff
import androidx.constraintlayout.widget.Guideline
import com.elsadex.instaxb2b.util.extensions.ViewExtension.disable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enable
import android.graphics.drawable.Drawable
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.elsadex.instaxb2b.util.extensions.VersionSupportExtensionsKt
import android.graphics.DashPathEffect
import kotlin.math.roundToInt as roundedSize
import app.gesture.TouchSession
import app.gesture.setListener
import androidx.core.content.res.ResourcesCompat

/**
 * The activity also serves as the preview fragment's listener; most of those callbacks only call
 * super, and cardAreaImageViewClick does nothing.
 */
class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

    /**
     * Set in onCreate before anything else reads it; it is not private because the companion
     * helpers and the listener objects built in handleMenuClicks reach views through it.
     */
    lateinit var layoutBinding: ActivityFrameImageEditBinding
    private lateinit var textEditorBottomMenu: TextEditorBottomMenu

    private var fragment: BaseCardPreviewFragment? = null
    /**
     * Pixel margins filled in by calculateBuffer after the first layout pass; they stay 0 until
     * then. The drag and arrow-move code uses them as the inner bounds for the QR and date views.
     */
    private var verticalMargin = 0F
    private var horizondalMargin = 0F
    /**
     * Copy of the date model taken in onCreate right after the intent is read; isDateEdited
     * compares it with the intent's datePosition extra.
     */
    private var savedDateModel: PositionCoordinatesModel? = null
    private var savedQRModel: PositionCoordinatesModel? = null
    /**
     * Live date position in card frame units, updated on each drag and arrow step, passed to the
     * preview fragments and put in the result bundle on Done.
     */
    var datePositionCoordinatesModel: PositionCoordinatesModel? = null
    var qrPositionCoordinatesModel: PositionCoordinatesModel? = null
    /**
     * Pixel positions of the date and QR views at start, filled either by getInitialCoordinates
     * from the models or by setDateInitialCoordinates and setQrInitialCoordinates from the
     * laid-out views.
     */
    internal var dateInitialX = 0F
    internal var dateInitialY = 0F
    internal var qrInitialX = 0F
    internal var qrInitialY = 0F
    lateinit var textEditor: TextEditor

    private lateinit var textEditGuidelineView: GuidelineView

    private lateinit var imageHolder: RelativeLayout
    private lateinit var textviewHolder: RelativeLayout
    private var isFrameImageEnabled: Boolean = false
    private var isDateEnabled: Boolean = false
    private var isQRCodeEnabled: Boolean = false
    /**
     * Milliseconds used by animateProperty and by both animators in animateScale.
     */
    private val ANIMATION_DURATION: Long = 700
    /**
     * Replaced in onCreate by the intent's template type; loadFramePreviewFor turns CREATE and
     * EDIT into the preview fragment's two flags.
     */
    private var templateType = TemplateType.CREATE
    var currentCardType = CardType.MINI
    private var frameImagePath: String? = null
    private var qrImagePath: String? = null
    private var textImagePath: String? = null
    /**
     * The three ints come from the intent extras dateFormat, datePositionIndex and
     * qrPositionIndex; they are handed on to createMergedImage1 and the preview fragments, and
     * onCreate also passes datePosition and dateFormat to loadDate.
     */
    private var dateFormat = 0
    private var datePosition = 0
    private var qrPosition = 0
    /**
     * textEditList is the text list from the intent; savedTextList holds per-item copies of it so
     * that isTextEdited can tell whether the text editor's current list differs from what came in.
     */
    private var textEditList: ArrayList<TextProperties>? = null
    private var savedTextList: ArrayList<TextProperties>? = null

    /**
     * Frame views ordered by layer: after shiftLayers or resetFrameToOriginal the index of a view
     * in this list is its z value and its model's mLayer.
     */
    var frameContainerLayouts: ArrayList<ActualSizeImageView>? = arrayListOf()

    private lateinit var touchListener: CardTouchListener
    private lateinit var imageMagnifierHolder: RelativeLayout

    /**
     * Frames passed in the intent; each item's viewId is the id of the ActualSizeImageView made
     * for it in addImageViewsDynamically, and most lookups go from a view id back to its item
     * through findImageItemById.
     */
    @JvmField
    var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null
    /**
     * Deep snapshot of the frame list taken each time a frame bitmap finishes loading;
     * isOriginalImageEdited and isFrameEdited compare the live list against it.
     */
    private var savedImageList: ArrayList<MultipleImageClass>? = null
    /**
     * View id of the frame being edited; -1 until addImageViewsDynamically runs, which leaves it
     * on the last view it adds.
     */
    var selectedFrame: Int = -1
    private var selectedTextViewId = 0
    /**
     * editMode gates which element reacts to touches; previousEditMode keeps the mode in force
     * when preview was opened so onPreviewClick can go back to it.
     */
    var editMode = EditMode.NONE
    private var previousEditMode = EditMode.NONE
    /**
     * Base step for one zoom press; getScaleFactor converts it with Helper.pxtodp and adds or
     * subtracts half of the result from the frame's scaled width.
     */
    private var frameScaleFactor = 2.0f
    private var customFrameEntity: CustomFrameEntity? = null

    /**
     * Leaves text editing: the active text loses its outline and selection, the text menus are
     * hidden, preview is enabled again and, when frames exist, the selected frame gets its
     * tap-to-select touch listener back. getSelectedFrame must find selectedFrame here, or the !!
     * throws.
     */
    private fun activateImageEditMode() {
        textEditor.hideTextOutline(textEditor.getActiveView())
        textEditor.clearActiveTextView()
        ViewExtension.enable(layoutBinding.previewIcon)
        ViewExtension.gone(layoutBinding.textEditorBottomOptionsLayoutContainer.textEditOptionsLayout)
        ViewExtension.gone(layoutBinding.bottomMenuTextEditModeContainer.bottomMenuTextEditMode)
        ViewExtension.gone(layoutBinding.textEditColorSwitchLayout)
        textEditorBottomMenu.dismissTextEditOptionsLayout()
        if (!selectedCompositeImageList.isNullOrEmpty()) {
            val frameData = getSelectedFrame(selectedFrame)!!
            setFrameTouchListner(findViewById(frameData.viewId)!!)
        }
    }

    /**
     * Enters text editing and blocks the date, QR and frame views. enableTextEdit shows
     * btnTextAdd, so hiding it has to come after that call; reversing the two lines would leave
     * the add button visible while a text box is active.
     */
    private fun activateTextEditMode() {
        updateBottomMenu()
        enableTextEdit()
        ViewExtension.gone(layoutBinding.btnTextAdd)
        // Date and QR overlays must not react to touches while text is edited
        layoutBinding.dateImageView.setOnTouchListener { _, _ -> false }
        layoutBinding.qrImageView.setOnTouchListener { _, _ -> false }
        disableFrameTouchClick()
        layoutBinding.previewIcon.alpha = 0.3f
        layoutBinding.previewIcon.isEnabled = false
    }

    /**
     * Adds a new text box in black, centred, after switching to text mode so the box appears with
     * the text menus open.
     */
    private fun addTextToTextEditor(inputText: String) {
        activateTextEditMode()
        val styleBuilder =
            TextStyleBuilder().apply {
                withTextColor(Color.BLACK)
                withGravity(Gravity.CENTER)
            }
        textEditor.addText(inputText, styleBuilder)
    }

    /**
     * Restores one saved text box. updateRotationScalePosition works on whatever view textEditor
     * reports as active, so it has to run right after createTextview adds the box.
     */
    private fun addTextsToLayout(inputText: String, textEntity: TextProperties) {
        createTextview(textEntity, inputText)
        updateRotationScalePosition(textEntity)
        activateTextEditMode()
    }

    /**
     * Creates one ActualSizeImageView per frame, in ascending viewId order. A viewId of 0 gets a
     * generated id, which is written back into the item so later findViewById(item.viewId) calls
     * find the view. The list is sorted into a new list, but the items are the same objects, so
     * the written ids reach selectedCompositeImageList. selectedFrame ends on the last view added,
     * the one with the highest id.
     */
    private fun addImageViewsDynamically(layout: ConstraintLayout, list: ArrayList<MultipleImageClass>) {
        list.sortedBy { it.viewId }.forEach { imageData ->
            val imageView = ActualSizeImageView(this)
            imageView.id = if (imageData.viewId == 0) View.generateViewId() else imageData.viewId
            imageView.adjustViewBounds = true
            imageView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            imageData.viewId = imageView.id
            selectedFrame = imageView.id
            layout.addView(imageView)
            // A tap clears all frame outlines and arms setFrameTouchListner on this view, so the
            // next ACTION_UP on it selects it through frameImageViewClick.
            imageView.setOnClickListener {
                clearFrameBorder()
                setFrameTouchListner(imageView)
            }
            // Center the new frame view inside the layout
            ConstraintSet().apply {
                clone(layout)
                connect(imageView.id, ConstraintSet.TOP, layout.id, ConstraintSet.TOP)
                connect(imageView.id, ConstraintSet.BOTTOM, layout.id, ConstraintSet.BOTTOM)
                connect(imageView.id, ConstraintSet.START, layout.id, ConstraintSet.START)
                connect(imageView.id, ConstraintSet.END, layout.id, ConstraintSet.END)
                applyTo(layout)
            }
        }
    }

    /**
     * Animates the frame back to the centre of templateContainer. view.height / 2 is integer
     * division, so a container 600 px high and a view 201 px high give a target y of 300 − 100 =
     * 200.
     */
    internal fun animateFrameToOriginalXY(view: ActualSizeImageView) {
        animateProperty(
            view, "y", view.y,
            layoutBinding.templateContainer.height / 2.0f - view.height / 2
        )
        animateProperty(
            view, "X", view.x,
            layoutBinding.templateContainer.width / 2.0f - view.width / 2
        )
    }

    /**
     * The property name goes to ObjectAnimator, which finds the setter by name, so "y" and "X"
     * both reach View.setY and View.setX. No listener is attached, so model values are not updated
     * by this animation.
     */
    internal fun animateProperty(view: ImageView, propertyName: String, from: Float, to: Float) {
        val animator = ObjectAnimator.ofFloat(view, propertyName, from, to)
        animator.duration = ANIMATION_DURATION
        animator.start()
    }

    /**
     * Animates both scale axes to the same value over ANIMATION_DURATION. Frame clicks are
     * disabled first and re-enabled in the end listener, so a tap cannot select another frame
     * mid-animation. The listener sits on the X animator only, which ends together with Y because
     * both have the same duration. view must be an ActualSizeImageView or the cast in the listener
     * throws.
     */
    private fun animateScale(scale: Float, view: ImageView) {
        disableFrameTouchClick()
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
        scaleXAnimator.addListener(object : AnimatorListenerAdapter() {
            // At the end the outline is redrawn dashed (only in FRAME_EDIT), and the fit, zoom,
            // layer and reset buttons are re-evaluated from the new scale.
            override fun onAnimationEnd(animation: Animator) {
                if (editMode == EditMode.FRAME_EDIT) {
                    updateFrameBorderDashed(findViewById<ImageView>(selectedFrame)!!)
                }
                val imageView = view as ActualSizeImageView
                val frameData = getSelectedFrame(view.id)
                updateFitButtonState(imageView, frameData?.positionCoordinatesModel)
                updateButtonState()
                enableFrameClick()
            }
        })
        scaleXAnimator.duration = ANIMATION_DURATION
        scaleYAnimator.duration = ANIMATION_DURATION
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXAnimator).with(scaleYAnimator)
        animatorSet.start()
    }

    // Scales a size given in card frame pixels to the measured template container
    private fun getCalculatedFrameSize(bitmap: Bitmap): Pair<Float, Float> {
        // Example: a container 300 px wide on a card whose frameSize.width is 600 maps a bitmap
        // 400 px wide to 300 / 600 × 400 = 200 px; height is scaled the same way with the height
        // values.
        val updatedWidth =
            layoutBinding.templateContainer.measuredWidth.toFloat() / currentCardType.frameSize.width * bitmap.width
        val updatedHeight =
            layoutBinding.templateContainer.measuredHeight.toFloat() / currentCardType.frameSize.height * bitmap.height
        return Pair(updatedWidth, updatedHeight)
    }

    /**
     * Same conversion as the bitmap overload, for a width and height already held as floats;
     * getOriginalFrameSize uses it.
     */
    private fun getCalculatedFrameSize(data: Pair<Float, Float>): Pair<Float, Float> {
        val updatedWidth =
            layoutBinding.templateContainer.measuredWidth.toFloat() / currentCardType.frameSize.width * data.first
        val updatedHeight =
            layoutBinding.templateContainer.measuredHeight.toFloat() / currentCardType.frameSize.height * data.second
        return Pair(updatedWidth, updatedHeight)
    }

    /**
     * Hooks from TextEditor: a tap selects the box, removing the last box returns to image
     * editing, the remove button asks for confirmation and a double tap reopens the input dialog
     * with the current text.
     */
    private val textEditorCallback = object : TextEditor.Callback {
        override fun onTextClick(rootView: View) {
            setTextActive(rootView)
        }

        override fun onAddViewListener(numberOfAddedViews: Int) {
            // Add view callback
        }

        // After a box is removed the editor returns to image mode and shows the add-text button
        // again.
        override fun onRemoveViewListener(numberOfAddedViews: Int) {
            activateImageEditMode()
            ViewExtension.show(layoutBinding.btnTextAdd)
            // Remove view callback
        }

        override fun onTextRemoveClick(rootView: View) {
            // The dialog's confirm action is a RemoveTextDialogAction bound to this activity and
            // the box's root view.
            DialogFactory.createCustomDialog(
                this@FrameImageEditActivity,
                getString(R.string.text_alert_destruction),
                getString(R.string.text_alert_destruction_btn_ok),
                getString(R.string.text_alert_destruction_btn_cancel),
                ContextCompat.getColor(this@FrameImageEditActivity, R.color.blueColor),
                RemoveTextDialogAction(this@FrameImageEditActivity, rootView)
            ).show()
        }

        override fun onTextViewDoubleTap(rootView: View, inputText: String) {
            // InputDialog is opened with the box's current text; DoubleTapTextAction receives the
            // result together with the root view.
            InputDialog.showInputDialog(
                this@FrameImageEditActivity,
                inputText,
                DoubleTapTextAction(this@FrameImageEditActivity, rootView)
            )
        }
    }

/** Enables smooth drag for QR/Date; blocks overlap during drag */
private fun enableDragForQrAndDate(
    view: ImageView,
    otherView: ImageView,
    label: TextView,
    mode: EditMode
) {
    // Offsets between the finger's screen position and the view's x/y, set on ACTION_DOWN and kept
    // across the gesture by the closure. validEdit stays false until a DOWN is seen, so a MOVE or
    // UP that starts elsewhere is ignored.
    var dX = 0f
    var dY = 0f
    var validEdit = false

    // setOnTouchListener replaces any listener set earlier on this view, including the no-op
    // listeners set by the other enable…Edit methods.
    view.setOnTouchListener { v, event ->

        // Only react while the matching edit mode is active
        if (editMode != mode) {
            // Returning false passes the event on, so outside the matching mode the view behaves
            // as if it had no listener.
            return@setOnTouchListener false
        }

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                // rawX is in screen coordinates and v.x in parent coordinates; keeping their
                // difference constant moves the view with the finger without converting spaces.
                // Example: rawX 500 and v.x 120 give dX 380; a later rawX of 530 puts the view at
                // x 150.
                dX = event.rawX - v.x
                dY = event.rawY - v.y
                validEdit = true
                true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!validEdit) return@setOnTouchListener false

                // The position before this move step, restored if the move would make the QR and
                // date views overlap.
                val oldX = view.x
                val oldY = view.y

                // Temporarily move the view
                view.x = event.rawX - dX
                view.y = event.rawY - dY

                // --- PREVENT OVERLAP DURING DRAG ---
                if (checkOverlap()) {
                    // Revert to old safe position
                    view.x = oldX
                    // The step is rejected but validEdit stays true, so the next MOVE tries again
                    // from the restored position.
                    view.y = oldY
                    Toast.makeText(
                        this@FrameImageEditActivity,
                        getString(R.string.txt_qr_date_overlap_msg),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The event is consumed so the rejected step is not handled by anything else.
                    return@setOnTouchListener true
                }
                // The model takes the dragged position, as the arrow moves (moveImageView) do, so Done returns it.
                val p = getImageViewPositionRelativeToView(view, layoutBinding.templateContainer)
                (if (mode == EditMode.QR_EDIT) qrPositionCoordinatesModel else datePositionCoordinatesModel)?.apply {
                    // Pixel offset from templateContainer converted to card frame units. Example:
                    // container 300 px wide, frame width 600, offset 75 px gives 150. If the model
                    // is null, ?.apply skips the update and only the view moves.
                    xPosition = getDimention(layoutBinding.templateContainer.measuredWidth.toFloat(), p.first.toFloat(), currentCardType.frameSize.width.toFloat())
                    yPosition = getDimention(layoutBinding.templateContainer.measuredHeight.toFloat(), p.second.toFloat(), currentCardType.frameSize.height.toFloat())
                }

                // Consuming MOVE keeps the rest of the gesture on this view.
                true
            }

            MotionEvent.ACTION_UP -> {
                if (!validEdit) return@setOnTouchListener false

                // After 1 second, turn off edit mode unless the views overlap
                view.postDelayed({
                    // Runs one second after the finger lifts, on the view's message queue,
                    // whatever has happened in between. If the views do not overlap, editMode
                    // becomes NONE, so this listener's first check returns false for later touches
                    // until a mode is selected again.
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

                // UP is consumed after a valid gesture; the delayed check above does the
                // follow-up.
                true
            }

            else -> false
        }
    }
}

/** Calculates layout margins dynamically */
private fun calculateBuffer() {
    // The listener removes itself on its first call, so the margins are computed once, after
    // templateContainer has a size.
    layoutBinding.templateContainer.viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            layoutBinding.templateContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Margins from CompositeImageUtil are in card frame units and are scaled to pixels.
            // Example: a horizontal margin of 30 on a frame 600 wide and a container 300 px wide
            // gives 15 px.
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
 * Compares the QR and date boxes in pixels relative to templateContainer, using each view's
 * location in the window and its unscaled width and height.
 */
private fun checkOverlap(): Boolean {
    // Get the position of QR code image view relative to the template container
    val qrImageView = layoutBinding.qrImageView
    val qrPosition = getImageViewPositionRelativeToView(qrImageView, layoutBinding.templateContainer)
    val qrLeft = qrPosition.first.toInt()
    val qrTop = qrPosition.second.toInt()

    // Get the position of Date image view relative to the template container
    val dateImageView = layoutBinding.dateImageView
    val datePosition = getImageViewPositionRelativeToView(dateImageView, layoutBinding.templateContainer)
    val dateLeft = datePosition.first.toInt()
    val dateTop = datePosition.second.toInt()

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

/**
 * Builds the merged card image from the screenshot at url plus the date and QR overlays, and
 * returns its URI as a string, or null when CompositeImageUtil returns no image.
 */
private fun createCompositUri(url: String?, isOkay: Boolean? = false): String? {
    // A null url leaves bm null, and createMergedImage1 is still called with no base bitmap.
    val bm = url?.let { url ->
        ImageUtil.uriToBitmap(Uri.parse(url), this@FrameImageEditActivity)
    }

    val mergedImage = CompositeImageUtil(this).run {
        setCustomFrame(customFrameEntity)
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
            qrPosition
        )
    }
    return mergedImage?.let { bmp ->
        CompositeImageUtil(this).getUriFromBitmap(bmp, this).toString()
    }

}

/**
 * Switches to date editing. editMode is set before updateButtonState because that method reads it
 * to choose which buttons to enable.
 */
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
    // The QR view gets a listener that returns false, so touches pass through it and it cannot be
    // dragged while the date is edited; frame views are blocked the same way.
    layoutBinding.qrImageView.setOnTouchListener { v, event -> ignoreDateEditTouch(v, event) }
    disableFrameTouchClick()
}

/** Removes borders from all frame images */
fun clearFrameBorder() {
    // Clears the foreground drawable that applyFrameBorder and applyFrameBorderDashed set.
    // findViewById must find every item's view, or the !! throws.
    selectedCompositeImageList?.forEach { model ->
        findViewById<ActualSizeImageView>(model.viewId)!!.foreground = null
    }
}

/**
 * Points the shared CardTouchListener at this frame.
 */
private fun enableDragForFrame(dragImageView: ActualSizeImageView) {
    touchListener.draggedView = dragImageView
}

/**
 * Sets the zoom limits of a frame from its original size. Example: frameWidth 600 and an image
 * mapped to 200 × 300 px give minScale 0.01 × 600 / 200 = 0.03 and maxScale 10 × 600 / 300 = 20.
 * Items without originalFrameSize keep their previous limits.
 */
private fun calculateMinAndMaxScaleFactor(model: MultipleImageClass?) {
    if (model == null || model.originalFrameSize == null) return
    model.minScale =
        0.01f * model.originalFrameSize!!.frameWidth / getOriginalFrameSize((model.imageUri)).first.toFloat()
    model.maxScale =
        10.0f * model.originalFrameSize!!.frameWidth / getOriginalFrameSize((model.imageUri)).second.toFloat()
}

/** Disables touch effect for frame images */
private fun disableFrameTouchClick() {
    // Frames stop reacting: clicks are turned off and the touch listener returns false so events
    // fall through to the views beneath.
    selectedCompositeImageList?.forEach { model ->
        findViewById<ActualSizeImageView>(model.viewId)!!.apply {
            isClickable = false
            setOnTouchListener { v, event -> ignoreFrameTouch(v, event) }
        }
    }
}

/**
 * Captures multipleFrameLayout with every descendant except the view whose id is containerId2 made
 * INVISIBLE, so only that frame shows at its current position and scale. Returns a file URI in the
 * cache directory, or null when either view is missing or the root has not been laid out.
 */
private fun createTempLayoutScreenshotFileFrames(containerId: Int, containerId2: Int): Uri? {
    val rootView: View? =
        findViewById(containerId)
    val rootView2: View? =
        findViewById(containerId2)

    if (rootView == null || rootView2 == null) return null
    if (rootView.width == 0 || rootView.height == 0) return null // Not laid out yet

    var file: File? = null
    try {

        val textViews = ArrayList<View>()

        rootView.findViewsWithText(textViews, "", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // INVISIBLE rather than GONE keeps every view's layout, so the frame left visible is drawn
        // exactly where the user placed it.
        hideOtherViews(rootView as ViewGroup, containerId2)
        // Create bitmap
        val bitmap =
            Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)

        // Draw everything
        val canvas = Canvas(bitmap)
        // View.draw renders the current state, including the visibility changes made just above.
        rootView.draw(canvas)

        // Save file
        val filename =
            "temp_layout_screenshot${System.currentTimeMillis()}.png"
        file = File(cacheDir, filename)
        // PNG at quality 100; the quality value is ignored by the PNG encoder, so the capture is
        // lossless.
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }

        // Restore visibility after capturing
        showAllViews(rootView)


    } catch (e: IOException) {
        e.printStackTrace()
    }

    return file?.let { Uri.fromFile(it) }
}


/**
 * Draws the given view into a PNG in the cache directory and returns its file URI. The view must
 * have a non-zero width and height, since Bitmap.createBitmap rejects zero sizes.
 */
private fun createTempLayoutScreenshotFile(view: View): Uri {
    var file: File? = null
    with(layoutBinding) {
        try {
            // The QR and date outlines are removed first so they do not appear in the capture.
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
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return Uri.fromFile(file)
}


/**
 * Builds the text style from saved properties; typeface is read as a font resource id. If the font
 * lookup throws, the error is logged and the box is added with the default font.
 */
private fun createTextview(textProperties: TextProperties, text: String) {
    val styledText = TextStyleBuilder().apply {
        withTextColor(textProperties.textColor)
        withBackgroundColor(textProperties.backgroundColor)
        withGravity(textProperties.alignment)
        try {
            ResourcesCompat.getFont(this@FrameImageEditActivity, textProperties.typeface)?.let { font ->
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

/**
 * Posted to templateContainer so textContainer has been measured before
 * adjustTextSizeOnSelectedCard reads its size.
 */
private fun calculateTextviewPosition(properties: TextProperties, frame: FrameLayout?) {
    layoutBinding.templateContainer.post { adjustTextSizeOnSelectedCard(this, properties, frame) }
}

/**
 * Uses the system display metrics, not the activity's; toInt truncates, so 4 dp at density 2.625
 * gives 10.5 and returns 10.
 */
private fun convertIntToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
/**
 * Draws the source into a new ARGB bitmap through a scale matrix. Example: 400 × 300 to 200 × 150
 * gives scales 0.5 and 0.5; the target size is rounded to whole pixels with roundToInt.
 */
private fun createResizedBitmap(original: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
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

    private fun findImageItemById(viewId: Int): MultipleImageClass? {
        // Null when the list is null or no item has this view id.
        return selectedCompositeImageList?.find { it.viewId == viewId }
    }

    private fun enableFrameClick() {
        // Makes every frame clickable again; the !! throws if a frame's view cannot be found.
        selectedCompositeImageList?.forEach { photo ->
            findViewById<ActualSizeImageView>(photo.viewId)!!.isClickable = true
        }
    }

    /**
     * Selects a frame for editing: the mode is set, other outlines are cleared, this frame gets a
     * dashed outline and the frame controls are shown. The menu highlight is posted so it runs
     * after layout. The date and QR views get no-op listeners, and the touch listener's scaleStep
     * and zoomThreshold are taken from the frame's minScale and maxScale.
     */
    fun enableFrameEdit(imageView: ActualSizeImageView) {
        val binding = layoutBinding

        editMode = EditMode.FRAME_EDIT
        clearFrameBorder()
        updateFrameBorderDashed(imageView)
        updateButtonState()
        binding.bottomMenuContainer.okBtn.text = getString(R.string.M_layout_btn_ok)

        binding.bottomMenuContainer.FrameImageEditBottomMenuControls.show()
        // updateMenuSelectionFor clears all frame outlines and then draws the dashed outline on
        // imageView.
        imageView.post { onFrameEditMenuSelected(this, binding, imageView) }

        binding.btnTextAdd.gone()

        selectedFrame = imageView.id
        binding.dateImageView.setOnTouchListener(::frameEditTouchIgnored1)
        binding.qrImageView.setOnTouchListener(::frameEditTouchIgnored2)

        val selected = getSelectedFrame(selectedFrame)
        if (selected != null) {
            getSelectedFrame(selectedFrame)?.let {
                touchListener.apply {
                    scaleStep = selected.minScale
                    zoomThreshold = it.maxScale
                }
            }
        }
    }

    /**
     * Highlights the frame icon and label and outlines the given frame.
     */
    private fun onFrameEditMenuSelected(
        activity: FrameImageEditActivity,
        binding: ActivityFrameImageEditBinding,
        imageView: ActualSizeImageView
    ) {
        activity.updateMenuSelectionFor(
            binding.bottomMenuContainer.frameIcon,
            binding.bottomMenuContainer.frameLabel,
            imageView
        )
    }

    /**
     * Switches to QR editing: only the date view is given a no-op listener here; the QR drag
     * listener is attached by the callers through enableDragForQrAndDate.
     */
    private fun enableQREdit() {
        val binding = layoutBinding
        editMode = EditMode.QR_EDIT
        updateButtonState()
        binding.bottomMenuContainer.okBtn.text = getString(R.string.M_layout_btn_ok)
        binding.bottomMenuContainer.FrameImageEditBottomMenuControls.show()

        with(binding){
            updateMenuSelectionFor(
                bottomMenuContainer.qrIcon,
                bottomMenuContainer.qrLabel,
                qrImageView
            )
            btnTextAdd.gone()

            dateImageView.setOnTouchListener(::qrEditTouchIgnored)
        }

        disableFrameTouchClick()
    }

    /**
     * Switches to text editing: the frame edit controls are hidden, the add-text button is shown,
     * and the date, QR and frame views stop reacting to touches.
     */
    private fun enableTextEdit() {


        val binding = layoutBinding

        editMode = EditMode.TEXT_EDIT

        binding.bottomMenuContainer.okBtn.text = getString(R.string.M_layout_btn_ok)
        binding.bottomMenuContainer.FrameImageEditBottomMenuControls.gone()

        updateMenuSelectionFor(
            binding.bottomMenuContainer.addTextBtn,
            binding.bottomMenuContainer.textLabel
        )
        binding.btnTextAdd.show()
        binding.dateImageView.setOnTouchListener(::textEditTouchIgnored1)
        binding.qrImageView.setOnTouchListener(::textEditTouchIgnored2)

        disableFrameTouchClick()
    }

    /**
     * The tapped frame becomes the edited one and gets the drag and scale listener. Every other
     * frame gets onFrameImageTouch, which calls performClick on ACTION_DOWN; that runs the click
     * listener set in addImageViewsDynamically, which installs setFrameTouchListner, so the
     * ACTION_UP of the same tap reaches frameImageViewClick and selects that frame.
     */
    fun frameImageViewClick(view: ActualSizeImageView) {
        selectedCompositeImageList?.forEach { photo ->
            if (photo.viewId == view.id) {
                enableFrameEdit(view)
                touchListener.draggedView = view
                setCardViewTouchListener(view)
            } else {
                findViewById<ActualSizeImageView>(photo.viewId)!!
                    .setOnTouchListener(::onFrameImageTouch)
            }
        }
    }

    /**
     * Converts a model from card frame units to pixels in parentView. Example: parent 300 × 400 on
     * a frame 600 × 800 maps xPosition 120 to 60 and yPosition 200 to 100. A null model or null
     * field gives 0.
     */
    private fun getCalculatedPosition(
        parentView: ConstraintLayout,
        model1: PositionCoordinatesModel?,
        cardType: CardType
    ): PositionCoordinatesModel {
        val model = PositionCoordinatesModel()
        val scaleX: Float = parentView.width.toFloat() / cardType.frameSize.width.toFloat()
        val scaleY = parentView.height.toFloat() / cardType.frameSize.height.toFloat()
        model.xPosition = scaleX * (model1?.xPosition ?: 0f)
        model.yPosition = scaleY * (model1?.yPosition ?: 0f)
        model.initialXPosition =
            (parentView.width.toFloat() / cardType.frameSize.width.toFloat()) * (model1?.initialXPosition
                ?: 0f)
        model.initialYPosition =
            (parentView.height.toFloat() / cardType.frameSize.height.toFloat()) * (model1?.initialYPosition
                ?: 0f)

        return model
    }

    /**
     * Drawable intrinsic size times the frame's tempScaleFactor, truncated to Int. Any exception,
     * such as a missing drawable, frame item or tempScaleFactor, is logged and (0, 0) is returned.
     */
    private fun getImageSizeAfterScaling(view: ImageView): Pair<Int, Int> {
        try {
            val imageWidth = view.drawable.intrinsicWidth
            val imageHeight = view.drawable.intrinsicHeight
            val photo = findImageItemById(view.id)

            val scaledWidth = (imageWidth * photo?.positionCoordinatesModel?.tempScaleFactor!!).toInt()
            val scaledHeight = (imageHeight * photo?.positionCoordinatesModel?.tempScaleFactor!!).toInt()

            return Pair(scaledWidth, scaledHeight)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Pair(0, 0)
    }

    private fun getAddedTextCount(): Int {
        // Returns 0 until textEditor is set up, so isChangeApplied can call it before
        // setupTextEditorView has run.
        return if (::textEditor.isInitialized) {
            textEditor.getTextViewCount()
        } else {
            0
        }
    }

    private fun getImageViewPositionRelativeToView(
        imageView: ImageView,
        relativeToView: View
    ): Pair<Int, Int> {
        val imageLocation = IntArray(2)
        val relativeLocation = IntArray(2)

        // Both views are measured in window coordinates, so the offsets of shared ancestors cancel
        // out in the difference.
        imageView.getLocationInWindow(imageLocation)
        relativeToView.getLocationInWindow(relativeLocation)

        val relativeX = imageLocation[0] - relativeLocation[0]
        val relativeY = imageLocation[1] - relativeLocation[1]
        return Pair(relativeX, relativeY)
    }

    /**
     * Converts position from size units to limit units and rounds to a whole number. Example: size
     * 300 px, position 75 px, limit 600 gives 150. size must not be 0: a position of 0 then gives
     * NaN, which roundToLong rejects with an exception.
     */
    fun getDimention(size: Float, position: Float, limit: Float): Float {
        val ratio: Float = limit / size
        val calculateCM = ratio * position
        return calculateCM.toDouble().roundToLong().toFloat()
    }

    /**
     * Touch handler variant that keeps its state in Ref holders supplied by the caller. Each event
     * sets this.editMode to the given mode and refreshes the bottom menu before the action is
     * handled. Returns true for DOWN and for MOVE while dragging, false otherwise.
     */
    private fun enableDragForQrAndDate(
        activity: FrameImageEditActivity,
        imageView: ImageView,
        editMode: EditMode,
        view: View,
        event: MotionEvent,
        lastXPosition: Ref.FloatRef,
        lastYPosition: Ref.FloatRef,
        isDragging: Ref.BooleanRef
    ): Boolean {
        val frameRect = activity.layoutBinding
        with(activity) {
            this.editMode = editMode


            updateButtonState()
            layoutBinding.bottomMenuContainer.okBtn.text = getString(R.string.M_layout_btn_ok)
            layoutBinding.bottomMenuContainer.FrameImageEditBottomMenuControls.show()

            val rawX = event.rawX
            val rawY = event.rawY

            when (event.action) {
                ACTION_DOWN -> {
                    // Compute touch offset relative to view
                    lastXPosition.element = rawX - view.x
                    lastYPosition.element = rawY - view.y
                    isDragging.element = true
                    return true
                }

                ACTION_MOVE -> {
                    if (isDragging.element) {
                        // A solid background is shown while dragging; UP and CANCEL switch back to
                        // the dashed one.
                        activity.updateFrameBorder(imageView)

                        // Calculate new position
                        val maxXPos =  (view.parent as? View)?.width ?: 0
                        val maxYPos =  (view.parent as? View)?.height ?: 0
                        var newX = rawX - lastXPosition.element
                        var newY = rawY - lastYPosition.element

                        // coerceIn keeps the view inside the parent minus the margins. Example:
                        // parent 300 px wide, view 60 px, margin 15 px gives x in 15..225. If the
                        // view plus both margins is wider than the parent, coerceIn throws because
                        // the range is empty.
                        newX = newX.coerceIn(horizondalMargin, maxXPos - view.width - horizondalMargin)
                        newY = newY.coerceIn(verticalMargin, maxYPos - view.height - verticalMargin)
                        view.apply {
                            x = newX
                            y = newY
                            if (editMode == EditMode.QR_EDIT) {
                                // QR and date positions are stored in card frame units, from the
                                // view's offset inside templateContainer.
                                qrPositionCoordinatesModel?.xPosition = getDimention(
                                    frameRect.templateContainer.measuredWidth.toFloat(),
                                    getImageViewPositionRelativeToView(
                                        imageView,
                                        frameRect.templateContainer
                                    ).first.toFloat(),
                                    currentCardType.frameSize.width.toFloat()
                                )
                                qrPositionCoordinatesModel?.yPosition = getDimention(
                                    frameRect.templateContainer.measuredHeight.toFloat(),
                                    getImageViewPositionRelativeToView(
                                        imageView,
                                        frameRect.templateContainer
                                    ).second.toFloat(),
                                    currentCardType.frameSize.height.toFloat()
                                )

                            } else if (editMode == EditMode.DATE_EDIT) {
                                datePositionCoordinatesModel?.xPosition = getDimention(
                                    frameRect.templateContainer.measuredWidth.toFloat(),
                                    getImageViewPositionRelativeToView(
                                        imageView,
                                        frameRect.templateContainer
                                    ).first.toFloat(),
                                    currentCardType.frameSize.width.toFloat()
                                )
                                datePositionCoordinatesModel?.yPosition = getDimention(
                                    frameRect.templateContainer.measuredHeight.toFloat(),
                                    getImageViewPositionRelativeToView(
                                        imageView,
                                        frameRect.templateContainer
                                    ).second.toFloat(),
                                    currentCardType.frameSize.height.toFloat()
                                )

                            }
                            invalidate()

                        }


                        return true
                    }
                }

                // Lifting or cancelling ends the drag; the code then falls through to return
                // false.
                ACTION_UP, ACTION_CANCEL -> {
                    isDragging.element = false
                    // Restore dashed border after drag
                    activity.updateFrameBorderDashed(imageView)
                }
            }
            return false
        }

    }

    /**
     * Named no-op touch handlers used as method references; returning false lets the touch pass
     * through without moving anything.
     */
    private fun qrEditTouchIgnored(view: View, event: MotionEvent) = false
    private fun frameEditTouchIgnored1(view: View, event: MotionEvent) = false
    private fun textEditTouchIgnored1(view: View, event: MotionEvent) = false
    private fun textEditTouchIgnored2(view: View, event: MotionEvent) = false
    private fun frameEditTouchIgnored2(view: View, event: MotionEvent) = false

    /**
     * A press immediately runs the view's click listener; every event is consumed, so the view's
     * own click handling never sees the gesture.
     */
    private fun onFrameImageTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            ACTION_DOWN -> {
                view.performClick()
                true
            }
            else -> true
        }
    }

    private fun getQRWidthConstraintPercentage(): Float {
        // Ratio of the QR code's width from QRUtil to the card frame width; updateQrSize uses it
        // as the QR view's percent width constraint.
        val originalWidthRatio = QRUtil().getQRcodeSize(customFrameEntity).width/currentCardType.frameSize.width
        return originalWidthRatio
    }

    private fun getQRdimenRatio(): String{
        // Formats the QR size as a ConstraintLayout dimension ratio such as "120:120", so the
        // height follows the percent width.
        val qrSize = QRUtil().getQRcodeSize(customFrameEntity)
        return "${qrSize.width}:${qrSize.height}"
    }

    private fun getWidthRatioForFrameOutline(cardType: CardType): Float{
        // The outline width is 4 dp in pixels for every card type; cardType is not read.
        return convertIntToPx(4).toFloat()
    }

    // Scale that widens or narrows the view by half of the frame scale step
    private fun getScaleFactor(isPlus: Boolean, view: ActualSizeImageView, model: PositionCoordinatesModel?): Float{
        // The new width is the current scaled width plus or minus half of
        // Helper.pxtodp(frameScaleFactor), divided by the unscaled width, which gives an absolute
        // scale. Example: width 200, tempScaleFactor 1.0 and a converted step of 2 give 201 / 200
        // = 1.005 for zoom in. A null model throws through the !!.
        val updatedWidth = if (isPlus) ((view.width * model?.tempScaleFactor!!) + (Helper.pxtodp(frameScaleFactor) / 2f)) else ((view.width * model?.tempScaleFactor!!) - (Helper.pxtodp(frameScaleFactor) / 2f))
        return updatedWidth / view.width
    }


    /**
     * Width from getOriginalFrameSize divided by the scaled image width from
     * getImageSizeAfterScaling; the outline code multiplies stroke sizes by this value.
     */
    private fun getScaleRatio(size: Pair<Float, Float>, frameView: ImageView): Float{
        val imgSizeAfterScaling = getImageSizeAfterScaling(frameView)
        return (size.first / imgSizeAfterScaling.first).toFloat()
    }

    /**
     * Looks up the frame item by view id; null when none matches.
     */
    internal fun getSelectedFrame(id: Int): MultipleImageClass? {
        return findImageItemById(id)
    }

    private fun getInitialCoordinates(){
        // For each overlay passed in the intent: if its model already has an initialYPosition, the
        // pixel start position is computed from the model; otherwise a FrameImageEditRunnable is
        // posted on the view. The first branch also reads initialXPosition with !!, so the two
        // initial fields are expected to be set together.
        if (intent.hasExtra("qrPosition") && intent.getSerializableExtra("qrPosition") != null) {
            if (qrPositionCoordinatesModel?.initialYPosition != null) {
                qrInitialX = getCalculatedPosition(layoutBinding.templateContainer,qrPositionCoordinatesModel,currentCardType).initialXPosition!!
                qrInitialY = getCalculatedPosition(layoutBinding.templateContainer,qrPositionCoordinatesModel,currentCardType).initialYPosition!!
            } else {
                layoutBinding.qrImageView.post(FrameImageEditRunnable(this,1))
            }
        }

        if (intent.hasExtra("datePosition") && intent.getSerializableExtra("datePosition") != null) {
            if (datePositionCoordinatesModel?.initialYPosition != null) {
                dateInitialX = getCalculatedPosition(layoutBinding.templateContainer,datePositionCoordinatesModel,currentCardType).initialXPosition!!
                dateInitialY = getCalculatedPosition(layoutBinding.templateContainer,datePositionCoordinatesModel,currentCardType).initialYPosition!!
            } else {
                layoutBinding.dateImageView.post(FrameImageEditRunnable(this,2))
            }
        }
    }

    private fun getOriginalFrameSize(pathUri: String?): Pair<Float, Float>{
        // Pixel size of the image at pathUri mapped onto the container. When ImageUtil reports no
        // size, a 1 × 1 size is mapped instead, which keeps later divisions away from zero.
        val size: Size? = ImageUtil.isValidBitmap(Uri.parse(pathUri.toString())).second
        if (size != null) {
            return getCalculatedFrameSize(Pair(size.width.toFloat(),size.height.toFloat()))
        } else {
            return getCalculatedFrameSize(Pair(1f,1f))
        }
    }

    /**
     * Puts the QR and date models into a new bundle and, as a side effect, writes each edited
     * frame's current position and scale into its model. setFrameData calls this before adding the
     * frame list, so the list it bundles already holds the saved positions.
     */
    private fun getValues(): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("qrPosition",qrPositionCoordinatesModel)
        bundle.putSerializable("datePosition",datePositionCoordinatesModel)
        selectedCompositeImageList?.forEach {
            val view = findViewById<View>(it.viewId)
            saveFramePosition(view as ImageView)
        }
        return bundle
    }

    /**
     * Every control gets a listener object built with this activity and a numeric code; the action
     * each code stands for is chosen inside those listener classes.
     */
    private fun handleMenuClicks() {
        layoutBinding.run {
            previewIcon.setOnClickListener(FrameImageEditClickListener(this@FrameImageEditActivity,this,0))
            bottomMenuContainer.frameIcon.setOnClickListener(FrameImageEditButtonListener(this@FrameImageEditActivity,3))
            bottomMenuContainer.qrIcon.setOnClickListener(FrameImageEditButtonListener(this@FrameImageEditActivity,4))
            bottomMenuContainer.dateIcon.setOnClickListener(FrameImageEditButtonListener(this@FrameImageEditActivity,5))
            bottomMenuContainer.addTextBtn.setOnClickListener(FrameImageEditButtonListener(this@FrameImageEditActivity,6))
            btnTextAdd.setOnClickListener(FrameImageEditButtonListener(this@FrameImageEditActivity,7))
            backgroundView.setOnClickListener(FrameImageEditClickListener(this@FrameImageEditActivity,this,5))
            closeBtn.setOnClickListener(FrameImageEditButtonListener(this@FrameImageEditActivity,8))
            bottomMenuContainer.upIcon.setOnClickListener(FrameImageEditClickListener(this@FrameImageEditActivity,this,6))
            bottomMenuContainer.downIcon.setOnClickListener(FrameImageEditClickListener(this@FrameImageEditActivity,this,7))
            bottomMenuContainer.leftIcon.setOnClickListener(FrameImageEditClickListener(this@FrameImageEditActivity,this,1))
            bottomMenuContainer.rightIcon.setOnClickListener(FrameImageEditClickListener(this@FrameImageEditActivity,this,2))
            bottomMenuContainer.okBtn.setOnClickListener(FrameImageEditButtonListener(this@FrameImageEditActivity,0))
            bottomMenuContainer.zoomInIcon.setOnClickListener(FrameImageEditButtonListener(this@FrameImageEditActivity,1))
            bottomMenuContainer.resetIcon.setOnClickListener(FrameImageEditClickListener(this@FrameImageEditActivity,this,3))
            bottomMenuContainer.fitIcon.setOnClickListener(FrameImageEditClickListener(this@FrameImageEditActivity,this,4))
            bottomMenuContainer.layerIcon.setOnClickListener(FrameImageEditButtonListener(this@FrameImageEditActivity,2))
        }
    }

    /**
     * Long presses on the four arrows start repeated moves through FrameImageLongClickListener;
     * the zoom buttons get their repeat listeners from performZoomOperations.
     */
    private fun handleLongPress() {
        layoutBinding.run {
            bottomMenuContainer.upIcon.setOnLongClickListener (FrameImageLongClickListener(this@FrameImageEditActivity,0))

            bottomMenuContainer.downIcon.setOnLongClickListener (FrameImageLongClickListener(this@FrameImageEditActivity,1))

            bottomMenuContainer.leftIcon.setOnLongClickListener (FrameImageLongClickListener(this@FrameImageEditActivity,2))

            bottomMenuContainer.rightIcon.setOnLongClickListener (FrameImageLongClickListener(this@FrameImageEditActivity,3))
        }
        performZoomOperations()
    }

    //region Context Menu Click Listeners

    fun menuTextAddClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {
        // Only acts when text editing is already active: the current box is deselected, the
        // image-mode reset runs, and text mode is entered again with no box selected.
        if (editMode == EditMode.TEXT_EDIT) {
            activateImageEditMode()
            ViewExtension.show(binding.btnTextAdd)
            enableTextEdit()
        }
    }

    fun menuBackClick(activity: FrameImageEditActivity, it: View) {
        // If anything differs from what the intent supplied, the user must confirm before the
        // activity closes without a result.
        if (isEdited()) {
            DialogFactory.createCustomDialog(
                this, getString(R.string.M_layout_alert_destruction),
                getString(R.string.M_layout_alert_destruction_btn_ok),
                getString(R.string.M_layout_alert_destruction_btn_cancel),
                0, { finish() }, false
            ).show()
        } else {
            finish()
        }
    }

    fun menuMoveUpClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {
        // In QR_EDIT the second argument (the QR view here) is moved and in DATE_EDIT the third
        // (the date view); the frame view is only looked up in FRAME_EDIT. The size arguments are
        // passed on, but each step size comes from moveImageView's own deltaDp.
        moveImageViewByDirection(
            editMode,
            binding.qrImageView,
            binding.dateImageView,
            if (editMode == EditMode.FRAME_EDIT)
                getSelectedFrame(selectedFrame)?.let { findViewById<ActualSizeImageView>(it.viewId) }
            else null,
            binding.qrDateContainer.height,
            binding.qrDateContainer.height,
            binding.multipleFrameLayout.height,
            "up"
        )
    }

    fun menuMoveDownClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {
        moveImageViewByDirection(
            editMode,
            binding.qrImageView,
            binding.dateImageView,
            if (editMode == EditMode.FRAME_EDIT)
                getSelectedFrame(selectedFrame)?.let { findViewById<ActualSizeImageView>(it.viewId) }
            else null,
            binding.qrDateContainer.height,
            binding.qrDateContainer.height,
            binding.multipleFrameLayout.height,
            "down"
        )
    }

    fun menuMoveLeftClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {

        moveImageViewByDirection(
            editMode,
            binding.qrImageView,
            binding.dateImageView,
            if (editMode == EditMode.FRAME_EDIT)
                getSelectedFrame(selectedFrame)?.let { findViewById<ActualSizeImageView>(it.viewId) }
            else null,
            binding.qrDateContainer.width,
            binding.qrDateContainer.width,
            binding.multipleFrameLayout.width,
            "left"
        )
    }

    fun menuMoveRightClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {

        moveImageViewByDirection(
            editMode,
            binding.qrImageView,
            binding.dateImageView,
            if (editMode == EditMode.FRAME_EDIT)
                getSelectedFrame(selectedFrame)?.let { findViewById<ActualSizeImageView>(it.viewId) }
            else null,
            binding.qrDateContainer.width,
            binding.qrDateContainer.width,
            binding.multipleFrameLayout.width,
            "right"
        )
    }

    /**
     * Clears outlines, snapshots the text layer when there are text boxes, and gives each frame a
     * screenshot URI: a capture of its current placement if it was moved or rescaled, otherwise
     * its original image URI. If the QR and date views overlap, the result is only saved after the
     * user confirms; either way the activity then finishes.
     */
    fun menuDoneClick(activity: FrameImageEditActivity, it: View) {

        clearFrameBorder()


        var uri: Uri? = null
        // With no text boxes uri stays null and setFrameData adds no text image key.
        if (textEditor.getTextViewCount() > 0) {
            uri = createTempLayoutScreenshotFile(layoutBinding.textContainer)
        }

        selectedCompositeImageList?.forEach { multipleImageClass ->
            if (isOriginalImageEdited(multipleImageClass))
            //url to be stored for the frameview in case the image is edited
                multipleImageClass.screenshotUri = createTempLayoutScreenshotFileFrames(
                    layoutBinding.multipleFrameLayout.id,
                    multipleImageClass.viewId
                ).toString()
            else
                multipleImageClass.screenshotUri = multipleImageClass.imageUri
            //url to be stored otherwise
        }

        if (checkOverlap()) {
            DialogFactory.createCustomDialog(
                this,
                getString(R.string.M_layout_alert_expansion),
                getString(R.string.M_layout_alert_expansion_btn_ok),
                getString(R.string.M_layout_alert_expansion_btn_cancel),
                0, {
                    setFrameData(uri)
                    finish()
                }, false

            ).show()
        } else {
            setFrameData(uri)
            finish()
        }
    }

    fun menuFitClick(activity: FrameImageEditActivity, it: View) {

        // Only meaningful in FRAME_EDIT; the frame's scale is not changed here, only the fit and
        // reset buttons are refreshed from its model.
        if (editMode == EditMode.FRAME_EDIT) {

            val selectedFrame = getSelectedFrame(this.selectedFrame)
            val actualSizeImageView = selectedFrame?.let { findViewById<ActualSizeImageView>(it.viewId) }

            val paddingValue = getSelectedFrame(this.selectedFrame)?.positionCoordinatesModel
            updateFitButtonState(actualSizeImageView!!, paddingValue)
            updateResetButtonState()

        }

    }

    fun menuResetClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {

        // After confirmation every frame loses its edited flag and is animated back to its fit
        // scale by resetFrame; positions and layers are not changed by this action.
        DialogFactory.createCustomDialog(
            this, getString(R.string.layout_alert_reset),
            getString(R.string.layout_alert_reset_btn_ok),
            getString(R.string.layout_alert_reset_btn_cancel),
            0, {
                // Put every frame back to its initial state
                selectedCompositeImageList?.forEach { frame ->
                    frame.isImageEdited = false
                    findViewById<ActualSizeImageView>(frame.viewId)?.let {
                        resetFrame(it, frame.positionCoordinatesModel)
                    }
                }
                updateResetButtonState()
            }, true
        ).show()
    }

    fun menuCenterClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {
        // Puts the selected frame back to its initial scale and position. isImageEdited is cleared
        // before the null check, so a frame with no initialScaleFactor is marked unedited even
        // though nothing else changes.
        val selectedFrame = getSelectedFrame(this.selectedFrame)
        val actualSizeImageView = selectedFrame?.let { findViewById<ActualSizeImageView>(it.viewId) }
        selectedFrame?.isImageEdited = false

        if (selectedFrame?.positionCoordinatesModel?.initialScaleFactor == null) return
        val positionCoordinatesModel = selectedFrame.positionCoordinatesModel
        positionCoordinatesModel?.let {
            // tempScaleFactor goes back to the scale recorded on first load; resetFrame then
            // animates to the fit scale.
            it.tempScaleFactor = selectedFrame.positionCoordinatesModel?.initialScaleFactor as Float
        }

        actualSizeImageView?.let {
            val details = getSelectedFrame(it.id)?.positionCoordinatesModel

            resetFrame(it, details)

            // reset y
            animateProperty(actualSizeImageView, "y", actualSizeImageView.y, (binding.templateContainer.height / 2f) - (actualSizeImageView.height / 2))

            // reset x
            animateProperty(actualSizeImageView, "X", actualSizeImageView.x, (binding.templateContainer.width / 2f) - (actualSizeImageView.width / 2))

            // The model returns to the saved start position while the view is animated to the
            // container centre; both initial fields must be set, or the !! throws.
            selectedFrame.positionCoordinatesModel?.xPosition =
                selectedFrame.positionCoordinatesModel?.initialXPosition!!

            selectedFrame.positionCoordinatesModel?.yPosition =
                selectedFrame.positionCoordinatesModel?.initialYPosition!!

            val data = selectedFrame.positionCoordinatesModel
            updateFitButtonState(actualSizeImageView, data)
            updateResetButtonState()
        }
    }

    fun menuShiftClick(activity: FrameImageEditActivity, it: View) {
        // Moves the selected frame one layer up, wrapping to the bottom, and refreshes the reset
        // button because a layer change counts as an edit.
        shiftLayers(selectedFrame)
        updateResetButtonState()
    }

    /**
     * Recurses through every nested group; children of the excluded view are still visited, but
     * only views whose id differs are hidden.
     */
    private fun hideOtherViews(view: ViewGroup, excludeViewId: Int) {
        val childCount = view.childCount
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            if (child.id != excludeViewId) {
                child.visibility = View.INVISIBLE
            }
            if (child is ViewGroup) {
                hideOtherViews(child, excludeViewId)
            }
        }
    }

    /**
     * Returns true if the date, QR, frames, layer order or added text differ from their initial state.
     */
    private fun isChangeApplied(): Boolean {
        // Compare the current coordinates with the initial values
        val isDateEdited = datePositionCoordinatesModel?.initialXPosition != datePositionCoordinatesModel?.xPosition ||
                datePositionCoordinatesModel?.initialYPosition != datePositionCoordinatesModel?.yPosition
        
        // When a model is null both sides of each comparison are null, so that element counts as
        // unchanged.
        val isQrEdited = qrPositionCoordinatesModel?.initialXPosition != qrPositionCoordinatesModel?.xPosition ||
                qrPositionCoordinatesModel?.initialYPosition != qrPositionCoordinatesModel?.yPosition
        
        val isImageEdited = selectedCompositeImageList?.any { it.isImageEdited } ?: false
        // mLayer is the current layer and currentPosition the one read at start; any difference
        // counts as a change.
        val isLayerChanged = selectedCompositeImageList?.any { it.mLayer != it.currentPosition } ?: false

        // Any text box present counts as a change, even if it is unchanged from the text that came
        // in with the intent.
        val hasAnyChanges = isDateEdited ||
                isQrEdited ||
                isImageEdited ||
                isLayerChanged ||
                getAddedTextCount() != 0

        return hasAnyChanges
    }


    private fun isEdited(): Boolean {
        // Wider than isChangeApplied: positions are compared with the intent values and the text
        // list with its saved copy, and a disabled QR or date never counts.
        return isQrEdited(this) || isDateEdited(this) || isFrameEdited(this) || isTextEdited(this)
    }

    private fun isDateEdited(activity: FrameImageEditActivity): Boolean {
        // Only check if date is enabled
        if (!isDateEnabled) {
            return false
        }
        
        // Compare the saved position with the position passed in the intent
        val savedX = savedDateModel?.xPosition
        // The intent must carry a datePosition model whenever the date is enabled; the cast has no
        // null check.
        val currentX = (activity.intent.getSerializableExtra("datePosition") as PositionCoordinatesModel).xPosition
        val xChanged = savedX != currentX
        
        val savedY = savedDateModel?.yPosition
        val currentY = (activity.intent.getSerializableExtra("datePosition") as PositionCoordinatesModel).yPosition
        val yChanged = savedY != currentY
        
        return xChanged || yChanged
    }

    //endregion


    fun loadPreviewAfterLayout() {
        // The frame and text layer is captured as shown, merged with the date and QR, and handed
        // to a preview fragment; an empty string is passed when merging fails.
        val targetLayout = layoutBinding.frameTextLayout
        val uri = createTempLayoutScreenshotFile(targetLayout)
        val compositeUri = createCompositUri(uri.toString())
        loadFramePreviewFor(currentCardType, compositeUri ?: "")
    }

    /**
     * Picks the preview fragment class by card type and passes it the path plus the overlay
     * settings and models. The three factories name some parameters differently, but they receive
     * the same values. If the transaction is committed after the activity saved its state, the
     * IllegalStateException is logged and fragment still points at the new instance.
     */
    private fun loadFramePreviewFor(type: CardType, path: String?) {
        val isQREnabled = isQRCodeEnabled
        val isDateEnabled = isDateEnabled
        val qrPosition = qrPosition
        val datePosition = datePosition
        val dateFormat = dateFormat
        val qrPath = qrImagePath

        val isPreview = templateType == TemplateType.CREATE
        val isEdit = templateType == TemplateType.EDIT

        fragment = when (type) {
            CardType.MINI -> {
                MiniCardPreviewFragment.newInstance(
                    path ?: "", isTemplatePreview = isPreview, isTemplateUpdated = isEdit,
                    isQRCodeEnabled = isQREnabled, isDateEnabled = isDateEnabled,
                    qrPosition = qrPosition, datePosition = datePosition,
                    dateFormat = dateFormat, qrImagePath = qrPath,
                    datePositionModel = datePositionCoordinatesModel, qrPositionModel = qrPositionCoordinatesModel
                )
            }
            CardType.SQUARE -> {
                SquareCardPreviewFragment.newInstance(
                    path ?: "", isTemplatePreview = isPreview, isTemplateUpdated = isEdit,
                    isQRCodeEnabled = isQREnabled, isDateEnabled = isDateEnabled,
                    qrPosition = qrPosition, datePosition = datePosition,
                    dateFormat = dateFormat, qrImagePath = qrPath,
                    diPosition = datePositionCoordinatesModel, qrPositionModel = qrPositionCoordinatesModel
                )
            }
            CardType.WIDE -> {
                WideCardPreviewFragment.newInstance(
                    path ?: "", isTemplatePreview = isPreview, isTemplateUpdated = isEdit,
                    isQrCodeEnabled = isQREnabled, isDateEnabled = isDateEnabled,
                    qrPositionValue = qrPosition, datePositionValue = datePosition,
                    dateFormat = dateFormat, qrImagePath = qrPath,
                    datePositionModel = datePositionCoordinatesModel, qrPositionModel = qrPositionCoordinatesModel
                )
            }
        }

        try {
            supportFragmentManager.beginTransaction().also {
                it.replace(R.id.alertPreviewContainer, fragment!!, "")
            }.commit()
        } catch (alreadySaved: IllegalStateException) {
            alreadySaved.printStackTrace()
        }
    }

    /**
     * Items without an imageUri are skipped; the rest must have a view, or the !! throws. Button
     * states are refreshed once after all loads have been started.
     */
    fun loadMultipleFrameInOrder(list: ArrayList<MultipleImageClass>) {
        list.forEach {
            if (it.imageUri != null) {
                val imageView = findViewById<ActualSizeImageView>(it.viewId)!!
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
        // Inflated without a parent and measured with UNSPECIFIED specs so it takes its natural
        // size; the layout call gives it width and height, without which createBitmap would fail
        // on a zero size.
        val inflaterView: View = LayoutInflater.from(this).inflate(R.layout.layout_date_display, null)
        DateDisplayUpdater(inflaterView, dateSize, measuredSize, false, false).setupDate()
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

    /**
     * Thin wrapper that resizes the bitmap to the given float size.
     */
    private fun loadEnlargedImage(bitmap: Bitmap, device: Pair<Float, Float>): Bitmap {
        return createResizedBitmap(bitmap, device.first.toFloat(), device.second.toFloat())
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

        // Decodes from the URI's path, so uriPath must be a file URI or path that BitmapFactory
        // can read.
        val bitmap = BitmapFactory.decodeFile(uriPath.toUri().path)

        val rotatedBitmap = if (rotationDegree != 0f) {
            // Create Bitmap rotated by certain angle
            bitmap.rotate(rotationDegree)
        } else {
            bitmap
        }

        // The target size is computed from the rotated bitmap, while the bitmap that is resized is
        // the unrotated one; with the default rotation of 0 they are the same.
        val canvasSize = getCalculatedFrameSize(rotatedBitmap)
        val enlargedBitmap = loadEnlargedImage(bitmap, canvasSize)
        // A frame counts as small when ten times its size is still below the card frame on both
        // axes. Example: card 600 × 800 and bitmap 50 × 70 give 500 and 700, so loadSmallFrame
        // handles it.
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
        // A frame counts as edited when its position moved away from the snapshot's start position
        // or its scale no longer equals the snapshot's fit scale; without a snapshot it counts as
        // unedited.
        val previousMic = savedImageList?.firstOrNull { it.viewId == mic.viewId }

        if (previousMic != null) {
            return previousMic.positionCoordinatesModel?.initialXPosition != mic.positionCoordinatesModel?.xPosition ||
                    previousMic.positionCoordinatesModel?.initialYPosition != mic.positionCoordinatesModel?.yPosition ||
                    previousMic.positionCoordinatesModel?.fitScaleFactor != mic.positionCoordinatesModel?.scaleFactor
        }
        return false
    }

    private fun isFrameEdited(context: FrameImageEditActivity): Boolean {
        if (context.selectedCompositeImageList?.isNotEmpty() == true) {
            // Pairs items by index, relying on savedImageList having been mapped from
            // selectedCompositeImageList in the same order and with the same size.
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
        // When the intent carried no text list, savedTextList is null, so adding a single box
        // already makes the two sides differ.
        return (context.getAddedTextCount() != 0 ||
                !context.textEditList.isNullOrEmpty()) &&
                ArrayList(context.textEditor.getTextProperties()) != context.savedTextList
    }

    /**
     * A model with a scaleFactor was placed in an earlier session, so its saved position and scale
     * are reused instead of computing a fit.
     */
    private fun isPreviousPositionFound(positionCoordinatesModel: PositionCoordinatesModel?) =
        positionCoordinatesModel?.scaleFactor != null

    /**
     * Loads a normal frame. A frame with a saved placement is moved and scaled back to it first.
     * On first load the completion listener computes a fit scale, the smaller of container/view on
     * each axis, and records the start position. Example: container 300 × 400 and view 200 × 200
     * give min(1.5, 2) = 1.5. The listener is registered before setImageBitmap so it is in place
     * when ActualSizeImageView reports the load.
     */
    private fun loadFrameAndCalculateScaleFactor(bitmapToLoad: Bitmap?, imageView: ActualSizeImageView, frameModel: PositionCoordinatesModel?) {
        clearFrameBorder()
        calculateMinAndMaxScaleFactor(model = getSelectedFrame(imageView.id))
        if (isPreviousPositionFound(frameModel)) {
            translateFrameToPreviousPosition(frameView = imageView, callFromInitialization = false, positionCoordinatesModel = frameModel)
        }
        imageView.setBitmapLoadCompleteListener(object : ActualSizeImageView.BitmapLoadCompleteListener {
            override fun onBitmapLoadComplete(bitmap: Bitmap) {
                if (!isPreviousPositionFound(frameModel)) {
                    frameModel?.tempScaleFactor = minOf(layoutBinding.templateContainer.width.toFloat() / imageView.width, layoutBinding.templateContainer.height.toFloat() / imageView.height)
                    frameModel?.fitScaleFactor = frameModel?.tempScaleFactor
                    frameModel?.scaleFactor = frameModel?.fitScaleFactor

                    saveOriginalPositions(positionCoordinatesModel = frameModel, view = imageView)
                }

                if (bitmapToLoad != null) {
                    imageView.apply {
                        scaleX = frameModel?.tempScaleFactor ?: 1f
                        scaleY = frameModel?.tempScaleFactor ?: 1f
                    }

                    // initialScaleFactor is written only once, so menuCenterClick goes back to the
                    // first scale ever applied.
                    if (frameModel != null && frameModel.initialScaleFactor == null) frameModel.initialScaleFactor = frameModel.tempScaleFactor
                    loadPreview()
                }

                // Each frame's completion overwrites the snapshot with copies of the whole list,
                // copying each position model as well, so later edits do not change the snapshot.
                savedImageList = selectedCompositeImageList?.map { mic ->
                    mic.copy(positionCoordinatesModel = mic.positionCoordinatesModel?.copy())
                } as ArrayList<MultipleImageClass>
            }
        })

        imageView.setImageBitmap(bitmapToLoad)
    }

    private fun loadPreview() {
        // Posted so frameTextLayout has been laid out and can be captured.
        layoutBinding.frameTextLayout.post { loadPreviewAfterLayout() }
    }

    /**
     * Generates a sample QR code and loads it into qrImageView
     */
    private fun loadQrImage() {

        // Generates a black QR code from a fixed sample payload, writes it to a temp file and
        // loads that file into the QR view so the QR area can be positioned.
        val qrCodeGenerator = QRCodeGenerator(QRSettings.MODE_TEMPLATE_CREATE)
        val genearteQRCode: Bitmap? =
            qrCodeGenerator.generate("HTTPS://SAMPLE.EXAMPLE/00000000000000000000000000000000", Color.BLACK)
        val fileForQr = genearteQRCode?.let {
            FileSaveUtil.createTempFileForQr(it, this)
        }

        val uri: Uri = Uri.parse(fileForQr)
        layoutBinding.qrImageView.setImageURI(uri)
    }
    /**
     * Loads a frame judged small by loadFrameImage; on first load it starts at the frame's
     * maxScale instead of a fit scale. getSelectedFrame must find the frame, or the !! throws.
     */
    private fun loadSmallFrame(
        bitmapToLoad: Bitmap,
        imageView: ActualSizeImageView,
        frameModel: PositionCoordinatesModel?
    ) {
        clearFrameBorder()
        if (isPreviousPositionFound(frameModel)) {
            translateFrameToPreviousPosition(imageView, false, frameModel)
        }
        imageView.setBitmapLoadCompleteListener(object : ActualSizeImageView.BitmapLoadCompleteListener {
            override fun onBitmapLoadComplete(bitmap: Bitmap) {
                if (!isPreviousPositionFound(frameModel)) {
                    frameModel?.tempScaleFactor = getSelectedFrame(imageView.id)?.maxScale!!;

                    frameModel?.fitScaleFactor = frameModel?.tempScaleFactor;
                    frameModel?.scaleFactor = frameModel?.fitScaleFactor;
                    saveOriginalPositions(frameModel, imageView)
                }
                imageView.scaleX = frameModel?.tempScaleFactor ?: 1.0f
                imageView.scaleY = frameModel?.tempScaleFactor ?: 1.0f
                if (frameModel?.initialScaleFactor == null) {
                    frameModel?.initialScaleFactor = frameModel?.tempScaleFactor
                }

                loadPreview()
                // Snapshot taken the same way as in loadFrameAndCalculateScaleFactor.
                savedImageList = selectedCompositeImageList?.map {
                    it.copy(positionCoordinatesModel = it.positionCoordinatesModel?.copy())
                } as java.util.ArrayList<MultipleImageClass>

            }
        })
        imageView.setImageBitmap(bitmapToLoad)
    }



    private fun longClickForMoveImage(direction: String, view: View) {


        // Handler() binds to the calling thread's looper, here the main thread. The runnable moves
        // the current element one step and reposts itself every 100 ms.
        Handler().apply {
            val runnable: Runnable = object : Runnable {
                override fun run() {
                    val qrImageView: ImageView = layoutBinding.qrImageView
                    val dateImageView: ImageView = layoutBinding.dateImageView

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
        return false
    }

    internal fun modifyCurrentEditorText(view: View?, text: String) {
        // view must not be null or the !! throws.
        textEditor.editText(view!!, text)
    }

    /*
     * Moves any view with animate
     * Snap back to boundry if view goes outside
     */

    private fun moveImageView(imageView: ImageView? = null, delta: Float, direction: String) {
        try {
            // view.animate() hands back the same ViewPropertyAnimator for a view, so this listener
            // stays attached for every later animate() call on it until replaced. At the start a
            // solid border is shown; at the end the border turns dashed and the moved element's
            // model is updated in card frame units.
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
                    when (editMode) {

                        EditMode.FRAME_EDIT -> {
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
                            // Any arrow step on a frame marks it as edited, which makes
                            // isOriginalImageEdited and the reset button notice it.
                            foundItem?.apply { isImageEdited = true }
                        }

                        EditMode.QR_EDIT -> {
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
                    updateResetButtonState()
                }

            })

            // Size of one arrow step, converted by Helper.pxtodp.
            val deltaDp: Float = Helper.pxtodp(0.8f)
            val sizeProfile = CompositeImageUtil(this@FrameImageEditActivity).getContentMargin(currentCardType)


            // The parent must be a ConstraintLayout; any other parent throws a ClassCastException,
            // which the catch below logs, and nothing moves.
            val superParent = imageView?.parent as ConstraintLayout
            imageView?.run {
                // Space left over in the parent after the view is scaled by
                // MediaHelper.getImageScale; the frame branches use half of it to bound the
                // translation.
                val heightDiff = superParent.height - (this.height * MediaHelper.getImageScale(this))
                val widthDiff = superParent.width - (this.width * MediaHelper.getImageScale(this))
                val draggedId = CardTouchListener.draggedViewId
                when (direction) {
                    "up" -> {
                        // Inside the margin the element moves a full step. A frame past the margin
                        // may keep moving while translationY stays above −(parent height − diff/2
                        // − the profile's vertical margin). A QR or date view snaps onto the
                        // margin instead. Example: y 18, margin 15, step 5 gives 13 < 15, so it
                        // moves by −3 to 15.
                        if (y - deltaDp >= verticalMargin) {

                            animate().translationYBy(-deltaDp)
                                .setDuration(200)
                                .start()
                        } else {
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
                                val verticalMarginCurrent = y - verticalMargin
                                animate().translationYBy(-verticalMarginCurrent)
                                    .setDuration(200)
                                    .start()
                            }
                        }
                    }

                    "down" -> {
                        // Mirror of "up": the bottom edge after the step must stay above the
                        // parent height minus the margin, otherwise frames use the positive
                        // boundary and QR or date snap to the bottom margin.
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
                                val boundaryLimit = excludePadding - extraSpace
                                if ((translationY < boundaryLimit)) {
                                    animate().translationYBy(deltaDp)
                                        .setDuration(200)
                                        .start()
                                }
                            } else {
                                val deltaDpAdjust = ((parent as? View)?.height
                                    ?: 0) - this.y - this.height - (verticalMargin)
                                animate().translationYBy(deltaDpAdjust)
                                    .setDuration(200)
                                    .start()
                            }
                        }
                    }

                    "left" -> {

                        // Same scheme on the x axis with horizondalMargin; a frame past the margin
                        // keeps moving while translationX stays above the negative boundary.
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
                                animate().translationXBy(-(x - horizondalMargin))
                                    .setDuration(200)
                                    .start()
                            }
                        }
                    }

                    "right" -> {

                        // Right-side mirror of "left": the right edge must stay within the parent
                        // width minus the margin, otherwise frames stop at the positive boundary
                        // and QR or date snap to it.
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
            e.printStackTrace()
        }
    }

    /**
     * This method moves image view in any direction based on the edit mode. It moves either frame or QR/date image based on the selection
     */
    private fun moveImageViewByDirection(
        editMode: EditMode,
        dateImageView: ImageView,
        qrImageView: ImageView,
        frameImageView: ImageView? = null,
        dateX: Int,
        dateY: Int,
        frameY: Int,
        direction: String
    ) {
        // FRAME_EDIT requires a frame view, or the !! throws; NONE, TEXT_EDIT and PREVIEW do
        // nothing.
        when (editMode) {
            EditMode.FRAME_EDIT -> moveImageView(frameImageView!!, frameY.toFloat(), direction)
            EditMode.QR_EDIT -> moveImageView(dateImageView, dateX.toFloat(), direction)
            EditMode.DATE_EDIT -> moveImageView(qrImageView, dateY.toFloat(), direction)
            else -> {}
        }
    }

    private fun onAddTextBtnClick() {
        // Ten boxes is the limit; at ten or more only a message is shown. FLAG_NOT_TOUCHABLE is
        // cleared on both paths so the window accepts touches while the dialog is up.
        if (getAddedTextCount() >= 10) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            val mDialog = DialogFactory.createCustomDialog(
                this,
                getString(R.string.text_editor_max_text_box_limit_exceed),
                getString(R.string.alert_action_ok),
                null,
                ContextCompat.getColor(this, R.color.blueColor),
                {}
            )
            mDialog.show()
        } else {
            if (editMode != EditMode.PREVIEW) {
                InputDialog.showInputDialog(
                    this
                ) { inputText: String ->
                    if (inputText == "_cancelled_") {
                        updateMenuSelectionFor(
                            layoutBinding.bottomMenuContainer.addTextBtn,
                            layoutBinding.bottomMenuContainer.textLabel
                        )
                    } else {
                        layoutBinding.previewIcon.setAlpha(0.3f)
                        layoutBinding.previewIcon.isEnabled = false
                        addTextToTextEditor(inputText)
                    }
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }


    /**
     * Sets up repeat-on-hold listeners for the zoom buttons. selectedView is one holder shared by
     * both, so zoom in and out act on the same frame; the zoom-in handler gets its listener
     * through a Ref and the zoom-out handler gets its listener directly.
     */
    private fun performZoomOperations() {
        val repeatedTouchListenerPlus = ContinuousLongClickListener()
        // Frame being zoomed, shared by the zoom-in and zoom-out listeners
        val selectedView = Ref.ObjectRef<View>()
        val zoomInListener = Ref.ObjectRef<ContinuousLongClickListener>()
        zoomInListener.element = repeatedTouchListenerPlus
        repeatedTouchListenerPlus.setLongPressListener(ZoomInLongPressListener(selectedView, this, zoomInListener))
        layoutBinding.bottomMenuContainer.zoomInIcon.setOnTouchListener(
            repeatedTouchListenerPlus
        )

        val repeatedTouchListenerMinus = ContinuousLongClickListener()
        repeatedTouchListenerMinus.setLongPressListener(ZoomOutLongPressListener(selectedView, this, repeatedTouchListenerMinus))
        layoutBinding.bottomMenuContainer.zoomOutIcon.setOnTouchListener(
            repeatedTouchListenerMinus
        )
    }

    fun reloadPreview() {
        // Builds the same merged image as loadPreviewAfterLayout and gives it to the existing
        // fragment only if that fragment is attached. The preview UI is shown 100 ms later on the
        // main looper.
        val layoutFile = createTempLayoutScreenshotFile(layoutBinding.frameTextLayout)
        val uri = createCompositUri(layoutFile.toString()) ?: ""
        fragment?.let {
            if (it.isAdded) {
                it.reloadData(uri)
            }
        }
        Handler(Looper.getMainLooper()).postDelayed(
            {
                updateUIForPreview(true)
            }, 100L
        )
    }

    fun removeTextFromTextEditor(view: View?) {
        // view must not be null or the !! throws.
        textEditor.removeTextView(view!!)
    }

    private fun renderAddedTexts(textProperties: ArrayList<TextProperties>?) {
        // Each restored box is added and then deselected, so none is left active; the editor ends
        // in image mode.
        textProperties?.let {
            for (textProperty in it) {
                addTextsToLayout(textProperty.textValue, textProperty)
                textEditor.hideTextOutline(textEditor.getActiveView())
                textEditor.clearActiveTextView()
            }
        }
        activateImageEditMode()
    }

    /**
     * Resets the frame to its fit scale factor.
     * */
    fun resetFrame(frame: ActualSizeImageView?, model: PositionCoordinatesModel?) {
        // The model's scale is set from fitScaleFactor, or from tempScaleFactor when there is no
        // fit scale, and the view is animated to it. tempScaleFactor is left as it is, and frame
        // must not be null whenever a scale is set.
        clearFrameBorder()
        // Restore the fit scale, falling back to the temporary scale
        model?.let {
            it.scaleFactor = it.fitScaleFactor ?: it.tempScaleFactor
        }
        model?.scaleFactor?.let { animateScale(it, frame!!) }
        model?.scaleFactor =
            model?.fitScaleFactor ?: model?.scaleFactor
    }

    /**
     * Returns each frame model to its start position and original layer and clears its edited
     * flag, then rebuilds frameContainerLayouts in layer order and reapplies z. Only model values
     * and z change; the views' x and y are not moved here. initialXPosition and initialYPosition
     * must be set, or the !! throws.
     */
    fun resetFrameToOriginal() {
        selectedCompositeImageList?.forEach { frameItem ->
            frameItem.positionCoordinatesModel?.xPosition =
                frameItem.positionCoordinatesModel?.initialXPosition!!
            frameItem.positionCoordinatesModel?.yPosition =
                frameItem.positionCoordinatesModel?.initialYPosition!!
            frameItem.mLayer = frameItem.currentPosition

            frameItem.isImageEdited = false
        }

        frameContainerLayouts?.clear()
        selectedCompositeImageList!!.sortedBy { it.mLayer }.forEachIndexed { index, multipleImageClass ->
            frameContainerLayouts?.add(
                index,
                findViewById(multipleImageClass.viewId)!!
            )
        }
        setFrameOrders()


    }

    /**
     * Only frames that isOriginalImageEdited reports as changed are written: their view x/y,
     * relative to the parent, become card frame units and tempScaleFactor becomes scaleFactor.
     */
    private fun saveFramePosition(frameContainer: ImageView) {
        val originalX: Float = frameContainer.x
        val originalY: Float = frameContainer.y
        var cardType: MultipleImageClass? = null
        if (selectedCompositeImageList != null) {
            cardType = findImageItemById(frameContainer.id)
        }
        cardType?.takeIf { isOriginalImageEdited(it) }?.let { multipleImageClass ->
            multipleImageClass.positionCoordinatesModel?.apply {
                xPosition =
                    getDimention(
                        layoutBinding.templateContainer.measuredWidth.toFloat(),
                        originalX,
                        currentCardType.frameSize.width.toFloat()
                    )
            }

            multipleImageClass.positionCoordinatesModel?.apply {
                yPosition = getDimention(
                    layoutBinding.templateContainer.measuredHeight.toFloat(),
                    originalY,
                    currentCardType.frameSize.height.toFloat()
                )
            }
            multipleImageClass.positionCoordinatesModel?.scaleFactor =
                multipleImageClass.positionCoordinatesModel?.tempScaleFactor
        }
    }

    /**
     * Records the view's current pixel position as both the current and initial position in card
     * frame units, so a freshly loaded frame starts out unedited.
     */
    private fun saveOriginalPositions(
        positionCoordinatesModel: PositionCoordinatesModel?,
        view: ActualSizeImageView
    ) {
        positionCoordinatesModel?.xPosition = getDimention(
            layoutBinding.templateContainer.measuredWidth.toFloat(),
            view.x,
            currentCardType.frameSize.width.toFloat()
        )
        positionCoordinatesModel?.yPosition = getDimention(
            layoutBinding.templateContainer.measuredHeight.toFloat(),
            view.y,
            currentCardType.frameSize.height.toFloat()
        )

        positionCoordinatesModel?.initialXPosition =
            positionCoordinatesModel?.xPosition
        positionCoordinatesModel?.initialYPosition =
            positionCoordinatesModel?.yPosition
    }

    /**
     * Gives the frame a new CardViewTouchListener session and registers one DragScaleListener
     * through CardTouchListener.setListener. imageProperties is looked up once, when the listener
     * is created, for this view's id. Every drag or scale callback marks the frame edited;
     * onScaled also copies view.scaleX into tempScaleFactor before saving the position.
     */
    private fun setCardViewTouchListener(view: View) {
        val touchSession: TouchSession = CardViewTouchListener()
        touchListener.touchSession = touchSession
        CardTouchListener.setListener(object : DragScaleListener {
            val imageProperties = getSelectedFrame(view.id)

            override fun onViewDragging(view: View) {
                updateFrameBorder(view as ImageView)
                imageProperties?.isImageEdited = true
                updateResetButtonState()
            }


            override fun onScaling(view: View) {
                updateFrameBorder(view as ImageView)
                imageProperties?.isImageEdited = true
                updateResetButtonState()
            }

            override fun onScaled(view: View, flip: Boolean) {
                Log.e("", "")
                val scale: Float = view.scaleX
                imageProperties?.positionCoordinatesModel?.tempScaleFactor = scale
                updateFramePosition(view)
                imageProperties?.isImageEdited = true
                updateButtonState()
            }

            override fun onViewDragged(view: View) {
                Log.e("", "")
                if (editMode == EditMode.FRAME_EDIT) {
                    updateFrameBorderDashed(view as ImageView)
                }
                updateFramePosition(view)
                imageProperties?.isImageEdited = true
                updateResetButtonState()
            }

            override fun onScaleEnd(view: View) {
                updateFrameBorderDashed(view as ImageView)
                imageProperties?.isImageEdited = true
                updateResetButtonState()
            }
        })
        touchListener.draggedView = view
        // The shared touchListener is attached last, after its session, callbacks and dragged view
        // are in place.
        view.setOnTouchListener(touchListener)
    }

    /**
     * Builds the result under the key "frame_date" with result code 100: QR and date models, the
     * selected image path, the optional text image URI, the text properties and the frame list.
     * getValues runs first, so edited frame positions are saved before the list is bundled.
     */
    fun setFrameData(screenshotUri: Uri? = null) {
        val resultData = Intent()

        val bundle = getValues()
        frameImagePath?.let {
            bundle.putString("frame_image_selected", it.toString())
        }

        screenshotUri?.let {
            bundle.putString("text_image_uri", it.toString())
        }

        bundle.putParcelableArrayList("text_edit_list", ArrayList(textEditor.getTextProperties()))
        bundle.putParcelableArrayList("multiple_image_list", selectedCompositeImageList)
        resultData.putExtra("frame_date", bundle)
        setResult(100, resultData)
    }

    /**
     * Sets each view's z from its item's mLayer; every view needs an item with a non-null mLayer,
     * or the !! throws.
     */
    private fun setFrameOrders() {
        frameContainerLayouts?.forEachIndexed { _, actualSizeImageView ->
            actualSizeImageView.z =
                getSelectedFrame(actualSizeImageView.id)?.mLayer?.toFloat()!!
        }
    }

    /**
     * Makes all frames clickable and gives this one a listener that consumes every event and
     * selects the frame on ACTION_UP.
     */
    fun setFrameTouchListner(view: ActualSizeImageView) {
        enableFrameClick()
        view.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                frameImageViewClick(view)
            }
            true
        }
    }

    private fun setQRDateImageViewPosition(
        qrDateImagePositionModel: PositionCoordinatesModel,
        imageView: ImageView
    ) {
        // Posted so that the view has been laid out and width and height are non-zero.
        // The companion's setQRDateImageViewPositionOnUi places the QR and date on templateContainer, from
        // the model's frame units.
        imageView.post(Runnable {
            setQRDateImageViewPositionOnUi(this, imageView, qrDateImagePositionModel)
        })

    }


    /**
     * Places the view at pixel coordinates from getCalculatedPosition; x and y are relative to the
     * parent.
     */
    private fun setViewPosition(view: ImageView, model: PositionCoordinatesModel) {
        view.x = model.xPosition
        view.y = model.yPosition
    }


    /**
     * Only in TEXT_EDIT, and only when a different box is tapped: it becomes active, the menu
     * reflects its style and text mode is re-entered. The bottom menu must already exist, or
     * nothing beyond setActiveView happens.
     */
    private fun setTextActive(v: View) {
        if (editMode == EditMode.TEXT_EDIT) {
            if (!textEditor.isActiveView(v)) {
                textEditor.setActiveView(v)
                if (this::textEditorBottomMenu.isInitialized) {
                    textEditorBottomMenu.updateBasedOnActiveText()
                    selectedTextViewId = v.id
                    activateTextEditMode()
                }
            }
        }
    }

    private fun setupTextEditorBottomMenu(textEditor: TextEditor) {
        val textEditMode = layoutBinding.bottomMenuTextEditModeContainer.bottomMenuTextEditMode
        val textEditOptions = layoutBinding.textEditorBottomOptionsLayoutContainer.textEditOptionsLayout
        val textEditColorSwitch: LinearLayout = layoutBinding.textEditColorSwitchLayout
        // The callback runs with isActive true when the menu returns to its active state; the
        // editor then resets to image mode and re-enters text mode.
        textEditorBottomMenu = TextEditorBottomMenu(
            this,
            textEditor,
            textEditMode,
            textEditOptions,
            textEditColorSwitch
        ) { isActive: Boolean, _: Boolean ->
            if (isActive) {
                activateImageEditMode()
                enableTextEdit()
            }
        }
    }

    private fun setupTextEditorView(container: RelativeLayout, guideLineView: GuidelineView, colorBackgroundView: RelativeLayout, textContainerLayout: ConstraintLayout) {
        // The editor is built first because the bottom menu takes it as an argument; the callback
        // is attached last.
        textEditor = TextEditor.Builder(this, container, guideLineView, colorBackgroundView, textContainerLayout).build()
        setupTextEditorBottomMenu(textEditor)
        textEditor.textEditorCallback = textEditorCallback
    }

    /** Shift layers*/
    private fun shiftLayers(imageViewId: Int) {
        // With fewer than two frames there is nothing to reorder.
        if (frameContainerLayouts?.size!! < 2)
            return
        var selectedFrameIndex: Int = -1
        // find is used only to fill selectedFrameIndex; its result is discarded.
        frameContainerLayouts?.find { frameImageView: ActualSizeImageView ->
            if (frameImageView.id == imageViewId) {
                selectedFrameIndex = frameContainerLayouts!!.indexOf(frameImageView)
                selectedFrameIndex != -1
            } else {
                false
            }
        }

        if (selectedFrameIndex == -1)
            return
        val frameAtSelectedIndex = frameContainerLayouts?.removeAt(selectedFrameIndex)
        // The frame moves one place later, which is one layer up; the top frame wraps to the
        // bottom. Example: [A, B, C] with C selected becomes [A, B] after removal, its index 2
        // equals the new size, so C goes to 0 and the order is [C, A, B].
        val newIndex: Int = if (selectedFrameIndex == (frameContainerLayouts?.size)) 0 else (selectedFrameIndex + 1)
        frameContainerLayouts?.add(newIndex, frameAtSelectedIndex!!)

        // z and mLayer are renumbered from the list index, and bringToFront is called in list
        // order so the last frame ends on top.
        frameContainerLayouts?.forEachIndexed { index, frameView ->
            frameView.z = index.toFloat()
            getSelectedFrame(frameView.id)?.mLayer = index
            frameView.bringToFront()
            frameView.invalidate()
            frameView.requestLayout()
        }
    }

    // Function to show all views within a ViewGroup
    private fun showAllViews(viewGroup: ViewGroup) {
        // Sets every descendant VISIBLE; views that were hidden or gone before a capture do not
        // keep that state.
        for (i in 0 until viewGroup.childCount) {
            val childView: View = viewGroup.getChildAt(i)
            childView.visibility = View.VISIBLE
            if (childView is ViewGroup) {
                // Recursively call for nested view groups
                showAllViews(childView)
            }
        }
    }

    // Function to switch to the previous edit mode based on the provided EditMode
    private fun switchToPreviousEditMode(previousEditMode: EditMode) {
        when (previousEditMode) {
            EditMode.FRAME_EDIT -> {
                // The selected frame must still exist, or the !! throws.
                val frameView = getSelectedFrame(this.selectedFrame)!!
                enableFrameEdit(findViewById(frameView.viewId)!!)
            }

            EditMode.QR_EDIT -> {
                enableQREdit()
            }

            EditMode.DATE_EDIT -> {
                enableDateEdit()
            }

            EditMode.TEXT_EDIT -> {
                enableTextEdit()
            }

            else -> {
                // For any other mode, fall back to updating the edit mode
                updateEditMode()
            }
        }

    }

    // Function to translate a frame to its previous position
    private fun translateFrameToPreviousPosition(
        frameView: ImageView,
        callFromInitialization: Boolean,
        positionCoordinatesModel: PositionCoordinatesModel?,
    ) {
        // Nothing happens without a saved scale or when called with callFromInitialization true;
        // otherwise the restore runs on the UI thread.
        if (positionCoordinatesModel?.scaleFactor != null && !callFromInitialization) {
            runOnUiThread {
                translateFrameToPreviousPositionOnUi(this, positionCoordinatesModel, frameView)
            }
        }
    }

    /**
     * Shows the text editing menus and hides the "Add Text" button and the frame edit controls.
     */
    private fun updateBottomMenu() {
        val frameImageEditLayoutBinding = layoutBinding
        with(ViewExtension) {
            // Show text editing options, bottom menu in text edit mode, and color switch layout
            frameImageEditLayoutBinding.textEditorBottomOptionsLayoutContainer.textEditOptionsLayout.show()
            frameImageEditLayoutBinding.bottomMenuTextEditModeContainer.bottomMenuTextEditMode.show()
            frameImageEditLayoutBinding.textEditColorSwitchLayout.show()

            // Hide the "Add Text" button and the bottom menu container
            frameImageEditLayoutBinding.btnTextAdd.gone()
            frameImageEditLayoutBinding.bottomMenuContainer.FrameImageEditBottomMenuControls.gone()
        }
    }

    private fun updateButtonState() {
        // In FRAME_EDIT, fit and layer are disabled at once and then set again from the frame's
        // current scale once the view has processed its queue. The selected frame must exist, or
        // the !! throws. Other modes dim all four frame buttons to 0.5.
        if (editMode == EditMode.FRAME_EDIT) {
            val imageView: ActualSizeImageView = findViewById(getSelectedFrame(this.selectedFrame)!!.viewId)!!
            with(ViewExtension) {
                layoutBinding.bottomMenuContainer.fitIcon.disable()
                layoutBinding.bottomMenuContainer.layerIcon.disable()
            }
            // Zoom, fit and layer buttons are updated from the selected frame's current scale
            imageView.post { updateButtonStateOnUi(imageView, this) }
        } else {
            with(ViewExtension) {
                layoutBinding.bottomMenuContainer.layerIcon.disable(0.5f)
                layoutBinding.bottomMenuContainer.fitIcon.disable(0.5f)
                layoutBinding.bottomMenuContainer.zoomOutIcon.disable(0.5f)
                layoutBinding.bottomMenuContainer.zoomInIcon.disable(0.5f)
            }
        }
        updateResetButtonState()
    }

    // region private
    private fun updateGuidelinePercent(guideline: Guideline, updateValue: Float) {
        // Reassigning layoutParams tells the guideline its percent changed; requestLayout then
        // repositions it.
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = updateValue
        guideline.layoutParams = params
        guideline.requestLayout()
    }

    /**
     * Only when the QR code is enabled: the menu item is enabled and the view is sized by a
     * percent width, with its height following the QR dimension ratio.
     */
    private fun updateQrSize(size: Float) {
        if (isQRCodeEnabled) {
            layoutBinding.bottomMenuContainer.qrIcon.enable()
            layoutBinding.bottomMenuContainer.qrLabel.enable()
            layoutBinding.qrImageView.apply {
                val param = layoutParams as ConstraintLayout.LayoutParams
                param.dimensionRatio = getQRdimenRatio()
                param.matchConstraintPercentWidth = size
                layoutParams = param
            }
        }
    }

    /**
     * Same as updateQrSize for the date view, with a fixed "240:34" ratio.
     */
    private fun updateDateSize(size: Float) {
        if (isDateEnabled) {
            layoutBinding.bottomMenuContainer.dateIcon.enable()
            layoutBinding.bottomMenuContainer.dateLabel.enable()

            layoutBinding.dateImageView.apply {
                val param = layoutParams as ConstraintLayout.LayoutParams
                param.dimensionRatio = "240:34"
                param.matchConstraintPercentWidth = size
                layoutParams = param
            }
        }
    }

    /**
     * Picks the starting mode: frames first, choosing the topmost by mLayer (a null layer counts
     * as 0), then QR, then date. Without any of these, restored text opens text mode through
     * addTextBtn's click listener, and otherwise the mode is NONE.
     */
    private fun updateEditMode() {
        if (!selectedCompositeImageList.isNullOrEmpty()) {
            val selectedFrame = selectedCompositeImageList?.maxByOrNull { it.mLayer ?: 0 }
            selectedFrame?.let {
                val view: ActualSizeImageView = findViewById(it.viewId)!!
                enableFrameEdit(view)

                val clickedView: ActualSizeImageView = findViewById(it.viewId)!!
                frameImageViewClick(clickedView)

            }
            activateImageEditMode()

        } else if (isQRCodeEnabled) {
            enableQREdit()
            enableDragForQrAndDate(
                layoutBinding.qrImageView,
                layoutBinding.bottomMenuContainer.qrIcon,
                layoutBinding.bottomMenuContainer.qrLabel,
                EditMode.QR_EDIT
            )

        } else if (isDateEnabled) {
            enableDateEdit()
            enableDragForQrAndDate(
                layoutBinding.dateImageView,
                layoutBinding.bottomMenuContainer.dateIcon,
                layoutBinding.bottomMenuContainer.dateLabel,
                EditMode.DATE_EDIT
            )
        } else {
            if (!textEditList.isNullOrEmpty()) {
                layoutBinding.bottomMenuContainer.addTextBtn.performClick()
            } else {
                editMode = EditMode.NONE
                layoutBinding.bottomMenuTextEditModeContainer.bottomMenuTextEditMode.gone()
            }
        }
    }


    internal fun updateFitButtonState(view: ActualSizeImageView, model: PositionCoordinatesModel?) {
        // Fit is enabled whenever the current scale differs from the fit scale; a null model
        // leaves both sides null and disables it.
        if (model?.tempScaleFactor != model?.fitScaleFactor)
            layoutBinding.bottomMenuContainer.fitIcon.enable()
        else
            layoutBinding.bottomMenuContainer.fitIcon.disable()
    }

    // Run by updateFrameBorder: solid outline, scaled to the frame's original size for frame images
    private fun applyFrameBorder(imageView: ImageView) {
        // QR and date outlines use a ratio of 1; frame outlines are multiplied by getScaleRatio
        // for the frame's original size. The frame's view must be found, or the !! throws.
        val scaleRatio =
            if (imageView != layoutBinding.qrImageView && imageView != layoutBinding.dateImageView) {
                val originalFrameSize = getOriginalFrameSize(getSelectedFrame(imageView.id)?.imageUri)
                val frameView = getSelectedFrame(imageView.id)?.let { findViewById<ImageView>(it.viewId) }
                getScaleRatio(originalFrameSize, frameView!!)
            } else 1f
        imageView.foreground =
            CustomDrawable(this, getWidthRatioForFrameOutline(currentCardType) * scaleRatio)
    }

    // Run by updateFrameBorderDashed: dashed outline, scaled to the frame's original size for frame images
    private fun applyFrameBorderDashed(imageView: ImageView) {
        val scaleRatio =
            if (imageView != layoutBinding.qrImageView && imageView != layoutBinding.dateImageView) {
                getScaleRatio(getOriginalFrameSize(getSelectedFrame(imageView.id)?.imageUri), imageView)
            } else 1f
        // Width 4 dp, dashes 15 dp and gaps 4 dp, each multiplied by the same ratio.
        val borderWidth = getWidthRatioForFrameOutline(currentCardType) * scaleRatio
        val stroke = convertIntToPx(15) * scaleRatio
        val space = convertIntToPx(4) * scaleRatio
        imageView.foreground = CustomDrawableDashed(this, borderWidth, stroke, space)
    }

    /**
     * Saves the frame's view x/y and tempScaleFactor into its model in card frame units; view.x
     * and view.y are relative to the parent.
     */
    private fun updateFramePosition(view: View) {
        var selectedFrame: MultipleImageClass? = null
        if (selectedCompositeImageList != null) {
            selectedFrame = findImageItemById(view.id)
        }
        selectedFrame?.positionCoordinatesModel?.xPosition =
            getDimention(
                layoutBinding.templateContainer.measuredWidth.toFloat(),
                view.x,
                currentCardType.frameSize.width.toFloat()
            )
        selectedFrame?.positionCoordinatesModel?.yPosition =
            getDimention(
                layoutBinding.templateContainer.measuredHeight.toFloat(),
                view.y,
                currentCardType.frameSize.height.toFloat()

            )
        selectedFrame?.positionCoordinatesModel?.scaleFactor =
            selectedFrame?.positionCoordinatesModel?.tempScaleFactor

    }

    /**
     * Resets every menu icon to white with MULTIPLY and every label to black, clears the QR, date
     * and frame outlines, then tints the given icon and label with the selected colour using
     * SRC_IN. With null arguments only the reset happens; a non-null imgView also gets a dashed
     * outline.
     */
    private fun updateMenuSelectionFor(
        imgIcon: ImageView?,
        imgLabel: TextView?,
        imgView: ImageView? = null
    ) {
        // Reset icon and label colour
        layoutBinding.previewIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        layoutBinding.bottomMenuContainer.frameIcon.setColorFilter(
            Color.WHITE,
            PorterDuff.Mode.MULTIPLY
        )
        layoutBinding.bottomMenuContainer.frameLabel.setTextColor(Color.BLACK)
        layoutBinding.bottomMenuContainer.qrIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        layoutBinding.bottomMenuContainer.qrLabel.setTextColor(Color.BLACK)
        layoutBinding.bottomMenuContainer.dateIcon.setColorFilter(
            Color.WHITE,
            PorterDuff.Mode.MULTIPLY
        )
        layoutBinding.bottomMenuContainer.dateLabel.setTextColor(Color.BLACK)
        layoutBinding.bottomMenuContainer.addTextBtn.setColorFilter(
            Color.WHITE,
            PorterDuff.Mode.MULTIPLY
        )
        layoutBinding.bottomMenuContainer.textLabel.setTextColor(Color.BLACK)

        // Clear outlines
        layoutBinding.dateImageView.foreground = null
        layoutBinding.qrImageView.foreground = null
        clearFrameBorder()

        //select icon and text
        imgIcon?.setColorFilter(
            ContextCompat.getColor(this, R.color.frameEditSelectedIcon),
            PorterDuff.Mode.SRC_IN
        )
        imgLabel?.setTextColor(ContextCompat.getColor(this, R.color.frameEditSelectedIcon))
        imgView?.let { updateFrameBorderDashed(it) }
    }

    private fun updateRotationScalePosition(propertiesModel: TextProperties) {
        // Works on the active text view's inner frame, so it must run while the restored box is
        // still active.
        val txtLayout = textEditor.getActiveView()?.findViewById<FrameLayout>(
            R.id.txtFrameLayout
        )
        txtLayout?.rotation = propertiesModel.rotaion

        // Width and height are applied only when saved; otherwise the layout keeps its size.
        propertiesModel.width?.let {
            txtLayout?.layoutParams?.width = it
        }

        propertiesModel.height?.let {
            txtLayout?.layoutParams?.height = it
        }

        // Position is recalculated when either coordinate was saved.
        if (propertiesModel.xPosition != null || propertiesModel.yPosition != null) {
            calculateTextviewPosition(propertiesModel, txtLayout)
        }

    }

    // endregion

    //region - internal
    internal fun updateResetButtonState() {
        // Enabled while isChangeApplied reports a change, dimmed to 0.5 otherwise.
        if (isChangeApplied())
            layoutBinding.bottomMenuContainer.resetIcon.enable()
        else
            layoutBinding.bottomMenuContainer.resetIcon.disable(0.5f)
    }
    // endregion

    private fun updateTemplateView() {
        // SQUARE and WIDE set the card layout's ratio and the four image guidelines; MINI keeps
        // the layout's own values and only updates the template views.
        when (currentCardType) {
            CardType.SQUARE -> {
                ViewUtil.updateConstraintDimensionRatio(
                    layoutBinding.cardLayout,
                    "350:424"
                )
                updateGuidelinePercent(
                    layoutBinding.guidelineCardImageLeft,
                    0.0708f
                )
                updateGuidelinePercent(
                    layoutBinding.guidelineCardImageRight,
                    0.9292f
                )
                updateGuidelinePercent(
                    layoutBinding.guidelineCardImageTop,
                    0.1014f
                )
                updateGuidelinePercent(
                    layoutBinding.guidelineCardImageBottom,
                    0.81132f
                )
                updateViews(
                    "1:1",
                    0.0028f,
                    getQRWidthConstraintPercentage(),
                    0.3f,
                    getDrawable(R.drawable.transparent_sq)!!,
                    getDrawable(R.drawable.semi_transparent_sq)!!
                )
            }

            CardType.WIDE -> {
                ViewUtil.updateConstraintDimensionRatio(
                    layoutBinding.cardLayout,
                    "360:280"
                )
                updateGuidelinePercent(
                    layoutBinding.guidelineCardImageLeft,
                    0.047059f
                )
                updateGuidelinePercent(
                    layoutBinding.guidelineCardImageRight,
                    0.952941f
                )
                updateGuidelinePercent(
                    layoutBinding.guidelineCardImageTop,
                    0.0471425f
                )
                updateGuidelinePercent(
                    layoutBinding.guidelineCardImageBottom,
                    0.86f
                )
                updateViews(
                    "1260:840",
                    3.5f,
                    getQRWidthConstraintPercentage(),
                    0.1904f,
                    getDrawable(R.drawable.transparent_wide)!!,
                    getDrawable(R.drawable.semi_transparent_wide)!!
                )
            }

            CardType.MINI -> updateViews(
                "600:800",
                2.027f,
                getQRWidthConstraintPercentage(),
                0.4f,
                getDrawable(R.drawable.transparent_mini)!!,
                getDrawable(R.drawable.semi_transparent_mini)!!
            )

            else -> {}
        }
    }

    private fun updateViews(
        templateRatio: String,
        imageViewAspectRatio: Float,
        qrWidthConstraintPercentage: Float,
        dateWidth: Float,
        transparentDrawable: Drawable,
        semiTransparentDrawable: Drawable
    ) {
        // Sets the template container's ratio and sizes the QR and date views; the backgrounds
        // come from the card-specific drawables. imageViewAspectRatio is passed in but not read
        // here.
        ViewUtil.updateConstraintDimensionRatio(
            layoutBinding.templateContainer,
            templateRatio
        )
        updateQrSize(qrWidthConstraintPercentage)
        updateDateSize(dateWidth)
        layoutBinding.transparentView.background = transparentDrawable
        layoutBinding.semiTransparentView.background = semiTransparentDrawable
    }

    private fun updateUIForPreview(isPreviewMode: Boolean) {
        // Preview shows the fragment container, hides the template and all editing controls and
        // turns the preview button into an edit button; leaving preview reverses the container
        // visibility and the button.
        if (isPreviewMode) {
            ViewExtension.show(layoutBinding.alertPreviewContainer)
            ViewExtension.hide(layoutBinding.templateContainer)
            ViewExtension.gone(layoutBinding.btnTextAdd)
            ViewExtension.gone(layoutBinding.bottomMenuContainer.FrameImageEditBottomMenuControls)
            layoutBinding.previewLabel
                .text = getString(R.string.text_edit_mode_edit_button)
            layoutBinding.previewIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.btn_preview_on
                )
            )
            ViewExtension.hide(layoutBinding.textEditorBottomOptionsLayoutContainer.textEditOptionsLayout)
            ViewExtension.hide(layoutBinding.bottomMenuTextEditModeContainer.bottomMenuTextEditMode)
            ViewExtension.hide(layoutBinding.textEditColorSwitchLayout)
        } else {
            ViewExtension.hide(layoutBinding.alertPreviewContainer)
            ViewExtension.show(layoutBinding.templateContainer)
            layoutBinding.previewLabel
                .text = getString(R.string.M_layout_btn_preview)
            layoutBinding.previewIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.btn_preview_off
                )
            )
        }
    }

    /**
     * Zooms the frame in one step. The fit and reset buttons are refreshed before the step, so
     * they reflect the previous scale. When the new scale passes maxScale, the view keeps its
     * scale, the repeat is stopped and zoom-in is disabled.
     */
    fun zoomIn(zoomInIconContinuousLongClickListener: ContinuousLongClickListener, target: ActualSizeImageView) {
        val getCurrentSelectedImage = getSelectedFrame(target.id)
        val imageViewToScale = getCurrentSelectedImage?.let { findViewById<ActualSizeImageView>(it.viewId) }
        updateFitButtonState(imageViewToScale!!, getSelectedFrame(target.id)?.positionCoordinatesModel)
        updateResetButtonState()
        updateFrameBorder(target)
        val mic = getSelectedFrame(target.id)
        mic?.positionCoordinatesModel?.tempScaleFactor =
            getScaleFactor(true, target, mic?.positionCoordinatesModel)
        val newScaleFactorX = mic?.positionCoordinatesModel?.tempScaleFactor
        val newScaleFactorY = mic?.positionCoordinatesModel?.tempScaleFactor
        if (newScaleFactorX != null && newScaleFactorY != null) {
            if (newScaleFactorX <= getSelectedFrame(target.id)?.maxScale!! && newScaleFactorY <= getSelectedFrame(target.id)?.maxScale!!) {
                ViewExtension.enable(layoutBinding.bottomMenuContainer.zoomOutIcon)
                target.scaleX = newScaleFactorX
                target.scaleY = newScaleFactorY
            } else {
                zoomInIconContinuousLongClickListener.removeCallbacks()
                updateFrameBorderDashed(target)
                ViewExtension.disable(layoutBinding.bottomMenuContainer.zoomInIcon, 0.5f)
            }
        }
        newScaleFactorX?.let {
            mic?.positionCoordinatesModel?.tempScaleFactor = newScaleFactorX
        }
        updateFramePosition(target)

        mic?.isImageEdited = true
    }

    /**
     * Mirror of zoomIn with minScale as the floor; afterwards clampToBounds is asked to keep the
     * view inside the card area.
     */
    fun zoomOut(zoomOutIconContinuousLongClickListener: ContinuousLongClickListener, target: ActualSizeImageView) {
        val getCurrentSelectedImage = getSelectedFrame(target.id)
        val imageViewToScale = getCurrentSelectedImage?.let { findViewById<ActualSizeImageView>(it.viewId) }
        updateFitButtonState(
            imageViewToScale!!,
            getSelectedFrame(target.id)?.positionCoordinatesModel
        )
        updateResetButtonState()
        updateFrameBorder(target)

        val mic: MultipleImageClass? = if (selectedCompositeImageList != null) {
            findImageItemById(target.id)
        } else {
            null
        }

        mic?.positionCoordinatesModel?.tempScaleFactor =
            getScaleFactor(false, target, if (mic != null) mic.positionCoordinatesModel else null)
        val newScaleFactorX =
            if (mic != null) mic.positionCoordinatesModel?.tempScaleFactor else null
        val newScaleFactorY =
            if (mic != null) mic.positionCoordinatesModel?.tempScaleFactor else null

        if (newScaleFactorX != null && newScaleFactorY != null) {
            if (newScaleFactorX >= mic!!.minScale && newScaleFactorY >= mic.minScale) {
                ViewExtension.enable(layoutBinding.bottomMenuContainer.zoomInIcon)
                target.scaleX = newScaleFactorX
                target.scaleY = newScaleFactorY
            } else {
                zoomOutIconContinuousLongClickListener.removeCallbacks()
                updateFrameBorderDashed(target)
                ViewExtension.disable(layoutBinding.bottomMenuContainer.zoomOutIcon, 0.5f)
            }
        }

        if (newScaleFactorX != null) {
            mic?.positionCoordinatesModel?.tempScaleFactor = newScaleFactorX
        }

        updateFramePosition(target)
        if (mic != null) {
            mic.isImageEdited = true
        }

        touchListener.clampToBounds(target)
    }

    fun getFragment(): BaseCardPreviewFragment? {
        return fragment
    }

    /**
     * The back key closes the editor without a result and without the confirmation used by the
     * close button.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        finish()
    }

    override fun cardAreaImageViewClick() {}

    /**
     * Reads all intent extras first; templateType and cardType are cast without null checks, so
     * both extras must be present.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityFrameImageEditBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)

        window.statusBarColor = getColor(R.color.transparencyBlack70)

        isQRCodeEnabled = intent.getBooleanExtra("isQRCodeEnabled", false)
        isDateEnabled = intent.getBooleanExtra("isDateEnabled", false)
        templateType = intent.getSerializableExtra(INTENT_PARAM_TEMPLATE_TYPE) as TemplateType
        qrPosition = intent.getIntExtra("qrPositionIndex", 0)
        datePosition = intent.getIntExtra("datePositionIndex", 0)
        dateFormat = intent.getIntExtra("dateFormat", 0)
        qrImagePath = intent.getStringExtra("qrImagePath")
        frameImagePath = intent.getStringExtra("selectedImagePath")
        textImagePath = intent.getStringExtra("textImagePath")
        currentCardType = intent.getSerializableExtra("cardType") as CardType

        // Frames need their views and layer order before anything else; when there are frames,
        // their loading is posted to templateContainer through FrameImageEditRunnable code 4,
        // otherwise the preview is loaded at once.
        selectedCompositeImageList =
            intent.getParcelableArrayListExtra("compositUri")

        selectedCompositeImageList?.let {
            if (it.isNotEmpty()) {
                isFrameImageEnabled = true
                addImageViewsDynamically(layoutBinding.multipleFrameLayout, it)
                it.sortedBy { multipleImageClass -> multipleImageClass.viewId }
                    .forEachIndexed { index, multipleImageClass ->
                        frameContainerLayouts?.add(
                            index,
                            findViewById<ActualSizeImageView>(multipleImageClass.viewId)!!
                        )
                    }
                setFrameOrders()
            }
        }

        // The deep copy gives isTextEdited a baseline that later edits to the text boxes cannot
        // change.
        textEditList = VersionSupportExtensionsKt.getParcelableArrayListExtraVs(intent, "text_edit_list", TextProperties::class.java)
        if (textEditList != null) {

            val tempList: ArrayList<TextProperties> = arrayListOf()
            for (textProperty in textEditList!!) {
                tempList.add(textProperty.copy())
            }
            savedTextList = tempList
        }

        if (intent.hasExtra("customFrameEntity") && intent.getSerializableExtra(
                "customFrameEntity"
            ) != null
        ) {
            customFrameEntity =
                intent.getSerializableExtra("customFrameEntity") as CustomFrameEntity
        }

        // Created before the posted frame loading runs, since that work and the frame listeners
        // use it.
        touchListener = CardTouchListener(this, currentCardType)

        if (intent.hasExtra("qrPosition") && intent.getSerializableExtra(
                "qrPosition"
            ) != null
        ) {
            qrPositionCoordinatesModel =
                intent.getSerializableExtra("qrPosition") as PositionCoordinatesModel
        }
        // Copies are taken right after the models are read, before any editing.
        savedQRModel = qrPositionCoordinatesModel?.copy()

        if (intent.hasExtra("datePosition") && intent.getSerializableExtra(
                "datePosition"
            ) != null
        ) {
            datePositionCoordinatesModel =
                intent.getSerializableExtra("datePosition") as PositionCoordinatesModel
        }
        savedDateModel = datePositionCoordinatesModel?.copy()

        if (selectedCompositeImageList?.isNotEmpty() == true) {
            layoutBinding.bottomMenuContainer.frameIcon.enable()
            layoutBinding.bottomMenuContainer.frameLabel.enable()
            layoutBinding.templateContainer.post(FrameImageEditRunnable(this, 4))
        } else {
            loadPreview()
        }

        if (isQRCodeEnabled) {
            loadQrImage()
            // An enabled QR code or date requires its position model in the intent; the !! throws
            // without it. Each is drawn and placed once the view is laid out.
            setQRDateImageViewPosition(qrPositionCoordinatesModel!!, layoutBinding.qrImageView)
        }

        if (isDateEnabled) {
            loadDate(datePosition, dateFormat, 0f)
            setQRDateImageViewPosition(datePositionCoordinatesModel!!, layoutBinding.dateImageView)
        }

        updateTemplateView()
        showHomeButton()
        showBackButton()

        handleMenuClicks()
        handleLongPress()

        // Margins are computed after the next layout, so drag bounds are 0 until then.
        calculateBuffer()
        // The text editor's holders fill their parents; the magnifier holder goes into
        // templateContainer and the others into textContainer, in this order, which sets their
        // stacking.
        textviewHolder = RelativeLayout(this)
        imageMagnifierHolder = RelativeLayout(this)
        textEditGuidelineView = GuidelineView(this)
        imageHolder = RelativeLayout(this)

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        textviewHolder.layoutParams = params
        imageMagnifierHolder.layoutParams = params
        textEditGuidelineView.layoutParams = params
        imageHolder.layoutParams = params

        layoutBinding.textContainer.addView(textviewHolder)
        layoutBinding.templateContainer.addView(imageMagnifierHolder)
        layoutBinding.textContainer.addView(textEditGuidelineView)
        layoutBinding.textContainer.addView(imageHolder)

        setupTextEditorView(
            textviewHolder,
            textEditGuidelineView,
            imageMagnifierHolder,
            layoutBinding.templateContainer
        )
        // Saved text is restored before the starting mode is chosen, so updateEditMode can see
        // textEditList and the boxes already exist.
        renderAddedTexts(textEditList)
        updateEditMode()
        updateButtonState()
    }

    /**
     * Draws a solid rectangular outline along the drawable bounds: paintBorder in the background
     * colour, then paint in the border colour over it; only paint follows setAlpha and
     * setColorFilter.
     */
    class CustomDrawable(context: Context, private val strokeWidth: Float) : Drawable() {

        private val paint: Paint = Paint().apply {
            color = context.getColor(R.color.drawableBorderColor)
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }
        private val paintBorder: Paint = Paint().apply {
            color = context.getColor(R.color.drawableBorderBgColor80)
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }

        override fun draw(canvas: Canvas) {
            val rect = bounds
            val path = Path()

            canvas.drawRect(rect, paint)

            path.addRect(RectF(rect), Path.Direction.CW)
            canvas.drawPath(path, paintBorder)
            canvas.drawPath(path, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int {
            return paint.alpha
        }
    }

    override fun rotateButtonMiniCardViewClick() {
        super.rotateButtonMiniCardViewClick()
    }

    override fun resetButtonMiniCardViewClick() {
        super.resetButtonMiniCardViewClick()
    }

    override fun onImageLoadedInCardView() {
        super.onImageLoadedInCardView()
    }

    override fun updateTitle(title: String, subtitle: String) {
        super.updateTitle(title, subtitle)
    }

    override fun onImageEditOperationStarted() {
        super.onImageEditOperationStarted()
    }

    override fun onImageEditOperationCompleted() {
        super.onImageEditOperationCompleted()
    }

    fun updateFrameBorder(imageView: ImageView) {
        // Posted so it runs after pending view work; it sets the background resource, while
        // clearFrameBorder clears only the foreground.
        imageView.post { imageView.setBackgroundResource(R.drawable.background_drawable) }
    }

    fun setFragment(fragment: BaseCardPreviewFragment?) {
        this.fragment = fragment
    }
    fun updateFrameBorderDashed(imageView: ImageView) {
        // Same as updateFrameBorder with the dashed background resource.
        imageView.post { imageView.setBackgroundResource(R.drawable.dash_line_drawable_border) }
    }


	// Draws a dashed outline on top of a solid background stroke along the drawable's bounds.
	class CustomDrawableDashed(context: Context, private val strokeWidth: Float, private val dashLength: Float, private val gapLength: Float) : Drawable() {
		private val paint: Paint = Paint()
		private val paintBorder: Paint = Paint()

		init {
			paint.color = context.getColor(R.color.drawableBorderColor)
			paint.style = Paint.Style.STROKE
			paint.strokeWidth = strokeWidth
			// Intervals alternate dash and gap lengths, with phase 0 so a dash starts at the
			// path's start.
			paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)

			paintBorder.color = context.getColor(R.color.drawableBorderBgColor80)
			paintBorder.style = Paint.Style.STROKE
			paintBorder.strokeWidth = strokeWidth
		}

		override fun draw(canvas: Canvas) {
			val bounds = bounds

			val path = Path()
			path.addRect(RectF(bounds), Path.Direction.CW)
			// The solid background stroke is drawn first so the gaps of the dashed stroke show the
			// background colour.
			canvas.drawPath(path, paintBorder)
			canvas.drawPath(path, paint)
		}

		override fun setAlpha(alpha: Int) {
			paint.alpha = alpha
		}

		override fun setColorFilter(colorFilter: ColorFilter?) {
			paint.colorFilter = colorFilter
		}

		@Deprecated(
			"Deprecated in Java",
			ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
		)
		override fun getOpacity(): Int {
			return paint.alpha
		}
	}

    /**
     * Intent keys read in onCreate; startIntent writes the same literal strings, and the int
     * indexes travel under "qrPositionIndex" and "datePositionIndex" while "qrPosition" and
     * "datePosition" carry the models.
     */
    companion object {

        const val INTENT_PARAM_COMPOSITE_URI = "compositUri"
        const val INTENT_PARAM_IMAGE_PATH = "selectedImagePath"
        const val INTENT_PARAM_DATE_FORMAT = "dateFormat"
        const val INTENT_PARAM_CARD_TYPE = "cardType"
        const val INTENT_PARAM_IS_DATE_ENABLED = "isDateEnabled"
        const val INTENT_PARAM_IS_QR_ENABLED = "isQRCodeEnabled"
        const val INTENT_PARAM_DATE_POSITION = "datePosition"
        const val INTENT_PARAM_QR_POSITION = "qrPosition"
        const val INTENT_PARAM_QR_IMAGE_PATH = "qrImagePath"
        private const val INTENT_PARAM_TEMPLATE_TYPE = "currentTemplateType"
        const val INTENT_PARAM_TEXT_IMAGE_PATH = "textImagePath"


    /** Ensures pressing the QR view does nothing in DATE_EDIT mode */
    private fun ignoreDateEditTouch(
        v: View?,
        event: MotionEvent?
    ): Boolean {
        // Returning false lets the touch pass through, so the QR view does not move.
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
        // Converts the saved coordinates through getDimention into card frame units and back to
        // pixels in textContainer. Example: container 300 px on a frame 600 wide turns x 75 into
        // 150 and back into 75, so the result is the saved value rounded to a whole frame unit.
        var x0 = 0f
        var y0 = 0f

        // --> X Position Calculation <--
        textProperties.xPosition?.let { x ->
            x0 = activity.getDimention(
                activity.layoutBinding.textContainer.measuredWidth.toFloat(),
                x.toFloat(),
                activity.currentCardType.frameSize.width.toFloat()
            )
        }
        // --> Y Position Calculation <--
        textProperties.yPosition?.let { y ->
            y0 = activity.getDimention(
                activity.layoutBinding.textContainer.measuredHeight.toFloat(),
                y.toFloat(),
                activity.currentCardType.frameSize.height.toFloat()
            )
        }
        val left = (activity.layoutBinding.textContainer.width.toFloat() / activity.currentCardType.frameSize.width) * x0
        val top = (activity.layoutBinding.textContainer.height.toFloat() / activity.currentCardType.frameSize.height) * y0
        frameLayout?.x = left
        frameLayout?.y = top
    }


        /**
         * Starts the repeated upward move; returning true consumes the long press so no click
         * follows it.
         */
        fun onUpLongClick(instance: FrameImageEditActivity, view: View): Boolean {
            instance.longClickForMoveImage("up",view)
            return true
        }

        fun onDownLongClick(instance: FrameImageEditActivity, view: View): Boolean {
            instance.longClickForMoveImage("down",view)
            return true
        }

        fun onLeftLongClick(instance: FrameImageEditActivity, view: View): Boolean {
            instance.longClickForMoveImage("left",view)
            return true
        }

        fun onRightLongClick(instance: FrameImageEditActivity, view: View): Boolean {
            instance.longClickForMoveImage("right",view)
            return true
        }

        fun onPreviewClick(instance: FrameImageEditActivity,binding: ActivityFrameImageEditBinding, view: View) {
            // Debounced through ViewUtil.avoidMultipleClick. Entering preview stores the current
            // mode, hides the frame controls, clears the menu selection and builds the preview.
            // Leaving restores the stored mode and the editor UI.
            if(ViewUtil.avoidMultipleClick()){
                with(instance) {
                    if (editMode != EditMode.PREVIEW) {
                        previousEditMode = editMode
                        editMode = EditMode.PREVIEW
                        with(ViewExtension) {
                            binding.bottomMenuContainer.FrameImageEditBottomMenuControls.gone()
                        }
                        updateMenuSelectionFor(null, null)
                        reloadPreview()
                        clearFrameBorder()
                    } else {
                        switchToPreviousEditMode(previousEditMode)
                        updateUIForPreview(false)
                    }
                }
            }
        }

        fun onFrameIconClick(instance: FrameImageEditActivity,view: View) {
            with(instance){
                // Only with frames: the selected frame is put into FRAME_EDIT and clicked, which
                // runs its click listener, and it then gets the tap-to-select touch listener.
                // getSelectedFrame must find selectedFrame, or the !! throws.
                if (isFrameImageEnabled) {
                    if (!selectedCompositeImageList.isNullOrEmpty()) {
                        updateUIForPreview(false)
                        val frameImage = getSelectedFrame(selectedFrame)!!
                        val frameImageView = findViewById<ActualSizeImageView>(frameImage.viewId)!!
                        enableFrameEdit(frameImageView)
                        frameImageView.performClick()
                    }
                    if (!selectedCompositeImageList.isNullOrEmpty()) {
                        val frameImage = getSelectedFrame(selectedFrame)!!
                        val frameImageView = findViewById<View>(frameImage.viewId) as ActualSizeImageView
                        setFrameTouchListner(frameImageView)
                    }
                }
            }
        }

        fun onQrIconClick(instance: FrameImageEditActivity,view: View) {
            with(instance) {
                // Only when the QR code is enabled: leaves preview, enters QR mode and attaches
                // the drag listener, which responds only while editMode is QR_EDIT.
                if (isQRCodeEnabled) {
                    updateUIForPreview(false)
                    enableQREdit()
                    enableDragForQrAndDate(
                        layoutBinding.qrImageView,
                        layoutBinding.bottomMenuContainer.qrIcon,
                        layoutBinding.bottomMenuContainer.qrLabel,
                        EditMode.QR_EDIT
                    )
                    clearFrameBorder()
                }
            }
        }

        fun onDateIconClick(instance: FrameImageEditActivity,view: View) {
            with(instance) {
                // Date counterpart of onQrIconClick.
                if (isDateEnabled) {
                    updateUIForPreview(false)
                    enableDateEdit()
                    enableDragForQrAndDate(
                        layoutBinding.dateImageView,
                        layoutBinding.bottomMenuContainer.dateIcon,
                        layoutBinding.bottomMenuContainer.dateLabel,
                        EditMode.DATE_EDIT
                    )
                    clearFrameBorder()
                }
            }
        }

        fun onTextIconClick(instance: FrameImageEditActivity,view: View) {
            with(instance){
                // Text mode has no enabled check, since text boxes can be added to any card.
                updateUIForPreview(false)
                clearFrameBorder()
                enableTextEdit()
            }
        }

        fun onAddTextClick(instance: FrameImageEditActivity,view: View) {
            // Debounced so a double tap cannot open two input dialogs.
            if(ViewUtil.avoidMultipleClick())
                instance.onAddTextBtnClick()
        }

        /**
         * Reads the laid-out pixel position of the QR view and stores it both as pixels and, in
         * card frame units, as the model's initial position; the view must already be placed.
         */
        fun setQrInitialCoordinates(instance: FrameImageEditActivity){
            with(instance){
                qrInitialX = layoutBinding.qrImageView.x
                qrInitialY = layoutBinding.qrImageView.y
                qrPositionCoordinatesModel?.initialYPosition = getDimention(layoutBinding.templateContainer.measuredHeight.toFloat(),qrInitialY,currentCardType.frameSize.height.toFloat())
                qrPositionCoordinatesModel?.initialXPosition = getDimention(layoutBinding.templateContainer.measuredWidth.toFloat(),qrInitialX,currentCardType.frameSize.width.toFloat())
            }
        }

        /**
         * Date counterpart of setQrInitialCoordinates.
         */
        fun setDateInitialCoordinates(instance: FrameImageEditActivity){
            with(instance){
                dateInitialX = layoutBinding.dateImageView.x
                dateInitialY = layoutBinding.dateImageView.y
                datePositionCoordinatesModel?.initialYPosition = getDimention(layoutBinding.templateContainer.measuredHeight.toFloat(),dateInitialY,currentCardType.frameSize.height.toFloat())
                datePositionCoordinatesModel?.initialXPosition = getDimention(layoutBinding.templateContainer.measuredWidth.toFloat(),dateInitialX,currentCardType.frameSize.width.toFloat())
            }
        }


        /**
         * Initial coordinates are read before the view is moved, then the model is converted to
         * pixels and applied to the view.
         */
        private fun setQRDateImageViewPositionOnUi(
            mActivity: FrameImageEditActivity,
            imageView: ImageView,
            position: PositionCoordinatesModel,
        ) {
            mActivity.getInitialCoordinates()
            val parentView = mActivity.layoutBinding.templateContainer
            val positionCoordinatesModel =
                mActivity.getCalculatedPosition(parentView, position, mActivity.currentCardType)
            mActivity.setViewPosition(imageView, positionCoordinatesModel)

        }

        /**
         * Used for frames too: the frame is placed from its saved model the same way as the QR and
         * date views. tempScaleFactor and both view scales come from scaleFactor, which must be
         * set.
         */
        private fun translateFrameToPreviousPositionOnUi(
            mActivity: FrameImageEditActivity,
            position: PositionCoordinatesModel,
            frameView: ImageView,
        ) {
            // Restore the saved position and scale factor of the frameView
            mActivity.setQRDateImageViewPosition(position, frameView)
            position.tempScaleFactor = position.scaleFactor!!
            frameView.scaleX = position.scaleFactor!!
            frameView.scaleY = position.scaleFactor!!
        }

        /**
         * Zoom in is disabled at or above maxScale and zoom out at or below minScale; the fit
         * button is refreshed, and layers are enabled only when there are at least two frames.
         */
        private fun updateButtonStateOnUi(imageView: ActualSizeImageView, mActivity: FrameImageEditActivity) {
            with(ViewExtension) {
                if (imageView.scaleX >= mActivity.getSelectedFrame(mActivity.selectedFrame)?.maxScale!!) {
                    mActivity.layoutBinding.bottomMenuContainer.zoomInIcon.apply {
                        disable()
                    }

                } else {
                    mActivity.layoutBinding.bottomMenuContainer.zoomInIcon.apply {
                        enable()
                    }
                }

                if (imageView.scaleX <= mActivity.getSelectedFrame(mActivity.selectedFrame)?.minScale!!) {
                    mActivity.layoutBinding.bottomMenuContainer.zoomOutIcon.apply {
                        disable()
                    }

                } else {
                    mActivity.layoutBinding.bottomMenuContainer.zoomOutIcon.apply {
                        enable()
                    }
                }

                mActivity.updateFitButtonState(
                    mActivity.getSelectedFrame(mActivity.selectedFrame)?.viewId?.let { mActivity.findViewById<ActualSizeImageView>(it) }!!,
                    mActivity.getSelectedFrame(mActivity.selectedFrame)?.positionCoordinatesModel
                )

                if ((mActivity.selectedCompositeImageList?.size!! > 1)) {
                    mActivity.layoutBinding.bottomMenuContainer.layerIcon.enable()

                }
            }
        }


        /**
         * Builds, without starting it, the intent this activity reads in onCreate; the caller
         * launches it and receives the result from setFrameData.
         */
        fun startIntent(
            context: Context,
            templateType: TemplateType = TemplateType.CREATE,
            isQRCodeEnabled: Boolean = false,
            isDateEnabled: Boolean = false,
            qrPosition: Int = 0,
            datePosition: Int = 0,
            selectedImagePath: String? = null,
            textImagePath: String? = null,
            dateFormat: Int = 0,
            qrImagePath: String? = null,
            cardType: CardType,
            qrPositionModel: PositionCoordinatesModel?,
            datePositionModel: PositionCoordinatesModel?,
            customFrameEntity: CustomFrameEntity?,
            textEditList: ArrayList<TextProperties>?,
            compositeUri: ArrayList<MultipleImageClass>,
        ): Intent {
            val intent = Intent(context, FrameImageEditActivity::class.java)
            intent.putExtra("currentTemplateType", templateType)
            intent.putExtra("isQRCodeEnabled", isQRCodeEnabled)
            intent.putExtra("isDateEnabled", isDateEnabled)
            intent.putExtra("qrPositionIndex", qrPosition)
            intent.putExtra("datePositionIndex", datePosition)
            intent.putExtra("selectedImagePath", selectedImagePath)
            intent.putExtra("dateFormat", dateFormat)
            intent.putExtra("qrImagePath", qrImagePath)
            intent.putExtra("textImagePath", textImagePath)
            intent.putExtra("cardType", cardType)
            intent.putExtra("qrPosition", qrPositionModel)
            intent.putExtra("datePosition", datePositionModel)
            intent.putExtra("customFrameEntity", customFrameEntity)
            intent.putParcelableArrayListExtra("text_edit_list", textEditList)
            intent.putParcelableArrayListExtra("compositUri", compositeUri)
            return intent
        }
    }
}
