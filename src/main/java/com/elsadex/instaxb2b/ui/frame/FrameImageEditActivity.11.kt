package com.elsadex.instaxb2b.ui.frame

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.gesture.CardTouchListener
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.ui.custom_views.touch.ContinuousLongClickListener
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {
    lateinit var layoutBinding: ActivityFrameImageEditBinding
    private var fragment: BaseCardPreviewFragment? = null
    private lateinit var touchListener: CardTouchListener
    var currentCardType = CardType.MINI
    @JvmField
    var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null

    private fun updateTemplateView() {
        when (currentCardType) {
            CardType.SQUARE -> {
                ViewUtil.updateConstraintDimensionRatio(
                    layoutBinding.cardLayout,
                    "350:424"
                )
                // The left and right guidelines are mirror values (0.0708 + 0.9292 = 1), so the
                // image area is centred and spans 0.8584 of the card width, about 300 of 350
                // units.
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
                // Again symmetric (0.047059 + 0.952941 = 1), leaving 0.905882 of the card width
                // for the image.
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

            // MINI sets no card ratio or guidelines here, so the layout's own values, or the last
            // ones set by another type, stay in effect.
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

    /**
     * Applies the per-type template ratio, the QR and date sizes and the overlay drawables
     * together, so these always match the chosen card type.
     */
    private fun updateViews(
        templateRatio: String,
        imageViewAspectRatio: Float,
        qrWidthConstraintPercentage: Float,
        dateWidth: Float,
        transparentDrawable: Drawable,
        semiTransparentDrawable: Drawable
    ) {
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
            // Leaving preview restores only the template, label and icon. The text-add button, the
            // bottom menu and the text-edit panels are not shown again here.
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

    fun zoomIn(zoomInIconContinuousLongClickListener: ContinuousLongClickListener, target: ActualSizeImageView) {
        val getCurrentSelectedImage = getSelectedFrame(target.id)
        val imageViewToScale = getCurrentSelectedImage?.let { findViewById<ActualSizeImageView>(it.viewId) }
        // Throws if no frame matches target.id, so a target must belong to a selected frame before
        // zooming.
        updateFitButtonState(imageViewToScale!!, getSelectedFrame(target.id)?.positionCoordinatesModel)
        updateResetButtonState()
        updateFrameBorder(target)
        val mic = getSelectedFrame(target.id)
        // The computed factor is written to the model before the limit check, so tempScaleFactor
        // holds it even when the view's scale is left unchanged.
        mic?.positionCoordinatesModel?.tempScaleFactor =
            getScaleFactor(true, target, mic?.positionCoordinatesModel)
        val newScaleFactorX = mic?.positionCoordinatesModel?.tempScaleFactor
        val newScaleFactorY = mic?.positionCoordinatesModel?.tempScaleFactor
        if (newScaleFactorX != null && newScaleFactorY != null) {
            // The new factor is applied only while it stays within maxScale. Past that, repeats
            // from the long-press stop and zoom-in is dimmed, so the view keeps its last accepted
            // scale.
            if (newScaleFactorX <= getSelectedFrame(target.id)?.maxScale!! && newScaleFactorY <= getSelectedFrame(target.id)?.maxScale!!) {
                // A successful zoom-in leaves room to zoom out again, so that button is
                // re-enabled.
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

        mic?.imageEdited = true
    }

    fun zoomOut(zoomOutIconContinuousLongClickListener: ContinuousLongClickListener, target: ActualSizeImageView) {
        val getCurrentSelectedImage = getSelectedFrame(target.id)
        val imageViewToScale = getCurrentSelectedImage?.let { findViewById<ActualSizeImageView>(it.viewId) }
        updateFitButtonState(
            imageViewToScale!!,
            getSelectedFrame(target.id)?.positionCoordinatesModel
        )
        updateResetButtonState()
        updateFrameBorder(target)

        // With no composite list there is no model to update, so the scale, the edited flag and
        // the button states past this point stay untouched.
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
            // Shrinking below minScale is refused. The held long-press is stopped and zoom-out is
            // dimmed until zoom-in re-enables it.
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
            mic.imageEdited = true
        }

        // Only zoom-out re-clamps the position. A smaller image can leave its previous offset
        // outside the allowed bounds.
        touchListener.clampToBounds(target)
    }

    fun getFragment(): BaseCardPreviewFragment? {
        return fragment
    }

    override fun onBackPressed() {
        super.onBackPressed()

        finish()
    }

    override fun cardAreaImageViewClick() {}
}
