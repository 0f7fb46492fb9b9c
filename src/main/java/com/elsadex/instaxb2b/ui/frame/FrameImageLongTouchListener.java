/*
 * Touch listener holding two untyped objects. Id 0 casts them to FrameImageEditActivity and
 * ActualSizeImageView for onActualSizeImageTouch. Any other id casts them to a Handler and the
 * long click move runnable for onLongClickMove.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.elsadex.instaxb2b.ui.custom_views.image.ActualSizeImageView;

public final class FrameImageLongTouchListener implements View.OnTouchListener {
    public final int id;
    public final Object t;
    public final Object t2;

    /**
     * Argument order is object, id, object; the touch handler's result is returned as the consumed
     * flag.
     */
    public FrameImageLongTouchListener(Object obj, int i, Object obj2) {
        this.id = i;
        this.t = obj;
        this.t2 = obj2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.id;
        Object second = this.t2;
        Object first = this.t;
        switch (i) {
            case 0:
                return FrameImageEditActivity.onActualSizeImageTouch((FrameImageEditActivity) first, (ActualSizeImageView) second, view, motionEvent);
            default:
                return FrameImageEditActivity.onLongClickMove((Handler) first, (FrameImageEditActivity$longClickForMoveImage$runnable$1) second, view, motionEvent);
        }
    }
}
