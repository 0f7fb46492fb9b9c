/*
 * Turns a custom frame's image into a new image layer at the activity's current card position and
 * layer. It sizes the layer, appends it to the activity's image list and redraws the preview. It
 * then sets the QR and date layouts from the frame's flags and updates the frame images.
 */
package com.elsadex.instaxb2b.ui.frame

import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.model.MultipleImageClass
import com.elsadex.instaxb2b.model.PositionCoordinatesModel

internal class AddCustomFrameImageAction(
    private val customFrameEntity: CustomFrameEntity,
    private val activity: TemplateCreationActivity,
) : () -> Unit {
    override fun invoke() {
        val multipleImageClass =
            MultipleImageClass(
                customFrameEntity.frameImage,
                activity.currentCardPosition,
                activity.layerValue,
                null,
                0,
                PositionCoordinatesModel(),
                0,
                null,
                0.0f,
                0.0f,
                0,
                0,
                false,
            )
        // scaleRatio is kept as a whole percentage and toInt truncates, so a ratio of 0.756 is
        // stored as 75.
        multipleImageClass.scaleRatio = (activity.calculateImageScaleRatio(customFrameEntity.frameImage) * 100).toInt()
        activity.calculateImageSize(customFrameEntity.frameImage, multipleImageClass)
        // The entry is added before loadFramePreviewFor runs, so the new layer is part of the
        // redrawn preview.
        activity.imageList.add(multipleImageClass)
        activity.loadFramePreviewFor(activity.currentCardType, activity.imageList)
        activity.updateLayoutVisibilityForQR(customFrameEntity.isQREnabled)
        activity.updateLayoutVisibilityForDate(customFrameEntity.isDateEnabled)
        activity.updateFrameImages()
    }
}
