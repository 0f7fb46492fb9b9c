/*
 * One click listener class serves six views of TemplateCreationActivity: each instance keeps its
 * activity and an action code, and each click forwards the clicked view to the static handler that
 * code selects.
 */
package com.elsadex.instaxb2b.ui.frame;

import android.view.View;

public final class TemplateCreationClickListener implements View.OnClickListener {

    public final TemplateCreationActivity activity;
    public final int action;

    public TemplateCreationClickListener(TemplateCreationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: TemplateCreationActivity.onPreviewClick(activity, v); break;
            case 1: TemplateCreationActivity.onSquareCardClick(activity, v); break;
            case 2: TemplateCreationActivity.onMiniCardClick(activity, v); break;
            case 3: TemplateCreationActivity.onWideCardClick(activity, v); break;
            case 4: TemplateCreationActivity.onSubmitClick(activity, v); break;
            // Codes 0 to 4 are matched explicitly; 5 and any other value open the add-frame
            // handler.
            default: TemplateCreationActivity.onAddFrameClick(activity, v); break;
        }
    }
}
