package com.elsadex.instaxb2b.ui.frame

import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.ImageView
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.util.Helper
import com.elsadex.instaxb2b.util.ImageUtil
import com.elsadex.instaxb2b.util.ViewUtil
import com.elsadex.instaxb2b.util.extensions.ViewExtension
import com.elsadex.instaxb2b.util.qrCode.QRUtil
import tuple.ConnectedDevice

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

    private lateinit var layoutBinding: ActivityFrameImageEditBinding
    private var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null
    private var selectedFrame: Int = -1
    private lateinit var currentCardType: CardType
    private var customFrameEntity: CustomFrameEntity? = null
    private var qrPositionCoordinatesModel: PositionCoordinatesModel? = null
    private var datePositionCoordinatesModel: PositionCoordinatesModel? = null
    private var qrInitialX: Float = 0f
    private var qrInitialY: Float = 0f
    private var dateInitialX: Float = 0f
    private var dateInitialY: Float = 0f
    private var isQRCodeEnabled: Boolean = false
    private var isDateEnabled: Boolean = false
    private var isFrameImageEnabled: Boolean = false
    private lateinit var editMode: EditMode
    private var previousEditMode: EditMode? = null
    private var frameScaleFactor: Float = 0f

    private fun getQRWidthConstraintPercentage(): Float {
        // This is the QR width as a fraction of the card frame width. A QR 100 wide on a frame 600
        // wide gives about 0.167.
        val originalWidthRatio = QRUtil().getQRcodeSize(customFrameEntity).width/currentCardType.frameSize.width
        return originalWidthRatio
    }

    /**
     * This is a "width:height" ratio string built from the QR size, for example "120:80".
     */
    private fun getQRdimenRatio(): String{
        val qrSize = QRUtil().getQRcodeSize(customFrameEntity)
        return "${qrSize.width}:${qrSize.height}"
    }

    /**
     * The result is always 4 converted to px, whatever the card type.
     */
    private fun getWidthRatioForFrameOutline(cardType: CardType): Float{
        return convertIntToPx(4).toFloat()
    }

    // Scale that widens or narrows the view by half of the frame scale step
    private fun getScaleFactor(isPlus: Boolean, view: ActualSizeImageView, model: PositionCoordinatesModel?): Float{
        // The step is added to or taken from the width already scaled by tempScaleFactor, then
        // divided by the unscaled width. For example, width 200, tempScaleFactor 1.0 and a step of
        // 20 give 210 / 200 = 1.05. A null model throws.
        val updatedWidth = if (isPlus) ((view.width * model?.tempScaleFactor!!) + (Helper.pxtodp(frameScaleFactor) / 2f)) else ((view.width * model?.tempScaleFactor!!) - (Helper.pxtodp(frameScaleFactor) / 2f))
        return updatedWidth / view.width
    }


    /**
     * This is the original size over the displayed size on x. A frame 1200 wide shown at 300 gives
     * 4.
     */
    private fun getScaleRatio(size: ConnectedDevice<Float, Float>, frameView: ImageView): Float{
        val imgSizeAfterScaling = getImageSizeAfterScaling(frameView)
        return (size.x / imgSizeAfterScaling.x).toFloat()
    }

    internal fun getSelectedFrame(id: Int): MultipleImageClass? {
        return findImageItemById(id)
    }

    /**
     * Stored positions are converted into container coordinates right away. Without them, capture
     * is posted to the view so that it runs after the pending layout pass, when x and y are set.
     */
    private fun getInitialCoordinates(){
        if (intent.hasExtra("qrPosition") && intent.getSerializableExtra("qrPosition") != null) {
            if (qrPositionCoordinatesModel?.initialYPosition != null) {
                // getCalculatedPosition runs once per axis. Either !! throws if that axis comes
                // back null.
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

    private fun getOriginalFrameSize(pathUri: String?): ConnectedDevice<Float, Float>{
        // A null path turns into the text "null" before parsing. An unreadable image falls back to
        // a 1x1 size, so callers still get a non-null size.
        val size: Size? = ImageUtil.isValidBitmap(Uri.parse(pathUri.toString())).y
        if (size != null) {
            return getCalculatedFrameSize(ConnectedDevice(size.width.toFloat(),size.height.toFloat()))
        } else {
            return getCalculatedFrameSize(ConnectedDevice(1f,1f))
        }
    }

    /**
     * Besides filling the bundle, this saves the position of every composite image. The cast
     * throws if a viewId resolves to no view or to a non-ImageView.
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
     * The numbers pick the action inside each listener class. FrameImageEditClickListener and
     * FrameImageEditButtonListener number their actions separately, so the same number means
     * different actions in each.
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
     * Zoom handling is also set up here, so this must run even though its name is about long
     * presses.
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

    companion object {
        /**
         * Returning true consumes the long press, so the plain click on the same icon does not
         * also fire.
         */
        private fun onUpLongClick(instance: FrameImageEditActivity, view: View): Boolean {
            instance.longClickForMoveImage("up",view)
            return true
        }

        private fun onDownLongClick(instance: FrameImageEditActivity, view: View): Boolean {
            instance.longClickForMoveImage("down",view)
            return true
        }

        private fun onLeftLongClick(instance: FrameImageEditActivity, view: View): Boolean {
            instance.longClickForMoveImage("left",view)
            return true
        }

        private fun onRightLongClick(instance: FrameImageEditActivity, view: View): Boolean {
            instance.longClickForMoveImage("right",view)
            return true
        }

        /**
         * This toggles preview. previousEditMode is saved before editMode is overwritten, so a
         * second press can restore it.
         */
        private fun onPreviewClick(instance: FrameImageEditActivity,binding: ActivityFrameImageEditBinding, view: View) {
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

        /**
         * selectedFrame starts at -1. getSelectedFrame must find it once a list is present, or !!
         * throws.
         */
        private fun onFrameIconClick(instance: FrameImageEditActivity,view: View) {
            with(instance){
                if (isFrameImageEnabled) {
                    if (!selectedCompositeImageList.isNullOrEmpty()) {
                        updateUIForPreview(false)
                        val frameImage = getSelectedFrame(selectedFrame)!!
                        val frameImageView = findViewById<ActualSizeImageView>(frameImage.viewId)
                        enableFrameEdit(frameImageView)
                        // The click is sent to the frame view only after frame editing is enabled,
                        // so it is handled in frame-edit state.
                        frameImageView.performClick()
                    }
                    // The touch listener is set after performClick, so the simulated click runs
                    // before the drag handler is attached.
                    if (!selectedCompositeImageList.isNullOrEmpty()) {
                        val frameImage = getSelectedFrame(selectedFrame)!!
                        val frameImageView = findViewById<View>(frameImage.viewId) as ActualSizeImageView
                        setFrameTouchListner(frameImageView)
                    }
                }
            }
        }

        private fun onQrIconClick(instance: FrameImageEditActivity,view: View) {
            with(instance) {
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

        private fun onDateIconClick(instance: FrameImageEditActivity,view: View) {
            with(instance) {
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

        private fun onTextIconClick(instance: FrameImageEditActivity,view: View) {
            with(instance){
                updateUIForPreview(false)
                clearFrameBorder()
                enableTextEdit()
            }
        }

        private fun onAddTextClick(instance: FrameImageEditActivity,view: View) {
            if(ViewUtil.avoidMultipleClick())
                instance.onAddTextBtnClick()
        }

        /**
         * measuredWidth and measuredHeight are 0 before measuring, so this only gives usable
         * values after layout. Y is converted with the height pair and X with the width pair.
         */
        private fun setQrInitialCoordinates(instance: FrameImageEditActivity){
            with(instance){
                qrInitialX = layoutBinding.qrImageView.x
                qrInitialY = layoutBinding.qrImageView.y
                // The view position is stored as frame units so it can be turned back into
                // container coordinates on a later start.
                qrPositionCoordinatesModel?.initialYPosition = getDimention(layoutBinding.templateContainer.measuredHeight.toFloat(),qrInitialY,currentCardType.frameSize.height.toFloat())
                qrPositionCoordinatesModel?.initialXPosition = getDimention(layoutBinding.templateContainer.measuredWidth.toFloat(),qrInitialX,currentCardType.frameSize.width.toFloat())
            }
        }

        /**
         * This follows the same layout-timing rule as the QR version and applies to the date view.
         */
        private fun setDateInitialCoordinates(instance: FrameImageEditActivity){
            with(instance){
                dateInitialX = layoutBinding.dateImageView.x
                dateInitialY = layoutBinding.dateImageView.y
                datePositionCoordinatesModel?.initialYPosition = getDimention(layoutBinding.templateContainer.measuredHeight.toFloat(),dateInitialY,currentCardType.frameSize.height.toFloat())
                datePositionCoordinatesModel?.initialXPosition = getDimention(layoutBinding.templateContainer.measuredWidth.toFloat(),dateInitialX,currentCardType.frameSize.width.toFloat())
            }
        }
    }
}
