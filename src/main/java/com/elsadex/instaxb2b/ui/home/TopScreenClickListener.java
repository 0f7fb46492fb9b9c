/*
 * Dispatches clicks on the top screen's capture, settings and print-summary buttons, with separate
 * handlers named for tablet (codes 0 to 2) and phone (codes 3 and up).
 */
package com.elsadex.instaxb2b.ui.home;

import android.view.View;

public final class TopScreenClickListener implements View.OnClickListener {

    public final TopScreenActivity activity;
    public final int action;

    public TopScreenClickListener(TopScreenActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: TopScreenActivity.startPhotoCaptureFromTablet(activity, v); break;
            case 1: TopScreenActivity.openCaptureSettingsFromTablet(activity, v); break;
            case 2: TopScreenActivity.openPrintSummaryFromTablet(activity, v); break;
            case 3: TopScreenActivity.startPhotoCaptureFromPhone(activity, v); break;
            case 4: TopScreenActivity.openCaptureSettingsFromPhone(activity, v); break;
            // Code 5 and any other unmatched value open the phone print summary.
            default: TopScreenActivity.openPrintSummaryFromPhone(activity, v); break;
        }
    }
}
