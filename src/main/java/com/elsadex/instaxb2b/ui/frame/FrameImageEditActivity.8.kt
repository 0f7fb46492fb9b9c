package com.elsadex.instaxb2b.ui.frame

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.texteditor.InputDialog
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.texteditor.model.TextProperties
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.ui.custom_views.touch.ContinuousLongClickListener
import com.elsadex.instaxb2b.util.DialogFactory
import app.gesture.CardTouchListener
import gesture.CardTouchSession
import app.gesture.DragScaleListener

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

    private lateinit var touchListener: CardTouchListener
    var frameContainerLayouts: ArrayList<ActualSizeImageView>? = null
    var selectedFrame = 1
    private var frameImagePath: String? = ""

    lateinit var editMode: EditMode
    lateinit var currentCardType: CardType
    private var fragment: BaseCardPreviewFragment? = null
    var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null

    lateinit var layoutBinding: ActivityFrameImageEditBinding
    lateinit var textEditor: TextEditor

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
        when (editMode) {
            EditMode.FRAME_EDIT -> moveImageView(frameImageView!!, frameY.toFloat(), direction)
            EditMode.QR_EDIT -> moveImageView(dateImageView, dateX.toFloat(), direction)
            EditMode.DATE_EDIT -> moveImageView(qrImageView, dateY.toFloat(), direction)
            else -> {}
        }
    }

    private fun onAddTextBtnClick() {
        // At most 10 text boxes are allowed. The touch block is cleared first so the user can tap
        // the dialog.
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
                        // Preview stays disabled while a new text is being placed.
                        layoutBinding.previewIcon.setAlpha(0.3f)
                        layoutBinding.previewIcon.isEnabled = false
                        addTextToTextEditor(inputText)
                    }
                }
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }


    private fun performZoomOperations() {
        val repeatedTouchListenerPlus = ContinuousLongClickListener()
        // Frame being zoomed, shared by the zoom-in and zoom-out listeners
        var selectedView: ActualSizeImageView? = null
        repeatedTouchListenerPlus.setLongPressListener(object : ContinuousLongClickListener.LongPressListener {
            override fun onLongPress() {
                // Reuses the frame cached by an earlier press, so later presses keep zooming that
                // frame even if selectedFrame changes. selectedFrame is 1-based, and getOrNull
                // leaves the frame null, with no zoom, when it is out of range.
                val frame = selectedView ?: frameContainerLayouts?.getOrNull(selectedFrame - 1)
                selectedView = frame
                frame?.let {
                    // Each repeat adds 0.05 to scaleX, so 1.0 becomes 1.05 and then 1.10.
                    animateScale(it.scaleX + 0.05f, it)
                    getSelectedFrame(it.id)?.setImageEdited(true)
                    updateResetButtonState()
                }
            }
        })
        layoutBinding.bottomMenuContainer.zoomInIcon.setOnTouchListener(
            repeatedTouchListenerPlus
        )

        val repeatedTouchListenerMinus = ContinuousLongClickListener()
        repeatedTouchListenerMinus.setLongPressListener(object : ContinuousLongClickListener.LongPressListener {
            override fun onLongPress() {
                val frame = selectedView ?: frameContainerLayouts?.getOrNull(selectedFrame - 1)
                selectedView = frame
                frame?.let {
                    // Steps down by 0.05 on the same frame that zoom-in uses, since both listeners
                    // share selectedView.
                    animateScale(it.scaleX - 0.05f, it)
                    getSelectedFrame(it.id)?.setImageEdited(true)
                    updateResetButtonState()
                }
            }
        })
        layoutBinding.bottomMenuContainer.zoomOutIcon.setOnTouchListener(
            repeatedTouchListenerMinus
        )
    }

    private fun reloadPreview() {
        val layoutFile = createTempLayoutScreenshotFile(layoutBinding.frameTextLayout)
        // Falls back to an empty string when no URI is created.
        val uri = createCompositUri(layoutFile.toString()) ?: ""
        fragment?.let {
            if (it.isAdded) {
                it.reloadData(uri)
            }
        }
        // The preview UI is updated on the main thread 100 ms after the reload is requested.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                updateUIForPreview(true)
            }, 100L
        )
    }

    fun removeTextFromTextEditor(view: View?) {
        textEditor.removeTextView(view)
    }

    private fun renderAddedTexts(textProperties: ArrayList<TextProperties>?) {
        textProperties?.let {
            for (textProperty in it) {
                addTextsToLayout(textProperty.getTextValue(), textProperty)
                // Each restored text is deselected and its outline hidden, so none is left active
                // afterwards.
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
        clearFrameBorder()
        // Restore the fit scale, falling back to the temporary scale
        model?.let {
            // Uses the fit scale when it is set, and otherwise the temporary scale.
            it.scaleFactor = it.fitScaleFactor ?: it.tempScaleFactor
        }
        model?.scaleFactor?.let { animateScale(it, frame) }
        // After the animation starts, scaleFactor becomes the fit scale again if there is one.
        model?.scaleFactor =
            model?.fitScaleFactor ?: model?.scaleFactor
    }

    fun resetFrameToOriginal() {
        selectedCompositeImageList?.forEach { frameItem ->
            frameItem.positionCoordinatesModel?.xPosition =
                frameItem.positionCoordinatesModel?.initialXPosition!!
            frameItem.positionCoordinatesModel?.yPosition =
                frameItem.positionCoordinatesModel?.initialYPosition!!
            // The layer is restored before the sort below, which orders the views by it.
            frameItem.mLayer = frameItem.getCurrentPosition()

            frameItem.setImageEdited(false)
        }

        frameContainerLayouts?.clear()
        // Rebuilds the list in ascending mLayer order, so index 0 holds the lowest layer and
        // selectedFrame - 1 indexes into this order. Throws if selectedCompositeImageList is null.
        selectedCompositeImageList!!.sortedBy { it.mLayer }.forEachIndexed { index, multipleImageClass ->
            frameContainerLayouts?.add(
                index,
                findViewById(multipleImageClass.viewId)
            )
        }
        // z values are applied only after the list has been rebuilt.
        setFrameOrders()


    }

    private fun saveFramePosition(frameContainer: ImageView) {
        val originalX: Float = frameContainer.x
        val originalY: Float = frameContainer.y
        var cardType: MultipleImageClass? = null
        if (selectedCompositeImageList != null) {
            cardType = findImageItemById(frameContainer.id)
        }
        // The position is stored only when the matching item reports an edited image. If no item
        // matches the view id, nothing is saved.
        cardType?.takeIf { isOriginalImageEdited(it) }?.let { multipleImageClass ->
            multipleImageClass.positionCoordinatesModel?.apply {
                // The on-screen x is converted using the container's measured width and the card's
                // frame width. A container that is not yet measured gives a width of 0.
                xPosition =
                    getDimention(
                        layoutBinding.templateContainer.measuredWidth.toFloat(),
                        originalX,
                        currentCardType.getFrameSize().getWidth()
                    )
            }

            multipleImageClass.positionCoordinatesModel?.apply {
                yPosition = getDimention(
                    layoutBinding.templateContainer.measuredHeight.toFloat(),
                    originalY,
                    currentCardType.getFrameSize().getHeight()
                )
            }
            // Commits the scale that onScaled last recorded in tempScaleFactor.
            multipleImageClass.positionCoordinatesModel?.scaleFactor =
                multipleImageClass.positionCoordinatesModel?.tempScaleFactor
        }
    }

    private fun saveOriginalPositions(
        positionCoordinatesModel: PositionCoordinatesModel?,
        view: ActualSizeImageView
    ) {
        positionCoordinatesModel?.xPosition = getDimention(
            layoutBinding.templateContainer.measuredWidth.toFloat(),
            view.x,
            currentCardType.getFrameSize().getWidth()
        )
        positionCoordinatesModel?.yPosition = getDimention(
            layoutBinding.templateContainer.measuredHeight.toFloat(),
            view.y,
            currentCardType.getFrameSize().getHeight()
        )

        // These copies are what resetFrameToOriginal restores from.
        positionCoordinatesModel?.initialXPosition =
            positionCoordinatesModel?.xPosition
        positionCoordinatesModel?.initialYPosition =
            positionCoordinatesModel?.yPosition
    }

    private fun setCardViewTouchListener(view: View) {
        val touchSession: CardTouchSession = object : CardTouchSession {}
        touchListener.setTouchSession(touchSession)
        // setListener is called on CardTouchListener itself, so each call replaces the previous
        // listener. imageProperties is captured here from the setup view's id, not from the view
        // passed to each callback.
        CardTouchListener.setListener(object : DragScaleListener {
            val imageProperties = getSelectedFrame(view.id)

            override fun onViewDragging(view: View) {
                updateFrameBorder(view as ImageView)
                imageProperties?.setImageEdited(true)
                updateResetButtonState()
            }


            override fun onScaling(view: View) {
                updateFrameBorder(view as ImageView)
                imageProperties?.setImageEdited(true)
                updateResetButtonState()
            }

            override fun onScaled(view: View, flip: Boolean) {
                Log.e("", "")
                val scale: Float = view.scaleX
                // Records the scale at the end of a gesture. saveFramePosition later copies it
                // into scaleFactor.
                imageProperties?.positionCoordinatesModel?.tempScaleFactor = scale
                updateFramePosition(view)
                imageProperties?.setImageEdited(true)
                updateButtonState()
            }

            override fun onViewDragged(view: View) {
                Log.e("", "")
                if (editMode == EditMode.FRAME_EDIT) {
                    updateFrameBorderDashed(view as ImageView)
                }
                updateFramePosition(view)
                imageProperties?.setImageEdited(true)
                updateResetButtonState()
            }

            override fun onScaleEnd(view: View) {
                updateFrameBorderDashed(view as ImageView)
                imageProperties?.setImageEdited(true)
                updateResetButtonState()
            }
        })
        touchListener.setDraggedView(view)
        view.setOnTouchListener(touchListener)
    }

    fun setFrameData(screenshotUri: Uri? = null) {
        val resultData = Intent()

        val bundle = getValues()
        frameImagePath?.let {
            bundle.putString("frame_image_selected", it.toString())
        }

        screenshotUri?.let {
            bundle.putString("text_image_uri", it.toString())
        }

        // A copy of the text properties is passed, not the editor's own list.
        bundle.putParcelableArrayList("text_edit_list", ArrayList(textEditor.textProperties))
        bundle.putParcelableArrayList("multiple_image_list", selectedCompositeImageList)
        resultData.putExtra("frame_date", bundle)
        // The caller receives the bundle under "frame_date" with result code 100.
        setResult(100, resultData)
    }

    private fun setFrameOrders() {
        frameContainerLayouts?.forEachIndexed { _, actualSizeImageView ->
            actualSizeImageView.z =
                getSelectedFrame(actualSizeImageView.id)?.getMLayer()?.toFloat()!!
        }
    }

    private fun setFrameTouchListner(view: ActualSizeImageView) {
        enableFrameClick()
        // Returning true consumes every event on the view; the click fires only on ACTION_UP.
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
        // Posted so that the view has been laid out and width and height are non-zero. Positions
        // are fractions of the view's own size, so a width of 200 with an xPosition of 0.1 gives x
        // = 20.
        imageView.post(Runnable {
            val screenWidth: Float = imageView.width.toFloat()
            val screenHeight: Float = imageView.height.toFloat()
            imageView.x = screenWidth * (qrDateImagePositionModel.xPosition ?: 0f)
            imageView.y = screenHeight * (qrDateImagePositionModel.yPosition ?: 0f)
        })

    }


}
