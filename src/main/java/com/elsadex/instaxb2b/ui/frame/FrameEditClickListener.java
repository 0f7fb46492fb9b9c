/*
 * Click listener that routes a click and its view, with the stored activity, to one static
 * FrameEditActivity handler chosen by id: 0 runs onRotateClick, 1 runs onResetClick, 2 runs
 * onOkClick, and any other id runs onCancelClick.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.view.View;

public final class FrameEditClickListener implements View.OnClickListener {
    public final int id;
    public final FrameEditActivity t;

    public FrameEditClickListener(FrameEditActivity frameEditActivity, int i) {
        this.id = i;
        this.t = frameEditActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        FrameEditActivity frameEditActivity = this.t;
        // The id is fixed at construction, so each listener instance always maps to exactly one
        // handler.
        switch (i) {
            case 0:
                FrameEditActivity.onRotateClick(frameEditActivity, view);
                return;
            case 1:
                FrameEditActivity.onResetClick(frameEditActivity, view);
                return;
            case 2:
                FrameEditActivity.onOkClick(frameEditActivity, view);
                return;
            default:
                FrameEditActivity.onCancelClick(frameEditActivity, view);
                return;
        }
    }
}
