/*
 * Click listener for frame image edit controls that need one extra object besides the activity.
 * Ids 0 to 7 cast that object to ActivityFrameImageEditBinding and pass it, with the activity and
 * the clicked view, to the preview, move left, move right, reset, center, add text, move up and
 * move down handlers. Any other id treats the object as an ActualSizeImageView.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.view.View;

import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding;
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView;

public final class FrameImageEditClickListener implements View.OnClickListener {
    public final int id;
    public final FrameImageEditActivity t;
    /**
     * The type of this object depends on id: a binding for ids 0 to 7 and an ActualSizeImageView
     * otherwise. A wrong pairing fails with ClassCastException when the view is clicked, not when
     * the listener is built.
     */
    public final Object t2;

    public FrameImageEditClickListener(FrameImageEditActivity frameImageEditActivity, Object obj, int i) {
        this.id = i;
        this.t = frameImageEditActivity;
        this.t2 = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        FrameImageEditActivity frameImageEditActivity = this.t;
        Object obj = this.t2;
        switch (i) {
            case 0:
                FrameImageEditActivity.Companion.onPreviewClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 1:
                frameImageEditActivity.menuMoveLeftClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 2:
                frameImageEditActivity.menuMoveRightClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 3:
                frameImageEditActivity.menuResetClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 4:
                frameImageEditActivity.menuCenterClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 5:
                frameImageEditActivity.menuTextAddClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 6:
                frameImageEditActivity.menuMoveUpClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 7:
                frameImageEditActivity.menuMoveDownClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            default:
                // The border is cleared first, and only then does setFrameTouchListner attach to
                // the view held in the extra object.
                frameImageEditActivity.clearFrameBorder();
                frameImageEditActivity.setFrameTouchListner((ActualSizeImageView) obj);
                return;
        }
    }
}
