package com.elsadex.instaxb2b.ui.frame

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.gesture.CardTouchListener
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

    lateinit var textEditor: TextEditor
    lateinit var layoutBinding: ActivityFrameImageEditBinding
    var qrPositionCoordinatesModel: PositionCoordinatesModel? = null
    var datePositionCoordinatesModel: PositionCoordinatesModel? = null

    lateinit var currentCardType: CardType
    lateinit var editMode: EditMode

    var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null

    var selectedFrame: Int = 0
    private lateinit var touchListener: CardTouchListener
    private var verticalMargin = 0f
    private var horizondalMargin = 0f

    /**
     * Returns the first match. Returns null when the list is null or no item has that id.
     */
    private fun findImageItemById(viewId: Int): MultipleImageClass? {
        return selectedCompositeImageList?.find { it.viewId == viewId }
    }

    private fun enableFrameClick() {
        selectedCompositeImageList?.forEach { photo ->
            findViewById<ActualSizeImageView>(photo.viewId).isClickable = true
        }
    }

    fun enableFrameEdit(imageView: ActualSizeImageView) {
        val binding = layoutBinding

        editMode = EditMode.FRAME_EDIT
        // Clearing all borders first leaves only the selected frame marked.
        clearFrameBorder()
        updateFrameBorderDashed(imageView)
        updateButtonState()
        binding.bottomMenuContainer.okBtn.text = getString(R.string.M_layout_btn_ok)

        binding.bottomMenuContainer.FrameImageEditBottomMenuControls.show()
        // Posted so the menu selection runs on a later main-thread pass, after the visibility
        // changes above.
        imageView.post { onFrameEditMenuSelected(this, binding, imageView) }

        binding.btnTextAdd.gone()

        selectedFrame = imageView.id
        binding.dateImageView.setOnTouchListener(::frameEditTouchIgnored1)
        binding.qrImageView.setOnTouchListener(::frameEditTouchIgnored2)

        // Touch limits change only when selectedFrame matches an entry in the list. Otherwise the
        // previous values stay.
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

        // Frames must not take touches while the QR view is being edited.
        disableFrameTouchClick()
    }

    private fun enableTextEdit() {


        val binding = layoutBinding

        editMode = EditMode.TEXT_EDIT

        binding.bottomMenuContainer.okBtn.text = getString(R.string.M_layout_btn_ok)
        // Text mode hides the frame controls and shows the add-text button.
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
     * Only the tapped frame gets edit mode and dragging. Every other frame switches to
     * click-on-touch so it can be selected next.
     */
    fun frameImageViewClick(view: ActualSizeImageView) {
        selectedCompositeImageList?.forEach { photo ->
            if (photo.viewId == view.id) {
                enableFrameEdit(view)
                touchListener.draggedView = view
                setCardViewTouchListener(view)
            } else {
                findViewById<ActualSizeImageView>(photo.viewId)
                    .setOnTouchListener(::onFrameImageTouch)
            }
        }
    }

    /**
     * Maps stored frame-unit coordinates back to pixels of parentView. With a width of 540 and a
     * frame width of 54, an xPosition of 9 becomes 90. A null model1 yields all zeros.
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

    private fun getImageSizeAfterScaling(view: ImageView): Pair<Int, Int> {
        try {
            val imageWidth = view.drawable.intrinsicWidth
            val imageHeight = view.drawable.intrinsicHeight
            val photo = findImageItemById(view.id)

            // A missing drawable, photo or tempScaleFactor throws here and falls through to the
            // (0, 0) result.
            val scaledWidth = (imageWidth * photo?.positionCoordinatesModel?.tempScaleFactor!!).toInt()
            val scaledHeight = (imageHeight * photo?.positionCoordinatesModel?.tempScaleFactor!!).toInt()

            return Pair(scaledWidth, scaledHeight)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Pair(0, 0)
    }

    private fun getAddedTextCount(): Int {
        // This avoids the exception from reading textEditor before it has been assigned. Until
        // then the count is 0.
        return if (::textEditor.isInitialized) {
            textEditor.textViewCount
        } else {
            0
        }
    }

    /**
     * Both locations use window coordinates, so the difference does not depend on scrolling or
     * insets. An image at (120, 300) and a container at (20, 200) give (100, 100).
     */
    private fun getImageViewPositionRelativeToView(
        imageView: ImageView,
        relativeToView: View
    ): Pair<Int, Int> {
        val imageLocation = IntArray(2)
        val relativeLocation = IntArray(2)

        imageView.getLocationInWindow(imageLocation)
        relativeToView.getLocationInWindow(relativeLocation)

        val relativeX = imageLocation[0] - relativeLocation[0]
        val relativeY = imageLocation[1] - relativeLocation[1]
        return Pair(relativeX, relativeY)
    }

    /**
     * Converts a pixel offset inside a view of the given size into frame units and rounds it to
     * the nearest whole unit. For example, size 600, position 150 and limit 54 give a ratio of
     * 0.09 and 13.5, which rounds to 14. Size must be non-zero, because a zero position with a
     * zero size gives NaN, which roundToLong rejects.
     */
    fun getDimention(size: Float, position: Float, limit: Float): Float {
        val ratio: Float = limit / size
        val calculateCM = ratio * position
        return calculateCM.toDouble().roundToLong().toFloat()
    }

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
            // The parameter shadows the property, so this assignment switches the activity's mode
            // on every touch event.
            this.editMode = editMode


            updateButtonState()
            layoutBinding.bottomMenuContainer.okBtn.text = getString(R.string.M_layout_btn_ok)
            layoutBinding.bottomMenuContainer.FrameImageEditBottomMenuControls.show()

            val rawX = event.rawX
            val rawY = event.rawY

            when (event.action) {
                // Keeps the finger's offset from the view origin so the view does not jump under
                // the finger. Returning true is needed to receive the MOVE events that follow.
                ACTION_DOWN -> {
                    // Compute touch offset relative to view
                    lastXPosition.element = rawX - view.x
                    lastYPosition.element = rawY - view.y
                    isDragging.element = true
                    return true
                }

                ACTION_MOVE -> {
                    if (isDragging.element) {
                        activity.updateFrameBorder(imageView)

                        // Calculate new position
                        val maxXPos =  (view.parent as? View)?.width ?: 0
                        val maxYPos =  (view.parent as? View)?.height ?: 0
                        var newX = rawX - lastXPosition.element
                        var newY = rawY - lastYPosition.element

                        // coerceIn throws if the upper bound is below the lower one, so the view
                        // plus both margins must fit inside its parent.
                        newX = newX.coerceIn(horizondalMargin, maxXPos - view.width - horizondalMargin)
                        newY = newY.coerceIn(verticalMargin, maxYPos - view.height - verticalMargin)
                        view.apply {
                            x = newX
                            y = newY
                            if (editMode == EditMode.QR_EDIT) {
                                // The view's on-screen offset is read after x and y are set, so
                                // the stored values match the position just applied.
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

                ACTION_UP, ACTION_CANCEL -> {
                    isDragging.element = false
                    // Restore dashed border after drag
                    activity.updateFrameBorderDashed(imageView)
                }
            }
            // UP, CANCEL and a MOVE without an active drag all return false.
            return false
        }

    }

    /**
     * These return false and leave the event unconsumed. Setting them replaces any drag listener
     * on the date and QR views, so those views stay put outside their own mode.
     */
    private fun qrEditTouchIgnored(view: View, event: MotionEvent) = false
    private fun frameEditTouchIgnored1(view: View, event: MotionEvent) = false
    private fun textEditTouchIgnored1(view: View, event: MotionEvent) = false
    private fun textEditTouchIgnored2(view: View, event: MotionEvent) = false
    private fun frameEditTouchIgnored2(view: View, event: MotionEvent) = false

    /**
     * Every event is consumed. The click fires on DOWN, so a touch on another frame selects it at
     * once.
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
}
