/*
 * Forwards clicks from TemplatePreviewActivity views to one of four static handlers, picked by the
 * action code fixed when the listener is created.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.view.View;

public final class TemplatePreviewClickListener implements View.OnClickListener {

    public final TemplatePreviewActivity activity;
    public final int action;

    public TemplatePreviewClickListener(TemplatePreviewActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: TemplatePreviewActivity.onOkClick(activity, v); break;
            case 1: TemplatePreviewActivity.onCancelClick(activity, v); break;
            case 2: TemplatePreviewActivity.onCloseButtonClick(activity, v); break;
            // Action 3 and any unmatched code reach the frame-edit handler.
            default: TemplatePreviewActivity.onFrameEditClick(activity, v); break;
        }
    }
}
