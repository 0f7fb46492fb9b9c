package com.elsadex.instaxb2b.ui.frame

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.texteditor.TextEditor
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.component.cardpreview.BaseCardPreviewFragment
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.extensions.ViewExtension

class FrameImageEditActivity : BaseActivity(), BaseCardPreviewFragment.CardPreviewFragmentListener {

    lateinit var textEditor: TextEditor
    private var editMode: EditMode? = null

    private lateinit var layoutBinding: ActivityFrameImageEditBinding
    private var selectedCompositeImageList: ArrayList<MultipleImageClass>? = null

    private var datePositionCoordinatesModel: PositionCoordinatesModel? = null
    private var qrPositionCoordinatesModel: PositionCoordinatesModel? = null
    private var savedDateModel: PositionCoordinatesModel? = null
    private var isDateEnabled = false
    private var selectedFrame: Int = -1

    //region Context Menu Click Listeners

    private fun menuTextAddClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {
        // Clicks outside TEXT_EDIT mode do nothing.
        if (editMode == EditMode.TEXT_EDIT) {
            activateImageEditMode()
            ViewExtension.show(binding.btnTextAdd)
            enableTextEdit()
        }
    }

    private fun menuBackClick(activity: FrameImageEditActivity, it: View) {
        // The discard prompt appears only when something is edited; cancelling keeps the screen
        // open.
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

    private fun menuMoveUpClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {
        // The QR and date limits both use the qrDateContainer height. The frame view is passed
        // only in FRAME_EDIT mode, otherwise null.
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

    private fun menuMoveDownClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {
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

    private fun menuMoveLeftClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {

        // Horizontal moves use widths where vertical moves use heights.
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

    private fun menuMoveRightClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {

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

    private fun menuDoneClick(activity: FrameImageEditActivity, it: View) {

        // Runs before any screenshot below, so the screenshots capture the layout after the border
        // is cleared.
        clearFrameBorder()


        var uri: Uri? = null
        // With no added text views, uri stays null and setFrameData receives null.
        if (textEditor.textViewCount > 0) {
            uri = createTempLayoutScreenshotFile(layoutBinding.textContainer)
        }

        // Only edited frames get a new screenshot; unedited ones reuse imageUri unchanged.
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

        // On overlap, data is saved and the screen closed only if the dialog is confirmed.
        // Cancelling keeps the screen open, but screenshotUri values assigned above stay set.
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

    private fun menuFitClick(activity: FrameImageEditActivity, it: View) {

        if (editMode == EditMode.FRAME_EDIT) {

            val selectedFrame = getSelectedFrame(this.selectedFrame)
            val actualSizeImageView = selectedFrame?.let { findViewById<ActualSizeImageView>(it.viewId) }

            val paddingValue = getSelectedFrame(this.selectedFrame)?.positionCoordinatesModel
            // Requires a view for the selected frame in FRAME_EDIT mode; the !! throws if none is
            // found.
            updateFitButtonState(actualSizeImageView!!, paddingValue)
            updateResetButtonState()

        }

    }

    private fun menuResetClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {

        DialogFactory.createCustomDialog(
            this, getString(R.string.layout_alert_reset),
            getString(R.string.layout_alert_reset_btn_ok),
            getString(R.string.layout_alert_reset_btn_cancel),
            0, {
                // Put every frame back to its initial state
                selectedCompositeImageList?.forEach { frame ->
                    frame.isImageEdited = false
                    // A frame with no matching view still has its flag cleared but is not reset on
                    // screen.
                    findViewById<ActualSizeImageView>(frame.viewId)?.let {
                        resetFrame(it, frame.positionCoordinatesModel)
                    }
                }
                updateResetButtonState()
            }, true
        ).show()
    }

    private fun menuCenterClick(activity: FrameImageEditActivity, binding: ActivityFrameImageEditBinding, it: View) {
        val selectedFrame = getSelectedFrame(this.selectedFrame)
        val actualSizeImageView = selectedFrame?.let { findViewById<ActualSizeImageView>(it.viewId) }
        // The flag is cleared before the null check, so it is cleared even when the method returns
        // early.
        selectedFrame?.isImageEdited = false

        // After this check, selectedFrame and its positionCoordinatesModel are known non-null.
        if (selectedFrame?.positionCoordinatesModel?.initialScaleFactor == null) return
        val positionCoordinatesModel = selectedFrame.positionCoordinatesModel
        positionCoordinatesModel?.let {
            it.tempScaleFactor = selectedFrame.positionCoordinatesModel?.initialScaleFactor as Float
        }

        actualSizeImageView?.let {
            val details = getSelectedFrame(it.id)?.positionCoordinatesModel

            resetFrame(it, details)

            // reset y
            animateProperty(actualSizeImageView, "y", actualSizeImageView.y, (binding.templateContainer.height / 2f) - (actualSizeImageView.height / 2))

            // reset x
            animateProperty(actualSizeImageView, "X", actualSizeImageView.x, (binding.templateContainer.width / 2f) - (actualSizeImageView.width / 2))

            // The stored position goes back to the initial values, not to the centred x and y
            // animated above. Example: container height 800 and view height 300 animate y to 400 -
            // 150 = 250. The view height is halved as an Int, so a height of 301 also gives 150.
            selectedFrame.positionCoordinatesModel?.xPosition =
                selectedFrame.positionCoordinatesModel?.initialXPosition!!

            selectedFrame.positionCoordinatesModel?.yPosition =
                selectedFrame.positionCoordinatesModel?.initialYPosition!!

            val data = selectedFrame.positionCoordinatesModel
            updateFitButtonState(actualSizeImageView, data)
            updateResetButtonState()
        }
    }

    private fun menuShiftClick(activity: FrameImageEditActivity, it: View) {
        shiftLayers(selectedFrame)
        updateResetButtonState()
    }

    /**
     * INVISIBLE keeps each child's layout space. A non-matching ViewGroup is hidden even when the
     * excluded view is inside it, and recursion continues into it.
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
        
        // When a model is null, both sides of each comparison are null, so it counts as unedited.
        val isQrEdited = qrPositionCoordinatesModel?.initialXPosition != qrPositionCoordinatesModel?.xPosition ||
                qrPositionCoordinatesModel?.initialYPosition != qrPositionCoordinatesModel?.yPosition
        
        val isImageEdited = selectedCompositeImageList?.any { it.isImageEdited } ?: false
        // A layer counts as changed when mLayer no longer equals currentPosition.
        val isLayerChanged = selectedCompositeImageList?.any { it.mLayer != it.currentPosition } ?: false

        val hasAnyChanges = isDateEdited ||
                isQrEdited ||
                isImageEdited ||
                isLayerChanged ||
                getAddedTextCount() != 0

        return hasAnyChanges
    }


    private fun isEdited(): Boolean {
        // Checks run in this order and stop at the first true result.
        return isQrEdited(this) || isDateEdited(this) || isFrameEdited(this) || isTextEdited(this)
    }

    private fun isDateEdited(activity: FrameImageEditActivity): Boolean {
        // Only check if date is enabled
        if (!isDateEnabled) {
            return false
        }
        
        // Compare the saved position with the position passed in the intent
        val savedX = savedDateModel?.xPosition
        // This cast assumes a "datePosition" extra is always present while the date is enabled;
        // without it the cast throws instead of returning false.
        val currentX = (activity.intent.getSerializableExtra("datePosition") as PositionCoordinatesModel).xPosition
        // A null saved model gives a null savedX, which never equals the intent value, so the date
        // counts as edited.
        val xChanged = savedX != currentX
        
        val savedY = savedDateModel?.yPosition
        val currentY = (activity.intent.getSerializableExtra("datePosition") as PositionCoordinatesModel).yPosition
        val yChanged = savedY != currentY
        
        return xChanged || yChanged
    }

    //endregion


}
