package com.elsadex.instaxb2b.ui.frame

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.texteditor.TextEditorBottomMenu
import com.elsadex.instaxb2b.texteditor.components.GuidelineView
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.util.extensions.ViewExtension

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {
    private lateinit var layoutBinding: ActivityFrameImageEditBinding


    private var frameContainerLayouts: ArrayList<ActualSizeImageView>? = arrayListOf()
    private var selectedFrame: Int = 0

    private var editMode: EditMode? = null

    private var currentCardType: CardType? = null

    private var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null

    private var selectedTextViewId: Int = 0
    private lateinit var textEditor: TextEditor
    private lateinit var textEditorBottomMenu: TextEditorBottomMenu

    private val textEditorCallback = object : TextEditor.TextEditorCallback {
    }

    private fun setViewPosition(view: ImageView, model: PositionCoordinatesModel) {
        view.x = model.xPosition
        view.y = model.yPosition
    }


    private fun setTextActive(v: View) {
        if (editMode == EditMode.TEXT_EDIT) {
            // Nothing changes when the view is already active or the mode is not TEXT_EDIT. The
            // bottom menu is only refreshed once it has been initialized.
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
        // Built after textEditor is assigned, because the editor is passed into the menu.
        textEditorBottomMenu = TextEditorBottomMenu(
            this,
            textEditor,
            textEditMode,
            textEditOptions,
            textEditColorSwitch
        ) { isActive: Boolean, _: Boolean ->
            if (isActive) {
                // Image edit mode is activated first, then text editing is enabled.
                activateImageEditMode()
                enableTextEdit()
            }
        }
    }

    private fun setupTextEditorView(container: RelativeLayout, guideLineView: GuidelineView, colorBackgroundView: RelativeLayout, textContainerLayout: ConstraintLayout) {
        textEditor = TextEditor.Builder(this, container, guideLineView, colorBackgroundView, textContainerLayout).build()
        setupTextEditorBottomMenu(textEditor)
        textEditor.setTextEditorCallback(textEditorCallback)
    }

    /** Shift layers*/
    private fun shiftLayers(imageViewId: Int) {
        // The !! throws if the list is null. With fewer than two frames there is no layer to swap
        // with.
        if (frameContainerLayouts?.size!! < 2)
            return
        // Stays -1 when no frame has this id, and the method then returns without reordering.
        var selectedFrameIndex: Int = -1
        frameContainerLayouts?.find { frameImageView: ActualSizeImageView ->
            if (frameImageView.id == imageViewId) {
                // indexOf returns the first match, which is the same view that find is testing.
                selectedFrameIndex = frameContainerLayouts!!.indexOf(frameImageView)
                selectedFrameIndex != -1
            } else {
                false
            }
        }

        if (selectedFrameIndex == -1)
            return
        // The selected frame moves one layer up, and the top frame wraps to the bottom. With 3
        // frames, index 0 goes to 1; index 2 goes to 0 because the list has size 2 after removal.
        val frameAtSelectedIndex = frameContainerLayouts?.removeAt(selectedFrameIndex)
        val newIndex: Int = if (selectedFrameIndex == (frameContainerLayouts?.size)) 0 else (selectedFrameIndex + 1)
        frameContainerLayouts?.add(newIndex, frameAtSelectedIndex!!)

        // z and mLayer are both set to the list index, so the stored layer always matches the
        // on-screen order. Calling bringToFront in list order leaves the last frame on top.
        frameContainerLayouts?.forEachIndexed { index, frameView ->
            frameView.z = index.toFloat()
            getSelectedFrame(frameView.id)?.mLayer = index.toFloat()
            frameView.bringToFront()
            frameView.invalidate()
            frameView.requestLayout()
        }
    }

    // Function to show all views within a ViewGroup
    private fun showAllViews(viewGroup: ViewGroup) {
        // Only the descendants are made visible; viewGroup itself keeps its own visibility.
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
                // The !! throws if selectedFrame no longer resolves to a frame.
                val frameView = getSelectedFrame(this.selectedFrame)!!
                enableFrameEdit(findViewById(frameView.viewId))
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
        // A restore happens only when a saved scale exists and the call is not from
        // initialization.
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
        // Fit and layer start disabled here. The posted check re-enables them once the view has
        // been laid out.
        if (editMode == EditMode.FRAME_EDIT) {
            val imageView: ActualSizeImageView = findViewById(getSelectedFrame(this.selectedFrame)!!.viewId)
            with(ViewExtension) {
                layoutBinding.bottomMenuContainer.fitIcon.disable()
                layoutBinding.bottomMenuContainer.layerIcon.disable()
            }
            // Zoom, fit and layer buttons are updated from the selected frame's current scale
            imageView.post { updateButtonStateOnUi(imageView, this) }
        } else {
            // Outside frame edit, all four frame controls are dimmed to 0.5 alpha.
            with(ViewExtension) {
                layoutBinding.bottomMenuContainer.layerIcon.disable(0.5f)
                layoutBinding.bottomMenuContainer.fitIcon.disable(0.5f)
                layoutBinding.bottomMenuContainer.zoomOutIcon.disable(0.5f)
                layoutBinding.bottomMenuContainer.zoomInIcon.disable(0.5f)
            }
        }
        // The reset button is refreshed in every mode.
        updateResetButtonState()
    }


    companion object {

        private fun setQRDateImageViewPositionOnUi(
            mActivity: FrameImageEditActivity,
            imageView: ImageView,
            position: PositionCoordinatesModel,
        ) {
            // getInitialCoordinates runs before the position is calculated against
            // templateContainer for the current card type.
            mActivity.getInitialCoordinates()
            val parentView = mActivity.layoutBinding.templateContainer
            val positionCoordinatesModel =
                mActivity.getCalculatedPosition(parentView, position, mActivity.currentCardType)
            mActivity.setViewPosition(imageView, positionCoordinatesModel)

        }

        private fun translateFrameToPreviousPositionOnUi(
            mActivity: FrameImageEditActivity,
            position: PositionCoordinatesModel,
            frameView: ImageView,
        ) {
            // Restore the saved position and scale factor of the frameView
            mActivity.setQRDateImageViewPosition(position, frameView)
            // tempScaleFactor is reset to the saved scale so the working scale starts from the
            // restored value. Both axes get the same scale.
            position.tempScaleFactor = position.scaleFactor!!
            frameView.scaleX = position.scaleFactor!!
            frameView.scaleY = position.scaleFactor!!
        }

        private fun updateButtonStateOnUi(imageView: ActualSizeImageView, mActivity: FrameImageEditActivity) {
            with(ViewExtension) {
                // Zoom in is disabled at or above maxScale, and zoom out at or below minScale. The
                // !! throws when no frame is selected.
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

                // Layering needs at least two composite images. The icon is never disabled here,
                // because updateButtonState already did that before posting.
                if ((mActivity.selectedCompositeImageList?.size!! > 1)) {
                    mActivity.layoutBinding.bottomMenuContainer.layerIcon.enable()

                }
            }
        }

    }

}
