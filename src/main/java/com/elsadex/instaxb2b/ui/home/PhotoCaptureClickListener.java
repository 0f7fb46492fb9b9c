/*
 * A single click listener class covers the capture screen's buttons. Each instance pairs the
 * PhotoCaptureActivity with an action code, and a click passes the activity and the clicked view
 * to the handler that code names. The code chosen at creation fixes the handler for the lifetime
 * of the instance.
 */
package com.elsadex.instaxb2b.ui.home;

import android.view.View;

public final class PhotoCaptureClickListener implements View.OnClickListener {

    public final PhotoCaptureActivity activity;
    public final int action;

    public PhotoCaptureClickListener(PhotoCaptureActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: PhotoCaptureActivity.handleCaptureButtonClick(activity, v); break;
            case 1: PhotoCaptureActivity.handleFlashToggleClick(activity, v); break;
            case 2: PhotoCaptureActivity.handleSettingsClick(activity, v); break;
            case 3: PhotoCaptureActivity.handlePrintHistoryClick(activity, v); break;
            case 4: PhotoCaptureActivity.handleCaptureTimerClick(activity, v); break;
            case 5: PhotoCaptureActivity.handleFlashClick(activity, v); break;
            case 6: PhotoCaptureActivity.handleCaptureSettingsClick(activity, v); break;
            case 7: PhotoCaptureActivity.handleHistoryClick(activity, v); break;
            case 8: PhotoCaptureActivity.handleFilterOptionCaptureClick(activity, v); break;
            case 9: PhotoCaptureActivity.handleFilterCaptureClick(activity, v); break;
            case 10: PhotoCaptureActivity.handleBackClick(activity, v); break;
            // Code 11 and every value outside 0 to 10, including negatives, fall through to the
            // alternate back handler.
            default: PhotoCaptureActivity.handleBackClickAlternate(activity, v); break;
        }
    }
}
