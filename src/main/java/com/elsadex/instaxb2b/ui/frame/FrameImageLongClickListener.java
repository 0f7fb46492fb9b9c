/*
 * Long click listener that sends a long press on a direction control to a FrameImageEditActivity
 * Companion handler chosen by id: 0 for up, 1 for down, 2 for left, and any other id for right.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.view.View;

public final class FrameImageLongClickListener implements View.OnLongClickListener {
    public final int id;
    public final FrameImageEditActivity t;

    public FrameImageLongClickListener(FrameImageEditActivity frameImageEditActivity, int i) {
        this.id = i;
        this.t = frameImageEditActivity;
    }

    /**
     * The handler's boolean is returned unchanged and tells Android whether the long click was
     * consumed; this class adds no logic of its own.
     */
    @Override
    public final boolean onLongClick(View view) {
        int i = this.id;
        FrameImageEditActivity frameImageEditActivity = this.t;
        switch (i) {
            case 0:
                return FrameImageEditActivity.Companion.onUpLongClick(frameImageEditActivity, view);
            case 1:
                return FrameImageEditActivity.Companion.onDownLongClick(frameImageEditActivity, view);
            case 2:
                return FrameImageEditActivity.Companion.onLeftLongClick(frameImageEditActivity, view);
            default:
                return FrameImageEditActivity.Companion.onRightLongClick(frameImageEditActivity, view);
        }
    }
}
