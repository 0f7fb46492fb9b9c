/*
 * Click listener that forwards a click on a frame preview control to a static FramePreviewActivity
 * handler chosen by id: 0 runs onOkClick, 1 runs onShootingClick, 2 runs onEditClick, 3 runs
 * onCaptureClick, 4 runs onRestoreClick, and any other id runs onDeleteClick.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.view.View;

public final class FramePreviewClickListener implements View.OnClickListener {
    public final int id;
    public final FramePreviewActivity t;

    /**
     * Each instance is tied to one activity and one id, so (a, 3) sends every click on its view to
     * onCaptureClick(a, view).
     */
    public FramePreviewClickListener(FramePreviewActivity framePreviewActivity, int i) {
        this.id = i;
        this.t = framePreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        FramePreviewActivity framePreviewActivity = this.t;
        switch (i) {
            case 0:
                FramePreviewActivity.onOkClick(framePreviewActivity, view);
                return;
            case 1:
                FramePreviewActivity.onShootingClick(framePreviewActivity, view);
                return;
            case 2:
                FramePreviewActivity.onEditClick(framePreviewActivity, view);
                return;
            case 3:
                FramePreviewActivity.onCaptureClick(framePreviewActivity, view);
                return;
            case 4:
                FramePreviewActivity.onRestoreClick(framePreviewActivity, view);
                return;
            default:
                FramePreviewActivity.onDeleteClick(framePreviewActivity, view);
                return;
        }
    }
}
