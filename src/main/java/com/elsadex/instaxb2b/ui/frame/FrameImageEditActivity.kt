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
import common.ConnectedDevice
import java.util.ArrayList

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

    private lateinit var layoutBinding: ActivityFrameImageEditBinding
    private lateinit var textEditorBottomMenu: TextEditorBottomMenu

    private var fragment: BaseCardPreviewFragment? = null
    private var verticalMargin = 0F
    private var horizondalMargin = 0F
    private var savedDateModel: PositionCoordinatesModel? = null
    private var savedQRModel: PositionCoordinatesModel? = null
    private var datePositionCoordinatesModel: PositionCoordinatesModel? = null
    private var qrPositionCoordinatesModel: PositionCoordinatesModel? = null
    internal var dateInitialX = 0F
    internal var dateInitialY = 0F
    internal var qrInitialX = 0F
    internal var qrInitialY = 0F
    private lateinit var textEditor: TextEditor

    private var textEditGuidelineView: GuidelineView? = null

    private var imageHolder: RelativeLayout? = null
    private var textviewHolder: RelativeLayout? = null
    private var isFrameImageEnabled: Boolean = false
    private var isDateEnabled: Boolean = false
    private var isQRCodeEnabled: Boolean = false
    private val ANIMATION_DURATION: Long = 700
    private var templateType = TemplateType.CREATE
    private var currentCardType = CardType.MINI
    private var frameImagePath: String? = null
    private var qrImagePath: String? = null
    private var textImagePath: String? = null
    private var dateFormat = 0
    private var datePosition = 0
    private var qrPosition = 0
    private var textEditList: ArrayList<TextProperties>? = null
    private var savedTextList: ArrayList<TextProperties>? = null

    private var frameContainerLayouts = ArrayList<ActualSizeImageView>()

    private var touchListener: CardTouchListener? = null
    private var imageMagnifierHolder: RelativeLayout? = null

    private var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null
    private var savedImageList: ArrayList<MultipleImageClass>? = null
    private var selectedFrame: Int = 0
    private var selectedTextViewId = 0
    private var editMode = EditMode.NONE
    private var previousEditMode = EditMode.NONE
    private var frameScaleFactor = 2.0f
    private var customFrameEntity: CustomFrameEntity? = null

    private fun activateImageEditMode() {
        textEditor.hideTextOutline(textEditor.activeView)
        textEditor.clearActiveTextView()
        // Undoes the preview lock set by activateTextEditMode.
        ViewExtension.enable(layoutBinding.previewIcon)
        ViewExtension.gone(layoutBinding.textEditorBottomOptionsLayoutContainer.textEditOptionsLayout)
        ViewExtension.gone(layoutBinding.bottomMenuTextEditModeContainer.bottomMenuTextEditMode)
        ViewExtension.gone(layoutBinding.textEditColorSwitchLayout)
        textEditorBottomMenu.dismissTextEditOptionsLayout()
        if (!selectedCompositeImageList.isNullOrEmpty()) {
            // The selected frame must be present whenever the list is non-empty; a missing frame
            // throws here.
            val frameData = getSelectedFrame(selectedFrame)!!
            setFrameTouchListner(findViewById(frameData.viewId))
        }
    }

    private fun activateTextEditMode() {
        updateBottomMenu()
        enableTextEdit()
        ViewExtension.gone(layoutBinding.btnTextAdd)
        // Date and QR overlays must not react to touches while text is edited
        layoutBinding.dateImageView.setOnTouchListener { _, _ -> false }
        layoutBinding.qrImageView.setOnTouchListener { _, _ -> false }
        disableFrameTouchClick()
        // The preview stays dimmed and disabled until image edit mode is active again.
        layoutBinding.previewIcon.alpha = 0.3f
        layoutBinding.previewIcon.isEnabled = false
    }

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
     * The text view has to exist before its stored rotation, scale and position can be applied.
     */
    private fun addTextsToLayout(inputText: String, textEntity: TextProperties) {
        createTextview(textEntity, inputText)
        updateRotationScalePosition(textEntity)
        activateTextEditMode()
    }

    private fun addImageViewsDynamically(layout: ConstraintLayout, list: ArrayList<MultipleImageClass>) {
        // Sorting by viewId puts entries with id 0 first, so selectedFrame ends on the last entry
        // in sorted order.
        list.sortedBy { it.viewId }.forEach { imageData ->
            val imageView = ActualSizeImageView(this)
            // An id of 0 means no view exists yet, so a fresh id is generated; an existing id is
            // reused.
            imageView.id = if (imageData.viewId == 0) View.generateViewId() else imageData.viewId
            imageView.adjustViewBounds = true
            imageView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // The id is written back so getSelectedFrame and findViewById can locate this view
            // later.
            imageData.viewId = imageView.id
            selectedFrame = imageView.id
            // The view must be added before the ConstraintSet clones the layout, or the clone
            // would not include it.
            layout.addView(imageView)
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
     * Moves the view back to the container center. For example, a container 1000 px high and a
     * view 400 px high give y = 500 - 200 = 300. view.height / 2 is integer division, so an odd
     * height is rounded down.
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
     * Animates from the given start value. All position and scale animations share the same
     * duration.
     */
    internal fun animateProperty(view: ImageView, propertyName: String, from: Float, to: Float) {
        val animator = ObjectAnimator.ofFloat(view, propertyName, from, to)
        animator.duration = ANIMATION_DURATION
        animator.start()
    }

    private fun animateScale(scale: Float, view: ImageView) {
        disableFrameTouchClick()
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
        // Only the scaleX animator carries the listener; both run together for the same duration,
        // so one end callback is enough.
        scaleXAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (editMode == EditMode.FRAME_EDIT) {
                    updateFrameBorderDashed(findViewById<ImageView>(selectedFrame))
                }
                // The view must be an ActualSizeImageView, otherwise this cast throws.
                val imageView = view as ActualSizeImageView
                val frameData = getSelectedFrame(view.id)
                updateFitButtonState(imageView, frameData?.positionCoordinatesModel)
                updateButtonState()
                // Frame touches stay off for the whole scale animation and are restored only when
                // it ends.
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
    private fun getCalculatedFrameSize(bitmap: Bitmap): ConnectedDevice<Float, Float> {
        val updatedWidth =
            layoutBinding.templateContainer.measuredWidth.toFloat() / currentCardType.frameSize.width * bitmap.width
        val updatedHeight =
            layoutBinding.templateContainer.measuredHeight.toFloat() / currentCardType.frameSize.height * bitmap.height
        return ConnectedDevice(updatedWidth, updatedHeight)
    }

    /**
     * Same per-axis scaling as the bitmap overload, applied to a width and height pair in frame
     * pixels.
     */
    private fun getCalculatedFrameSize(data: ConnectedDevice<Float, Float>): ConnectedDevice<Float, Float> {
        val updatedWidth =
            layoutBinding.templateContainer.measuredWidth.toFloat() / currentCardType.frameSize.width * data.x
        val updatedHeight =
            layoutBinding.templateContainer.measuredHeight.toFloat() / currentCardType.frameSize.height * data.y
        return ConnectedDevice(updatedWidth, updatedHeight)
    }

    private val textEditorCallback = object : TextEditor.Callback {
        override fun onTextClick(rootView: View) {
            setTextActive(rootView)
        }

        override fun onAddViewListener(numberOfAddedViews: Int) {
            // Add view callback
        }

        override fun onRemoveViewListener(numberOfAddedViews: Int) {
            // When a text view is removed, the editor returns to image edit mode and the add
            // button that text mode hid is shown again.
            activateImageEditMode()
            ViewExtension.show(layoutBinding.btnTextAdd)
            // Remove view callback
        }

        override fun onTextRemoveClick(rootView: View) {
            // The text is removed only after confirmation; cancelling leaves it unchanged.
            DialogFactory.createCustomDialog(
                this@FrameImageEditActivity,
                getString(R.string.text_alert_destruction),
                getString(R.string.text_alert_destruction_btn_ok),
                getString(R.string.text_alert_destruction_btn_cancel),
                ContextCompat.getColor(this@FrameImageEditActivity, R.color.blueColor),
                object : CancelConfirmation {
                    override fun onConfirmed() = removeTextView(rootView)

                    override fun onCanceled() = Unit
                }
            ).show()
        }

        // The current text is passed to the dialog so that it opens pre-filled.
        override fun onTextViewDoubleTap(rootView: View, inputText: String) {
            InputDialog.showInputDialog(
                this@FrameImageEditActivity,
                inputText,
                EditTextConfirmation(this@FrameImageEditActivity, rootView)
            )
        }
    }

    companion object {

        /**
         * These extra keys must match the ones callers use when building the intent. The template
         * type key is private, so it is read and written only in this class.
         */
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
    }
}
