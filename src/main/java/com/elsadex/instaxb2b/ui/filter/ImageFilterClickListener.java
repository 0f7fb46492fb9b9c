/*
 * Click listener that forwards a click and its view to a static ImageFilterActivity handler chosen
 * by id: 0 runs handleOkClick, 1 runs handleCancelClick, and any other value runs handleUndoClick.
 */
package com.elsadex.instaxb2b.ui.filter;

import android.view.View;

public final class ImageFilterClickListener implements View.OnClickListener {
    public final int id;
    public final ImageFilterActivity t;

    /**
     * The activity comes first and id last, so (a, 1) sends every click on its view to
     * handleCancelClick(a, view).
     */
    public ImageFilterClickListener(ImageFilterActivity imageFilterActivity, int i) {
        this.id = i;
        this.t = imageFilterActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        ImageFilterActivity imageFilterActivity = this.t;
        switch (i) {
            case 0:
                ImageFilterActivity.handleOkClick(imageFilterActivity, view);
                return;
            case 1:
                ImageFilterActivity.handleCancelClick(imageFilterActivity, view);
                return;
            default:
                ImageFilterActivity.handleUndoClick(imageFilterActivity, view);
                return;
        }
    }
}
