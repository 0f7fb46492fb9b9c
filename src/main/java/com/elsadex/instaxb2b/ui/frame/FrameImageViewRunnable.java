/*
 * Deferred call that passes a stored image view and FrameImageEditActivity to a static border
 * method: id 0 runs onFrameBorderUpdate, and any other id runs runFrameBorderDashedUpdate.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.widget.ImageView;

public final class FrameImageViewRunnable implements Runnable {
    public final int id;
    public final ImageView t;
    public final FrameImageEditActivity t2;

    /**
     * Argument order is image view, activity, id, and run hands them to the handler in the same
     * order of view, then activity.
     */
    public FrameImageViewRunnable(ImageView imageView, FrameImageEditActivity frameImageEditActivity, int i) {
        this.id = i;
        this.t = imageView;
        this.t2 = frameImageEditActivity;
    }

    @Override
    public final void run() {
        int i = this.id;
        FrameImageEditActivity frameImageEditActivity = this.t2;
        ImageView imageView = this.t;
        switch (i) {
            case 0:
                FrameImageEditActivity.onFrameBorderUpdate(imageView, frameImageEditActivity);
                return;
            default:
                FrameImageEditActivity.runFrameBorderDashedUpdate(imageView, frameImageEditActivity);
                return;
        }
    }
}
