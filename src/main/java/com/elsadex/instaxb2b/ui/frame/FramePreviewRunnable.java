/*
 * Deferred call holding a BaseActivity and one untyped object, dispatched by id. Id 0 calls
 * showServerErrorDialog with a TemplateSharedStatusResponse. Id 1 hands an Integer to
 * handleQrFailure. Any other id calls onButtonStateChanged with an ActualSizeImageView and a
 * FrameImageEditActivity.
 */
package com.elsadex.instaxb2b.ui.frame;

import com.elsadex.instaxb2b.api.response_model.TemplateSharedStatusResponse;
import com.elsadex.instaxb2b.ui.base.BaseActivity;
import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView;

public final class FramePreviewRunnable implements Runnable {
    public final int id;
    public final BaseActivity t;
    public final Object t2;

    /**
     * This constructor fixes id at 1, so the Integer always reaches handleQrFailure.
     */
    public FramePreviewRunnable(FramePreviewActivity framePreviewActivity, Integer integer) {
        this.id = 1;
        this.t = framePreviewActivity;
        this.t2 = integer;
    }

    /**
     * Here the object comes first and id last, and the activity must be the subclass that the
     * chosen case casts to.
     */
    public FramePreviewRunnable(Object obj, BaseActivity baseActivity, int i) {
        this.id = i;
        this.t2 = obj;
        this.t = baseActivity;
    }

    @Override
    public final void run() {
        int i = this.id;
        BaseActivity baseActivity = this.t;
        Object obj = this.t2;
        switch (i) {
            case 0:
                FramePreviewActivity$showEditOptionsDialog$1$1$1$1.showServerErrorDialog((TemplateSharedStatusResponse) obj, (FramePreviewActivity) baseActivity);
                return;
            case 1:
                FramePreviewActivity$showEditOptionsDialog$2$1$2.handleQrFailure((FramePreviewActivity) baseActivity, (Integer) obj);
                return;
            default:
                FrameImageEditActivity.onButtonStateChanged((ActualSizeImageView) obj, (FrameImageEditActivity) baseActivity);
                return;
        }
    }
}
