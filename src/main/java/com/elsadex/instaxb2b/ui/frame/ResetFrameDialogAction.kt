/*
 * Dialog callback that returns the frame editor to its starting layout. It dismisses the dialog,
 * removes every text overlay, resets each frame container and animates it back, hides the add-text
 * button, and moves the date and QR views to their initial coordinates while storing those
 * coordinates in their position models. It then calls resetFrameToOriginal and
 * updateResetButtonState. In frame edit mode, it also reselects the image with the highest layer
 * and refreshes the fit button.
 */
package com.elsadex.instaxb2b.ui.frame

import android.app.Dialog
import android.view.View
import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.extensions.ViewExtension
import kotlin.jvm.internal.Lambda

internal class ResetFrameDialogAction(private val activity: FrameImageEditActivity, private val binding: ActivityFrameImageEditBinding) :
    Lambda<Unit>(1), Function1<Dialog, Unit> {

    override fun invoke(resetFrame: Dialog) {
        DialogFactory.dismissSafely(resetFrame)

        val textProperties = activity.textEditor.getTextProperties()
        // Walks a copy made by toList(), so removals done inside the loop do not alter the
        // collection being iterated.
        textProperties.toList().forEach {
            // Each property's viewId must resolve to a view in the activity, or the !! throws.
            val rootView = activity.findViewById<View>(it.viewId)!!
            activity.removeTextFromTextEditor(rootView)
        }

        activity.frameContainerLayouts?.forEach { child ->
            activity.resetFrame(
                child,
                activity.getSelectedFrame(child.id)?.positionCoordinatesModel
            )

            // Animate image to original position
            activity.animateFrameToOriginalXY(child)
            // Restores the working scale to the initial scale; if the frame or its model is
            // missing, the safe-call chain yields null and the as Float cast throws.
            activity.getSelectedFrame(child.id)?.positionCoordinatesModel?.tempScaleFactor =
                activity.getSelectedFrame(child.id)?.positionCoordinatesModel?.initialScaleFactor as Float
        }

        // Hide the add-text button
        with(ViewExtension) { binding.btnTextAdd.gone() }

        // Animate date image view back to its original position
        activity.animateProperty(
            binding.dateImageView,
            "y",
            binding.dateImageView.y,
            activity.dateInitialY
        )
        activity.animateProperty(
            binding.dateImageView,
            "X",
            binding.dateImageView.x,
            activity.dateInitialX
        )

        // Animate QR code image view to its original position
        activity.animateProperty(
            binding.qrImageView,
            "y",
            binding.qrImageView.y,
            activity.qrInitialY
        )
        activity.animateProperty(
            binding.qrImageView,
            "X",
            binding.qrImageView.x,
            activity.qrInitialX
        )

        // Reset date and QR positions in the model
        activity.qrPositionCoordinatesModel?.xPosition = activity.getDimention(
            activity.layoutBinding.templateContainer.measuredWidth.toFloat(),
            activity.qrInitialX,
            activity.currentCardType.frameSize.width.toFloat()
        )
        activity.qrPositionCoordinatesModel?.yPosition = activity.getDimention(
            activity.layoutBinding.templateContainer.measuredHeight.toFloat(),
            activity.qrInitialY,
            activity.currentCardType.frameSize.height.toFloat()
        )

        activity.datePositionCoordinatesModel?.xPosition = activity.getDimention(
            activity.layoutBinding.templateContainer.measuredWidth.toFloat(),
            activity.dateInitialX,
            activity.currentCardType.frameSize.width.toFloat()
        )
        activity.datePositionCoordinatesModel?.yPosition = activity.getDimention(
            activity.layoutBinding.templateContainer.measuredHeight.toFloat(),
            activity.dateInitialY,
            activity.currentCardType.frameSize.height.toFloat()
        )

        // Reset the frame to the original state
        activity.resetFrameToOriginal()

        // Update UI elements
        activity.updateResetButtonState()

        // Set the frame to edit mode and handle selected frame
        val imageViews: List<MultipleImageClass>? = activity.selectedCompositeImageList
        // Runs only when at least one composite image exists and the edit mode is FRAME_EDIT; a
        // null list counts as empty.
        if (imageViews?.isNotEmpty() == true && activity.editMode == EditMode.FRAME_EDIT) {
            // Select the image with the highest layer
            val iv: MultipleImageClass? = activity.selectedCompositeImageList?.maxByOrNull { it.mLayer ?: 0 }

            iv?.let {
                // The image's view id must resolve, or the !! throws; the same view is then looked
                // up again for frameImageViewClick.
                activity.enableFrameEdit(activity.findViewById<ActualSizeImageView>(it.viewId)!!)
                val imageView =
                    activity.findViewById<ActualSizeImageView>(it.viewId)!!
                activity.frameImageViewClick(imageView)
            }

            // Update fit button state
            val selectedFrameView: ActualSizeImageView? = activity.getSelectedFrame(activity.selectedFrame)?.viewId?.let { id -> activity.findViewById<ActualSizeImageView>(id) }
            // selectedFrameView is null when no frame matches activity.selectedFrame or its view
            // is absent, and the !! then throws.
            activity.updateFitButtonState(
                selectedFrameView!!,
                activity.getSelectedFrame(activity.selectedFrame)?.positionCoordinatesModel
            )
        }
    }
}
