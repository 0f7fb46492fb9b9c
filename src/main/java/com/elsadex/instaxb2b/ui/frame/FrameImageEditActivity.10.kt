package com.elsadex.instaxb2b.ui.frame

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.util.extensions.ViewExtension.disable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone

class FrameImageEditActivity : BaseActivity(),
    BaseCardPreviewFragment.CardPreviewFragmentListener {

    // region bindings
    lateinit var layoutBinding: ActivityFrameImageEditBinding

    //endregion
    // region Props
    var selectedFrame: Int = 0
    var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null
    lateinit var editMode: EditMode
    private var textEditList: ArrayList<TextProperties>? = null
    private var isQRCodeEnabled = false
    private var isDateEnabled = false
    lateinit var currentCardType: CardType
    lateinit var textEditor: TextEditor
    // endregion


    // region private
    private fun updateGuidelinePercent(guideline: Guideline, updateValue: Float) {
        val params = guideline.layoutParams as ConstraintLayout.LayoutParams
        params.guidePercent = updateValue
        // The params object is edited and then assigned back so the guideline picks up the new
        // percent.
        guideline.layoutParams = params
        guideline.requestLayout()
    }

    private fun updateQrSize(size: Float) {
        if (isQRCodeEnabled) {
            layoutBinding.bottomMenuContainer.qrIcon.enable()
            layoutBinding.bottomMenuContainer.qrLabel.enable()
            layoutBinding.qrImageView.apply {
                val param = layoutParams as ConstraintLayout.LayoutParams
                param.dimensionRatio = getQRdimenRatio()
                com.elsadex.instaxb2b.R = size
                layoutParams = param
            }
        }
    }

    private fun updateDateSize(size: Float) {
        if (isDateEnabled) {
            layoutBinding.bottomMenuContainer.dateIcon.enable()
            layoutBinding.bottomMenuContainer.dateLabel.enable()

            layoutBinding.dateImageView.apply {
                val param = layoutParams as ConstraintLayout.LayoutParams
                param.dimensionRatio = "240:34"
                com.elsadex.instaxb2b.R = size
                layoutParams = param
            }
        }
    }

    /**
     * Chooses one starting mode in priority order: frame images, then QR, then date, then text,
     * otherwise NONE with the text menu hidden.
     */
    private fun updateEditMode() {
        if (!selectedCompositeImageList.isNullOrEmpty()) {
            // Picks the image with the highest mLayer; a null layer counts as 0, and on a tie the
            // first one in the list wins.
            val selectedFrame = selectedCompositeImageList?.maxByOrNull { it.mLayer ?: 0 }
            selectedFrame?.let {
                val view: ActualSizeImageView = findViewById(it.viewId)
                enableFrameEdit(view)

                val clickedView: ActualSizeImageView = findViewById(it.viewId)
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
                // Goes through the add-text button's own click handler, so text mode starts the
                // same way as a user tap.
                layoutBinding.bottomMenuContainer.addTextBtn.performClick()
            } else {
                editMode = EditMode.NONE
                layoutBinding.bottomMenuTextEditModeContainer.bottomMenuTextEditMode.gone()
            }
        }
    }


    internal fun updateFitButtonState(view: ActualSizeImageView, model: PositionCoordinatesModel?) {
        // If model is null, both sides are null and compare equal, so the fit button stays
        // disabled. Otherwise it is enabled whenever the current scale differs from the fit scale.
        if (model?.tempScaleFactor != model?.fitScaleFactor)
            layoutBinding.bottomMenuContainer.fitIcon.enable()
        else
            layoutBinding.bottomMenuContainer.fitIcon.disable()
    }

    // Run by updateFrameBorder: solid outline, scaled to the frame's original size for frame images
    private fun applyFrameBorder(imageView: ImageView) {
        // QR and date images are not frames, so their outline uses the base width unscaled.
        val scaleRatio =
            if (imageView != layoutBinding.qrImageView && imageView != layoutBinding.dateImageView) {
                val originalFrameSize = getOriginalFrameSize(getSelectedFrame(imageView.id)?.imageUri)
                val frameView = getSelectedFrame(imageView.id)?.let { findViewById<ImageView>(it.viewId) }
                // Throws if no entry in the image list matches this view's id.
                getScaleRatio(originalFrameSize, frameView!!)
            } else 1f
        imageView.foreground =
            CustomDrawable(this, getWidthRatioForFrameOutline(currentCardType) * scaleRatio)
    }

    // Run by updateFrameBorderDashed: dashed outline, scaled to the frame's original size for frame images
    private fun applyFrameBorderDashed(imageView: ImageView) {
        val scaleRatio =
            if (imageView != layoutBinding.qrImageView && imageView != layoutBinding.dateImageView) {
                // Here the ratio is measured against this image view itself, not looked up from
                // the frame entry's viewId as in applyFrameBorder.
                getScaleRatio(getOriginalFrameSize(getSelectedFrame(imageView.id)?.imageUri), imageView)
            } else 1f
        val borderWidth = getWidthRatioForFrameOutline(currentCardType) * scaleRatio
        // Dash and gap lengths are scaled by the same ratio as the width, so the pattern keeps its
        // proportions on any frame size.
        val stroke = convertIntToPx(15) * scaleRatio
        val space = convertIntToPx(4) * scaleRatio
        imageView.foreground = CustomDrawableDashed(this, borderWidth, stroke, space)
    }

    private fun updateFramePosition(view: View) {
        var selectedFrame: MultipleImageClass? = null
        // With no image list there is nothing to update, and every assignment below becomes a
        // no-op through the safe calls.
        if (selectedCompositeImageList != null) {
            selectedFrame = findImageItemById(view.id)
        }
        // Uses the container's measured size, which is 0 before it has been measured, so this must
        // run after layout.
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
        // Commits the in-progress scale as the saved scale, together with the new position.
        selectedFrame?.positionCoordinatesModel?.scaleFactor =
            selectedFrame?.positionCoordinatesModel?.tempScaleFactor

    }

    /**
     * Every menu item is reset first, so exactly one item (or none, when nulls are passed) shows
     * the selected colour afterwards.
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
        // Existing outlines are cleared before the dashed border is applied below, so only imgView
        // keeps one.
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
        val txtLayout = textEditor.activeView?.findViewById<FrameLayout>(
            R.id.txtFrameLayout
        )
        // Rotation and size are set before the position is calculated. A null width or height
        // keeps the current layout value.
        txtLayout?.rotation = propertiesModel.rotaion

        propertiesModel.width?.let {
            txtLayout?.layoutParams?.width = it
        }

        propertiesModel.height?.let {
            txtLayout?.layoutParams?.height = it
        }

        // The position is recalculated only when at least one coordinate is stored. If there is no
        // active text view, txtLayout is null and nothing here changes.
        if (propertiesModel.xPosition != null || propertiesModel.yPosition != null) {
            calculateTextviewPosition(propertiesModel, txtLayout)
        }

    }

    // endregion

    //region - internal
    internal fun updateResetButtonState() {
        if (isChangeApplied())
            layoutBinding.bottomMenuContainer.resetIcon.enable()
        else
            layoutBinding.bottomMenuContainer.resetIcon.disable(0.5f)
    }
    // endregion
}
