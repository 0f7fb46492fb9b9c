package com.elsadex.instaxb2b.ui.frame;

import android.view.View;

import com.elsadex.instaxb2b.databinding.ActivityFrameImageEditBinding;
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView;

/**
 * t2 must be an ActivityFrameImageEditBinding for ids 0 to 7 and an ActualSizeImageView for any
 * other id. A mismatch throws ClassCastException on click, not at construction.
 */
public final class FrameImageEditClickListener implements View.OnClickListener {
    public final int id;
    public final FrameImageEditActivity t;
    public final Object t2;

    /**
     * The id is the last argument, after the activity and the object kept in t2.
     */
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
                FrameImageEditActivity.onMenuItemClick22(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 1:
                FrameImageEditActivity.onBottomMenuClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 2:
                FrameImageEditActivity.onMenuBindingAltClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 3:
                FrameImageEditActivity.onMenuItemClick42(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 4:
                FrameImageEditActivity.onMenuItemClick45(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 5:
                FrameImageEditActivity.onMenuItemClick28(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 6:
                FrameImageEditActivity.onMenuBindingClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            case 7:
                FrameImageEditActivity.onMenuBindingThirdClick(frameImageEditActivity, (ActivityFrameImageEditBinding) obj, view);
                return;
            // Any id above 7, or a negative one, lands here.
            default:
                FrameImageEditActivity.onImageViewClick(frameImageEditActivity, (ActualSizeImageView) obj, view);
                return;
        }
    }
}
