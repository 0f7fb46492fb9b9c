/*
 * Routes an activity result to one of three static handlers chosen by the action code fixed at
 * construction, casting the stored activity and the result object to the types that handler
 * expects.
 */
package com.elsadex.instaxb2b.ui.frame;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.elsadex.instaxb2b.ui.base.BaseActivity;

/**
 * Activity result callback for TemplateCreationActivity and TemplatePreviewActivity.
 */
public final class ActivityResultHandler implements ActivityResultCallback {

    public final BaseActivity activity; public final int action;

    public ActivityResultHandler(BaseActivity activity, int action) {
        this.activity = activity; this.action = action;
    }

    @Override
    public void onActivityResult(Object o) {
        switch (action) {
            case 0: TemplateCreationActivity.onFrameResult((TemplateCreationActivity) activity, (ActivityResult) o); break;
            case 1: TemplateCreationActivity.onResultLauncherResult((TemplateCreationActivity) activity, (ActivityResult) o); break;
            // Any action other than 0 or 1 lands here, so the stored activity must then be a
            // TemplatePreviewActivity or the cast fails.
            default: TemplatePreviewActivity.onResultReceived((TemplatePreviewActivity) activity, (ActivityResult) o); break;
        }
    }
}
