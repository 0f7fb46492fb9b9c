/*
 * Deferred call that passes an activity, an image view and a PositionCoordinatesModel to one of
 * two static FrameImageEditActivity methods.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.widget.ImageView;

import com.elsadex.instaxb2b.model.PositionCoordinatesModel;

public final class FrameImagePositionRunnable implements Runnable {
    public final int id;
    public final FrameImageEditActivity t;
    public final ImageView t2;
    public final PositionCoordinatesModel t3;

    /**
     * The constructor used picks the id. Putting the model before the image view gives id 0, so
     * run calls translateFrameToPreviousPosition2. The second constructor, with the image view
     * first, gives id 1, so run calls applyQrDatePosition.
     */
    public FrameImagePositionRunnable(FrameImageEditActivity frameImageEditActivity, PositionCoordinatesModel positionCoordinatesModel, ImageView imageView) {
        this.id = 0;
        this.t = frameImageEditActivity;
        this.t2 = imageView;
        this.t3 = positionCoordinatesModel;
    }

    @Override
    public final void run() {
        int i = this.id;
        FrameImageEditActivity frameImageEditActivity = this.t;
        ImageView imageView = this.t2;
        PositionCoordinatesModel positionCoordinatesModel = this.t3;
        switch (i) {
            case 0:
                // Both cases receive the same three values; only the target method differs.
                FrameImageEditActivity.translateFrameToPreviousPosition2(frameImageEditActivity, imageView, positionCoordinatesModel);
                return;
            default:
                FrameImageEditActivity.applyQrDatePosition(frameImageEditActivity, imageView, positionCoordinatesModel);
                return;
        }
    }

    public FrameImagePositionRunnable(FrameImageEditActivity frameImageEditActivity, ImageView imageView, PositionCoordinatesModel positionCoordinatesModel) {
        this.id = 1;
        this.t = frameImageEditActivity;
        this.t2 = imageView;
        this.t3 = positionCoordinatesModel;
    }
}
